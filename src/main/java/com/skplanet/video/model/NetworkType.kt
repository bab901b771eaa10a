package com.skplanet.video.model

/**
 * Which network step of the video ad failed: the player's own stream, fetching the video after
 * the click, or the reward postback.
 */
enum class NetworkType {
    InternalPlayer,
    RequestClickAndFetchVideoItem,
    RequestRewardPostback
}
