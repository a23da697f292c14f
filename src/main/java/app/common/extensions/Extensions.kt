package app.common.extensions

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

fun Boolean?.orFalse(): Boolean = this ?: false

val Boolean?.isTrue: Boolean
    get() = this == true

fun Long?.orZero(): Long = this ?: 0L

fun String?.orDefault(default: String): String = if (isNullOrEmpty()) default else this

/** The first letter of a name, as initials show it. */
fun String.initialOf(): String = trim().take(1)

/** Density-independent pixels to pixels. */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** The same as [dpToPx], in the property form some callers use. */
val Int.dp: Int
    get() = dpToPx()

/** The colour a theme attribute resolves to. */
@ColorInt
fun Context.themeColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) getColor(value.resourceId) else value.data
}

/** A link as shown and opened: markup tags and surrounding blanks dropped, "" for none. */
fun String?.cleanLink(): String = this?.replace("<.+?>".toRegex(), "")?.trim() ?: ""

/** Opens a link in the app the system has for it (a browser, a viewer). */
fun Context.openUrl(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
