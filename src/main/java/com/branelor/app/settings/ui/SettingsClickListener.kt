/*
 * Turns a click on a settings row into one action, chosen by the SettingsOption given at
 * construction. The action is either navigation to a web view for the privacy policy, navigating
 * up, or one of three SelectionDialog setups. The dialog cases read the current lists from the
 * fragment's settingsViewModel LiveData at click time. They pack those lists with flags into the
 * dialog's arguments Bundle and attach a callback that receives the fragment. Because values are
 * read at click time, a dialog opened before the LiveData has emitted starts from empty or
 * placeholder data.
 */
package com.branelor.app.settings.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.main.menu.sections.SchoolItem
import com.branelor.app.selection.NoFilterSelection
import com.branelor.app.selection.NoMultiSelection
import com.branelor.app.selection.NoSingleSelection
import app.selection.SelectionDialog
import com.branelor.app.settings.viewmodel.DefaultSchoolSelectionCallback
import com.branelor.app.settings.viewmodel.OrganizationsSelectionCallback
import com.branelor.app.settings.viewmodel.PushGroupsSelectionCallback
import com.branelor.app.settings.viewmodel.push.PushGroupItem
import com.branelor.re1valley.R

/**
 * There is one instance per row, and the option is fixed, so a given listener always performs the
 * same action.
 */
internal class SettingsClickListener(
    private val settingsOption: SettingsOption,
    private val settingsFragment: SettingsFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (settingsOption) {
            /** opens the privacy policy page **/
            SettingsOption.PRIVACY_POLICY -> {
                // Passes the url and title as Bundle arguments to the web view destination, both
                // resolved from string resources at click time.
                settingsFragment.findNavController().also {
                    it.navigate(
                        R.id.action_settingsFragment_to_webViewActivity,
                        Bundle().apply {
                            putString("url", settingsFragment.resources.getString(R.string.privacy_policy_url))
                            putString("title", settingsFragment.resources.getString(R.string.privacy_policy_title))
                        }
                    )
                }
            }
            /** goes back to the previous section **/
            SettingsOption.GO_BACK -> {
                // Pops the back stack one level; the toolbar's navigation icon is wired to this
                // option.
                settingsFragment.findNavController().navigateUp()
            }
            SettingsOption.DEFAULT_SCHOOL -> {
                val fragmentManager = settingsFragment.parentFragmentManager
                val title = settingsFragment.resources.getString(R.string.settings_default_organization)
                // A null LiveData value, such as before the schools are loaded, gives an empty
                // array so putSerializable still receives a value.
                val items = settingsFragment.settingsViewModel.schools.value?.toTypedArray()
                    ?: arrayOf<SchoolItem>()
                // With no default school yet, a placeholder SchoolItem is used so the selected
                // array always holds exactly one element.
                val currentDefaultSchool = settingsFragment.settingsViewModel.currentDefaultSchool.value
                    ?: SchoolItem(0, "")
                val selectionCallback = DefaultSchoolSelectionCallback(
                    settingsFragment
                )
                val currentlySelectedItem = arrayOf(currentDefaultSchool)
                // Callbacks and the filter are set as properties on the instance while the data
                // goes through arguments; the no-op objects fill the unused callback slots.
                SelectionDialog<SchoolItem>().apply {
                    singleSelectionCallback = selectionCallback
                    multiSelectionCallback = NoMultiSelection
                    filterCallback = NoFilterSelection
                    arguments = Bundle().apply {
                        putString("title", title)
                        putSerializable("items", items)
                        putSerializable("selected_items", currentlySelectedItem)
                        // Single choice with one item required and no list headers, matching a
                        // single default school.
                        putBoolean("single_selection", true)
                        putBoolean("min_one_selected", true)
                        putBoolean("list_headers", false)
                    }
                }.show(fragmentManager, "javaClass")
            }
            SettingsOption.PUSH_NOTIFICATIONS -> {/** push notification option **/
                val fragmentManager = settingsFragment.parentFragmentManager
                val title = settingsFragment.resources.getString(R.string.settings_push_notifications)
                // Both arrays fall back to empty, so with nothing loaded the dialog opens with no
                // items and none selected.
                val items = settingsFragment.settingsViewModel.pushGroups.value?.toTypedArray()
                    ?: arrayOf<PushGroupItem>()
                val currentlySelectedItem = settingsFragment.settingsViewModel.selectedPushGroups.value?.toTypedArray()
                    ?: arrayOf<PushGroupItem>()
                val selectionCallback = PushGroupsSelectionCallback(
                    settingsFragment
                )
                SelectionDialog<PushGroupItem>().apply {
                    singleSelectionCallback = NoSingleSelection
                    multiSelectionCallback = selectionCallback
                    filterCallback = NoFilterSelection
                    arguments = Bundle().apply {
                        putString("title", title)
                        putSerializable("items", items)
                        putSerializable("selected_items", currentlySelectedItem)
                        // Multiple choice, zero selections allowed and list headers shown, unlike
                        // the two school dialogs.
                        putBoolean("single_selection", false)
                        putBoolean("min_one_selected", false)
                        putBoolean("list_headers", true)
                    }
                }.show(fragmentManager, "javaClass")
            }
            SettingsOption.MY_ORGANIZATIONS -> {
                val fragmentManager = settingsFragment.parentFragmentManager
                val title = settingsFragment.resources.getString(R.string.settings_my_organizations)
                val items = settingsFragment.settingsViewModel.schools.value?.toTypedArray()
                    ?: arrayOf<SchoolItem>()
                // All schools are offered as items, and the user's current organizations are
                // marked as selected.
                val currentlySelectedItem = settingsFragment.settingsViewModel.myOrganizations.value?.toTypedArray()
                    ?: arrayOf<SchoolItem>()
                val selectionCallback = OrganizationsSelectionCallback(
                    settingsFragment
                )
                SelectionDialog<SchoolItem>().apply {
                    singleSelectionCallback = NoSingleSelection
                    multiSelectionCallback = selectionCallback
                    filterCallback = NoFilterSelection
                    arguments = Bundle().apply {
                        putString("title", title)
                        putSerializable("items", items)
                        putSerializable("selected_items", currentlySelectedItem)
                        putBoolean("single_selection", false)
                        // Multiple choice, but at least one organization must stay selected.
                        putBoolean("min_one_selected", true)
                        putBoolean("list_headers", false)
                    }
                }.show(fragmentManager, "javaClass")
            }
        }
    }
}

/**
 * Which row a listener or observer serves; SettingsObserver acts only on DEFAULT_SCHOOL,
 * PUSH_NOTIFICATIONS and MY_ORGANIZATIONS and ignores the rest.
 */
internal enum class SettingsOption {
    PRIVACY_POLICY,
    GO_BACK,
    DEFAULT_SCHOOL,
    PUSH_NOTIFICATIONS,
    MY_ORGANIZATIONS
}
