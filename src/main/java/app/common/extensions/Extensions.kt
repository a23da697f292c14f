package app.common.extensions

import android.content.res.Resources
import kotlin.math.roundToInt

/** This many dp in pixels, rounded. */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/** The first letter, or "" for an empty string. */
fun String.initialOf(): String = take(1)

/** A link as shown and opened: markup tags and surrounding blanks dropped, "" for none. */
fun String?.cleanLink(): String = this?.replace("<.+?>".toRegex(), "")?.trim() ?: ""
