/*
 * Repository for fetching a video ad. It passes the request to the injected data source, which
 * picks the endpoint by creative type and emits only a successful, non-empty ad.
 */
package com.skplanet.skpad.benefit.core.video.data.repository

import com.skplanet.skpad.benefit.core.models.VideoAd
import com.skplanet.skpad.benefit.core.video.data.source.VideoDataSource
import com.skplanet.skpad.benefit.core.video.domain.model.VideoRequest
import com.skplanet.skpad.benefit.core.video.domain.repository.VideoRepository
import io.reactivex.Single
import javax.inject.Inject

class VideoRepositoryImpl @Inject constructor(
    private val dataSource: VideoDataSource
) : VideoRepository {
    override fun fetch(request: VideoRequest): Single<VideoAd> {
        return dataSource.fetch(request)
    }
}
