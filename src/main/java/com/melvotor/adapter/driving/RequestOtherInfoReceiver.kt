/*
 * Wraps a receiver for an extra-info request on a route. On either outcome it records a Done stamp
 * with the current time and the option's useEvent flag. It applies returned data only when its rid
 * matches the active route, then forwards the result to the wrapped receiver.
 */
package com.melvotor.adapter.driving

import com.melvotor.activities.map.adapter.views.BonaLog
import com.melvotor.adapter.route.OnRCReceiver
import com.melvotor.adapter.route.RouteErrorCode
import com.melvotor.adapter.route.ROtherInfoOption
import com.melvotor.adapter.route.RouteCore

class RequestOtherInfoReceiver(val driving: DrivingRC, val core: RouteCore, val option: ROtherInfoOption, val receiver: OnRCReceiver) : OnRCReceiver {
	override fun onReceive(data: RouteCore) {
		// The stamp is keyed by the requested core's rid, not the reply's, so it is stored even
		// when the reply belongs to another route.
		driving.stampMap[core.rid] = DrivingRC.RerouteStamp.Done(System.currentTimeMillis(), option.useEvent)

		if (data.rid == driving.routeCore?.rid) {
			driving.applyRouteCore(data)
		} else {
			BonaLog.log("requestOtherInfo fail - diff Rid ${data.rid} != ${driving.routeCore?.rid}")
		}
		receiver.onReceive(data)
	}

	override fun onFail(errCode: RouteErrorCode, msg: String) {

		// A failure also marks the request done, so the stamp never stays pending.
		driving.stampMap[core.rid] = DrivingRC.RerouteStamp.Done(System.currentTimeMillis(), option.useEvent)

		receiver.onFail(errCode, msg)
	}

}
