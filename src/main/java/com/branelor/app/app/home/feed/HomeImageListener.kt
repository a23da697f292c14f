/*
 * A Glide request listener that puts the loaded drawable on the home fragment's toolbar as its
 * logo. Both callbacks return false, so Glide still handles the failure or sets the resource on
 * the target itself.
 */
package com.branelor.app.app.home.feed

import android.graphics.drawable.Drawable
import com.branelor.app.home.ui.HomeFragment
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Shows the loaded school logo in the home screen's toolbar. */
class HomeImageListener(private val fragment: HomeFragment) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        // The load can finish after the fragment's view is gone, so the binding is only touched
        // while a view exists.
        if (fragment.view != null) fragment.binding.toolbar.logo = resource
        return false
    }
}
