/*
 * Builds the weather-info request as a list of coordinate pairs, serialized to JSON by Gson, which
 * skips any field lacking @Expose; request headers come straight from the base class.
 */
package com.melvotor.adapter.weather

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.melvotor.adapter.location.CurLocPoint
import com.melvotor.adapter.search.rsearch.ReqBase
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.IParamHttp

class ReqWeatherInfo: ReqBase, IParamHttp {

    @Expose
    var coordinations: ArrayList<ReqCoordination> = arrayListOf()

    constructor(url: String): super(url)

    /**
     * Converts the location's x and y to strings and seeds the list with that one point.
     */
    constructor(curLocPoint: CurLocPoint): this(ApiUrl.WEATHER_INFO){
        coordinations.add(ReqCoordination(x = curLocPoint.x.toString(), y = curLocPoint.y.toString()))
    }

    fun addCoordination(coordi: ReqCoordination?){
        // A null argument is ignored, so the list holds only non-null coordinates.
        if( coordi == null ) return
        coordinations.add(coordi)
    }


    override fun makeParam(): String {
        return GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create()
            .toJson(this)
    }
    override fun getRequestHeader(): HashMap<String, String> {
        return super.getHeaders()
    }
}
