package app.valsalin.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import app.common.paging.PagedFeed
import app.main.menu.sections.Filter
import app.main.menu.sections.SchoolItem
import app.menu.subscribe.SchoolSelection
import app.provider.api.ContentApi
import app.valsalin.model.ValsaLinListItem
import com.branelor.app.common.ui.base.BaseViewModel
import com.branelor.app.common.ui.state.Resource
import com.branelor.app.main.activity.repositories.local.models.IdName
import retrofit2.HttpException
import javax.inject.Inject

/** State of the combined feed screen: the current school's articles and posts of one section, under the selected filter. */
class ValsaLinViewModel @Inject constructor(api: ContentApi, schoolSelection: SchoolSelection) : BaseViewModel() {
    @JvmField val school: LiveData<SchoolItem?> = schoolSelection.currentSchoolItem

    /**
     * Each page reads the school, section and filter when it loads. A missing school or section is
     * sent as 0.
     */
    private val feed = PagedFeed(viewModelScope) { page, perPage ->
        val response = api.fetchFeed(school.value?.id ?: 0L, sectionId ?: 0L, filterId, page, perPage)
        // A response with no body fails the page with its HTTP error instead of giving an empty
        // page.
        response.body()?.items() ?: throw HttpException(response)
    }

    /** The feed's source: its sectionId (kept across invalidate()) picks the section, 0 the whole school. */
    class DataSource(private val feed: PagedFeed<ValsaLinListItem>) {
        /**
         * Reads and writes the feed's own sectionId, so nothing is stored here.
         */
        var sectionId: Long? by feed::sectionId

        /** Drops the loaded pages and loads them anew. */
        fun invalidate() = feed.refresh()
    }

    class DataSourceFactory(val dataSource: DataSource)

    val dataSourceFactory = DataSourceFactory(DataSource(feed))

    val pagingData: LiveData<PagedList<ValsaLinListItem>> = feed.pagedList
    val feedState: LiveData<Resource> = feed.feedState

    /** The open section's filters. */
    val filterList = MutableLiveData<List<Filter>?>()
    /**
     * Set by the selection dialog's listeners. Null means no filter.
     */
    val selectedFilter = MutableLiveData<Filter?>()

    /**
     * Empty while no filters are loaded.
     */
    fun filters(): Array<IdName> = filterList.value.orEmpty<IdName>().toTypedArray()

    /** Loads the feed again under this filter (none: all). */
    fun selectFilter(filter: Filter?) {
        // Set before refresh, so the reloaded pages already use this filter.
        feed.filterId = filter?.id
        feed.refresh()
    }

    /** Called when the user pulls the list to refresh it. */
    fun refresh() = feed.refresh()
}
