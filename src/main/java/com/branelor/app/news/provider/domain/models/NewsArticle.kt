package com.branelor.app.news.provider.domain.models

/** A news article of a school. */
data class NewsArticle(
    val title: String?,
    val author: String?,
    val time_ago: String?
)
