/*
 * Response body of fetchOrganizations: each organization carries its settings flags and its
 * sections, and each section carries its items, keywords, icon, position and optional content.
 * Every field is nullable, so a reader must handle null for any of them.
 */
package app.provider.api.model

import app.dining.data.model.menu.FeedContent

data class OrganizationsResponse(val organizations: List<Organization>?) {
    data class Organization(
        val id: Long?, val name: String?, val description: String?, val imageUrl: String?,
        val settings: Settings?, val sections: List<Section>?
    )

    data class Settings(val flags: Flags?)

    data class Flags(val enabled: Boolean?, val visible: Boolean?)

    data class Section(
        val id: Long?, val name: String?, val description: String?, val items: List<Item>?,
        val keywords: List<String>?, val icon: Icon?, val position: Int?, val content: FeedContent?
    )

    data class Item(val id: Long?, val name: String?, val position: Int?)

    data class Icon(val url: String?)
}
