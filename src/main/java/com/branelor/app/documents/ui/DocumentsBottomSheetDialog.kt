/*
 * A bottom sheet of actions for the document passed in the navigation arguments: open its URL,
 * download it, or copy its link. onCreateView sets up the binding that the click listeners in
 * onViewCreated use. Download goes straight to the download screen when every permission in
 * PermissionsManager.permissions checks as granted. Otherwise it requests them with
 * SAVE_STORAGE_REQUEST_CODE, and onRequestPermissionsResult makes the same navigation once the
 * answer arrives.
 */
package com.branelor.app.documents.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.branelor.app.common.ui.callbacks.PermissionsCallback
import com.branelor.app.common.ui.permissions.PermissionsManager
import com.branelor.app.documents.list.DocumentsDetailArgs
import app.ui.binding2.DocumentsInteractionDialogBinding
import com.branelor.re1valley.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.common.extensions.openUrl
import com.branelor.app.common.di.Injectable
import javax.inject.Inject

class DocumentsBottomSheetDialog : BottomSheetDialogFragment(), PermissionsCallback, Injectable {
    private val args by navArgs<DocumentsDetailArgs>()
    @Inject lateinit var permissionsManager: PermissionsManager
    private lateinit var binding: DocumentsInteractionDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dataBinding = DocumentsInteractionDialogBinding.inflate(inflater)

        dataBinding.apply {
            this.lifecycleOwner = viewLifecycleOwner
            // The layout renders the document from the navigation arguments.
            this.document = this@DocumentsBottomSheetDialog.args.file
        }
        binding = dataBinding
        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty result array is ignored, so no navigation happens.
        if (grantResults.isNotEmpty()) {
            // Proceeds when at least one entry is granted. For example, [GRANTED, DENIED] still
            // navigates.
            val isPermitted = grantResults.contains(PackageManager.PERMISSION_GRANTED)
            // Results for other request codes are ignored.
            if (isPermitted && requestCode == SAVE_STORAGE_REQUEST_CODE) {
                findNavController().navigate(
                    DocumentsShareDirections.actionDocumentsShareFragmentToDownloadFileFragment(
                        args.file, false
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.openOptionButton.setOnClickListener {
            val context = requireContext()
            val targetUrl = args.file.url
            context.openUrl(targetUrl)
        }

        binding.downloadButton.setOnClickListener {
            val context = requireContext()
            // Granted only when no permission check reports false
            val isGranted = PermissionsManager.permissions.firstNotNullOfOrNull { permission ->
                permissionsManager.check(context, permission).takeIf { !it }
            } ?: true

            if (isGranted) {
                findNavController().navigate(
                    DocumentsShareDirections.actionDocumentsShareFragmentToDownloadFileFragment(
                        args.file, false
                    )
                )
            } else {
                // This dialog is the callback, so the answer comes back to
                // onRequestPermissionsResult above with code 155.
                permissionsManager.request(
                    this@DocumentsBottomSheetDialog,
                    SAVE_STORAGE_REQUEST_CODE,
                    PermissionsManager.permissions
                )
            }
        }

        binding.copyLinkButton.setOnClickListener {
            val context = requireActivity()
            (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                ClipData.newPlainText(
                    requireContext().getString(R.string.copy_link),
                    args.file.url
                )
            )
            // The same copy_link string is reused as the confirmation message.
            Toast.makeText(requireContext(), R.string.copy_link, Toast.LENGTH_SHORT).show()
        }
    }

    private companion object {
        private const val SAVE_STORAGE_REQUEST_CODE = 155
    }
}
