package app.main.menu.sections

import com.branelor.app.main.activity.repositories.local.models.IdName

/** A filter of a section's content (a sub-item of the section on the server). */
data class Filter(override val id: Long, override val name: String) : IdName
