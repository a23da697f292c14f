package app.staff.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.staff.provider.domain.models.StaffMember
import com.branelor.re1valley.R
import app.ui.binding2.StaffListItemBinding

/**
 * Associates a staff view by the viewModel to a adapter.
 */
class StaffAdapter(private val viewModel: StaffViewModel) : PagedListAdapter<StaffMember, StaffAdapter.StaffViewHolder>(diffCallback) {

    init {
        // Ids come from StaffMember.id so rows keep their views across paged list updates.
        setHasStableIds(true)
    }

    /**
     * getItem returns null for placeholders not yet loaded, which report NO_ID.
     */
    override fun getItemId(position: Int): Long = getItem(position)?.id ?: RecyclerView.NO_ID

    /**
     * Only one row type exists, so the layout id itself serves as the view type.
     */
    override fun getItemViewType(position: Int): Int = R.layout.staff_list_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StaffViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.staff_list_item, parent, false))

    override fun onBindViewHolder(holder: StaffViewHolder, position: Int) {
        // Placeholder positions are skipped, so a recycled holder keeps its previous content until
        // the item loads.
        getItem(position)?.also {
            holder.binding.position = position
            holder.binding.staffMember = it
            holder.binding.handler = viewModel
            holder.binding.executePendingBindings()
        }
    }

    /** The list's state is published once the adapter shows the list. */
    override fun onCurrentListChanged(previousList: PagedList<StaffMember>?, currentList: PagedList<StaffMember>?) {
        viewModel.listShown(currentList)
    }

    class StaffViewHolder(val binding: StaffListItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {

        /**
         * Used by the [PagedListAdapter] for calculating the difference between two
         * non-null items in a list.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<StaffMember>() {

            /**
             * Called to check whether two objects represent the same item.
             */
            override fun areItemsTheSame(oldItem: StaffMember, newItem: StaffMember) = oldItem.id == newItem.id

            /**
             * Called to check whether two items have the same data.
             */
            override fun areContentsTheSame(oldItem: StaffMember, newItem: StaffMember) = oldItem == newItem
        }
    }
}
