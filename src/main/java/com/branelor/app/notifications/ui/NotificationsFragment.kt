/*
 * Shows a paged list of notifications with swipe-to-refresh and an empty-state hint. The view
 * model's paged list feeds the adapter. Both the swipe gesture and a section change of the
 * notifications kind trigger a refresh. Every resource state other than loading switches between
 * the list and the empty hint, based on what the adapter currently holds.
 */
package com.branelor.app.notifications.ui

import android.view.View
import androidx.fragment.app.viewModels
import com.branelor.app.common.ui.base.BaseFragment2
import com.branelor.app.common.ui.state.Resource
import app.ui.binding2.NotificationsFragmentBinding
import app.main.menu.sections.ContentKind
import app.notifications.list.NotificationsAdapter
import app.notifications.list.NotificationsViewModel
import com.branelor.re1valley.R

class NotificationsFragment : BaseFragment2<NotificationsFragmentBinding>() {

    private val viewModel by viewModels<NotificationsViewModel> { viewModelFactory }

    override fun getLayoutId(): Int
        = R.layout.notifications_fragment

    /**
     * Lateinit: setupViews reads this field, so initAdapter must run before setupViews, or the
     * access throws.
     */
    private lateinit var adapter: NotificationsAdapter

    override fun initAdapter() {
        adapter = NotificationsAdapter()
        // The adapter reports back to the view model through this method reference when its list
        // is shown.
        adapter.onListShown = viewModel::listShown
    }

    override fun setupViews() = with(binding) {
        rvNotifications.adapter = adapter

        swipeRefresh.setOnRefreshListener {
            this@NotificationsFragment.viewModel.refresh()
        }

        this@NotificationsFragment.viewModel.pagedList.observe(viewLifecycleOwner) { it ->
            adapter.submitList(it)
        }

        // Section changes of any other kind are ignored; only the notifications kind refreshes.
        this@NotificationsFragment.viewModel.sectionData.observe(viewLifecycleOwner) {
            if (it.kind == ContentKind.NOTIFICATIONS)
                this@NotificationsFragment.viewModel.refresh()
        }

        this@NotificationsFragment.viewModel.resource.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                // Loading state leaves the list and the empty hint untouched
                !is Resource.Loading -> {
                    // Both visibilities come from adapter.currentList, so they are always
                    // opposite: an empty or null list hides rvNotifications and shows
                    // tvEmptyResults.
                    rvNotifications.visibility =
                        if (adapter.currentList.isNullOrEmpty()) View.GONE else View.VISIBLE
                    tvEmptyResults.visibility =
                        if (adapter.currentList.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
                else -> Unit
            }
        }

        Unit
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }
}
