/*
 * Handles the result of leaving group driving. On success, unless mSkipSave is set, it applies the
 * returned route and then saves it as the previous route. Either way it sends a group-state
 * message to the navigation side. On failure it posts a failure runnable to the UI thread when an
 * activity exists.
 */
package com.melvotor.adapter.driving

import android.app.Activity
import com.melvotor.adapter.route.OnRCReceiver
import com.melvotor.adapter.route.RouteErrorCode
import com.melvotor.adapter.route.RouteCore
import com.pritabex.melvotor.MainMessage
import com.pritabex.melvotor.MainMessageType
import com.pritabex.melvotor.UIActivity
import unnamed.LeaveGroupDriveFailRunnable

class LeaveGroupDriveReceiver(private val mDriving: DrivingRC, private val mSkipSave: Boolean, val activity: Activity?) : OnRCReceiver {
	override fun onReceive(data: RouteCore) {
		if (!mSkipSave) {
			mDriving.applyRouteCore(data)
			mDriving.savePrevRouteCore()
		}
		val msg = MainMessage()
		// Same module and type as the message sent after creating a group drive.
		msg.setReqModule(3)
		msg.setMsgType(MainMessageType.DP_MSG_CAR_GROUP_STATE)
		UIActivity.SendNaviMessage(msg)
	}

	override fun onFail(errCode: RouteErrorCode, msg: String) {
		activity?.runOnUiThread(LeaveGroupDriveFailRunnable(this, errCode, msg))
	}
}
