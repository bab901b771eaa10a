/*
 * Groups the views a banner ad is drawn into, along with an optional event listener, into one
 * immutable object built through Builder. The container and the media container are required when
 * the builder is made. Every other view starts as null and is filled by a chainable setter that
 * returns the same builder. build passes the collected values to the private constructor, so later
 * setter calls leave an already built binder unchanged.
 */
package com.skplanet.adnadloader

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

class AdnBannerViewBinder private constructor(val containerView: FrameLayout,
                               val titleTextView: TextView?,
                               val bodyTextView: TextView?,
                               val iconView: ImageView?,
                               val mediaViewContainer: ViewGroup,
                               val ctaView: TextView?,
                               val bannerAdEventListener: SdkBannerProvider.BannerAdEventListener?,
                               val sponsoredLayout: ViewGroup?) {

    /**
     * mediaViewContainer is a var, so it can be replaced on the builder before build. As a
     * data-class property it also takes part in equals and hashCode, which ignore every private
     * optional field.
     */
    data class Builder(val containerView: FrameLayout, var mediaViewContainer: ViewGroup) {
        private var titleTextView: TextView? = null
        private var bodyTextView: TextView? = null
        private var iconView: ImageView? = null
        private var profileNameTextView: TextView? = null
        private var ctaView: TextView? = null
        private var bannerAdEventListener: SdkBannerProvider.BannerAdEventListener? = null
        private var sponsoredLayout: ViewGroup? = null

        fun setTitleTextView(titleTextView: TextView?): Builder {
            this.titleTextView = titleTextView
            return this
        }

        fun setBodyTextView(bodyTextView: TextView?): Builder {
            this.bodyTextView = bodyTextView
            return this
        }

        fun setIconView(iconView: ImageView?): Builder {
            this.iconView = iconView
            return this
        }

        fun setProfileNameTextView(profileNameTextView: TextView?): Builder {
            this.profileNameTextView = profileNameTextView
            return this
        }

        fun setCtaView(ctaView: TextView?): Builder {
            this.ctaView = ctaView
            return this
        }

        fun setBannerAdEventListener(bannerAdEventListener: SdkBannerProvider.BannerAdEventListener?): Builder {
            this.bannerAdEventListener = bannerAdEventListener
            return this
        }

        fun setSponsoredLayout(sponsoredLayout: ViewGroup?): Builder {
            this.sponsoredLayout = sponsoredLayout
            return this
        }

        /**
         * Optional views that were never set are passed as null, so users of the binder must treat
         * the title, body, icon, CTA, listener and sponsored layout as possibly absent.
         */
        fun build(): AdnBannerViewBinder {
            return AdnBannerViewBinder(
                    containerView,
                    titleTextView,
                    bodyTextView,
                    iconView,
                    mediaViewContainer,
                    ctaView,
                    bannerAdEventListener,
                    sponsoredLayout)
        }
    }
}
