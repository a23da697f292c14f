package app.home.livefeed

import androidx.lifecycle.ViewModelProvider
import app.main.menu.sections.Filter
import com.branelor.app.live_feed.ui.LiveFeedFragment

/** The filter sheet's choice: the live feed shows this filter's posts. */
class FilterSelectedListener(private val fragment: LiveFeedFragment) : (Filter) -> Unit {
    override fun invoke(filter: Filter) {
        // Uses the fragment's own ViewModel store, so this is the LiveFeedViewModel the fragment
        // shows.
        ViewModelProvider(fragment).get(LiveFeedViewModel::class.java).selectedFilter.value = filter
    }
}

/** The filter sheet closed with no filter: the live feed shows all posts. */
class NoFilterSelectedListener(private val fragment: LiveFeedFragment) : () -> Unit {
    override fun invoke() {
        // Null means no filter.
        ViewModelProvider(fragment).get(LiveFeedViewModel::class.java).selectedFilter.value = null
    }
}
