package app.notifications.list

import androidx.lifecycle.MutableLiveData
import app.main.menu.sections.SchoolItem
import app.main.menu.sections.SectionEntry
import com.branelor.app.common.ui.base.BaseViewModel

/** State of the notifications screen. */
class NotificationsViewModel : BaseViewModel() {
    @JvmField val schoolData = MutableLiveData<SchoolItem>()
    @JvmField val sectionData = MutableLiveData<SectionEntry>()

    /** Called when the user pulls the list to refresh it. */
    fun refresh() {
    }
}
