/*
 * Mirrors the JSON envelope of an article response, and result is nullable so a missing payload
 * can be detected.
 */
package com.skplanet.skpad.benefit.core.article.domain.model

import com.google.gson.annotations.SerializedName

data class ArticleResponse(@SerializedName("message") val message: String, @SerializedName("code") val code: Int = 0, @SerializedName("result") val result: ArticleResult?)
