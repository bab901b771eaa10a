/*
 * Handles the reply to a group-driving update check. When the returned route's rid matches the
 * current route, it refreshes the pending friends from the previous and new friend lists and, if
 * mNotifyRoute is set, applies the route; otherwise it only logs the mismatch. On a room-full or
 * room-missing failure it leaves group driving and shows a message on the UI thread. Both
 * callbacks then pass the original result to the optional inner receiver.
 */
package com.melvotor.adapter.driving

import android.app.Activity
import com.melvotor.activities.map.adapter.views.BonaLog
import com.melvotor.adapter.route.OnRCReceiver
import com.melvotor.adapter.route.GroupFriends
import com.melvotor.adapter.route.RouteErrorCode
import com.melvotor.adapter.route.RouteCore
import com.pritabex.melvotor.R
import unnamed.GroupRoomFailRunnable

/**
 * 그룹 주행 중인 멤버들의 정보 업데이트 체크
 */
class CheckGroupDivingUpdateReceiver(
	private val mDriving: DrivingRC,
	private val mPrevFriends: GroupFriends?,
	private val mNotifyRoute: Boolean,
	val mReceiverInner: OnRCReceiver?,
	val activity: Activity?
	) : OnRCReceiver {
	override fun onReceive(data: RouteCore) {
		if (data.rid == mDriving.routeCore?.rid) {
			// A route with no group info yields an empty group ID instead of null.
			val gid = data.groupDriveInfo?.groupID?:""
			mDriving.updatePendingFriends(gid, mPrevFriends, data.groupFriends)
			if (mNotifyRoute) {
				mDriving.applyRouteCore(data)
			}
		} else {
			BonaLog.log("checkGroupDivingUpdate fail - diff Rid ${data.rid} != ${mDriving.routeCore?.rid}")
		}
		// Forwarded whether or not the rids matched.
		mReceiverInner?.onReceive(data)
	}

	override fun onFail(errCode: RouteErrorCode, msg: String) {
		var message: String = ""
		if(errCode == RouteErrorCode.GROUP_ROOM_FULL) {
			message = if (msg.isNotEmpty())
				// A non-empty message from the failure wins over the local string resource.
				msg else activity?.resources?.getString(R.string.group_disconnect_room_full)?:""
		} else if (errCode == RouteErrorCode.GROUP_ROOM_NOT_EXIST) {
			message = if(msg.isNotEmpty())
				msg else activity?.resources?.getString(R.string.group_disconnect_room_not_exist)?:""
		}

		if(errCode == RouteErrorCode.GROUP_ROOM_FULL || errCode == RouteErrorCode.GROUP_ROOM_NOT_EXIST) {
			mDriving.leaveGroupDriving(activity, false, false)
			if (activity != null && message.isNotEmpty()) {
				activity.runOnUiThread {
					GroupRoomFailRunnable(this, message).run()
				}
			}
		}
		// The inner receiver gets the original msg, not the fallback text.
		mReceiverInner?.onFail(errCode, msg)
	}
}
