package app.main.menu.sections

import app.dining.data.model.menu.FeedContent
import java.io.Serializable

/** A section of a school as the menu lists it. */
data class SectionEntry(
    val id: Long,
    val name: String,
    val kind: ContentKind,
    val iconResId: Int,
    val filters: ArrayList<Filter> = arrayListOf(),
    /** The page the section opens (a form's address). */
    val content: FeedContent = FeedContent(null, null)
) : Serializable
