/*
 * Fills a RecyclerView from a list of DocumentsFile entries. Each DocumentFolder gets a folder row
 * and every other entry gets a file row. The row's layout id serves as its view type, so
 * onCreateViewHolder inflates exactly the layout that getItemViewType chose. onBindViewHolder then
 * tells the rows apart by their generated binding class. Both kinds of row are bound to the shared
 * DocumentsViewModel, and list updates are diffed through diffCallback.
 */
package app.documents.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.documents.provider.domain.models.DocumentFolder
import app.ui.binding2.DocumentsFileItemBinding
import app.ui.binding2.DocumentsFolderItemBinding
import com.branelor.app.documents.provider.domain.models.DocumentsFile
import com.branelor.re1valley.R

/** The rows of the documents list: folders and files. */
class DocumentsAdapter(private val viewModel: DocumentsViewModel) :
    ListAdapter<DocumentsFile, DocumentsAdapter.Holder>(diffCallback) {

    /**
     * Holds either row binding. The binding's concrete class is checked only when the row is
     * bound.
     */
    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Returns a layout resource id, which onCreateViewHolder inflates directly.
     */
    override fun getItemViewType(position: Int) =
        if (getItem(position) is DocumentFolder) R.layout.documents_folder_item else R.layout.documents_file_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The binding class follows from the layout inflated for the view type. A binding of any
        // other class gets no data.
        when (val binding = holder.binding) {
            is DocumentsFolderItemBinding -> {
                // This cast holds because the folder layout is chosen only for DocumentFolder
                // items.
                binding.folder = getItem(position) as DocumentFolder
                binding.viewModel = viewModel
            }
            is DocumentsFileItemBinding -> {
                binding.file = getItem(position)
                binding.presenter = viewModel
            }
        }
        // Applies the new values at once, so a recycled row does not show the previous entry's
        // data until the next frame.
        holder.binding.executePendingBindings()
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<DocumentsFile>() {
            // An entry stays the same row only when both its class and its id match. For example,
            // a folder and a file that share id 7 are two different rows.
            override fun areItemsTheSame(oldItem: DocumentsFile, newItem: DocumentsFile) =
                oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id

            // Each load brings new entries, marked anew.
            override fun areContentsTheSame(oldItem: DocumentsFile, newItem: DocumentsFile) = oldItem === newItem
        }
    }
}
