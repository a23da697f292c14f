package app.dining

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import app.common.paging.PagedFeed
import app.dining.data.model.menu.FeedDetailsResult
import app.dining.provider.domain.models.FeedDetails
import app.main.menu.sections.Filter
import app.main.menu.sections.SchoolItem
import app.main.menu.sections.SectionEntry
import app.menu.subscribe.SchoolSelection
import app.provider.api.ContentApi
import app.sections.menu.SectionsRepository
import com.branelor.app.common.ui.base.BaseViewModel
import com.branelor.app.common.ui.state.Resource
import kotlinx.coroutines.launch
import retrofit2.HttpException
import javax.inject.Inject

/** State of the dining screen: the open section's menus under the selected filter, the selected menu, the section's details. */
class DiningViewModel @Inject constructor(
    private val api: ContentApi,
    schoolSelection: SchoolSelection,
    sectionsRepository: SectionsRepository
) : BaseViewModel() {
    @JvmField val school: LiveData<SchoolItem?> = schoolSelection.currentSchoolItem
    @JvmField val section: LiveData<SectionEntry> = sectionsRepository.selectedSection

    /**
     * The section id and filterId are read at each page load. With no section selected, id 0 is
     * sent.
     */
    private val feed = PagedFeed(viewModelScope) { page, perPage ->
        val response = api.fetchMenus(section.value?.id ?: 0L, filterId, page, perPage)
        // A response with no body fails the page load, and PagedFeed reports it as an
        // ErrorResource.
        response.body()?.items ?: throw HttpException(response)
    }

    @JvmField val feedItems: LiveData<PagedList<FeedDetails>> = feed.pagedList

    /** The load's state, published once the adapter shows the list it loaded. */
    val feedState: LiveData<Resource> = feed.shownState

    /** The adapter shows [list] now. */
    fun listShown(list: PagedList<FeedDetails>?) = feed.listShown(list)

    /** The open section's filters, and the one the menus are listed under (none: all). */
    val filterItems = MutableLiveData<List<Filter>?>()
    val selectedFilter = MutableLiveData<Filter?>()

    /** The menus' filter id and reload (filterHolder.filterId, filterHolder.refresh()). */
    val filterState = FilterState(feed)

    /** The section's details (Success with a FeedDetailsResult), and their summary and page once loaded. */
    @JvmField val detailsResource = MutableLiveData<Resource>()
    val disclaimer: LiveData<Disclaimer> = MediatorLiveData<Disclaimer>().apply {
        // Only a Success holding a FeedDetailsResult gives a new disclaimer. Loading and errors
        // keep the last one.
        addSource(detailsResource) { resource -> (resource.data as? FeedDetailsResult)?.let { value = Disclaimer(it) } }
    }

    fun openWebView(action: WebViewAction) {
        navigate(action)
    }

    /** Called when the user pulls the list to refresh it: the menus and details load anew. */
    fun refresh() {
        // Both loads start at once; neither waits for the other.
        feed.refresh()
        loadDetails()
    }

    private fun loadDetails() {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so setting the value directly is allowed.
            detailsResource.value = try {
                val response = api.fetchDiningDetails(section.value?.id ?: 0L)
                // A body without data counts as a failure, carrying the HTTP status in its
                // message.
                Resource.Success(response.body()?.data ?: throw HttpException(response))
            } catch (e: Exception) {
                Resource.ErrorResource(e.message)
            }
        }
    }

    /** The details the user picked in the list; the list marks them. */
    @JvmField val selectedDetails = MutableLiveData<FeedDetails>()
    /**
     * Both this and detailsLiveData are selectedDetails itself, under other names.
     */
    @JvmField val details: LiveData<FeedDetails> = selectedDetails
    @JvmField val detailsLiveData: LiveData<FeedDetails> = selectedDetails

    /**
     * Details load as soon as the model is made. The menus load once their list is observed.
     */
    init {
        loadDetails()
    }

    class FilterState(val filterHolder: PagedFeed<FeedDetails>)

    class Disclaimer(val data: FeedDetailsResult)
}
