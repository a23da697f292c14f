/*
 * Navigation action from the documents list to one file's page, passing that file.
 */
package app.documents.list

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.app.documents.provider.domain.models.DocumentsFile
import com.branelor.re1valley.R

/** Documents list to the page of one file. */
data class DocumentsFragmentToDetailDirections(val file: DocumentsFile) : NavDirections {

    override fun getActionId() = R.id.action_documentsFragment_to_documentsDetailFragment

    /**
     * The file is passed as a Serializable under the key "file".
     */
    override fun getArguments() = Bundle().apply { putSerializable("file", file) }
}
