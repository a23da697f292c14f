package com.branelor.app.pages

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.client.ui.pages.sections.list.model.ListEntry
import com.branelor.app.common.ui.state.Resource

/** Hands a pages load on to the view model (loading, then the pages) and removes the load once it ended. */
class PagesSourceObserver(
    private val viewModel: PagesViewModel,
    private val liveData: LiveData<Resource>
) : Observer<Resource> {
    override fun onChanged(value: Resource) {
        // True only while the load runs, so a success and an error both clear it.
        viewModel.loading.value = value is Resource.Loading
        if (value is Resource.Success) {
            @Suppress("UNCHECKED_CAST")
            viewModel.listEntries.value = value.data as List<ListEntry>
        }
        // Once the load ends, in success or failure, the source is detached, so later emissions no
        // longer reach the list.
        if (value !is Resource.Loading) viewModel.listEntries.removeSource(liveData)
    }
}
