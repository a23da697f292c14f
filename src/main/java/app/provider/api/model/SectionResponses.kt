/*
 * Bodies of fetchMenus, fetchDiningDetails and fetchPages, each wrapping one nullable field: a
 * page of menus, the dining details result, or the section's list entries.
 */
package app.provider.api.model

import app.client.ui.pages.sections.list.model.ListEntry
import app.dining.data.model.menu.FeedDetailsResult
import app.dining.provider.domain.models.FeedDetails

data class MenusResponse(val items: List<FeedDetails>?)

data class DiningDetailsResponse(val data: FeedDetailsResult?)

data class PagesResponse(val pages: List<ListEntry>?)
