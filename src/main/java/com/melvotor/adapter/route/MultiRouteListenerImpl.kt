/*
 * Adapts a RouteArrayCallback to a RouteListener. It starts engine.downloadRouteData for every
 * returned route before forwarding the array, and turns null error messages into empty ones.
 */
package com.melvotor.adapter.route

internal class MultiRouteListenerImpl(
    private val listener: RouteListener,
    private val engine: RouteCoreEngine
) : RouteArrayCallback {

    override fun onError(code: RouteErrorCode, message: String?) {
        listener.onError(code, message.orEmpty())
    }

    override fun onRoutes(routes: Array<RouteCore>) {
        routes.forEach { engine.downloadRouteData(it) }
        listener.onRoutes(routes)
    }
}
