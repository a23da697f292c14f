package app.valsalin.model

/** A row of the combined feed: a news article or a live-feed post. */
interface ValsaLinListItem {
    /**
     * The id of the row's item. NewsArticle returns its own id.
     */
    val baseId: Long
}
