package com.melvotor.adapter.route

// Ticket counter and route store are the shared top-level state of RouteCoreEngine.kt
class RCBankController {
	/**
	 * Returns the current ticket, then advances; reaching Int.MAX_VALUE wraps to 0, keeping
	 * tickets non-negative.
	 */
	fun ticketing(): Int {
		synchronized(routeCache) {
			return lastRouteSeq.also {
				lastRouteSeq++
				if (lastRouteSeq >= Int.MAX_VALUE) lastRouteSeq = 0
			}
		}
	}

	fun deposit(key: Int, rcore: RouteCore) {
		synchronized(routeCache) {
			routeCache[key] = RouteCore(rcore.retcode).let { copy(it, rcore) }
		}
	}

	fun withdraw(key: Int, rcore: RouteCore) {
		synchronized(routeCache) {
			// An unknown key leaves rcore unchanged.
			routeCache[key]?.let { copyAll(rcore, it) }
			routeCache.remove(key)
		}
	}

	fun bankruptcy() {
		synchronized(routeCache) {
			lastRouteSeq = 0
			routeCache.clear()
		}
	}
}
