/*
 * Robolectric tests drive the Live Feed section against the local test server. Each test launches
 * the main activity and opens the section through the schools and sections menus, then checks one
 * area: the post list, the image pager's height, the filter sheet, the gallery launch, pull to
 * refresh, scrolling to a requested post, or the empty state after a load failure. Loading and
 * binding are asynchronous, so every assertion follows a wait on the state it reads. The activity
 * field is set only by openLiveFeed, which every test calls first.
 */
package com.branelor.app.live_feed.ui

import android.content.res.Resources
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.extensions.dpToPx
import app.filters.ui.FiltersDialogFragment
import app.home.livefeed.LiveFeedAdapter
import app.home.livefeed.LiveFeedViewModel
import app.launchMainActivity
import app.openSection
import app.pull
import app.startServer
import app.texts
import app.ui.binding2.LiveFeedListItemBinding
import app.viewWithText
import app.waitFor
import com.branelor.app.gallery.GalleryActivity
import com.branelor.app.main.activity.MainActivity
import com.branelor.re1valley.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveFeedTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own server. tearDown
     * stops it, and a test can stop it early to make loading fail.
     */
    private val server = startServer()
    /**
     * Assigned inside openLiveFeed before openSection runs, so the beforeOpening lambdas can
     * already read it.
     */
    private lateinit var activity: MainActivity

    @After
    fun tearDown() = server.stop()

    /**
     * The first four posts of the feed, in order. One title appears twice, so checks compare the
     * ordered list, not a set.
     */
    private val allTitles = listOf("Principal Hayes", "Robotics Club", "Principal Hayes", "Drama Club")

    /** From the app's start: the first school, its sections menu, Live Feed; [beforeOpening] runs before the tap. */
    private fun openLiveFeed(beforeOpening: () -> Unit = {}): LiveFeedFragment {
        // launchMainActivity yields a controller, and get() takes its activity. The activity is
        // kept so later checks can read the intents it started.
        activity = launchMainActivity().get()
        return activity.openSection("Riverside District Office", "Live Feed", beforeOpening)
    }

    /**
     * Resolves LiveFeedViewModel from a provider scoped to this fragment. The filter test reads
     * the data source factory's filterId through it.
     */
    private fun LiveFeedFragment.viewModel() = ViewModelProvider(this).get(LiveFeedViewModel::class.java)

    /**
     * Throws ClassCastException if the list's adapter is another type. Its currentList is
     * nullable, hence the safe calls in waitForTitles.
     */
    private fun LiveFeedFragment.posts() = binding.rvLiveFeedList.adapter as LiveFeedAdapter

    /** Waits until the list holds these posts first (rows beyond the screen included). */
    private fun LiveFeedFragment.waitForTitles(first: List<String>) =
        waitFor("the posts $first") { posts().currentList?.take(first.size)?.map { it.title } == first && binding.rvLiveFeedList.childCount > 0 }

    /** The bound row of the post at [position], scrolled to. */
    private fun LiveFeedFragment.row(position: Int): LiveFeedListItemBinding {
        // Scrolling first makes RecyclerView bind a holder for a row off screen. Without it,
        // findViewHolderForAdapterPosition returns null for rows beyond the visible ones.
        binding.rvLiveFeedList.scrollToPosition(position)
        // Waits until the holder exists and its item view shows text, so the row's data is bound
        // before its binding is read.
        waitFor("row $position") { binding.rvLiveFeedList.findViewHolderForAdapterPosition(position)?.let { texts(it.itemView) }?.isNotEmpty() == true }
        // Both !! fail the test if the holder or its data binding is missing after the wait.
        return DataBindingUtil.getBinding(binding.rvLiveFeedList.findViewHolderForAdapterPosition(position)!!.itemView)!!
    }

    /**
     * Taps the toolbar's filter item and returns the sheet dialog's decor view. The sheet counts
     * as ready once its Done button has a click listener.
     */
    private fun filterSheet(feed: LiveFeedFragment): View {
        feed.binding.toolbar.menu.performIdentifierAction(R.id.live_feed_filter, 0)
        var sheet: View? = null
        waitFor("the filter sheet") {
            // The sheet is found by its tag in the feed's parent fragment manager. Each pass of
            // the wait reassigns it, so the view returned is the one that met the condition.
            sheet = (feed.parentFragmentManager.findFragmentByTag("FiltersDialogFragment") as? FiltersDialogFragment)?.dialog?.window?.decorView
            sheet?.let { viewWithText(it, "Done") }?.hasOnClickListeners() == true
        }
        // Not null here, because the wait ends only after a sheet with Done was found.
        return sheet!!
    }

    @Test
    fun showsTheSectionsPosts() {
        val feed = openLiveFeed()
        feed.waitForTitles(allTitles)
        assertEquals("Live Feed", feed.binding.toolbar.title.toString())
        assertEquals("Riverside District Office", feed.binding.toolbar.subtitle.toString())
        val first = feed.row(0)
        assertEquals(listOf("Principal Hayes", "1 hour ago", "Welcome back! Our new science wing opened this morning."),
            texts(first.root))
        assertEquals(View.VISIBLE, first.viewPager.visibility)
        assertEquals(View.VISIBLE, first.tabs.visibility)
        // One tab per image. Three here matches the three image URLs checked in the gallery test.
        assertEquals(3, first.tabs.tabCount)
        // The empty text stays hidden once posts have loaded. Only the server-error test shows it.
        assertEquals(View.GONE, feed.binding.emptyText.visibility)
    }

    @Test
    fun thePagerFollowsTheFirstImageWithin160To400Dp() {
        val feed = openLiveFeed()
        feed.waitForTitles(allTitles)
        // 4:3 images fill the width at their ratio; a one-image post shows no dots.
        assertEquals((Resources.getSystem().displayMetrics.widthPixels * 0.75f).toInt(), feed.row(0).viewPager.layoutParams.height)
        val tall = feed.row(1)
        // Row 1 is clamped to the 400 dp upper bound. Its hidden tabs mark it as the one-image
        // post.
        assertEquals(400.dpToPx(), tall.viewPager.layoutParams.height)
        assertEquals(View.GONE, tall.tabs.visibility)
        // Row 2's first image would give a height under 160 dp, so it is raised to that lower
        // bound.
        assertEquals(160.dpToPx(), feed.row(2).viewPager.layoutParams.height)
    }

    @Test
    fun theFilterSheetFiltersThePosts() {
        val feed = openLiveFeed()
        feed.waitForTitles(allTitles)
        var sheet = filterSheet(feed)
        // With no filter checked, the sheet has no Clear all entry, only its title, the two
        // options and Done.
        assertEquals(listOf("Filters", "Campus", "Clubs", "Done"), texts(sheet))
        viewWithText(sheet, "Clubs")!!.performClick()
        viewWithText(sheet, "Done")!!.performClick()
        // After choosing Clubs the feed reloads with six posts. One title repeats, so order
        // matters in the comparison.
        feed.waitForTitles(listOf("Robotics Club", "Drama Club", "Chess Club", "Garden Club", "Art Club", "Robotics Club"))
        assertEquals(6, feed.posts().currentList!!.size)
        // The chosen filter's id is kept on the data source factory, which builds the filtered
        // listing.
        assertEquals(101132L, feed.viewModel().feedListing.dataSourceFactory.filterId)

        sheet = filterSheet(feed)
        // Clear all shows only while a filter is checked. Reopening waits for the sheet to restore
        // that state.
        waitFor("clear all") { viewWithText(sheet, "Clear all")?.isShown == true }
        viewWithText(sheet, "Clear all")!!.performClick()
        // Clear all hiding itself confirms the clear took effect before Done is tapped.
        waitFor("no filter checked") { viewWithText(sheet, "Clear all")?.isShown == false }
        viewWithText(sheet, "Done")!!.performClick()
        feed.waitForTitles(allTitles)
        // With no filter left, filterId returns to null and the full feed loads again.
        assertEquals(null, feed.viewModel().feedListing.dataSourceFactory.filterId)
    }

    @Test
    fun aPostsSecondImageOpensTheGalleryOnIt() {
        val feed = openLiveFeed()
        feed.waitForTitles(allTitles)
        val pager = feed.row(0).viewPager
        // smoothScroll false jumps straight to the second image with no animation to wait for.
        pager.setCurrentItem(1, false)
        // Dots made anew, as on a change of the pager's data, keep the page shown.
        pager.adapter!!.notifyDataSetChanged()
        // The pager must still be on index 1 after the data change, not reset to 0.
        assertEquals(1, pager.currentItem)
        // The pager's first child is cast to the RecyclerView that holds its pages, so the page's
        // holder can be clicked.
        val pages = pager.getChildAt(0) as RecyclerView
        waitFor("the second image") { pages.findViewHolderForAdapterPosition(1) != null }
        pages.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Robolectric records started activities instead of launching them. nextStartedActivity
        // takes the latest off that record.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, started.component?.className)

        // Builds GalleryActivity from the recorded intent and runs it through setup, so it reads
        // the extras the feed passed.
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, started).setup().get()
        // 2/3 means the second of three images, matching the page tapped at index 1.
        waitFor("the counter") { gallery.binding.tvGalleryCounter.text.toString() == "2/3" }
        // The images extra carries all three URLs in order, not only the tapped image.
        assertEquals(listOf(1, 2, 3).map { "http://127.0.0.1:8089/images/live_photo_$it.png" }, started.getStringArrayExtra("images")!!.toList())
    }

    @Test
    fun pullingReloadsThePosts() {
        val feed = openLiveFeed()
        feed.waitForTitles(allTitles)
        // The old list is kept so the wait can tell a reloaded list from it by identity.
        val loaded = feed.posts().currentList
        val refresh = feed.binding.retryView
        refresh.pull()
        // After the pull the server serves ten posts, more than the four compared by title.
        waitFor("the posts loaded anew") { feed.posts().currentList !== loaded && feed.posts().currentList!!.size == 10 }
        // The refresh indicator must be cleared once the reload ends.
        assertFalse(refresh.isRefreshing)
    }

    @Test
    fun thePostOfIdToScrollIsScrolledTo() {
        // idToScroll is set before the section is tapped, so the feed has it when it first loads.
        val feed = openLiveFeed { activity.viewModel.idToScroll.value = 5L }
        // In this data the post with id 5 sits at adapter position 4, so that must become the
        // first visible row.
        waitFor("the scroll to post 5") {
            (feed.binding.rvLiveFeedList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 4
        }
        // getChildAt(0) is the first laid-out row. Its first text is the post's author, as in row
        // 0 of the first test.
        assertEquals("Front Office", texts(feed.binding.rvLiveFeedList.getChildAt(0)).first())
    }

    @Test
    fun aServerErrorShowsNoPosts() {
        // Stopping the server before the tap makes the feed's first load fail.
        val feed = openLiveFeed { server.stop() }
        waitFor("the list hidden") { feed.binding.rvLiveFeedList.visibility == View.GONE }
        assertEquals(View.VISIBLE, feed.binding.emptyText.visibility)
        // On failure the list is hidden and the empty text is shown with its message.
        assertEquals("No posts yet", feed.binding.emptyText.text.toString())
    }
}
