package app.main.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.common.preferences.Preferences
import app.common.ui.SingleLiveEvent
import app.main.menu.sections.ContentKind
import app.main.menu.sections.SectionEntry
import app.menu.subscribe.SchoolSelection
import app.sections.menu.SectionsRepository
import com.branelor.app.application.repository.SchoolApplicationRepository
import com.branelor.app.common.ui.base.BaseViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The state of the main screen: which overlay is in front and which section of the school opens. */
class MainActivityViewModel @Inject constructor(
    val dataManager: Preferences,
    val uuidRepository: SchoolApplicationRepository,
    schoolSelection: SchoolSelection,
    private val sectionsRepository: SectionsRepository
) : BaseViewModel() {

    /**
     * False until the sections arrive; Eagerly collects at once, so the value stays current even
     * with no collector.
     */
    val hasHome: StateFlow<Boolean> = sectionsRepository.sections.asFlow()
        .map { sections -> sections.any { it.kind == ContentKind.HOME } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * The organization a tapped push message names; 0 when none is pending.
     */
    var notificationsOrganizationId: Long = 0L

    /** True on the very first launch of the app only. */
    val isFirstLaunch: LiveData<Boolean> =
        MutableLiveData(!dataManager.getBoolean(LAUNCHED_BEFORE, false)).also { dataManager.putBoolean(LAUNCHED_BEFORE, true) }

    val isFromFirstLaunch = MutableLiveData(false)

    val showMessageToast: LiveData<String> = schoolSelection.errors

    val openFragmentInCurrentSchool: LiveData<SectionEntry> = sectionsRepository.openedSection

    val onSchoolSignOut = SingleLiveEvent<Any>()

    /** The user picked a school (or asked for the sections of his school): its sections are shown. */
    val onUserSignIn: SingleLiveEvent<Long> = schoolSelection.schoolChosen

    /** The schools menu is to be shown. */
    val onSchoolSelected = SingleLiveEvent<Any>()

    val onOpenSettings = SingleLiveEvent<Any>()

    /**
     * Id of the post or event the next opened list scrolls to.
     */
    val idToScroll = MutableLiveData<Long>()

    val showBottomNav = MutableLiveData<Boolean>()

    /** Whether pulling to refresh is on; a screen turns it off while it loads. */
    val refreshEnabled = MutableLiveData(true)

    /** Whether a screen's content is still loading (no spinner shows it). */
    val loading = MutableLiveData(false)

    /**
     * Once the organizations are loaded, opens the notifications section of the one a push message's tap
     * named (notificationsOrganizationId), made the current school; an id no organization has opens nothing.
     */
    val openCurrentNotifications: LiveData<Unit?> = schoolSelection.organizations.map { organizations ->
        organizations.firstOrNull { it.id == notificationsOrganizationId }?.let {
            // Made current before the kind is picked, so the notifications opened are that
            // school's.
            schoolSelection.makeCurrent(it.id)
            sectionsRepository.selectKind(ContentKind.NOTIFICATIONS)
            // Cleared so the next organizations update does not open the notifications again.
            notificationsOrganizationId = 0L
        }
    }

    /**
     * Tag of the fragment in front; empty until one is set.
     */
    private val mutableFragmentInFront = MutableLiveData("")
    val fragmentInFront: LiveData<String> = mutableFragmentInFront

    /** The sections menu's settings button: the menu steps back out to the settings screen. */
    val menuBackEvent = SingleLiveEvent<Any>()
    /**
     * Kept in a field so onCleared removes the very observer added in init; observeForever has no
     * lifecycle to end it.
     */
    private val menuBack = Observer<Any> { onOpenSettings.publishValue(it) }

    init {
        menuBackEvent.observeForever(menuBack)
        // A new main activity has no section open, whatever one that is gone had open.
        sectionsRepository.selectedSection.value = SectionEntry(0, "", ContentKind.DEFAULT, 0)
        // false: stored schools are used when there are any, and the server is asked only when
        // none are stored.
        schoolSelection.load(false)
    }

    fun setHomeAsCurrentFragment() = sectionsRepository.selectKind(ContentKind.HOME)

    fun setValsaLinAsCurrentFragment() = sectionsRepository.selectKind(ContentKind.COMBINED_FEED)

    /** Opens the current school's section of this kind. */
    fun selectKind(kind: ContentKind) = sectionsRepository.selectKind(kind)

    fun stopLoading() {
        loading.value = false
    }

    fun setFragmentInFront(tag: String) {
        mutableFragmentInFront.value = tag
    }

    /** Tells the server this device signed out of the school. */
    fun phoneUuid(uuid: String) {
        // runCatching drops any failure, so a failed call shows nothing and does not crash.
        viewModelScope.launch { runCatching { PhoneUuidUpdater(this@MainActivityViewModel, uuid)() } }
    }

    override fun onCleared() {
        // The observer reads onOpenSettings, so without this the forever-observed event would keep
        // this ViewModel alive.
        menuBackEvent.removeObserver(menuBack)
    }

    companion object {
        private const val LAUNCHED_BEFORE = "launched_before"
    }
}
