/*
 * Serializable pairing of a group id with its friends array. equals and hashCode are written by
 * hand because a data class compares array properties by reference, while these compare and hash
 * them element by element.
 */
package com.melvotor.adapter.route

import java.io.Serializable

data class GroupFriends(
    var groupID:String = "",
    var friends: Array<RouteFriendInfo>? = null
):Serializable {

    fun groupId(): String = groupID

    fun friendList(): List<RouteFriendInfo>? = friends?.toList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GroupFriends

        if (groupID != other.groupID) return false
        // If both arrays are null they count as equal, but a null array against a non-null one
        // does not.
        if (!friends.contentEquals(other.friends)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = groupID.hashCode()
        // A null friends array adds 0, matching the equals rule that treats two nulls as equal.
        result = 31 * result + (friends?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RCGroupFriends(groupID=$groupID, friends=${friends.contentToString()})"
    }
}
