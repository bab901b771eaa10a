/*
 * Hands out integer tickets and parks RouteCore data under them, all behind one lock on cacheMap.
 * A withdraw only finds what a deposit under the same key left, and bankruptcy resets both the
 * counter and the store.
 */
package com.melvotor.adapter.route

// Ticket counter and route store are the shared state kept in RouteCoreUtil
class RCBankController {
	fun ticketing(): Int {
		synchronized(RouteCoreUtil.cacheMap) {
			// Returns the value held before the increment. At Int.MAX_VALUE - 1, that value is
			// returned and the counter resets to 0, so Int.MAX_VALUE itself is never issued.
			return RouteCoreUtil.sequence.also {
				RouteCoreUtil.sequence++
				if (RouteCoreUtil.sequence >= Int.MAX_VALUE) RouteCoreUtil.sequence = 0
			}
		}
	}

	fun deposit(key: Int, rcore: RouteCore) {
		synchronized(RouteCoreUtil.cacheMap) {
			// Stores copyRoute's result for a fresh RouteCore built from rcore's retcode,
			// replacing any earlier entry under key.
			RouteCoreUtil.cacheMap[key] = RouteCore(rcore.retcode).let { RouteCoreUtil.copyRoute(it, rcore) }
		}
	}

	fun withdraw(key: Int, rcore: RouteCore) {
		synchronized(RouteCoreUtil.cacheMap) {
			// Fills the caller's rcore from the stored entry. A missing key leaves rcore
			// untouched, and the removal that follows makes each deposit readable only once.
			RouteCoreUtil.cacheMap[key]?.let { RouteCoreUtil.copyRouteWithRetcode(rcore, it) }
			RouteCoreUtil.cacheMap.remove(key)
		}
	}

	fun bankruptcy() {
		synchronized(RouteCoreUtil.cacheMap) {
			// Restarting at 0 means new tickets can repeat ones issued before the reset.
			RouteCoreUtil.sequence = 0
			RouteCoreUtil.cacheMap.clear()
		}
	}
}
