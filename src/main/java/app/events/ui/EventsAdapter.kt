/*
 * Pages EventItem rows into a RecyclerView. Each row's binding gets the item and the shared view
 * model, its description is set as expandable text, and a click listener is built from the item,
 * this adapter and the holder. Rows are matched by id and redrawn when they differ by equality.
 * Whenever a new paged list becomes current, the view model is told through listShown.
 */
package app.events.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.events.data.model.EventItem
import app.ui.binding2.EventsListItemBinding
import com.branelor.re1valley.R

class EventsAdapter(
    val viewModel: EventsViewModel,
    val recyclerView: RecyclerView
) : PagedListAdapter<EventItem, EventsAdapter.EventViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.events_list_item, parent, false)
        return EventViewHolder(view)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        // A paged list may hold null placeholders for items not yet loaded; such a row keeps
        // whatever it showed before.
        val eventItem = getItem(position) ?: return
        holder.binding.item = eventItem
        holder.binding.viewModel = viewModel
        holder.binding.eventDescription.setExpandableText(eventItem.description, false, true)

        // A new listener is made on each bind, so it always refers to the item this holder now
        // shows.
        holder.itemView.setOnClickListener(EventItemClickListener(eventItem, this, holder))
    }

    /** The list is the adapter's now: the view model may tell its state. */
    override fun onCurrentListChanged(previousList: PagedList<EventItem>?, currentList: PagedList<EventItem>?) {
        viewModel.listShown(currentList)
    }

    class EventViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {
        /**
         * Binds to the view inflated in onCreateViewHolder, so that layout must be an
         * EventsListItemBinding layout.
         */
        val binding: EventsListItemBinding = EventsListItemBinding.bind(parent)
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<EventItem>() {
            override fun areItemsTheSame(oldItem: EventItem, newItem: EventItem) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: EventItem, newItem: EventItem) = oldItem == newItem
        }
    }
}
