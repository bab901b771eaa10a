package com.melvotor.adapter.route

import android.os.Handler
import android.os.Looper
import kotlin.concurrent.thread

/**
 * The route screens' requests, in the form they give them (RouteRequestParams, per-screen
 * listeners), handed to RouteSearcher, which builds and sends them on its own threads.
 */
class RouteSearchClient {
    private val searcher = RouteSearcher()

    /**
     * One route for the params' option name; summaryData, when given, asks for the route's other
     * info before the listener hears of it.
     */
    fun requestRoute(
        logDrive: Boolean,
        params: RouteRequestParams,
        summaryData: RouteDataSource?,
        listener: RouteResultListener
    ) {
        searcher.routeWithCallback(logDrive, params, summaryData, listener)
    }

    /**
     * One route for each option in the options' avoid list, all delivered together.
     */
    fun requestRoutes(logDrive: Boolean, options: RouteOptions, listener: RouteListener) {
        searcher.routeMulti(logDrive, options, listener)
    }

    /**
     * Makes a group drive to the first route's goal; every route comes back with the group info.
     */
    fun makeGroupDrive(routes: Array<RouteCore>, listener: RouteListener) {
        searcher.routeToGoalByCores(routes, listener)
    }

    /**
     * Leaves the first route's group drive; every route comes back without group info.
     */
    fun leaveGroupDrive(routes: Array<RouteCore>, listener: RouteListener) {
        searcher.routeToGroupExitByCores(routes, listener)
    }

    /**
     * Tells the server that this member now drives in the group joinInfo names. onStart runs at
     * once; onDone runs on the main thread when the answer came, whatever it was, after listener
     * (if any) heard the route or the error.
     */
    fun joinGroupDrive(
        route: RouteCore,
        onStart: () -> Unit,
        joinInfo: () -> Triple<GroupShortLink, Any, RPoint>,
        listener: RouteResultListener?,
        onDone: () -> Unit
    ) {
        onStart()
        val groupId = joinInfo().first.groupID
        val mainHandler = Handler(Looper.getMainLooper())
        thread {
            val request = RouteFactory.createGroup(groupId, RouteType.DRIVING.data)
            searcher.requestRerouteByPacket(request, route, object : RouteResultListener {
                override fun onRoute(route: RouteCore) {
                    listener?.onRoute(route)
                    mainHandler.post { onDone() }
                }

                override fun onError(routeErrorCode: RouteErrorCode, message: String) {
                    listener?.onError(routeErrorCode, message)
                    mainHandler.post { onDone() }
                }
            })
        }
    }
}
