/*
 * Describes three banner slots, each usable only when its ad flag is on and its id is non-empty.
 */
package com.zenrovel.cashblock.domain.model.remote.entity.item

data class BannerViewSetting(
    val mainViewBottomBanner: BannerProperty = BannerProperty(),
    val mainViewFeedBanner: BannerProperty = BannerProperty(),
    val subViewBottomBanner: BannerProperty = BannerProperty()
) {
    data class BannerProperty(
        val apid: String = "",
        val allowAd: Boolean = AllowAd
    ) {
        fun isAvailable(): Boolean {
            return allowAd && apid.isNotEmpty()
        }
    }

    enum class BannerViewType {
        MAIN_BOTTOM, SUB_BOTTOM, MAIN_FEED
    }

    companion object {
        /**
         * This false default leaves every slot built without arguments unavailable.
         */
        const val AllowAd = false
    }
}
