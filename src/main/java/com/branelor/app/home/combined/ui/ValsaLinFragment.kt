/*
 * Shows a paged, filterable feed for the selected school section in a list with dividers. The
 * fragment only wires views to ValsaLinViewModel: a school change points the data source at the
 * new section id and reloads it, and it also resets the available filters and the selected filter.
 * A change of filter is passed back to the view model once the feed is no longer loading. Each new
 * page list is shown from the top. In any state but Loading, the activity-scoped view model's
 * loading indicator is stopped and the list's visibility is updated.
 */
package com.branelor.app.home.combined.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.valsalin.ui.ValsaLinAdapter
import app.valsalin.ui.ValsaLinViewModel
import com.branelor.app.app.valsalin.ui.FilterDismissListener
import com.branelor.app.app.valsalin.ui.FilterSelectListener
import com.branelor.app.common.ui.base.BaseFragment2
import com.branelor.app.common.ui.base.BaseViewModel
import com.branelor.app.common.ui.state.Resource
import app.selection.SelectionDialog
import app.main.menu.sections.SchoolItem
import app.main.phone.MainActivityViewModel
import app.ui.binding2.CombinedFeedFragmentBinding
import com.branelor.re1valley.R

class ValsaLinFragment : BaseFragment2<CombinedFeedFragmentBinding>() {
    override fun getLayoutId(): Int = R.layout.combined_feed_fragment
    /**
     * It is built in initAdapter and read by setupObservers and the observers, so it must exist
     * before they run.
     */
    private lateinit var adapter: ValsaLinAdapter
    /**
     * It is shared with the host activity and used here only to stop its loading indicator.
     */
    private val mainViewModel: MainActivityViewModel by activityViewModels()
    private val feedViewModel: ValsaLinViewModel by viewModels()
    override fun getViewModel(): BaseViewModel = feedViewModel

    override fun initAdapter() {
        adapter = ValsaLinAdapter(feedViewModel)
    }

    override fun setupObservers() {
        binding.viewModel = feedViewModel
        binding.rvCombineFeedList.adapter = adapter

        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.live_feed_filter) {
                val filtersList = feedViewModel.filters()
                val filter = feedViewModel.selectedFilter.value

                SelectionDialog.show(
                    parentFragmentManager,
                    "Select Filter",
                    filtersList,
                    id = filter?.id ?: -1L, // -1 --  nothing selected
                    onSingleSelection = FilterSelectListener(this),
                    onNoFilterSelected = FilterDismissListener(this)
                )
            }
            // True marks every menu click as handled, including items other than the filter.
            true
        }

        requireContext().let { ctx ->
            val itemDivider = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
            // If the drawable can't be loaded, the decoration keeps its default divider.
            ContextCompat.getDrawable(ctx, R.drawable.divider)?.let {
                itemDivider.setDrawable(it)
            }
            binding.rvCombineFeedList.addItemDecoration(itemDivider)
        }

        feedViewModel.apply {
            school.observe(viewLifecycleOwner) { school ->
                school as SchoolItem
                val section = school.section
                val sourceFactory = dataSourceFactory
                // reload the feed only when another section is chosen
                if (section.id != sourceFactory.dataSource.sectionId) {
                    // The new id is written before invalidate(), so the reload it requests uses
                    // the chosen section.
                    sourceFactory.dataSource.sectionId = section.id
                    sourceFactory.dataSource.invalidate()
                }
                // This runs on every school emission, even for the same section. Setting the
                // filter to null also fires the selectedFilter observer below.
                feedViewModel.filterList.value = section.filters
                feedViewModel.selectedFilter.value = null
            }
            selectedFilter.observe(viewLifecycleOwner) {
                val state = feedState.value
                // Also reached when the school observer clears the filter, so selectFilter can get null;
                // skipped while there is no state yet or it is Loading.
                if (state != null && state !is Resource.Loading) {
                    feedViewModel.selectFilter(it)
                }
            }
            pagingData.observe(viewLifecycleOwner) {
                adapter.submitList(it)
                // DEFAULT_POSITION is 0, so every new list is shown from its first item.
                binding.rvCombineFeedList.scrollToPosition(DEFAULT_POSITION)
            }
            feedState.observe(viewLifecycleOwner) {
                // In any state but Loading, the list is hidden when it is empty or not yet
                // set.
                if (it !is Resource.Loading) {
                    mainViewModel.stopLoading()
                    // currentList can be null, and the null check treats it like an empty list.
                    binding.rvCombineFeedList.visibility =
                        if (adapter.currentList?.isNotEmpty() == true) View.VISIBLE else View.GONE
                }
            }
        }
    }

    companion object {
        /**
         * This is the index of the first row in the list.
         */
        const val DEFAULT_POSITION = 0
    }
}
