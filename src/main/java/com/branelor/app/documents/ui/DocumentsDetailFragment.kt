/*
 * Shows a document in a WebView through data binding, with the file coming from the navigation
 * arguments. bindViewModel gives the layout a WebViewClient that hides the progress bar when
 * loading finishes or fails. The toolbar's navigation icon goes back, and its more item asks the
 * view model to navigate to the share sheet for the same file. When the view is torn down, the
 * WebView's history is cleared and the WebView is destroyed.
 */
package com.branelor.app.documents.ui

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.branelor.app.common.ui.base.BaseFragment2
import com.branelor.app.common.ui.base.BaseViewModel
import com.branelor.app.documents.list.DocumentsDetailArgs
import app.documents.list.DocumentsDetailToShareDirections
import app.main.phone.MainActivityViewModel
import app.ui.binding2.DocumentsDetailFragmentBinding
import com.branelor.re1valley.R

class DocumentsDetailFragment : BaseFragment2<DocumentsDetailFragmentBinding>() {
    private val viewModel by viewModels<MainActivityViewModel> { viewModelFactory }
    private val args by navArgs<DocumentsDetailArgs>()

    override fun getLayoutId() = R.layout.documents_detail_fragment

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun setupViews() {
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_more -> {
                    // Passes the same file on, so the share sheet acts on the document being
                    // shown.
                    viewModel.navigate(DocumentsDetailToShareDirections.actionDocumentsDetailToShare(args.file))
                }
            }
            // Every menu click is reported as handled.
            true
        }
    }

    override fun bindViewModel() {
        binding.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                binding.progressBar.visibility = View.GONE
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)

                // Hiding the bar on error as well keeps a failed load from leaving the progress
                // bar spinning.
                binding.progressBar.visibility = View.GONE
            }
        }

        binding.file = args.file
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // After destroy the WebView must not be used again, so this stays the last step of
        // teardown.
        with(binding.webView) {
            this.clearHistory()
            this.destroy()
        }

    }
}
