/*
 * A list of AdEntity that also serves as a builder receiver: each ad block builds one entity with
 * a fresh AdBuilder and appends it in call order.
 */
package com.skplanet.lib.mock.builder

import com.skplanet.lib.apiclient.feature.ad.AdEntity

class Ads : ArrayList<AdEntity>() {
    override fun contains(element: AdEntity) = super.contains(element)

    override fun indexOf(element: AdEntity) = super.indexOf(element)

    override fun lastIndexOf(element: AdEntity) = super.lastIndexOf(element)

    override fun remove(element: AdEntity) = super.remove(element)

    fun ad(block: AdBuilder.() -> Unit) {
        add(AdBuilder().apply(block).build())
    }
}
