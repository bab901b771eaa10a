/*
 * Builds the request that ApiUrl.LEAVE_GROUP_DRIVE receives, carrying the group id and a status
 * string. makeParam turns both exposed fields into a JSON parameter string, and the headers come
 * from ReqBase.
 */
package com.melvotor.adapter.route

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.melvotor.adapter.search.rsearch.ReqBase
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.IParamHttp

data class ReqLeaveGroupDrive(
        @Expose var groupId: String = "",
        @Expose var status: String = ""
) : ReqBase(ApiUrl.LEAVE_GROUP_DRIVE), IParamHttp {
    override fun makeParam(): String {
        // Fields without @Expose are skipped, so inherited ReqBase state stays out of the JSON.
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)
    }

    override fun getRequestHeader(): HashMap<String, String> {
        return super.getHeaders()
    }
}
