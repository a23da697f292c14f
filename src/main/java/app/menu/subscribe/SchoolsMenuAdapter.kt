/*
 * Binds a list of SchoolItem entries into data-bound rows inflated from the schools_menu_item
 * layout. Every new row gets the same SchoolViewModel as its schoolMenu variable, and each bind
 * only swaps in the school item for that position. The diff callback treats items with the same id
 * as one row, and redraws that row only when the two items are not equal.
 */
package app.menu.subscribe

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.BaseListAdapter
import app.common.ui.BaseViewHolder
import app.main.menu.sections.SchoolItem
import app.ui.binding2.SchoolsMenuItemBinding
import com.branelor.re1valley.R

class SchoolsMenuAdapter(
    private val viewModel: SchoolViewModel
) : BaseListAdapter<SchoolItem, BaseViewHolder>(diffCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val dataBinding = DataBindingUtil.inflate<SchoolsMenuItemBinding>(
            layoutInflater,
            R.layout.schools_menu_item,
            parent,
            false
        )

        dataBinding.schoolMenu = viewModel

        return SchoolViewHolder(dataBinding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only SchoolViewHolder.
        val school = getItem(position)

        (holder as SchoolViewHolder).binding.school = school
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<SchoolItem>() {
            override fun areItemsTheSame(oldItem: SchoolItem, newItem: SchoolItem): Boolean {
                // A school that keeps its id but changes its fields is sent as a change to its
                // existing row, not as a removal plus an insertion.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: SchoolItem, newItem: SchoolItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
