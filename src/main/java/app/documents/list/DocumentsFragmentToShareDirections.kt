package app.documents.list

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.app.documents.provider.domain.models.DocumentsFile
import com.branelor.re1valley.R

/** Documents list to the sheet of actions (open, download, copy link) on one file. */
data class DocumentsFragmentToShareDirections(val file: DocumentsFile) : NavDirections {

    override fun getActionId() = R.id.action_documentsFragment_to_documentsBottomSheetDialog

    /**
     * The same "file" key as the viewer's share directions, so the sheet finds the file either
     * way.
     */
    override fun getArguments() = Bundle().apply { putSerializable("file", file) }
}
