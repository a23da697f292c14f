/*
 * Downloads one document into the public Downloads directory through the system DownloadManager as
 * soon as the dialog's view is created. The file comes from navigation arguments and is also bound
 * to the layout. A broadcast receiver, registered before the request is enqueued, waits for the
 * completion broadcast whose id matches the enqueued one, shows a toast on success and closes the
 * dialog. The cancel button removes the queued download and dismisses, and the receiver is
 * unregistered in onDestroy.
 */
package com.branelor.app.documents.ui

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import app.ui.binding2.DocumentsDownloadDialogFragmentBinding
import app.documents.list.DownloadFileArgs
import com.branelor.re1valley.R

class DownloadFileDialog : DialogFragment() {


    private lateinit var binding: DocumentsDownloadDialogFragmentBinding
    private val downloadFileArgs: DownloadFileArgs by navArgs()
    /**
     * Holds -1 until enqueue returns the real id, which both the cancel button and the receiver
     * use.
     */
    private var downloadId = -1L
    private lateinit var downloadManager: DownloadManager
    private lateinit var onDownloadComplete: BroadcastReceiver

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Called before the view is returned, because window features must be requested before the
        // dialog's content is set.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DocumentsDownloadDialogFragmentBinding.inflate(inflater)
        binding.file = downloadFileArgs.documentsFile
        return binding.root
    }


    override fun onDestroy() {
        super.onDestroy()
        requireActivity().unregisterReceiver(onDownloadComplete)
    }

    override fun onResume() {
        super.onResume()
        // Applied on each resume so the window spans the full width, with its height wrapping the
        // content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val file = downloadFileArgs.documentsFile
        binding.cancelButton.setOnClickListener {
            // Removes the download from DownloadManager by its id, then closes the dialog.
            downloadManager.remove(downloadId)
            dialog?.dismiss()
        }
        downloadManager =
            requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        onDownloadComplete = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // DownloadManager broadcasts completion for every download, so only this dialog's
                // id gets the success toast and closes the dialog.
                val completedId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) ?: -1L
                if (downloadId == completedId) {
                    // Reads the finished download's row for its status. Only STATUS_SUCCESSFUL
                    // shows the toast; any other status closes the dialog without one.
                    val cursor = downloadManager.query(
                        DownloadManager.Query().setFilterById(completedId)
                    )
                    if (cursor.moveToFirst()) {
                        val status =
                            cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        if (status == DownloadManager.STATUS_SUCCESSFUL)
                            Toast.makeText(
                                requireContext(),
                                R.string.success_file_download,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                    }
                    // The cursor is closed whether or not it had a row, and the dialog closes in
                    // both cases.
                    cursor.close()
                    dialog?.dismiss()
                }
            }
        }
        dialog?.run {
            // Back presses and outside taps do not close the dialog, leaving the cancel button and
            // the completion receiver to close it.
            setCancelable(false)
            window?.let { window ->
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(window.attributes)
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                window.attributes = layoutParams
                window.setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
        requireContext().registerReceiver(
            onDownloadComplete,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
        // Spaces in the URL are percent-encoded before parsing. The title and the saved file name
        // are both "fileName.fileExtension", so a file named report with extension pdf is saved as
        // report.pdf in Downloads.
        downloadId = downloadManager.enqueue(
            DownloadManager.Request(
                Uri.parse(
                    downloadFileArgs.documentsFile.url.replace(
                        " ",
                        "%20"
                    )
                )
            )
                .setAllowedOverRoaming(true).setVisibleInDownloadsUi(true)
                .setTitle(String.format("%s.%s", file.fileName, file.fileExtension))
                .setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    String.format("%s.%s", file.fileName, file.fileExtension)
                )
        )
    }

}
