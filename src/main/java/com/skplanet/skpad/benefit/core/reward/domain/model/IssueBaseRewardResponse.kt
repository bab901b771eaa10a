/*
 * Wraps the JSON rewards array as a list of BaseRewardData entries.
 */
package com.skplanet.skpad.benefit.core.reward.domain.model

import com.google.gson.annotations.SerializedName

data class IssueBaseRewardResponse(
    @SerializedName("rewards") val rewards: List<BaseRewardData>
)
