package com.branelor.app.settings.viewmodel

import androidx.lifecycle.MutableLiveData
import app.main.menu.sections.SchoolItem
import com.branelor.app.common.ui.base.BaseViewModel

/** State of the settings screen. */
class SettingsViewModel : BaseViewModel() {
    /** The default school. */
    @JvmField val schoolLiveData = MutableLiveData<SchoolItem>()
}
