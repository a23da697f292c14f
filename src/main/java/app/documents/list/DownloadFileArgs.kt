package app.documents.list

import android.os.Bundle
import androidx.navigation.NavArgs
import com.branelor.app.documents.provider.domain.models.DocumentsFile

/** The arguments of the download dialog: the file, and a flag the dialog does not read. */
class DownloadFileArgs(val documentsFile: DocumentsFile, val shareFile: Boolean) : NavArgs {
    companion object {
        /**
         * A missing "shareFile" reads as false; a missing "documentsFile" fails the cast.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            DownloadFileArgs(bundle.getSerializable("documentsFile") as DocumentsFile, bundle.getBoolean("shareFile"))
    }
}
