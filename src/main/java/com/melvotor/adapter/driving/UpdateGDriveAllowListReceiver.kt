/*
 * Wraps a receiver for an allow-list update. Success is forwarded unchanged. On failure, the
 * stored list is first written back under key, then the error is forwarded.
 */
package com.melvotor.adapter.driving

import com.melvotor.adapter.route.OnRCReceiver
import com.melvotor.adapter.route.RouteErrorCode
import com.melvotor.adapter.route.RouteCore

class UpdateGDriveAllowListReceiver(val driving: DrivingRC, val receiver: OnRCReceiver, val list: MutableList<*>?, val key: String) : OnRCReceiver {
	override fun onReceive(data: RouteCore) {
		receiver.onReceive(data)
	}

	override fun onFail(errCode: RouteErrorCode, msg: String) {
		// The list may be null, in which case the entry under key becomes null.
		driving.groupDrivingAllowList[key] = list

		receiver.onFail(errCode, msg)
	}
}
