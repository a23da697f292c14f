/*
 * Rebuilds the article sheet's argument from its bundle.
 */
package com.branelor.app.news.list.details

import android.os.Bundle
import androidx.navigation.NavArgs
import com.branelor.app.news.provider.domain.models.NewsArticle

/** The article sheet's argument: the article it shows. */
class NewsDetailsDialogFragmentArgs(val newsArticle: NewsArticle) : NavArgs {
    companion object {
        /**
         * The cast throws if the key is missing or holds another type.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = NewsDetailsDialogFragmentArgs(bundle.getSerializable("newsArticle") as NewsArticle)
    }
}
