/*
 * Describes the navigation from the news list to one article's details. It pairs a fixed action id
 * with a Bundle that carries the article under the key "newsArticle". Any other instance holding
 * an equal article compares equal to it.
 */
package app.news.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.app.news.provider.domain.models.NewsArticle
import com.branelor.re1valley.R
import java.io.Serializable

class ActionNewsFragmentToNewsDetailsFragment(val newsArticle: NewsArticle) : NavDirections {

    override fun getActionId(): Int = R.id.action_newsFragment_to_newsDetailsFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check looks at the NewsArticle class, not the instance, so the same branch is taken
        // on every call. If the class implements neither interface, every call throws.
        if (Parcelable::class.java.isAssignableFrom(NewsArticle::class.java)) {
            result.putParcelable("newsArticle", newsArticle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NewsArticle::class.java)) {
            result.putSerializable("newsArticle", newsArticle as Serializable)
        } else {
            throw UnsupportedOperationException(
                NewsArticle::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    override fun hashCode(): Int = newsArticle.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ActionNewsFragmentToNewsDetailsFragment) {
            if (newsArticle == other.newsArticle) {
                return true
            }
        }
        return false
    }

    override fun toString(): String = "ActionNewsFragmentToNewsDetailsFragment(newsArticle=" + newsArticle + ")"
}
