/*
 * Converts the repository's reward record into the public BaseReward model. Scalar fields are
 * copied unchanged, and the nested resource type is translated between the two enums.
 */
package com.skplanet.skpad.benefit.core.reward.domain

import com.skplanet.skpad.benefit.core.models.BaseReward
import com.skplanet.skpad.benefit.core.reward.domain.model.BaseRewardData

internal object BaseRewardMapper {
  fun mapBaseRewardDataToBaseReward(
    baseRewardData: BaseRewardData
  ): BaseReward {
    // A missing resource, a null type or any other type value falls back to AD; for example, a
    // FEED resource maps to FEED.
    val type: BaseReward.Resource.Type = when (baseRewardData.resource?.type) {
      BaseRewardData.Resource.Type.AD -> BaseReward.Resource.Type.AD
      BaseRewardData.Resource.Type.ARTICLE -> BaseReward.Resource.Type.ARTICLE
      BaseRewardData.Resource.Type.FEED -> BaseReward.Resource.Type.FEED
      else -> BaseReward.Resource.Type.AD
    }
    return BaseReward(
      amount = baseRewardData.amount,
      eventType = baseRewardData.eventType,
      eventTypeDeprecated = baseRewardData.eventTypeDeprecated,
      extra = baseRewardData.extra,
      resource = baseRewardData.resource?.let {
        BaseReward.Resource(
          id = it.id,
          type = type
        )
      },
      transactionId = baseRewardData.transactionId
    )
  }
}
