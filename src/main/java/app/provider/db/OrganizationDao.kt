/*
 * Reads and rewrites the stored organizations with their sections and filters. loadAll returns
 * each organization with its items and their sub-items through Room relations. insert empties all
 * three tables and writes the new set in one transaction, so the replacement is all-or-nothing.
 * setSelected changes one organization's selected flag in place.
 */
package app.provider.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.provider.db.entity.ItemEntity
import app.provider.db.entity.OrganizationEntity
import app.provider.db.entity.OrganizationRelation
import app.provider.db.entity.OrganizationWithItems
import app.provider.db.entity.SubItemEntity

@Dao
abstract class OrganizationDao {
    @Transaction
    @Query("SELECT * FROM organizations")
    abstract suspend fun loadAll(): List<OrganizationRelation>

    /** Replaces the stored organizations, sections and sub-items with these. */
    @Transaction
    open suspend fun insert(organizations: List<OrganizationWithItems>) {
        // Deletes run from sub-items to items to organizations, children before parents.
        deleteSubItems()
        deleteItems()
        deleteOrganizations()
        // Inserts run in parent-to-child order. With REPLACE, a duplicate id in the input keeps
        // the last row written.
        insertOrganizations(organizations.map { it.organization })
        // flatMap gathers every organization's sections into one batch, and every section's
        // sub-items into another. For example, two organizations with 3 and 2 sections give one
        // list of 5 items.
        insertItems(organizations.flatMap { o -> o.items.map { it.item } })
        insertSubItems(organizations.flatMap { o -> o.items.flatMap { it.subItems } })
    }

    /**
     * Touches only the selected column. The next insert overwrites it with the selected value each
     * new entity carries.
     */
    @Query("UPDATE organizations SET selected = :selected WHERE id = :id")
    abstract suspend fun setSelected(id: Long, selected: Boolean)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertOrganizations(organizations: List<OrganizationEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertItems(items: List<ItemEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertSubItems(subItems: List<SubItemEntity>)

    @Query("DELETE FROM organizations")
    abstract suspend fun deleteOrganizations()

    @Query("DELETE FROM items")
    abstract suspend fun deleteItems()

    @Query("DELETE FROM sub_items")
    abstract suspend fun deleteSubItems()
}
