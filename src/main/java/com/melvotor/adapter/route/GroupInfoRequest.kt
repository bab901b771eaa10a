/*
 * Carries a group's id, remaining distance and time, destination coordinates and POI, SNS identity
 * and an allow list. Each field is marked @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation writes every one of them.
 */
package com.melvotor.adapter.route

import com.google.gson.annotations.Expose
import com.pritabex.melvotor.Marker

data class GroupInfoRequest(
    @Expose var groupId:String = "",
    @Expose var remainDistance:String = "",
    @Expose var remainTime:Int = 0,
    @Expose var desX:String = "",
    @Expose var desY:String = "",
    @Expose var desPoi:String = "",
    @Expose var snsId:String = "",
    @Expose var snsType:String = "",
    @Expose var allowList:ArrayList<String>? = null
): Marker {

    override fun toString(): String {
        return "ReqGroupInfo(groupId=$groupId, remainDistance=$remainDistance, remainTime=$remainTime" +
                ", desX=$desX, desY=$desY, desPoi=$desPoi, snsId=$snsId, snsType=$snsType, allowList=$allowList)"
    }
}
