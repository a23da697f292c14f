/*
 * The settings screen's state is derived from two sources: the school selection gives the schools
 * and the default school, and the settings repository gives the push groups this device is
 * subscribed to. The push groups offered follow the default school, and the selected ones are
 * those offered whose id is subscribed. Writes go through setDefaultSchool, setMyOrganizations and
 * setPushGroups, and setPushGroups reports its outcome through isSettingsUpdating and
 * updateEvents.
 */
package com.branelor.app.settings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.common.preferences.Preferences
import app.common.ui.SingleLiveEvent
import app.main.menu.sections.SchoolItem
import app.menu.subscribe.SchoolSelection
import com.branelor.app.common.ui.base.BaseViewModel
import com.branelor.app.settings.viewmodel.push.PushGroupItem
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The settings screen: default school, the user's schools and the push groups of the default school. */
class SettingsViewModel @Inject constructor(
    val preferences: Preferences,
    val settingsRepository: SettingsRepository,
    private val schoolSelection: SchoolSelection
) : BaseViewModel() {

    val schools: LiveData<List<SchoolItem>> = schoolSelection.schools

    /**
     * Recomputed on each emission of schools, keeping only the checked entries in their order.
     */
    val myOrganizations: LiveData<List<SchoolItem>> = schools.map { list -> list.filter { it.isChecked } }

    val currentDefaultSchool: LiveData<SchoolItem?> = schoolSelection.currentSchoolItem

    /** The default school, as the layout shows it. */
    @JvmField
    val schoolLiveData: LiveData<SchoolItem?> = currentDefaultSchool

    /**
     * Each new default school starts a fresh liveData block and drops the previous one's output,
     * so a slow load for an earlier school is not shown. A null school gives an empty list.
     */
    val pushGroups: LiveData<List<PushGroupItem>> = currentDefaultSchool.switchMap { school ->
        liveData { emit(school?.let { settingsRepository.pushGroups(it.id) }.orEmpty()) }
    }

    val selectedPushGroups: LiveData<List<PushGroupItem>> = MediatorLiveData<List<PushGroupItem>>().apply {
        // One lambda serves both sources and ignores the value it is handed, reading both current
        // values instead, so the result is right whichever side changed. For example, groups 1, 2
        // and 3 with subscribed ids [2, 5] give [2].
        val update = { _: Any? ->
            val ids = settingsRepository.subscribedPushGroups.value.orEmpty()
            value = pushGroups.value.orEmpty().filter { it.id in ids }
        }
        addSource(pushGroups, update)
        addSource(settingsRepository.subscribedPushGroups, update)
    }

    /** True while chosen push groups are being sent to the server. */
    val isSettingsUpdating = MutableLiveData(false)

    /** Whether each sending of push groups reached the server. */
    val updateEvents = SingleLiveEvent<Boolean>()

    fun setDefaultSchool(school: SchoolItem) = schoolSelection.makeCurrent(school.id)

    fun setMyOrganizations(schools: List<SchoolItem>) {
        // keepSchools suspends, so it runs in viewModelScope and stops if the view model is
        // cleared.
        viewModelScope.launch { schoolSelection.keepSchools(schools.map { it.id }) }
    }

    fun setPushGroups(groups: List<PushGroupItem>) {
        // Set before launch, so the flag is already true when the caller returns.
        isSettingsUpdating.value = true
        viewModelScope.launch {
            // A server refusal and a thrown exception both publish false, so the flag below is
            // still reset.
            updateEvents.publishValue(runCatching { settingsRepository.subscribe(groups) }.getOrDefault(false))
            isSettingsUpdating.value = false
        }
    }
}
