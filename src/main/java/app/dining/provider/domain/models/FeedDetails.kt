package app.dining.provider.domain.models

/** The details of a dining feed: contacts, and the titles and message the home screen shows. */
data class FeedDetails(
    @JvmField val phone: String?,
    @JvmField val email: String?,
    @JvmField val website: String?,
    @JvmField val feedTitle: String?,
    @JvmField val eventsTitle: String?,
    @JvmField val menuMessage: String?,
    @JvmField val id: Long = 0,
    @JvmField val title: String? = null,
    @JvmField val text: String? = null,
    @JvmField val linkText: String? = null
)
