package app.selection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.ui.SingleLiveEvent
import app.main.menu.sections.SectionEntry
import com.branelor.app.common.ui.base.BaseViewModel
import com.branelor.app.main.activity.repositories.local.models.IdName

/** State of the selection dialog: the items picked so far and how picking works. */
class SectionsListViewModel : BaseViewModel() {
    @JvmField val singleSelect = MutableLiveData(false)
    @JvmField val allowNone = MutableLiveData(false)
    /**
     * Starts as an empty list, never null.
     */
    @JvmField val selectedItemsMutable = MutableLiveData<MutableList<IdName>>(mutableListOf())
    @JvmField val selectedItems: LiveData<MutableList<IdName>> = selectedItemsMutable

    fun setSelectedItems(items: Array<IdName>) {
        // toMutableList copies the array, so later changes to the array do not reach this state.
        selectedItemsMutable.value = items.toMutableList()
    }
    /** The picked items, sent when the user is done. */
    @JvmField val selectionEvents = SingleLiveEvent<List<IdName>>()
    @JvmField val loading = MutableLiveData(false)
    @JvmField val empty = MutableLiveData(false)
    @JvmField val sections = MutableLiveData<List<SectionEntry>>()
    /** The picked items, under the name the list's Clear button empties them by. */
    @Suppress("UNCHECKED_CAST")
    @JvmField val selectedSections = selectedItemsMutable as MutableLiveData<MutableList<SectionEntry>>
}
