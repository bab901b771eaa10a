// Stand-in for the ADCash ad mediation SDK's server layer (com.zenrovel.adcash.biz, not in the
// bundled code; the ADCash ad server cannot be reached): an ad-unit request never gets the
// placement's networks, it fails as a disconnected server, on the main thread.
package com.zenrovel.adcash.biz.interact

import android.os.Handler
import android.os.Looper
import com.zenrovel.adcash.biz.interact.entity.ResAdsUnit
import com.zenrovel.adcash.platform.library.network.capacitor.CapacitorFailure
import com.zenrovel.adcash.platform.library.network.capacitor.ICapacitorCallback

class AdsUnitInteractor {

    fun retrieveADUnit(placementId: String, callback: ICapacitorCallback<ResAdsUnit>) {
        Handler(Looper.getMainLooper()).post {
            callback.onFailure(
                CapacitorFailure(
                    status = CapacitorFailure.STATUS_DISCONNECTED,
                    code = "",
                    message = "no ADCash server for placement $placementId"
                )
            )
        }
    }
}
