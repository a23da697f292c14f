/*
 * Picks the drawable an ImageView shows for a document from the document's file extension.
 */
package app.documents.list

import android.widget.ImageView
import com.branelor.re1valley.R
import java.util.Locale

/** The icon of a document by its file extension. */
object DocumentIcons {

    @JvmStatic
    fun setFileIcon(view: ImageView, extension: String?) {
        // The extension is lowercased with Locale.ROOT, so "PDF" and "pdf" give the same icon
        // whatever the device language is. A null extension, and any extension not listed, gets
        // the generic file icon.
        view.setImageResource(
            when (extension?.lowercase(Locale.ROOT)) {
                "pdf" -> R.drawable.ic_file_pdf
                "doc", "docx", "odt", "rtf", "txt" -> R.drawable.ic_file_doc
                "xls", "xlsx", "ods", "csv" -> R.drawable.ic_file_sheet
                "ppt", "pptx", "odp" -> R.drawable.ic_file_slides
                "jpg", "jpeg", "png", "gif", "bmp", "webp" -> R.drawable.ic_file_image
                else -> R.drawable.ic_file_other
            }
        )
    }
}
