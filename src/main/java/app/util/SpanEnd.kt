package app.util

/** Where the styling of a row's source of this length ends: after the source and its " · ". */
fun Int.spanEnd(): Int = this + 3
