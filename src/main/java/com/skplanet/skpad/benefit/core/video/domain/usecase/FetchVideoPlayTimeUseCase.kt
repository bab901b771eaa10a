package com.skplanet.skpad.benefit.core.video.domain.usecase

import com.skplanet.skpad.benefit.core.video.domain.model.VideoPlayTimeRequest
import com.skplanet.skpad.benefit.core.video.domain.repository.VideoPlayTimeRepository

import io.reactivex.Single

import javax.inject.Inject

import retrofit2.Response

/**
 * 비디오 플레이 타임 데이터를 서버에 전송하는 유즈케이스.
 *
 * Flow:
 *  1. [VideoPlayTimeRepository]를 통해 비디오 플레이 타임 정보를 서버에 전송.
 *  2. 서버 응답을 Single로 반환.
 *
 */

class FetchVideoPlayTimeUseCase @Inject constructor(
    private val repository : VideoPlayTimeRepository
){
    /**
     * 주어진 [VideoPlayTimeRequest]를 이용해
     * 재생 타임 데이터를 서버에 전송합니다.
     *
     * @param request 플레이 타임 정보를 담은 요청 객체
     * @return Single<Response<Void>> 서버 응답
     */
    fun execute(request: VideoPlayTimeRequest): Single<Response<Void>> {
        // The request goes to the repository unchanged. The Response is handed back as is, so
        // callers check the status code themselves, and the body can be null.
        return repository.fetchPlayTime(request)
    }
}
