/*
 * Lists SectionEntry items in rows inflated from sections_menu_item with data binding. Each row's
 * binding gets the SectionsViewModel when the row is created. Each bind sets the section and loads
 * its icon from iconResId into the icon view. Diffing matches entries by id and treats a matched
 * entry as changed when the two entries are not equal.
 */
package app.sections.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.main.menu.sections.SectionEntry
import app.ui.binding2.SectionsMenuItemBinding
import com.branelor.re1valley.R

class SectionsMenuAdapter(
    private val viewModel: SectionsViewModel
) : ListAdapter<SectionEntry, RecyclerView.ViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val dataBinding = DataBindingUtil.inflate<SectionsMenuItemBinding>(
            layoutInflater,
            R.layout.sections_menu_item,
            parent,
            false
        )

        dataBinding.viewModel = viewModel

        return SectionViewHolder(dataBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section = getItem(position)

        (holder as SectionViewHolder).binding.section = section

        // The icon is set on the view on every bind, so a recycled row never keeps the icon of the
        // section it showed before.
        holder.binding.icon.setImageResource(section.iconResId)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<SectionEntry>() {
            override fun areItemsTheSame(oldItem: SectionEntry, newItem: SectionEntry): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: SectionEntry, newItem: SectionEntry): Boolean {
                return oldItem == newItem
            }
        }
    }
}
