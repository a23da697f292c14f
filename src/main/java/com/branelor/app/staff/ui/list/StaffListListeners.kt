package com.branelor.app.staff.ui.list

import androidx.appcompat.widget.SearchView
import com.branelor.app.main.activity.repositories.local.models.IdName

/** A filter picked in the filter sheet becomes the selected filter. */
class StaffFilterSelectionListener(private val fragment: StaffFragment) : (IdName) -> Unit {
    override fun invoke(filter: IdName) {
        // Setting the value requires the main thread, where the filter sheet calls this.
        fragment.viewModel.selectedFilter.value = filter
    }
}

/** No filter picked: none is selected. */
class StaffNoFilterListener(private val fragment: StaffFragment) : () -> Unit {
    override fun invoke() {
        // Null is the "no filter" state the view model's selectedFilter holds.
        fragment.viewModel.selectedFilter.value = null
    }
}

/** Keeps the fragment's search query and the list's search text at what the search box holds. */
class SearchQueryListener(private val fragment: StaffFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String?): Boolean {
        // A null text counts as an empty query, and the search is given that empty query too.
        fragment.searchQuery = newText ?: ""
        fragment.viewModel.searchManager.searchInput.searchText.search(fragment.searchQuery)
        // True: the change is fully handled here.
        return true
    }

    /**
     * False lets the search view run its default submit. The query was already applied while
     * typing.
     */
    override fun onQueryTextSubmit(query: String?) = false
}
