package app.menu.subscribe

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.list.BaseListAdapter
import app.base.list.BaseViewHolder
import app.main.menu.sections.SchoolItem
import com.branelor.app.databinding.SchoolsMenuItemBinding
import com.branelor.re1valley.R

class SchoolsMenuAdapter(
    private val viewModel: SchoolViewModel
) : BaseListAdapter<SchoolItem>(diffCallback) {

    override fun inflateViewHolder(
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

        // Set once per holder. Every row shares this view model.
        dataBinding.viewModel = viewModel

        return SchoolViewHolder(dataBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because inflateViewHolder creates only SchoolViewHolder.
        val itemPos = getItem(position)

        (holder as SchoolViewHolder).binding.school = itemPos
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<SchoolItem>() {
            override fun areItemsTheSame(oldItem: SchoolItem, newItem: SchoolItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: SchoolItem, newItem: SchoolItem): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
