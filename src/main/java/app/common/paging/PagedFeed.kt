package app.common.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import com.branelor.app.common.ui.state.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A paged list: `PagedFeed(viewModelScope) { page, perPage -> api.items(sectionId, filterId, page, perPage) }`, observed as [pagedList]; [feedState] is Loading while page 1 loads, Success once it is in the list, or ErrorResource ([shownState]: told once the adapter shows that list); [sectionId] and [filterId] stay across [refresh]. */
class PagedFeed<T : Any>(
    private val scope: CoroutineScope,
    pageSize: Int = PAGE_SIZE,
    private val load: suspend PagedFeed<T>.(page: Int, perPage: Int) -> List<T>
) : DataSource.Factory<Int, T>() {

    var sectionId: Long? = null
    /**
     * The feed itself never reads these. load reads them through its PagedFeed receiver.
     */
    var filterId: Long? = null

    private val state = MutableLiveData<Resource>()
    val feedState: LiveData<Resource> = state

    /**
     * create() runs on a paging background thread, while refresh() and the loads read this from
     * others.
     */
    @Volatile
    private var source: Source? = null

    /**
     * Placeholders are off, so the list's size is the loaded count. The first load asks for one
     * page, not the library's default of three.
     */
    val pagedList: LiveData<PagedList<T>> = LivePagedListBuilder(
        this,
        PagedList.Config.Builder().setPageSize(pageSize).setInitialLoadSizeHint(pageSize)
            .setPrefetchDistance(PREFETCH_DISTANCE).setEnablePlaceholders(false).build()
    ).build()

    /** The list the adapter shows ([listShown]). */
    private val shownList = MutableLiveData<PagedList<T>?>()

    /** [feedState], told once the adapter shows the list it is about. */
    val shownState: LiveData<Resource> = MediatorLiveData<Resource>().apply {
        // States pass only while the adapter shows this very list (===). Otherwise a state about a
        // list not yet shown would reach the screen early.
        val update = { _: Any? -> if (shownList.value != null && shownList.value === pagedList.value) state.value?.let { value = it } }
        addSource(state, update)
        addSource(shownList, update)
    }

    /** The adapter shows [list] now. */
    fun listShown(list: PagedList<T>?) {
        shownList.value = list
    }

    /**
     * LivePagedListBuilder calls this again after each invalidation. The newest source is kept so
     * stale loads can be told apart.
     */
    override fun create(): DataSource<Int, T> = Source().also { source = it }

    /** Drops the loaded pages and loads them anew. */
    fun refresh() {
        // Does nothing before the first create(). After that, the builder makes a new list from a
        // fresh source.
        source?.invalidate()
    }

    private inner class Source : PageKeyedDataSource<Int, T>() {
        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, T>) {
            state.postValue(Resource.Loading)
            // Pages are numbered from 1. There is no previous key, because loadBefore never loads.
            fetch(1, params.requestedLoadSize) { items, next ->
                callback.onResult(items, null, next)
                // The page reaches the list in a post to the main thread; this post comes after it. A replaced
                // source's page never reaches a list, and its post would stand in for the new source's.
                if (!isInvalid) state.postValue(Resource.Success(items))
            }
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
            fetch(params.key, params.requestedLoadSize) { items, next -> callback.onResult(items, next) }
        }

        /**
         * Pages only grow downward.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {}

        private fun fetch(page: Int, perPage: Int, deliver: (List<T>, Int?) -> Unit) {
            scope.launch {
                // Only the newest source tells: one dropped or replaced while loading could overtake the new list's page.
                try {
                    val items = this@PagedFeed.load(page, perPage)
                    // A short page is the last one: 7 items when 10 were asked gives no next key,
                    // so paging stops.
                    if (source === this@Source) deliver(items, if (items.size < perPage) null else page + 1)
                } catch (e: Exception) {
                    // A failure of any page, not only the first, reaches feedState.
                    if (source === this@Source) state.postValue(Resource.ErrorResource(e.message))
                }
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 10
        private const val PREFETCH_DISTANCE = 2
    }
}
