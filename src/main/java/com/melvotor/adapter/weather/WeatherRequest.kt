/*
 * Builds the weather API request from coordinates. The location constructor targets
 * ApiUrl.WEATHER_INFO and seeds the list, addCoordination appends more points, and makeParam turns
 * the object into the JSON body.
 */
package com.melvotor.adapter.weather

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.melvotor.adapter.location.LocationInfo
import com.melvotor.adapter.search.rsearch.ApiRequest
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.IParamHttp

class WeatherRequest(url: String) : ApiRequest(url) , IParamHttp {
    @Expose var coordinations:ArrayList<Coordinate> = arrayListOf()

    constructor(curLocPoint: LocationInfo):this(ApiUrl.WEATHER_INFO) {
        coordinations.add(Coordinate(curLocPoint.x.toString(), curLocPoint.y.toString()))
    }
    fun addCoordination(coordinate: Coordinate?) {
        // A null coordinate is skipped, so the list never holds nulls.
        coordinate?: return
        coordinations.add(coordinate)
    }

    override fun getRequestHeader(): HashMap<String, String> {
        return super.getHeaders()
    }

    override fun makeParam(): String {
        // Only @Expose fields are written, so coordinations appears as an array of
        // {"x":...,"y":...} objects.
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation()
            .create().toJson(this)
    }
}
