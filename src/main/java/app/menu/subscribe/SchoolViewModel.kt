package app.menu.subscribe

import androidx.lifecycle.MutableLiveData
import app.main.menu.sections.SchoolItem
import com.branelor.app.common.ui.base.BaseViewModel

/** State of the schools menu and of the schools subscription list. */
class SchoolViewModel : BaseViewModel() {
    @JvmField val selectedSchoolId = MutableLiveData<Long>()
    @JvmField val schoolSelection = SchoolSelection(selectedSchoolId)

    /** Called when the user taps the box of [school] in the subscription list. */
    fun setSchoolChecked(school: SchoolItem?) {
    }

    /** Picks the school the app shows. */
    class SchoolSelection(private val selectedId: MutableLiveData<Long>) {
        fun select(id: Long) {
            selectedId.value = id
        }
    }
}
