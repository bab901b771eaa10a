/*
 * Builds the main-page request as a JSON body for the MAIN_PAGE_INFO endpoint. Callers fill the
 * exposed fields before calling makeParam, which serializes only those fields.
 */
package com.melvotor.adapter.mainpage

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.melvotor.adapter.search.rsearch.ApiRequest
import com.melvotor.adapter.weather.Coordinate
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.IParamHttp

import java.util.ArrayList
import java.util.HashMap

data class ReqMainPage(
    @Expose
    var currentLocX : String = "",
    @Expose
    var currentLocY : String = "",
    @Expose
    var requestType : ArrayList<String> = arrayListOf<String>(),
    @Expose
    var oilCateCode : String = "C0100",
    @Expose
    var oilSortopt : String = "3",
    @Expose
    var weatherCoordinations : ArrayList<Coordinate> = arrayListOf<Coordinate>(),

    @Transient
    var requestTime : Long = 0,
    @Transient
    var requestOilType: Int? = null,

    @Transient
    var bLogin : Boolean? = null,
    @Transient
    var userInfo : String? = null,
) : ApiRequest(ApiUrl.MAIN_PAGE_INFO),IParamHttp{


    /**
     * Returns the headers map inherited from ApiRequest unchanged.
     */
    override fun getRequestHeader(): HashMap<String, String> {
        return headers
    }

    override fun makeParam(): String {
        // Builds a fresh Gson on each call and drops every field lacking @Expose, inherited ones
        // included.
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)
    }

}
