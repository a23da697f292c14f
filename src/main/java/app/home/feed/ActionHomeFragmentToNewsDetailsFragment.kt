/*
 * Carries one NewsArticle as the argument of the navigation action from the home screen to the
 * news details screen. getArguments puts it in a Bundle under the key "newsArticle". Equality,
 * hash and toString all depend only on that article.
 */
package app.home.feed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.app.news.provider.domain.models.NewsArticle
import com.branelor.re1valley.R
import java.io.Serializable

class ActionHomeFragmentToNewsDetailsFragment(val newsArticle: NewsArticle) :
    NavDirections {
    override fun getActionId(): Int = R.id.action_homeFragment_to_newsDetailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check runs on the declared class, not on the instance, so every call takes the same
        // branch. Parcelable is tested first, so it wins if the class implements both; if it
        // implements neither, every call throws.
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

        other as ActionHomeFragmentToNewsDetailsFragment

        if (newsArticle != other.newsArticle) return false

        return true
    }

    override fun hashCode(): Int {
        return newsArticle.hashCode()
    }

    override fun toString(): String {
        return "ActionHomeFragmentToNewsDetailsFragment(newsArticle=$newsArticle)"
    }
}
