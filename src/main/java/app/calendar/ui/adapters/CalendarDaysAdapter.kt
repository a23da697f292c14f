/*
 * Builds one calendar-day cell per CalendarDay. Each holder's binding is inflated once and given
 * the shared view model and the drawables for today, highlight, selected and unselected states; a
 * rebind then changes only its item. A lifecycle owner is set on the binding when the view
 * attaches. Days are matched by id and redrawn when they differ by equality.
 */
package app.calendar.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import app.common.ui.BaseListAdapter
import app.common.widgets.calendar.viewmodel.CalendarViewModel
import app.ui.binding2.CalendarDayItemBinding
import com.branelor.re1valley.R

class CalendarDaysAdapter(val viewModel: CalendarViewModel) : BaseListAdapter<CalendarDay, CalendarDayViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarDayViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<CalendarDayItemBinding>(
            layoutInflater, R.layout.calendar_day_item, parent, false
        )
        // These values are the same for every day, so they are set once per holder rather than on
        // each bind.
        binding.viewModel = viewModel
        binding.iconRes = R.drawable.calendar_day_item_fg_today
        binding.highlightColor = R.drawable.calendar_day_item_fg_selected
        binding.selectedColor = R.drawable.circle_small_primary_color
        binding.unselectedColor = R.drawable.circle_small_transparent
        return CalendarDayViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CalendarDayViewHolder, position: Int) {
        val day = getItem(position)
        holder.binding.item = day
    }

    /** A shown day follows the calendar's today, selected date and event days. */
    override fun onViewAttachedToWindow(holder: CalendarDayViewHolder) {
        // Before the view is attached it has no parent tree, so this lookup finds no owner; it is
        // done here, where the tree exists.
        holder.binding.lifecycleOwner = ViewTreeLifecycleOwner.get(holder.itemView)
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<CalendarDay>() {
            // A day with the same id is treated as the same cell, so a changed day is redrawn in
            // place rather than removed and added again.
            override fun areItemsTheSame(oldItem: CalendarDay, newItem: CalendarDay) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: CalendarDay, newItem: CalendarDay) = oldItem == newItem
        }
    }
}
