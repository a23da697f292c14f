package app.athletics.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import app.athletics.data.model.score.AthleticScore
import app.common.paging.PagedFeed
import app.common.ui.SingleLiveEvent
import app.common.widgets.calendar.viewmodel.CalendarViewModel
import app.main.menu.sections.Filter
import app.main.menu.sections.SchoolItem
import app.main.menu.sections.SectionEntry
import app.menu.subscribe.SchoolSelection
import app.provider.api.ContentApi
import app.sections.menu.SectionsRepository
import com.branelor.app.common.ui.state.Resource
import retrofit2.HttpException
import javax.inject.Inject

/** State of the athletics screen: the open section's scores, of the picked teams / sports and day, and its calendar. */
class AthleticScoreViewModel @Inject constructor(
    api: ContentApi,
    schoolSelection: SchoolSelection,
    sectionsRepository: SectionsRepository
) : CalendarViewModel() {
    @JvmField val selectedSchool: LiveData<SchoolItem?> = schoolSelection.currentSchoolItem
    @JvmField val athleticsSection: LiveData<SectionEntry> = sectionsRepository.selectedSection

    /** The open section's teams / sports, and the ones picked (the sheet's answer goes to [selectedFiltersInput]). */
    val sectionFilters = MutableLiveData<List<Filter>?>()
    val selectedFiltersInput = MutableLiveData<List<Filter>>()
    /**
     * A read-only view of selectedFiltersInput; map passes each value on unchanged.
     */
    val selectedFilters: LiveData<List<Filter>> = selectedFiltersInput.map { it }
    var selectedFilterIds: List<Long> = listOf()

    /** Whether the calendar is open (first) and whether the change is animated (second). */
    val calendarState: LiveData<Pair<Boolean, Boolean>> get() = calendarExpanded

    /** The filter ids and the day ("yyyy-MM-dd", "" for all) the scores load under. */
    private var filterIds: List<Long> = listOf()
    /**
     * "" stands for all days; see fetchScores below.
     */
    private var date = ""

    /**
     * The lambda reads filterIds and date at each page load, so changing them and reloading is
     * enough. With no section selected, id 0 is sent.
     */
    private val feed = PagedFeed(viewModelScope) { page, perPage ->
        val response = api.fetchScores(athleticsSection.value?.id ?: 0L, filterIds, date.ifEmpty { null }, page, perPage)
        // A response with no body fails the page load, and PagedFeed reports that as an
        // ErrorResource.
        val body = response.body() ?: throw HttpException(response)
        // Each page's answer replaces the calendar's marked days. A missing list marks none.
        highlightedDates.postValue(body.dates.orEmpty())
        body.scores.orEmpty()
    }

    @JvmField val athletics: LiveData<PagedList<AthleticScore>> = feed.pagedList

    /** Loads the scores of the given filter ids (none: all). */
    val athleticsRepository = AthleticsRepository()

    /** The load's state, told once the adapter has the list it is about. */
    val athleticsState: LiveData<Resource> = feed.shownState

    /** True while the first page of a load is on its way. */
    val loading: LiveData<Boolean> = feed.feedState.map { it is Resource.Loading }
    /**
     * Nothing here changes it, so pull to refresh stays enabled.
     */
    val refreshEnabled: LiveData<Boolean> = MutableLiveData(true)

    /** Told once at each reload: the list goes back to its top. */
    val scrollToTop = SingleLiveEvent<Unit>()

    @JvmField val detailsClicked = SingleLiveEvent<AthleticScore>()
    @JvmField val reportClicked = SingleLiveEvent<AthleticScore>()
    @JvmField val menuClicked = SingleLiveEvent<AthleticScore>()

    /** Called when the user pulls the list to refresh it. */
    fun refresh() = reload()

    /**
     * A day picked in the calendar, or "" for all days, reloads the scores from page 1.
     */
    override fun loadEventsForDate(date: String) {
        this.date = date
        reload()
    }

    /** The adapter shows [list] now. */
    fun listShown(list: PagedList<AthleticScore>?) = feed.listShown(list)

    /**
     * The list is sent to its top before the old pages are dropped, once for each reload.
     */
    private fun reload() {
        scrollToTop.publishValue(Unit)
        feed.refresh()
    }

    /**
     * An inner class, so setting the ids writes this model's filterIds and reloads.
     */
    inner class AthleticsRepository {
        fun setFilterIds(ids: List<Long>) {
            filterIds = ids
            reload()
        }
    }
}
