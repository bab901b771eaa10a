package com.zenrovel.adcash.platform.provider.basement.bannerad

import android.view.View
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserError

/**
 * What a provider's banner reports to the loader that runs it.
 */
interface AdsviserBannerCallback {
    fun onLoaded(adView: View, unitSize: AdsviserBannerUnitSize, networkUnitName: String)

    fun onClicked()

    /**
     * Sent instead of loading while the user's age is not verified.
     */
    fun onNeedAgeVerification()

    fun onFailed(error: AdsviserError)
}
