package app.dining.data.model.menu

/** The dining details as the server answers them. */
data class FeedDetailsResult(@JvmField val content: FeedContent?)
