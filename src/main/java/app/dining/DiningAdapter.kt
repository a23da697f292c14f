package app.dining

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.branelor.re1valley.R
import app.dining.provider.domain.models.FeedDetails
import app.ui.binding2.DiningListItemBinding

/**
 * Adopter for the all dining feeds.
 */
class DiningAdapter(private val viewModel: DiningViewModel) : PagedListAdapter<FeedDetails, DiningViewHolder>(diffCallback) {

    /**
     * Called by RecyclerView to display the data at the specified position.
     */
    override fun onBindViewHolder(holder: DiningViewHolder, position: Int) {
        // A placeholder yields null, which is passed to the binding rather than leaving the
        // previous item shown.
        val element = getItem(position)
        holder.binding.details = element
        holder.binding.executePendingBindings()
    }

    /**
     * Called when RecyclerView needs a new [DiningViewHolder] of the given type to represent
     * an item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DataBindingUtil.inflate<DiningListItemBinding>(LayoutInflater.from(parent.context), R.layout.dining_list_item, parent, false).apply {
            // The view model and text styles are the same for every row, so they are set once per
            // holder here; binding only swaps feedDetails.
            this.viewModel = this@DiningAdapter.viewModel
            this.endColor = R.style.TextAppearance_Branelor_H4
            this.startColor = R.style.TextAppearance_Branelor_Body1
        }.let {
            DiningViewHolder(it)
        }

    /**
     * Called when a view created by this adapter has been detached from its window.
     */
    override fun onViewDetachedFromWindow(holder: DiningViewHolder) {
        holder.onDetached()
    }

    /**
     * Called when a view created by this adapter has been attached to a window.
     */
    override fun onViewAttachedToWindow(holder: DiningViewHolder) {
        holder.apply {
            // Attaching marks the holder attached and starts its lifecycle, so the row observes; detaching is
            // left entirely to BaseViewHolder.onDetached.
            this.isAttached = true
            this.lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }

    /** The list is shown: the view model publishes the load's state from now on. */
    override fun onCurrentListChanged(previousList: PagedList<FeedDetails>?, currentList: PagedList<FeedDetails>?) {
        viewModel.listShown(currentList)
    }

    /**
     * One callback shared by all instances: items match by id, and a row is rebound only when
     * equals reports a change.
     */
    companion object {

        /**
         * Used by the PagedListAdapter for calculating the difference between two
         * non-null items in a list.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<FeedDetails>() {

            /**
             * Called to check whether two objects represent the same item.
             */
            override fun areItemsTheSame(oldItem: FeedDetails, newItem: FeedDetails) = oldItem.id == newItem.id

            /**
             * Called to check whether two items have the same data.
             */
            override fun areContentsTheSame(oldItem: FeedDetails, newItem: FeedDetails) = oldItem == newItem
        }
    }
}
