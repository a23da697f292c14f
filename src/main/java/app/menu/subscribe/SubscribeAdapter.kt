/*
 * Renders SchoolItem entries as data-bound subscribe rows. Each new row's binding gets the shared
 * SchoolViewModel, and each bind sets the school at that position. ListAdapter diffs submitted
 * lists with the callback below: it matches rows by id and redraws a matched row only when the two
 * items are not equal.
 */
package app.menu.subscribe

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.main.menu.sections.SchoolItem
import app.ui.binding2.SchoolsMenuSubscribeItemBinding

class SubscribeAdapter(
    private val viewModel: SchoolViewModel
) : ListAdapter<SchoolItem, RecyclerView.ViewHolder>(diffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)
        val dataBinding = SchoolsMenuSubscribeItemBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        dataBinding.viewModel = viewModel

        return SubscribeViewHolder(dataBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below holds because onCreateViewHolder only ever creates SubscribeViewHolder.
        val school = getItem(position)

        (holder as SubscribeViewHolder).binding.school = school
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<SchoolItem>() {
            override fun areItemsTheSame(oldItem: SchoolItem, newItem: SchoolItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: SchoolItem, newItem: SchoolItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
