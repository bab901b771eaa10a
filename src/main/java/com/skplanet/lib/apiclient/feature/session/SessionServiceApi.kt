package com.skplanet.lib.apiclient.feature.session

import com.skplanet.lib.apiclient.model.ResponseRaw
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Session server call: posts the session request fields and answers the issued session.
 */
interface SessionServiceApi {
    @FormUrlEncoded
    @POST("v4/session")
    fun requestSession(@FieldMap params: Map<String, String>): Single<Response<ResponseRaw<SessionEntity>>>
}
