package app.forms.details

import app.forms.provider.repository.models.FormField

/** A form: title (in [titleColor], a colour string, when given), subtitle, message and its fields. */
data class FormDetails(
    @JvmField val title: String?,
    @JvmField val titleColor: String?,
    @JvmField val subtitle: String?,
    @JvmField val message: String?,
    @JvmField val fields: List<FormField> = listOf()
)
