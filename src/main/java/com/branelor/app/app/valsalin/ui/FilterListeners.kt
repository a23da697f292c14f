package com.branelor.app.app.valsalin.ui

import androidx.lifecycle.ViewModelProvider
import app.main.menu.sections.Filter
import app.valsalin.ui.ValsaLinViewModel
import com.branelor.app.home.combined.ui.ValsaLinFragment
import com.branelor.app.main.activity.repositories.local.models.IdName

/** The selection dialog's choice: the combined feed shows this filter's items. */
class FilterSelectListener(private val fragment: ValsaLinFragment) : (IdName) -> Unit {
    override fun invoke(filter: IdName) {
        // ViewModelProvider(fragment) gives the fragment's existing view model, so its observers
        // see the choice. The cast fails for any IdName that is not a Filter.
        ViewModelProvider(fragment).get(ValsaLinViewModel::class.java).selectedFilter.value = filter as Filter
    }
}

/** The selection dialog closed with no filter: the combined feed shows all items. */
class FilterDismissListener(private val fragment: ValsaLinFragment) : () -> Unit {
    override fun invoke() {
        // Null makes the feed show all items.
        ViewModelProvider(fragment).get(ValsaLinViewModel::class.java).selectedFilter.value = null
    }
}
