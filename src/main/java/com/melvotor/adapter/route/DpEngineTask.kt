/*
 * Fills dpEngineTrf from the link list and a traffic copy; skips if rtbl is null.
 */
package com.melvotor.adapter.route

suspend fun loadDpEngine(
    core: RouteCore,
    engine: RouteCoreEngine,
    trafficInfos: Array<TrafficInfo>,
) {
    val linkList = core.rtbl?.linkList ?: return
    core.dpEngineTrf = engine.toTrafficCodes(linkList, trafficInfos.copyOf())
}
