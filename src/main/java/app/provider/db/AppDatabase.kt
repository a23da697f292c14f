/*
 * Room database holding organizations, their sections (items) and filters (sub-items), and
 * notifications, at schema version 1 with schema export off. It hands out the two DAOs that read
 * and write those tables.
 */
package app.provider.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.provider.db.entity.ItemEntity
import app.provider.db.entity.OrganizationEntity
import app.provider.db.entity.SubItemEntity
import app.settings.notifications.db.NotificationsDao
import app.settings.notifications.db.entity.NotificationEntity

@Database(entities = [OrganizationEntity::class, ItemEntity::class, SubItemEntity::class, NotificationEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun organizationDao(): OrganizationDao

    abstract fun notificationsDao(): NotificationsDao
}
