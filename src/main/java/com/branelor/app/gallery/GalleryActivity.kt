/*
 * Shows the images passed in the navigation arguments as full-screen pages that the user swipes
 * through. It opens on the page given by the arguments, and a counter shows which image is on
 * screen out of how many. The close button finishes the activity.
 */
package com.branelor.app.gallery

import androidx.navigation.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.gallery.GalleryAdapter
import shared.core.app.ui.base.BaseActivity
import com.branelor.app.common.ui.glide.GlideApp
import app.ui.binding2.GalleryActivityBinding
import com.branelor.re1valley.R

class GalleryActivity : BaseActivity<GalleryActivityBinding>() {
    override fun getLayoutId(): Int = R.layout.gallery_activity
    val args: GalleryActivityArgs by navArgs()

    override fun initViews() {
        binding.vpGalleryActivity.apply {
            adapter = GalleryAdapter(args.images, GlideApp.with(this@GalleryActivity))
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // The position is zero-based, so the third of five images formats the counter with
                // 3 and 5.
                override fun onPageSelected(position: Int) {
                    binding.tvGalleryCounter.text = getString(
                        R.string.counter_images,
                        position + 1,
                        args.images.size
                    )
                }
            })
            // The second argument, false, jumps straight to the starting page without the scroll
            // animation.
            setCurrentItem(args.position, false)
        }

        binding.ibClose.setOnClickListener { finish() }
    }
}
