package com.melvotor.adapter.route

import java.io.Serializable

/**
 * Implements Serializable, so both fields must remain serializable types.
 */
data class GroupShortLink (
    var groupID : String = "",
    var shortURL : String = ""
) :Serializable {

    override fun toString(): String {
        return "RCGroupDriveInfo(groupID=$groupID, shortURL=$shortURL)"
    }
}
