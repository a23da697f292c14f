/*
 * Shows a paged list of news articles and wires it to NewsViewModel through LiveData observers
 * registered in setupViews. A NEWS section entry pushes its filters into the view model. The
 * toolbar filter item opens FiltersDialogFragment with the current filters and selected id. Paged
 * results go to the adapter, and once the feed state leaves Loading the list is shown or hidden
 * and scrolled. The selected filter drives the filter icon's look.
 */
package com.branelor.app.news

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import com.branelor.app.common.ui.base.BaseFragment2
import com.branelor.app.common.ui.base.BaseViewModel
import com.branelor.app.common.ui.state.Resource
import app.ui.binding2.NewsFragmentBinding
import app.main.menu.sections.ContentKind
import app.main.menu.sections.Filter
import app.main.menu.sections.SectionEntry
import app.filters.ui.FiltersDialogFragment
import app.core.main.news.FilterSelectedListener
import app.news.list.NewsArticleAdapter
import app.core.main.news.NewsViewModel
import app.core.main.news.NoFilterSelectedListener
import app.core.main.news.ScrollToPositionRunnable
import app.common.extensions.themeColor
import com.branelor.app.news.provider.domain.models.NewsArticle
import com.branelor.re1valley.R

class NewsFragment : BaseFragment2<NewsFragmentBinding>() {

    lateinit var newsAdapter: NewsArticleAdapter
    /**
     * Created lazily on first access through viewModelFactory and scoped to this fragment;
     * getViewModel and the binding receive this same instance.
     */
    private val viewModel: NewsViewModel by viewModels { viewModelFactory }

    override fun getLayoutId(): Int = R.layout.news_fragment

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    override fun setupViews() {
        viewModel.section.observe(viewLifecycleOwner, object : Observer<SectionEntry> {
            override fun onChanged(selectedEntry: SectionEntry) {
                // Entries of other kinds are ignored; for a NEWS entry its filters become the
                // filter source and the pending entry is cleared once consumed.
                if (selectedEntry.kind == ContentKind.NEWS) {
                    viewModel.filterSource.value = selectedEntry.filters
                    viewModel.pendingSectionEntry.value = null
                }
            }
        })

        // Created before the feed-state observer below reads currentList, since reading a lateinit
        // property before it is set throws.
        newsAdapter = NewsArticleAdapter(viewModel)
        binding.rvNews.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            ContextCompat.getDrawable(requireContext(), R.drawable.divider)
                ?.let { this.setDrawable(it) }
        })
        binding.rvNews.adapter = newsAdapter

        binding.toolbar.run {
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.news_menu_filter -> {
                        // With no selected filter the dialog receives -1L as the id, and a null
                        // filter list becomes an empty array.
                        val filterId = viewModel.selectedFilter.value?.id ?: -1L
                        val filters = viewModel.filters.value?.toTypedArray()
                            ?: emptyArray()
                        FiltersDialogFragment()
                            .apply {
                                onFilterSelected = FilterSelectedListener(this@NewsFragment)
                                onNoFilterSelected = NoFilterSelectedListener(this@NewsFragment)
                                arguments = Bundle().apply {
                                    putSerializable("filters", filters)
                                    putLong("selected_filter_id", filterId)
                                }
                        }.show(
                            parentFragmentManager,
                            FiltersDialogFragment::class.java.simpleName
                        )
                    }
                }
                // Returning true marks every menu click as handled, including items other than the
                // filter.
                true
            }
        }

            viewModel.articles.observe(viewLifecycleOwner, object : Observer<PagedList<NewsArticle>> {
                override fun onChanged(pagingData: PagedList<NewsArticle>) {
                    // Each new PagedList replaces the adapter's list.
                    newsAdapter.submitList(pagingData)
                }
            })

        viewModel.feedState.observe(viewLifecycleOwner, object : Observer<Resource> {
            override fun onChanged(resource: Resource) {
                when (resource) {
                    is Resource.Loading -> { }
                    else -> {
                        // Visibility depends on the adapter's current list, not on the resource,
                        // so any non-Loading state with items shows the list.
                        if (!newsAdapter.currentList.isNullOrEmpty()) {
                            binding.rvNews.visibility = View.VISIBLE
                            arguments?.let {
                                // Bundle.getLong returns 0 when the key is absent, so without an
                                // id only an article with id 0 would match.
                                val idToScroll = it.getLong("idToScroll")
                                val currentList = newsAdapter.currentList
                                val indexToScroll = currentList?.indexOfFirst { item ->
                                    item.id == idToScroll
                                }

                                // For example, if the third article has the requested id,
                                // indexToScroll is 2; scrolling happens now and again in a
                                // runnable posted to run after the pending layout.
                                if (indexToScroll != null && indexToScroll >= 0) {
                                    binding.rvNews.scrollToPosition(indexToScroll)
                                    binding.rvNews.post(
                                        ScrollToPositionRunnable(
                                            indexToScroll,
                                            this@NewsFragment
                                        )
                                    )
                                } else {
                                    // The id was not found, so the list returns to the top and the
                                    // app bar is expanded.
                                    binding.rvNews.smoothScrollToPosition(0)
                                    binding.appBarLayout.setExpanded(true)
                                }
                            } ?: run {
                                // Without arguments the list likewise returns to the top.
                                binding.rvNews.smoothScrollToPosition(0)
                                binding.appBarLayout.setExpanded(true)
                            }
                        } else {
                            binding.rvNews.visibility = View.GONE
                        }
                        // The empty text is visible exactly when the list is hidden.
                        binding.emptyText.visibility =
                            if (newsAdapter.currentList.isNullOrEmpty()) View.VISIBLE else View.GONE
                    }
                }
            }
        })

        // Toggle filter icon to indicate active/inactive state
        viewModel.selectedFilter.observe(viewLifecycleOwner, object : Observer<Filter?> {
            override fun onChanged(selectedFilter: Filter?) {
                viewModel.filterController.filterSelection.apply {
                    val newId = selectedFilter?.id
                    // selectedId is written only when it changes, but refresh runs on every
                    // emission.
                    if (newId != selectedId) {
                        selectedId = newId
                    }
                    refresh()
                }
                // The safe call skips styling when the filter item's view is not found under the
                // toolbar's first child.
                binding.toolbar.getChildAt(0).findViewById<View>(R.id.news_menu_filter)?.also {
                    it.setBackgroundResource(R.drawable.circle_menu_item_primary)
                    // Alpha 255 shows a solid circle for an active filter; 25 leaves it faint when
                    // none is selected.
                    it.background.alpha = if (selectedFilter != null) 255 else 25
                }
                // The icon switches to colorOnPrimary so it stays visible over the solid circle.
                binding.toolbar.menu.findItem(R.id.news_menu_filter).icon.setTint(
                    requireContext().themeColor(
                        if (selectedFilter != null) R.attr.colorOnPrimary else R.attr.colorPrimary
                    )
                )
            }
        })

    }

    override fun getViewModel(): BaseViewModel = viewModel
}
