package com.branelor.app.settings.viewmodel

import app.main.menu.sections.SchoolItem
import com.branelor.app.settings.ui.SettingsFragment
import com.branelor.app.settings.viewmodel.push.PushGroupItem

/** The school picked as default in the selection dialog. */
class DefaultSchoolSelectionCallback(private val fragment: SettingsFragment) : (SchoolItem) -> Unit {
    /**
     * The view model is read from the fragment at each pick, not held by the callback.
     */
    override fun invoke(school: SchoolItem) = fragment.settingsViewModel.setDefaultSchool(school)
}

/** The schools the user keeps, picked in the selection dialog. */
class OrganizationsSelectionCallback(private val fragment: SettingsFragment) : (List<SchoolItem>) -> Unit {
    /**
     * The whole picked list is passed in one call, not school by school.
     */
    override fun invoke(schools: List<SchoolItem>) = fragment.settingsViewModel.setMyOrganizations(schools)
}

/** The push groups picked in the selection dialog. */
class PushGroupsSelectionCallback(private val fragment: SettingsFragment) : (List<PushGroupItem>) -> Unit {
    /**
     * The groups go to the server. Whether they arrived comes back through updateEvents.
     */
    override fun invoke(groups: List<PushGroupItem>) = fragment.settingsViewModel.setPushGroups(groups)
}
