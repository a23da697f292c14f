package app.provider.api.model

import com.branelor.app.news.provider.domain.models.NewsArticle

/** A page of a section's news articles. */
data class ArticlesResponse(val articles: List<NewsArticle>?)
