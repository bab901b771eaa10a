/*
 * Adapts a driving route, group drive info and destination point into group-friends parameters;
 * each property is a getter that reads its source on every access.
 */
package com.melvotor.adapter.driving

import com.melvotor.adapter.route.CBParamGroupFriends
import com.melvotor.adapter.route.RCGroupDriveInfo
import com.melvotor.adapter.route.RPoint
import com.melvotor.utils.PrefManager

/**
 * Driving Route로 부터 만들 수 있는 GroupDriving 파라미터
 * @param drivingRc Driving route
 */
internal class GroupFriendsParam(private val drivingRc: DrivingRC, private val groupDriveInfo: RCGroupDriveInfo, private val destPoint: RPoint) : CBParamGroupFriends {
    /**
     * Wraps the result in a new ArrayList, so changes made by callers don't alter what the route
     * returned.
     */
    override val allowList: ArrayList<String>
        get() = ArrayList(drivingRc.getAllowList(groupDriveInfo.groupID))
    /**
     * Gives an empty string when the preference is unset; sNSID does the same.
     */
    override val sNSType: String
        get() = PrefManager.getInstance().getString("keySocialMediaType", "")
    override val groupID: String get() = groupDriveInfo.groupID
    override val sNSID: String
        get() = PrefManager.getInstance().getString("keySocialMediaDisplayNameMask", "")
    override val remainDist: Int
        get() = drivingRc.remainDist

    override val remainTime: Int
        get() = drivingRc.getGroupRemainTime()

    override val destX: Int
        get() = destPoint.regSrchRpX

    override val destY: Int
        get() = destPoint.regSrchRpY

    override val destPOIID: Int
        get() = destPoint.poiid
}
