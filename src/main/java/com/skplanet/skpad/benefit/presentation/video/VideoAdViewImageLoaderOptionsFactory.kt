/*
 * Builds image loader options for video ad views that use one placeholder drawable in every
 * non-loaded case.
 */
package com.skplanet.skpad.benefit.presentation.video

import com.skplanet.imageloader.Options
import com.skplanet.imageloader.imageLoaderOptions
import com.skplanet.skpad.benefit.nativead.R

internal object VideoAdViewImageLoaderOptionsFactory {

    fun create(): Options {
        return imageLoaderOptions {
            // The loading, failed-load and empty-URL cases all show the same placeholder.
            imageOptions {
                loadingImageResourceId = R.drawable.skpad_ic_placeholder
                errorImageResourceId = R.drawable.skpad_ic_placeholder
                emptyUrlImageResourceId = R.drawable.skpad_ic_placeholder
            }
        }
    }
}
