/*
 * Response to a location upload, carrying a group id and its members. groupMembers is an array, so
 * toString, equals and hashCode work on its contents rather than its reference.
 */
package com.melvotor.adapter.route

import com.google.gson.annotations.Expose
import com.melvotor.adapter.search.rsearch.SearchResponse

/**
 * 응답목적 : 위치정보 업데이트
 */
data class ResCurrentLocation(
    @Expose
    var groupId: String = "",

    @Expose
    var groupMembers: Array<ResGroupFriends>? = null
): SearchResponse() {

    override fun toString(): String {
        return "ResCurrentLocation(groupId=$groupId, groupMembers=${groupMembers.contentToString()})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so a subclass instance never equals this one.
        if (javaClass != other?.javaClass) return false

        other as ResCurrentLocation

        if (groupId != other.groupId) return false
        // Two null arrays count as equal, while null and non-null do not; fields from
        // SearchResponse are not compared.
        if (!groupMembers.contentEquals(other.groupMembers)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = groupId.hashCode()
        // A null array adds 0, so groupId "" with null members gives 31*0+0 = 0.
        result = 31 * result + (groupMembers?.contentHashCode() ?: 0)
        return result
    }
}
