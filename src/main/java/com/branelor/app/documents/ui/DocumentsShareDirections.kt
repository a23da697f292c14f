/*
 * Builds the NavDirections that take the documents bottom sheet to the download dialog, carrying
 * the file and the shareFile flag.
 */
package com.branelor.app.documents.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.app.documents.provider.domain.models.DocumentsFile
import com.branelor.re1valley.R

/** The sheet of actions on a file to the dialog downloading it. */
object DocumentsShareDirections {
    fun actionDocumentsShareFragmentToDownloadFileFragment(documentsFile: DocumentsFile, shareFile: Boolean): NavDirections =
        object : NavDirections {
            override fun getActionId() = R.id.action_documentsBottomSheetDialog_to_downloadFileDialog

            // A new Bundle is built on each call. Its keys must match the names the download
            // dialog reads its arguments by.
            override fun getArguments() = Bundle().apply {
                putSerializable("documentsFile", documentsFile)
                putBoolean("shareFile", shareFile)
            }
        }
}
