package app.filters.ui

import androidx.lifecycle.MutableLiveData
import app.main.menu.sections.Filter
import com.branelor.app.common.ui.base.BaseViewModel

/** State of the filter dialog: the checked filter, and the "done" and "clear all" events. */
class FiltersViewModel : BaseViewModel() {
    @JvmField val selectedFilter = MutableLiveData<Filter>()
    /**
     * A null value here means Done with no filter checked.
     */
    @JvmField val filterClick = MutableLiveData<Filter>()
    @JvmField val clearFilters = MutableLiveData<Any>()
}
