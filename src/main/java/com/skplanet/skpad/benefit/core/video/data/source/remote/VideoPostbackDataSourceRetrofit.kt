/*
 * Sends video postbacks over Retrofit in two forms. One posts a request's params as fields to its
 * URL and parses a VideoPostBackResponse; the other makes an empty post to a postback URL alone.
 * Both run on the IO scheduler, deliver on the main thread and leave status checks to the caller.
 */
package com.skplanet.skpad.benefit.core.video.data.source.remote

import com.skplanet.skpad.benefit.core.network.VideoEventServiceApi
import com.skplanet.skpad.benefit.core.video.data.source.VideoPostbackDataSource
import com.skplanet.skpad.benefit.core.video.domain.model.VideoPostBackResponse
import com.skplanet.skpad.benefit.core.video.domain.model.VideoPostbackRequest
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.Response

class VideoPostbackDataSourceRetrofit @Inject constructor(
    private val serviceApi: VideoEventServiceApi
) : VideoPostbackDataSource {

    /**
     * Posts the postback params to the request URL as fields.
     */
    override fun sendPostback(
        request: VideoPostbackRequest
    ): Single<Response<VideoPostBackResponse>> {
        return serviceApi.postToUrlWithFields(request.url, request.params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
    @brief Direct Postback call by Pbulrl
     */
    override fun sendPostbackByPBUrl(pbUrl: String): Single<Response<Void?>> {
        // Only the URL is sent; no params or device token go with this call.
        return serviceApi.postToUrl(pbUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
