/*
 * Glide target that chooses how a gallery bitmap is shown from its shape. Bitmaps taller than wide
 * get the portrait padding and are wrapped in a rounded-corner drawable. Square and landscape
 * bitmaps get the landscape padding and are set as plain bitmaps.
 */
package app.gallery

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.branelor.re1valley.R
import com.bumptech.glide.request.target.BitmapImageViewTarget

class GalleryImageTarget(
    private val holder: GalleryItemViewHolder,
    imageView: ImageView
) : BitmapImageViewTarget(imageView) {
    override fun setResource(resource: Bitmap?) {
        // A null bitmap returns early, keeping the image view's previous image and padding.
        if (resource == null) return

        // A 600 wide by 800 high bitmap takes the portrait branch, while 800 by 800 falls to the
        // landscape branch.
        if (resource.height > resource.width) {
            val paddingSize = with(holder.binding.root) { resources.getDimensionPixelSize(R.dimen.portrait_gallery_image_padding) }
            val radius = with(holder.binding.root) { resources.getDimension(R.dimen.portrait_gallery_image_rounded_corners) }
            holder.binding.image.setPadding(paddingSize, paddingSize, paddingSize, paddingSize)
            RoundedBitmapDrawableFactory.create(holder.binding.root.resources, resource)
                .apply { cornerRadius = radius }
                .also { holder.binding.image.setImageDrawable(it) }
        } else {
            val paddingSize = holder.binding.root.resources.getDimensionPixelSize(R.dimen.landscape_gallery_image_padding)
            holder.binding.image.setPadding(paddingSize, paddingSize, paddingSize, paddingSize)
            holder.binding.image.setImageBitmap(resource)
        }
    }
}
