package com.skplanet.skpad.benefit.core.unit.model

/**
 * 사용자 보상 정책 Settings Description
 */
data class BenefitSettings(
    val baseReward: Int = DEFAULT_BASE_REWARD,
    //get, base_init_period 리워드광고 보상을 활성화 하는 시간 설정,
    // 단위는 seconds 이고, default는 3600 (1시간)
    val baseInitPeriod: Int = DEFAULT_BASE_INIT_PERIOD,

    // get, base_hour_limit 시간당 기준 보상을 초과하지 않기 위한 기준 시간값.
    // 해당 값을 0으로 설정 시 초과 제한이 없게 된다. (unit)
    val baseHourLimit: Int = DEFAULT_BASE_HOUR_LIMIT,

    // get, feed_ratio_ad 보상형 피드에서 광고와 콘텐츠의 비율 중 광고의 Ratio. dict_keys 와 함께 사용
    val feedAdRatio: Int = DEFAULT_AD_RATIO,

    // get, feed_ratio_content 보상형 피드에서 광고와 콘텐츠의 비율 중 콘텐츠의 Ratio. dict_keys 와 함께 사용
    val feedArticleRatio: Int = DEFAULT_ARTICLE_RATIO
) {
    /**
     * These values fill every field when a unit's settings cannot be loaded.
     */
    companion object {

        const val DEFAULT_BASE_REWARD = 0

        const val DEFAULT_BASE_INIT_PERIOD = 3600

        const val DEFAULT_BASE_HOUR_LIMIT = 0

        /**
         * With DEFAULT_ARTICLE_RATIO this gives a feed mix of 1 ad per 5 content items.
         */
        const val DEFAULT_AD_RATIO = 1

        const val DEFAULT_ARTICLE_RATIO = 5
    }
}
