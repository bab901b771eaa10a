/*
 * Sends ad event calls through CampaignEventServiceApi without waiting for them, using Retrofit's
 * enqueue so callers never block and never get a result back. request sends a raw event URL and
 * drops both success and failure. requestBlockAd turns a BlockAdRequest into a parameter map with
 * toMap and only logs the outcome. Each callback object is made once per instance and reused for
 * every call.
 */
package com.skplanet.skpad.benefit.core.ad.data.source.remote

import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.core.ad.data.source.EventUrlDataSource
import com.skplanet.skpad.benefit.core.ad.domain.model.BlockAdRequest
import com.skplanet.skpad.benefit.core.network.CampaignEventServiceApi
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EventUrlDataSourceRetrofit @Inject constructor(
    private val serviceApi: CampaignEventServiceApi
) : EventUrlDataSource {

    companion object {
        const val TAG = "EventUrlDataSourceRetrofit"
    }

    // Event URL calls are fire-and-forget; results are ignored
    private val responseIgnorer = object : Callback<Void> {
        override fun onResponse(call: Call<Void>, response: Response<Void>) {
        }

        override fun onFailure(call: Call<Void>, t: Throwable) {
        }
    }

    override fun request(url:String) {
        serviceApi.requestEventUrl(url).enqueue(responseIgnorer)
    }

    private val responseBlockAd = object : Callback<Void> {
        override fun onResponse(call: Call<Void>, response: Response<Void>) {
            // Retrofit also calls onResponse for non-2xx replies, so server errors are logged here
            // as well, with the HTTP status message.
            SKPAdLog.d(TAG, "requestBlockAd:onResponse() response:${response.raw().message}")
        }

        override fun onFailure(call: Call<Void>, t: Throwable) {
            SKPAdLog.e(TAG, "requestBlockAd:onResponse() Failed", t)
        }
    }

    override fun requestBlockAd(blockAdRequest: BlockAdRequest) {
        SKPAdLog.d(TAG, "requestBlockAds() request:$blockAdRequest")

        // toMap leaves out campaign_name when it is null or empty.
        serviceApi.requestBlockAds(blockAdRequest.toMap())
                .enqueue(responseBlockAd)
    }
}
