package app.documents.list

import androidx.appcompat.widget.SearchView
import com.branelor.app.documents.ui.DocumentsFragment

/** The documents search box: a submitted query is searched for; clearing it shows the folder again. */
class SearchQueryListener(private val fragment: DocumentsFragment) : SearchView.OnQueryTextListener {

    private val viewModel get() = fragment.getViewModel() as DocumentsViewModel

    /**
     * The text can also be empty here, and search treats that as going back to the shown page.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        viewModel.search(query)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // While typing, only clearing the box acts; other text waits for submit.
        if (newText.isEmpty()) viewModel.search(newText)
        return true
    }
}
