package app.events.ui

import androidx.lifecycle.MutableLiveData
import app.common.widgets.calendar.viewmodel.CalendarViewModel
import app.main.menu.sections.SchoolItem
import app.main.menu.sections.SectionEntry

/** State of the events screen. */
class EventsViewModel : CalendarViewModel() {
    @JvmField val schools = MutableLiveData<SchoolItem>()
    @JvmField val sections = MutableLiveData<SectionEntry>()

    /** Called when the user pulls the list to refresh it. */
    fun refresh() {
    }
}
