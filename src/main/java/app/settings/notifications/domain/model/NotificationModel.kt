package app.settings.notifications.domain.model

/** A notification of the district; [date] is in epoch milliseconds. */
data class NotificationModel(val id: Long, val title: String, val isRead: Boolean = false, val date: Long)
