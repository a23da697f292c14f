/*
 * Navigation action to the gallery screen. It passes the image URL array under "images" and the
 * index to start at under "position".
 */
package app.valsalin.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.re1valley.R

class ActionValsaLinToGalleryActivity(val images: Array<String>, val position: Int) :
    NavDirections {

    override fun getActionId() = R.id.action_valsaLin_to_galleryActivity

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putStringArray("images", this.images)
        result.putInt("position", this.position)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ActionValsaLinToGalleryActivity

        if (images != other.images) return false
        if (position != other.position) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash mixes the array's content hash with the position, using the usual multiplier
        // 31. For example, a content hash of 10 and position 2 give 31*10+2 = 312.
        var result = images.contentHashCode()
        result = 31 * result + position
        return result
    }

    override fun toString(): String {
        return "ActionValsaLinToGalleryActivity(images=${images.contentToString()}, position=$position)"
    }
}
