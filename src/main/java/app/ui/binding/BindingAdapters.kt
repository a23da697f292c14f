/*
 * Holds extension functions that set view visibility and draw user avatars. Both avatar functions
 * treat a URL that contains either default-avatar string as no avatar. Each then picks one of
 * twelve shapes by prevPos modulo 12 and tints it with the primary color at low alpha. One
 * function only shows or hides the view, with the shape as its background. The other loads the URL
 * through Glide with a circle crop and that shape, and shows an initials placeholder.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import app.common.extensions.dpToPx
import app.common.extensions.initialOf
import app.common.glide.ShapeTransformation
import app.common.ui.TextDrawable
import com.branelor.re1valley.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import java.util.Locale

fun View.setVisibleUnless(shouldBeGone: Boolean?) {
    // Only an explicit false makes the view visible; both null and true hide it as GONE.
    visibility = if (shouldBeGone == false) View.VISIBLE else View.GONE
}

fun ImageView.loadAvatarOrPlaceholder(avatarURL: String?, prevPos: Int?) {
    val shapes = arrayOf(R.drawable.ic_shape_1, R.drawable.ic_shape_2, R.drawable.ic_shape_3, R.drawable.ic_shape_4,
        R.drawable.ic_shape_5, R.drawable.ic_shape_6, R.drawable.ic_shape_7, R.drawable.ic_shape_8,
        R.drawable.ic_shape_9, R.drawable.ic_shape_10, R.drawable.ic_shape_11, R.drawable.ic_shape_12)

    // Default avatar images count as no avatar
    val avatarUrl = avatarURL?.takeIf {
        !(it.contains(context.resources.getString(R.string.avatar_default_small)) ||
            it.contains(context.resources.getString(R.string.avatar_default)))
    } ?: ""

    // A null prevPos leaves the view exactly as it was.
    if (prevPos != null) {
        val useShape =
            ContextCompat.getDrawable(this@loadAvatarOrPlaceholder.context, shapes[prevPos % 12])

        // An alpha of 26 out of 255 gives about 10% opacity.
        useShape?.setTint(
            ColorUtils.setAlphaComponent(context.getColor(R.color.colorPrimary), 26))

        // Without a real avatar the view becomes INVISIBLE and keeps its space in the layout.
        if (avatarUrl.isEmpty()) {
            this.visibility = View.INVISIBLE
        } else {
            this.background = useShape
            this.visibility = View.VISIBLE
        }
    }
}

fun ImageView.loadInitialsAvatar(avatarURL: String?, firstName: String?, lastName: String?, prevPos: Int?) {
    val shapes = arrayOf(R.drawable.ic_shape_1, R.drawable.ic_shape_2, R.drawable.ic_shape_3, R.drawable.ic_shape_4,
            R.drawable.ic_shape_5, R.drawable.ic_shape_6, R.drawable.ic_shape_7, R.drawable.ic_shape_8,
            R.drawable.ic_shape_9, R.drawable.ic_shape_10, R.drawable.ic_shape_11, R.drawable.ic_shape_12)

    // A missing name adds an empty string, so one name gives a single initial and no names give
    // empty text.
    val initials = (firstName?.initialOf() ?: "").plus(lastName?.initialOf() ?: "").toUpperCase(Locale.getDefault())

    // Default avatar images count as no avatar
    val avatarUrl = avatarURL?.takeIf {
        !(it.contains(context.resources.getString(R.string.avatar_default_small)) ||
            it.contains(context.resources.getString(R.string.avatar_default)))
    } ?: ""

    if (prevPos != null) {
        val useShape = ContextCompat.getDrawable(this@loadInitialsAvatar.context, shapes[prevPos % 12])
        // The placeholder draws the initials at 24dp in the primary color, using the light font
        // when it loads.
        val placeholderDrawable=
            TextDrawable.Builder()
            .apply {
                fontSize = 24.dpToPx()
                ResourcesCompat.getFont(this@loadInitialsAvatar.context, R.font.roboto_light)?.let { typeface = it }
                textColor = context.getColor(R.color.colorPrimary)
            }
                .build(initials, 0)

        // The URL is passed to Glide even when it is empty; the circle crop runs first and the
        // shape transformation second.
        Glide.with(context)
                .load(avatarUrl)
                .transform(CircleCrop(),
                        ShapeTransformation(shapes[prevPos % 12]))
                .placeholder(placeholderDrawable)
                .into(this)

        useShape?.setTint(
                ColorUtils.setAlphaComponent(context.getColor(R.color.colorPrimary), 26))

        // The tinted shape sits behind the image only when there is no real avatar. Otherwise the
        // background is set to null, which clears a shape left over from an earlier bind.
        this.background = if (avatarUrl.isEmpty()) useShape
                          else null
    }
}
