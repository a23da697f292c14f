package app.documents.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.common.network.NetworkBoundResource
import app.documents.provider.domain.models.DocumentFolder
import app.main.menu.sections.SchoolItem
import app.main.menu.sections.SectionEntry
import app.menu.subscribe.SchoolSelection
import app.provider.api.ContentApi
import app.provider.api.model.DocumentsResponse
import app.sections.menu.SectionsRepository
import com.branelor.app.common.ui.base.BaseViewModel
import com.branelor.app.common.ui.state.Resource
import javax.inject.Inject

/**
 * State of the documents screen: the open section, the folders opened in it ([getPages], the shown one at
 * [pageIndex]) and the state of the shown folder or search ([folderState]).
 */
class DocumentsViewModel @Inject constructor(
    private val api: ContentApi,
    sectionsRepository: SectionsRepository,
    schoolSelection: SchoolSelection
) : BaseViewModel() {
    @JvmField val menuVisible = MutableLiveData(true)
    /** False while loading, true when there is nothing to show, else null. */
    @JvmField val loaded = MutableLiveData<Boolean?>()
    @JvmField val schoolItem: LiveData<SchoolItem?> = schoolSelection.currentSchoolItem
    @JvmField val sectionEntry: LiveData<SectionEntry> = sectionsRepository.selectedSection
    @JvmField val detailPageIndex = MutableLiveData<Int>()
    /** A folder of the shown list to open. */
    @JvmField val selectedFolderId = MutableLiveData<Long>()

    val loading = MutableLiveData(false)
    val pageIndex = MutableLiveData(0)
    val pageLiveData = MutableLiveData(arrayListOf<DocumentFolder>())

    private val state = MediatorLiveData<Resource?>()
    val folderState: LiveData<Resource?> = state
    private var source: LiveData<Resource>? = null
    private var searching = false

    /**
     * Opens a subfolder of the shown folder by pushing it onto the pages. An id that is not among
     * the loaded folder's subfolders, or a state that holds no folder, is ignored.
     */
    private val openFolder = Observer<Long> { id ->
        (state.value?.data as? DocumentFolder)?.folders?.firstOrNull { it.id == id }?.let { folder ->
            pageLiveData.value = ArrayList(getPages() + folder)
            // getPages() already holds the new folder, so this is its index: three pages give 2.
            pageIndex.value = getPages().size - 1
            loadFolder(folder)
        }
    }

    init {
        // observeForever needs no lifecycle owner, so onCleared removes the observer.
        selectedFolderId.observeForever(openFolder)
    }

    fun getPages(): List<DocumentFolder> = pageLiveData.value.orEmpty()

    /** Shows the top of the open section; [schoolName] is the school's, the section is [sectionEntry]. */
    fun loadSection(schoolName: String) {
        searching = false
        // The root has ROOT_ID, which fetch sends as no folder id.
        val root = DocumentFolder(ROOT_ID, null, 0)
        pageLiveData.value = arrayListOf(root)
        pageIndex.value = 0
        loadFolder(root)
    }

    fun loadFolder(folder: DocumentFolder) = fetch(folder, null)

    /** Lists the files of the whole section whose names hold [query]; an empty query shows the page again. */
    fun search(query: String) {
        if (query.isEmpty()) {
            getPages().getOrNull(pageIndex.value ?: 0)?.let(::loadFolder)
        } else {
            searching = true
            fetch(DocumentFolder(SEARCH_ID, null, 0), query)
        }
    }

    /** Leaves a search, else goes up one folder; false at the top of the section. */
    fun goBack(): Boolean {
        val pages = getPages()
        if (searching) {
            searching = false
            pages.getOrNull(pageIndex.value ?: 0)?.let(::loadFolder)
            return true
        }
        // Only the root is left, so there is nothing to go up to.
        if (pages.size < 2) return false
        pageLiveData.value = ArrayList(pages.dropLast(1))
        // The new last page: three pages become two, and the index becomes 1.
        pageIndex.value = pages.size - 2
        loadFolder(pages[pages.size - 2])
        return true
    }

    /** Back to the top of the section. */
    fun onActionButtonClick() {
        getPages().firstOrNull()?.let { root ->
            searching = false
            pageLiveData.value = arrayListOf(root)
            pageIndex.value = 0
            loadFolder(root)
        }
    }

    private fun fetch(folder: DocumentFolder, search: String?) {
        // Nothing loads until a section is selected, and loading is left as it was.
        val sectionId = sectionEntry.value?.id ?: return
        loading.value = true
        // Only the latest request feeds state, so a slower answer to an earlier request is
        // dropped.
        source?.let { state.removeSource(it) }
        val data = object : NetworkBoundResource<DocumentsResponse, DocumentFolder, Nothing>() {
            override fun useDatabase() = false

            // ROOT_ID and SEARCH_ID are negative and go as no folder id; real folders send their
            // own id.
            override suspend fun createCall() = api.fetchDocuments(sectionId, folder.id.takeIf { it >= 0 }, search)

            override fun mapResponse(response: DocumentsResponse?) = DocumentFolder(
                folder.id, folder.name, folder.itemCount, response?.files.orEmpty(),
                response?.folders.orEmpty().map { DocumentFolder(it.id, it.name, it.itemCount) }
            )

            override fun mapDbResult(dbData: Nothing): DocumentFolder = dbData
        }.asLiveData()
        source = data
        // mapResponse always fills both lists, so the non-null assertions hold. A success with no
        // entries gives true; a success with any entry gives null.
        state.addSource(data) { resource ->
            loaded.value = when (resource) {
                is Resource.Loading -> false
                is Resource.Success -> (resource.data as DocumentFolder).let { it.files!!.isEmpty() && it.folders!!.isEmpty() }.takeIf { it }
                is Resource.ErrorResource -> true
            }
            state.value = resource
        }
    }

    override fun onCleared() {
        selectedFolderId.removeObserver(openFolder)
    }

    companion object {
        /**
         * Both are negative so they stay apart from server folder ids; fetch sends neither.
         */
        const val ROOT_ID = -1L
        const val SEARCH_ID = -2L
    }
}
