package app.core.main.news

import androidx.lifecycle.ViewModelProvider
import app.main.menu.sections.Filter
import com.branelor.app.news.NewsFragment

/** The filter sheet's choice: the news list loads that filter's articles. */
class FilterSelectedListener(private val fragment: NewsFragment) : (Filter) -> Unit {
    override fun invoke(filter: Filter) {
        // ViewModelProvider(fragment) returns the fragment's existing model, so the list it
        // observes gets the filter.
        ViewModelProvider(fragment).get(NewsViewModel::class.java).selectedFilter.value = filter
    }
}

/** The filter sheet closed with no filter: the news list loads all articles. */
class NoFilterSelectedListener(private val fragment: NewsFragment) : () -> Unit {
    override fun invoke() {
        // null stands for no filter.
        ViewModelProvider(fragment).get(NewsViewModel::class.java).selectedFilter.value = null
    }
}

/** Scrolls the news list to a row once the list has been laid out. */
class ScrollToPositionRunnable(private val index: Int, private val fragment: NewsFragment) : Runnable {
    override fun run() {
        // Posted, so it runs after the list has laid out its rows.
        fragment.binding.rvNews.scrollToPosition(index)
    }
}
