/*
 * Serializable value tying a group ID to an optional friends array, with equality that compares
 * array contents.
 */
package com.melvotor.adapter.route

import java.io.Serializable

data class RCGroupFriends(var groupID: String = "", var friends: Array<RCFriendInfo>? = null) :
    Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as RCGroupFriends
        if (groupID != other.groupID) {
            return false
        }
        // contentEquals compares elements, so distinct arrays with equal entries match, and two
        // null arrays also match.
        if (!friends.contentEquals(other.friends)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = groupID.hashCode()
        // A null array contributes 0, keeping the hash consistent with equals.
        result = 31 * result + (friends?.contentHashCode() ?: 0)
        return result
    }


}
