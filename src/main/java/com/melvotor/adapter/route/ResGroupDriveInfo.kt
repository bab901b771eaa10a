/*
 * Response for group driving info: a group id and a shortened URL, both empty by default, and
 * toString shows only these two.
 */
package com.melvotor.adapter.route

import com.melvotor.adapter.search.rsearch.SearchResponse

/**
 * 응답 : 그룹 주행 정보
 */
data class ResGroupDriveInfo(
    var groupId: String="",

    var shortenURL: String=""
): SearchResponse() {

    override fun toString(): String {
        return "ResGroupDriveInfo(groupId=$groupId, shortenURL=$shortenURL)"
    }
}
