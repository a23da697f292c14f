package com.branelor.app.app.feed.data.model

import app.dining.provider.domain.models.FeedDetails
import app.events.data.model.EventItem
import app.valsalin.model.ValsaLinItem

/** The home screen of a school: its logo, latest articles and posts, coming events and menu. */
data class HomeFeed(
    val school: School,
    val combined: List<ValsaLinItem>?,
    val events: List<EventItem>?,
    val menu: List<FeedDetails>?
) {
    /**
     * The home screen needs only the URL of the school's logo.
     */
    data class School(val logoUrl: String)
}
