/*
 * Holds the views a native ad is bound to, plus an optional click listener, as one immutable
 * object that only Builder can create. The container, the title text view and the media view are
 * required arguments of the builder, so every binder has them. The body, profile icon, profile
 * name, CTA, listener and sponsored layout are optional and stay null unless their chainable
 * setter is called. build copies the current values into a new binder.
 */
package com.skplanet.adnadloader

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/**
 * Unlike AdnBannerViewBinder, the container here is any ViewGroup, the title is non-null and the
 * CTA is a ViewGroup rather than a TextView.
 */
class AdnViewBinder private constructor(val containerView: ViewGroup,
                         val titleTextView: TextView,
                         val bodyTextView: TextView?,
                         val profileIconView: ImageView?,
                         val profileNameTextView: TextView?,
                         val mediaView: ViewGroup,
                         val ctaView: ViewGroup?,
                         val sdkAdClickListener: SdkAdClickListener?,
                         val sponsoredLayout: ViewGroup?) {


    /**
     * As a data class, the builder compares and hashes by the three required views alone, and the
     * private optional fields are ignored.
     */
    data class Builder(val containerView: ViewGroup, val titleTextView: TextView, val mediaView: ViewGroup) {
        private var bodyTextView: TextView? = null
        private var profileIconView: ImageView? = null
        private var profileNameTextView: TextView? = null
        private var ctaView: ViewGroup? = null
        private var sdkAdClickListener: SdkAdClickListener? = null
        private var sponsoredLayout: ViewGroup? = null


        fun setBodyTextView(bodyTextView: TextView?): Builder {
            this.bodyTextView = bodyTextView
            return this
        }

        fun setProfileIconView(profileIconView: ImageView?): Builder {
            this.profileIconView = profileIconView
            return this
        }

        fun setProfileNameTextView(profileNameTextView: TextView?): Builder {
            this.profileNameTextView = profileNameTextView
            return this
        }

        fun setCtaView(ctaView: ViewGroup?): Builder {
            this.ctaView = ctaView
            return this
        }

        fun setSdkAdClickListener(sdkAdClickListener: SdkAdClickListener?): Builder {
            this.sdkAdClickListener = sdkAdClickListener
            return this
        }

        fun setSponsoredLayout(sponsoredLayout: ViewGroup?): Builder {
            this.sponsoredLayout = sponsoredLayout
            return this
        }

        fun build(): AdnViewBinder {
            return AdnViewBinder(
                    containerView,
                    titleTextView,
                    bodyTextView,
                    profileIconView,
                    profileNameTextView,
                    mediaView,
                    ctaView,
                    sdkAdClickListener,
                    sponsoredLayout)
        }

    }
}
