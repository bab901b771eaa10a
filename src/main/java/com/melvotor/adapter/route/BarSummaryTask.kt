/*
 * Stores the engine's conversion of a copied traffic array in barSummaryTrf.
 */
package com.melvotor.adapter.route

suspend fun loadBarSummary(
    core: RouteCore,
    engine: RouteCoreEngine,
    trafficInfos: Array<TrafficInfo>,
) {
    core.barSummaryTrf = engine.toTrafficConditions(trafficInfos.copyOf())
}
