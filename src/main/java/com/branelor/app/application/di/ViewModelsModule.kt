package com.branelor.app.application.di

import androidx.lifecycle.ViewModel
import app.dining.DiningViewModel
import app.main.phone.MainActivityViewModel
import app.menu.subscribe.SchoolViewModel
import app.sections.menu.SectionsViewModel
import com.branelor.app.pages.PagesViewModel
import com.branelor.app.settings.viewmodel.SettingsViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/** The view models the factory makes. */
@Module
abstract class ViewModelsModule {
    @Binds
    @IntoMap
    @ViewModelKey(MainActivityViewModel::class)
    abstract fun mainActivityViewModel(viewModel: MainActivityViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SchoolViewModel::class)
    abstract fun schoolViewModel(viewModel: SchoolViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SectionsViewModel::class)
    abstract fun sectionsViewModel(viewModel: SectionsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SettingsViewModel::class)
    abstract fun settingsViewModel(viewModel: SettingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DiningViewModel::class)
    abstract fun diningViewModel(viewModel: DiningViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PagesViewModel::class)
    abstract fun pagesViewModel(viewModel: PagesViewModel): ViewModel
}
