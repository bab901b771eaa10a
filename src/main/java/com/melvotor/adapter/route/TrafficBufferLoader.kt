/*
 * Downloads tdata into trafficBuffer and parses it into trafficList; a null download changes
 * nothing.
 */
package com.melvotor.adapter.route

suspend fun loadTrafficBuffer(engine: RouteCoreEngine, core: RouteCore) {
    val buffer = engine.downloadBytes(core.tdata) ?: return
    core.trafficBuffer = buffer
    core.trafficList = engine.parseTrafficList(core.trafficBuffer)
}
