package app.client.ui.pages.sections.list.model

/** A page of a pages section. */
data class ListEntry(val title: String?)
