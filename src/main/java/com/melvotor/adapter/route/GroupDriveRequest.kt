/*
 * Builds the request body for the ApiUrl.MAKE_GROUP_DRIVE endpoint from a destination's name, POI
 * id and X/Y coordinates, all held as strings; getRequestHeader passes through ApiRequest's
 * headers.
 */
package com.melvotor.adapter.route

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.melvotor.adapter.search.rsearch.ApiRequest
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.IParamHttp

data class GroupDriveRequest (
    @Expose var destiName : String = "",
    @Expose var destiPoiId : String = "",
    @Expose var destiX : String = "",
    @Expose var destiY : String = ""
) : ApiRequest(ApiUrl.MAKE_GROUP_DRIVE), IParamHttp {

    override fun getRequestHeader(): java.util.HashMap<String, String> {
        return super.getHeaders()
    }

    override fun makeParam(): String {
        val builder = GsonBuilder()
        // Only @Expose fields are serialized, so the body carries just the four destination
        // properties, and any unannotated field, including one declared in ApiRequest, is skipped.
        builder.excludeFieldsWithoutExposeAnnotation()
        val gson = builder.create()
        return gson.toJson(this)
    }

    override fun toString(): String {
        return "ReqGroupDriveInfo(destiName=$destiName, destiPoiId=$destiPoiId, destiX=$destiX, destiY=$destiY)"
    }
}
