/*
 * Starts the concurrent traffic loaders only when the core has a traffic list, and suspends until
 * they finish.
 */
package com.melvotor.adapter.route

import kotlinx.coroutines.coroutineScope

internal class TrafficSumRunner(
    private val core: RouteCore,
    private val engine: RouteCoreEngine,
) {
    suspend fun run() {
        val list = core.trafficList ?: return
        coroutineScope {
            TrafficSumCoroutine(core, engine, list).run()
        }
    }
}
