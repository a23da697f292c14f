package app.common.extensions

import android.content.res.Resources
import kotlin.math.roundToInt

/** This many density-independent pixels in pixels of the screen. */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/** The first letter, or "" for a blank string. */
fun String.initialOf(): String = trim().take(1)

/** A link as shown and opened: markup tags and surrounding blanks dropped, "" for none. */
fun String?.cleanLink(): String = this?.replace("<.+?>".toRegex(), "")?.trim() ?: ""
