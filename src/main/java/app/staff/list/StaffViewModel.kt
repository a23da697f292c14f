package app.staff.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import app.common.paging.PagedFeed
import app.main.menu.sections.SchoolItem
import app.main.menu.sections.SectionEntry
import app.menu.subscribe.SchoolSelection
import app.provider.api.ContentApi
import app.sections.menu.SectionsRepository
import com.branelor.app.common.ui.base.BaseViewModel
import com.branelor.app.common.ui.state.Resource
import com.branelor.app.main.activity.repositories.local.models.IdName
import com.branelor.app.staff.provider.domain.models.StaffMember
import retrofit2.HttpException
import javax.inject.Inject

/** State of the staff directory screen: the open section's members, under the selected filter and the search text. */
class StaffViewModel @Inject constructor(
    api: ContentApi,
    schoolSelection: SchoolSelection,
    sectionsRepository: SectionsRepository
) : BaseViewModel() {
    @JvmField val schoolItem: LiveData<SchoolItem?> = schoolSelection.currentSchoolItem
    @JvmField val sectionEntry: LiveData<SectionEntry> = sectionsRepository.selectedSection

    /**
     * Starts empty, so the first load lists every member.
     */
    private var query = ""

    /**
     * sectionId is read once, when this model is built, from the section open at that time. A
     * section opened later does not change it, and with none open the request uses id 0.
     */
    private val feed = PagedFeed(viewModelScope) { page, perPage ->
        val response = api.fetchStaff(sectionId ?: 0L, filterId, query, page, perPage)
        // A non-2xx response, or a body without a staff list, throws HttpException with that
        // response's status.
        response.body()?.staff ?: throw HttpException(response)
    }.apply { sectionId = sectionEntry.value?.id }

    @JvmField val listStaff: LiveData<PagedList<StaffMember>> = feed.pagedList

    /** The load's state, published once the adapter shows the list it loaded. */
    val state: LiveData<Resource> = feed.shownState

    /** The open section's filters. */
    val filterList = MutableLiveData<ArrayList<IdName>>()
    val selectedFilter = MutableLiveData<IdName?>()

    /** The search text the list loads under (searchManager.searchInput.searchText). */
    val searchManager = SearchManager()

    /**
     * Gives an empty array, not null, before any filters are set.
     */
    fun filterOptions(): Array<IdName> = filterList.value?.toTypedArray() ?: arrayOf()

    /** Loads the members of this filter, or (null) all. */
    fun applyFilter(filter: IdName?) {
        // filterId is set before the refresh so that the reloaded pages use it.
        feed.filterId = filter?.id
        feed.refresh()
    }

    /** The adapter now shows this list. */
    fun listShown(list: PagedList<StaffMember>?) = feed.listShown(list)

    /** Loads the directory again (pull to refresh): the loaded pages are dropped and loaded anew. */
    fun refresh() = feed.refresh()

    inner class SearchManager {
        val searchInput = SearchInput()
    }

    inner class SearchInput {
        val searchText = SearchText()
    }

    inner class SearchText {
        /** Loads the members whose names hold [text], when it changed. */
        fun search(text: String) {
            // Returns on unchanged text, so repeated callbacks with the same text keep the loaded
            // pages.
            if (text == query) return
            query = text
            feed.refresh()
        }

        /**
         * Clearing an already empty search does nothing.
         */
        fun clear() = search("")
    }
}
