/*
 * Turns a contact-button tap into an Intent and hands it to the view model's intentLauncher. Email
 * opens a chooser with a mailto URI, website opens a VIEW intent, and any other type places a
 * phone call.
 */
package app.staff.detail.buttons

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.annotation.StringRes
import com.branelor.re1valley.R

/**
 * Contact button click listener.
 */
class ContactClickListener(
    private val holder: ContactButtonAdapter.ButtonViewHolder,
    private val viewModel: StaffDetailViewModel,
    @StringRes private val type: Int,
    val value: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        viewModel.intentLauncher.launch(
            when (type) {
                R.string.email -> Intent.createChooser(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$value")), holder.binding.root.context.getString(R.string.send_staff_member_email))
                R.string.website -> {
                    val url = value.takeIf { it.startsWith("http") } ?: "http://$value"
                    Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra("url", url)
                }
                else -> {
                    // ACTION_CALL places the call directly instead of opening the dialer, which
                    // needs the CALL_PHONE permission.
                    Intent(Intent.ACTION_CALL).apply {
                        data = Uri.parse("tel:$value")
                    }
                }
            }
        )
    }
}
