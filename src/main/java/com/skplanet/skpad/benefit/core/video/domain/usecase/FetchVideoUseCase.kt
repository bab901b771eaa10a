/*
 * Fetches a video ad by passing the request straight to the injected VideoRepository and returning
 * its Single unchanged.
 */
package com.skplanet.skpad.benefit.core.video.domain.usecase

import com.skplanet.skpad.benefit.core.models.VideoAd
import com.skplanet.skpad.benefit.core.video.domain.model.VideoRequest
import com.skplanet.skpad.benefit.core.video.domain.repository.VideoRepository

import io.reactivex.Single

import javax.inject.Inject

class FetchVideoUseCase @Inject constructor(
    private val repository: VideoRepository
) {
    /**
     * No mapping or error handling happens here, so a failing repository Single reaches the
     * subscriber as is.
     */
    fun execute(request: VideoRequest): Single<VideoAd> {
        return repository.fetch(request)
    }
}
