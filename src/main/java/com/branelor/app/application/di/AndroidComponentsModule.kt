package com.branelor.app.application.di

import com.branelor.app.application.auto_subscribe.AutoSubscribeWorker
import dagger.Module
import dagger.android.ContributesAndroidInjector

/** The activities, fragments, services and workers that are injected. */
@Module
abstract class AndroidComponentsModule {
    @ContributesAndroidInjector
    abstract fun autoSubscribeWorker(): AutoSubscribeWorker
}
