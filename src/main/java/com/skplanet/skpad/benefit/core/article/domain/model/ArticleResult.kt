/*
 * Holds the deserialized article page and the server's query_key, both nullable, which a later
 * ArticleRequest can send back.
 */
package com.skplanet.skpad.benefit.core.article.domain.model

import com.google.gson.annotations.SerializedName
import com.skplanet.skpad.benefit.core.models.Article

data class ArticleResult(@SerializedName("articles") val articles: Collection<Article>?, @SerializedName("query_key") val queryKey: String?)
