/*
 * Holds one reward entry that Gson decodes from snake_case JSON keys. A nested resource names the
 * rewarded item by id and type, and only the transaction id and reward period are nullable.
 */
package com.skplanet.skpad.benefit.core.reward.domain.model

import com.google.gson.annotations.SerializedName
import com.skplanet.skpad.benefit.core.models.Event

data class BaseRewardData(
    @SerializedName("amount") val amount: Int,
    @SerializedName("event_type") val eventType: Event.Type,
    @SerializedName("event_type_deprecated") val eventTypeDeprecated: Int,
    @SerializedName("extra") val extra: Map<Any, Any>,
    @SerializedName("resource") val resource: Resource,
    @SerializedName("transaction_id") val transactionId: String?,
    @SerializedName("reward_period") val rewardPeriod: Int?,
) {
    data class Resource(
        @SerializedName("id") val id: String,
        @SerializedName("type") val type: Type,
    ) {
        /**
         * Gson matches the JSON values "0", "1" and "4" to these constants, so the codes are not
         * contiguous.
         */
        enum class Type {
            @SerializedName("0") AD,
            @SerializedName("1") ARTICLE,
            @SerializedName("4") FEED
        }
    }
}
