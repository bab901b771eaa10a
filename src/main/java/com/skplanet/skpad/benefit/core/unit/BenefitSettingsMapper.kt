/*
 * Converts the library's benefit settings into the app's BenefitSettings model: the three base
 * values are copied as they are, and the feed ratios are read from a keyed map.
 */
package com.skplanet.skpad.benefit.core.unit

import com.skplanet.skpad.benefit.core.unit.model.BenefitSettings
import com.skplanet.skpad.benefit.core.unit.model.BenefitSettings.Companion.DEFAULT_AD_RATIO
import com.skplanet.skpad.benefit.core.unit.model.BenefitSettings.Companion.DEFAULT_ARTICLE_RATIO
import javax.inject.Inject

class BenefitSettingsMapper @Inject constructor() {

    /**
     * Transforms [com.skplanet.lib.unit.domain.model.settings.BenefitSettings] to [BenefitSettings]
     */
    fun transform(benefitSettings: com.skplanet.lib.unit.domain.model.settings.BenefitSettings): BenefitSettings {
        return BenefitSettings(
            baseReward = benefitSettings.baseReward,
            baseInitPeriod = benefitSettings.baseInitPeriod,
            baseHourLimit = benefitSettings.baseHourLimit,
            feedAdRatio = (benefitSettings.feedRatio["ad"] as Int?) ?: DEFAULT_AD_RATIO,
            feedArticleRatio = (benefitSettings.feedRatio["content"] as Int?) ?:DEFAULT_ARTICLE_RATIO
        )
    }

    companion object
}
