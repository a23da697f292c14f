package app.valsalin.ui

import androidx.lifecycle.MutableLiveData
import app.main.menu.sections.SchoolItem
import com.branelor.app.common.ui.base.BaseViewModel

/** State of the combined feed screen. */
class ValsaLinViewModel : BaseViewModel() {
    @JvmField val school = MutableLiveData<SchoolItem>()

    /** Called when the user pulls the list to refresh it. */
    fun refresh() {
    }
}
