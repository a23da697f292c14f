/*
 * Shows a URL or an embedded HTML string, given through navigation args, in a WebView with its own
 * toolbar. A value starting with "http" is loaded as a page. Any other value is wrapped with a
 * viewport tag and styles that use the theme's primary colour, then loaded as base64 data. Back
 * steps through the WebView history before closing the activity.
 */
package com.branelor.app.main.activity

import android.annotation.SuppressLint
import android.util.Base64
import android.webkit.WebSettings
import androidx.activity.OnBackPressedCallback
import androidx.navigation.navArgs
import com.branelor.re1valley.R
import app.ui.binding2.WebviewFragmentBinding
import shared.core.app.main.phone.WebViewActivityArgs
import app.common.ui.ExternalLinkClient
import shared.core.app.ui.base.BaseActivity
import app.common.extensions.orDefault
import app.common.extensions.themeColor

class WebViewActivity : BaseActivity<WebviewFragmentBinding>() {

    val args: WebViewActivityArgs by navArgs()

    override fun getLayoutId(): Int = R.layout.webview_fragment

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews() {
        binding.wvWebViewFragment.settings.javaScriptEnabled = true
        binding.wvWebViewFragment.settings.builtInZoomControls = true
        binding.wvWebViewFragment.settings.displayZoomControls = false
        binding.wvWebViewFragment.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding.wvWebViewFragment.settings.loadWithOverviewMode = true
        binding.wvWebViewFragment.settings.useWideViewPort = true
        // handleUrl is given the initial URL before the client is attached and before anything is
        // loaded.
        val externalLinkClient = ExternalLinkClient(this, true)
        externalLinkClient.handleUrl(binding.wvWebViewFragment, args.url, false)
        binding.wvWebViewFragment.webViewClient = externalLinkClient
        // Any value without this prefix is treated as HTML markup, not as an address.
        if (args.url.startsWith("http")) {
            binding.wvWebViewFragment.loadUrl(args.url)
        } else {
            /* In case the url is embedded html */
            var colorHex =
                Integer.toHexString(themeColor(R.attr.colorPrimary)) // ARGB format
            colorHex = "#$colorHex"
            // For example, 0xFF2196F3 gives "ff2196f3", then "#ff2196f3", and substring(3) leaves
            // "2196f3", the RGB part, which the style block prefixes with "#".
            colorHex = colorHex.substring(3) // Removing '#' and the transparency value
            val embedded =
                "<meta name=\"viewport\" content=\"initial-scale=1.0\" /><style> a { color: #$colorHex !important; overflow-wrap: break-word;} iframe { display: inline; height: auto; width: 100%; } body { display: block; margin: 0px;} img { max-width:100%; height:auto !important; width:auto !important;} </style>${args.url}"
            // The HTML is base64-encoded to match the "base64" encoding argument of loadData.
            val encodedHtml = Base64.encodeToString(embedded.toByteArray(Charsets.UTF_8), Base64.NO_PADDING)
            binding.wvWebViewFragment.loadData(encodedHtml, "text/html; charset=utf-8", "base64")
        }
        // args.url is passed to orDefault as the fallback title.
        binding.toolbar.title = args.title.orDefault(args.url)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Back pages through the WebView history first, and the activity is finished only when
        // there is no earlier page.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.wvWebViewFragment.canGoBack()) {
                    binding.wvWebViewFragment.goBack()
                } else {
                    finish()
                }
            }
        })
    }
}
