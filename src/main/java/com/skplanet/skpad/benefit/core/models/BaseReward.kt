/*
 * Holds one reward's amount, its event in typed and integer form, and the ad, article or feed
 * resource it refers to.
 */
package com.skplanet.skpad.benefit.core.models

data class BaseReward(
    val amount: Int,
    val eventType: Event.Type?,
    val eventTypeDeprecated: Int?,
    val extra: Map<Any, Any>?,
    val resource: Resource?,
    val transactionId: String?
) {
    data class Resource(
        val id: String?,
        val type: Type?
    ) {
        enum class Type {
            AD, ARTICLE, FEED
        }
    }
}
