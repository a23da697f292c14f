/*
 * A news article as received from the server. It is Serializable so it can travel in navigation
 * bundles, and it is a combined-feed row keyed by its id.
 */
package com.branelor.app.news.provider.domain.models

import app.valsalin.model.ValsaLinListItem
import java.io.Serializable

/** A news article of a school. */
data class NewsArticle(
    val title: String?,
    val author: String?,
    val time_ago: String?,
    val id: Long = 0,
    val link: String? = null,
    val content: String? = null,
    val cover_image: String? = null,
    val author_avatar: String? = null,
    val gallery_images: List<String>? = null
) : Serializable, ValsaLinListItem {
    /**
     * Mirrors id, so articles left at the default id 0 all share one baseId.
     */
    override val baseId: Long get() = id
}
