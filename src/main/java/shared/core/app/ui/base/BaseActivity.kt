/*
 * Injects the activity, sets its content to the bound layout a subclass names, and then calls two
 * optional hooks. onCreate fixes the order in which these steps happen.
 */
package shared.core.app.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import dagger.android.AndroidInjection
import javax.inject.Inject

/** An injected activity showing one bound layout. */
abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: B

    abstract fun getLayoutId(): Int

    open fun initViews() {}

    open fun bindViewModel() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so viewModelFactory is set before anything in onCreate or
        // either hook reads it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        // Without a lifecycle owner, LiveData used in the layout's expressions is not observed and
        // the views do not update.
        binding.lifecycleOwner = this
        bindViewModel()
        initViews()
    }
}
