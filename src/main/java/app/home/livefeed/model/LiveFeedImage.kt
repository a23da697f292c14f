package app.home.livefeed.model

/** An image of a live-feed post, with its size. */
data class LiveFeedImage(val url: String, val width: Float, val height: Float)
