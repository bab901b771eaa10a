package com.melvotor.adapter.route

/**
 * The Int argument callers pass (always 0) selects nothing; the cache is one for the whole app.
 */
class RouteCacheAccess(@Suppress("UNUSED_PARAMETER") unused: Int = 0) {

    fun clear() {
        synchronized(RouteCoreUtil.cacheLock()) {
            // contactsLoading is taken inside the cache lock. Code holding both must follow this
            // order to avoid deadlock.
            synchronized(RouteCoreUtil.contactsLoading) { RouteCoreUtil.sequence = 0 }
            RouteCoreUtil.cacheMap.clear()
        }
    }

    fun put(i: Int, rcore: RouteCore) {
        synchronized(RouteCoreUtil.cacheLock()) {
            val cacheMap = RouteCoreUtil.cacheMap
            // Stores a new RouteCore seeded with rcore's retcode and filled by copyRouteCore,
            // replacing any entry under i.
            cacheMap.put(
                i,
                RouteCoreUtil.copyRoute(RouteCore(rcore.retcode), rcore)
            )
        }
    }

    // Returns the current sequence and advances it, wrapping back to 0 before overflow
    fun nextSequence(): Int {
        var i = 0
        synchronized(RouteCoreUtil.sequenceLock()) {
            i = RouteCoreUtil.sequence
            RouteCoreUtil.sequence++
            if (RouteCoreUtil.sequence >= Int.MAX_VALUE) {
                // Values returned run 0..Int.MAX_VALUE - 1.
                RouteCoreUtil.sequence = 0
            }
        }
        return i
    }

    fun update(requestSequence: Int, rcore: RouteCore) {
        synchronized(RouteCoreUtil.cacheLock()) {

            val cachedRouteCore = RouteCoreUtil.cacheMap[requestSequence]

            // A sequence with no entry, such as one issued before clear, is ignored.
            if (cachedRouteCore != null) {
                RouteCoreUtil.copyRouteWithRetcode(
                    cachedRouteCore,
                    rcore
                )
            }
        }
    }

    // Fills target from the entry stored under key (see RouteCore's Parcel constructor).
    fun restoreInto(key: Int, target: RouteCore) {
        synchronized(RouteCoreUtil.cacheLock()) {
            RouteCoreUtil.cacheMap[key]?.let { RouteCoreUtil.copyRouteWithRetcode(target, it) }
        }
    }
}
