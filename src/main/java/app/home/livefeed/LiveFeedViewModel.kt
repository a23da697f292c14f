package app.home.livefeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import app.common.paging.PagedFeed
import app.home.livefeed.model.LiveFeedItem
import app.main.menu.sections.Filter
import app.main.menu.sections.SchoolItem
import app.main.menu.sections.SectionEntry
import app.menu.subscribe.SchoolSelection
import app.provider.api.ContentApi
import app.sections.menu.SectionsRepository
import com.branelor.app.common.ui.base.BaseViewModel
import com.branelor.app.common.ui.state.Resource
import retrofit2.HttpException
import javax.inject.Inject

/** State of the live feed screen: the open section's posts, under the selected filter. */
class LiveFeedViewModel @Inject constructor(
    api: ContentApi,
    schoolSelection: SchoolSelection,
    sectionsRepository: SectionsRepository
) : BaseViewModel() {
    @JvmField val school: LiveData<SchoolItem?> = schoolSelection.currentSchoolItem
    @JvmField val section: LiveData<SectionEntry> = sectionsRepository.selectedSection

    /** The posts' source: its filterId and refresh() choose and reload what the list shows. */
    class Listing(val dataSourceFactory: PagedFeed<LiveFeedItem>)

    /**
     * sectionId is set once, from the section open when this ViewModel is made; with no section,
     * section 0's posts are asked for.
     */
    val feedListing = Listing(PagedFeed(viewModelScope) { page, perPage ->
        val response = api.fetchPosts(sectionId ?: 0L, filterId, page, perPage)
        /**
         * A response without posts fails the page load with an HttpException rather than giving an
         * empty page.
         */
        response.body()?.posts ?: throw HttpException(response)
    }.apply { sectionId = section.value?.id })

    /**
     * The list and its state come from the same source, so both follow the same filter and
     * refresh.
     */
    @JvmField val feedItems: LiveData<PagedList<LiveFeedItem>> = feedListing.dataSourceFactory.pagedList
    val feedState: LiveData<Resource> = feedListing.dataSourceFactory.shownState

    /** The adapter shows [list] now. */
    fun listShown(list: PagedList<LiveFeedItem>?) = feedListing.dataSourceFactory.listShown(list)

    /** The open section's filters. */
    val mutableFilters = MutableLiveData<List<Filter>?>()
    val filters: LiveData<List<Filter>?> = mutableFilters
    val pendingSectionEntry = MutableLiveData<SectionEntry?>()
    /**
     * Null is no filter: all posts.
     */
    val selectedFilter = MutableLiveData<Filter?>()

    /** Opens the gallery on these images, at [position]. */
    fun galleryActionListener(images: Array<String>, position: Int) {
        navigate(ActionLiveFeedFragmentToLiveFeedGalleryActivity(images, position))
    }

    /** Loads the feed again (pull to refresh): the loaded pages are dropped and loaded anew. */
    fun refresh() = feedListing.dataSourceFactory.refresh()
}
