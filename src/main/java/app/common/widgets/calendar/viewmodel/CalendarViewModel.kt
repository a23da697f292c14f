package app.common.widgets.calendar.viewmodel

import androidx.lifecycle.MutableLiveData
import com.branelor.app.common.ui.base.BaseViewModel

/** State of the month calendar widget; the screens that show a calendar extend it. */
open class CalendarViewModel : BaseViewModel() {
    @JvmField val monthTitle = MutableLiveData<String>()
    @JvmField val selectedDate = MutableLiveData<String>()
    @JvmField val currentMonth = MutableLiveData<Int>()
    @JvmField val scrollToMonth = MutableLiveData<Int>()

    /** Brings the calendar back to the current day. */
    open fun goToToday() {
    }

    /** Shows the events of [date] ("" for all). */
    open fun loadEventsForDate(date: String) {
    }

    /** The day the calendar marks as today. */
    @JvmField val monthLabel = MutableLiveData<String>()
    @JvmField val dateSelected = MutableLiveData<String>()
    /** The days that have events. */
    @JvmField val highlightedDates = MutableLiveData<List<String>>()
    @JvmField val clickedDate = MutableLiveData<String>()

    /** The user picked [date]. */
    open fun onDateChanged(date: String) {
        dateSelected.value = date
    }
}
