/*
 * Runs each TrafficLightApi request on a newly started thread, so the caller returns without
 * waiting; results still arrive through the given callback.
 */
package com.melvotor.adapter.trafficlight

import kotlin.concurrent.thread

class TrafficLightAsyncApi : TrafficLightApi() {

	fun fetchTotalInfo(handler: TrafficLightListCallback) {
		thread {
			requestTotalInfo(handler)
		}
	}

	fun fetchStatus(nodeID: String, compassCode: String, handler: TrafficLightStatusCallback) {
		thread {
			requestStatus(nodeID, compassCode, handler)
		}
	}

	fun fetchWalker(nodeID: String, handler: TrafficLightWalkerCallback) {
		thread {
			requestWalker(nodeID, handler)
		}
	}

}
