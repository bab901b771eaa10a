/*
 * Holds one news item's text, media, source and publication date as plain strings.
 */
package com.zenrovel.cashblock.domain.model.news.entity

/**
 * Every parameter has a default, so an instance can be built with no arguments.
 */
data class NewsMainData(
    val rcID: String = "",
    val title: String = "",
    val description: String = "",
    val content: String = "",
    val image: String = "",
    val link: String = "",
    val icon: String = "",
    val category: String = "",
    val author: String = "",
    val pubDate: String = "",
)
