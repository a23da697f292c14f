package app.client.ui.pages.sections.list.model

/** A page of a pages section: its title and its HTML or link. */
data class ListEntry(val title: String?, val content: String)
