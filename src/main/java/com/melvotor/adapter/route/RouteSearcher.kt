package com.melvotor.adapter.route

import com.melvotor.adapter.location.LocationManager2
import com.melvotor.databuilder.RouteRequestBuilder
import kotlin.concurrent.thread

/**
 * 네비게이션 경로 탐색 전담 객체
 *
 * [책임]
 *   - 다중 경로(multi), 단일 경로(single), 요약(summary), 재경로(reroute),
 *     위치 기반 경로, 그룹 출구/목적지 경로 요청 진입점
 *   - 출발/도착 좌표 유효성 검사 — START_COORD/GOAL_COORD 에러 반환
 *
 * 요청 생성과 전송은 thread { } 로 만든 별도 스레드에서 수행한다.
 */
internal class RouteSearcher(@Suppress("UNUSED_PARAMETER") unused: Int = 0) : RouteCoreEngine() {

    /**
     * 경로 부가 정보 요청
     *
     * 수신된 RouteCore의 rid로 부가 정보(other info) 요청을 만들어 전송한다.
     */
    fun requestOtherInfo(
        rcore: RouteCore,
        cbParam: RouteDataSource,
        handler: RouteResultListener
    ) {
        val startPoint = cbParam.origin
        val goalPoint = cbParam.option
        val viaPoints = cbParam.viaPoints
        val groupId = cbParam.routeName


        // ArrayList copies the via points here, before the thread starts, so later changes to the
        // caller's array do not reach the request.
        val normalVia = ArrayList(viaPoints.asList())
        thread {

            val request = RouteRequestBuilder().buildOtherInfo(
                rcore.rid,
                startPoint.x, startPoint.y, goalPoint,
                normalVia,
                groupId
            )
            requestAddOptRoute(request, rcore, goalPoint, handler)
        }
    }

    /**
     * 단일 경로 요청
     *
     * 콜백 기반 비동기 요청.
     * summaryData가 있으면 경로 수신 후 부가 정보 요청을 이어서 수행한다.
     */
    fun routeWithCallback(
        optimal: Boolean,
        cbParam: RouteSummary2,
        summaryData: RouteDataSource? = null,
        handler: RouteResultListener
    ) {
        val startPoint = cbParam.startPoint
        val goalPoint = cbParam.endPoint
        val viaPoints = cbParam.viaPoints
        val groupId = cbParam.routeName
        val tripId = cbParam.linkIds
        val renewal = cbParam.roadNames
        val mcsFlag = cbParam.isRouteValid
        val carConfig = cbParam.result

        // 출발/도착지 유효성 검증
        val errorCode = validateEndpoints(startPoint, goalPoint)
        // An invalid start or goal is reported through the handler on the caller's thread, and no
        // worker thread is started.
        if (errorCode != RouteErrorCode.SUCCESS) {
            handler.onError(errorCode, "")
            return
        }
        // 경유지 유효성 필터링
        var validVia: Array<RPoint>? = null
        // A null via list stays null. A list whose points are all out of range or already passed
        // becomes an empty array instead.
        if (viaPoints != null) {
            validVia = viaPoints
                .filter { isValidPoint(it) }
                .filter { !it.viaPassed }
                .toTypedArray()
        }
        val groupIdValue = groupId

        thread {
            val routeRequest = RouteRequestBuilder().buildSearchRequest(
                groupIdValue, mcsFlag, 0,
                startPoint, goalPoint, validVia, null,
                tripId, renewal, optimal
            )
            // With summaryData, SingleRouteCallback runs requestOtherInfo once the route
            // arrives, so the handler receives the route only after that second request.
            if (summaryData != null) {
                // The request carries only the filtered via points, but the full viaPoints,
                // including passed and out-of-range points, are still handed to
                // requestSingleRoute.
                requestSingleRoute(
                    routeRequest,
                    startPoint,
                    goalPoint,
                    viaPoints,
                    tripId,
                    renewal,
                    carConfig,
                    mcsFlag,
                    SingleRouteCallback(this@RouteSearcher, summaryData, handler)
                )
            } else {
                requestSingleRoute(
                    routeRequest,
                    startPoint,
                    goalPoint,
                    viaPoints,
                    tripId,
                    renewal,
                    carConfig,
                    mcsFlag,
                    handler
                )
            }
        }
    }

    /**
     * 경로 요약 요청
     *
     * isHighwayRoute 값에 따라 요청 방식(Sync/Async)을 선택한다.
     */
    fun summaryRouteWithCallback(cbParam: RouteGuideInfo, handler: ProgressListener) {
        val startPoint = cbParam.startPoint
        val goalPoint = cbParam.endPoint
        val viaPoints = cbParam.viaPoints
        val gui = cbParam.isHighwayRoute
        val cuid = cbParam.routeType
        val avoidToll = cbParam.isAvoidTolls

        // 출발/도착지 유효성 검증
        val errorCode = validateEndpoints(startPoint, goalPoint)
        if (errorCode != RouteErrorCode.SUCCESS) {
            handler.onError(errorCode, "")
            return
        }

        // 경유지 유효성 필터링
        var validVia: Array<RPoint>? = null
        if (viaPoints != null) {
            validVia = viaPoints
                .filter { isValidPoint(it) }
                .filter { !it.viaPassed }
                .toTypedArray()
        }

        thread {
            val routeRequest = RouteRequestBuilder().buildBasicSearchRequest(
                cuid, avoidToll,
                startPoint, goalPoint, validVia
            )

            // Both branches run on the worker thread, so the Sync variant still never blocks the
            // caller of summaryRouteWithCallback.
            if (gui) {
                requestSumRouteSync(routeRequest, handler)
            } else {
                requestSumRouteAsync(routeRequest, handler)
            }
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // 재경로 메서드
    // ═══════════════════════════════════════════════════════════════════════════

    /**
     * 재경로 탐색
     *
     * RouteDetailInfo의 경로 상세 정보로 재탐색 요청을 만든다.
     * summaryData가 있으면 경로 수신 후 부가 정보 요청을 이어서 수행한다.
     */
    fun requestReroute(
        optimal: Boolean,
        rcore: RouteCore,
        cbParam: RouteDetailInfo,
        summaryData: RouteDataSource? = null,
        handler: RouteResultListener
    ) {
        val startPoint = cbParam.startPoint
        val goalPoint = cbParam.endPoint
        val viaPoints = cbParam.viaPoints
        val trafficList = cbParam.routeName
        val trafficNames = cbParam.routeId
        val startPointId = cbParam.tollCount
        val linkIds = cbParam.trafficNames
        val renewal = cbParam.tollNames
        val totalTime = cbParam.totalTime
        val totalDistance = cbParam.totalDistance
        val remainTime = cbParam.remainTime

        // 출발/도착지 유효성 검증
        val errorCode = validateEndpoints(startPoint, goalPoint)
        if (errorCode != RouteErrorCode.SUCCESS) {
            handler.onError(errorCode, "")
            return
        }

        // 경유지 유효성 필터링 — 요청에는 rcore에 저장된 경유지 중 유효한 것만 사용
        var validVia: Array<RPoint>? = null
        // Via points for the request come from rcore.via, not cbParam.viaPoints. If rcore.via is
        // null, validVia stays null.
        rcore.via?.filter { isValidPoint(it) }?.filter { !it.viaPassed }?.toTypedArray()
            ?.also { validVia = it }

        // Read on the caller's thread, so the request uses the value rcore holds at call time.
        val avoidSchool = rcore.avoidSchool

        thread {
            val routeRequest = RouteRequestBuilder().buildRouteRequest(
                trafficList, trafficNames, avoidSchool,
                startPointId, startPoint, goalPoint, validVia, null,
                totalTime, totalDistance, remainTime, linkIds, renewal, optimal
            )
            if (summaryData != null) {
                requestReRoute(
                    routeRequest,
                    startPoint,
                    goalPoint,
                    viaPoints,
                    rcore,
                    totalTime,
                    totalDistance,
                    remainTime,
                    linkIds,
                    renewal,
                    RerouteCallback(this@RouteSearcher, summaryData, handler)
                )
            } else {
                // As in routeWithCallback, the unfiltered cbParam.viaPoints go to requestReRoute
                // while the request holds only the filtered points.
                requestReRoute(
                    routeRequest,
                    startPoint,
                    goalPoint,
                    viaPoints,
                    rcore,
                    totalTime,
                    totalDistance,
                    remainTime,
                    linkIds,
                    renewal,
                    handler
                )
            }
        }
    }

    /**
     * 위치 정보 기반 경로 요청
     */
    fun requestGroupUpdate(
        rcore: RouteCore,
        cbLoc: RouteLocationInfo,
        humanLocationFactors: RouteSummary?,
        driveLocationLog: CBParamRRISLocation?,
        handler: RouteResultListener
    ) {

        // Unlike the other entry points, no coordinate check happens here. Both
        // humanLocationFactors and driveLocationLog may be null when passed to createRouteTrip.
        thread {
            val operation = RouteFactory.createRouteTrip(
                cbLoc, humanLocationFactors, driveLocationLog
            )
            requestGroupRoute(operation, rcore, handler)
        }
    }

    /**
     * RouteCore 정리
     */
    fun savePrevRouteCore(rcore: RouteCore) {
        saveRouteCore(rcore)
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // 내부 헬퍼 메서드
    // ═══════════════════════════════════════════════════════════════════════════

    /**
     * 출발/도착지 유효성 검증
     *
     * @return SUCCESS면 통과, 그 외 실패
     */
    fun validateEndpoints(start: RPoint, goal: RPoint): RouteErrorCode {
        // The start point is checked first, so when both ends are out of range the result is
        // START_COORD, never GOAL_COORD.
        if (!isValidPoint(start)) return RouteErrorCode.START_COORD
        if (!isValidPoint(goal)) return RouteErrorCode.GOAL_COORD
        return RouteErrorCode.SUCCESS
    }

    /** 재경로 콜백 래퍼 — 경로 수신 시 requestOtherInfo으로 부가 정보를 요청한 뒤 원본 리스너로 결과 전달 */
    class RerouteCallback(
        private val searcher: RouteSearcher,
        private val data: RouteDataSource,
        private val listener: RouteResultListener
    ) : RouteResultListener {
        override fun onRoute(rcore: RouteCore) {
            // This starts another worker thread through requestOtherInfo. The original listener
            // is called only through the forwarder, after that request completes.
            searcher.requestOtherInfo(rcore, data, RerouteResultForwarder(listener))
        }

        override fun onError(errCode: RouteErrorCode, msg: String) {
            // An error in the reroute itself goes straight to the listener, and no other-info
            // request is made.
            listener.onError(errCode, msg)
        }

        /**
         * Passes both outcomes of the other-info request to the original listener unchanged.
         */
        class RerouteResultForwarder(private val listener: RouteResultListener) :
            RouteResultListener {
            override fun onRoute(rcore: RouteCore) {
                listener.onRoute(rcore)
            }

            override fun onError(errCode: RouteErrorCode, msg: String) {
                listener.onError(errCode, msg)
            }
        }
    }

    /** 단일 경로 콜백 래퍼 — 경로 수신 시 requestOtherInfo으로 부가 정보를 요청한 뒤 원본 리스너로 결과 전달 */
    class SingleRouteCallback(
        private val searcher: RouteSearcher,
        private val data: RouteDataSource,
        private val listener: RouteResultListener
    ) : RouteResultListener {
        override fun onRoute(rcore: RouteCore) {
            // Same chaining as RerouteCallback: the route reaches the listener only after the
            // other-info request started here.
            searcher.requestOtherInfo(rcore, data, SingleRouteResultForwarder(listener))
        }

        override fun onError(errCode: RouteErrorCode, msg: String) {
            listener.onError(errCode, msg)
        }

        class SingleRouteResultForwarder(private val listener: RouteResultListener) :
            RouteResultListener {
            override fun onRoute(rcore: RouteCore) {
                listener.onRoute(rcore)
            }

            override fun onError(errCode: RouteErrorCode, msg: String) {
                listener.onError(errCode, msg)
            }
        }
    }

    /** 좌표가 유효 범위 안에 있는지 확인 */
    fun isValidPoint(p: RPoint): Boolean {
        // Longitude is passed before latitude.
        return LocationManager2.isInRange(
            2,
            p.lon.toLong(),
            p.lat.toLong()
        )
    }


    /**
     * 다중 경로 요청
     */
    fun routeMulti(
        optimal: Boolean,
        cbParam: RouteOptions,
        handler: RouteListener
    ) {
        val startPoint = cbParam.startPoint
        val goalPoint = cbParam.endPoint
        val waypoints = cbParam.viaPoints
        val bypassTo = cbParam.tollRoad
        val avoidsToll = cbParam.extraOption
        val errorCode = cbParam.avoidList
        val tollCount = cbParam.highway
        // Endpoints are checked before anything else, so an invalid start or goal never starts a
        // thread.
        val coordErr = validateEndpoints(startPoint, goalPoint)
        if (coordErr != RouteErrorCode.SUCCESS) {
            handler.onError(coordErr, "")
            return
        }

        var filteredWaypoints: Array<RPoint>? = null
        if (waypoints != null) {
            filteredWaypoints = waypoints
                .filter { isValidPoint(it) }
                .filter { !it.viaPassed }
                .toTypedArray()
        }

        thread {
            val request = RouteRequestBuilder().buildRequestWithOptions(
                0, startPoint, goalPoint, filteredWaypoints, bypassTo, avoidsToll, errorCode.toTypedArray(), null, optimal
                    , tollCount)
            // The request holds the filtered waypoints, while the unfiltered waypoints go to
            // requestMultiRoute.
            requestMultiRoute(
                request,
                startPoint,
                goalPoint,
                waypoints,
                bypassTo,
                avoidsToll,
                handler
            )
        }
    }

    /**
     * 초기화한다
     */
    fun deletePrevRouteCore() {
        deleteRouteCoreFile()
    }

    /**
     * 보관 중인 경로 데이터를 비운다
     */
    fun clearController() {
        deleteRouteBuffers()
    }

    /**
     * 그룹 주행 경로의 출구(EXIT) 또는 목적지(GOAL) 경로 요청
     *
     * @param rcore  기존 경로의 RouteCore (groupDriveInfo.groupIDRaw 필수)
     * @param handler 경로정보 콜백
     * @param goal true=GOAL(목적지), false=EXIT(출구) (기본: EXIT)
     */
    fun requestGroupRoute(
        rcore: RouteCore,
        handler: RouteResultListener,
        goal: Boolean = false
    ) {
        // groupID 추출
        val groupIdValue = rcore.groupDriveInfo?.groupID ?: ""
        // A missing groupDriveInfo and an empty groupIDRaw are both turned into "" and treated the
        // same: INVALID_RC_PARAMETER on the caller's thread.
        if (groupIdValue.isEmpty()) {
            handler.onError(RouteErrorCode.INVALID_RC_PARAMETER, "")
            return
        }


        // goal defaults to false, so callers that omit it get an EXIT route.
        val exitType = if (goal) {
             RouteType.GOAL
        } else {
             RouteType.EXIT
        }

        thread {
            val operation = RouteFactory.createGroup(
                groupIdValue, exitType.data
            )

            requestRerouteByPacket(operation, rcore, handler)
        }
    }

    /**
     * 여러 RouteCore에 대해 그룹 주행 경로의 출구(EXIT) 경로 요청
     * groupID는 첫 번째 RouteCore에서 가져온다.
     *
     * @param rcore  기존 경로의 RouteCore 목록 (첫 항목의 groupDriveInfo.groupIDRaw 필수)
     * @param handler 경로정보 콜백
     */
    fun routeToGroupExitByCores(
        rcore: Array<RouteCore>,
        handler: RouteListener
    ) {
        // groupID 추출
        val core = rcore.getOrNull(0)
        // getOrNull makes an empty array fail here with INVALID_RC_PARAMETER instead of throwing.
        // Only the first core's group id is used, for every core in the batch.
        val groupIdValue = core?.groupDriveInfo?.groupID ?: ""
        if (groupIdValue.isEmpty()) {
            handler.onError(RouteErrorCode.INVALID_RC_PARAMETER, "")
            return
        }

        thread {
            val operation = RouteFactory.createGroup(
                groupIdValue, RouteType.EXIT.data
            )

            requestRerouteBatch(operation, rcore, handler)
        }
    }

    /**
     * 기존 경로의 목적지 정보로 경로 요청
     *
     * @param rcore  기존 경로의 RouteCore (goal 필수)
     * @param handler 경로정보 콜백
     */
    fun routeToGoal(rcore: RouteCore, handler: RouteResultListener) {
        // 목적지 정보 추출
        val goalInfo = rcore.goal
        // Without goal data no request is built, and the error goes to the handler on the caller's
        // thread.
        if(goalInfo == null) {
            handler.onError(RouteErrorCode.INVALID_RC_PARAMETER,"")
            return
        }

        val strName = goalInfo.name
        // A poiid of zero or less is sent as an empty code. For example, 0 gives "" and 1234 gives
        // "1234".
        val strPOICode = if(goalInfo.poiid > 0) goalInfo.poiid.toString()
        else ""
        // Coordinates are sent as their toString() text, not as numbers.
        val regSrchRpX = goalInfo.regSrchRpX.toString()
        val regSrchRpY = goalInfo.regSrchRpY.toString()

        thread {
            val operation = RouteFactory.createGoal(
                strName, strPOICode, regSrchRpX, regSrchRpY
            )

            requestRouteByPacket(operation, rcore, handler)
        }
    }

    /**
     * 여러 RouteCore에 대해 목적지 경로 요청
     * 목적지 정보는 첫 번째 RouteCore에서 가져온다.
     *
     * @param rcore  기존 경로의 RouteCore 목록 (첫 항목의 goal 필수)
     * @param handler 경로정보 콜백
     */
    fun routeToGoalByCores(
        rcore: Array<RouteCore>,
        handler: RouteListener
    ) {
        // An empty array yields a null core, which fails the goal check below with
        // INVALID_RC_PARAMETER.
        val core = rcore.getOrNull(0)
        // 목적지 정보 추출
        val goalInfo = core?.goal
        if(goalInfo == null) {
            handler.onError(RouteErrorCode.INVALID_RC_PARAMETER,"")
            return
        }

        val strName = goalInfo.name
        // Same rule as routeToGoal: poiid of zero or less becomes "".
        val strPOICode = if(goalInfo.poiid > 0) goalInfo.poiid.toString()
        else ""
        val regSrchRpX = goalInfo.regSrchRpX.toString()
        val regSrchRpY = goalInfo.regSrchRpY.toString()

        thread {
            val operation = RouteFactory.createGoal(
                strName, strPOICode, regSrchRpX, regSrchRpY
            )

            // The goal taken from the first core is requested for every core in the array.
            requestRouteBatch(operation, rcore, handler)
        }
    }

    /**
     * 현재 경로 정보를 반환한다.
     */
    fun loadPrevRouteCore(): kotlin.Pair<RouteCheckResult, RouteCore?> =
        loadSavedRouteCore()


    /**
     * 옵션 설정 여부를 확인한다.
     */
    fun isOptionSet(rcore: RouteCore, optName: String, defaultValue: Int = 0): Boolean = isOptionAllowed(rcore,optName,defaultValue)


    /**
     * 복사
     *
     */
    fun copyCore(core: RouteCore?): RouteCore? = copyRouteCore(core)
}
