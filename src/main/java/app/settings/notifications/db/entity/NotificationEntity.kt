/*
 * One stored notification row, keyed by id and carrying its read flag. date sets the order in
 * NotificationsDao.loadAll.
 */
package app.settings.notifications.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notifications")
data class NotificationEntity(
    @PrimaryKey val id: Long,
    val title: String,
    val isRead: Boolean,
    val date: Long
)
