/*
 * Loads the organization list for a fixed id through a network-bound resource. It reads the
 * database copy first, fetches when that copy is empty or when allowEmpty is set, then maps the
 * response to models and writes them back. Mapping fills missing fields with zero or empty
 * defaults, resolves each section's kind from its first keyword and drops settings and
 * combined-feed sections. Saving reuses each stored organization's selected flag, so a refresh
 * keeps the user's choice.
 */
package app.provider.organization

import app.common.network.NetworkBoundResource
import app.main.menu.sections.ContentKind
import app.provider.api.model.OrganizationsResponse
import app.provider.db.entity.ItemEntity
import app.provider.db.entity.ItemWithSubItems
import app.provider.db.entity.OrganizationEntity
import app.provider.db.entity.OrganizationRelation
import app.provider.db.entity.OrganizationWithItems
import app.provider.db.entity.SubItemEntity
import app.provider.model.ItemModel
import app.provider.model.OrganizationModel
import app.provider.model.SubItemModel
import com.google.gson.Gson

class OrganizationMapper(val owner: OrganizationRepository, val allowEmpty: Boolean) :
        NetworkBoundResource<OrganizationsResponse, List<OrganizationModel>, List<OrganizationRelation>>() {

    /**
     * A true allowEmpty forces a fetch even when rows are stored; otherwise only a null or empty
     * result triggers one.
     */
    override fun shouldFetch(dbData: List<OrganizationModel>?): Boolean =
            dbData.isNullOrEmpty() || allowEmpty

    override suspend fun loadFromDb() =
            owner.dao.loadAll()

    /**
     * Always requests the same fixed id.
     */
    override suspend fun createCall() =
        owner.api.fetchOrganizations(945)


    override fun mapDbResult(dbData: List<OrganizationRelation>): List<OrganizationModel> =
            owner.store.convertOrganizations(dbData)

    override fun mapResponse(response: OrganizationsResponse?): List<OrganizationModel> {
        with(owner) {
            // A null response or a null organization list returns an empty list at once.
            val models = response?.organizations?.let {
                it.map { organization ->
                    OrganizationModel(
                            organization.id ?: 0L,
                            organization.name ?: "",
                            organization.description ?: "",
                            organization.imageUrl ?: "",
                            organization.settings?.flags?.enabled == true,
                            organization.settings?.flags?.visible == true,
                            sections = (organization.sections?.map { section ->
                                val subItems = (section.items?.map { item ->
                                    SubItemModel(
                                            item.id ?: 0L,
                                            item.name ?: "",
                                            item.position ?: 0
                                    )
                                } ?: listOf()).sortedBy { it.position }
                                // Only the first keyword decides the kind; a null or empty
                                // keyword list gives an empty key.
                                val featureKey = section.keywords?.firstOrNull() ?: ""
                                // Yields null when no kind's keywords contain the key.
                                val kind = ContentKind.values()
                                        .firstOrNull { featureKey in it.keywords }
                                // Normalizes the kind through its stored code
                                val sectionKind = store.kindFromCode(store.kindCode(kind))
                                ItemModel(
                                        section.id ?: 0L,
                                        section.name ?: "",
                                        section.description ?: "",
                                        subItems,
                                        section.keywords ?: listOf(),
                                        section.icon?.url ?: "",
                                        sectionKind,
                                        section.position ?: 0,
                                        section.content
                                        )
                            }?.filter {
                                // Filtering runs before sorting, so removed sections never affect
                                // the order; the rest are sorted by position, and ties keep
                                // response order.
                                it.kind != ContentKind.SETTINGS && it.kind != ContentKind.COMBINED_FEED
                            } ?: listOf()).sortedBy { it.position }
                    )
                }
            } ?: return listOf()

            return models
        }
    }

    override suspend fun saveCallResult(models: List<OrganizationModel>) {
        saveOrganizations(models)
    }

    /**
     * An organization already stored keeps its selected flag, and a new one is selected only if it
     * comes first in the response. Example: stored org 5 is unselected and the response is [7, 5];
     * 7 becomes selected (new, index 0) and 5 stays unselected.
     */
    private suspend fun saveOrganizations(models: List<OrganizationModel>) {
        with(owner) {
            val storedOrganizations = dao.loadAll()
            val organizations = models.mapIndexed { index, model ->
                val stored = storedOrganizations.find { it.organization.id == model.id }

                // The stored lookup matches on id, so duplicate ids in the response each pick up
                // the same stored flag.
                OrganizationWithItems(
                        OrganizationEntity(model.id, model.name, model.imageUrl, model.description, stored?.organization?.selected
                                                                                    ?: (index == 0), model.enabled, model.visible),
                        model.sections.map { section ->
                            ItemWithSubItems(
                                    ItemEntity(section.id, section.name, section.description, section.iconUrl,
                                            store.kindCode(section.kind), Gson().toJson(section.keywords),
                                            model.id, section.position, section.content?.url),
                                    section.subItems.map {
                                        // Each sub item row points back to its section through the
                                        // section id.
                                        SubItemEntity(it.id, it.name, it.position, section.id)
                                    }
                            )
                        }
                )
            }
            dao.insert(organizations)
        }
    }
}
