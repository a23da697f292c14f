/*
 * The app's root Dagger component, holding singleton scope across the five listed modules. Its
 * builder must receive the Application before build(), because AppModule and
 * SchoolApplicationRepository depend on it.
 */
package com.branelor.app.application.di

import android.app.Application
import com.branelor.app.application.BlackHatApplication
import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

@Singleton
@Component(modules = [AndroidSupportInjectionModule::class, AppModule::class, ViewModelModule::class, ViewModelsModule::class, AndroidComponentsModule::class])
interface ApplicationComponent {
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): ApplicationComponent
    }

    fun inject(app: BlackHatApplication)
}
