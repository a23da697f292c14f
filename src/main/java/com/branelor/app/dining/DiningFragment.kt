/*
 * Shows the dining feed in a list and keeps it in step with filter choices, all through observers
 * on DiningViewModel LiveData. When the current section is of dining kind, its filters become the
 * choosable items and any selection is cleared. Picking a filter in the dialog sets
 * selectedFilter, whose observer points the feed's filter holder at it, reloads, and restyles the
 * toolbar filter button. New feed items go to the adapter, and once the feed state stops loading
 * the first listed item becomes the selected details. initAdapter must run before setupViews,
 * which reads the lateinit adapter.
 */
package com.branelor.app.dining

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.branelor.app.common.ui.base.BaseFragment2
import com.branelor.app.common.ui.base.BaseViewModel
import com.branelor.app.common.ui.state.Resource
import app.filters.ui.FiltersDialogFragment
import app.main.menu.sections.ContentKind
import app.main.menu.sections.Filter
import app.ui.binding2.DiningFragmentBinding
import com.branelor.re1valley.R
import app.common.extensions.themeColor
import app.dining.DiningAdapter
import app.dining.DiningViewModel

class DiningFragment : BaseFragment2<DiningFragmentBinding>() {

    private val viewModel by viewModels<DiningViewModel> { viewModelFactory }

    lateinit var diningAdapter: DiningAdapter
    override fun initAdapter() {
        diningAdapter = DiningAdapter(viewModel)
    }

    override fun setupViews() {

        // Sections of any other kind are ignored, so filters from other content never reach this
        // screen.
        viewModel.section.observe(viewLifecycleOwner) { sectionEntry ->
            if (sectionEntry.kind == ContentKind.DINING) {
                viewModel.filterItems.value = sectionEntry.filters

                // Clearing the selection fires the selectedFilter observer below, which drops the
                // holder's filter id and reloads the unfiltered feed.
                viewModel.selectedFilter.value = null
            }
        }

        binding.recyclerView.adapter = diningAdapter

        binding.toolbar.setOnMenuItemClickListener {

            if (it.itemId == R.id.menu_filter) {
                // -1L tells the dialog that nothing is selected. With no filter items yet, it gets
                // an empty array.
                openFiltersDialog(
                    viewModel.selectedFilter.value?.id ?: -1L,
                    viewModel.filterItems.value?.toTypedArray() ?: arrayOf()
                )
            }

            // Every menu click is reported as handled, not only the filter item.
            true
        }

        viewModel.feedItems.observe(viewLifecycleOwner) { items ->
            diningAdapter.submitList(items)
            binding.swipeRefreshLayout.isRefreshing = false
            // Scrolls to the top and expands the app bar only when the adapter holds items, so an
            // empty result leaves the layout as it is.
            if (!diningAdapter.currentList.isNullOrEmpty()) {
                binding.recyclerView.smoothScrollToPosition(0)
                binding.appBarLayout.setExpanded(true)
            }
        }

        viewModel.feedState.observe(viewLifecycleOwner) { res ->
            binding.selection = res
            // Reads the adapter's list, not res. A non-loading state with items selects the first
            // item.
            if (res !is Resource.Loading && !diningAdapter.currentList.isNullOrEmpty()) {
                viewModel.selectedDetails.value = diningAdapter.currentList?.first()
            }
        }

        viewModel.selectedFilter.observe(viewLifecycleOwner) { filter ->

            // Point the feed at the selected filter and reload it
            val filterHolder = viewModel.filterState.filterHolder
            // The id is written only when it changed, but refresh runs either way, so picking the
            // same filter again still reloads.
            if (filter?.id != filterHolder.filterId) {
                filterHolder.filterId = filter?.id
            }
            filterHolder.refresh()

            // Looks for the filter item's view inside the toolbar's first child. If it is not
            // found, the restyling is skipped.
            binding.toolbar.getChildAt(0)
                .findViewById<View>(R.id.menu_filter)?.apply {
                    setBackgroundResource(R.drawable.circle_menu_item_primary)
                    // 255 is fully opaque. 25 is about 10% of 255, so the circle is only faintly
                    // visible when no filter is set.
                    background.alpha = if (filter != null) DEFAULT_COLOR_ALPHA
                    else TRANSPARENT_ALPHA
                }

            binding.toolbar.apply {
                // With a filter, the icon uses colorOnPrimary to stand out on the opaque primary
                // circle. Without one, it uses colorPrimary.
                menu.findItem(R.id.menu_filter).icon.setTint(
                    requireContext().themeColor(
                        if (filter != null) R.attr.colorOnPrimary
                        else R.attr.colorPrimary
                    )
                )
            }
        }
        viewModel.disclaimer.observe(viewLifecycleOwner) {
            binding.button.apply {
                isEnabled = true
                // A null summary leaves the button enabled but without text.
                text = it.data.summary?.text
            }
        }
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun getLayoutId(): Int
        = R.layout.dining_fragment

    /**
     * The dialog gets the filters and selected id as arguments. Its callbacks write back into
     * selectedFilter, which drives the observer above.
     */
    private fun openFiltersDialog(selectedFilterId: Long, filters: Array<Filter>) {
        parentFragmentManager.also {

            FiltersDialogFragment().apply {
                onFilterSelected = { filter ->
                    this@DiningFragment.viewModel.selectedFilter.value = filter
                }
                onNoFilterSelected = {
                    this@DiningFragment.viewModel.selectedFilter.value = null
                }
                arguments = Bundle().apply {
                    putSerializable("filters", filters)
                    putLong("selected_filter_id", selectedFilterId)
                }
            }.show(it, FiltersDialogFragment::class.java.simpleName)
        }
    }

    private companion object {

        private const val DEFAULT_COLOR_ALPHA = 255
        private const val TRANSPARENT_ALPHA = 25
    }
}
