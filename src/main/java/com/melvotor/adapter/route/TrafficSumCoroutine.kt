package com.melvotor.adapter.route

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class TrafficSumCoroutine(
    private val core: RouteCore,
    private val engine: RouteCoreEngine,
    private val trafficList: Array<TrafficInfo>,
) {
    /**
     * Starts all three jobs together and returns only after every one has completed. The join
     * order does not affect when it returns.
     */
    suspend fun run() {
        val job1 = GlobalScope.launch { loadBarSummary(core, engine, trafficList) }
        val job2 = GlobalScope.launch { loadDpEngine(core, engine, trafficList) }
        val job3 = GlobalScope.launch { RouteGuideLoader(core).load() }

        job1.join()
        job2.join()
        job3.join()
    }
}
