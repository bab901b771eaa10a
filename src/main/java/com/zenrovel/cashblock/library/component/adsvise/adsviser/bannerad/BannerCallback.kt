/*
 * Receives a banner waterfall's outcomes: a click, a final failure, a loaded view with its size
 * and network, or a required age verification.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad

import android.view.View
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserError
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserNetworkUnit

internal interface BannerCallback {
    fun onClicked()
    fun onFailed(error: AdsviserError)
    fun onLoaded(adView: View, loadedUnitSize: BannerUnitSize, networkUnit: AdsviserNetworkUnit)
    fun onNeedAgeVerification()
}
