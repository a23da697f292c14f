package app.provider.api.model

import app.home.livefeed.model.LiveFeedItem
import app.valsalin.model.ValsaLinListItem
import com.branelor.app.news.provider.domain.models.NewsArticle
import com.google.gson.Gson
import com.google.gson.JsonObject

/** A page of a school's combined feed; each item's "type" (article, live_feed) tells what it is. */
class FeedResponse(private val items: List<JsonObject>) {
    fun items(): List<ValsaLinListItem> = items.map {
        // Any type but "article", or a missing type, is read as a LiveFeedItem. The list is
        // rebuilt on every call.
        Gson().fromJson(it, if (it.get("type")?.asString == "article") NewsArticle::class.java else LiveFeedItem::class.java)
    }
}
