package app.notifications.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import app.main.menu.sections.SchoolItem
import app.main.menu.sections.SectionEntry
import app.menu.subscribe.SchoolSelection
import app.sections.menu.SectionsRepository
import app.settings.notifications.domain.model.NotificationModel
import app.settings.notifications.repository.NotificationsRepository
import com.branelor.app.common.ui.base.BaseViewModel
import com.branelor.app.common.ui.state.Resource
import java.util.concurrent.Executor
import javax.inject.Inject

/** State of the notifications screen. */
class NotificationsViewModel @Inject constructor(
    private val repository: NotificationsRepository,
    schoolSelection: SchoolSelection,
    sectionsRepository: SectionsRepository
) : BaseViewModel() {
    @JvmField val schoolData: LiveData<SchoolItem?> = schoolSelection.currentSchoolItem
    @JvmField val sectionData: LiveData<SectionEntry> = sectionsRepository.selectedSection

    /**
     * MediatorLiveData, so each load's states can be added as a source and later removed.
     */
    private val mutableResource = MediatorLiveData<Resource>()
    /** The state of the last load; it turns to success only once the list shows what was loaded. */
    val resource: LiveData<Resource> = mutableResource

    private val mutablePagedList = MutableLiveData<PagedList<NotificationModel>>()
    val pagedList: LiveData<PagedList<NotificationModel>> = mutablePagedList

    /** The success of a load whose list the adapter does not show yet. */
    private var loaded: Resource? = null

    /** Called when the user pulls the list to refresh it. */
    fun refresh() {
        val load = repository.notifications()
        mutableResource.addSource(load) { state ->
            if (state is Resource.Success) {
                // Success is held back until the adapter shows the list; resource keeps its last
                // state until listShown.
                loaded = state
                @Suppress("UNCHECKED_CAST")
                mutablePagedList.value = pagedListOf(state.data as List<NotificationModel>)
            } else {
                mutableResource.value = state
            }
            // The source is removed after its first final state, so one refresh gives one result.
            if (state !is Resource.Loading) mutableResource.removeSource(load)
        }
    }

    /** The adapter shows the last submitted list. */
    fun listShown() {
        // With no load pending, a shown list changes nothing.
        loaded?.let { mutableResource.value = it }
        loaded = null
    }

    /** A paged list holding the whole of [list], which is loaded already. */
    private fun pagedListOf(list: List<NotificationModel>): PagedList<NotificationModel> {
        // Runs the work on the calling thread: the whole list is in memory, so there is nothing to
        // fetch in the background.
        val direct = Executor { it.run() }
        // One page holds the whole list; the size is at least 1, since PagedList rejects a page
        // size of 0 for an empty list.
        return PagedList.Builder(LoadedListSource(list), maxOf(list.size, 1))
            .setNotifyExecutor(direct)
            .setFetchExecutor(direct)
            .build()
    }

    private class LoadedListSource<T : Any>(private val list: List<T>) : PositionalDataSource<T>() {
        /**
         * Gives the whole list at position 0, with total count list.size, whatever start and size
         * were asked for.
         */
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>) =
            callback.onResult(list, 0, list.size)

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) =
            callback.onResult(list.subList(params.startPosition, minOf(params.startPosition + params.loadSize, list.size)))
    }
}
