package app.documents.list

import androidx.lifecycle.MutableLiveData
import app.main.menu.sections.SchoolItem
import app.main.menu.sections.SectionEntry
import com.branelor.app.common.ui.base.BaseViewModel

/** State of the documents screen. */
class DocumentsViewModel : BaseViewModel() {
    @JvmField val menuVisible = MutableLiveData<Boolean>()
    @JvmField val loaded = MutableLiveData<Boolean>()
    @JvmField val schoolItem = MutableLiveData<SchoolItem>()
    @JvmField val sectionEntry = MutableLiveData<SectionEntry>()
    @JvmField val detailPageIndex = MutableLiveData<Int>()
    @JvmField val selectedFolderId = MutableLiveData<Long>()

    /** Called by the screen's action button. */
    fun onActionButtonClick() {
    }
}
