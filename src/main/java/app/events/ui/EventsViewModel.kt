package app.events.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import app.common.paging.PagedFeed
import app.common.ui.SingleLiveEvent
import app.common.widgets.calendar.viewmodel.CalendarViewModel
import app.events.data.model.EventItem
import app.main.menu.sections.Filter
import app.main.menu.sections.SchoolItem
import app.main.menu.sections.SectionEntry
import app.menu.subscribe.SchoolSelection
import app.provider.api.ContentApi
import app.sections.menu.SectionsRepository
import com.branelor.app.common.ui.state.Resource
import retrofit2.HttpException
import javax.inject.Inject

/** State of the events screen: the open section's events, under the selected filter and day, and its calendar. */
class EventsViewModel @Inject constructor(
    api: ContentApi,
    schoolSelection: SchoolSelection,
    sectionsRepository: SectionsRepository
) : CalendarViewModel() {
    @JvmField val schools: LiveData<SchoolItem?> = schoolSelection.currentSchoolItem
    @JvmField val sections: LiveData<SectionEntry> = sectionsRepository.selectedSection

    /** The open section's filters. */
    val filters = MutableLiveData<List<Filter>?>()
    val pendingFilters = MutableLiveData<List<Filter>?>()
    val selectedFilter = MutableLiveData<Filter?>()

    /** The day ("yyyy-MM-dd") the events are of, "" for all. */
    private var date = ""

    /**
     * Each page asks for the section, filter and day; an empty day goes as null, meaning all days.
     * A response with no body throws, so that page fails.
     */
    private val feed = PagedFeed(viewModelScope) { page, perPage ->
        val response = api.fetchEvents(sectionId ?: 0L, filterId, date.ifEmpty { null }, page, perPage)
        val body = response.body() ?: throw HttpException(response)
        // postValue works from whatever thread the loader runs on.
        highlightedDates.postValue(body.dates.orEmpty())
        body.events.orEmpty()
    }.apply { sectionId = sections.value?.id }

    @JvmField val pagedEvents: LiveData<PagedList<EventItem>> = feed.pagedList

    /** The filter the events load under (idSelector.selectedId); its refresh() loads them anew. */
    val eventsSourceFactory = EventsSourceFactory()

    /** The load's state, told once the adapter has the list it is about. */
    val eventsState: LiveData<Resource> = feed.shownState

    @JvmField val openMapEvents = SingleLiveEvent<EventItem>()
    @JvmField val shareEvents = SingleLiveEvent<EventItem>()
    @JvmField val addToCalendarEvents = SingleLiveEvent<EventItem>()

    /** Called when the user pulls the list to refresh it. */
    fun refresh() = feed.refresh()

    /**
     * A new day reloads the events; "" shows every day.
     */
    override fun loadEventsForDate(date: String) {
        this.date = date
        feed.refresh()
    }

    /** The adapter shows [list] now. */
    fun listShown(list: PagedList<EventItem>?) = feed.listShown(list)

    inner class EventsSourceFactory {
        val idSelector = IdSelector()
    }

    inner class IdSelector {
        /**
         * Delegates to the feed, so the id set here is the filter the next load sends.
         */
        var selectedId: Long? by feed::filterId

        fun refresh() = feed.refresh()
    }
}
