package app.events.data.model

/** An event of a school's calendar; begin and end are "yyyy-MM-dd HH:mm:ss", the displays as the list shows them. */
data class EventItem(
    @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField val subtitle: String?,
    @JvmField val description: String,
    @JvmField val location: String,
    @JvmField val date: String?,
    @JvmField val isMultiDay: Boolean,
    @JvmField val latitude: Double,
    @JvmField val longitude: Double,
    @JvmField val startDisplay: String,
    @JvmField val endDisplay: String,
    @JvmField val timeDisplay: String?,
    @JvmField val allDay: Boolean,
    @JvmField val beginTimeString: String,
    @JvmField val endTimeString: String
)
