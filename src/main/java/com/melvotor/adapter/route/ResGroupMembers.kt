package com.melvotor.adapter.route

import com.melvotor.adapter.search.rsearch.SearchResponse

/**
 * The server's answer to a group route request: the group and its members.
 */
data class ResGroupMembers(
    var groupId: String = "",

    var groupMembers: List<ResGroupFriends>? = null
): SearchResponse()
