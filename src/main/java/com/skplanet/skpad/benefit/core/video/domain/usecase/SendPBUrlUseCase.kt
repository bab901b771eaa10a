/*
 * Sends a postback to a given URL string by delegating to VideoPostbackRepository and returning
 * its Single of the raw Retrofit response.
 */
package com.skplanet.skpad.benefit.core.video.domain.usecase

import com.skplanet.skpad.benefit.core.video.domain.repository.VideoPostbackRepository

import io.reactivex.Single

import javax.inject.Inject

import retrofit2.Response

class SendPBUrlUseCase @Inject constructor(
    private val repository: VideoPostbackRepository
) {
    fun execute(pbUrl: String): Single<Response<Void?>> {
        return repository.sendPostbackByPBUrl(pbUrl)
    }

}
