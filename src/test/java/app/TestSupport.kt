package app

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.menu.subscribe.SchoolsMenuFragment
import app.sections.menu.SectionsMenuFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.re1valley.R
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.ContentServer

/**
 * The ANDROID_ID that startServer writes, for tests to compare against.
 */
const val DEVICE_ID = "device-1"

/** Starts the content-server replacement on the port the app's server_url names, and fixes this device's id. */
fun startServer(): ContentServer {
    // Written before the server starts, so the id is in place before any request.
    Settings.Secure.putString(ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver,
        Settings.Secure.ANDROID_ID, DEVICE_ID)
    return ContentServer.start(ContentServer.DEFAULT_PORT)
}

/** Runs the main looper (and its clock) until [done] holds, failing after thirty seconds. */
fun waitFor(what: String, done: () -> Boolean) {
    // Real time bounds the wait, not the looper's clock. Each round advances the clock 20 ms and
    // sleeps 10 ms.
    val end = System.currentTimeMillis() + 30_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // Checked only after an advance, so a condition that is already true still runs one round.
        if (done()) return
        Thread.sleep(10)
    }
    fail("timed out waiting for $what")
}

/** The texts a user sees in this view and its children, in order. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> listOf()
    // Empty texts are left out, so blank labels give no entry.
    view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> listOf()
}

/** The texts of each row this list shows, a row's texts joined by spaces. */
fun RecyclerView.rows(): List<String> = (0 until childCount).map { texts(getChildAt(it)).joinToString(" ") }

/** The fragment the activity shows over its sections (a section's sheet or dialog), if any. */
fun MainActivity.overlay() = supportFragmentManager.findFragmentByTag(viewModel.fragmentInFront.value)

/** Taps [section] in the sections menu, scrolled to its row, as a finger would. */
fun MainActivity.tapSection(section: String) {
    // Waits on the adapter's list, not its views, since rows off screen have no view yet.
    waitFor("the sections menu") { (overlay() as? SectionsMenuFragment)?.adapter?.currentList?.any { it.name == section } == true }
    val menu = (overlay() as SectionsMenuFragment).binding.rvSectionsMenuFragment
    val at = (overlay() as SectionsMenuFragment).adapter.currentList.indexOfFirst { it.name == section }
    // Scrolling lays the row out, so it gets a view holder to click.
    menu.scrollToPosition(at)
    waitFor("the $section row") { menu.findViewHolderForAdapterPosition(at)?.let { viewWithText(it.itemView, section) } != null }
    // The wait above found this holder, so it is not null.
    menu.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
}

/** From the app's start: taps [school], then [section] ([beforeTap] runs just before), and returns the section's screen once shown. */
inline fun <reified F : Fragment> MainActivity.openSection(school: String, section: String, beforeTap: () -> Unit = {}): F {
    waitFor("the schools") { (overlay() as? SchoolsMenuFragment)?.view?.let { viewWithText(it, school) } != null }
    val schools = (overlay() as SchoolsMenuFragment).binding.rvSchoolsMenuFragment
    (0 until schools.childCount).map { schools.getChildAt(it) }.first { viewWithText(it, school) != null }.performClick()
    // The sections menu replaces the schools menu once a school is tapped.
    waitFor("the sections menu") { (overlay() as? SectionsMenuFragment)?.adapter?.currentList?.any { it.name == section } == true }
    beforeTap()
    tapSection(section)
    val host = supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
    waitFor("the $section screen") { host.childFragmentManager.fragments.any { it is F && it.view != null } }
    // The wait above found such a fragment, so first() succeeds.
    return host.childFragmentManager.fragments.first { it is F } as F
}

/** The day cells of the month page this calendar view shows. */
fun View.shownDays(): List<TextView> {
    val pager = findViewById<ViewPager2>(R.id.vp_calendar_view)
    var month: RecyclerView? = null
    // More than 27 cells means at least the 28 days of the shortest month are laid out.
    waitFor("the month's days") {
        // ViewPager2's first child is its inner RecyclerView. The page at currentItem is itself a
        // list of day cells.
        month = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView as RecyclerView?
        (month?.childCount ?: 0) > 27
    }
    return (0 until month!!.childCount).map { month!!.getChildAt(it) as TextView }
}

/** A pull on the list: the spinner shows and the layout calls its refresh listener (as it does once the spinner is in place). */
fun SwipeRefreshLayout.pull() {
    // The spinner is set first, as a real pull sets it. The listener is then read by reflection
    // from the private mListener field.
    isRefreshing = true
    (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(this)
        as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

/** The view in [root] that shows exactly [text]. */
fun viewWithText(root: View, text: String): View? = when {
    // Visibility is not checked, so hidden views match too.
    root is TextView && root.text.toString() == text -> root
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
    else -> null
}

/** Starts MainActivity as Android starts the launcher activity. */
fun launchMainActivity(): ActivityController<MainActivity> {
    // Frames run only as the clock is advanced (waitFor does), so the looping onboarding hint cannot
    // keep the looper busy for ever.
    ShadowChoreographer.setPaused(true)
    val controller = Robolectric.buildActivity(MainActivity::class.java)
    // setup() takes the activity through create, start, resume and becoming visible.
    return controller.setup()
}
