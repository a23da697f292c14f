package app.dining

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import app.dining.provider.domain.models.FeedDetails
import app.main.menu.sections.SchoolItem
import app.main.menu.sections.SectionEntry
import com.branelor.app.common.ui.base.BaseViewModel
import com.branelor.app.common.ui.state.Resource

/** State of the dining screen. */
class DiningViewModel : BaseViewModel() {
    @JvmField val school = MutableLiveData<SchoolItem>()
    @JvmField val section = MutableLiveData<SectionEntry>()
    @JvmField val details = MutableLiveData<FeedDetails>()
    @JvmField val feedItems = MutableLiveData<PagedList<FeedDetails>>()
    @JvmField val detailsResource = MutableLiveData<Resource>()

    fun openWebView(action: WebViewAction) {
        navigate(action)
    }

    /** Called when the user pulls the list to refresh it. */
    fun refresh() {
    }

    /** The details the user picked in the list; the list marks them. */
    @JvmField val selectedDetails = MutableLiveData<FeedDetails>()
    @JvmField val detailsLiveData: LiveData<FeedDetails> = selectedDetails
}
