/*
 * Loads bar summary, dp engine data and guide data for one RouteCore concurrently, as child
 * coroutines that all write to the same core.
 */
package com.melvotor.adapter.route

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class TrafficSumCoroutine(
    private val core: RouteCore,
    private val engine: RouteCoreEngine,
    private val trafficList: Array<TrafficInfo>,
) {
    suspend fun run() = coroutineScope {
        val job1 = launch { loadBarSummary(core, engine, trafficList) }
        val job2 = launch { loadDpEngine(core, engine, trafficList) }
        val job3 = launch { RouteGuideLoader(core).load() }

        // The scope would wait for every child anyway, and one child failing cancels the rest.
        job1.join()
        job2.join()
        job3.join()
    }
}
