package app.calendar.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import app.calendar.ui.viewmodel.CalendarViewModel
import app.common.ui.base.BaseListAdapter
import app.common.ui.base.BaseViewHolder
import app.ui.binding2.CalendarDayItemBinding
import com.branelor.re1valley.R

class CalendarDaysAdapter(val viewModel: CalendarViewModel) : BaseListAdapter<CalendarDay, CalendarDayViewHolder>(diffCallback) {

    /**
     * Drawable ids are set once per holder, because they are the same for every day. Only the day
     * changes on bind.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<CalendarDayItemBinding>(
            layoutInflater, R.layout.calendar_day_item, parent, false
        )
        // All day cells created by this adapter share one view model.
        binding.viewModel = viewModel
        binding.fgToday = R.drawable.calendar_day_item_fg_today
        binding.fgSelected = R.drawable.calendar_day_item_fg_selected
        binding.circle = R.drawable.circle_small_primary_color
        binding.circleTransparent = R.drawable.circle_small_transparent
        return CalendarDayViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CalendarDayViewHolder, position: Int) {
        val day = getItem(position)
        holder.binding.day = day
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<CalendarDay>() {
            override fun areItemsTheSame(oldItem: CalendarDay, newItem: CalendarDay) = oldItem == newItem
            override fun areContentsTheSame(oldItem: CalendarDay, newItem: CalendarDay) = oldItem.id == newItem.id
        }
    }
}
