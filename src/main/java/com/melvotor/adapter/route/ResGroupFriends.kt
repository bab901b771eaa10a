/*
 * Holds one group member's record for Gson: identity, image link, remaining distance and time,
 * status and x/y position as strings, plus permission and role flags.
 */
package com.melvotor.adapter.route

import com.google.gson.annotations.Expose
import com.pritabex.melvotor.Marker

/**
 * All defaults let Gson use a no-argument constructor, so absent JSON fields stay empty or false.
 */
data class ResGroupFriends(
        @Expose var privateKey: String = "",
        @Expose var mdn: String = "",
        @Expose var snsId: String = "",
        @Expose var snsName: String = "",
        @Expose var snsImageUrl: String = "",
        @Expose var remainDistance: String = "",
        @Expose var remainTime: String = "",
        @Expose var updateTime: String = "",
        @Expose var status: String = "",
        @Expose var x: String = "",
        @Expose var y: String = "",
        @Expose var allowFlag: Boolean = false,
        @Expose var iAllowFlag: Boolean = false,
        @Expose var isMe: Boolean = false,
        @Expose var isLeader: Boolean = false
) : Marker
