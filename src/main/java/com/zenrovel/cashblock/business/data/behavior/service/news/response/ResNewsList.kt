/*
 * Maps a top-level JSON array of news items into NewsMainData, one entry per element in array
 * order, reading all ten fields as strings.
 */
package com.zenrovel.cashblock.business.data.behavior.service.news.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.news.entity.NewsMainData
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONArray

internal class ResNewsList : BehaviorFactory() {

    var result: List<NewsMainData> = emptyList()
        private set

    override fun mapper(responseValue: String) {
        val newsList = mutableListOf<NewsMainData>()
        // pubDate stays a string here. Unlike ResHistory, no date conversion is done, so callers
        // see the text as sent.
        JSONArray(responseValue).until { item ->
            newsList.add(
                NewsMainData(
                    rcID = item.toStringValue("rcID"),
                    title = item.toStringValue("title"),
                    description = item.toStringValue("description"),
                    content = item.toStringValue("content"),
                    image = item.toStringValue("image"),
                    link = item.toStringValue("link"),
                    icon = item.toStringValue("icon"),
                    category = item.toStringValue("category"),
                    author = item.toStringValue("author"),
                    pubDate = item.toStringValue("pubDate")
                )
            )
        }
        // Set once, after the loop. A body that is not a JSON array throws in the JSONArray
        // constructor and leaves the previous result.
        result = newsList
    }
}
