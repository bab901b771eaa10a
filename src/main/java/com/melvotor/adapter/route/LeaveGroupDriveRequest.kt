/*
 * Describes a request to leave a group drive. The data class holds groupId and status, and passes
 * ApiUrl.LEAVE_GROUP_DRIVE to ApiRequest. As IParamHttp it supplies headers taken from the parent
 * and a JSON body built from its own fields.
 */
package com.melvotor.adapter.route

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.IParamHttp
import com.melvotor.adapter.search.rsearch.ApiRequest
import java.util.HashMap

data class LeaveGroupDriveRequest(
        @Expose
        var groupId: String = "",
        @Expose
        var status: String = ""
) : ApiRequest(ApiUrl.LEAVE_GROUP_DRIVE), IParamHttp {

    override fun getRequestHeader(): HashMap<String, String> {
        return super.getHeaders()
    }

    override fun makeParam(): String {
        // Gson is set to skip every field without @Expose, so the body holds groupId and status
        // plus any exposed parent fields, such as {"groupId":"g1","status":"x"}.
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)
    }

    override fun toString(): String {
        return "ReqLeaveGroupDrive(groupId=$groupId, status=$status)"
    }
}
