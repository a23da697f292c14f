/*
 * Binds the settings screen by wiring each row and the toolbar to a SettingsClickListener. It
 * routes the view model's LiveData into SettingsObservers that refresh row texts, and it shows a
 * one-time onboarding dialog. setupObservers and bindViewModel override BaseFragment2 hooks. Every
 * observation is tied to viewLifecycleOwner, so it stops when the view is destroyed.
 */
package com.branelor.app.settings.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import app.ui.binding2.SettingsFragmentBinding
import app.common.ui.OnboardingDialogFragment
import com.branelor.app.common.ui.base.BaseFragment2
import com.branelor.app.common.ui.base.BaseViewModel
import com.branelor.app.settings.viewmodel.SettingsViewModel
import com.branelor.re1valley.R

/**
 * Settings screen; rows delegate their clicks to SettingsClickListener and their LiveData updates
 * to SettingsObserver, each keyed by a SettingsOption.
 */
class SettingsFragment : BaseFragment2<SettingsFragmentBinding>() {

    /**
     * Created through the base class's viewModelFactory and scoped to this fragment;
     * SettingsClickListener reads its LiveData when opening dialogs.
     */
    val settingsViewModel by viewModels<SettingsViewModel> { viewModelFactory }

    override fun getViewModel(): BaseViewModel {
        return settingsViewModel
    }

    override fun setupObservers() {
        // While settings are updating, the two school rows stop taking clicks; the push groups row
        // stays clickable.
        settingsViewModel.isSettingsUpdating.observe(viewLifecycleOwner) { isSettingsUpdating ->
            binding.cvMyOrganizations.isClickable = !isSettingsUpdating
            binding.cvDefaultSchool.isClickable = !isSettingsUpdating

            // The onboarding dialog shows on each emission until its callback stores the
            // configure_settings_seen flag; its message depends on whether settings are updating
            // at that moment.
            if (!settingsViewModel.preferences.sharedPreferences.getBoolean("configure_settings_seen", false)) {
                OnboardingDialogFragment.show(
                    parentFragmentManager,
                    R.string.configure_settings,
                    if (isSettingsUpdating) R.string.opt_in_to_push_notification_groups
                    else R.string.update_your_default_school_multi_org
                ) {
                    settingsViewModel.preferences.sharedPreferences.edit()
                        .putBoolean("configure_settings_seen", true).apply()
                }
            }
        }
        binding.toolbar.setNavigationOnClickListener(SettingsClickListener(SettingsOption.GO_BACK, this))
        settingsViewModel.currentDefaultSchool.observe(
            viewLifecycleOwner, SettingsObserver(SettingsOption.DEFAULT_SCHOOL, this)
        )
        // An empty observer keeps this LiveData active, so pushGroups can hold a value when the
        // push dialog reads it.
        settingsViewModel.pushGroups.observe(viewLifecycleOwner) { }
        settingsViewModel.selectedPushGroups.observe(
            viewLifecycleOwner, SettingsObserver(SettingsOption.PUSH_NOTIFICATIONS, this)
        )
        settingsViewModel.myOrganizations.observe(
            viewLifecycleOwner, SettingsObserver(SettingsOption.MY_ORGANIZATIONS, this)
        )
        binding.cvDefaultSchool.setOnClickListener(
            SettingsClickListener(
                SettingsOption.DEFAULT_SCHOOL,
                this
            )
        )
        binding.cvPushNotificationGroups.setOnClickListener(
            SettingsClickListener(
                SettingsOption.PUSH_NOTIFICATIONS,
                this
            )
        )
        binding.cvMyOrganizations.setOnClickListener(
            SettingsClickListener(
                SettingsOption.MY_ORGANIZATIONS,
                this
            )
        )
        binding.privacyPolicyContainer.setOnClickListener(
            SettingsClickListener(
                SettingsOption.PRIVACY_POLICY,
                this
            )
        )

        // These empty observers likewise only keep updateEvents and the repository's change flow
        // active; asLiveData collects the flow only while it is observed.
        settingsViewModel.updateEvents.observe(viewLifecycleOwner) { }

        settingsViewModel.settingsRepository.changes.asLiveData().observe(viewLifecycleOwner) { }
    }

    override fun getLayoutId(): Int {
        return R.layout.settings_fragment
    }

    override fun bindViewModel() {
        binding.viewModel = settingsViewModel
        binding.appVersion = "2.1.0"
    }
}
