/*
 * Shows one row per CalendarMonth, and each row holds its own nested list of days. A
 * CalendarDaysAdapter sharing the view model is attached when the holder is created. Binding a
 * month only submits that month's days to it, so the inner adapter diffs against whatever month
 * the recycled holder showed before.
 */
package app.calendar.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.common.widgets.calendar.viewmodel.CalendarViewModel
import app.ui.binding2.CalendarMonthItemBinding
import com.branelor.re1valley.R

class CalendarMonthsAdapter(val viewModel: CalendarViewModel) : ListAdapter<CalendarMonth, CalendarMonthViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarMonthViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<CalendarMonthItemBinding>(
            layoutInflater, R.layout.calendar_month_item, parent, false
        )
        // Each holder gets one inner adapter, which is reused across recycling and not rebuilt on
        // bind.
        binding.recyclerView.adapter = CalendarDaysAdapter(viewModel)
        return CalendarMonthViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CalendarMonthViewHolder, position: Int) {
        val month = getItem(position)
        (holder.binding.recyclerView.adapter as? CalendarDaysAdapter)?.submitList(month.days)
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<CalendarMonth>() {
            override fun areItemsTheSame(oldItem: CalendarMonth, newItem: CalendarMonth) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: CalendarMonth, newItem: CalendarMonth) = oldItem == newItem
        }
    }
}
