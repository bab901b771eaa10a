/*
 * Starts download jobs for every core and waits for all of them. It then reports every core, or a
 * download failure if any core lacks complete data.
 */
package com.melvotor.adapter.route

suspend fun joinRouteDownloads(
    engine: RouteCoreEngine,
    cores: Array<RouteCore>,
    callback: RouteArrayCallback,
) {
    cores.flatMap(engine::createDownloadJobs).forEach { job ->
        job.join()
    }
    val downloadError = cores.any { !RouteCoreUtil.isDataComplete(it) }
    if (downloadError) {
        callback.onError(RouteErrorCode.DATA_DOWN_FAIL, "")
        return
    }
    callback.onRoutes(cores)
}
