package app.forms.details

/** The header of a form: title (in [titleColor], a colour string, when given), subtitle and message. */
data class FormDetails(
    @JvmField val title: String?,
    @JvmField val titleColor: String?,
    @JvmField val subtitle: String?,
    @JvmField val message: String?
)
