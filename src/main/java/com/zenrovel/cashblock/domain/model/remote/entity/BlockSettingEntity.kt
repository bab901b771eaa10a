/*
 * Bundles six independent setting sections into one immutable value, and every section defaults to
 * its own no-argument instance, so BlockSettingEntity() is a complete object built without any
 * input.
 */
package com.zenrovel.cashblock.domain.model.remote.entity

import com.zenrovel.cashblock.domain.model.remote.entity.item.AppInfoSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.AppPropertySetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.FeedContentSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.OfferwallSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.RewardContentSetting
import com.zenrovel.cashblock.domain.model.remote.entity.item.RouletteSetting

/**
 * As a data class, callers can swap out a single section with copy(rouletteSetting = ...) and keep
 * the other five unchanged.
 */
data class BlockSettingEntity(
    val appPropertySetting: AppPropertySetting = AppPropertySetting(),
    val appInfoSetting: AppInfoSetting = AppInfoSetting(),
    val rouletteSetting: RouletteSetting = RouletteSetting(),
    val offerwallSetting: OfferwallSetting = OfferwallSetting(),
    val feedContentSetting: FeedContentSetting = FeedContentSetting(),
    val rewardContentSetting: RewardContentSetting = RewardContentSetting()
)
