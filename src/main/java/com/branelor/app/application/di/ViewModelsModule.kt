/*
 * Fills ViewModelFactory's map: each @Binds @IntoMap method adds one entry. The entry's key is the
 * class named in @ViewModelKey, and its value is a provider of the parameter's type, built by
 * Dagger through that type's @Inject constructor. Because the bindings are unscoped, each factory
 * call makes a new instance, which ViewModelProvider then keeps per owner.
 */
package com.branelor.app.application.di

import androidx.lifecycle.ViewModel
import app.athletics.list.AthleticScoreViewModel
import app.core.main.news.NewsViewModel
import app.dining.DiningViewModel
import app.documents.list.DocumentsViewModel
import app.events.ui.EventsViewModel
import app.forms.fields.FormsViewModel
import app.home.feed.HomeFeedViewModel
import app.home.livefeed.LiveFeedViewModel
import app.main.phone.MainActivityViewModel
import app.menu.subscribe.SchoolViewModel
import app.notifications.list.NotificationsViewModel
import app.sections.menu.SectionsViewModel
import app.staff.list.StaffViewModel
import app.valsalin.ui.ValsaLinViewModel
import com.branelor.app.pages.PagesViewModel
import com.branelor.app.settings.viewmodel.SettingsViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/** The view models the factory makes. */
@Module
abstract class ViewModelsModule {
    /**
     * The key and the parameter type should name the same class. A mismatch still compiles,
     * because the cast in ViewModelFactory.create is unchecked, but the caller then receives
     * another class's instance and fails where it uses it.
     */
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
    @ViewModelKey(LiveFeedViewModel::class)
    abstract fun liveFeedViewModel(viewModel: LiveFeedViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DocumentsViewModel::class)
    abstract fun documentsViewModel(viewModel: DocumentsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FormsViewModel::class)
    abstract fun formsViewModel(viewModel: FormsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NotificationsViewModel::class)
    abstract fun notificationsViewModel(viewModel: NotificationsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(StaffViewModel::class)
    abstract fun staffViewModel(viewModel: StaffViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EventsViewModel::class)
    abstract fun eventsViewModel(viewModel: EventsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AthleticScoreViewModel::class)
    abstract fun athleticScoreViewModel(viewModel: AthleticScoreViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NewsViewModel::class)
    abstract fun newsViewModel(viewModel: NewsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DiningViewModel::class)
    abstract fun diningViewModel(viewModel: DiningViewModel): ViewModel

    /**
     * PagesViewModel also takes SectionsRepository, so this entry compiles only if Dagger can
     * build that repository as well.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PagesViewModel::class)
    abstract fun pagesViewModel(viewModel: PagesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HomeFeedViewModel::class)
    abstract fun homeFeedViewModel(viewModel: HomeFeedViewModel): ViewModel

    /**
     * ValsaLinViewModel is built from ContentApi, provided by AppModule, and SchoolSelection. A
     * request for ValsaLinViewModel::class.java, as made by the filter listeners, finds this
     * entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ValsaLinViewModel::class)
    abstract fun valsaLinViewModel(viewModel: ValsaLinViewModel): ViewModel
}
