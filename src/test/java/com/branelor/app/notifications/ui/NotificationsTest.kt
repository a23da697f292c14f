/*
 * Drives the app under Robolectric against a local content server to check the notifications
 * section: reaching it from the sections menu, pull-to-refresh, opening it from a tapped push
 * notification, the empty hint after a server error, and how the repository merges fetched
 * notifications with the stored read flags. The UI tests share one path. sectionsMenu launches the
 * main activity and taps the first school, tapNotificationsRow picks the Notifications row, and
 * notifications() finds the fragment in the nav host once that destination is reached. Each test
 * starts its own server from the field initializer, and tearDown stops it.
 */
package com.branelor.app.notifications.ui

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.common.ui.OnboardingDialogFragment
import app.launchMainActivity
import app.menu.subscribe.SchoolsMenuFragment
import app.overlay
import app.pull
import app.rows
import app.sections.menu.SectionsMenuFragment
import app.settings.notifications.db.entity.NotificationEntity
import app.settings.notifications.repository.NotificationsMapper
import app.settings.notifications.repository.NotificationsRepository
import app.startServer
import app.texts
import app.waitFor
import com.branelor.app.application.di.AppModule
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService
import com.branelor.app.common.ui.state.Resource
import com.branelor.app.main.activity.MainActivity
import com.branelor.re1valley.R
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Starts when the test instance is built, so it is up before any activity launches. JUnit
     * makes a fresh instance, and so a fresh server, for every test method.
     */
    private val server = startServer()

    /**
     * The rows the list is expected to show, each a title followed by its formatted date. They are
     * compared with list equality, so their order must match too.
     */
    private val district = listOf(
        "School closed tomorrow for snow Jan 14, 2025",
        "Report cards are available in the parent portal Jan 10, 2025",
        "Early release on Friday for staff training Jan 6, 2025"
    )

    @After
    fun tearDown() = server.stop()

    /** The schools menu of the app's first launch, once it lists the schools. */
    private fun MainActivity.schoolsMenu(): RecyclerView {
        // Waits until the overlay is the schools menu and its first row is the expected school, so
        // a caller can click child 0 and know which school it gets.
        waitFor("the schools") { (overlay() as? SchoolsMenuFragment)?.binding?.rvSchoolsMenuFragment?.rows()?.firstOrNull() == "Riverside District Office" }
        return (overlay() as SchoolsMenuFragment).binding.rvSchoolsMenuFragment
    }

    /** From the app's start: the first school, then its sections menu. */
    private fun sectionsMenu(): MainActivity {
        val activity = launchMainActivity().get()
        // Child 0 is the first row, the one schoolsMenu waited for.
        activity.schoolsMenu().getChildAt(0).performClick()
        // The sections list fills in later; a tap that comes before it has children would find no
        // Notifications row.
        waitFor("the sections") { ((activity.overlay() as? SectionsMenuFragment)?.binding?.rvSectionsMenuFragment?.childCount ?: 0) > 0 }
        return activity
    }

    private fun MainActivity.tapNotificationsRow() {
        val sections = (overlay() as SectionsMenuFragment).binding.rvSectionsMenuFragment
        // After the wait, rows() is read again and its index is used as the child position. This
        // holds only while the rows map to the children in order.
        waitFor("the notifications row") { sections.rows().contains("Notifications") }
        sections.getChildAt(sections.rows().indexOf("Notifications")).performClick()
    }

    private fun MainActivity.notifications(): NotificationsFragment {
        // Waits for the destination and then, separately, for the fragment in the nav host's child
        // manager, because the first() below throws when nothing matches yet.
        waitFor("the notifications section") { navController.currentDestination?.id == R.id.notificationsFragment }
        val host = supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        waitFor("its fragment") { host.childFragmentManager.fragments.any { it is NotificationsFragment } }
        return host.childFragmentManager.fragments.first { it is NotificationsFragment } as NotificationsFragment
    }

    /** A later launch of the app from the tap on the notification a push message for [organization] posted. */
    private fun launchFromPush(organization: String): MainActivity {
        // A first launch that reaches the schools menu and is then fully torn down, so the launch
        // from the push is not the app's first.
        launchMainActivity().apply { get().schoolsMenu() }.pause().stop().destroy()
        // The messaging service gets a receive intent directly. Its extras carry the message text
        // and the organization id that the notification should open.
        val service = Robolectric.buildService(BlackHatFirebaseMessagingService::class.java).create().get()
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("message", "Snow day").putExtra("secondary_organization_id", organization))
        // single() fails the test unless exactly one notification was posted.
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .allNotifications.single()
        ShadowChoreographer.setPaused(true)
        // savedIntent is the intent inside the notification's PendingIntent, so the activity
        // starts the way a tap on the notification would start it.
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(notification.contentIntent).savedIntent)
            .setup().get()
        waitFor("the welcome back dialog") { activity.supportFragmentManager.fragments.any { it is OnboardingDialogFragment } }
        return activity
    }

    @Test
    fun sectionsMenuOpensTheDistrictsNotifications() {
        // sectionsMenu returns the activity, apply taps the row and passes the activity on, and
        // notifications() then yields the fragment.
        val screen = sectionsMenu().apply { tapNotificationsRow() }.notifications()
        waitFor("the notifications") { screen.binding.rvNotifications.rows() == district }
        assertEquals("Notifications", screen.binding.toolbar.title)
        assertEquals("Riverside District Office", screen.binding.toolbar.subtitle)
        assertEquals(View.GONE, screen.binding.tvEmptyResults.visibility)
    }

    @Test
    fun pullToRefreshShowsWhatTheServerGainedAndStopsTheSpinner() {
        val screen = sectionsMenu().apply { tapNotificationsRow() }.notifications()
        waitFor("the notifications") { screen.binding.rvNotifications.rows() == district }
        // The server's notificationsOf reads this same array on each request, so the item added
        // here is served by the next fetch.
        server.notifications().add(JsonObject().apply {
            addProperty("id", 5010); addProperty("districtId", 945)
            addProperty("title", "Buses run late today"); addProperty("date", 1736942400000)
        })

        screen.binding.swipeRefresh.pull()
        waitFor("the new notification") {
            // The server appends the new item last, yet it is expected first, ahead of the earlier
            // three.
            screen.binding.rvNotifications.rows() == listOf("Buses run late today Jan 15, 2025") + district
        }
        // Refreshing must end once the data arrives; a spinner left running keeps this wait from
        // passing.
        waitFor("the spinner to stop") { !screen.binding.swipeRefresh.isRefreshing }
    }

    @Test
    fun pushTapOpensItsOrganizationsNotifications() {
        // "102" travels as the push's secondary_organization_id extra.
        val activity = launchFromPush("102")
        val screen = activity.notifications()
        waitFor("the notifications") { screen.binding.rvNotifications.rows() == district }
        // The toolbar subtitle, the section to open and the stored current_school_id all follow
        // the organization id that came with the push.
        assertEquals("Riverside High School", screen.binding.toolbar.subtitle)
        assertEquals(10209L, activity.viewModel.openFragmentInCurrentSchool.value?.id)
        assertEquals(102L, activity.viewModel.dataManager.sharedPreferences.getLong("current_school_id", 0))
    }

    @Test
    fun pushForAnUnknownOrganizationOpensNoSection() {
        // An organization id that the test expects to match no school.
        val activity = launchFromPush("999")
        waitFor("the schools' sections") { activity.viewModel.hasHome.value }
        // No section opens and current_school_id stays unset, so it reads back as the default 0.
        assertEquals(R.id.emptyFragment, activity.navController.currentDestination?.id)
        assertEquals(0L, activity.viewModel.dataManager.sharedPreferences.getLong("current_school_id", 0))
    }

    @Test
    fun serverErrorOnFirstOpenShowsTheEmptyHint() {
        val activity = sectionsMenu()
        // Stopped after the sections menu has loaded and before the row is tapped, so only the
        // notifications request fails.
        server.stop()
        activity.tapNotificationsRow()
        val screen = activity.notifications()
        waitFor("the empty hint") { screen.binding.tvEmptyResults.visibility == View.VISIBLE }
        // With nothing loaded, the list is hidden while the hint shows.
        assertEquals(View.GONE, screen.binding.rvNotifications.visibility)
    }

    @Test
    fun refreshKeepsStoredReadFlagsAndStoresNewOnesUnread() {
        // The repository is built straight from the module's providers, with no activity launched.
        val db = AppModule.provideDatabase(app)
        val repository = NotificationsRepository(AppModule.provideApi(app), AppModule.provideNotificationsDao(db), NotificationsMapper())
        runBlocking {
            // Two stored read rows: id 5002, which the fetch returns again, and id 4000, which it
            // does not. The refresh then shows which read flag survives.
            repository.dao.insertAll(listOf(NotificationEntity(5002, "Report cards", true, 0), NotificationEntity(4000, "Gone", true, 0)))
        }

        val result = await(repository.notifications())
        val stored = runBlocking { repository.dao.loadAll() }
        db.close()
        // After the fetch the table holds only the fetched ids: 4000 is gone, 5002 keeps isRead
        // true from its stored row, and 5001 and 5003 arrive unread.
        assertEquals(listOf(5001L to false, 5002L to true, 5003L to false), stored.map { it.id to it.isRead })
        // The emitted data equals the mapped stored rows, so the result carries the merged read
        // flags.
        assertEquals(repository.mapper.fromEntities(stored), result.data)
        // lastFetched lists the fetched ids in their order.
        assertEquals(listOf(5001L, 5002L, 5003L), repository.lastFetched.value.map { it.id })
    }

    /**
     * observeForever needs no lifecycle owner. The observer keeps the latest value, and once it is
     * past Loading the value is returned, with an error failing the test. The observer is never
     * removed.
     */
    private fun await(data: LiveData<Resource>): Resource {
        var last: Resource? = null
        data.observeForever { last = it }
        waitFor("the load") { last != null && last !is Resource.Loading }
        assertFalse(last is Resource.ErrorResource)
        return last!!
    }
}
