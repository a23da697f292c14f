/*
 * A navigation direction to the web view that carries a URL and an optional title in its argument
 * bundle; two actions are equal when both fields match, so equal instances also give equal hashes.
 */
package app.dining

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.re1valley.R

/**
 * Dining to web view action.
 */
class WebViewAction(
    val url: String,
    val title: String?
) : NavDirections {

    /**
     * A null title is still written, so the "title" key is always present in the bundle, holding
     * null.
     */
    override fun getArguments() = Bundle().apply {
        putString("url", url)
        putString("title", title)
    }

    override fun getActionId() = R.id.action_diningFragment_to_webViewActivity

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebViewAction) return false

        if (url != other.url) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        // A null title adds 0 to the hash, which matches equals treating two null titles as equal.
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionDiningFragmentToWebViewActivity(url=$url, title=$title)"
    }
}
