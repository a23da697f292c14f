package app.common.widgets.calendar.viewmodel

import androidx.lifecycle.MutableLiveData
import com.branelor.app.common.ui.base.BaseViewModel

/** State of the month calendar widget; the screens that show a calendar extend it. */
open class CalendarViewModel : BaseViewModel() {
    @JvmField val monthTitle = MutableLiveData<String>()
    @JvmField val selectedDate = MutableLiveData<String>()
    @JvmField val currentMonth = MutableLiveData<Int>()
    @JvmField val scrollToMonth = MutableLiveData<Int>()

    /** Called by the calendar's "today" button. */
    open fun goToToday() {
    }

    /** Called with the date picked in the calendar ("" when the choice is cleared). */
    open fun loadEventsForDate(date: String) {
    }

    /** The day the calendar marks as today. */
    @JvmField val monthLabel = MutableLiveData<String>()
    /** The days that have events. */
    @JvmField val highlightedDates = MutableLiveData<List<String>>()
}
