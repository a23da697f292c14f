package app.provider.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.provider.db.entity.ItemEntity
import app.provider.db.entity.OrganizationEntity
import app.provider.db.entity.SubItemEntity

@Database(entities = [OrganizationEntity::class, ItemEntity::class, SubItemEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun organizationDao(): OrganizationDao
}
