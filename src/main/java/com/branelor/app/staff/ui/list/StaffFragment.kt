/*
 * Shows a filterable, searchable list of staff. setupViews connects the adapter and toolbar, then
 * observes StaffViewModel. A STAFF section entry loads the filter options and clears the
 * selection. Each selection change applies the filter, unless the state is loading, and restyles
 * the filter button. New lists go to the adapter with the scroll reset to the top. Non-loading
 * states toggle between list and empty text. Search views are created only when the search item is
 * clicked, and allowBackPress uses them to close an open search before leaving.
 */
package com.branelor.app.staff.ui.list

import android.app.SearchManager
import android.content.Context
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import com.branelor.app.common.ui.state.Resource
import com.branelor.app.common.ui.base.BaseFragment2
import com.branelor.app.common.ui.base.BaseViewModel
import shared.core.app.ui.fragment.BackPressHandler
import app.common.widgets.SpacingItemDecoration
import app.ui.binding2.StaffFragmentBinding
import app.selection.SelectionDialog
import app.main.menu.sections.ContentKind
import com.branelor.app.main.activity.repositories.local.models.IdName
import com.branelor.re1valley.R
import app.common.extensions.themeColor
import app.staff.list.StaffAdapter
import app.staff.list.StaffMenuListener
import app.staff.list.StaffViewModel

class StaffFragment : BaseFragment2<StaffFragmentBinding>(), BackPressHandler {
    /**
     * Built through the viewModelFactory inherited from BaseFragment2.
     */
    val viewModel: StaffViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Hands the same view model to the base class.
     */
    override fun getViewModel(): BaseViewModel = viewModel

    lateinit var adapter: StaffAdapter

    /**
     * Both are assigned only on a search-menu click, so allowBackPress checks isInitialized before
     * touching them.
     */
    lateinit var searchItem: MenuItem
    lateinit var searchView: SearchView

    var searchQuery = ""

    override fun getLayoutId(): Int = R.layout.staff_fragment

    override fun initAdapter() {
        adapter = StaffAdapter(viewModel)
    }

    override fun setupViews() {
        binding.viewModel = viewModel
        with(binding) {
            rvStaffList.adapter = adapter
            rvStaffList.addItemDecoration(SpacingItemDecoration(24))
            // Returns true for every item, so the toolbar consumes all menu clicks.
            toolbar.setOnMenuItemClickListener { menuItem ->
                when {
                    menuItem.itemId == R.id.menu_filter -> {
                        SelectionDialog.show(
                            parentFragmentManager, resources.getString(R.string.staff_filter_title),
                            this@StaffFragment.viewModel.filterOptions(),
                            this@StaffFragment.viewModel.selectedFilter.value?.id ?: -1L,
                            StaffFilterSelectionListener(this@StaffFragment),
                            StaffNoFilterListener(this@StaffFragment)
                        )
                    }
                    menuItem.itemId == R.id.menu_search -> {
                        searchItem = menuItem

                        // Search suggestions come from the hosting activity's searchable
                        // configuration.
                        searchView = (menuItem.actionView as SearchView).apply {
                            val searchManager =
                                requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
                            setSearchableInfo(
                                searchManager.getSearchableInfo(requireActivity().componentName)
                            )
                        }
                        menuItem.setOnActionExpandListener(StaffMenuListener(this@StaffFragment))
                        searchView.setOnQueryTextListener(SearchQueryListener(this@StaffFragment))
                    }
                }
                true
            }

            this@StaffFragment.viewModel.sectionEntry.observe(viewLifecycleOwner) {
                // Entries of any other kind are ignored.
                val staffSource = it.takeIf { section ->
                    section.kind == ContentKind.STAFF
                }
                staffSource?.let { sectionEntry ->
                    this@StaffFragment.viewModel.filterList.value = sectionEntry.filters as ArrayList<IdName>
                    this@StaffFragment.viewModel.selectedFilter.value = null
                }
            }

            this@StaffFragment.viewModel.selectedFilter.observe(viewLifecycleOwner) {
                val currentState = this@StaffFragment.viewModel.state.value
                // The filter is applied only once a state exists and it is not Loading. A
                // null state skips this step.
                if (currentState != null && currentState !is Resource.Loading) {
                    this@StaffFragment.viewModel.applyFilter(it)
                }

                // The filter view may not be laid out yet, and then the safe call skips the
                // background change.
                binding.toolbar.getChildAt(0).findViewById<View?>(R.id.menu_filter)?.let { view ->
                    view.setBackgroundResource(R.drawable.circle_menu_item_primary)

                    // A selected filter gets a fully opaque circle (255). With none, it is nearly
                    // transparent (25), and the icon tint switches between colorOnPrimary and
                    // colorPrimary to match.
                    view.background.alpha = if (it != null) 255 else 25
                }
                binding.toolbar.menu.findItem(R.id.menu_filter).icon.setTint(
                    requireContext().themeColor(
                        if (it != null) R.attr.colorOnPrimary else R.attr.colorPrimary
                    )
                )

            }

            this@StaffFragment.viewModel.listStaff.observe(viewLifecycleOwner) {
                adapter.submitList(it)
                // Each new list, for example after a filter change, starts from the top.
                rvStaffList.scrollToPosition(0)
            }
            this@StaffFragment.viewModel.state.observe(viewLifecycleOwner) {
                // Visibility is updated only outside Loading. An empty or null current list
                // shows txtEmptyResults in place of the list.
                if (it !is Resource.Loading) {
                    rvStaffList.visibility =
                        if (adapter.currentList?.isNotEmpty() == true) View.VISIBLE else View.GONE
                    emptyStateText.visibility =
                        if (adapter.currentList?.isNotEmpty() == true) View.GONE else View.VISIBLE
                }
            }
        }
    }

    /**
     * Returns false to consume back when search is expanded, after collapsing it. Returns true
     * otherwise, including before search was ever opened.
     */
    override fun allowBackPress(): Boolean {
        return if (this::searchView.isInitialized && this::searchItem.isInitialized && searchItem.isActionViewExpanded
        ) {
            searchItem.collapseActionView()
            false
        } else true
    }
}
