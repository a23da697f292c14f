package app.dining.data.model.menu

import java.io.Serializable

/** A linked page of the dining details: its address and title. */
data class FeedContent(@JvmField val url: String?, @JvmField val title: String?) : Serializable
