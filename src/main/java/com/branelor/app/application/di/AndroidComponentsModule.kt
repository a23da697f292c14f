package com.branelor.app.application.di

import app.menu.subscribe.SchoolsMenuFragment
import app.menu.subscribe.SubscribeFragment
import app.sections.menu.SectionsMenuFragment
import com.branelor.app.application.auto_subscribe.AutoSubscribeWorker
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService
import com.branelor.app.dining.DiningFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.activity.WebViewActivity
import com.branelor.app.pages.PagesFragment
import com.branelor.app.settings.ui.SettingsFragment
import com.branelor.app.z_base.EmptyFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/** The activities, fragments, services and workers that are injected. */
@Module
abstract class AndroidComponentsModule {
    @ContributesAndroidInjector
    abstract fun autoSubscribeWorker(): AutoSubscribeWorker

    @ContributesAndroidInjector
    abstract fun messagingService(): BlackHatFirebaseMessagingService

    @ContributesAndroidInjector
    abstract fun mainActivity(): MainActivity

    @ContributesAndroidInjector
    abstract fun emptyFragment(): EmptyFragment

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
    abstract fun diningFragment(): DiningFragment

    @ContributesAndroidInjector
    abstract fun pagesFragment(): PagesFragment
}
