/*
 * Binds paged notifications to data-bound rows, each showing a TextItemModel of the title and the
 * date. The diff callback matches rows by id and compares their content by equality, so a new list
 * updates only the rows that differ. After every change of the current list, onListShown runs,
 * which lets the owner learn when a submitted list is on screen.
 */
package app.notifications.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.settings.notifications.domain.model.NotificationModel
import app.ui.binding2.NotificationsListItemBinding
import app.ui.items.TextItemModel
import com.branelor.re1valley.R
import java.text.DateFormat
import java.util.Date

/** The notifications, each as its title over its date. */
class NotificationsAdapter : PagedListAdapter<NotificationModel, NotificationsAdapter.ViewHolder>(diffCallback) {

    /** Called each time the list shows a newly submitted list. */
    var onListShown: () -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.notifications_list_item, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem gives null at a placeholder position, and the row then binds a null item.
        holder.binding.item = getItem(position)?.let {
            // Date reads the value as milliseconds since the epoch. A new medium-style formatter
            // for the default locale is built on every bind.
            TextItemModel(it.title, DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(it.date)))
        }
    }

    override fun onCurrentListChanged(previousList: PagedList<NotificationModel>?, currentList: PagedList<NotificationModel>?) {
        // Also runs when the list changes to null, and it ignores both list arguments.
        onListShown()
    }

    class ViewHolder(val binding: NotificationsListItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<NotificationModel>() {
            override fun areItemsTheSame(oldItem: NotificationModel, newItem: NotificationModel) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: NotificationModel, newItem: NotificationModel) = oldItem == newItem
        }
    }
}
