/*
 * Checks the staff directory under Robolectric against a local content server: the list and its
 * empty state, search, the department filter sheet, a member's detail sheet, and what its Call,
 * E-mail and Website buttons start. openStaff launches the app, opens one school's directory and
 * stores the activity the other helpers read. waitForNames waits until the adapter's names, the
 * view model's state and which of the list and the empty text is shown all agree. openSheet taps a
 * row and finds the detail sheet by the member it shows, and tap on a sheet waits until the view
 * model's intent is cleared after the click.
 */
package com.branelor.app.staff

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.common.extensions.dpToPx
import app.launchMainActivity
import app.openSection
import app.pull
import app.rows
import app.selection.SelectionDialog
import app.startServer
import app.texts
import app.viewWithText
import app.waitFor
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.activity.WebViewActivity
import com.branelor.app.staff.ui.details.StaffDetailBottomSheet
import com.branelor.app.staff.ui.list.StaffFragment
import com.branelor.app.common.ui.state.Resource
import com.branelor.re1valley.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ContentServer

@RunWith(RobolectricTestRunner::class)
class StaffTest {

    /**
     * A var so a test can stop the server and start a new one; tearDown stops whichever server is
     * current.
     */
    private var server: ContentServer = startServer()
    private lateinit var activity: MainActivity

    @After
    fun tearDown() = server.stop()

    /**
     * The full section in the order the server returns it. staffOf sorts by last name, so a name
     * that is a prefix of another, such as Smith, sorts before Smithson.
     */
    private val all = listOf("Maria Alvarez", "James Brooks", "Linda Chen", "Grace Kim", "David Okafor", "Robert Smith", "Anna Smithson")

    /** Taps the row showing [text], scrolling the list down to it. */
    private fun RecyclerView.tapRow(text: String) {
        // Each failed check scrolls 100 pixels and still returns false, so the wait keeps
        // scrolling until a row holding the text is laid out.
        waitFor("the row $text") { rows().any { it.contains(text) }.also { if (!it) scrollBy(0, 100) } }
        // contains matches a row whose text is the name followed by more, such as the job title.
        getChildAt(rows().indexOfFirst { it.contains(text) }).performClick()
    }

    /**
     * The nav host's child fragment manager, where sheetOf looks for detail sheets.
     */
    private fun navFragments() =
        (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment).childFragmentManager

    /** From the app's start: Riverside High School, the sections menu, Staff Directory. */
    private fun openStaff(beforeTap: () -> Unit = {}): StaffFragment {
        // beforeTap is handed to openSection; serverDownOrNoMatchShowsTheEmptyText stops the
        // server there.
        activity = launchMainActivity().get()
        return activity.openSection("Riverside High School", "Staff Directory", beforeTap)
    }

    /**
     * orEmpty turns a list not yet submitted into no names.
     */
    private fun StaffFragment.names() = adapter.currentList.orEmpty().map { it.fullName }

    /**
     * All parts must hold at once: the same names in the same order, a state past Loading, and the
     * list visible exactly when there are names, with the empty text visible exactly when there
     * are none.
     */
    private fun StaffFragment.waitForNames(names: List<String>) = waitFor("the members $names") {
        names() == names && viewModel.state.value !is Resource.Loading &&
            (binding.rvStaffList.visibility == View.VISIBLE) == names.isNotEmpty() &&
            (binding.emptyStateText.visibility == View.VISIBLE) == names.isEmpty()
    }

    /**
     * view != null skips a sheet whose view is gone, and the full name shown tells sheets apart.
     */
    private fun sheetOf(name: String) = navFragments().fragments
        .firstOrNull { it is StaffDetailBottomSheet && it.view != null && it.binding.staffModel?.staffMember?.value?.fullName == name }
        as StaffDetailBottomSheet?

    /** Opens the sheet of the member in this row. */
    private fun StaffFragment.openSheet(name: String): StaffDetailBottomSheet {
        // Rows are tapped only after the full list shows, so the row order is the known one.
        waitForNames(all)
        binding.rvStaffList.tapRow(name)
        waitFor("the sheet") { sheetOf(name) != null }
        val sheet = sheetOf(name)!!
        // Waits until every adapter item has a laid-out child, so buttons() sees them all.
        waitFor("its buttons") { sheet.binding.rvStaffButtons.childCount == sheet.adapter.itemCount }
        return sheet
    }

    private fun StaffDetailBottomSheet.buttons() = binding.rvStaffButtons.rows()

    private fun StaffDetailBottomSheet.tap(label: String) {
        viewWithText(binding.rvStaffButtons, label)!!.performClick()
        // Waits for the view model's intent to return to null after the click, so whatever the
        // click started can be read right after.
        waitFor("the button's intent") { viewModel().intent.value == null }
    }

    private fun StaffDetailBottomSheet.viewModel() = binding.staffModel

    @Test
    fun listsTheSectionsMembersUnderItsSchool() {
        val staff = openStaff()
        staff.waitForNames(all)
        assertEquals("Staff Directory", staff.binding.toolbar.title.toString())
        assertEquals("Riverside High School", staff.binding.toolbar.subtitle.toString())
        // The expected first row text is the name followed by the job title.
        waitFor("the first row laid out") { staff.binding.rvStaffList.rows().firstOrNull() == "Maria Alvarez Biology Teacher" }
    }

    @Test
    fun searchListsMatchesAndBackOnlyCollapsesIt() {
        val staff = openStaff()
        staff.waitForNames(all)
        // Opening the search hides the filter item, which returns once the search collapses.
        staff.binding.toolbar.menu.performIdentifierAction(R.id.menu_search, 0)
        assertNull(staff.binding.toolbar.menu.findItem(R.id.menu_filter))
        // An upper-case query still finds lower-case names: the expected result is the two members
        // whose last names hold those letters.
        staff.searchView.setQuery("SMI", false)
        staff.waitForNames(listOf("Robert Smith", "Anna Smithson"))

        // Back only collapses the search. The destination stays the staff fragment, the full list
        // returns, the filter item is back and the query is cleared.
        activity.onBackPressed()
        staff.waitForNames(all)
        assertEquals(R.id.staffFragment, activity.navController.currentDestination?.id)
        assertNotNull(staff.binding.toolbar.menu.findItem(R.id.menu_filter))
        assertEquals("", staff.searchQuery)
    }

    @Test
    fun theFilterSheetListsDepartmentsAndOneGivesItsMembers() {
        val staff = openStaff()
        staff.waitForNames(all)
        // Opens the filter sheet and returns its decor view once the last department row shows. It
        // is called twice because Done closes the sheet.
        fun sheet(): View {
            staff.binding.toolbar.menu.performIdentifierAction(R.id.menu_filter, 0)
            waitFor("the filter sheet") { staff.parentFragmentManager.findFragmentByTag("javaClass")?.view != null }
            val dialog = (staff.parentFragmentManager.findFragmentByTag("javaClass") as SelectionDialog<*>).dialog!!
            waitFor("its rows") { viewWithText(dialog.window!!.decorView, "Office") != null }
            return dialog.window!!.decorView
        }
        val filters = sheet()
        // Title, Clear, the three departments and Done, from top to bottom.
        assertEquals(listOf("Departments", "Clear", "Science", "Mathematics", "Office", "Done"), texts(filters))
        // Choosing one department narrows the list to that department's two members.
        viewWithText(filters, "Mathematics")!!.performClick()
        viewWithText(filters, "Done")!!.performClick()
        staff.waitForNames(listOf("Linda Chen", "Anna Smithson"))
        waitFor("the filter sheet to close") { staff.parentFragmentManager.findFragmentByTag("javaClass") == null }

        // A second tap on the chosen department in a fresh sheet unticks it, and with no
        // department chosen the full list returns.
        val again = sheet()
        viewWithText(again, "Mathematics")!!.performClick()
        viewWithText(again, "Done")!!.performClick()
        staff.waitForNames(all)
    }

    @Test
    fun aRowOpensTheMembersSheet() {
        val sheet = openStaff().openSheet("Maria Alvarez")
        // The first six texts: first and last name apart, job, department, phone, and the link as
        // stored without a scheme.
        assertEquals(listOf("Maria", "Alvarez", "Biology Teacher", "Science", "555-0101", "riverside.example.org/alvarez"),
            texts(sheet.binding.root).take(6))
        // Compared as a set, so this test leaves the button order open.
        assertEquals(setOf("Website", "Call", "E-mail"), sheet.buttons().toSet())
        // The first button is 48 dp high and the other two 80 dp; dpToPx converts dp to pixels for
        // the density, so the check holds on any screen.
        val heights = (0 until 3).map { sheet.binding.rvStaffButtons.getChildAt(it).height }
        assertEquals(listOf(48.dpToPx(), 80.dpToPx(), 80.dpToPx()), heights)
        // The avatar's shape follows the row's place in the list.
        assertNotNull(sheet.binding.avatarImage.background)
    }

    @Test
    fun onlyValidValuesGetButtons() {
        // Linda Chen's e-mail field holds a room, and she has no link.
        val sheet = openStaff().openSheet("Linda Chen")
        // A single button at child 0, and it must be visible.
        assertEquals(listOf("Call"), sheet.buttons())
        assertEquals(View.VISIBLE, sheet.binding.rvStaffButtons.getChildAt(0).visibility)
    }

    @Test
    fun callAsksForThePermissionAndItsGrantCalls() {
        val sheet = openStaff().openSheet("Maria Alvarez")
        // Clicked directly rather than through tap(). Without CALL_PHONE granted, the click is
        // expected to ask for it instead of calling.
        viewWithText(sheet.binding.rvStaffButtons, "Call")!!.performClick()
        waitFor("the permission request") { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CALL_PHONE), request.requestedPermissions.toList())
        // The system's permission dialog, and no call yet.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivity.action)
        // The permission activity was taken off above, so no call has started yet.
        assertNull(shadowOf(activity).peekNextStartedActivity())

        // The permission is granted on the shadow application, and the result is then delivered to
        // the activity the way the system would after the dialog.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CALL_PHONE)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitFor("the call") { shadowOf(activity).peekNextStartedActivity() != null }
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        // The sheet's phone number becomes the tel: URI.
        assertEquals("tel:555-0101", call.dataString)

        // Granted, a call starts at once.
        sheet.tap("Call")
        // No request comes first this time, and tap's wait lets the started call be read at once.
        assertEquals("tel:555-0101", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun emailStartsAChooserOfMailApps() {
        val sheet = openStaff().openSheet("Maria Alvarez")
        sheet.tap("E-mail")
        val chooser = shadowOf(activity).nextStartedActivity
        // The mail intent comes wrapped in a chooser, with its title and EXTRA_INTENT unpacked
        // below.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Send an e-mail", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        // getParcelableExtra without a class argument is deprecated on newer Android versions,
        // hence the suppression.
        @Suppress("DEPRECATION") val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:maria.alvarez@riverside.example.org", mail.dataString)
    }

    @Test
    fun websiteOpensTheWebView() {
        val staff = openStaff()
        staff.openSheet("Maria Alvarez").tap("Website")
        val bare = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, bare.component?.className)
        assertEquals("http://riverside.example.org/alvarez", bare.getStringExtra("url"))

        // Popping the back stack closes the first member's sheet before the next one opens.
        activity.navController.popBackStack()
        staff.openSheet("James Brooks").tap("Website")
        // This member's URL is expected with https, unlike the first one's http.
        assertEquals("https://riverside.example.org/principal", shadowOf(activity).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun serverDownOrNoMatchShowsTheEmptyText() {
        // The server stops inside openStaff, before the section opens, so its first load fails.
        val staff = openStaff { server.stop() }
        // An empty list means the RecyclerView is hidden and the empty text is shown.
        staff.waitForNames(listOf())
        assertEquals("No staff members found", staff.binding.emptyStateText.text.toString())

        // A new server in the field lets the refresh load the full list, and tearDown then stops
        // this one.
        server = startServer()
        staff.binding.swipeRefresh.pull()
        staff.waitForNames(all)

        staff.binding.toolbar.menu.performIdentifierAction(R.id.menu_search, 0)
        // No name contains the query, so the same empty state shows as after a failed load.
        staff.searchView.setQuery("nobody", false)
        staff.waitForNames(listOf())
    }
}
