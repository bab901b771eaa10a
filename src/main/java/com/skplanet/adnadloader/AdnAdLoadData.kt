/*
 * Carries the settings for one ad load: a network type and a placement id that are always
 * required, plus four optional values that stay null unless set. The constructor is private, so
 * instances come only from Builder. Each of its setters stores one value and returns the same
 * builder for chaining, and build copies whatever is set at that moment.
 */
package com.skplanet.adnadloader

class AdnAdLoadData private constructor(
        val type: AdnNetwork,
        val placementId: String,
        val adInfoIconPosition: AdInfoIconPosition?,
        val autoPlayPolicy: AutoPlayPolicy?,
        val publisherId: String?,
        val referralUrl: String?) {

    /**
     * SdkBannerProviderFactory maps four of these values to providers, while ADFIT_NATIVE reaches
     * its else branch and fails with an error.
     */
    enum class AdnNetwork {
        ADFIT_BANNER,
        ADFIT_NATIVE,
        FIVE_BANNER,
        IGAWORKS_NATIVE,
        IGAWORKS_BANNER,
    }

    enum class AutoPlayPolicy {
        DISABLED,
        ENABLED,
        ON_WIFI
    }
    // AdInfoIconPosition represents ad-icon location.
    enum class AdInfoIconPosition {
        LEFT_TOP,
        LEFT_BOTTOM,
        RIGHT_TOP,
        RIGHT_BOTTOM
    }
    /**
     * Being a data class, its equals, hashCode and toString use only type and placementId, never
     * the optional settings.
     */
    data class Builder(val type: AdnNetwork, val placementId: String){
        private var adInfoIconPosition: AdInfoIconPosition? = null
        private var autoPlayPolicy: AutoPlayPolicy? = null
        private var publisherId: String? = null
        private var referralUrl: String? = null
        fun setAdInfoIconPosition(position: AdInfoIconPosition?): Builder {
            this.adInfoIconPosition = position
            return this
        }

        fun setAutoPlayPolicy(policy: AutoPlayPolicy?): Builder {
            this.autoPlayPolicy = policy
            return this
        }

        fun setPublisherId(id: String?): Builder {
            this.publisherId = id
            return this
        }

        fun setReferralUrl(referral: String?): Builder {
            this.referralUrl = referral
            return this
        }

        fun build(): AdnAdLoadData {
            return AdnAdLoadData(type, placementId, adInfoIconPosition, autoPlayPolicy, publisherId, referralUrl)
        }
    }
}
