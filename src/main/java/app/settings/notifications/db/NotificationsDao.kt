/*
 * Reads and replaces the stored notifications. loadAll sorts them newest first by date, deleteAll
 * empties the table, and insertAll overwrites any row whose id already exists.
 */
package app.settings.notifications.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.settings.notifications.db.entity.NotificationEntity

@Dao
interface NotificationsDao {
    /** The stored notifications, newest first. */
    @Query("SELECT * FROM notifications ORDER BY date DESC")
    suspend fun loadAll(): List<NotificationEntity>

    @Query("DELETE FROM notifications")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(notifications: List<NotificationEntity>)
}
