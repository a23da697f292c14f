package com.branelor.app.pages.data

import androidx.lifecycle.LiveDataScope
import app.client.ui.pages.sections.list.model.ListEntry
import com.branelor.app.common.ui.state.Resource

/** Loads a pages section through [source]. */
class PagesRepository(private val source: suspend () -> List<ListEntry>) {

    /** Emits Loading, then the pages (Success) or the failure. */
    val pagesBlock: suspend LiveDataScope<Resource>.() -> Unit = {
        emit(Resource.Loading)
        emit(
            try {
                // [source] runs only after Loading has been emitted, so observers see Loading
                // first.
                Resource.Success(source())
            } catch (e: Exception) {
                // A failing [source] does not end the block. Its message, which may be null, is
                // emitted instead.
                Resource.ErrorResource(e.message)
            }
        )
    }
}
