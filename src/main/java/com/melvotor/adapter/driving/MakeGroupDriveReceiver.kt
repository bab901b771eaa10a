/*
 * Handles the result of creating a group drive. Both callbacks first turn the progress indicator
 * off, then run a success or failure runnable on the activity's UI thread. Only a successful
 * creation also sends a group-state message to the navigation side.
 */
package com.melvotor.adapter.driving

import android.app.Activity
import com.melvotor.adapter.route.OnRCReceiver
import com.melvotor.adapter.route.RouteErrorCode
import com.melvotor.adapter.route.RouteCore
import com.pritabex.melvotor.MainMessage
import com.pritabex.melvotor.MainMessageType
import com.pritabex.melvotor.UIActivity
import unnamed.MakeGroupDriveFailRunnable
import unnamed.MakeGroupDriveSuccessRunnable

class MakeGroupDriveReceiver(val driving: DrivingRC, val activity: Activity) : OnRCReceiver {
	override fun onReceive(data: RouteCore) {
		UIActivity.sendProgressMessage(false)
		activity.runOnUiThread(MakeGroupDriveSuccessRunnable(this, data))

		// Not sent on failure, so group state is announced only after a successful creation.
		val msg = MainMessage()
		msg.setReqModule(3)
		msg.setMsgType(MainMessageType.DP_MSG_CAR_GROUP_STATE)
		UIActivity.SendNaviMessage(msg)
	}

	override fun onFail(errCode: RouteErrorCode, msg: String) {
		UIActivity.sendProgressMessage(false)
		activity.runOnUiThread(MakeGroupDriveFailRunnable(this, errCode, msg))
	}
}
