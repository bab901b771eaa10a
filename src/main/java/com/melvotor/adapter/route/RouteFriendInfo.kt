package com.melvotor.adapter.route

import java.io.Serializable

/**
 * Every field has a default (empty string, zero, false, NONE), so it can be built with no
 * arguments and filled in later. Fields must stay Serializable.
 */
data class RouteFriendInfo(
    var privateKey: String = "",
    var mdn: String = "",
    var snsId: String = "",
    var snsName: String = "",
    var snsImageUrl: String = "",
    var remainDistance: Int = 0,
    var remainTime: Int = 0,
    var x: Double = 0.0,
    var y: Double = 0.0,
    var regX: Int = 0,
    var regY: Int = 0,
    var updatetime: String = "",
    var adminName: String = "",      // 관리자 이름
    var allowFlag: Boolean = false,  // 허락 플래그
    var iAllowFlag: Boolean = false,
    var isMe: Boolean = false,
    var isLeader: Boolean = false,
    var status: RouteType = RouteType.NONE
) : Serializable {

    fun isMine(): Boolean = isMe

    // allowFlag is the friend's consent to share location, i.e. the invitation accepted.
    fun isAccepted(): Boolean = allowFlag

    // EXIT ("E") is the status a member sends on leaving the group, i.e. the invitation declined.
    fun isDeclined(): Boolean = status == RouteType.EXIT

    // Asked to share location and not answered yet: neither accepted nor declined.
    fun isPermissionRequested(): Boolean = !allowFlag && !isDeclined()

    // privateKey is the member's own user key (keyPrivateKey), the id the group knows him by.
    fun memberId(): String = privateKey

    // Set on a member the group's previous list did not have (DrivingRC.updatePendingFriends).
    private var isNewMember: Boolean = false

    fun setNew(isNew: Boolean) {
        isNewMember = isNew
    }

    /**
     * Lists each field by hand, so a new constructor field is left out of this text until added
     * here.
     */
    override fun toString(): String =
        "RCFriendInfo(privateKey=$privateKey, mdn=$mdn, snsId=$snsId, snsName=$snsName, snsImageUrl=$snsImageUrl, " +
            "remainDistance=$remainDistance, remainTime=$remainTime, x=$x, y=$y, regX=$regX, regY=$regY, " +
            "updatetime=$updatetime, adminName=$adminName, allowFlag=$allowFlag, iAllowFlag=$iAllowFlag, " +
            "isMe=$isMe, isLeader=$isLeader, status=$status)"
}
