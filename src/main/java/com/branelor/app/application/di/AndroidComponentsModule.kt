/*
 * A Dagger module in which each abstract method, through @ContributesAndroidInjector, generates a
 * subcomponent for its return type. It binds that subcomponent's factory into the injector map,
 * keyed by that class. The application's dispatching injector looks up the class of whatever it is
 * asked to inject in that map. So an activity, fragment, service or worker needs a method here
 * before anything calls inject on it. An unlisted class makes that inject call throw.
 */
package com.branelor.app.application.di

import app.menu.subscribe.SchoolsMenuFragment
import app.menu.subscribe.SubscribeFragment
import app.sections.menu.SectionsMenuFragment
import com.branelor.app.athletics.ui.AthleticsFragment
import com.branelor.app.application.auto_subscribe.AutoSubscribeWorker
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService
import com.branelor.app.dining.DiningFragment
import com.branelor.app.documents.ui.DocumentsBottomSheetDialog
import com.branelor.app.documents.ui.DocumentsDetailFragment
import com.branelor.app.documents.ui.DocumentsFragment
import com.branelor.app.events.ui.EventsFragment
import com.branelor.app.forms.ui.FormsFragment
import com.branelor.app.gallery.GalleryActivity
import com.branelor.app.home.combined.ui.ValsaLinFragment
import com.branelor.app.home.ui.HomeFragment
import com.branelor.app.live_feed.ui.LiveFeedFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.activity.WebViewActivity
import com.branelor.app.news.NewsFragment
import com.branelor.app.notifications.ui.NotificationsFragment
import com.branelor.app.pages.PagesFragment
import com.branelor.app.settings.ui.SettingsFragment
import com.branelor.app.staff.ui.details.StaffDetailBottomSheet
import com.branelor.app.staff.ui.list.StaffFragment
import com.branelor.app.z_base.EmptyFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/** The activities, fragments, services and workers that are injected. */
@Module
abstract class AndroidComponentsModule {
    /**
     * AutoSubscribeWorker requests its own injection in doWork through the application's
     * androidInjector. It therefore needs this entry, even though it is not an activity, fragment
     * or service.
     */
    @ContributesAndroidInjector
    abstract fun autoSubscribeWorker(): AutoSubscribeWorker

    /**
     * Services are not reached by the fragment lifecycle callback. The messaging service is
     * injected only through its own inject call, and that call finds its factory here.
     */
    @ContributesAndroidInjector
    abstract fun messagingService(): BlackHatFirebaseMessagingService

    @ContributesAndroidInjector
    abstract fun mainActivity(): MainActivity

    @ContributesAndroidInjector
    abstract fun emptyFragment(): EmptyFragment

    /**
     * BlackHatFragmentLifecycleCallback injects every attaching fragment that implements
     * Injectable, and BaseFragment2 subclasses implement it. Any such fragment without an entry
     * here makes that injection throw before its viewModelFactory is set.
     */
    @ContributesAndroidInjector
    abstract fun schoolsMenuFragment(): SchoolsMenuFragment

    @ContributesAndroidInjector
    abstract fun subscribeFragment(): SubscribeFragment

    @ContributesAndroidInjector
    abstract fun sectionsMenuFragment(): SectionsMenuFragment

    @ContributesAndroidInjector
    abstract fun webViewActivity(): WebViewActivity

    @ContributesAndroidInjector
    abstract fun settingsFragment(): SettingsFragment

    @ContributesAndroidInjector
    abstract fun liveFeedFragment(): LiveFeedFragment

    @ContributesAndroidInjector
    abstract fun documentsFragment(): DocumentsFragment

    @ContributesAndroidInjector
    abstract fun documentsDetailFragment(): DocumentsDetailFragment

    @ContributesAndroidInjector
    abstract fun documentsBottomSheetDialog(): DocumentsBottomSheetDialog

    @ContributesAndroidInjector
    abstract fun formsFragment(): FormsFragment

    @ContributesAndroidInjector
    abstract fun notificationsFragment(): NotificationsFragment

    @ContributesAndroidInjector
    abstract fun staffFragment(): StaffFragment

    @ContributesAndroidInjector
    abstract fun staffDetailBottomSheet(): StaffDetailBottomSheet

    @ContributesAndroidInjector
    abstract fun eventsFragment(): EventsFragment

    @ContributesAndroidInjector
    abstract fun athleticsFragment(): AthleticsFragment

    @ContributesAndroidInjector
    abstract fun newsFragment(): NewsFragment

    @ContributesAndroidInjector
    abstract fun galleryActivity(): GalleryActivity

    @ContributesAndroidInjector
    abstract fun diningFragment(): DiningFragment

    @ContributesAndroidInjector
    abstract fun pagesFragment(): PagesFragment

    @ContributesAndroidInjector
    abstract fun homeFragment(): HomeFragment

    /**
     * To add a screen, add a method whose return type is the screen's class. The method name plays
     * no part in the lookup, which goes by class.
     */
    @ContributesAndroidInjector
    abstract fun valsaLinFragment(): ValsaLinFragment
}
