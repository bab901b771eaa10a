/*
 * Decides when to ask the traffic light service for pedestrian crossing signals near an upcoming
 * intersection, and reports through a callback whether to show them. handleGuideInfo classifies
 * the turn as left, right or straight, picks crosswalk bearing codes from the heading and starts
 * an asynchronous walker request. CrossWalkStatusListener filters the reply by those codes and
 * calls the handler. The companion object holds the single instance, the current node record and
 * the request state, and both the manager and the listener read and write them.
 */
package com.melvotor.adapter.trafficlight

import com.melvotor.adapter.guide.NaviTrafficLightStatusInfo
import com.melvotor.adapter.guide.data.TurnInfo
import com.melvotor.utils.GeoCoordinateConverter
import com.melvotor.utils.PreferenceManager2

class CrossWalkViewManager {

    companion object {
        private val instance = CrossWalkViewManager()

        /**
         * Record of the node last requested; its requestCount limits how many walker requests that
         * node gets.
         */
        private var lightSignalInfo: LightSignalInfo? = null
        /**
         * Only NONE lets handleGuideInfo send a request; any other value blocks one until a near
         * right turn or an invalid node resets it.
         */
        private var state = RequestState.NONE

        @JvmStatic
        fun getInstance() = instance

    }

    // Maps a heading angle in degrees to the compass code used by the traffic light service.
    private fun angleToCompassCode(angle: Float): Int {

        // Each range excludes its lower bound and includes its upper one, so 67.5 gives 50 and
        // 67.6 gives 20; all other angles, including 22.5 and below, above 337.5, negatives and
        // values past 360, give 10.
        return when {
            angle.toDouble() > 22.5 && angle.toDouble() <= 67.5 -> {
                50
            }
            angle.toDouble() > 67.5 && angle.toDouble() <= 112.5 -> {
                20
            }
            angle.toDouble() > 112.5 && angle.toDouble() <= 157.5 -> {
                60
            }
            angle.toDouble() > 157.5 && angle.toDouble() <= 202.5 -> {
                30
            }
            angle.toDouble() > 202.5 && angle.toDouble() <= 247.5 -> {
                70
            }
            angle.toDouble() > 247.5 && angle.toDouble() <= 292.5 -> {
                40
            }
            angle.toDouble() > 292.5 && angle.toDouble() <= 337.5 -> {
                80
            }
            else -> {
                10
            }
        }
    }


    // Returns the crosswalk bearing codes to watch for the given turn and heading, or null if none apply.
    private fun getWalkerBearingCodes(turnDirection: TurnDirection, compassCode: Int): Array<Int>? {

        when (turnDirection) {
            TurnDirection.LEFT -> {
                return null
            }
            TurnDirection.RIGHT -> {
                // The first four codes repeat at the end, so a window of four starting at any of
                // the eight codes stays inside the array.
                val direction =
                    arrayOf(
                        10,
                        80,
                        40,
                        70,
                        30,
                        60,
                        20,
                        50,
                        10,
                        80,
                        40,
                        70
                    )


                // Take the heading's code and the three codes that follow it in clockwise order.
                direction.indexOf(compassCode).run {
                    // Example: code 50 sits at index 7, so indices 7..10 give [50, 10, 80, 40];
                    // every code from angleToCompassCode first appears by index 7, so the window
                    // fits, and a failed check falls through to null.
                    val endIndex = this.plus(3)
                    if (12 > endIndex) {
                        return direction.sliceArray(IntRange(this, endIndex))
                    }
                }

            }
            TurnDirection.STRAIGHT -> {
                // Codes pair with their opposite, so heading code 30 yields [10, 30]; any unlisted
                // code falls through to null.
                when (compassCode) {
                    10, 30 -> {
                        return arrayOf(
                            10,
                            30
                        )
                    }
                    20, 40 -> {
                        return arrayOf(
                            20,
                            40
                        )
                    }
                    50, 70 -> {
                        return arrayOf(
                            50,
                            70
                        )
                    }
                    60, 80 -> {
                        return arrayOf(
                            60,
                            80
                        )
                    }
                }
            }
        }

        return null
    }


    private fun resolveDirection(
        walkerInfo: NaviTrafficLightStatusInfo,
        turnInfo: TurnInfo
    ): TurnDirection {

        // The great-circle result is scaled by 1000; the walker's lon and lat are compared with
        // the turn point's pointX and pointY in that order.
        val distance = (GeoCoordinateConverter.greatCircleDistanceKm(
            walkerInfo.lon,
            walkerInfo.lat,
            turnInfo.pointX,
            turnInfo.pointY
        ) * 1000)


        // At 40 or more the turn point is treated as too far away, so the result is STRAIGHT
        // whatever the turn code.
        if (distance >= 40) {
            return TurnDirection.STRAIGHT
        }

        // Guidance turn codes grouped by the side the turn goes to.
        when (turnInfo.gCode) {
            7 -> {
                return TurnDirection.LEFT
            }
            8 -> {
                return TurnDirection.RIGHT
            }
            10, 12 -> {
                return TurnDirection.LEFT
            }
            11, 13 -> {
                return TurnDirection.RIGHT
            }
            in 17..21 -> {
                return TurnDirection.RIGHT
            }
            in 23..27 -> {
                return TurnDirection.LEFT
            }
            in 46..50 -> {
                return TurnDirection.RIGHT
            }
            in 52..56 -> {
                return TurnDirection.LEFT
            }
        }

        return TurnDirection.STRAIGHT
    }


    private fun requestCrossWalkStatus(
        nodeId: String,
        walkerBearingCodes: Array<Int>?,
        turnDirection: TurnDirection,
        handler: TrafficLightToggleCallback
    ) {
        // Set before the fetch starts, so calls to handleGuideInfo in the meantime return early;
        // the listener later moves it to COMPLETE or FAIL.
        state = RequestState.REQUESTING

        TrafficLightAsyncApi().fetchWalker(
            nodeId,
            CrossWalkStatusListener(nodeId, walkerBearingCodes, turnDirection, handler)
        )
    }

    fun handleGuideInfo(
        info: NaviTrafficLightStatusInfo,
        turnInfo: TurnInfo,
        yaw: Int,
        handler: TrafficLightToggleCallback
    ) {

        // A node id of "0" or the guidance preference switched off (it defaults to on) clears the
        // record and the state and reports false, so the next valid node starts fresh.
        if (info.nodeId == "0" || !PreferenceManager2.getInstance()
                .getBoolean("keySiganlGuideInfo", true)
        ) {
            state = RequestState.NONE
            lightSignalInfo = null
            handler.onSuccess(false)
            return
        }

        // Once a node's request budget is spent, it gets no more requests until another node
        // arrives.
        if (lightSignalInfo?.nodeID == info.nodeId) {
            if (lightSignalInfo?.requestCount == 0) {
                return
            }
        }

        val turnDirection = resolveDirection(info, turnInfo)

        // Left turns stop here without calling the handler.
        if (turnDirection == TurnDirection.LEFT) {
            return
        }

        // Near a right turn, a finished or failed request is cleared so that a second request can
        // go out; a request still in flight is left alone.
        if (turnDirection == TurnDirection.RIGHT && info.distance <= 25) {
            if (state != RequestState.REQUESTING) {
                state = RequestState.NONE
            }
        }

        if (state != RequestState.NONE) {
            return
        }

        // A request goes out only under 50 for right turns and under 100 for straight; farther
        // away, nothing happens.
        val trigger = if (turnDirection == TurnDirection.RIGHT) {
            50
        } else {
            100
        }
        val walkerCompassCodes: Array<Int>?

        if (info.distance < trigger) {

            // A null result becomes an empty array, so the listener matches nothing: a straight
            // turn then reports false, and a right turn reports nothing.
            val walkerBearingCodes =
                getWalkerBearingCodes(
                    turnDirection,
                    angleToCompassCode(yaw.toFloat())
                ) ?: emptyArray()

            // Right turns may request twice (once inside 50, again inside 25); straight turns may
            // request only once.
            val count = if (turnDirection == TurnDirection.RIGHT) 2 else 1
            walkerCompassCodes = walkerBearingCodes

            // The record is replaced when there is none or it belongs to another node.
            if (lightSignalInfo?.nodeID != info.nodeId) {
                lightSignalInfo =
                    LightSignalInfo(
                        info.nodeId,
                        info.compassCode,
                        info.distance,
                        info.lon,
                        info.lat,
                        walkerCompassCodes,
                        count
                    )
            }

            // The budget is spent before sending: a straight record drops from 1 to 0 at once, so
            // later calls for that node stop at the early return.
            lightSignalInfo?.run { this.requestCount-- }
            requestCrossWalkStatus(
                info.nodeId,
                walkerBearingCodes,
                turnDirection,
                handler
            )
        }

    }


    class CrossWalkStatusListener constructor(
        private val nodeId: String,
        private val walkerBearingCodes: Array<Int>?,
        private val turnDirection: TurnDirection,
        private val handler: TrafficLightToggleCallback
    ) : TrafficLightWalkerCallback {

        override fun onSuccess(data: ResTrafficLightWalker) {
            // COMPLETE is set even when the reply names another node; in that case the handler is
            // not called.
            state = RequestState.COMPLETE

            if (nodeId == data.nodeID.toString()) {
                walkerBearingCodes?.let { walkerBearingCodes ->
                    val filteredInfoList =
                        data.info_list.filter { it.bearingCode in walkerBearingCodes }

                    if (turnDirection == TurnDirection.RIGHT) {

                        // An entry counts if any of its five flags is nonzero; a match zeroes the
                        // budget so no further requests go out, and no match leaves the handler
                        // uncalled.
                        val signalList = filteredInfoList.filter {
                            !(it.wtrmsCrosngYn == 0 && it.leftWalkerYn == 0 &&
                                    it.leftAwaiteYn == 0 && it.rightWalkerYN == 0 &&
                                    it.rightAwaiterYN == 0)
                        }

                        if (signalList.isNotEmpty()) {
                            lightSignalInfo?.run { this.requestCount = 0 }
                            handler.onSuccess(true)
                        }
                    } else {
                        // Straight turns report true only if some matching entry has a nonzero
                        // wtrmsCrosngYn.
                        val list = filteredInfoList.filter { it.wtrmsCrosngYn != 0 }
                        handler.onSuccess(list.isNotEmpty())
                    }
                }
            }
        }

        override fun onFailure(code: Int, msg: String) {
            // FAIL keeps state off NONE, so there is no retry until a near right turn or a reset.
            state = RequestState.FAIL
            handler.onSuccess(false)
        }
    }
}
