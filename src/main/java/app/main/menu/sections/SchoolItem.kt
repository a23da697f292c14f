package app.main.menu.sections

import com.branelor.app.main.activity.repositories.local.models.IdName

/** A school (an organization of the district). */
data class SchoolItem(
    override val id: Long,
    override val name: String,
    val imageUrl: String = "",
    val isChecked: Boolean = false
) : IdName
