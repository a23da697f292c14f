package app.home.livefeed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Binding adapter for the lists' pull-to-refresh. */
object ClickBindingAdapter {

    /** Runs [onRefresh] each time the user pulls the list to refresh it, then ends the spinner. */
    @JvmStatic
    fun setOnRefresh(view: SwipeRefreshLayout, onRefresh: () -> Unit) {
        view.setOnRefreshListener {
            onRefresh()
            // The spinner stops as soon as onRefresh returns, not when any load it starts ends.
            view.isRefreshing = false
        }
    }
}
