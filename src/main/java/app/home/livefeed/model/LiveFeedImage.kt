package app.home.livefeed.model

/** An image of a live-feed post. */
data class LiveFeedImage(val url: String)
