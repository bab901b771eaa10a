package com.skplanet.skpad.benefit.core.video.domain.usecase

import com.skplanet.skpad.benefit.core.video.domain.model.VideoPostBackResponse
import com.skplanet.skpad.benefit.core.video.domain.model.VideoPostbackRequest
import com.skplanet.skpad.benefit.core.video.domain.repository.VideoPostbackRepository

import io.reactivex.Single

import javax.inject.Inject

import retrofit2.Response

/**
 * 동영상 포스트백 전송을 담당하는 유즈케이스입니다.
 *
 * VideoPostbackRepository 를 호출하여 포스트백을 전송합니다.
 *
 * @constructor
 * - [repository]: 포스트백 요청을 서버에 전송하는 Repository
 */
class SendPostbackUseCase @Inject constructor(
    private val repository: VideoPostbackRepository
) {
    /**
     * 포스트백을 전송합니다.
     * @return VideoPostBackResponse가 포함된 Response
     */
    fun execute(request: VideoPostbackRequest): Single<Response<VideoPostBackResponse>> {
        // The Response and its nullable body are returned unchecked, so callers must check the
        // status code and handle a null VideoPostBackResponse.
        return repository.sendPostback(request)
    }
}
