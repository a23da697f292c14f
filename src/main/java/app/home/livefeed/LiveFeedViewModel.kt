package app.home.livefeed

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import app.home.livefeed.model.LiveFeedItem
import app.main.menu.sections.SchoolItem
import app.main.menu.sections.SectionEntry
import com.branelor.app.common.ui.base.BaseViewModel

/** State of the live feed screen. */
class LiveFeedViewModel : BaseViewModel() {
    @JvmField val school = MutableLiveData<SchoolItem>()
    @JvmField val section = MutableLiveData<SectionEntry>()
    @JvmField val items = MutableLiveData<PagedList<LiveFeedItem>>()

    /** Loads the feed again (pull to refresh): the loaded pages are dropped and loaded anew. */
    fun refresh() {
        items.value?.dataSource?.invalidate()
    }
}
