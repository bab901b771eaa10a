/*
 * Sends a video play-time report by posting its params map as a request body to the URL that the
 * request carries. The call runs on the IO scheduler and its result is delivered on the Android
 * main thread.
 */
package com.skplanet.skpad.benefit.core.video.data.source.remote

import com.skplanet.skpad.benefit.core.network.VideoEventServiceApi
import com.skplanet.skpad.benefit.core.video.data.source.VideoPlayTimeDataSource
import com.skplanet.skpad.benefit.core.video.domain.model.VideoPlayTimeRequest
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.Response

class VideoPlayTimeDataSourceRetrofit @Inject constructor(
    private val serviceApi: VideoEventServiceApi
): VideoPlayTimeDataSource {

    /**
     * Posts the play time params to the request URL as a request body.
     */
    override fun fetchPlayTime(request: VideoPlayTimeRequest): Single<Response<Void>> {
        // No status check is made here, so the caller gets the raw Response and must inspect it.
        return serviceApi.postToUrlWithRequestBody(request.url, request.params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
