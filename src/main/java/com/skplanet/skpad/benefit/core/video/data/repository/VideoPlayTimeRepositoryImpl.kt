/*
 * Repository for play-time reports that adds no logic of its own: the injected data source does
 * the network call and threading.
 */
package com.skplanet.skpad.benefit.core.video.data.repository

import com.skplanet.skpad.benefit.core.video.data.source.VideoPlayTimeDataSource
import com.skplanet.skpad.benefit.core.video.domain.model.VideoPlayTimeRequest
import com.skplanet.skpad.benefit.core.video.domain.repository.VideoPlayTimeRepository
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

class VideoPlayTimeRepositoryImpl @Inject constructor(
    private val dataSource: VideoPlayTimeDataSource
) : VideoPlayTimeRepository {
    /**
     * Returns the source's Single unchanged, so a non-2xx reply still arrives as a Response rather
     * than as an error.
     */
    override fun fetchPlayTime(request: VideoPlayTimeRequest): Single<Response<Void>> {
        return dataSource.fetchPlayTime(request)
    }
}
