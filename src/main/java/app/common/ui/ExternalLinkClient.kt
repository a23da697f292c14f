/*
 * Decides, for each URL a WebView is about to load, whether another app should take it over.
 * handleUrl sorts URLs by form: dial links, PDF-like links, two map and photo web addresses, and
 * non-web schemes parsed as intent URIs. It returns true when it takes the link over, and through
 * shouldOverrideUrlLoading that keeps the WebView from loading it. Several branches also finish
 * the hosting activity after launching the other app.
 */
package app.common.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import java.net.URISyntaxException
import com.branelor.re1valley.R

class ExternalLinkClient(val activity: Activity, standalone: Boolean = false) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // True marks this as the WebView's own navigation, which keeps the activity open in the
        // PDF branch.
        return handleUrl(view, url, true)
    }

    /**
     * With isOverrideLoading false, as for callers outside the navigation callback, a PDF-style
     * link also finishes the activity before it is opened.
     */
    fun handleUrl(webView: WebView, url: String, isOverrideLoading: Boolean): Boolean {
        var isLinkHandled = false
        when {
            // Dial links open the dialer; the WebView does not load them.
            url.startsWith("tel:") -> {
                Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse(url)
                }.also {
                    activity.startActivity(it)
                }
                isLinkHandled = true
            }
            url.endsWith(".pdf", true) || url.contains(".co/") -> {
                if (!isOverrideLoading) {
                    activity.finish()
                }
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                )
                isLinkHandled = true
            }
            // Any other web URL leaves isLinkHandled false, so the WebView loads it itself; only
            // the two prefixes below are taken over.
            url.startsWith("https://") || url.startsWith("http://") -> {
                // handle specific Google Maps and Google Photos urls
                when {
                    url.startsWith("https://www.google.com/maps/") -> {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        activity.startActivity(Intent.createChooser(intent, "Open with"))
                        activity.finish()
                        isLinkHandled = true
                    }
                    url.startsWith("https://photos.google.com/") -> {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        activity.startActivity(Intent.createChooser(intent, "Open with"))
                        activity.finish()
                        isLinkHandled = true
                    }
                }
            }
            else -> {
                // handle deep links to 3rd party apps
                // A link that is no valid URI is handled by doing nothing.
                val intent = try { Intent.parseUri(url, Intent.URI_INTENT_SCHEME) } catch (e: URISyntaxException) { return true }

                if (intent != null) {
                    // The browsable category, the cleared component and selector and the forced
                    // VIEW action mean the parsed URI cannot name a specific component to launch.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    intent.action = Intent.ACTION_VIEW
                    // This is non-null only if an installed activity accepts the intent; otherwise
                    // the fallback URL extra, when it is a web address, loads here.
                    activity.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.let {
                        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.open_with)))
                        activity.finish()
                    } ?: run {
                        // The extra's key is read from a string resource, so it must match the key
                        // used in the intent URI.
                        val fallbackUrl = intent.getStringExtra(activity.getString(R.string.fallback_url))
                        if (fallbackUrl != null && (fallbackUrl.startsWith("https://") || fallbackUrl.startsWith("http://"))) {
                            webView.loadUrl(fallbackUrl)
                        }
                    }
                    // The link counts as handled even when nothing resolved and no fallback
                    // loaded, so the WebView never tries to load the unknown scheme.
                    isLinkHandled = true
                }
            }
        }
        return isLinkHandled
    }
}
