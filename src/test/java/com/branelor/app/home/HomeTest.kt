/*
 * Robolectric tests of the home screen and of the combined feed shown to a school without Home.
 * open() walks the app's start: it waits for the schools overlay, taps the school, waits for its
 * sections overlay, runs a hook, and then taps the section. openHome and openCombinedFeed each
 * wait for their navigation destination, and screen() then fetches the fragment from the nav host.
 * The tests check the latest rows, the events carousel and its dots, the menu card, the navigation
 * from rows, article sheets, gallery intents, refresh and server failure.
 */
package com.branelor.app.home

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.launchMainActivity
import app.menu.subscribe.SchoolsMenuFragment
import app.overlay
import app.pull
import app.sections.menu.SectionsMenuFragment
import app.selection.SelectionDialog
import app.startServer
import app.texts
import app.ui.binding2.LiveFeedListItemBinding
import app.valsalin.ui.ValsaLinAdapter
import app.viewWithText
import app.waitFor
import com.branelor.app.gallery.GalleryActivity
import com.branelor.app.home.combined.ui.ValsaLinFragment
import com.branelor.app.home.ui.HomeFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.news.details.NewsDetailsDialogFragment
import com.branelor.re1valley.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own server; tearDown stops it.
     */
    private val server = startServer()
    /**
     * Set by open(), which every test reaches through openHome or openCombinedFeed.
     */
    private lateinit var activity: MainActivity

    @After
    fun tearDown() = server.stop()

    /** The district office's latest articles and posts, newest first, as its home rows show them. */
    private val latest = listOf(
        "Principal Hayes · Welcome back! Our new science wing opened this morning.",
        "Eagles win the county final · 2 hours ago",
        "Robotics Club · Our robot made it to the regional finals.",
        "Spring concert tickets on sale · 5 hours ago",
        "Art show opens in the library · Yesterday"
    )

    /** From the app's start: the school, its sections menu, [section]; [before] runs before the tap. */
    private fun open(school: String, section: String, before: () -> Unit = {}) {
        activity = launchMainActivity().get()
        // The overlay may not be the schools menu yet, so the safe cast keeps the wait going.
        waitFor("the schools") { (activity.overlay() as? SchoolsMenuFragment)?.view?.let { viewWithText(it, school) } != null }
        (activity.overlay() as SchoolsMenuFragment).binding.rvSchoolsMenuFragment.rowWith(school).performClick()
        waitFor("the sections menu") { (activity.overlay() as? SectionsMenuFragment)?.view?.let { viewWithText(it, section) } != null }
        // Runs before the section tap, so a test can change the server's state before the screen
        // loads.
        before()
        (activity.overlay() as SectionsMenuFragment).binding.rvSectionsMenuFragment.rowWith(section).performClick()
    }

    private fun openHome(school: String = "Riverside District Office", before: () -> Unit = {}): HomeFragment {
        open(school, "Home", before)
        // Waits for navigation because the tap alone does not place the fragment synchronously.
        waitFor("the home screen") { activity.navController.currentDestination?.id == R.id.homeFragment }
        return screen()
    }

    /** Oak Park has no Home: back at its News opens the combined feed. */
    private fun openCombinedFeed(): ValsaLinFragment {
        open("Oak Park Elementary", "News")
        waitFor("the news screen") { activity.navController.currentDestination?.id == R.id.newsFragment }
        // Going back from News lands on the combined feed for this school.
        activity.onBackPressed()
        waitFor("the combined feed") { activity.navController.currentDestination?.id == R.id.valsaLinFragment }
        return screen<ValsaLinFragment>().also { feed ->
            waitFor("its items") { (feed.binding.rvCombineFeedList.adapter as ValsaLinAdapter).currentList?.size == 4 }
        }
    }

    /** The texts of the combined feed's row at [position], scrolled to. */
    private fun ValsaLinFragment.row(position: Int): View {
        val list = binding.rvCombineFeedList
        // Rows beyond the screen have no view holder until scrolled to.
        list.scrollToPosition(position)
        // Waits for bound text, not just a holder, since the binding can land after the scroll.
        waitFor("row $position") { list.findViewHolderForAdapterPosition(position)?.let { texts(it.itemView) }?.isNotEmpty() == true }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Reified so the runtime `is F` check works; first throws if no such fragment is in the nav
     * host.
     */
    private inline fun <reified F : Fragment> screen(): F = host().childFragmentManager.fragments.first { it is F } as F

    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment

    /**
     * Checks only attached rows; first throws if none holds the text.
     */
    private fun RecyclerView.rowWith(text: String) = (0 until childCount).map { getChildAt(it) }.first { text in texts(it) }

    private fun RecyclerView.rows() = (0 until childCount).map { texts(getChildAt(it)) }

    /**
     * single() requires every home row to expose exactly one text.
     */
    private fun HomeFragment.waitForRows() = waitFor("the home rows") { binding.rvValsaLin.rows().map { it.single() } == latest }

    /**
     * firstOrNull plus a nullable cast lets the wait continue while no sheet exists.
     */
    private fun waitForSheet(title: String) = waitFor("the article sheet of $title") {
        (host().childFragmentManager.fragments.firstOrNull { it is NewsDetailsDialogFragment } as NewsDetailsDialogFragment?)
            ?.dialog?.window?.decorView?.let { viewWithText(it, title) } != null
    }

    @Test
    fun homeShowsTheLatestRowsEventsMenuAndLogo() {
        val home = openHome()
        home.waitForRows()
        val events = home.binding.rvValsaLinEvents
        // Two event cards and a third see-all card, which anEventCardAndSeeAllOpenTheEvents taps;
        // the tab layout has one dot per event card.
        assertEquals(3, events.adapter!!.itemCount)
        // Index 1 of the card's texts is its title.
        assertEquals("District Board Meeting", texts(events.getChildAt(0))[1])
        assertEquals(2, home.binding.tlHomeEvents.tabCount)
        assertEquals(0, home.binding.tlHomeEvents.selectedTabPosition)
        assertEquals(View.VISIBLE, home.binding.clMenu.visibility)
        assertTrue("Pasta bake, green salad and an apple" in texts(home.binding.clMenu))
        assertEquals("Riverside District Office", home.binding.toolbar.subtitle.toString())
        waitFor("the logo") { home.binding.toolbar.logo != null }
    }

    @Test
    fun anArticleRowOpensItsSheet() {
        val home = openHome()
        home.waitForRows()
        // Row 1 is an article, so it opens a sheet rather than navigating.
        home.binding.rvValsaLin.getChildAt(1).performClick()
        waitForSheet("Eagles win the county final")
    }

    @Test
    fun aPostRowOpensTheLiveFeedAtIt() {
        val home = openHome()
        home.waitForRows()
        home.binding.rvValsaLin.getChildAt(2).performClick()
        waitFor("the live feed") { activity.navController.currentDestination?.id == R.id.liveFeedFragment }
        // The post row passes its id as idToScroll to the live feed.
        assertEquals(2L, host().childFragmentManager.fragments.last().requireArguments().getLong("idToScroll"))
    }

    @Test
    fun anEventCardAndSeeAllOpenTheEvents() {
        var home = openHome()
        home.waitForRows()
        home.binding.rvValsaLinEvents.getChildAt(0).performClick()
        waitFor("the events") { activity.navController.currentDestination?.id == R.id.eventsFragment }
        // 1001 is the first event card's id, passed on so the events list scrolls to it.
        assertEquals(1001L, host().childFragmentManager.fragments.last().requireArguments().getLong("idToScroll"))

        activity.onBackPressed()
        waitFor("home again") { activity.navController.currentDestination?.id == R.id.homeFragment }
        // Fetched again instead of reusing the earlier reference, so the rows checked are the ones
        // now shown.
        home = screen()
        home.waitForRows()
        val events = home.binding.rvValsaLinEvents
        // The see-all card is off screen until scrolled to.
        events.scrollToPosition(2)
        waitFor("the see-all card") { events.findViewHolderForAdapterPosition(2) != null }
        events.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor("the events") { activity.navController.currentDestination?.id == R.id.eventsFragment }
    }

    @Test
    fun scrollingTheEventsMovesTheDot() {
        val home = openHome()
        home.waitForRows()
        val events = home.binding.rvValsaLinEvents
        // Scrolling by one card's width moves the carousel to the second card.
        events.scrollBy(events.width, 0)
        waitFor("the second dot") { home.binding.tlHomeEvents.selectedTabPosition == 1 }
    }

    @Test
    fun pullingReloadsTheHomeFeed() {
        val home = openHome()
        home.waitForRows()
        val shown = home.binding.rvValsaLin.adapter
        val refresh = home.binding.srlHomeFeedFragment
        refresh.pull()
        // A new adapter instance is the sign of a reload; the rows are then checked again.
        waitFor("the feed loaded anew") { home.binding.rvValsaLin.adapter !== shown }
        home.waitForRows()
        assertFalse(refresh.isRefreshing)
    }

    @Test
    fun aServerErrorShowsTheEmptyLabels() {
        // The server stops before Home is tapped, so the first load already fails.
        val home = openHome { server.stop() }
        waitFor("the empty labels") { texts(home.binding.root).containsAll(listOf("No news yet", "No upcoming events")) }
        assertEquals(0, home.binding.rvValsaLin.childCount)
    }

    @Test
    fun aSchoolWithoutMenuHidesItsCard() {
        val home = openHome("Riverside High School")
        // This school's rows differ from latest, so only their presence is awaited.
        waitFor("the home rows") { home.binding.rvValsaLin.childCount > 0 }
        assertEquals(View.GONE, home.binding.clMenu.visibility)
    }

    @Test
    fun theCombinedFeedShowsTheSchoolsArticlesAndPosts() {
        val feed = openCombinedFeed()
        // Row 0 is a post: author, age, text.
        assertEquals(listOf("Ms. Lopez", "1 hour ago", "Our second graders planted a tree by the playground."), texts(feed.row(0)))
        // Row 1 is an article: title, author, age.
        assertEquals(listOf("Book fair this Friday", "Mrs. Grant", "3 hours ago"), texts(feed.row(1)))
        assertEquals("Art Club", texts(feed.row(2)).first())
        assertEquals("Soccer team wins its first game", texts(feed.row(3)).first())
        assertEquals("Oak Park Elementary", feed.binding.toolbar.subtitle.toString())
    }

    @Test
    fun aCombinedArticleOpensItsSheet() {
        val feed = openCombinedFeed()
        feed.row(1).performClick()
        waitForSheet("Book fair this Friday")
    }

    @Test
    fun aCombinedPostsSecondImageOpensTheGalleryOnIt() {
        val feed = openCombinedFeed()
        // The row's data binding exposes its image pager.
        val pager = DataBindingUtil.getBinding<LiveFeedListItemBinding>(feed.row(0))!!.viewPager
        pager.setCurrentItem(1, false)
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child.
        val pages = pager.getChildAt(0) as RecyclerView
        waitFor("the second image") { pages.findViewHolderForAdapterPosition(1) != null }
        pages.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, started.component?.className)
        // The gallery opens at the tapped image's index with both of the post's images.
        assertEquals(1, started.getIntExtra("position", -1))
        assertEquals(2, started.getStringArrayExtra("images")!!.size)
    }

    @Test
    fun theCombinedFilterButtonOpensSelectFilter() {
        val feed = openCombinedFeed()
        feed.binding.toolbar.menu.performIdentifierAction(R.id.live_feed_filter, 0)
        // The selection dialog is looked up under the tag "javaClass" as the code registers it.
        waitFor("the selection dialog") { feed.parentFragmentManager.findFragmentByTag("javaClass") != null }
        val dialog = (feed.parentFragmentManager.findFragmentByTag("javaClass") as SelectionDialog<*>).dialog!!
        waitFor("its title") { viewWithText(dialog.window!!.decorView, "Select Filter") != null }
    }
}
