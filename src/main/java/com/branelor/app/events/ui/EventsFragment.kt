/*
 * Shows a paged, filterable list of events and wires EventsViewModel's LiveData streams to the
 * bound views, inside setupViews, which reads binding and so relies on it already being inflated.
 * Filters arrive from sections of kind EVENTS. Picking a filter sets the source factory's
 * idSelector and refreshes it, and the new paged list is submitted to EventsAdapter. eventsState
 * then decides list versus empty-text visibility and where to scroll, using the optional
 * "idToScroll" argument. The calendar menu item writes calendarToggle, and calendarExpanded drives
 * the calendar view. ActionObserver handles the map, share and calendar actions.
 */
package com.branelor.app.events.ui

import android.content.Intent
import android.provider.CalendarContract
import android.transition.TransitionManager
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.branelor.app.common.ui.base.BaseFragment2
import com.branelor.app.common.ui.base.BaseViewModel
import app.common.extensions.openMap
import app.common.extensions.shareText
import app.common.extensions.themeColor
import com.branelor.app.common.ui.state.Resource
import app.common.widgets.SpacingItemDecoration
import app.events.data.model.EventItem
import app.events.ui.EventsAdapter
import app.events.ui.EventsViewModel
import app.events.ui.FilterSelectedListener
import app.events.ui.NoFilterSelectedListener
import app.events.ui.ScrollToItemRunnable
import app.filters.ui.FiltersDialogFragment
import app.main.menu.sections.ContentKind
import app.ui.binding2.EventsFragmentBinding
import com.branelor.re1valley.R
import com.google.android.material.appbar.AppBarLayout
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs

class EventsFragment : BaseFragment2<EventsFragmentBinding>() {


    private val viewModel: EventsViewModel by viewModels { viewModelFactory }
    /**
     * Assigned in setupViews, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: EventsAdapter

    override fun getViewModel(): BaseViewModel
        = viewModel

    override fun getLayoutId(): Int {
        return R.layout.events_fragment
    }


    override fun setupViews() {

        viewModel.sections.observe(viewLifecycleOwner) {
            if (it.kind == ContentKind.EVENTS) {
                viewModel.filters.value = it.filters
                // Only EVENTS sections replace the filter list; pendingFilters is cleared at the
                // same time.
                viewModel.pendingFilters.value = null
            }
        }

        binding.eventsToolbar.setOnMenuItemClickListener {

            when (it.itemId) {

                R.id.events_filter -> {
                    showFiltersDialog()

                }

                R.id.menu_calendar -> {
                    // Flips the expanded flag and requests animation, so (false, x) becomes (true,
                    // true); if calendarExpanded has no value, calendarToggle is set to null.
                    viewModel.calendarToggle.value = viewModel.calendarExpanded.value?.let { prev ->
                        Pair(!prev.first, true)
                    }
                }
            }

            // Every click is reported as consumed, including ids not matched above.
            true
        }

        adapter = EventsAdapter(viewModel, binding.rvEventsList)

        binding.rvEventsList.addItemDecoration(SpacingItemDecoration(24))
        with(binding.rvEventsList) {
            // The qualifier is needed because inside with(RecyclerView) a bare adapter would
            // resolve to the RecyclerView's own property.
            adapter = this@EventsFragment.adapter
        }

        viewModel.pagedEvents.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            // Each new paged list resets the scroll to the top.
            binding.rvEventsList.scrollToPosition(0)
        }

        viewModel.eventsState.observe(viewLifecycleOwner) {
            // Visibility is only updated while the feed is not in the Loading state; a
            // Loading emission leaves the list and empty text as they are.
            if (it !is Resource.Loading) {
                if (adapter.currentList.isNullOrEmpty()) {
                    binding.rvEventsList.isVisible = false
                } else {
                    binding.rvEventsList.isVisible = true

                    arguments?.let { bundle ->
                        val idToScroll = bundle.getLong("idToScroll")
                        // For ids [5, 7, 9] and idToScroll 7, indexOfFirst gives 1 and the list
                        // scrolls there; for idToScroll 8 it gives -1 and the list goes back to
                        // the top with the app bar expanded.
                        adapter.currentList?.indexOfFirst { item -> item.id == idToScroll }?.let { position ->
                            if (position >= 0) {
                                binding.rvEventsList.smoothScrollToPosition(position)
                                // Posted so it runs after the current layout pass has handled the
                                // smooth scroll.
                                binding.rvEventsList.post(
                                    ScrollToItemRunnable(
                                        position,
                                        this
                                    )
                                )
                            } else {
                                binding.rvEventsList.scrollToPosition(0)
                                binding.appBar.setExpanded(true)
                            }
                        }
                    } ?: run {
                        // With no arguments at all, the list starts at the top with the app bar
                        // open.
                        binding.rvEventsList.scrollToPosition(0)
                        binding.appBar.setExpanded(true)
                    }
                }
                // These override the earlier assignments, so the list and the empty text always
                // show opposite states.
                binding.rvEventsList.isVisible = !adapter.currentList.isNullOrEmpty()
                binding.tvEventsEmptyResults.isVisible = adapter.currentList.isNullOrEmpty()
            }
        }

        viewModel.selectedFilter.observe(viewLifecycleOwner) {
            // selectedId is replaced only when it differs, but refresh runs on every emission,
            // including a repeat of the same filter.
            with(viewModel.eventsSourceFactory.idSelector) {
                if (it?.id != selectedId) {
                    selectedId = it?.id
                }
                refresh()
            }

            // Looks for the filter button view inside the toolbar's first child and does nothing
            // if it is not found.
            binding.eventsToolbar.getChildAt(0).findViewById<View>(R.id.events_filter)?.let { filterButton ->
                filterButton.setBackgroundResource(R.drawable.circle_menu_item_primary)
                val bg = filterButton.background
                // A faint circle (25 of 255) means no filter is selected; full opacity marks an
                // active filter.
                bg.alpha = if (it == null) 25 else 255
            }

            // The icon tint switches to colorOnPrimary so it stays readable on the opaque
            // background.
            binding.eventsToolbar.menu.findItem(R.id.events_filter).icon.setTint(
                requireContext().themeColor(
                    if (it != null) R.attr.colorOnPrimary else R.attr.colorPrimary
                )
            )
        }

        // One observer per action stream, with the type codes described on ActionObserver.
        viewModel.openMapEvents.observe(viewLifecycleOwner,
            ActionObserver(0, this)
        )
        viewModel.shareEvents.observe(viewLifecycleOwner,
            ActionObserver(1, this)
        )
        viewModel.addToCalendarEvents.observe(viewLifecycleOwner,
            ActionObserver(2, this)
        )

        // The pair holds whether the calendar is expanded (first) and whether to animate the
        // change (second).
        viewModel.calendarExpanded.observe(viewLifecycleOwner, {
            if (it.second) {
                // Started before the visibility change so that the change is animated.
                TransitionManager.beginDelayedTransition(binding.eventsContainer)
            }
            with(binding) {
                // The circle background is set before its alpha is adjusted below, so the alpha
                // applies to this drawable.
                binding.eventsToolbar.getChildAt(0).findViewById<View>(R.id.menu_calendar)?.let {
                    it.setBackgroundResource(R.drawable.circle_menu_item_primary)
                }
                eventsToolbar.getChildAt(0).findViewById<View>(R.id.menu_calendar)
                    ?.let { calendarButton ->
                        with(calendarButton) {
                            background?.alpha = if (it.first) 255 else 25
                        }
                    }
                // The menu item at index 1 is the one tinted here.
                eventsToolbar.menu.getItem(1).icon.setTint(
                    requireContext().themeColor(
                        if (it.first) R.attr.colorOnPrimary else R.attr.colorPrimary
                    )
                )

                calendarView.isVisible = it.first
            }

        })

        // When the app bar is fully collapsed (offset -300 with totalScrollRange 300), the
        // calendar is closed without animation.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (abs(verticalOffset) == appBarLayout.totalScrollRange) {
                viewModel.calendarToggle.value = Pair(false, false)
            }
        })
    }

    private fun showFiltersDialog() {
        FiltersDialogFragment.show(
            fragmentManager = parentFragmentManager,
            filters = viewModel.filters.value?.toTypedArray() ?: arrayOf(),
            selectedFilterId = (viewModel.selectedFilter.value?.id ?: -1),
            onFilterSelected = FilterSelectedListener(this),
            onNoFilterSelected = NoFilterSelectedListener(this)
        )
    }

    override fun bindViewModel() {
        // Gives the layout's data-binding expressions access to the view model.
        binding.viewModel = viewModel
    }

    // type: 0 opens the map, 1 shares the event, 2 adds the event to the calendar
    class ActionObserver(
        private val type: Int,
        private val fragment: EventsFragment
    ) : Observer<Any?> {
        override fun onChanged(t: Any?) {
            when (type) {
                0 -> {
                    // A value that is not an EventItem, including null, makes this cast throw
                    // ClassCastException.
                    val event = t as EventItem
                    openMap(
                        fragment.requireContext(),
                        event.latitude,
                        event.longitude
                    )
                }
                1 -> {
                    val event = t as EventItem
                    // With different start and end displays and a title, the text reads "start ->
                    // end\ntitle\n", then the all-day label or timeDisplay, then " | location" if
                    // a location is present.
                    val message = buildString {
                        append(event.startDisplay)
                        if (event.startDisplay != event.endDisplay) {
                            append(" -> ").append(event.endDisplay)
                        }
                        append("\n")
                        if (event.title.isNotEmpty()) {
                            append(event.title).append("\n")
                        }
                        if (event.description.isNotEmpty()) {
                            append(event.description).append("\n")
                        }
                        append(
                            if (event.allDay) fragment.getString(R.string.all_day)
                            else event.timeDisplay
                        )
                        if (event.location.isNotEmpty()) {
                            append(" | ").append(event.location)
                        }
                    }

                    shareText(fragment.requireContext(), message)
                }
                2 -> {
                    val event = t as EventItem


                    // An insert action with the event MIME type opens a calendar app's new-event
                    // screen.
                    val intent = Intent(Intent.ACTION_INSERT).setType("vnd.android.cursor.item/event")
                    if (event.title.isNotEmpty()) {
                        intent.putExtra(CalendarContract.Events.TITLE, event.title)
                    }
                    if (event.location.isNotEmpty()) {
                        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, event.location)
                    }
                    if (event.description.isNotEmpty()) {
                        intent.putExtra(
                            CalendarContract.Events.DESCRIPTION,
                            event.description
                        )
                    }
                    // The all-day flag is always sent, even when false.
                    intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, event.allDay)

                    // Parsed in the default locale and time zone; text that cannot be parsed makes
                    // parse throw ParseException, and the extra is sent as epoch milliseconds.
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    val startDate = sdf.parse(event.beginTimeString)
                    intent.putExtra(
                        CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate?.time
                    )
                    val endDate = sdf.parse(event.endTimeString)
                    intent.putExtra(
                        CalendarContract.EXTRA_EVENT_END_TIME,
                        endDate?.time
                    )

                    // New events are proposed as private and busy.
                    intent.putExtra(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PRIVATE)
                    intent.putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)

                    // If no installed app handles the intent, startActivity throws
                    // ActivityNotFoundException.
                    fragment.startActivity(intent)
                }
            }
        }
    }
}
