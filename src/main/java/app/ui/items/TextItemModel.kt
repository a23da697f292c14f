package app.ui.items

/** A row of a title and its text. */
data class TextItemModel(@JvmField val title: String?, @JvmField val text: String?)
