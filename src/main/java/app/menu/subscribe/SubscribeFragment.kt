/*
 * Shows the school list as a dialog, passing each change in the view model's schools data to the
 * adapter, and closes on the Done button. The adapter is built in onCreate and the binding in
 * onCreateView, so both exist before onViewCreated wires them. On a first visit it stacks a
 * non-cancelable onboarding dialog; its Got It handler stores a flag so the dialog is not shown
 * again.
 */
package app.menu.subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.common.theme.ThemeProvider
import app.common.ui.OnboardingDialogFragment
import app.ui.binding2.SchoolsMenuSubscribeBinding
import com.branelor.app.common.di.Injectable
import com.branelor.re1valley.R
import javax.inject.Inject

class SubscribeFragment : DialogFragment(), ThemeProvider, Injectable {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment's own view model store; the injected factory must be set before the
     * first access.
     */
    val viewModel: SchoolViewModel by createViewModelLazy(
            SchoolViewModel::class,
            { viewModelStore },
            { factory }
    )

    lateinit var adapter: SubscribeAdapter
    lateinit var binding: SchoolsMenuSubscribeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adapter = SubscribeAdapter(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SchoolsMenuSubscribeBinding.inflate(inflater, null, false)

        binding.subscribeElements.adapter = adapter
        return binding.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.menuDoneButton.setOnClickListener {
            dismiss()
        }

        // Observing with the view's lifecycle stops updates once the view is destroyed.
        viewModel.schools.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list)
        }

        // Only Got It writes the flag, so the onboarding appears on every opening until it is
        // pressed.
        if (viewModel.preferences.sharedPreferences.getBoolean("select_your_schools_seen", false).not()) {
            OnboardingDialogFragment().apply {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogTheme)
                onGotItPressed = {
                    viewModel.preferences.sharedPreferences.edit().putBoolean("select_your_schools_seen", true).apply()
                }
                titleRes = R.string.select_your_schools
                messageRes = R.string.customize_the_menu_by_choosing_the_schools
            }.apply {
                isCancelable = false
                show(this@SubscribeFragment.parentFragmentManager, "")
            }
        }
    }

    override fun getTheme() = R.style.DialogTheme
}
