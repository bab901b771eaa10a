/*
 * Builds the request that ApiUrl.MAKE_GROUP_DRIVE receives, carrying the destination name, POI id
 * and X/Y coordinates as strings. makeParam turns the exposed fields into a JSON parameter string,
 * and the headers come unchanged from ReqBase.
 */
package com.melvotor.adapter.route

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.melvotor.adapter.search.rsearch.ReqBase
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.IParamHttp

data class ReqGroupDriveInfo(
        @Expose var destiName: String = "",
        @Expose var destiPoiId: String = "",
        @Expose var destiX: String = "",
        @Expose var destiY: String = ""
) : ReqBase(ApiUrl.MAKE_GROUP_DRIVE), IParamHttp {
    override fun makeParam(): String {
        // Only @Expose fields are written, so any fields inherited from ReqBase stay out; defaults
        // still appear as empty strings.
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)
    }

    override fun getRequestHeader(): HashMap<String, String> {
        return super.getHeaders()
    }
}
