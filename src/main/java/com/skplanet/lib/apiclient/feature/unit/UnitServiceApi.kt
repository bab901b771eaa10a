package com.skplanet.lib.apiclient.feature.unit

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Unit server call: the settings of one ad unit.
 */
interface UnitServiceApi {
    @GET("v4/units/{unitId}")
    fun requestUnitSetting(@Path("unitId") unitId: String): Single<Response<UnitResponse>>
}
