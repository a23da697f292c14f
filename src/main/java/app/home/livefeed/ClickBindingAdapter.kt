package app.home.livefeed

import androidx.databinding.BindingAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Binding adapters that hand a view's user action to a callback. */
object ClickBindingAdapter {

    /** Pull-to-refresh runs [action]. */
    @JvmStatic
    @BindingAdapter("onRefresh")
    fun setOnRefresh(view: SwipeRefreshLayout, action: (() -> Unit)?) {
        view.setOnRefreshListener { action?.invoke() }
    }
}
