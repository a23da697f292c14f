/*
 * Robolectric tests cover how the main activity starts and routes the user. They check the schools
 * menu on first launch, choosing a school and a section, the subscribe dialog, the welcome-back
 * dialog and push-group subscription on a later launch, back handling, sign-out, and the messaging
 * service's notification and token handling. Server-side effects are checked by waiting until the
 * server's record for DEVICE_ID holds the expected field. Tests for a later launch first run and
 * destroy one activity, then launch a second that sees the state the first left behind. tearDown
 * stops the server and clears any WorkManager delegate a test installed.
 */
package com.branelor.app.main.activity

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.SynchronousExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.DEVICE_ID
import app.common.ui.OnboardingDialogFragment
import app.launchMainActivity
import app.menu.subscribe.SchoolsMenuFragment
import app.openSection
import app.menu.subscribe.SubscribeFragment
import app.overlay
import app.rows
import app.sections.menu.SectionsMenuFragment
import app.startServer
import app.texts
import app.waitFor
import com.branelor.app.application.auto_subscribe.AutoSubscribeWorker
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService
import com.branelor.app.news.NewsFragment
import com.branelor.re1valley.R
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

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * Application context, used to reach WorkManager and the NotificationManager.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = startServer()

    @After
    fun tearDown() {
        server.stop()
        // Clears the synchronous WorkManager delegate so it does not carry into the next test.
        WorkManagerImpl.setDelegate(null)
    }

    private fun schoolsMenu(activity: MainActivity): RecyclerView {
        // The schools menu is shown as an overlay fragment. Tests then click its rows by position,
        // 0 being the first school.
        waitFor("the schools menu") { activity.overlay() is SchoolsMenuFragment }
        val list = (activity.overlay() as SchoolsMenuFragment).binding.rvSchoolsMenuFragment
        waitFor("the schools") {
            list.rows() == listOf("Riverside District Office", "Riverside High School", "Oak Park Elementary")
        }
        return list
    }

    private fun sectionsMenu(activity: MainActivity): RecyclerView {
        waitFor("the sections menu") { activity.overlay() is SectionsMenuFragment }
        val list = (activity.overlay() as SectionsMenuFragment).binding.rvSectionsMenuFragment
        // A row counts as ready only when it shows text, since rows are bound after they are laid
        // out.
        waitFor("the sections") { list.childCount > 0 && list.rows().none { it.isEmpty() } }
        return list
    }

    @Test
    fun firstLaunchShowsTheSchoolsMenu() {
        val controller = launchMainActivity()
        val activity = controller.get()
        schoolsMenu(activity)
        // The view model marks this launch as the first one.
        assertEquals(true, activity.viewModel.isFromFirstLaunch.value)
        // The tap hint loops while the menu is in front, stops while the app is paused and comes back.
        val hint = (activity.overlay() as SchoolsMenuFragment).binding.tvOnboardingTap
        waitFor("the hint") { hint.visibility == View.VISIBLE }
        controller.pause()
        // No wait follows pause(), so the hint must be hidden during the pause callback itself.
        assertEquals(View.GONE, hint.visibility)
        controller.resume()
        assertEquals(View.VISIBLE, hint.visibility)
    }

    @Test
    fun pickingASchoolMakesItCurrentAndListsItsSections() {
        val activity = launchMainActivity().get()
        // Child 2 is the third school.
        schoolsMenu(activity).getChildAt(2).performClick()

        val sections = sectionsMenu(activity)
        // getLong returns the default 0 when the key is absent, so a match on 103 shows the pick
        // was written to preferences.
        assertEquals(103L, activity.viewModel.dataManager.sharedPreferences.getLong("current_school_id", 0))
        // The third school has four sections, of which settings is not listed.
        waitFor("the third school's sections") { sections.rows() == listOf("News", "Events", "Live Feed") }
    }

    @Test
    fun tappingASectionOpensIt() {
        val activity = launchMainActivity().get()
        schoolsMenu(activity).getChildAt(0).performClick()
        val sections = sectionsMenu(activity)
        // Row 1 is News, the row tapped next.
        assertEquals("News", sections.rows()[1])

        sections.getChildAt(1).performClick()
        // The tap must navigate to newsFragment and close the overlay.
        waitFor("the news section") { activity.navController.currentDestination?.id == R.id.newsFragment }
        assertNull(activity.overlay())
        // Worked example: the expected id is 101 × 100 + 1 = 10101.
        assertEquals(101L * 100 + 1, activity.viewModel.openFragmentInCurrentSchool.value?.id)
    }

    @Test
    fun subscribeDialogSubscribesACheckedSchool() {
        val activity = launchMainActivity().get()
        schoolsMenu(activity)
        val menu = activity.overlay() as SchoolsMenuFragment
        menu.binding.subscribeButton.performClick()
        waitFor("the subscribe dialog") { menu.childFragmentManager.fragments.any { it is SubscribeFragment } }
        val dialog = menu.childFragmentManager.fragments.first { it is SubscribeFragment } as SubscribeFragment
        // Tapping subscribe also records that the button was tapped, before any school is checked.
        assertTrue(activity.viewModel.dataManager.getBoolean("subscribe_to_schools_button_tapped", false))

        val list = dialog.binding.subscribeElements
        waitFor("the schools to check") { list.rows() == listOf("Riverside District Office", "Riverside High School", "Oak Park Elementary") }
        list.getChildAt(2).performClick()
        waitFor("the subscription on the server") {
            // The organizations field is compared as its JSON text, so ids, order and the absence
            // of spaces must match exactly.
            server.device(DEVICE_ID).get("organizations")?.toString() == "[101,103]"
        }
    }

    @Test
    fun laterLaunchWelcomesBackAndSubscribesToTheFirstSchoolsPushGroups() {
        // The first launch runs until the schools menu shows and is then fully torn down, so the
        // next launch counts as a later one.
        launchMainActivity().apply { schoolsMenu(get()) }.pause().stop().destroy()
        // Both executors are synchronous, so the work is run on the calling thread rather than on
        // a background pool.
        val config = Configuration.Builder().setExecutor(SynchronousExecutor()).setTaskExecutor(SynchronousExecutor()).build()
        // The delegate is installed before the second launch, so work enqueued during that launch
        // uses it.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor), true))

        val activity = launchMainActivity().get()
        waitFor("the welcome back dialog") {
            activity.supportFragmentManager.fragments.any { it is OnboardingDialogFragment }
        }
        val welcome = activity.supportFragmentManager.fragments.first { it is OnboardingDialogFragment } as OnboardingDialogFragment
        assertTrue(texts(welcome.requireView()).contains("Welcome back"))
        // The dialog covers the screen: its button is laid out whole inside it.
        val gotIt = welcome.requireView().findViewById<android.view.View>(R.id.b_got_it)
        val shown = android.graphics.Rect()
        waitFor("the button laid out") { gotIt.height > 0 }
        // getGlobalVisibleRect is true only if part of the button is visible. A visible height
        // equal to its full height means none of it is clipped.
        assertTrue(gotIt.getGlobalVisibleRect(shown) && shown.height() == gotIt.height)
        // Matching decor widths show the dialog spans the activity's full width.
        assertEquals(activity.window.decorView.width, welcome.dialog!!.window!!.decorView.width)

        waitFor("the push groups on the server") {
            server.device(DEVICE_ID).get("push-groups")?.toString() == "[1011,1012]"
        }
        waitFor("the work to end") {
            // all() is also true when no work carries the tag. The preference check below confirms
            // the work finished.
            WorkManager.getInstance(app).getWorkInfosByTag(AutoSubscribeWorker::class.java.name).get().all { it.state == WorkInfo.State.SUCCEEDED }
        }
        assertTrue(activity.viewModel.dataManager.getBoolean("subscribed_to_first_org_push_groups", false))

        // Got it closes the dialog, brings up the schools menu and records that the welcome back
        // was seen.
        welcome.requireView().findViewById<android.view.View>(R.id.b_got_it).performClick()
        waitFor("the schools menu") { activity.overlay() is SchoolsMenuFragment }
        assertTrue(activity.viewModel.dataManager.getBoolean("welcome_back_seen", false))
    }

    @Test
    fun aLaterLaunchOpensTheSectionThatWasOpenBefore() {
        // The first launch opens News before being torn down.
        launchMainActivity().apply { get().openSection<NewsFragment>("Riverside District Office", "News") }.pause().stop().destroy()

        val activity = launchMainActivity().get()
        waitFor("the welcome back dialog") { activity.supportFragmentManager.fragments.any { it is OnboardingDialogFragment } }
        // The welcome-back dialog covers this later launch and is dismissed before the section is
        // reached again.
        activity.supportFragmentManager.fragments.first { it is OnboardingDialogFragment }.requireView()
            .findViewById<android.view.View>(R.id.b_got_it).performClick()
        activity.openSection<NewsFragment>("Riverside District Office", "News")
        assertEquals(R.id.newsFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun backClosesTheOverlayBeforeLeavingTheScreen() {
        val controller = launchMainActivity()
        val activity = controller.get()
        schoolsMenu(activity).getChildAt(0).performClick()
        sectionsMenu(activity)

        // The first back press only closes the sections overlay, and the activity must stay open.
        activity.onBackPressed()
        waitFor("the overlay to close") { activity.overlay() == null }
        assertFalse(activity.isFinishing)
        // At the root of a school with a home section, back opens home instead of leaving.
        activity.onBackPressed()
        waitFor("home") { activity.navController.currentDestination?.id == R.id.homeFragment }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun signOutSendsTheDeviceIdToTheServer() {
        val activity = launchMainActivity().get()
        // Publishing to onSchoolSignOut starts sign-out. The wait then checks the sku field the
        // server stored for the device.
        activity.viewModel.onSchoolSignOut.publishValue(Any())
        waitFor("the sku on the server") { server.device(DEVICE_ID).get("sku")?.asString == "1010CO" }
    }

    @Test
    fun pushMessagePostsANotificationThatOpensTheMainActivity() {
        // create() runs the service's onCreate before any intent is handed to it.
        val service = Robolectric.buildService(BlackHatFirebaseMessagingService::class.java).create().get()
        // handleIntent with the RECEIVE action is how FirebaseMessagingService receives a message,
        // and the extras form its payload.
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("message", "School closed tomorrow").putExtra("secondary_organization_id", "102"))

        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .allNotifications.single()
        assertEquals("School closed tomorrow", shadowOf(notification).contentText)
        // The content intent is a PendingIntent, and Robolectric's shadow exposes the intent it
        // wraps.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component?.className)
        // The string 102 from the payload arrives as a Long extra.
        assertEquals(102L, opens.getSerializableExtra("open_notifications_section"))
    }

    @Test
    fun newPushTokenReachesTheServer() {
        val service = Robolectric.buildService(BlackHatFirebaseMessagingService::class.java).create().get()
        // The NEW_TOKEN action hands the token to the service's token callback, and the device
        // record on the server then holds it.
        service.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"))
        waitFor("the token on the server") { server.device(DEVICE_ID).get("token")?.asString == "token-1" }
    }
}
