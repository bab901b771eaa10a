/*
 * A banner loader's answers to its owner; BannerLoader and BannerNativeLoader call only onFailed,
 * posted to the main thread and skipped once onDestroy has run.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader

import android.view.View
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserError
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserNetworkUnit

internal interface BannerLoaderCallback {
    fun onClicked()
    fun onFailed(error: AdsviserError)
    fun onLoaded(view: View, networkUnit: AdsviserNetworkUnit)
}
