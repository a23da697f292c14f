/*
 * UI tests for the athletics screen under Robolectric, against a local stub server started for
 * each test instance and stopped after each test. Every test launches the main activity and opens
 * Athletics of the first school. It then waits for the list to settle to a known ordered list of
 * score ids. After that it drives the team / sport sheet, the calendar day picker, card expansion,
 * pull to refresh or a switch of school, and waits again. The helpers check conditions through
 * waitFor rather than asserting at once, since the list and its bindings update after the
 * triggering call has returned.
 */
package com.branelor.app.athletics

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.athletics.list.AthleticsAdapter
import app.launchMainActivity
import app.menu.subscribe.SchoolsMenuFragment
import app.openSection
import app.overlay
import app.pull
import app.selection.SelectionDialog
import app.shownDays
import app.startServer
import app.tapSection
import app.texts
import app.viewWithText
import app.waitFor
import com.branelor.app.athletics.ui.AthleticsFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.re1valley.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AthleticsTest {

    /**
     * JUnit creates a new instance for each test, so every test gets its own server; tearDown
     * stops it.
     */
    private val server = startServer()
    /**
     * Set by openAthletics; the school switch test reaches the activity's window through it.
     */
    private lateinit var activity: MainActivity
    /**
     * Read once per instance; every expected date in day() and in the calendar test is an offset
     * from this value.
     */
    private val today = LocalDate.now()

    @After
    fun tearDown() = server.stop()

    /** The first school's scores by day, as the data's day offsets order them. */
    private val all = listOf(3001L, 3002, 3003, 3004, 3005, 3006, 3007, 3008, 3009)

    /** From the app's start: the first school, its sections menu scrolled to Athletics, Athletics. */
    private fun openAthletics(): AthleticsFragment {
        // Starts from a fresh launch each time, so no filter or calendar state carries over from
        // another test.
        activity = launchMainActivity().get()
        return activity.openSection("Riverside District Office", "Athletics")
    }

    /**
     * The list's adapter must be an AthleticsAdapter; any other adapter fails the cast.
     */
    private fun AthleticsFragment.adapter() = binding.rvAthletics.adapter as AthleticsAdapter

    /**
     * orEmpty turns a not-yet-submitted list into an empty one, so the comparison in waitForScores
     * simply stays false until data arrives.
     */
    private fun AthleticsFragment.ids() = adapter().currentList.orEmpty().map { it.id }

    /**
     * All four conditions must hold together: the adapter holds exactly these ids in this order,
     * the list is visible with at least one child laid out, and the empty text is gone.
     */
    private fun AthleticsFragment.waitForScores(ids: List<Long>) = waitFor("the scores $ids") {
        ids() == ids && binding.rvAthletics.visibility == View.VISIBLE && binding.rvAthletics.childCount > 0 &&
            binding.txtEmptyResults.visibility == View.GONE
    }

    /**
     * The empty state is the empty text shown while the list itself is gone.
     */
    private fun AthleticsFragment.waitForEmptyText() = waitFor("the empty text") {
        binding.txtEmptyResults.visibility == View.VISIBLE && binding.rvAthletics.visibility == View.GONE
    }

    /** The card at [position], scrolled onto the screen. */
    private fun AthleticsFragment.card(position: Int): AthleticsAdapter.AthleticViewHolder {
        // Scrolls first, because findViewHolderForAdapterPosition returns null for positions that
        // are not laid out.
        binding.rvAthletics.scrollToPosition(position)
        // Waits until the holder exists and its binding has nothing pending, so any text read
        // afterwards is the bound value.
        waitFor("card $position") {
            (binding.rvAthletics.findViewHolderForAdapterPosition(position) as AthleticsAdapter.AthleticViewHolder?)?.binding?.hasPendingBindings() == false
        }
        // Looks the holder up again after the wait; a scroll in between could have recycled the
        // one seen while waiting.
        return binding.rvAthletics.findViewHolderForAdapterPosition(position) as AthleticsAdapter.AthleticViewHolder
    }

    /** Opens the team / sport sheet with the FAB, taps [picks] and Done ([beforeDone] runs just before). */
    private fun AthleticsFragment.pick(vararg picks: String, beforeDone: (View) -> Unit = {}): View {
        // The floating button opens the sheet as a child dialog fragment of the athletics
        // fragment.
        binding.fabOpenFilters.performClick()
        // Declared outside the lambda so that each check stores the latest decor view found.
        var sheet: View? = null
        waitFor("the team / sport sheet") {
            // Looks the dialog up under the tag "javaClass" in the child fragment manager; the
            // cast yields null until that fragment is present.
            sheet = (childFragmentManager.findFragmentByTag("javaClass") as? SelectionDialog<*>)?.dialog?.window?.decorView
            // The sheet counts as ready once both its Done button and a team entry are present.
            sheet?.let { viewWithText(it, "Done") } != null && viewWithText(sheet!!, "Football") != null
        }
        // Texts are captured before any tap, so the heading check at the end sees the sheet as it
        // opened.
        val shown = texts(sheet!!)
        // Taps each pick by its visible text; a missing text fails at the non-null assertion.
        picks.forEach { viewWithText(sheet!!, it)!!.performClick() }
        // Runs between the picks and Done; the clear test uses it to wait for a tick to disappear.
        beforeDone(sheet!!)
        viewWithText(sheet!!, "Done")!!.performClick()
        // The sheet counts as closed once its fragment has left the child fragment manager.
        waitFor("the sheet to close") { childFragmentManager.findFragmentByTag("javaClass") == null }
        return sheet!!.also { assertTrue(shown.containsAll(listOf("Choose team / sport", "Football", "Basketball", "Volleyball"))) }
    }

    /**
     * The calendar counts as open while the day picker is visible.
     */
    private fun AthleticsFragment.calendarOpen() = binding.dayPicker.visibility == View.VISIBLE

    /**
     * compoundDrawables lists left, top, right and bottom, so index 3 is the drawable under the
     * day number. A day is dotted when that drawable's default colour is anything but transparent.
     */
    private fun TextView.dotted() = (compoundDrawables[3] as GradientDrawable).color!!.defaultColor != Color.TRANSPARENT

    /**
     * The pattern gives an abbreviated weekday, an abbreviated month and a day with no leading
     * zero. The fixed Locale.US keeps the expected text independent of the JVM's default locale.
     */
    private fun day(offset: Long) = DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US).format(today.plusDays(offset))

    @Test
    fun listsTheSectionsScoresUnderItsNameAndTheSchool() {
        val athletics = openAthletics()
        athletics.waitForScores(all)
        // The toolbar's texts come in view order: the section title, then the school as subtitle.
        assertEquals(listOf("Athletics", "Riverside District Office"), texts(athletics.binding.athleticsToolbar))
        assertEquals("Choose team / sport", athletics.binding.fabOpenFilters.text.toString())
        // The calendar starts closed.
        assertFalse(athletics.calendarOpen())
        // A played game: its teams, place and score line; its details stay shut.
        val played = athletics.card(0).itemView
        // A played card's texts in view order: date, title, both teams, the winner, the place, the
        // result line and the details label.
        assertEquals(listOf(day(-10), "Varsity Football Final", "Riverside", "Lakeview", "Lakeview", "Riverside Stadium", "Won 28 - 14", "Details"),
            texts(played))
        // An upcoming game: "opponent  vs  home", no score line.
        assertEquals(listOf(day(2), "Varsity Football 7:00 PM", "Oak Ridge  vs  Riverside", "Details"), texts(athletics.card(6).itemView))
    }

    @Test
    fun theSheetsPickedTeamsAndSportsListOnlyTheirScores() {
        val athletics = openAthletics()
        athletics.waitForScores(all)
        // Each tap ticks an entry; Done applies both, keeping only basketball and volleyball
        // scores.
        athletics.pick("Basketball", "Volleyball")
        athletics.waitForScores(listOf(3002L, 3003, 3005, 3006, 3008, 3009))
        // With a filter on, the button shows the number picked, spacing included, instead of its
        // prompt.
        assertEquals("  2   selected", athletics.binding.fabOpenFilters.text.toString())

        // Picking the same two entries again unticks them, which restores every score and the
        // prompt text.
        athletics.pick("Basketball", "Volleyball")
        athletics.waitForScores(all)
        assertEquals("Choose team / sport", athletics.binding.fabOpenFilters.text.toString())
    }

    @Test
    fun clearInTheSheetUnticksThePickedTeams() {
        val athletics = openAthletics()
        athletics.waitForScores(all)
        athletics.pick("Basketball")
        athletics.waitForScores(listOf(3003L, 3005, 3009))

        // The hook makes Done wait until Clear has visibly unticked Basketball, so the sheet
        // closes with nothing picked.
        athletics.pick("Clear") { sheet ->
            waitFor("the tick to go") { !(viewWithText(sheet, "Basketball") as CheckBox).isChecked }
        }
        athletics.waitForScores(all)
        assertEquals("Choose team / sport", athletics.binding.fabOpenFilters.text.toString())
    }

    @Test
    fun theCalendarDotsScoreDaysAndADayListsItsScores() {
        val athletics = openAthletics()
        athletics.waitForScores(all)
        // Opens the calendar through its toolbar menu item id, as a tap on that item would.
        athletics.binding.athleticsToolbar.menu.performIdentifierAction(R.id.athletics_menu_calendar, 0)
        waitFor("the calendar") { athletics.calendarOpen() }
        // A layout keeps it open.
        athletics.binding.rvAthletics.requestLayout()
        // Waits for the layout pass to finish; the assertion after it shows that relayout does not
        // close the picker.
        waitFor("a layout") { !athletics.binding.rvAthletics.isLayoutRequested }
        assertTrue(athletics.calendarOpen())

        // shownDays yields the picker's day cells as TextViews.
        val days = athletics.binding.dayPicker.shownDays()
        // Score days as offsets from today, matching the data's day offsets.
        val scoreDays = listOf(-10, -6, -3, -1, 0, 2, 5, 9).map { today.plusDays(it.toLong()) }
        // Dots arrive only after the scores have loaded, hence the wait before comparing.
        waitFor("the score days") { days.any { it.dotted() } }
        // Cells carry only a day number, so the expected days are limited to today's month and
        // year. For example, if today were the 3rd, offsets −10, −6 and −3 would fall in the
        // previous month and be dropped, leaving 2, 3, 5, 8 and 12.
        assertEquals(scoreDays.filter { it.month == today.month && it.year == today.year }.map { it.dayOfMonth },
            days.filter { it.dotted() }.map { it.text.toString().toInt() })

        // Picks today's cell by its day number.
        days.first { it.text == today.dayOfMonth.toString() }.performClick()
        // Today (offset 0) holds exactly these two scores.
        athletics.waitForScores(listOf(3005L, 3006))
        // Clear in the picker drops the day filter and restores every score.
        viewWithText(athletics.binding.dayPicker, "Clear")!!.performClick()
        athletics.waitForScores(all)
    }

    @Test
    fun tappingACardOpensItAndTappingAgainShutsIt() {
        val athletics = openAthletics()
        athletics.waitForScores(all)
        // A tap on the card's root toggles its details.
        athletics.card(0).itemView.performClick()
        // The quarter rows become visible once the card is open.
        waitFor("the card open") { athletics.card(0).binding.titleRow.visibility == View.VISIBLE }
        val open = athletics.card(0).binding
        // The arrow turns by 180 degrees when the card is open and back to 0 when it is shut.
        assertEquals(180f, open.arrowIcon.rotation)
        // The open card lists each quarter's running score, followed by its two links.
        assertEquals(listOf("1st quarter: 7 - 0", "2nd quarter: 14 - 7", "3rd quarter: 21 - 7", "4th quarter: 28 - 14", "Report", "More"),
            texts(open.titleRow))

        athletics.card(0).itemView.performClick()
        waitFor("the card shut") { athletics.card(0).binding.titleRow.visibility == View.GONE }
        assertEquals(0f, athletics.card(0).binding.arrowIcon.rotation)
    }

    @Test
    fun pullingReloadsTheScores() {
        val athletics = openAthletics()
        athletics.waitForScores(all)
        // Keeps the list object for an identity comparison after the pull.
        val loaded = athletics.adapter().currentList
        athletics.binding.swipeRefreshLayout.pull()
        // !== proves a new list was submitted even though the ids come back unchanged.
        waitFor("the scores loaded anew") { athletics.adapter().currentList !== loaded && athletics.ids() == all }
        // The refresh spinner must stop once the reload has finished.
        waitFor("the spinner stopped") { !athletics.binding.swipeRefreshLayout.isRefreshing }
    }

    @Test
    fun aDayWithNoScoresOrTheServerDownShowTheEmptyText() {
        val athletics = openAthletics()
        athletics.waitForScores(all)
        athletics.binding.athleticsToolbar.menu.performIdentifierAction(R.id.athletics_menu_calendar, 0)
        waitFor("the calendar") { athletics.calendarOpen() }
        // Takes the first cell with a day number and no dot, skipping blank cells; tapping it
        // filters to a day without scores.
        athletics.binding.dayPicker.shownDays().first { it.text.isNotEmpty() && !it.dotted() }.performClick()
        athletics.waitForEmptyText()
        viewWithText(athletics.binding.dayPicker, "Clear")!!.performClick()
        athletics.waitForScores(all)

        // With the server stopped, the pull fails, which also ends in the empty text and a stopped
        // spinner. tearDown stops the server a second time.
        server.stop()
        athletics.binding.swipeRefreshLayout.pull()
        athletics.waitForEmptyText()
        waitFor("the spinner stopped") { !athletics.binding.swipeRefreshLayout.isRefreshing }
    }

    @Test
    fun openingAnotherSchoolsAthleticsClearsThePickedTeams() {
        val athletics = openAthletics()
        athletics.waitForScores(all)
        athletics.pick("Basketball")
        athletics.waitForScores(listOf(3003L, 3005, 3009))

        // Opens the schools overlay from the activity's own navigation text.
        viewWithText(activity.window.decorView, "Schools & Classes")!!.performClick()
        // Waits until the overlay is the schools menu and shows the second school.
        waitFor("the schools") { (activity.overlay() as? SchoolsMenuFragment)?.view?.let { viewWithText(it, "Riverside High School") } != null }
        // Walks up from the name's text view to its nearest clickable ancestor and clicks that;
        // first() throws if no ancestor is clickable.
        viewWithText((activity.overlay() as SchoolsMenuFragment).view!!, "Riverside High School")!!.let { name ->
            generateSequence(name) { it.parent as? View }.first { it.isClickable }.performClick()
        }
        // Opens Athletics again, this time for the newly chosen school.
        activity.tapSection("Athletics")
        // The second school has only these two scores, so reaching them proves the list reloaded
        // for that school.
        athletics.waitForScores(listOf(3101L, 3102))
        assertEquals(listOf("Athletics", "Riverside High School"), texts(athletics.binding.athleticsToolbar))
        // The prompt text shows that the earlier Basketball pick was cleared by the switch.
        assertEquals("Choose team / sport", athletics.binding.fabOpenFilters.text.toString())
    }
}
