package com.branelor.app.documents.list

import android.os.Bundle
import androidx.navigation.NavArgs
import com.branelor.app.documents.provider.domain.models.DocumentsFile

/** The arguments of the document viewer and of the sheet of actions: the file. */
class DocumentsDetailArgs(val file: DocumentsFile) : NavArgs {
    companion object {
        /**
         * The bundle must hold a DocumentsFile under "file". Without it, the cast throws.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = DocumentsDetailArgs(bundle.getSerializable("file") as DocumentsFile)
    }
}
