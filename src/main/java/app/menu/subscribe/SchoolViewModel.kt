package app.menu.subscribe

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.common.preferences.Preferences
import app.main.menu.sections.SchoolItem
import com.branelor.app.common.ui.base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The schools menu and the subscribe dialog: every school, the user's ones checked, the current one marked. */
class SchoolViewModel @Inject constructor(
    val preferences: Preferences,
    @JvmField val schoolSelection: SchoolSelection
) : BaseViewModel() {

    val schools: LiveData<List<SchoolItem>> = schoolSelection.schools

    /** The hint to subscribe shows once there are schools to pick from. */
    val isOnboardingEnabled: LiveData<Boolean> = schools.map { it.isNotEmpty() }

    @JvmField val selectedSchoolId: LiveData<Long> = schoolSelection.selectedSchoolId

    /** The user tapped the box of [school]: an unchecked school is checked, a checked one unchecked. */
    fun setSchoolChecked(school: SchoolItem?) {
        // A null school changes nothing.
        school ?: return
        val kept = schools.value.orEmpty().filter { it.isChecked }.map { it.id }
        // The whole new set is sent, not the change: with kept [1, 3], tapping checked 3 sends [1]
        // and tapping 5 sends [1, 3, 5].
        viewModelScope.launch { schoolSelection.keepSchools(if (school.isChecked) kept - school.id else kept + school.id) }
    }
}
