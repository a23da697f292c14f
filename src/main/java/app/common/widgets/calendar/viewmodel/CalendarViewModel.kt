package app.common.widgets.calendar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.calendar.ui.adapters.CalendarDay
import app.calendar.ui.adapters.CalendarMonth
import com.branelor.app.common.ui.base.BaseViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** State of the month calendar widget; the screens that show a calendar extend it. */
open class CalendarViewModel : BaseViewModel() {
    @JvmField val monthTitle = MutableLiveData<String>()
    @JvmField val selectedDate = MutableLiveData<String>()
    /** The page of this month (it moves on as months are added before it). */
    @JvmField val currentMonth = MutableLiveData(MONTHS_PER_LOAD)
    /** The page the calendar shows: this month at the start. */
    @JvmField val scrollToMonth = MutableLiveData(MONTHS_PER_LOAD)

    /** Requests to open (first) or shut the calendar, animated (second); null is no request. */
    val calendarToggle = MutableLiveData<Pair<Boolean, Boolean>?>()
    /** Whether the calendar is open (first) and whether the change is animated (second); shut at the start. */
    val calendarExpanded: LiveData<Pair<Boolean, Boolean>> = MediatorLiveData<Pair<Boolean, Boolean>>().apply {
        value = Pair(false, false)
        // A null toggle is dropped, so clearing a request keeps the current state.
        addSource(calendarToggle) { if (it != null) value = it }
    }

    /** Called by the calendar's "today" button: shows this month. */
    open fun goToToday() {
        // currentMonth follows this month's page as months are added before it.
        scrollToMonth.value = currentMonth.value
    }

    /** Called with the date picked in the calendar ("" when the choice is cleared). */
    open fun loadEventsForDate(date: String) {
    }

    /** The day the calendar marks as today. */
    @JvmField val monthLabel = MutableLiveData(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().time))
    /** The days that have events. */
    @JvmField val highlightedDates = MutableLiveData<List<String>>()

    /** The first day of the month the calendar opened on; pages count months from it. */
    private val thisMonth = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
    /**
     * Offsets from thisMonth, both ends included: -12..12 is 25 months, with this month on page
     * 12.
     */
    private var firstLoaded = -MONTHS_PER_LOAD
    private var lastLoaded = MONTHS_PER_LOAD

    /** The months the calendar pages through, oldest first: a year either side of this month at the start. */
    @JvmField val months = MutableLiveData((firstLoaded..lastLoaded).map(::monthAt))

    /** Adds a year of months before the first one ([month]: the month before the page shown). */
    open fun loadMonthsBefore(month: Int) {
        // Twelve months right before the first loaded one: -24 until -12 gives -24..-13.
        val before = (firstLoaded - MONTHS_PER_LOAD until firstLoaded).map(::monthAt)
        firstLoaded -= MONTHS_PER_LOAD
        // Adding 12 pages in front moves this month's page by 12, e.g. from 12 to 24.
        currentMonth.value = currentMonth.value!! + MONTHS_PER_LOAD
        months.value = before + months.value.orEmpty()
    }

    /** Adds a year of months after the last one ([month]: the month after the page shown). */
    open fun loadMonthsAfter(month: Int) {
        val after = (lastLoaded + 1..lastLoaded + MONTHS_PER_LOAD).map(::monthAt)
        lastLoaded += MONTHS_PER_LOAD
        months.value = months.value.orEmpty() + after
    }

    /** The month [offset] months from this one, its days dated "yyyy-MM-dd". */
    private fun monthAt(offset: Int): CalendarMonth {
        // A clone, so thisMonth stays the first of the current month for every call.
        val calendar = (thisMonth.clone() as Calendar).apply { add(Calendar.MONTH, offset) }
        // Calendar months count from 0, hence the +1. The number has no zero padding.
        val date = "${calendar.get(Calendar.MONTH) + 1}-${calendar.get(Calendar.YEAR)}"
        val title = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(calendar.time)
        // Sunday is 1 and Monday 2, so a month starting on Monday has no blank cell.
        val blanks = List((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7) { CalendarDay("", null) }
        // Dates use Locale.US so their digits stay ASCII; only the title follows the device
        // locale.
        val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // The month's length is read once, before the loop moves the clone through its days.
        val days = (1..calendar.getActualMaximum(Calendar.DAY_OF_MONTH)).map {
            calendar.set(Calendar.DAY_OF_MONTH, it)
            CalendarDay(dayFormat.format(calendar.time), it.toString())
        }
        return CalendarMonth(date, title, blanks + days)
    }

    private companion object {
        const val MONTHS_PER_LOAD = 12
    }
}
