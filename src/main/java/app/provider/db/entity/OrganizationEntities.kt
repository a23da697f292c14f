package app.provider.db.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Relation

/**
 * Each insert of the whole list overwrites selected. setSelected changes it in place.
 */
@Entity(tableName = "organizations")
data class OrganizationEntity(
    @PrimaryKey val id: Long,
    val name: String,
    val imageUrl: String,
    val description: String,
    val selected: Boolean,
    val enabled: Boolean,
    val visible: Boolean
)

/** A section of an organization; [kindCode] is the stored form of its ContentKind. */
@Entity(tableName = "items")
data class ItemEntity(
    @PrimaryKey val id: Long,
    val name: String,
    val description: String,
    val iconUrl: String,
    val kindCode: Int,
    val keywordsJson: String,
    val organizationId: Long,
    val position: Int,
    /** The address of the section's page, if it has one. */
    val contentUrl: String? = null
)

/** A sub-item (filter) of a section. */
@Entity(tableName = "sub_items")
data class SubItemEntity(
    @PrimaryKey val id: Long,
    val name: String,
    val position: Int,
    val itemId: Long
)

/**
 * Room fills subItems by matching itemId to this item's id, in no set order, so OrganizationStore
 * sorts them by position.
 */
data class ItemWithSubItems(
    @Embedded val item: ItemEntity,
    @Relation(parentColumn = "id", entityColumn = "itemId") val subItems: List<SubItemEntity>
)

/**
 * entity = ItemEntity::class is needed because the list's element type is a relation class, not an
 * entity.
 */
data class OrganizationWithItems(
    @Embedded val organization: OrganizationEntity,
    @Relation(entity = ItemEntity::class, parentColumn = "id", entityColumn = "organizationId")
    val items: List<ItemWithSubItems>
)

/** An organization as read back with its sections. */
typealias OrganizationRelation = OrganizationWithItems
