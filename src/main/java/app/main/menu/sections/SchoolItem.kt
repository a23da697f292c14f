package app.main.menu.sections

import com.branelor.app.main.activity.repositories.local.models.IdName

/** A school (an organization of the district). */
data class SchoolItem(
    override val id: Long,
    override val name: String,
    val imageUrl: String = "",
    val isChecked: Boolean = false,
    /** The section the school's combined feed shows: none (id 0) is the whole school, without filters. */
    val section: SectionEntry = SectionEntry(0, "", ContentKind.COMBINED_FEED, 0)
) : IdName
