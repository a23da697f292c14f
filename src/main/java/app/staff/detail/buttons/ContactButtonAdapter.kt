/*
 * Shows a staff member's contact buttons from a copy of the view model's contactButtons map, taken
 * once at construction. Each key is a string resource id that names the contact type, and each
 * value is the address or number. Binding chooses an icon by type and gives the first button a
 * wide layout when the count is odd. It also attaches a ContactClickListener that acts on that
 * type and value. The adapter only reads contactButtons in init, so later changes to it do not
 * reach the list.
 */
package app.staff.detail.buttons

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.re1valley.R
import app.ui.binding2.StaffDetailButtonBinding
import app.common.extensions.dp

/**
 * Contact buttons adapter.
 */
class ContactButtonAdapter(private val viewModel: StaffDetailViewModel) : RecyclerView.Adapter<ContactButtonAdapter.ButtonViewHolder>() {

    /**
     * Adapter positions follow HashMap iteration order, not insertion order; that order stays
     * fixed only while the map is not modified.
     */
    private val buttons = HashMap<Int, String>()

    init {
        viewModel.contactButtons.value?.also {
            buttons.putAll(it)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ButtonViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.staff_detail_button, null, false))

    override fun getItemCount() = buttons.size

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        // The keys and values of the same unmodified map iterate in matching order, so the same
        // index pairs a type with its value; elementAt walks the collection on each bind.
        val type = buttons.keys.elementAt(position)
        val value = buttons.values.elementAt(position)
        val isOddNumberOfButtons = buttons.size % 2 != 0
        // Unknown types fall back to the call icon, just as the listener's else branch places a
        // call.
        val icon = when (type) {
            R.string.email -> R.drawable.ic_email
            R.string.website -> R.drawable.ic_website
            else -> R.drawable.ic_call
        }

        // With an odd count, for example three, position 0 gets the 48dp icon-at-start style and
        // positions 1 and 2 get the 80dp icon-on-top style.
        if (position == 0 && isOddNumberOfButtons) {
            holder.binding.button.apply {

                this.iconPadding = 16.dp
                this.setIconResource(icon)
                this.height = 48.dp
            }
        } else {
            holder.binding.button.apply {
                this.iconPadding = 8.dp
                this.setCompoundDrawablesRelativeWithIntrinsicBounds(0, icon, 0, 0)
                this.includeFontPadding = false
                this.setPadding(0, 16.dp, 0, 16.dp)
                this.height = 80.dp
            }
        }

        holder.binding.titleResId = type
        holder.binding.button.setOnClickListener(ContactClickListener(holder, viewModel, type, value))
        holder.binding.executePendingBindings()
    }

    class ButtonViewHolder(val binding: StaffDetailButtonBinding) : RecyclerView.ViewHolder(binding.root)
}
