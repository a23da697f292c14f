package app.staff.list

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import app.main.menu.sections.SchoolItem
import app.main.menu.sections.SectionEntry
import com.branelor.app.common.ui.base.BaseViewModel
import com.branelor.app.staff.provider.domain.models.StaffMember

/** State of the staff directory screen. */
class StaffViewModel : BaseViewModel() {
    @JvmField val schoolItem = MutableLiveData<SchoolItem>()
    @JvmField val sectionEntry = MutableLiveData<SectionEntry>()
    @JvmField val listStaff = MutableLiveData<PagedList<StaffMember>>()

    /** Loads the directory again (pull to refresh): the loaded pages are dropped and loaded anew. */
    fun refresh() {
        listStaff.value?.dataSource?.invalidate()
    }
}
