/*
 * Turns database relations into organization models, and maps a ContentKind to the integer kept in
 * ItemEntity.kindCode and back. A kind's code is its enum ordinal, so reordering or inserting
 * ContentKind constants changes what stored codes read back as.
 */
package app.provider.organization

import app.dining.data.model.menu.FeedContent
import app.main.menu.sections.ContentKind
import app.provider.db.entity.OrganizationRelation
import app.provider.model.ItemModel
import app.provider.model.OrganizationModel
import app.provider.model.SubItemModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

/** Converts stored organizations to models, and section kinds to and from their stored codes. */
class OrganizationStore @Inject constructor() {
    private val gson = Gson()
    /**
     * The TypeToken keeps the List<String> element type, so Gson can parse keywordsJson into a
     * typed list despite erasure.
     */
    private val keywordsType = object : TypeToken<List<String>>() {}.type

    /**
     * A null kind is stored as -1, which kindFromCode reads back as DEFAULT.
     */
    fun kindCode(kind: ContentKind?): Int = kind?.ordinal ?: -1

    /**
     * Any code outside the enum's index range falls back to DEFAULT, for example -1, or 7 when
     * there are only 5 constants.
     */
    fun kindFromCode(code: Int): ContentKind = ContentKind.values().getOrElse(code) { ContentKind.DEFAULT }

    fun convertOrganizations(relations: List<OrganizationRelation>): List<OrganizationModel> =
        relations.map { relation ->
            val organization = relation.organization
            // The selected flag comes from the stored row, so the user's choice survives the
            // conversion.
            OrganizationModel(
                organization.id, organization.name, organization.description, organization.imageUrl,
                organization.enabled, organization.visible, organization.selected,
                sections = relation.items.map { section ->
                    val item = section.item
                    // Filters and sections are each sorted by position; sortedBy is stable, so
                    // equal positions keep database order. A section with a contentUrl gets
                    // FeedContent(url, null); otherwise its content stays null.
                    ItemModel(
                        item.id, item.name, item.description,
                        section.subItems.map { SubItemModel(it.id, it.name, it.position) }.sortedBy { it.position },
                        gson.fromJson(item.keywordsJson, keywordsType), item.iconUrl,
                        kindFromCode(item.kindCode), item.position, item.contentUrl?.let { FeedContent(it, null) }
                    )
                }.sortedBy { it.position }
            )
        }
}
