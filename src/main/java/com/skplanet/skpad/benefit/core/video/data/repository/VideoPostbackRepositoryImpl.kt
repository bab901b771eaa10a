/*
 * Repository for video postbacks that forwards both postback forms to the injected data source
 * unchanged. One form is built from a request's URL and params; the other posts to a bare postback
 * URL.
 */
package com.skplanet.skpad.benefit.core.video.data.repository

import com.skplanet.skpad.benefit.core.video.data.source.VideoPostbackDataSource
import com.skplanet.skpad.benefit.core.video.domain.model.VideoPostBackResponse
import com.skplanet.skpad.benefit.core.video.domain.model.VideoPostbackRequest
import com.skplanet.skpad.benefit.core.video.domain.repository.VideoPostbackRepository
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

class VideoPostbackRepositoryImpl @Inject constructor(
    private val dataSource: VideoPostbackDataSource
) : VideoPostbackRepository {
    /**
     * The parsed body may be null when the server answers with a non-2xx status.
     */
    override fun sendPostback(request: VideoPostbackRequest): Single<Response<VideoPostBackResponse>> {
        return dataSource.sendPostback(request)
    }

    /**
    @brief Direct Postback call by Pbulrl
     */
    override fun sendPostbackByPBUrl(pbUrl: String): Single<Response<Void?>> {
        return dataSource.sendPostbackByPBUrl(pbUrl)
    }
}
