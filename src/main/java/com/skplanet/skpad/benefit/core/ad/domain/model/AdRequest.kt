/*
 * Read-only description of one ads request given to AdRepository.fetchAds. The caller builds a
 * Builder from the four required values, may chain the optional setters, and then calls build().
 * build() copies each builder field into these vals, so setter calls made after build() do not
 * change a request already built.
 */
package com.skplanet.skpad.benefit.core.ad.domain.model

import com.skplanet.skpad.benefit.core.ad.AdType
import com.skplanet.skpad.benefit.core.models.UserProfile

/**
 * One ads request of a unit for a user. size, pagingKey, revenueTypes and cpsCategory are sent
 * only when set; a connectionTimeout of 0 keeps the client's own timeout.
 */
class AdRequest private constructor(builder: Builder) {
    val unitId: String = builder.unitId
    val supportedTypes: List<AdType> = builder.supportedTypes
    val userProfile: UserProfile = builder.userProfile
    val vdid: String? = builder.vdid
    val size: Int? = builder.size
    val pagingKey: String? = builder.pagingKey
    val revenueTypes: String? = builder.revenueTypes
    val cpsCategory: String? = builder.cpsCategory
    val connectionTimeout: Int = builder.connectionTimeout

    class Builder(
        internal val unitId: String,
        internal val supportedTypes: List<AdType>,
        internal val userProfile: UserProfile,
        internal val vdid: String?
    ) {
        internal var size: Int? = null
        internal var pagingKey: String? = null
        internal var revenueTypes: String? = null
        internal var cpsCategory: String? = null
        internal var connectionTimeout: Int = 0

        /**
         * Passing null clears a value set earlier. Each setter returns this same builder through
         * apply, so calls chain.
         */
        fun size(size: Int?) = apply { this.size = size }

        fun pagingKey(pagingKey: String?) = apply { this.pagingKey = pagingKey }

        fun revenueTypes(revenueTypes: String?) = apply { this.revenueTypes = revenueTypes }

        fun cpsCategory(cpsCategory: String?) = apply { this.cpsCategory = cpsCategory }

        /**
         * Can be called again; each call gives a separate request holding the builder's values at
         * that moment.
         */
        fun build() = AdRequest(this)
    }
}
