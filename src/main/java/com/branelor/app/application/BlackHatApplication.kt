/*
 * Sets up process-wide services when the app process starts: Firebase, analytics with a default
 * event parameter, and Crashlytics with a custom key. It then builds the Dagger component, which
 * fills in the injector dispatcher, and androidInjector hands that dispatcher to Android
 * components that inject themselves. WorkManager takes its configuration from
 * getWorkManagerConfiguration. An activity lifecycle hook attaches a fragment lifecycle callback
 * to each FragmentActivity as it is created.
 */
package com.branelor.app.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.work.Configuration
import com.branelor.app.application.di.DaggerApplicationComponent
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class BlackHatApplication : Application(), HasAndroidInjector, Configuration.Provider {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    /** WorkManager starts from this, since no library manifest registers its initializer here. */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()

        // Firebase is initialized first so that the analytics and Crashlytics instances fetched
        // below find a default app.
        FirebaseApp.initializeApp(this)

        FirebaseAnalytics.getInstance(this).run {
            setAnalyticsCollectionEnabled(true)
            val analyticsParams = Bundle().apply {
                putString("APP_SKU", "1010CO")
            }
            setDefaultEventParameters(analyticsParams)
        }

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        FirebaseCrashlytics.getInstance().setCustomKey("school_sku", "1010CO")

        // dispatchingAndroidInjector is unset until this line, so a call to androidInjector()
        // before it would throw UninitializedPropertyAccessException.
        DaggerApplicationComponent.builder().application(this).build().inject(this)

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is FragmentActivity) {
                    // Each activity gets its own callback instance, and passing true makes it
                    // recursive, so fragments in nested child fragment managers are reported too.
                    activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                        BlackHatFragmentLifecycleCallback(), true
                    )
                }
            }

            // Only activity creation is observed; the remaining callbacks are left empty.
            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

        })
    }
}
