package shared.core.app.main.phone

import android.os.Bundle
import androidx.navigation.NavArgs

/** The web view activity's navigation arguments: the page (a URL or HTML) and its title. */
class WebViewActivityArgs(val url: String, val title: String?) : NavArgs {
    /**
     * A missing url gives an empty string, never null. A missing title stays null.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = WebViewActivityArgs(bundle.getString("url") ?: "", bundle.getString("title"))
    }
}
