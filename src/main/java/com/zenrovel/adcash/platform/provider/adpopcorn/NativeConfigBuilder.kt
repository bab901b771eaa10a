/*
 * Collects one network's native view ids through mutable properties, and build() turns them into
 * an immutable NativeConfig. The layout resource is fixed at construction.
 */
package com.zenrovel.adcash.platform.provider.adpopcorn

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

@NativeAdDsl
class NativeConfigBuilder(@LayoutRes private val layoutRes: Int) {
    /**
     * Stays View.NO_ID unless set; build() passes it through unchecked.
     */
    @IdRes
    var viewId: Int = View.NO_ID

    @IdRes
    var titleId: Int? = null

    @IdRes
    var descriptionId: Int? = null

    @IdRes
    var iconId: Int? = null

    @IdRes
    var mediaId: Int? = null

    @IdRes
    var ctaId: Int? = null

    fun build(): NativeConfig = NativeConfig(layoutRes, viewId, titleId, descriptionId, iconId, mediaId, ctaId)
}
