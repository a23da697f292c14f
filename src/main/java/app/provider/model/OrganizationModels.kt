/*
 * In-memory forms of stored organizations: an organization holds its sections as ItemModels, and
 * each section holds its filters as SubItemModels. OrganizationStore builds them from database
 * rows, sorting sections and filters by position.
 */
package app.provider.model

import app.dining.data.model.menu.FeedContent
import app.main.menu.sections.ContentKind

data class OrganizationModel(
    val id: Long,
    val name: String,
    val description: String,
    val imageUrl: String,
    val enabled: Boolean,
    val visible: Boolean,
    /** Whether the user keeps this organization among his schools. */
    val selected: Boolean = false,
    val sections: List<ItemModel>
)

/**
 * content is set only when the stored section has a contentUrl.
 */
data class ItemModel(
    val id: Long,
    val name: String,
    val description: String,
    val subItems: List<SubItemModel>,
    val keywords: List<String>,
    val iconUrl: String,
    val kind: ContentKind,
    val position: Int,
    val content: FeedContent? = null
)

data class SubItemModel(val id: Long, val name: String, val position: Int)
