package com.melvotor.adapter.route

import java.io.Serializable

/**
 * Implements Serializable, so both fields must remain serializable types.
 */
data class GroupShortLink (
    var groupID : String = "",
    var shortURL : String = ""
) :Serializable {

    fun groupId(): String = groupID

    fun getGroupIDRaw(): String = groupID

    /**
     * The group's share link is what lets a friend join, so it serves as the group's password.
     */
    fun password(): String = shortURL

    override fun toString(): String {
        return "RCGroupDriveInfo(groupID=$groupID, shortURL=$shortURL)"
    }
}
