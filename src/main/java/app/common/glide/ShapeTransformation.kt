/*
 * Masks a bitmap with a drawable resource for Glide. The transform draws the shape into a pooled
 * bitmap the size of the source, then paints the source over it so that it shows only where the
 * shape is. The disk cache key, equals and hashCode are all built from ID and shapeRes, so two
 * instances with the same drawable count as one transformation and can share cached results.
 */
package app.common.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.security.MessageDigest

/** Cuts a bitmap to the shape of a drawable: only the pixels the drawable covers stay. */
class ShapeTransformation(@DrawableRes private val shapeRes: Int) : Transformation<Bitmap> {

    override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
        val source = resource.get()
        val pool = Glide.get(context).bitmapPool
        // The result has the source's size; outWidth and outHeight are not used.
        val result = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        // The shape is drawn first because SRC_IN needs it as the destination the source is kept
        // against.
        ContextCompat.getDrawable(context, shapeRes)?.run {
            setBounds(0, 0, source.width, source.height)
            draw(canvas)
        }
        // SRC_IN keeps each source pixel scaled by the shape's alpha there: shape alpha 0 gives a
        // clear pixel, 255 gives the source pixel unchanged.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN) }
        canvas.drawBitmap(source, 0f, 0f, paint)
        return BitmapResource(result, pool)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The shape id goes into the key, so results cut to different shapes never share a cache
        // entry.
        messageDigest.update("$ID$shapeRes".toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?) = other is ShapeTransformation && other.shapeRes == shapeRes

    override fun hashCode() = ID.hashCode() * 31 + shapeRes

    private companion object {
        const val ID = "app.common.glide.ShapeTransformation"
    }
}
