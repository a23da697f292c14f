package app.core.main.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import app.common.paging.PagedFeed
import app.main.menu.sections.Filter
import app.main.menu.sections.SchoolItem
import app.main.menu.sections.SectionEntry
import app.menu.subscribe.SchoolSelection
import app.provider.api.ContentApi
import app.sections.menu.SectionsRepository
import com.branelor.app.common.ui.base.BaseViewModel
import com.branelor.app.common.ui.state.Resource
import com.branelor.app.news.provider.domain.models.NewsArticle
import retrofit2.HttpException
import javax.inject.Inject

/** State of the news screen: the open section's articles, under the selected filter. */
class NewsViewModel @Inject constructor(
    api: ContentApi,
    schoolSelection: SchoolSelection,
    sectionsRepository: SectionsRepository
) : BaseViewModel() {
    @JvmField val school: LiveData<SchoolItem?> = schoolSelection.currentSchoolItem
    @JvmField val section: LiveData<SectionEntry> = sectionsRepository.selectedSection

    /**
     * sectionId is set once, from the section selected when the model is made, and 0 is sent if
     * none. filterId is read at each load.
     */
    private val feed = PagedFeed(viewModelScope) { page, perPage ->
        val response = api.fetchArticles(sectionId ?: 0L, filterId, page, perPage)
        // A response with no body fails the page load, and PagedFeed reports it as an
        // ErrorResource.
        response.body()?.articles ?: throw HttpException(response)
    }.apply { sectionId = section.value?.id }

    @JvmField val articles: LiveData<PagedList<NewsArticle>> = feed.pagedList
    /**
     * Unlike shownState, this changes as soon as page 1 is in, before the adapter shows it.
     */
    val feedState: LiveData<Resource> = feed.feedState

    /** The open section's filters. */
    val filterSource = MutableLiveData<List<Filter>?>()
    val filters: LiveData<List<Filter>?> = filterSource
    val pendingSectionEntry = MutableLiveData<SectionEntry?>()
    val selectedFilter = MutableLiveData<Filter?>()

    /** The filter the articles load under (filterSelection.selectedId); its refresh() loads them anew. */
    val filterController = FilterController()

    /** Loads the news again (pull to refresh): the loaded pages are dropped and loaded anew. */
    fun refresh() = feed.refresh()

    inner class FilterController {
        val filterSelection = FilterSelection()
    }

    inner class FilterSelection {
        /**
         * Delegates to the feed's filterId. A new value takes effect at the next load, so call
         * refresh() after setting it.
         */
        var selectedId: Long? by feed::filterId

        fun refresh() = feed.refresh()
    }
}
