/*
 * Robolectric tests that drive the events screen end to end against a local test server. Each test
 * makes a new instance, so the server field starts once per test and tearDown stops it. openEvents
 * launches the app and opens a school's Events section. Every check then polls with waitFor until
 * the adapter and the drawn rows agree, and only after that works the filter sheet, the calendar,
 * the row buttons or pull-to-refresh. The expected dates are computed from today by the same day
 * offsets the data uses.
 */
package com.branelor.app.events

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.filters.ui.FiltersDialogFragment
import app.launchMainActivity
import app.openSection
import app.pull
import app.shownDays
import app.startServer
import app.texts
import app.viewWithText
import app.waitFor
import com.branelor.app.events.ui.EventsFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.re1valley.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class EventsTest {

    private val server = startServer()
    /**
     * Set only by openEvents, so tests that read activity must call openEvents first.
     */
    private lateinit var activity: MainActivity
    /**
     * Computed once when the test instance is built; every expected date below is an offset from
     * it.
     */
    private val today = LocalDate.now()

    @After
    fun tearDown() = server.stop()

    /** The high school's events by their begin, as the data's day offsets order them. */
    private val firstPage = listOf("Cross Country Invitational", "Fall Choir Concert", "Volleyball vs. Lakeview", "Science Fair",
        "Staff Development Day", "Jazz Band Rehearsal", "Basketball vs. Oak Ridge", "Swim Meet", "Orchestra Concert",
        "Parent-Teacher Conferences")

    /** From the app's start: the school, its sections menu, Events; [beforeEvents] runs before the tap. */
    private fun openEvents(school: String = "Riverside High School", beforeEvents: () -> Unit = {}): EventsFragment {
        activity = launchMainActivity().get()
        // beforeEvents runs before the Events row is tapped, so state set there is already in
        // place when the fragment starts.
        return activity.openSection(school, "Events", beforeEvents)
    }

    /**
     * Only scans attached children, so the row must already be laid out; first throws
     * NoSuchElementException when no row carries the text.
     */
    private fun RecyclerView.rowWith(text: String) = (0 until childCount).map { getChildAt(it) }.first { text in texts(it) }

    /**
     * currentList is null before the first submission; orEmpty turns that into an empty list, so
     * comparisons simply fail until data arrives.
     */
    private fun EventsFragment.titles() = adapter.currentList.orEmpty().map { it.title }

    /** Waits until the adapter holds these events and the rows on screen show them. */
    private fun EventsFragment.waitForTitles(titles: List<String>) = waitFor("the events $titles") {
        // Waits on both the adapter data and the drawn rows, because the adapter can hold the new
        // list before the RecyclerView has laid it out; each row's first text is taken as its
        // title.
        val rows = binding.rvEventsList
        titles() == titles && rows.visibility == View.VISIBLE && rows.childCount > 0 &&
            (0 until rows.childCount).all { texts(rows.getChildAt(it)).first() in titles }
    }

    private fun EventsFragment.waitForEmptyText() = waitFor("the empty text") {
        // The empty state counts only when the text is shown and the list is fully gone, not
        // merely empty.
        binding.tvEventsEmptyResults.visibility == View.VISIBLE && binding.rvEventsList.visibility == View.GONE
    }

    private fun EventsFragment.row(title: String) = binding.rvEventsList.rowWith(title)

    private fun EventsFragment.filterSheet(): View {
        // Triggers the toolbar's filter item as a tap would.
        binding.eventsToolbar.menu.performIdentifierAction(R.id.events_filter, 0)
        var sheet: View? = null
        waitFor("the filter sheet") {
            // Null-safe through every step so the poll keeps going while the dialog is not yet
            // added or shown.
            sheet = (parentFragmentManager.findFragmentByTag("FiltersDialogFragment") as? FiltersDialogFragment)?.dialog?.window?.decorView
            // Waiting for Done to have a click listener makes sure the sheet is bound, not just
            // inflated.
            sheet?.let { viewWithText(it, "Done") }?.hasOnClickListeners() == true
        }
        // Relies on the wait above having found the sheet.
        return sheet!!
    }

    private fun EventsFragment.chooseFilter(filter: String) {
        val sheet = filterSheet()
        // The choice only takes effect when Done is tapped, so both clicks are needed.
        viewWithText(sheet, filter)!!.performClick()
        viewWithText(sheet, "Done")!!.performClick()
    }

    private fun EventsFragment.calendarOpen() = binding.calendarView.visibility == View.VISIBLE

    /**
     * Matches the rows' date text. Locale.US keeps the weekday and month abbreviations English
     * whatever the device locale is.
     */
    private fun day(date: LocalDate) = DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US).format(date)

    @Test
    fun listsTheSectionsEventsUnderItsNameAndTheSchool() {
        val events = openEvents()
        events.waitForTitles(firstPage)
        assertEquals("Events", events.binding.eventsToolbar.title.toString())
        assertEquals("Riverside High School", events.binding.eventsToolbar.subtitle.toString())
        assertEquals(listOf("Cross Country Invitational", day(today.minusDays(20)), "Riverside Stadium", "Map", "Share", "Add to calendar"),
            texts(events.binding.rvEventsList.getChildAt(0)).filter { it != "Teams from six schools run the river trail." })
        assertEquals(View.GONE, events.binding.tvEventsEmptyResults.visibility)
        assertFalse(events.calendarOpen())
    }

    @Test
    fun scrollingToTheEndLoadsPageTwo() {
        val events = openEvents()
        events.waitForTitles(firstPage)
        // Position 9 is the last of the ten first-page rows, and reaching it asks for page two.
        // That page adds four events, giving 14.
        events.binding.rvEventsList.scrollToPosition(9)
        waitFor("page two") { events.adapter.itemCount == 14 }
        assertEquals("Winter Break Begins", events.titles().last())
    }

    @Test
    fun theFilterSheetFiltersTheEvents() {
        val events = openEvents()
        events.waitForTitles(firstPage)
        var sheet = events.filterSheet()
        // With no filter chosen, the sheet shows no "Clear all".
        assertEquals(listOf("Filters", "Games", "Concerts", "Done"), texts(sheet))
        viewWithText(sheet, "Concerts")!!.performClick()
        viewWithText(sheet, "Done")!!.performClick()
        // Winter Concert is not on the first page, so the filtered result is not just a subset of
        // what was shown.
        events.waitForTitles(listOf("Fall Choir Concert", "Jazz Band Rehearsal", "Orchestra Concert", "Winter Concert"))
        // A chosen filter fills the filter button's circle.
        assertEquals(255, events.binding.eventsToolbar.findViewById<View>(R.id.events_filter).background.alpha)

        sheet = events.filterSheet()
        // "Clear all" appears only while a filter is checked, so its presence confirms the earlier
        // choice stuck.
        waitFor("clear all") { "Clear all" in texts(sheet) }
        viewWithText(sheet, "Clear all")!!.performClick()
        waitFor("no filter checked") { "Clear all" !in texts(sheet) }
        viewWithText(sheet, "Done")!!.performClick()
        events.waitForTitles(firstPage)
        // With no filter, the circle is nearly transparent (alpha 25, against 255 when a filter is
        // chosen).
        assertEquals(25, events.binding.eventsToolbar.findViewById<View>(R.id.events_filter).background.alpha)
    }

    @Test
    fun theCalendarMarksTodayAndEventDaysAndPicksADay() {
        val events = openEvents()
        events.waitForTitles(firstPage)
        events.binding.eventsToolbar.menu.performIdentifierAction(R.id.menu_calendar, 0)
        waitFor("the calendar") { events.calendarOpen() }
        // Uses the default locale because the calendar's month header is compared as displayed.
        val month = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())
        val title = month.format(today)
        waitFor("this month") { viewWithText(events.binding.calendarView, title) != null }
        var days = events.binding.calendarView.shownDays()
        // The foreground marks today, and the bottom compound drawable (index 3) is the event dot.
        // Its fill is transparent on days without events.
        waitFor("the event days") { days.count { it.foreground != null } == 1 && days.any { (it.compoundDrawables[3] as GradientDrawable).color!!.defaultColor != Color.TRANSPARENT } }
        // Today's cell is found by its day-of-month text.
        val todayCell = days.first { it.text == today.dayOfMonth.toString() }
        assertTrue(todayCell.foreground != null)
        val dotted = days.filter { (it.compoundDrawables[3] as GradientDrawable).color!!.defaultColor != Color.TRANSPARENT }.map { it.text.toString().toInt() }
        // The offsets mirror the event data. For example, if today is the 10th of a 30-day month,
        // -20 and 21 and 30 fall outside it, leaving dots on 5, 8, 9, 10, 11, 13, 17, 20 and 24.
        val eventDays = listOf(-20, -5, -2, -1, 0, 1, 3, 7, 10, 14, 21, 30).map { today.plusDays(it.toLong()) }
        assertEquals(eventDays.filter { it.month == today.month && it.year == today.year }.map { it.dayOfMonth }, dotted)

        todayCell.performClick()
        // Picking a day narrows the list to that day's four events.
        events.waitForTitles(listOf("Science Fair", "Staff Development Day", "Jazz Band Rehearsal", "Basketball vs. Oak Ridge"))

        // Clear drops the day filter, bringing back the full first page.
        viewWithText(events.binding.calendarView, "Clear")!!.performClick()
        events.waitForTitles(firstPage)

        // Another month, then Today shows this month again.
        val pager = events.binding.calendarView.findViewById<ViewPager2>(R.id.vp_calendar_view)
        val thisMonth = pager.currentItem
        pager.currentItem = thisMonth + 1
        // Waits until this month's title is no longer shown, so the page really changed before
        // Today is tried.
        waitFor("next month") { viewWithText(events.binding.calendarView, title) == null }
        val found = ArrayList<View>()
        // The Today control has no text; it is found by content description.
        events.binding.calendarView.findViewsWithText(found, "Today", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        found.first().performClick()
        waitFor("this month again") { pager.currentItem == thisMonth && viewWithText(events.binding.calendarView, title) != null }
        days = events.binding.calendarView.shownDays()
        assertTrue(days.first { it.text == today.dayOfMonth.toString() }.foreground != null)

        // The first page, a year back, names its month too.
        pager.currentItem = 0
        val yearBack = month.format(today.minusYears(1))
        waitFor("a year back") { viewWithText(events.binding.calendarView, yearBack) != null }
    }

    @Test
    fun theCalendarsObserversGoWithTheScreensView() {
        val events = openEvents()
        events.waitForTitles(firstPage)
        // The data-binding view model is kept so it can still be checked after the view is gone.
        val viewModel = events.binding.viewModel!!
        assertTrue(viewModel.months.hasObservers())
        activity.viewModel.onOpenSettings.publishValue(Any())
        // Publishing onOpenSettings navigates away; the fragment's view becomes null once it is
        // destroyed.
        waitFor("settings") { events.view == null }
        // The months observers are removed with the view, so they were bound to the view's
        // lifecycle, not the fragment's.
        assertFalse(viewModel.months.hasObservers())
    }

    @Test
    fun tappingARowOpensItsDescription() {
        val events = openEvents()
        events.waitForTitles(firstPage)
        val row = events.row("Cross Country Invitational")
        val description = row.findViewById<TextView>(R.id.event_description)
        // Collapsed descriptions are clamped to three lines; a row tap lifts the clamp to
        // Int.MAX_VALUE.
        assertEquals(3, description.maxLines)
        row.performClick()
        assertEquals(Int.MAX_VALUE, description.maxLines)
    }

    @Test
    fun mapShareAndAddToCalendarStartTheirApps() {
        val events = openEvents()
        events.waitForTitles(firstPage)
        val row = events.row("Cross Country Invitational")
        // 9:00 local time on the day 20 days back, in epoch milliseconds in the system zone,
        // matching what the insert intent should carry.
        val begin = LocalDateTime.of(today.minusDays(20), java.time.LocalTime.of(9, 0)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

        viewWithText(row, "Map")!!.performClick()
        // Intents are compared by their URI strings because Intent has no value equality.
        assertEquals(Intent(Intent.ACTION_VIEW).setData(android.net.Uri.parse("geo:41.876,-87.6302")).toUri(0),
            shadowOf(activity).nextStartedActivity.toUri(0))

        viewWithText(row, "Share")!!.performClick()
        // nextStartedActivity removes the oldest recorded start, so each click is checked against
        // its own intent in order.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text is the date, title and description, then the time span and place, each
        // on its own line.
        assertEquals("${day(today.minusDays(20))}\nCross Country Invitational\nTeams from six schools run the river trail.\n" +
            "9:00 AM - 1:00 PM | Riverside Stadium", send.getStringExtra(Intent.EXTRA_TEXT))

        viewWithText(row, "Add to calendar")!!.performClick()
        val insert = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals("Cross Country Invitational", insert.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals("Riverside Stadium", insert.getStringExtra(CalendarContract.Events.EVENT_LOCATION))
        assertEquals(begin, insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        // 4 * 3_600_000 ms is four hours, so the event runs 9:00 AM to 1:00 PM, as in the share
        // text.
        assertEquals(begin + 4 * 3600_000, insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
        // The default is true, so false shows the extra was set explicitly.
        assertFalse(insert.getBooleanExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true))
    }

    @Test
    fun pullingReloadsTheEvents() {
        val events = openEvents()
        events.waitForTitles(firstPage)
        val loaded = events.adapter.currentList
        val refresh = events.binding.eventsContainer
        refresh.pull()
        // The identity check proves a new list was submitted, since the titles alone are the same
        // before and after.
        waitFor("the events loaded anew") { events.adapter.currentList !== loaded && events.titles() == firstPage }
        assertFalse(refresh.isRefreshing)
    }

    @Test
    fun anIdToScrollPutsItsEventOnTop() {
        // Set before the Events tap so the fragment reads it when it starts. Id 2006 is Jazz Band
        // Rehearsal, index 5 in firstPage.
        val events = openEvents { activity.viewModel.idToScroll.value = 2006L }
        waitFor("the events") { events.titles() == firstPage }
        val list = events.binding.rvEventsList.layoutManager as LinearLayoutManager
        // Top at 0 means the row is aligned exactly to the list's top, not just visible.
        waitFor("Jazz Band Rehearsal on top") { list.findFirstVisibleItemPosition() == 5 && list.findViewByPosition(5)!!.top == 0 }
    }

    @Test
    fun aFilterWithNoEventsOrTheServerDownShowTheEmptyText() {
        val events = openEvents("Riverside District Office")
        // The district office has only these two events, both games.
        events.waitForTitles(listOf("District Board Meeting", "District Track Meet"))
        events.chooseFilter("Concerts")
        events.waitForEmptyText()
        events.chooseFilter("Games")
        events.waitForTitles(listOf("District Board Meeting", "District Track Meet"))

        // With the server stopped, a failed reload also ends in the empty text rather than the old
        // rows.
        server.stop()
        events.binding.eventsContainer.pull()
        events.waitForEmptyText()
    }

    @Test
    fun layoutsKeepTheCalendarOpenAndAFullCollapseShutsIt() {
        val events = openEvents()
        events.waitForTitles(firstPage)
        events.binding.eventsToolbar.menu.performIdentifierAction(R.id.menu_calendar, 0)
        waitFor("the calendar") { events.calendarOpen() }
        // A fresh layout pass must not close an open calendar.
        events.binding.rvEventsList.requestLayout()
        waitFor("a layout") { !events.binding.rvEventsList.isLayoutRequested }
        assertTrue(events.calendarOpen())
        // Collapsing the app bar fully, without animation, closes the calendar.
        events.binding.appBar.setExpanded(false, false)
        waitFor("the calendar shut") { !events.calendarOpen() }
    }
}
