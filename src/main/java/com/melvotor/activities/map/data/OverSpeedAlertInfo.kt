/*
 * Bundles route presence, over-speed state, notification type, a speed value and an optional,
 * nullable NaviVvmsInfo.
 */
package com.melvotor.activities.map.data

import com.melvotor.adapter.guide.NaviVvmsInfo
import com.melvotor.adapter.guide.NotificationType

data class OverSpeedAlertInfo(
    val isExistRoute: Boolean,
    val isOverSpeed: Boolean,
    val notiType: NotificationType,
    val nSpeed: Int,
    val vmsInfo: NaviVvmsInfo?,
)
