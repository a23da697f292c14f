/*
 * Pieces of the sections menu list: a view holder over one item binding, and an observer a
 * fragment can register on two sources, choosing its action by the index it was built with.
 */
package app.sections.menu

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.main.menu.sections.SectionEntry
import app.ui.binding2.SectionsMenuItemBinding

class SectionViewHolder(val binding: SectionsMenuItemBinding) : RecyclerView.ViewHolder(binding.root)

/** 0: the sections to list; 1: the menu is to close. */
class SectionsObserver(private val index: Int, private val fragment: SectionsMenuFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Index 0 passes the value to the fragment's adapter as the section list. Any other index
        // treats the change as a close request and presses back on the activity.
        if (index == 0) {
            @Suppress("UNCHECKED_CAST")
            fragment.adapter.submitList(value as List<SectionEntry>?)
        } else {
            // requireActivity throws IllegalStateException if the fragment is detached when the
            // event arrives.
            fragment.requireActivity().onBackPressed()
        }
    }
}
