/*
 * Robolectric UI tests for the dining section (a menu list) and the pages section (tabbed web
 * content), against a local stub server. open() walks from launch through the schools overlay and
 * the sections overlay to the nav host's fragment of the requested type. When offline is set, it
 * stops the server between choosing the school and tapping the section, so the section's own load
 * is the request that fails. The dining tests wait for the list, its selection and the empty text
 * to settle, then check selection, the filter sheet, the disclaimer link and reloading after a
 * failure. The pages tests check the tabs, the web view's loaded data or url, and back navigation
 * inside the web history.
 */
package com.branelor.app.dining

import android.util.Base64
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.filters.ui.FiltersDialogFragment
import app.launchMainActivity
import app.menu.subscribe.SchoolsMenuFragment
import app.overlay
import app.pull
import app.rows
import app.sections.menu.SectionsMenuFragment
import app.startServer
import app.texts
import app.viewWithText
import app.waitFor
import com.branelor.app.common.ui.state.Resource
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.activity.WebViewActivity
import com.branelor.app.pages.PagesFragment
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
class DiningPagesTest {

    /**
     * A var because the failure tests start a fresh server, and tearDown must stop whichever one
     * is current.
     */
    private var server = startServer()
    private lateinit var activity: MainActivity

    @After
    fun tearDown() = server.stop()

    private val breakfast = listOf("Pancakes", "Breakfast burrito", "Oatmeal bar", "French toast sticks",
        "Egg and cheese muffin", "Cereal and toast")
    private val lunch = listOf("Chicken tacos", "Cheese pizza", "Turkey sandwich", "Spaghetti and meatballs",
        "Fish sticks", "Veggie burger")
    /**
     * Interleaves the two meals (Pancakes, Chicken tacos, Breakfast burrito, Cheese pizza and so
     * on) into the twelve titles in the order the list shows them.
     */
    private val all = breakfast.zip(lunch).flatMap { listOf(it.first, it.second) }

    /**
     * Each failed check scrolls down by 100 pixels, so the wait also brings a row lower in the
     * list onto the screen.
     */
    private fun RecyclerView.tapRow(text: String) {
        waitFor("the row $text") { rows().any { it.contains(text) }.also { if (!it) scrollBy(0, 100) } }
        // The index found in rows() is used as the child index, then that child is clicked.
        getChildAt(rows().indexOfFirst { it.contains(text) }).performClick()
    }

    /**
     * Section screens live in the child fragment manager of the main nav host, not in the
     * activity's own manager.
     */
    private fun navFragments() =
        (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment).childFragmentManager

    /** From the app's start: the school, the sections menu, the section (with the server stopped before, if offline). */
    private inline fun <reified F : Fragment> open(school: String, section: String, offline: Boolean = false): F {
        // Starts from a fresh launch, so selection and filters never carry over between tests.
        activity = launchMainActivity().get()
        // The schools menu is shown as an overlay before any section can be reached.
        waitFor("the schools") { activity.overlay() is SchoolsMenuFragment }
        (activity.overlay() as SchoolsMenuFragment).binding.rvSchoolsMenuFragment.tapRow(school)
        waitFor("the sections menu") { activity.overlay() is SectionsMenuFragment }
        // Stopping here leaves the school and section lists already loaded, so only the section's
        // own request fails.
        if (offline) server.stop()
        (activity.overlay() as SectionsMenuFragment).binding.rvSectionsMenuFragment.tapRow(section)
        // Waits until a fragment of type F exists and has a view, so its binding can be read.
        waitFor("the $section screen") { navFragments().fragments.any { it is F && it.view != null } }
        // first stops at the first fragment of type F in the manager's list.
        return navFragments().fragments.first { it is F } as F
    }

    /**
     * Titles must match in order. A selection must exist and not be loading, every title must have
     * a laid-out row, and the description must show exactly when the list is empty. For an empty
     * list, that means no rows and a visible description.
     */
    private fun DiningFragment.waitForMenus(titles: List<String>) = waitFor("the menus $titles") {
        diningAdapter.currentList.orEmpty().map { it.title } == titles && binding.selection != null &&
            binding.selection !is Resource.Loading && binding.recyclerView.childCount == titles.size &&
            (binding.descriptionView.visibility == View.VISIBLE) == titles.isEmpty()
    }

    private fun DiningFragment.filterSheet(): View {
        // Triggers the toolbar's filter item through its id, as a tap on it would.
        binding.toolbar.menu.performIdentifierAction(R.id.menu_filter, 0)
        // The sheet is added under its simple class name as tag.
        val tag = FiltersDialogFragment::class.java.simpleName
        // The sheet belongs to the dining fragment's parent manager, the nav host's child manager.
        waitFor("the filter sheet") { parentFragmentManager.findFragmentByTag(tag)?.view != null }
        // Texts and buttons are looked up in the decor view of the dialog's window.
        val sheet = (parentFragmentManager.findFragmentByTag(tag) as FiltersDialogFragment).dialog!!.window!!.decorView
        // Waits for Done so that a caller's taps land on a filled sheet.
        waitFor("its done button") { viewWithText(sheet, "Done") != null }
        return sheet
    }

    @Test
    fun listsTheMenusWithTheFirstSelected() {
        val dining = open<DiningFragment>("Riverside District Office", "Lunch Menu")
        // Twelve menus: the list's end loaded the second page of ten.
        dining.waitForMenus(all)
        // Read once; the binding object stays the same for the life of the fragment's view.
        val binding = dining.binding
        assertEquals("Lunch Menu", binding.toolbar.title.toString())
        assertEquals("Riverside District Office", binding.toolbar.subtitle.toString())
        // Only the selected row includes its date, so the first row's text shows it is the
        // selection.
        waitFor("the first menu selected") { binding.recyclerView.rows()[0] == "Pancakes Mon, Sep 7 Maple syrup, apple slices, milk" }
        // The second row is not selected and shows no date.
        assertEquals("Chicken tacos Black beans, corn salsa, fruit cup", binding.recyclerView.rows()[1])
        // The last seven texts of the content area are the selected menu's contacts and its
        // statement heading.
        assertEquals(listOf("Email", "breakfast@riverside.example", "Phone", "(555) 010-4410", "Website",
            "https://riverside.example/breakfast", "Nutrition services statement"), texts(binding.contentLayout).takeLast(7))
        // The disclaimer button is enabled only once its page has loaded.
        waitFor("the disclaimer") { binding.button.isEnabled }
    }

    @Test
    fun tappingAMenuSelectsIt() {
        val dining = open<DiningFragment>("Riverside District Office", "Lunch Menu")
        dining.waitForMenus(all)
        val rows = dining.binding.recyclerView
        rows.tapRow("Chicken tacos")
        // After the tap, the second row carries the date as the selection.
        waitFor("the tapped menu marked") { rows.rows()[1] == "Chicken tacos Mon, Sep 7 Black beans, corn salsa, fruit cup" }
        // The first row loses its date, so only one row is selected at a time.
        assertEquals("Pancakes Maple syrup, apple slices, milk", rows.rows()[0])
        // The contact fields follow the selected menu.
        assertEquals("lunch@riverside.example", dining.binding.emailView.text.toString())
    }

    @Test
    fun aFilterListsOnlyItsMenusAndNoneAll() {
        val dining = open<DiningFragment>("Riverside District Office", "Lunch Menu")
        dining.waitForMenus(all)
        val sheet = dining.filterSheet()
        // The sheet lists its title, the two meal types and Done.
        assertEquals(listOf("Filters", "Breakfast", "Lunch", "Done"), texts(sheet))
        viewWithText(sheet, "Lunch")!!.performClick()
        viewWithText(sheet, "Done")!!.performClick()
        // Choosing Lunch leaves only the lunch titles, in their order.
        dining.waitForMenus(lunch)
        // The first remaining menu becomes selected, which shows in the email it displays.
        waitFor("its first menu selected") { dining.binding.emailView.text.toString() == "lunch@riverside.example" }
        // The filter button shows a solid circle while a filter is on.
        assertEquals(255, dining.binding.toolbar.findViewById<View>(R.id.menu_filter).background.alpha)

        val again = dining.filterSheet()
        // Clear all removes the filter; Done then restores all twelve menus.
        viewWithText(again, "Clear all")!!.performClick()
        viewWithText(again, "Done")!!.performClick()
        dining.waitForMenus(all)
    }

    @Test
    fun theDisclaimerOpensTheSectionsPage() {
        val dining = open<DiningFragment>("Riverside District Office", "Lunch Menu")
        waitFor("the disclaimer") { dining.binding.button.isEnabled }
        // The click starts a web view activity rather than navigating inside the app.
        dining.binding.button.performClick()
        // Takes the next intent the shadow activity recorded as started.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        // The activity receives its page through the "url" and "title" extras.
        assertEquals("https://riverside.example/nutrition/statement", started.getStringExtra("url"))
        assertEquals("Nutrition services", started.getStringExtra("title"))
    }

    @Test
    fun noMenusShowTheNoMenusTextAndNoPageTheStatement() {
        // The second school has no menus.
        val dining = open<DiningFragment>("Riverside High School", "Lunch Menu")
        dining.waitForMenus(listOf())
        assertEquals("No menus to show", dining.binding.descriptionView.text.toString())
        // The button is enabled even when the school has no menu page.
        waitFor("the disclaimer") { dining.binding.button.isEnabled }
        assertEquals("Statement of non-discrimination", dining.binding.button.text.toString())
        dining.binding.button.performClick()
        // Without a page of its own, the button opens a fixed public statement.
        assertEquals("https://www.usda.gov/non-discrimination-statement",
            shadowOf(activity).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun aFailedLoadShowsNoMenusAndPullingToRefreshReloads() {
        // Offline, so the first load of the menus fails.
        val dining = open<DiningFragment>("Riverside District Office", "Lunch Menu", offline = true)
        dining.waitForMenus(listOf())
        // The disclaimer stays disabled, since its page never loaded.
        assertFalse(dining.binding.button.isEnabled)

        // Assigned to the field, so tearDown stops the new server.
        server = startServer()
        // A pull repeats the load, which now succeeds.
        dining.binding.swipeRefreshLayout.pull()
        dining.waitForMenus(all)
        // By the time every menu is shown, the spinner has already stopped.
        assertFalse(dining.binding.swipeRefreshLayout.isRefreshing)
        waitFor("the disclaimer") { dining.binding.button.isEnabled }
    }

    @Test
    fun pagesShowTitledTabsOfHtmlLinksAndDocuments() {
        val pages = open<PagesFragment>("Riverside District Office", "Handbook")
        val binding = pages.binding
        // The tabs come in a transition, in which the loading text fades out.
        waitFor("the tabs") { binding.tabLayout.tabCount == 3 && binding.titleView.visibility == View.GONE }
        // Tabs are shown because there are three of them.
        assertEquals(View.VISIBLE, binding.tabLayout.visibility)
        assertEquals(listOf("Welcome", "Bell schedule", "Code of conduct"),
            (0 until 3).map { binding.tabLayout.getTabAt(it)!!.text.toString() })
        assertEquals("Handbook", binding.toolbar.title.toString())
        // The shadow web view records what was loaded instead of rendering it.
        val web = shadowOf(binding.webView)
        // The first tab holds inline HTML, loaded as base64 data.
        assertEquals("base64", web.lastLoadData.encoding)
        // Decodes the data and checks only the start of the page.
        assertTrue(String(Base64.decode(web.lastLoadData.data, Base64.DEFAULT))
            .startsWith("<h2>Welcome to Riverside</h2><p>The year's dates are in the <a href="))

        // An external link tab loads its url directly.
        binding.tabLayout.getTabAt(1)!!.select()
        assertEquals("https://riverside.example/bell-schedule", web.lastLoadedUrl)
        // A document tab loads an external document viewer address that carries the file's url,
        // percent-encoded, as a query parameter.
        binding.tabLayout.getTabAt(2)!!.select()
        assertEquals("https://docs.google.com/gview?embedded=true&url=https%3A%2F%2Friverside.example%2Fcode-of-conduct.pdf",
            web.lastLoadedUrl)
    }

    @Test
    fun backStepsBackInThePageElseLeaves() {
        val pages = open<PagesFragment>("Riverside District Office", "Handbook")
        // Waits for the first page's data, so the back presses act on a loaded page.
        waitFor("the first page") { shadowOf(pages.binding.webView).lastLoadData != null }
        // A link in the page was followed (the shadow web view keeps only the history it is given).
        val web = shadowOf(pages.binding.webView)
        // Two history entries give the web view a page to go back to.
        web.pushEntryToHistory("data:text/html")
        web.pushEntryToHistory("https://riverside.example/calendar")
        // The first back press goes back inside the web view once and leaves the destination
        // unchanged.
        activity.onBackPressed()
        assertEquals(1, web.goBackInvocations)
        assertEquals(R.id.pagesFragment, activity.navController.currentDestination?.id)
        // The next back press leaves the pages destination, as the wait confirms.
        activity.onBackPressed()
        waitFor("the pages left") { activity.navController.currentDestination?.id != R.id.pagesFragment }
    }

    @Test
    fun onePageHidesTheTabs() {
        val pages = open<PagesFragment>("Riverside High School", "Handbook")
        waitFor("the page") { shadowOf(pages.binding.webView).lastLoadData != null && pages.binding.titleView.visibility == View.GONE }
        // A single page still makes one tab, but the tab bar is hidden.
        assertEquals(1, pages.binding.tabLayout.tabCount)
        assertEquals(View.GONE, pages.binding.tabLayout.visibility)
    }

    @Test
    fun aServerErrorEndsLoadingWithoutTabs() {
        val pages = open<PagesFragment>("Riverside District Office", "Handbook", offline = true)
        // Waits until the view model reports that loading has ended and the binding has applied
        // it.
        waitFor("the load to end") { pages.binding.viewModel?.loading?.value == false && !pages.binding.hasPendingBindings() }
        // Restarted only so that tearDown stops a running server; the page has already failed.
        server = startServer()
        assertEquals(View.GONE, pages.binding.titleView.visibility)
        assertEquals(0, pages.binding.tabLayout.tabCount)
        // Without tabs, the tab bar stays hidden.
        assertEquals(View.GONE, pages.binding.tabLayout.visibility)
    }
}
