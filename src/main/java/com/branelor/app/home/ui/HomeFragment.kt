/*
 * Loads and shows the home feed for the current school. A school change and a pull-to-refresh both
 * push Unit into refreshTrigger to request a reload, and the resulting resource drives the whole
 * screen. For a finished HomeFeed, the observer preloads the school logo, installs the combined
 * list adapter, and builds the events carousel with one indicator tab per event and a snap helper.
 * It also fills in the menu details. The carousel's EventsScrollHelper calls back into
 * onEventSelected, which keeps the selected tab in step with the snapped event.
 */
package com.branelor.app.home.ui

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.branelor.app.app.feed.data.model.HomeFeed
import app.home.feed.EventsHomeFeedAdapter
import com.branelor.app.app.home.feed.EventsScrollHelper
import app.home.feed.HomeFeedAdapter
import app.home.feed.HomeFeedViewModel
import com.branelor.app.app.home.feed.HomeImageListener
import com.branelor.app.common.ui.base.BaseFragment2
import com.branelor.app.common.ui.base.BaseViewModel
import com.branelor.app.common.ui.glide.GlideApp
import com.branelor.app.common.ui.state.Resource
import app.main.phone.MainActivityViewModel
import app.ui.binding2.HomeFragmentBinding
import com.branelor.re1valley.R

class HomeFragment : BaseFragment2<HomeFragmentBinding>(), EventsScrollHelper.Listener {
    override fun getLayoutId(): Int = R.layout.home_fragment
    private val mainViewModel: MainActivityViewModel by activityViewModels()
    private val homeViewModel: HomeFeedViewModel by viewModels()
    /**
     * This is only assigned when the combined list is non-empty, and it is never read back in this
     * class.
     */
    private lateinit var valsaLinAdapter: HomeFeedAdapter

    override fun getViewModel(): BaseViewModel = homeViewModel

    override fun bindViewModel() {
        binding.homeFeedViewModel = homeViewModel
    }

    override fun setupObservers() {
        homeViewModel.school.observe(viewLifecycleOwner) {
            // The school value itself is ignored; any emission just requests a reload.
            homeViewModel.refreshTrigger.value = Unit
        }

        homeViewModel.resource.observe(viewLifecycleOwner) { resource ->
            binding.feedState = resource
            // The spinner stops on every emission, including Loading.
            binding.srlHomeFeedFragment.isRefreshing = false
            if (resource is Resource.Loading) return@observe
            mainViewModel.stopLoading()
            // Stopping the main loading happens before this check. If the data is null or not a
            // HomeFeed, that is the only effect besides the binding update.
            val schoolInfoPayload = resource.data as? HomeFeed ?: return@observe
            // An empty logo URL skips the preload. preload() only warms Glide's cache, and
            // HomeImageListener receives the outcome.
            if (schoolInfoPayload.school.logoUrl.isNotEmpty()) {
                GlideApp.with(this@HomeFragment)
                    .asDrawable()
                    .load(schoolInfoPayload.school.logoUrl)
                    .listener(HomeImageListener(this@HomeFragment))
                    .preload()
            }

            schoolInfoPayload.combined?.let { combinedList ->
                homeViewModel.combinedList.value = combinedList
                // An empty list is still stored in the view model, but it leaves the existing
                // adapter in place.
                if (combinedList.isEmpty()) return@let

                valsaLinAdapter = HomeFeedAdapter(
                    mainViewModel, combinedList, homeViewModel
                )

                binding.rvValsaLin.adapter = valsaLinAdapter

            }

            val events = schoolInfoPayload.events
            homeViewModel.eventsList.value = events
            // If events are null or empty, the carousel and tabs keep whatever they showed before.
            if (events?.isNotEmpty() == true) {
                val adapter = EventsHomeFeedAdapter(mainViewModel, events)
                binding.rvValsaLinEvents.adapter = adapter
                val eventsCount = events.size
                val tabs = binding.tlHomeEvents
                with(tabs) {
                    removeAllTabs()
                    // The tab strip is taken as the TabLayout's first child, and the cast throws
                    // if it is not a LinearLayout. Because removeAllTabs ran first, tab views line
                    // up with event indexes.
                    val tabLinear = tabs.getChildAt(0) as LinearLayout
                    for (child in 0 until eventsCount) {
                        val newTab = tabs.newTab()
                        newTab.setIcon(R.drawable.home_events_tab_selector)
                        // tabCount is 0 only on the first add, so with three events only the first
                        // tab starts selected.
                        addTab(newTab, tabs.tabCount == 0)
                        // the indicator dots only follow the list, they can't be tapped
                        tabLinear.getChildAt(child).isEnabled = false
                    }
                }
                val snapHelper: SnapHelper = LinearSnapHelper()
                with(binding.rvValsaLinEvents) {
                    // A fresh SnapHelper is made on each emission, and attaching it throws if a
                    // fling listener is already set, so the old one is dropped, with the old
                    // helpers' scroll listeners.
                    onFlingListener = null
                    clearOnScrollListeners()
                    snapHelper.attachToRecyclerView(this)
                    // NOTIFY_ON_SCROLL makes the helper report snapped positions to
                    // onEventSelected while scrolling.
                    addOnScrollListener(
                        EventsScrollHelper(
                            snapHelper = snapHelper,
                            mode = EventsScrollHelper.Mode.NOTIFY_ON_SCROLL,
                            listener = this@HomeFragment
                        )
                    )
                }
            }

            val menu = schoolInfoPayload.menu
            if (!menu.isNullOrEmpty()) {
                // Only the first menu entry is shown; with no entries, the menu block is hidden.
                homeViewModel.details.value = menu.first()
            } else {
                binding.clMenu.visibility = View.GONE
            }
        }

        binding.srlHomeFeedFragment.setOnRefreshListener {
            homeViewModel.refreshTrigger.value = Unit
        }
    }

    override fun onEventSelected(position: Int) {
        // getTabAt returns null for a position outside the tabs, so such positions are ignored.
        binding.tlHomeEvents.getTabAt(position)?.select()
    }
}
