package app.documents.list

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.app.documents.provider.domain.models.DocumentsFile
import com.branelor.re1valley.R

/** The document viewer to the sheet of actions on its file. */
object DocumentsDetailToShareDirections {
    /**
     * The sheet gets the file serialized under the key "file", the same key the list's share
     * directions use.
     */
    fun actionDocumentsDetailToShare(file: DocumentsFile): NavDirections = object : NavDirections {
        override fun getActionId() = R.id.action_documentsDetailFragment_to_documentsBottomSheetDialog

        override fun getArguments() = Bundle().apply { putSerializable("file", file) }
    }
}
