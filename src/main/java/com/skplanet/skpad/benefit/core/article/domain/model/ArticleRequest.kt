/*
 * Holds the inputs of one article fetch, and the remote source turns each field into a query
 * parameter.
 */
package com.skplanet.skpad.benefit.core.article.domain.model

import com.skplanet.skpad.benefit.core.article.ArticleCategory
import com.skplanet.skpad.benefit.core.models.UserProfile

data class ArticleRequest(val unitId: String, val size: Int, val userProfile: UserProfile?,
                          val queryKey: String?, val articleCategories: List<ArticleCategory>?, val vdid: String)
