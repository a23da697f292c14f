package app.provider.api.model

import app.home.livefeed.model.LiveFeedItem

/** A page of a section's live-feed posts. */
data class PostsResponse(val posts: List<LiveFeedItem>?)
