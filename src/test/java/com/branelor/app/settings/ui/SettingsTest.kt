/*
 * Checks the settings screen under Robolectric against a local content server: the default school
 * and counts it shows, changing the default school, a selection sheet across activity recreation,
 * keeping at least one of my organizations, sending push groups, and the privacy policy page.
 * openSettings runs before each test. It walks from launch through the first school and the
 * sections menu's settings button, then stores the activity, its controller and the
 * SettingsFragment for the tests. Selection sheets are found by the fragment tag "javaClass", and
 * the tests read back what the app sent from the server's per-device record.
 */
package com.branelor.app.settings.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import app.DEVICE_ID
import app.launchMainActivity
import app.menu.subscribe.SchoolsMenuFragment
import app.overlay
import app.sections.menu.SectionsMenuFragment
import app.selection.SelectionDialog
import app.startServer
import app.texts
import app.viewWithText
import app.waitFor
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.activity.WebViewActivity
import com.branelor.re1valley.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val server = startServer()
    /**
     * Set by openSettings, which JUnit runs before each test, so a test never sees them unset.
     */
    private lateinit var activity: MainActivity
    /**
     * Kept so a test can save state and tear down this very activity.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var settings: SettingsFragment

    /** From the app's start: pick the first school, then the sections menu's settings button. */
    @Before
    fun openSettings() {
        // also stores the controller, while get() yields the activity.
        activity = launchMainActivity().also { controller = it }.get()
        waitFor("the schools") {
            (activity.overlay() as? SchoolsMenuFragment)?.let { viewWithText(it.requireView(), "Riverside District Office") } != null
        }
        (activity.overlay() as SchoolsMenuFragment).binding.rvSchoolsMenuFragment.getChildAt(0).performClick()
        waitFor("the sections menu") { activity.overlay() is SectionsMenuFragment }
        (activity.overlay() as SectionsMenuFragment).binding.bSettings.performClick()
        waitFor("settings") { activity.navController.currentDestination?.id == R.id.settingsFragment }
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        // first() throws unless the destination's fragment is attached, which is why the wait on
        // the destination id comes first.
        settings = host.childFragmentManager.fragments.first { it is SettingsFragment } as SettingsFragment
        // The organizations count stays empty until settings has loaded its rows, so every test
        // starts after that point.
        waitFor("the settings rows") { settings.binding.tvMyOrganizationsCount.text.isNotEmpty() }
    }

    @After
    fun tearDown() = server.stop()

    private fun selectionDialog(firstRow: String): View {
        // The sheet is looked up by the literal tag "javaClass" in the manager that holds the
        // settings fragment.
        waitFor("the selection dialog") { settings.parentFragmentManager.findFragmentByTag("javaClass") != null }
        // dialog!! and window!! throw if the sheet shows no dialog. The wait above covers only the
        // fragment, and the wait below covers the rows.
        val dialog = (settings.parentFragmentManager.findFragmentByTag("javaClass") as SelectionDialog<*>).dialog!!
        waitFor("its rows") { viewWithText(dialog.window!!.decorView, firstRow) != null }
        return dialog.window!!.decorView
    }

    /**
     * getLocationOnScreen fills [x, y]; index 1 is the top edge in screen pixels.
     */
    private fun View.screenY() = IntArray(2).also(::getLocationOnScreen)[1]

    /**
     * The !! throws when no view shows the text, which fails the test at the missing row.
     */
    private fun View.tap(text: String) = viewWithText(this, text)!!.performClick()

    @Test
    fun showsTheDefaultSchoolAndCounts() {
        assertEquals("Riverside District Office", settings.binding.schoolNameView.text.toString())
        assertEquals("1 school", settings.binding.tvMyOrganizationsCount.text.toString())
        // The setup's wait covers only the organizations count, so the push groups count gets its
        // own wait.
        waitFor("the push groups count") { settings.binding.tvPushGroupsCount.text.toString() == "0 groups" }
    }

    @Test
    fun choosingAnotherDefaultSchoolChangesIt() {
        settings.binding.cvDefaultSchool.performClick()
        // Returns the sheet's decor view once the given option shows.
        val sheet = selectionDialog("Oak Park Elementary")
        // A single selection that must keep one: tapping the chosen school keeps it chosen.
        sheet.tap("Riverside District Office")
        sheet.tap("Oak Park Elementary")
        sheet.tap("Done")
        waitFor("the new default school") { settings.binding.schoolNameView.text.toString() == "Oak Park Elementary" }
        // The choice is stored as current_school_id, and 103 is the id the test expects for the
        // chosen school.
        assertEquals(103L, settings.settingsViewModel.preferences.sharedPreferences.getLong("current_school_id", 0))
    }

    @Test
    fun aSheetTheSystemRecreatesCloses() {
        settings.binding.cvDefaultSchool.performClick()
        selectionDialog("Oak Park Elementary")
        val saved = Bundle()
        // The state is saved while the sheet is open, the activity is destroyed, and a new one is
        // set up from that bundle.
        controller.saveInstanceState(saved).pause().stop().destroy()
        val again = Robolectric.buildActivity(MainActivity::class.java).setup(saved).get()
        val host = again.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        // settings.parentFragmentManager was this nav host's child manager, so the check looks
        // where the sheet was.
        waitFor("the sheet closed") { host.childFragmentManager.findFragmentByTag("javaClass") == null }
    }

    @Test
    fun myOrganizationsKeepAtLeastOne() {
        settings.binding.cvMyOrganizations.performClick()
        val sheet = selectionDialog("Riverside High School")
        // Starting from the district office alone: a tap on the high school gives both, a tap on
        // the office leaves the high school, and the last tap on the high school must not empty
        // the set. So [102] remains.
        sheet.tap("Riverside High School")
        sheet.tap("Riverside District Office")
        sheet.tap("Riverside High School")
        sheet.tap("Done")
        // A PUT to devices/{id}/organizations stores the body's value under that key, and it is
        // compared here as JSON text.
        waitFor("the schools on the server") { server.device(DEVICE_ID).get("organizations")?.toString() == "[102]" }
        waitFor("the count") { settings.binding.tvMyOrganizationsCount.text.toString() == "1 school" }
    }

    @Test
    fun choosingPushGroupsSendsThemToTheServer() {
        settings.binding.cvPushNotificationGroups.performClick()
        val sheet = selectionDialog("Emergency Alerts")
        // The sheet's texts from top to bottom: title, Clear, the two groups, Done.
        assertEquals(listOf("Push notification groups", "Clear", "District Announcements", "Emergency Alerts", "Done"),
            texts(sheet))
        // The done button is drawn at the bottom of the sheet, below its last row.
        val done = viewWithText(sheet, "Done")!!
        val lastRow = viewWithText(sheet, "Emergency Alerts")!!
        // Done's top must be at or below the last row's bottom. This is waited on because the
        // layout can settle after the rows appear.
        waitFor("the done button below the last row") { done.screenY() >= lastRow.screenY() + lastRow.height }
        // Tick one group, tick the other, then untick the first, which leaves only the second. It
        // is sent as the one id in [1012].
        sheet.tap("District Announcements")
        sheet.tap("Emergency Alerts")
        // Push groups may all be dropped: a second tap takes one off again.
        sheet.tap("District Announcements")
        sheet.tap("Done")
        waitFor("the groups on the server") { server.device(DEVICE_ID).get("push-groups")?.toString() == "[1012]" }
        waitFor("the count") { settings.binding.tvPushGroupsCount.text.toString() == "1 group" }
    }

    @Test
    fun privacyPolicyOpensTheWebView() {
        settings.binding.privacyPolicyContainer.performClick()
        // nextStartedActivity takes the recorded start off the queue.
        val started: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        val url = activity.getString(R.string.privacy_policy_url)
        assertEquals(url, started.getStringExtra("url"))

        // The page is built from the recorded intent, so it loads the URL the settings screen put
        // in the extra.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.wv_web_view_fragment)).lastLoadedUrl)
        assertEquals("Privacy policy", page.binding.toolbar.title.toString())
    }
}
