/*
 * Updates one row of the settings binding whenever the observed LiveData changes, choosing the row
 * by the SettingsOption given at construction; the value type T is unchecked and cast per option.
 */
package com.branelor.app.settings.ui

import androidx.lifecycle.Observer
import app.main.menu.sections.SchoolItem
import com.branelor.re1valley.R

internal class SettingsObserver<T>(
    private val observerFor: SettingsOption,
    private val settingsFragment: SettingsFragment
) : Observer<T> {
    override fun onChanged(t: T) {
        when (observerFor) {
            SettingsOption.DEFAULT_SCHOOL -> {
                with(settingsFragment.binding) {
                    // A null school sets null text on the name view, which a TextView shows as
                    // empty.
                    schoolNameView.text = (t as SchoolItem?)?.name
                }
            }
            SettingsOption.PUSH_NOTIFICATIONS -> {
                with(settingsFragment.binding) {
                    val updatedList = (t as List<*>)
                    // The list size both picks the plural form and fills the format argument, so
                    // in English a size of 1 picks the one form formatted with 1.
                    tvPushGroupsCount.text = settingsFragment.resources
                        .getQuantityString(
                            R.plurals.group_count,
                            updatedList.size,
                            updatedList.size
                        )
                }
            }
            SettingsOption.MY_ORGANIZATIONS -> {
                with(settingsFragment.binding) {
                    val updatedList = (t as List<*>)
                    tvMyOrganizationsCount.text = settingsFragment.resources
                        .getQuantityString(
                            R.plurals.school_count,
                            updatedList.size,
                            updatedList.size
                        )
                }
            }
            else -> {}
        }
    }
}
