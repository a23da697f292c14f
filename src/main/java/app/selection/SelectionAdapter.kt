/*
 * Renders a list of IdName entries as two row kinds, headers and selectable items, and uses a
 * layout resource id as the view type. getItemViewType picks the layout for each entry.
 * onCreateViewHolder inflates the matching binding and gives it the shared SectionsListViewModel.
 * onBindViewHolder then sets the entry on whichever holder it receives. List updates go through
 * the DiffUtil callback, which matches rows by id and redraws a row only when its entry is no
 * longer equal.
 */
package app.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import app.common.ui.BaseListAdapter
import app.common.ui.BaseViewHolder
import app.ui.binding2.SelectionDialogListHeaderBinding
import app.ui.binding2.SelectionDialogListItemBinding
import com.branelor.app.main.activity.repositories.local.models.IdName
import com.branelor.re1valley.R

class SelectionAdapter(
    private val viewModel: SectionsListViewModel,
) : BaseListAdapter<IdName, BaseViewHolder>(DIFF_CALLBACK) {

    class ItemDiffCallback : DiffUtil.ItemCallback<IdName>() {
        override fun areItemsTheSame(
            oldItem: IdName,
            newItem: IdName
        ): Boolean {
            // Matching on id alone keeps an entry as the same row when only its other fields
            // change. Every header has id 0, so any two headers also count as the same row to
            // DiffUtil.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: IdName,
            newItem: IdName
        ): Boolean {
            // Relies on IdName's own equality to decide whether a matched row needs rebinding.
            return oldItem == newItem
        }
    }

    companion object {
        /**
         * ItemDiffCallback holds no fields, so one instance can serve every adapter.
         */
        private val DIFF_CALLBACK = ItemDiffCallback()
    }

    // Items with id 0 are shown as section headers
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).id == 0L)
            // Returning layout ids as view types lets onCreateViewHolder switch on the same
            // constants. An entry with id 0 gets the header layout, and one with id 5 gets the
            // item layout.
            R.layout.selection_dialog_list_header else R.layout.selection_dialog_list_item
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The when has no else branch, so a holder of any other type is left unbound.
        when (holder) {
            is SelectionItemViewHolder -> holder.binding.item = getItem(position)
            is SelectionHeaderViewHolder -> holder.binding.item = getItem(position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // Any view type other than these two layouts throws IllegalStateException.
        return when (viewType) {
            R.layout.selection_dialog_list_header -> {
                SelectionHeaderViewHolder(
                    SelectionDialogListHeaderBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ).apply {
                        // Header bindings get the view model but, unlike item bindings, no
                        // lifecycle owner.
                        this.viewModel = this@SelectionAdapter.viewModel
                    }
                )
            }
            R.layout.selection_dialog_list_item -> {
                SelectionItemViewHolder(
                    SelectionDialogListItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ).apply {
                        this.viewModel = this@SelectionAdapter.viewModel
                        // The tick follows the picked items while the sheet is shown.
                        this.lifecycleOwner = ViewTreeLifecycleOwner.get(parent)
                    }
                )
            }
            else -> throw IllegalStateException()
        }
    }
}
