package app.calendar.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import app.common.ui.BaseViewHolder
import app.ui.binding2.CalendarDayItemBinding
import app.ui.binding2.CalendarMonthItemBinding

/** A day cell of a calendar month. */
class CalendarDayViewHolder(val binding: CalendarDayItemBinding) : BaseViewHolder(binding.root)

/** A month page of the calendar. */
class CalendarMonthViewHolder(val binding: CalendarMonthItemBinding) : RecyclerView.ViewHolder(binding.root)
