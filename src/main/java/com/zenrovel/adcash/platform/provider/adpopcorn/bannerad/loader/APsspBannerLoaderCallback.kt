package com.zenrovel.adcash.platform.provider.adpopcorn.bannerad.loader

import android.view.View
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserError

/**
 * What a banner loader reports back to the banner that runs it.
 */
internal interface APsspBannerLoaderCallback {
    fun onClicked()

    fun onFailed(error: AdsviserError)

    fun onLoaded(view: View, networkUnitName: String)
}
