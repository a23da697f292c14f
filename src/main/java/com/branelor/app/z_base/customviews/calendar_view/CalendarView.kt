/*
 * Shows a horizontally paged calendar of months and acts as its own LifecycleOwner. Its LiveData
 * observers pause while the view is off the window and end when the host's view lifecycle is
 * destroyed. setViewModel must run before any page change: it wires the adapter, pushes each
 * months list into it and jumps to each scrollToMonth value. Selecting a page updates the month
 * title and asks the view model for more months near either end.
 */
package com.branelor.app.z_base.customviews.calendar_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import app.calendar.ui.adapters.CalendarMonth
import app.calendar.ui.adapters.CalendarMonthsAdapter
import app.common.widgets.calendar.viewmodel.CalendarViewModel
import app.ui.binding2.CalendarViewBinding

class CalendarView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet), LifecycleOwner {

    private lateinit var viewModel: CalendarViewModel

    lateinit var adapter: CalendarMonthsAdapter

    private val binding: CalendarViewBinding

    private var resumePending = false

    private val lifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    init {
        binding = CalendarViewBinding.inflate(LayoutInflater.from(context), this, true)
            .apply { lifecycleOwner = this@CalendarView }
        clipChildren = false
        clipToPadding = false
        binding.vpCalendarView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position >= 0) {
                    viewModel.months.value?.let {
                        val calendarMonth = it[position]
                        viewModel.monthTitle.value = calendarMonth.title
                        // Only the text before the first hyphen is parsed as the month, so a
                        // non-numeric prefix throws NumberFormatException.
                        val month = calendarMonth.date.split("-").first().toInt()
                        // Load more months once the page is within 12 pages of either end
                        if (position < 12) {
                            // For example, at page 3 with a parsed month of 5, loadMonthsBefore
                            // receives 4.
                            viewModel.loadMonthsBefore(month - 1)
                        } else if (position > it.size - 12) {
                            // With 40 months loaded, pages 29 to 39 land here, since the position
                            // must exceed 28.
                            viewModel.loadMonthsAfter(month + 1)
                        }
                    }
                }
            }
        })
        lifecycleRegistry.setCurrentState(Lifecycle.State.INITIALIZED)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A detach sets resumePending, so a reattach returns to RESUMED without registering the
        // destroy observer again.
        if (resumePending) {
            lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED)
            resumePending = false
        } else {
            lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED)
            // The screen's view going away discards this view, and the observers below go with it.
            findViewTreeLifecycleOwner()?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
            })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resumePending = true
        // CREATED is below STARTED, so observers tied to this view stop receiving values while it
        // is detached but stay registered.
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED)
    }

    fun setViewModel(calendarViewModel: CalendarViewModel) {
        viewModel = calendarViewModel
        binding.viewModel = viewModel
        adapter = CalendarMonthsAdapter(viewModel)
        binding.vpCalendarView.setAdapter(adapter)
        viewModel.months.observe(
            this,
            Observer<List<CalendarMonth>> {
                adapter.submitList(it)
            })
        viewModel.scrollToMonth.observe(
            this,
            Observer<Int> {
                // Passing false jumps without a smooth scroll. onPageSelected still fires and may
                // request more months.
                binding.vpCalendarView.setCurrentItem(it, false)
            })
    }
}
