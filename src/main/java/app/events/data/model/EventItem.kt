package app.events.data.model

/** An event of a school's calendar. */
data class EventItem(
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val description: String?,
    @JvmField val location: String?,
    @JvmField val date: String?,
    @JvmField val isMultiDay: Boolean
)
