/*
 * Shows a horizontal-style list of events followed by one extra "see all" cell in a RecyclerView.
 * View type 0 marks an event row and type 1 marks the trailing cell at position list.size.
 * onCreateViewHolder inflates the matching data-binding layout, and onBindViewHolder attaches
 * click listeners that hold the shared MainActivityViewModel.
 */
package app.home.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.events.data.model.EventItem
import app.main.phone.MainActivityViewModel
import app.ui.binding2.EventsHomeFeedListItemBinding
import app.ui.binding2.EventsHomeFeedSeeAllItemBinding
import com.branelor.re1valley.R

class EventsHomeFeedAdapter(
    val mainActivityViewModel: MainActivityViewModel,
    val list: List<EventItem>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each holder keeps its own binding, so these fields are reassigned on every
     * onCreateViewHolder call and hold only the most recently inflated one.
     */
    lateinit var normalItemBinding: EventsHomeFeedListItemBinding
    lateinit var seeAllItemBinding: EventsHomeFeedSeeAllItemBinding

    override fun getItemCount(): Int {
        // Adds one slot for the see-all cell, so an empty list still gives one item. With 3 events
        // the count is 4: positions 0–2 are events and 3 is see-all.
        return list.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only the position just past the last event is type 1, which keeps list[position] in
        // onBindViewHolder within bounds for every type-0 row.
        return if (position == list.size) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These casts rely on onCreateViewHolder building the holder class that matches the view
        // type.
        if (holder.itemViewType == 0) {
            holder as EventViewHolder
            holder.bind(list[position], mainActivityViewModel)
        } else {
            holder as SeeAllViewHolder
            holder.bind(mainActivityViewModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            seeAllItemBinding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.events_home_feed_see_all_item,
                parent,
                false
            )
            SeeAllViewHolder(seeAllItemBinding)
        } else {
            normalItemBinding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.events_home_feed_list_item,
                parent,
                false
            )
            EventViewHolder(normalItemBinding)
        }

    }

    private class SeeAllViewHolder(val binding: EventsHomeFeedSeeAllItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(mainActivityViewModel: MainActivityViewModel) {
            // The listener is set again on every bind, because recycled holders keep the listener
            // from their previous use.
            binding.rootLayout.setOnClickListener(SeeAllClickListener(mainActivityViewModel))
            binding.executePendingBindings()
        }
    }

    private class EventViewHolder(val binding: EventsHomeFeedListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: EventItem, mainActivityViewModel: MainActivityViewModel) {
            binding.event = model
            // A new listener captures the current model, so a recycled row never opens the event
            // it showed before.
            binding.container.setOnClickListener(EventClickListener(mainActivityViewModel, model))
            binding.executePendingBindings()
        }
    }

}
