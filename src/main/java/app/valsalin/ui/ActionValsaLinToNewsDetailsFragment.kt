/*
 * Carries one NewsArticle as the argument of the navigation action from the ValsaLin list to the
 * news details screen. getArguments puts the article in a Bundle under the key "newsArticle".
 */
package app.valsalin.ui

import android.os.Bundle
import android.os.Parcelable
import com.branelor.app.news.provider.domain.models.NewsArticle
import com.branelor.re1valley.R
import androidx.navigation.NavDirections
import java.io.Serializable

class ActionValsaLinToNewsDetailsFragment(val newsArticle: NewsArticle) :
    NavDirections {
    override fun getActionId(): Int = R.id.action_valsaLin_to_newsDetailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check is made on the declared class, so every call takes the same branch. Parcelable
        // is preferred when both interfaces apply, and a class with neither makes every call
        // throw.
        if (Parcelable::class.java.isAssignableFrom(NewsArticle::class.java)) {
            result.putParcelable("newsArticle", this.newsArticle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NewsArticle::class.java)) {
            result.putSerializable("newsArticle", this.newsArticle as Serializable)
        } else {
            throw UnsupportedOperationException(NewsArticle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ActionValsaLinToNewsDetailsFragment

        if (newsArticle != other.newsArticle) return false

        return true
    }

    override fun hashCode(): Int {
        return newsArticle.hashCode()
    }

    override fun toString(): String {
        return "ActionValsaLinToNewsDetailsFragment(newsArticle=$newsArticle)"
    }
}
