/*
 * Shows the live feed as a divided list with a filter action in the toolbar and an empty-state
 * text, all fed by LiveFeedViewModel. setupViews registers observers on the view model. A live
 * feed section entry seeds the filters, and the toolbar action opens FiltersDialogFragment with
 * the current filters and selection. Each selectedFilter emission updates and refreshes the
 * listing's data source factory and restyles the filter icon. New feed items go to the adapter,
 * and feedState then decides visibility and the scroll target.
 */
package com.branelor.app.live_feed.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.LiveFeedFragmentBinding
import com.branelor.app.common.ui.state.Resource
import com.branelor.app.common.ui.base.BaseFragment2
import com.branelor.app.common.ui.base.BaseViewModel
import app.common.extensions.themeColor
import app.filters.ui.FiltersDialogFragment
import app.home.livefeed.FilterSelectedListener
import app.home.livefeed.LiveFeedAdapter
import app.home.livefeed.LiveFeedViewModel
import app.home.livefeed.NoFilterSelectedListener
import app.main.menu.sections.ContentKind
import com.branelor.re1valley.R

class LiveFeedFragment : BaseFragment2<LiveFeedFragmentBinding>() {

    private val viewModel: LiveFeedViewModel by viewModels { viewModelFactory }

    override fun getLayoutId() = R.layout.live_feed_fragment

    /**
     * Set in setupViews before the feedItems and feedState observers that read it are registered.
     */
    private lateinit var adapter: LiveFeedAdapter

    override fun setupViews() {
        // Entries of other kinds are ignored; for a live feed entry the filters are applied before
        // pendingSectionEntry is cleared.
        viewModel.section.observe(viewLifecycleOwner, { entry ->
            if (entry.kind == ContentKind.LIVE_FEED) {
                viewModel.mutableFilters.value = entry.filters
                viewModel.pendingSectionEntry.value = null
            }
        })

        adapter = LiveFeedAdapter(viewModel)

        val dividerDecoration = DividerItemDecoration(requireContext(), RecyclerView.VERTICAL)
        // If the drawable cannot be resolved, the decoration keeps its default divider.
        ContextCompat.getDrawable(requireContext(), R.drawable.divider)?.let { drawable ->
            dividerDecoration.setDrawable(drawable)
        }
        binding.rvLiveFeedList.addItemDecoration(dividerDecoration)

        binding.rvLiveFeedList.adapter = adapter

        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.live_feed_filter) {
                // -1L is passed when nothing is selected, and a missing filter list becomes an
                // empty array.
                val selectedFilterId = viewModel.selectedFilter.value?.id ?: -1L
                val filters = viewModel.filters.value?.toTypedArray() ?: emptyArray()

                FiltersDialogFragment().apply {
                    // Inside apply, plain this is the dialog, so the label is needed to hand the
                    // listeners this fragment.
                    onFilterSelected = FilterSelectedListener(this@LiveFeedFragment)
                    onNoFilterSelected = NoFilterSelectedListener(this@LiveFeedFragment)
                    val bundle = Bundle()
                    bundle.putSerializable("filters", filters)
                    bundle.putLong("selected_filter_id", selectedFilterId)
                    arguments = bundle
                }.show(
                    parentFragmentManager,
                    FiltersDialogFragment::class.java.simpleName
                )
            }
            // Every menu item click is reported as handled, not only the filter one.
            return@setOnMenuItemClickListener true
        }

        viewModel.feedItems.observe(viewLifecycleOwner) {
            // Back to the top before the list is handed on: a list that already holds its page
            // tells the feed state within submitList, which may start the scroll to idToScroll.
            binding.rvLiveFeedList.scrollToPosition(INITIAL_VALUE)
            adapter.submitList(it)
        }

        viewModel.feedState.observe(viewLifecycleOwner, {
            // Only states other than Loading change visibility or scroll position.
            if (it !is Resource.Loading) {
                if (!adapter.currentList.isNullOrEmpty()) {
                    binding.rvLiveFeedList.visibility = View.VISIBLE
                    // Scroll to the post requested through the arguments, if it is loaded
                    arguments?.let { bundle ->
                        val id = bundle.getLong("idToScroll")
                        // A missing idToScroll reads as 0. With ids [5, 9], a requested 9 gives
                        // index 1 and a smooth scroll there, while 7 gives -1 and a jump to the
                        // top.
                        val index =
                            adapter.currentList?.indexOfFirst { it.id == id } ?: -1
                        if (index >= 0)
                            binding.rvLiveFeedList.smoothScrollToPosition(index)
                        else
                            binding.rvLiveFeedList.scrollToPosition(INITIAL_VALUE)
                    } ?: binding
                        .rvLiveFeedList
                        .scrollToPosition(INITIAL_VALUE)
                } else {
                    binding.rvLiveFeedList.visibility = View.GONE
                }
                // Shown exactly when the list was hidden above.
                binding.emptyText.visibility =
                    if (adapter.currentList.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        })

        // The factory's filterId is written only when it differs, but refresh runs on every
        // emission, so reselecting the same filter still reloads.
        viewModel.selectedFilter.observe(viewLifecycleOwner, { filter ->
            val selectedId = filter?.id
            val dataSourceFactory = viewModel.feedListing.dataSourceFactory
            if (selectedId != dataSourceFactory.filterId)
                dataSourceFactory.filterId = selectedId
            dataSourceFactory.refresh()

            // The filter item's view is looked up inside the toolbar's first child; if it is
            // absent, only the icon tint below changes.
            binding.toolbar.getChildAt(INITIAL_VALUE).findViewById<View>(R.id.live_feed_filter)?.apply {
                setBackgroundResource(R.drawable.circle_menu_item_primary)
                // Alpha 25 of 255 leaves a faint circle with no filter, and a selected filter gets
                // a solid one.
                background.alpha = if (filter == null) 25 else 255
            }

            // The tint contrasts with that circle: colorPrimary on the faint one, colorOnPrimary
            // on the solid one.
            binding.toolbar.menu.findItem(R.id.live_feed_filter).icon.setTint(
                requireContext().themeColor(
                    if (filter == null) R.attr.colorPrimary else R.attr.colorOnPrimary
                )
            )
        })
    }

    override fun bindViewModel() {
        binding.setViewModel(viewModel)
    }

    override fun getViewModel(): BaseViewModel = viewModel

    companion object {
        /**
         * Used both as the top list position and as the index of the toolbar's first child.
         */
        private const val INITIAL_VALUE = 0
    }
}
