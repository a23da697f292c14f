package app.valsalin.model

import com.branelor.app.news.provider.domain.models.NewsArticle

/** An item of the combined feed of a school, as the home screen lists it: an article (with [article]) or a post. */
data class ValsaLinItem(
    val type: String,
    val source: String,
    val htmlContent: String,
    val liveFeedImageUrl: String,
    val articleImageUrl: String,
    val date: String,
    val id: Long,
    val article: NewsArticle?
)
