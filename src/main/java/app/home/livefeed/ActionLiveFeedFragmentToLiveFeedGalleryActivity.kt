/*
 * Describes a navigation action to the gallery screen that carries an image list and a start
 * position, and packs both into a Bundle under the keys "images" and "position".
 */
package app.home.livefeed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.re1valley.R

data class ActionLiveFeedFragmentToLiveFeedGalleryActivity(val images: Array<String>, val position: Int) : NavDirections {
    override fun getActionId() = R.id.action_liveFeedFragment_to_liveFeedGalleryActivity

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putStringArray("images", this.images)
            result.putInt("position", this.position)
            return result
        }
}
