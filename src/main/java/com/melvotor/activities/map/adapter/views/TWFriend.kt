/*
 * Pairs a friend's route record with their contact entry and time strings. Two friends match when
 * their private keys are equal, and a location counts only with positive coordinates and sharing
 * allowed.
 */
package com.melvotor.activities.map.adapter.views

import com.melvotor.adapter.route.RouteFriendInfo

data class TWFriend(
    val rcFriend: RouteFriendInfo,
    val userInfo: ContactEntry,
    val strUpdatedTime: String,
    val strRemainTime: String = "",
) {

    fun isSameRoute(other: TWFriend?): Boolean {
        return if (other == null) {
            false
        } else {
            rcFriend.privateKey == other.rcFriend.privateKey
        }
    }

    fun hasValidLocation(): Boolean = (rcFriend.regX > 0 && rcFriend.regY > 0) && this.rcFriend.allowFlag == true
}
