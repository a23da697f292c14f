/*
 * Robolectric tests drive the News section against the local test server. They cover the article
 * list, the filter sheet, pull to refresh, the article sheet with its web content, share button
 * and cover image, links and image taps inside the web view, scrolling to a requested article, the
 * empty state and loading a second page. openNews launches the main activity, reaches News through
 * the menus and stores the activity for later checks of started intents. openArticle taps a row
 * and waits until the article sheet in the nav host's child fragment manager shows its share
 * button. Every assertion follows a wait, because loading, binding and layout are asynchronous.
 */
package com.branelor.app.news

import android.content.Intent
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.filters.ui.FiltersDialogFragment
import app.launchMainActivity
import app.openSection
import app.pull
import app.startServer
import app.texts
import app.viewWithText
import app.waitFor
import com.branelor.app.gallery.GalleryActivity
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.activity.WebViewActivity
import com.branelor.app.news.details.NewsDetailsDialogFragment
import com.branelor.re1valley.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

@RunWith(RobolectricTestRunner::class)
class NewsTest {

    /**
     * JUnit makes a new instance for each test method, so each test starts its own server, and
     * tearDown stops it.
     */
    private val server = startServer()
    /**
     * Set only by openNews before openSection runs, so beforeNews lambdas can already read it.
     */
    private lateinit var activity: MainActivity

    @After
    fun tearDown() = server.stop()

    /**
     * The first three articles, in server order.
     */
    private val allTitles = listOf("Eagles win the county final", "Spring concert tickets on sale", "Art show opens in the library")

    /** From the app's start: the first school, its sections menu, News; [beforeNews] runs before the tap. */
    private fun openNews(beforeNews: () -> Unit = {}): NewsFragment {
        activity = launchMainActivity().get()
        return activity.openSection("Riverside District Office", "News", beforeNews)
    }

    /**
     * The article sheet is added to the nav host's child fragment manager, which is where
     * openArticle looks for it.
     */
    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment

    /**
     * Only laid-out rows, each reduced to its first text, the title. Unlike waitForTitles, rows
     * off screen are left out.
     */
    private fun NewsFragment.titles() = (0 until binding.rvNews.childCount).map { texts(binding.rvNews.getChildAt(it)).first() }

    /** Waits until the list holds these articles first (rows beyond the screen included) and shows its rows. */
    private fun NewsFragment.waitForTitles(first: List<String>) =
        waitFor("the articles $first") { newsAdapter.currentList?.take(first.size)?.map { it.title } == first && binding.rvNews.childCount > 0 }

    private fun filterSheet(news: NewsFragment): View {
        // Opens the sheet through the toolbar's filter item. Done having a click listener marks
        // the sheet as ready.
        news.binding.toolbar.menu.performIdentifierAction(R.id.news_menu_filter, 0)
        var sheet: View? = null
        waitFor("the filter sheet") {
            sheet = (news.parentFragmentManager.findFragmentByTag("FiltersDialogFragment") as? FiltersDialogFragment)?.dialog?.window?.decorView
            sheet?.let { viewWithText(it, "Done") }?.hasOnClickListeners() == true
        }
        // Not null once the wait has ended.
        return sheet!!
    }

    /** Taps the row with this title and returns the article sheet. */
    private fun openArticle(news: NewsFragment, title: String): NewsDetailsDialogFragment {
        waitFor("the row $title") { title in news.titles() }
        // Title order in titles() follows child order, so the index found is the child to click.
        news.binding.rvNews.getChildAt(news.titles().indexOf(title)).performClick()
        var sheet: NewsDetailsDialogFragment? = null
        // The sheet counts as ready when its coordinator layout's last child is the
        // FloatingActionButton the share test clicks.
        waitFor("the article sheet") {
            sheet = host().childFragmentManager.fragments.firstOrNull { it is NewsDetailsDialogFragment } as NewsDetailsDialogFragment?
            sheet?.dialog?.findViewById<CoordinatorLayout>(R.id.coordinator)?.let { it.getChildAt(it.childCount - 1) is FloatingActionButton } == true
        }
        return sheet!!
    }

    /**
     * Needs the dialog to be showing; otherwise !! throws.
     */
    private fun NewsDetailsDialogFragment.webView() = dialog!!.findViewById<WebView>(R.id.wv_news_dialog_fragment)

    @Test
    fun showsTheSectionsArticles() {
        val news = openNews()
        news.waitForTitles(allTitles)
        assertEquals("News", news.binding.toolbar.title.toString())
        assertEquals("Riverside District Office", news.binding.toolbar.subtitle.toString())
        // Each row shows the title, then the author, then the relative time.
        assertEquals(listOf("Eagles win the county final", "Coach Miller", "2 hours ago"), texts(news.binding.rvNews.getChildAt(0)))
        assertEquals(View.GONE, news.binding.emptyText.visibility)
    }

    @Test
    fun theFilterSheetFiltersTheArticles() {
        val news = openNews()
        news.waitForTitles(allTitles)
        var sheet = filterSheet(news)
        // With nothing checked, the sheet has no Clear all entry.
        assertEquals(listOf("Filters", "Arts", "Sports", "Done"), texts(sheet))
        viewWithText(sheet, "Sports")!!.performClick()
        viewWithText(sheet, "Done")!!.performClick()
        news.waitForTitles(listOf("Eagles win the county final", "New track for the athletics team", "Swim team breaks a record"))
        // Four articles remain after filtering, although only three titles are compared.
        assertEquals(4, news.newsAdapter.currentList!!.size)

        // The sheet opens with the filter checked; Clear all and Done list all articles again.
        sheet = filterSheet(news)
        // Waits until Clear all is wired, since the checked filter is restored asynchronously.
        waitFor("clear all") { viewWithText(sheet, "Clear all")!!.hasOnClickListeners() }
        // Clear all now sits between the title and the options.
        assertEquals(listOf("Filters", "Clear all", "Arts", "Sports", "Done"), texts(sheet))
        viewWithText(sheet, "Clear all")!!.performClick()
        // Clear all leaves the sheet once no filter is checked.
        waitFor("no filter checked") { "Clear all" !in texts(sheet) }
        viewWithText(sheet, "Done")!!.performClick()
        news.waitForTitles(allTitles)
    }

    @Test
    fun pullingReloadsTheArticles() {
        val news = openNews()
        news.waitForTitles(allTitles)
        val loaded = news.newsAdapter.currentList
        val refresh = news.binding.swipeRefreshLayout
        refresh.pull()
        // Identity with the old list tells the reload apart. The server then serves ten articles.
        waitFor("the articles loaded anew") { news.newsAdapter.currentList !== loaded && news.newsAdapter.currentList!!.size == 10 }
        // The refresh indicator must be cleared once the reload ends.
        assertFalse(refresh.isRefreshing)
    }

    @Test
    fun aRowOpensTheArticleSheetWhoseShareButtonSharesItsLink() {
        val sheet = openArticle(openNews(), "Eagles win the county final")
        assertEquals(listOf("Eagles win the county final", "Coach Miller", "2 hours ago"), texts(sheet.dialog!!.window!!.decorView).take(3))
        // The web view was given base64-encoded HTML. Decoding lastLoadData yields the article
        // body.
        val html = String(Base64.decode(shadowOf(sheet.webView()).lastLoadData.data, Base64.DEFAULT))
        assertTrue(html.contains("The Eagles beat Lakeside 3-1"))

        // The coordinator's last child is the share button that openArticle waited for.
        val share = sheet.dialog!!.findViewById<CoordinatorLayout>(R.id.coordinator).let { it.getChildAt(it.childCount - 1) }
        share.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        // Sharing starts a chooser whose EXTRA_INTENT carries the article link as EXTRA_TEXT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("https://riverside.example/news/1",
            (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT))
        // The share button is disabled after one tap.
        assertFalse(share.isEnabled)
    }

    @Test
    fun theCoverOpensTheGalleryAtItsIndex() {
        val sheet = openArticle(openNews(), "Eagles win the county final")
        sheet.dialog!!.findViewById<View>(R.id.iv_news_list_item_cover).performClick()
        // Tapping the cover image starts GalleryActivity.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, started.component?.className)

        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, started).setup().get()
        waitFor("the counter") { gallery.binding.tvGalleryCounter.text.toString() == "2/3" }
        // The counter 2/3 is one-based and the pager index 1 is zero-based, so both name the
        // second image.
        assertEquals(1, gallery.binding.vpGalleryActivity.currentItem)
        gallery.binding.ibClose.performClick()
        // The close button finishes the gallery.
        assertTrue(gallery.isFinishing)
    }

    @Test
    fun aContentLinkOpensTheWebView() {
        val sheet = openArticle(openNews(), "Eagles win the county final")
        val webView = sheet.webView()
        // Calling the client directly acts as a tapped link. The URL goes to WebViewActivity in
        // its url extra.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://riverside.example/sports/final")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        assertEquals("https://riverside.example/sports/final", started.getStringExtra("url"))
    }

    @Test
    fun aWebImageOfAnArticleWithoutGalleryOpensNothing() {
        val sheet = openArticle(openNews(), "Spring concert tickets on sale")
        val webView = sheet.webView()
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "http://127.0.0.1:8089/images/news_photo_2.png"))
        // An image hit test result plus an ACTION_UP touch acts as tapping that image. This
        // article has no gallery, so nothing starts.
        webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theArticleOfIdToScrollIsScrolledTo() {
        // idToScroll is set before the tap, so News has it when the list first loads.
        val news = openNews { activity.viewModel.idToScroll.value = 5L }
        // In this data the article with id 5 sits at position 4, so that becomes the first visible
        // row.
        waitFor("the scroll to article 5") {
            (news.binding.rvNews.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 4
        }
        assertEquals("Parent evening on Thursday", news.titles().first())
    }

    @Test
    fun aServerErrorShowsNoPosts() {
        // Stopping the server before the tap makes the first load fail, which hides the list and
        // shows the empty text.
        val news = openNews { server.stop() }
        waitFor("the list hidden") { news.binding.rvNews.visibility == View.GONE }
        assertEquals(View.VISIBLE, news.binding.emptyText.visibility)
        assertEquals("No posts yet", news.binding.emptyText.text.toString())
    }

    @Test
    fun scrollingLoadsThe2ndPage() {
        val news = openNews()
        news.waitForTitles(allTitles)
        // The first page holds ten articles.
        assertEquals(10, news.newsAdapter.currentList!!.size)
        news.binding.rvNews.scrollToPosition(9)
        // Scrolling to the last row of page one loads the next page, growing the list from 10 to
        // 12.
        waitFor("page 2") { news.newsAdapter.currentList!!.size == 12 }
        news.binding.rvNews.scrollToPosition(11)
        // Scrolling to index 11 lays out the twelfth row, so it is the last title shown.
        waitFor("the last article") { news.titles().last() == "Photography contest results" }
    }
}
