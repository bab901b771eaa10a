/*
 * Downloads gdata bytes into guideBuffer, leaving it unchanged when the download returns null.
 */
package com.melvotor.adapter.route

suspend fun loadGuideBuffer(engine: RouteCoreEngine, core: RouteCore) {
    val buffer = engine.downloadBytes(core.gdata) ?: return
    core.guideBuffer = buffer
}
