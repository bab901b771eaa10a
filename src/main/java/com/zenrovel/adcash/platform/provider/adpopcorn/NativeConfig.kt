package com.zenrovel.adcash.platform.provider.adpopcorn

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * One network's native layout and the ids of its parts; a part left null is not bound.
 */
data class NativeConfig(
    @LayoutRes val layoutId: Int,
    @IdRes val viewId: Int,
    @IdRes val titleId: Int?,
    @IdRes val descriptionId: Int?,
    @IdRes val iconId: Int?,
    @IdRes val mediaId: Int?,
    @IdRes val ctaId: Int?,
)
