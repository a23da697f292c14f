package app.events.ui

import android.transition.TransitionManager
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.events.data.model.EventItem
import app.main.menu.sections.Filter
import com.branelor.app.events.ui.EventsFragment

/** The filter dialog's choice: the events load under [Filter]. */
class FilterSelectedListener(private val fragment: EventsFragment) : (Filter) -> Unit {
    override fun invoke(filter: Filter) {
        // This only stores the choice; observers of selectedFilter act on it.
        fragment.binding.viewModel.selectedFilter.value = filter
    }
}

/** The filter dialog closed with none checked: the events load under no filter. */
class NoFilterSelectedListener(private val fragment: EventsFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.viewModel.selectedFilter.value = null
    }
}

/** Puts the row at [position] at the top of the list. */
class ScrollToItemRunnable(private val position: Int, private val fragment: EventsFragment) : Runnable {
    override fun run() {
        with(fragment.binding.rvEventsList) {
            // Ends any running fling, which would otherwise carry the list past the target row.
            stopScroll()
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        }
    }
}

/** A tap on an event's row opens or closes its description. */
class EventItemClickListener(
    item: EventItem,
    private val adapter: EventsAdapter,
    private val holder: EventsAdapter.EventViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Animates the neighbouring rows as the description opens or closes.
        TransitionManager.beginDelayedTransition(adapter.recyclerView)
        // The opening and closing is left to the description view's own click handling.
        holder.binding.eventDescription.performClick()
    }
}
