package com.skplanet.skpad.benefit.core.article

/**
 * An article category of the feed as the feed config names it; the request sends the names joined
 * by commas.
 */
class ArticleCategory(val key: String) {
    override fun toString(): String = key
}
