/*
 * Shows a section's documents as a list with a breadcrumb tab bar and a search action in the
 * toolbar. A new section entry makes the view model load the section. Each folder state it then
 * emits is turned into one flat list of files and subfolders, flagged by folder id, and handed to
 * the adapter. The tab bar is grown or trimmed to match the view model's page list, and selecting
 * a tab cuts that list back to the chosen depth and loads that folder. Loading state is copied
 * into the activity-scoped refresh flag, and a back press first collapses an open search, then
 * steps back in the view model.
 */
package com.branelor.app.documents.ui

import android.app.SearchManager
import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import com.branelor.app.common.ui.state.Resource
import com.branelor.app.common.ui.base.BaseFragment2
import com.branelor.app.common.ui.base.BaseViewModel
import shared.core.app.ui.fragment.BackPressHandler
import app.ui.binding2.DocumentsFragmentBinding
import app.documents.list.DocumentsAdapter
import app.documents.list.DocumentsViewModel
import app.documents.list.SearchQueryListener
import com.branelor.app.documents.provider.domain.models.DocumentsFile as DocumentFile
import app.documents.provider.domain.models.DocumentFolder
import app.main.phone.MainActivityViewModel
import app.main.menu.sections.ContentKind
import com.branelor.re1valley.R
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DocumentsFragment : BaseFragment2<DocumentsFragmentBinding>(), BackPressHandler {

    override fun getLayoutId() = R.layout.documents_fragment

    override fun getViewModel(): BaseViewModel = documentsViewModel

    private val documentsViewModel: DocumentsViewModel by viewModels(factoryProducer = { defaultViewModelProviderFactory })
    /**
     * Scoped to the activity rather than this fragment, so its refreshEnabled flag is the instance
     * held by that activity.
     */
    private val sharedViewModel: MainActivityViewModel by viewModels({ requireActivity() }, { defaultViewModelProviderFactory })
    private var dataJob: Job? = null
    /**
     * Holds the one pending countdown that clears the loading flag; each new folder state cancels
     * the previous one, so only the latest state's 1000 ms timer runs out.
     */
    private var tabChangeCountDownJob: Job? = null
    private var searchView: SearchView? = null
    private var searchItem: MenuItem? = null
    /**
     * Creates the adapter only once per fragment instance, so a recreated view reuses the same
     * adapter and its current list.
     */
    private fun setupAdapter() {
        if (!::adapter.isInitialized)
            adapter = DocumentsAdapter(documentsViewModel)
    }

    private lateinit var adapter: DocumentsAdapter

    override fun setupObservers() {
        // Only entries of kind DOCUMENTS start a load, named after schoolItem or an empty name
        // when that has no value; null entries and other kinds are ignored.
        documentsViewModel.sectionEntry.observe(viewLifecycleOwner, { item ->
            if (item != null) {
                if (item.kind == ContentKind.DOCUMENTS) {
                    val sectionName =
                        documentsViewModel.schoolItem.getValue()?.name
                            ?: ""
                    documentsViewModel.loadSection(sectionName)
                }
            }
        })
        // Two independent checks run on each state: a DocumentFolder payload rebuilds the list,
        // and an error resource shows its message as a toast.
        documentsViewModel.folderState.observe(viewLifecycleOwner, { documentsItem ->
            if (documentsItem != null) {
                (documentsItem.data as? DocumentFolder)?.let { folder ->
                    val fileList = arrayListOf<DocumentFile>()
                    // Files are added before subfolders, so files come first in the list.
                    val folderFiles = arrayListOf<DocumentFile>()
                    folder.files?.let {
                        folderFiles.addAll(it)
                    }
                    folder.folders?.let {
                        folderFiles.addAll(it)
                    }
                    // fileList holds the same objects as folderFiles, so the flags set below show
                    // up in the submitted list.
                    fileList.addAll(folderFiles)
                    val pageList = documentsViewModel.getPages()
                    // Example: a folder with id 7 holding two files gives a list of the folder
                    // itself at index 0, flagged as parent, followed by the two files flagged as
                    // children.
                    when (folder.id) {
                        -1L -> { //root directory
                            folderFiles.forEach { file ->
                                file.isParentFolder = true
                                file.isRootDirectory = true
                            }
                        }
                        -2L -> { // items stay unmarked
                        }
                        else -> {
                            folderFiles.forEach { file ->
                                file.isChildFile = true
                            }
                            folder.isParentFolder = true
                            fileList.add(0, folder)
                        }
                    }

                    // On the first folder state the bar is built from scratch: one tab for the
                    // section name, then one "/ name" tab per page that has a name. Only the first
                    // tab added is selected.
                    if (binding.tabLayout.tabCount == 0) {
                        binding.tabLayout.addTab(binding.tabLayout.newTab().apply {
                            text = documentsViewModel.sectionEntry.value?.name ?: ""
                        }, binding.tabLayout.tabCount == 0)
                        pageList.forEach { page ->
                            page.name?.let { name ->
                                binding.tabLayout.addTab(
                                    binding.tabLayout.newTab().apply {
                                        text = "/ $name"
                                    }, binding.tabLayout.tabCount == 0
                                )
                            }
                        }
                    } else {
                        // Later states trim tabs from the end until there are no more than there
                        // are pages, so 4 tabs and 2 pages leave 2. If the page list is still
                        // longer, one tab is appended for its last page.
                        while (binding.tabLayout.tabCount > pageList.size) {
                            binding.tabLayout.removeTabAt(
                                binding.tabLayout.tabCount - 1
                            )
                        }
                        if (pageList.size > binding.tabLayout.tabCount) {
                            binding.tabLayout.addTab(binding.tabLayout.newTab().apply {
                                text = "/ ${pageList.last().name}"
                            }, binding.tabLayout.tabCount == 0)
                        }
                    }
                    tabChangeCountDownJob?.let {
                        if (it.isActive) it.cancel()
                    }
                    // hides the loading state after a short countdown on the main thread
                    tabChangeCountDownJob = CoroutineScope(Dispatchers.Main).launch {
                        delay(1000L)
                        documentsViewModel.loading.value = false
                    }
                    // Resubmits only when the sizes differ or the adapter lacks an item, so an
                    // equal state does not rebind the list.
                    if (!adapter.currentList.containsAll(fileList) || adapter.currentList.size != fileList.size) {
                        adapter.submitList(fileList)
                    }
                    // An empty folder hides the list and shows the title view in its place.
                    binding.recyclerView.visibility = if (fileList.isEmpty()) View.GONE else View.VISIBLE
                    binding.titleView.visibility = if (fileList.isEmpty()) View.VISIBLE else View.GONE
                }
                (documentsItem as? Resource.ErrorResource)?.let {
                    Toast.makeText(requireContext(), it.message ?: "", Toast.LENGTH_SHORT).show()
                }
            }
        })
        documentsViewModel.loading.observe(viewLifecycleOwner, { isLoading ->
            if (isLoading) {
                // postValue lets this update come from any thread; refresh stays off while
                // loading.
                sharedViewModel.refreshEnabled.postValue(false)
            } else {
                sharedViewModel.refreshEnabled.postValue(true)
            }
        })
    }

    override fun setupViews() {
        binding.viewModel = documentsViewModel
        // Attaches the adapter only when the recycler does not already hold a DocumentsAdapter.
        if (binding.recyclerView.adapter !is DocumentsAdapter)
            binding.recyclerView.adapter = adapter
        binding.toolbar.setNavigationOnClickListener { allowBackPress() }
        val tabSelectionListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val pos = it.position
                    documentsViewModel.getPages().let { pages ->
                        if (documentsViewModel.pageIndex.value != pos && pages.size > pos) {
                            pages
                        } else null
                    }?.let { pages ->
                        val list =
                            pages.dropLast((pages.size - 1) - pos)
                        documentsViewModel.pageIndex.postValue(pos)
                        documentsViewModel.pageLiveData.value = ArrayList(list)
                        documentsViewModel.loadFolder(list[pos])
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                //do nothing
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                //do nothing
            }
        }
        binding.tabLayout.addOnTabSelectedListener(tabSelectionListener)
        //searchBar
        searchItem = binding.toolbar.menu.findItem(R.id.menu_search)
        searchView = searchItem!!.actionView as SearchView
        val searchManager =
            requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView!!.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
        searchView!!.setOnQueryTextListener(
            SearchQueryListener(
                this
            )
        )
    }

    override fun initAdapter() {
        setupAdapter()
    }

    /**
     * Returns false when an expanded search is collapsed. Otherwise it returns true only when
     * goBack returns false.
     */
    override fun allowBackPress(): Boolean {
        return if (searchView != null && searchItem != null && searchItem?.isActionViewExpanded!!) {
            searchItem?.collapseActionView()
            documentsViewModel.goBack()
            false
        } else {
            !documentsViewModel.goBack()
        }
    }

}
