package app.menu.subscribe

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.common.preferences.Preferences
import app.main.menu.sections.SchoolItem
import com.branelor.app.common.ui.base.BaseViewModel
import javax.inject.Inject

/** The schools menu and the subscribe dialog: every school, the user's ones checked, the current one marked. */
class SchoolViewModel @Inject constructor(
    val preferences: Preferences,
    val schoolSelection: SchoolSelection
) : BaseViewModel() {

    val schools: LiveData<List<SchoolItem>> = schoolSelection.organizations.map { list ->
        list.map { SchoolItem(it.id, it.name, it.imageUrl, it.selected) }
    }

    /** The hint to subscribe shows once there are schools to pick from. */
    val isOnboardingEnabled: LiveData<Boolean> = schools.map { it.isNotEmpty() }

    val selectedSchoolId: LiveData<Long> = schoolSelection.selectedSchoolId

    /** Checks an unchecked school and unchecks a checked one. */
    suspend fun toggleChecked(school: SchoolItem) {
        schoolSelection.setChecked(school.id, !school.isChecked)
    }
}
