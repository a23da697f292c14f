package app.staff.list

import android.view.MenuItem
import com.branelor.app.staff.ui.list.StaffFragment
import com.branelor.re1valley.R

/**
 * Staff menu item listener.
 */
class StaffMenuListener(private val fragment: StaffFragment) : MenuItem.OnActionExpandListener {

    /**
     * Called when a menu item with [MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW]
     * has been collapsed.
     *
     * @param item Item that was collapsed
     *
     * @return true if the item should collapse, false otherwise
     */
    override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
        // Re-inflating the menu brings back the filter item removed on expand.
        fragment.binding.toolbar.menu.clear()
        fragment.binding.toolbar.inflateMenu(R.menu.staff_menu)

        val query = fragment.searchQuery
        // Filters are cleared only when a search query had been entered.
        if (query.isNotEmpty()) {
            fragment.viewModel.searchManager.searchInput.searchText.clear()
        }
        return true
    }

    /**
     * Called when a menu item with [MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW]
     * has been expanded.
     *
     * @param item Item that was expanded
     *
     * @return true if the item should expand, false otherwise
     */
    override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
        // The filter item stays hidden while the search view is expanded.
        fragment.binding.toolbar.menu.removeItem(R.id.menu_filter)
        return true
    }
}
