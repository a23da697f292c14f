package com.branelor.app.gallery

import android.os.Bundle
import androidx.navigation.NavArgs

/** The gallery's arguments: its image URLs and the one shown first. */
class GalleryActivityArgs(val images: Array<String>, val position: Int) : NavArgs {
    companion object {
        /**
         * A missing "images" entry throws. A missing position reads as 0.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = GalleryActivityArgs(bundle.getStringArray("images")!!, bundle.getInt("position"))
    }
}
