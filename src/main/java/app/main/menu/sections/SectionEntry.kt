package app.main.menu.sections

import java.io.Serializable

/** A section of a school as the menu lists it. */
data class SectionEntry(
    val id: Long,
    val name: String,
    val kind: ContentKind,
    val iconResId: Int,
    val filters: ArrayList<Filter> = arrayListOf()
) : Serializable
