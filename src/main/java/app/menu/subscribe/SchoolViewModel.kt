package app.menu.subscribe

import androidx.lifecycle.MutableLiveData
import app.main.menu.sections.SchoolItem
import com.branelor.app.common.ui.base.BaseViewModel

/** State of the schools menu and of the schools subscription list. */
class SchoolViewModel : BaseViewModel() {
    @JvmField val selectedSchoolId = MutableLiveData<Long>()
    @JvmField val schoolSelection = SchoolSelection(selectedSchoolId)

    /** Subscribes to [school] or ends the subscription (its box was tapped). */
    fun setSchoolChecked(school: SchoolItem?) {
    }

    /** Picks the school the app shows. */
    class SchoolSelection(private val selectedId: MutableLiveData<Long>) {
        fun select(id: Long) {
            selectedId.value = id
        }
    }
}
