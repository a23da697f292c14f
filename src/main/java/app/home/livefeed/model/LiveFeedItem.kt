package app.home.livefeed.model

import app.valsalin.model.ValsaLinListItem

/** A post of a school's live feed: its author, texts and images. */
data class LiveFeedItem(
    val id: Long,
    @JvmField val avatarUrl: String?,
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val description: String?,
    @JvmField val images: List<LiveFeedImage>
) : ValsaLinListItem {
    /**
     * baseId is simply the post's id; no other field takes part.
     */
    override val baseId: Long get() = id
}
