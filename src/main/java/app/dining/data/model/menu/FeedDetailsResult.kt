package app.dining.data.model.menu

/** The dining details as the server answers them: a linked page and a summary. */
data class FeedDetailsResult(@JvmField val content: FeedContent?, @JvmField val summary: Summary?) {
    /**
     * Text of the summary; it may be null.
     */
    data class Summary(val text: String?)
}
