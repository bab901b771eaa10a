/*
 * Wraps one native guidance engine in a singleton and mirrors what it reports into public mutable
 * fields that other code reads. After initialize succeeds, option setters push preference-derived
 * bit masks into the engine. Each runGuidance call advances the engine, then refreshes turn data
 * and then the camera, safety, lane, bus lane, rest area, congestion, link traffic, VVMS and
 * notice fields, in that order. Route, traffic, oil, light signal and map-match inputs go the
 * other way, through setters that convert app objects into engine structures. Several lookups
 * return one shared result object that the next call overwrites, and some results start background
 * threads that fetch missing congestion, oil or road event data.
 */
package com.melvotor.adapter.guide

import com.melvotor.activities.setting.SettingConstants
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.adapter.congestion.CongestionManager
import com.melvotor.adapter.guide.data.NaviCoastRoadInfo
import com.melvotor.adapter.guide.data.ChunkBuffer
import com.melvotor.adapter.guide.data.GuideBinaryData
import com.melvotor.adapter.guide.data.GuideBlock
import com.melvotor.adapter.guide.data.GuideRouteSummary
import com.melvotor.adapter.guide.data.GuideShortSet
import com.melvotor.adapter.guide.data.GuideSummary
import com.melvotor.adapter.guide.data.DownloadItem
import com.melvotor.adapter.guide.data.GuidePointInfo
import com.melvotor.adapter.guide.data.HighwayInfo
import com.melvotor.adapter.guide.data.LinkAttribute
import com.melvotor.adapter.guide.data.MapMatchInfo
import com.melvotor.adapter.guide.data.NaviCameraInfo
import com.melvotor.adapter.guide.data.QuadShortBox
import com.melvotor.adapter.guide.data.TurnInfo
import com.melvotor.adapter.route.OilInfo
import com.melvotor.adapter.route.SmartVvms
import com.melvotor.adapter.route.VvmsRoute
import com.melvotor.adapter.search.data.cctv.CCTVObj
import com.melvotor.adapter.search.routearound.restoil.RestOilSearch
import com.melvotor.adapter.trafficlight.ResTrafficLightListInfo
import com.melvotor.adapter.roadevent.RoadEventCache
import com.melvotor.adapter.roadevent.RoadEventKind
import com.melvotor.adapter.roadevent.RoadEventStatus
import com.melvotor.adapter.location.LocationManager2
import com.melvotor.adapter.driving.DrivingRC
import com.melvotor.adapter.toll.TollCalculator
import com.melvotor.databuilder.voice.TurnAnimation
import com.melvotor.databuilder.voice.VoiceGuideManager
import com.melvotor.utils.PreferenceManager2
import com.melvotor.utils.control.ControlEntry
import com.melvotor.utils.control.ControlEntryTable
import com.pritabex.melvotor.AppState
import com.pritabex.melvotor.air_util
import com.tw.cydavan.remote.mapmatch.MapMatchRequest
import com.tw.cydavan.remote.mapmatch.MapMatchResult
import com.tw.sg.JBasicLink
import com.tw.sg.JCoastLink
import com.tw.sg.JCoastRoadInfo
import com.tw.sg.JDownLoadInfo
import com.tw.sg.JGPSInfo
import com.tw.sg.JLightSignalDB
import com.tw.sg.JLinkTrafficInfo
import com.tw.sg.JMMCResult
import com.tw.sg.JMRLinkRecord
import com.tw.sg.JOilInfo
import com.tw.sg.JRSumInfo
import com.tw.sg.JRSumMajorRoad
import com.tw.sg.JRoadInfo
import com.tw.sg.JRouteSummary
import com.tw.sg.JSmartVVMSInfo
import com.tw.sg.JSoundInfo
import com.tw.sg.JTurnInfo
import com.tw.sg.JVVMSInfo
import com.tw.sg.SGuidance
import java.io.File
import java.util.StringTokenizer
import kotlin.concurrent.thread

/**
 * All state lives in process-wide fields of this object. Only the methods marked synchronized lock
 * on it; the others, including runGuidance, read and write the shared fields without locking.
 */
object Guidance {

    /**
     * Created when the object is first touched, and used by every method. Nothing here creates a
     * new one after destroy.
     */
    private val engine = SGuidance()

    /**
     * Read only by isEndGuidance, where SIMUL_DRIVE turns off end-of-guidance detection.
     */
    @JvmStatic
    var appState: AppState = AppState.STATUS_MAX
    private var enabledFlag = false
    private var activeFlag = false

    /**
     * Refilled on every runGuidance by updateCamInfo. It may then be overwritten by the camera
     * that BackCameraHoldManager returns.
     */
    @JvmStatic
    var camInfo = NaviCameraInfo()
    /**
     * These guide fields are filled in place on each runGuidance, so a caller holding a reference
     * sees later values change under it.
     */
    @JvmStatic
    var laneInfo = GuideBlock()
    @JvmStatic
    var safeInfo = GuidePointInfo()
    @JvmStatic
    var busLaneInfo = QuadShortBox()
    @JvmStatic
    var congestionInfo = ChunkBuffer()
    @JvmStatic
    var restAreaInfo = GuideBinaryData()
    /**
     * Filled by updateTurn after each run and after a successful setRouteFile. Only this current
     * turn gets the bracketed guide text.
     */
    @JvmStatic
    var turnInfo = TurnInfo()
    @JvmStatic
    var nextTurnInfo = TurnInfo()
    /**
     * Stays null while the engine reports no VVMS id or while the road event text is still being
     * fetched.
     */
    @JvmStatic
    var vvmsNotice: NaviVvmsInfo? = null
    @JvmStatic
    var notiInfo = NaviNotiInfo()
    /**
     * Refreshed only by updateLightSignalInfo, not by runGuidance.
     */
    @JvmStatic
    var lightSignalInfo = NaviTrafficLightStatusInfo()
    /**
     * The last list that makeHighwayList built. It is returned again when the engine reports
     * result 1.
     */
    private var highwayList: Array<HighwayInfo>? = null
    /**
     * Set by loadPassedTollgates. A failed load sets it to null and the count to 0.
     */
    @JvmStatic
    var passedTollgates: Array<ControlEntry>? = null
    @JvmStatic
    var passedTollgateCount = 0
    /**
     * Shared instance that loadMrLinkRecord resets and returns, so each call overwrites what the
     * previous caller got.
     */
    private var linkRecord = LinkAttribute(0)
    /**
     * Shared result of findLinkAndNode and findLinkAndNodeExceptHighway. Callers that must keep a
     * match should use findLinkAndNodeCopy.
     */
    private var projectionInfo = MapMatchInfo()
    private var lastRouteIndex = -1
    /**
     * Empty until updateRtblIndex runs. That method replaces the array instead of changing it in
     * place.
     */
    @JvmStatic
    var turnRtblIndexes: IntArray = intArrayOf()

    /**
     * Id of the camera that last left type 11 within 60 distance units. 0 means no such camera.
     */
    private var counter = 0
    /**
     * Wall-clock milliseconds taken when counter was set. 0 means no timestamp.
     */
    private var lastChangeTime = 0L
    private var camCountdown = 0
    private var pendingFlag = false

    /**
     * Snapshot of camInfo before each refill, so the old and new camera types can be compared.
     */
    private var tempCamInfo = NaviCameraInfo()
    /**
     * -1 means unset, so setRouteStartTime keeps only the first value it gets after a reset.
     */
    private var routeStartTime = -1L
    /**
     * Reused engine structures, filled and handed to the engine inside the synchronized update
     * methods.
     */
    private var mmcResult = JMMCResult()
    private var gpsInfo = JGPSInfo()
    /**
     * Both paths are set by initialize. While the data path is empty, the tollgate file methods do
     * nothing.
     */
    private var mapDataPath = ""
    private var inaviDataPath = ""

    @JvmStatic
    fun destroy() {
        engine.Destroy()
    }

    /**
     * Sets the safety masks, fun alert mask, oil type, camera and safety guidance switches, and
     * the camera-only flag. initialize calls it only after a successful engine start, and it can
     * be run again after preferences change.
     */
    fun applyOptions() {
        applySafeInfoOptions()
        applyFunAlertOption()
        applyOilOption()
        setCamGuideOpt(true)
        setSafeGuideOpt(true)
        applyCamOnlyOption()
    }

    @JvmStatic
    fun runGuidance(init: Boolean) {
        // The engine must advance first, because updateTurn and updateGuideInfo read the state
        // this call produces.
        engine.RunGuidance(init)
        updateTurn()
        updateGuideInfo()
    }

    /**
     * Copies the current camera into tempCamInfo before refilling from the engine, so the
     * type-transition checks below compare old and new values.
     */
    private fun updateCamInfo() {
        copyNaviCamera(tempCamInfo, camInfo)
        fillCamInfo(camInfo, engine.GetCamInfoObj())

        val old = tempCamInfo
        val oldType = old.cType
        val oldDist = old.sDistance
        val newType = camInfo.cType

        // Remember the camera left as type 11 so that its remaining time can be counted down while it shows as type 12
        if (oldType == '\u000B' && newType != '\u000B' && oldDist < 60) {
            // Example: camera 7 changes from type 11 at distance 40 to another type. counter
            // becomes 7 and the time is stamped. Going back to type 11 clears both values.
            counter = old.nId
            lastChangeTime = System.currentTimeMillis()
        } else if (newType == '\u000B' && counter != 0) {
            counter = 0
            lastChangeTime = 0
        } else if (newType == '\u000C') {
            // Only a type 12 camera whose id matches counter keeps a counted-down time. Every
            // other type 12 camera gets -1, and cameras of other types keep the time the engine
            // gave them.
            if (counter == camInfo.nId) {
                val currTime = camInfo.sTime
                if (lastChangeTime != 0L && currTime.toInt() != 0) {
                    // Elapsed time is floored to whole seconds. Example: engine time 30 and 12.8 s
                    // since the stamp gives 30 - 12 = 18. After 35 s the result is negative, so it
                    // is clamped to 0.
                    val elapsed = ((System.currentTimeMillis() - lastChangeTime) / 1000).toInt()
                    val newTime = currTime - elapsed
                    camInfo.setSTime(if (newTime >= 0) newTime.toShort() else 0)
                } else {
                    // An engine time of 0, or a missing timestamp, shows as -1 instead of a
                    // countdown.
                    camInfo.setSTime(-1)
                }
            } else {
                camInfo.setSTime(-1)
            }
        }

        // Runs after the countdown, so a camera returned by the hold manager replaces the engine
        // camera, including the adjusted time.
        val backCam = BackCameraHoldManager.filterCamera(camInfo)
        if (backCam != null) {
            copyNaviCamera(camInfo, backCam)
        }
    }

    /**
     * Camera first, then each fill copies an engine object into its shared field.
     * updateLinkTraffic may start a background congestion request, and updateVvms may start a road
     * event fetch.
     */
    private fun updateGuideInfo() {
        updateCamInfo()

        fillSafe(safeInfo, engine.GetSafeInfoObj())
        fillLane(laneInfo, engine.GetLaneInfoObj())
        fillBusLane(busLaneInfo, engine.GetBusLaneGuideInfoObj())
        fillRestArea(restAreaInfo, engine.GetRestAreaInfoObj())
        fillCongestion(congestionInfo, engine.GetCongestionInfoObj())

        updateLinkTraffic()
        updateVvms()
        updateNotiInfo()
    }

    @JvmStatic
    fun getTurnName(): String = turnInfo.fourthName ?: ""

    @JvmStatic
    fun clearTurnInfo() {
        // Resets both objects in place, so references held elsewhere see the cleared values.
        turnInfo.reset()
        nextTurnInfo.reset()
    }

    @JvmStatic
    fun updateRtblIndex() {
        turnRtblIndexes = engine.GetTurnRtblIndex()
    }

    /**
     * The engine fills two new structures in one call. Only the current turn is given a label,
     * which is derived from its guide code.
     */
    private fun updateTurn() {
        val cur = JTurnInfo()
        val next = JTurnInfo()
        engine.GetTurnInfo(cur, next)

        val guideText = getTurnGuideText(cur.m_nGCode)
        fillTurn(turnInfo, cur, guideText)
        fillTurn(nextTurnInfo, next)
    }

    fun clearAll() {}

    @JvmStatic
    fun getCamFileVersion(): Int = engine.GetCamFileVersion()
    @JvmStatic
    fun getCamServerVersion(): Int = engine.GetCamSvrVersion()

    @JvmStatic
    fun changeDirToCamVer(dirCamVer: Boolean) {
        // Makes the same engine call as setDirToCamera.
        engine.SetDirToCamver(dirCamVer)
    }

    @JvmStatic
    fun setRouteStartTime(startTime: Long) {
        // Later calls are ignored until resetRouteStartTime sets the value back to -1.
        if (routeStartTime < 0L)
            routeStartTime = startTime
    }

    @JvmStatic
    fun resetRouteStartTime() {
        routeStartTime = -1L
    }

    @JvmStatic
    fun applySafeInfoOptions() {
        // The preference holds "|"-separated integer ids. Each listed id sets a bit and each
        // missing id clears it, so the fixed defaults below are overridden both ways. A token that
        // is not an integer makes toInt throw before any mask is sent.
        val pm = PreferenceManager2.getInstance()
        val safeText = pm.getString("keyGuideSafeInfo", SettingConstants.DEFAULT_SAFE_INFO)
        val tokens = StringTokenizer(safeText, "|")
        val set = HashSet<Int>()
        while (tokens.hasMoreTokens()) {
            set.add(tokens.nextToken().toInt())
        }

        // Example "6|101": camOpt keeps 0x20 and clears 0x800, 0x200, 0x100, 0x10, 0x1000 and
        // 0x4000, giving 0x1F04EF. safeOpt keeps 0x1 and clears the other listed bits, giving
        // 0x10001.
        var camOpt = 0x1F5FFF
        var safeOpt = 0x18117

        camOpt = applyFlag(camOpt, 0x20, set.contains(6))
        camOpt = applyFlag(camOpt, 0x800, set.contains(15))
        camOpt = applyFlag(camOpt, 0x200, set.contains(10))
        camOpt = applyFlag(camOpt, 0x100, set.contains(9))
        camOpt = applyFlag(camOpt, 0x10, set.contains(5))

        safeOpt = applyFlag(safeOpt, 0x1, set.contains(101))
        safeOpt = applyFlag(safeOpt, 0x2, set.contains(102))
        safeOpt = applyFlag(safeOpt, 0x10, set.contains(107))

        // Id 16 controls two camera bits together.
        val node310 = set.contains(16)
        camOpt = applyFlag(camOpt, 0x1000, node310)
        camOpt = applyFlag(camOpt, 0x4000, node310)

        safeOpt = applyFlag(safeOpt, 0x100, set.contains(118))
        safeOpt = applyFlag(safeOpt, 0x80, set.contains(111))
        safeOpt = applyFlag(safeOpt, 0x04, set.contains(105))
        safeOpt = applyFlag(safeOpt, 0x8000, set.contains(203))

        engine.SetCamInfoOpt(camOpt)
        engine.SetSafeInfoOpt(safeOpt)
    }

    /**
     * Sets or clears the bit. Example: applyFlag(0x30, 0x10, false) returns 0x20, and
     * applyFlag(0x20, 0x1, true) returns 0x21.
     */
    fun applyFlag(value: Int, bit: Int, enabled: Boolean): Int {
        return if (enabled) value or bit else value and bit.inv()
    }

    @JvmStatic
    fun applyFunAlertOption() {
        // Both bits are cleared, so the engine always receives 0 here.
        var funAlert = 0x0
        funAlert = applyFlag(funAlert, 0x1, false)
        funAlert = applyFlag(funAlert, 0x2, false)
        engine.SetFunAlertOpt(funAlert)
    }

    @JvmStatic
    fun applyCamOnlyOption() {
        val pm = PreferenceManager2.getInstance()
        // Defaults to false when the preference has never been stored.
        val camOnly = pm.getBoolean("keyCamOnlyGuideInfo", false)
        engine.SetCamGuideOnlyOpt(camOnly)
    }

    @JvmStatic
    fun getRestAreaName(): String = restAreaInfo.name ?: ""

    /**
     * Maps a guide code to a bracketed label. Codes 0–2, 41, 44 and 45, and any code outside 0–63,
     * give an empty string. Several codes share one label, for example 31–33 and 60–63.
     */
    fun getTurnGuideText(code: Int): String {
        return when (code) {
            0 -> ""
            1, 2 -> ""
            3 -> "[고속도로 출구]"
            4 -> "[왼쪽 고속도로 출구]"
            5 -> "[오른쪽 고속도로 출구]"
            6 -> "[휴게소]"
            7 -> "[왼쪽 방향]"
            8 -> "[오른쪽 방향]"
            9 -> "[고속도로 입구]"
            10 -> "[왼쪽 고속도로 입구]"
            11 -> "[오른쪽 고속도로 입구]"
            12 -> "[좌회전]"
            13 -> "[우회전]"
            14 -> "[유턴]"
            15 -> "[직진]"
            16 -> "[12시 방향]"
            17 -> "[1시 방향]"
            18 -> "[2시 방향]"
            19 -> "[3시 방향]"
            20 -> "[4시 방향]"
            21 -> "[5시 방향]"
            22 -> "[6시 방향]"
            23 -> "[7시 방향]"
            24 -> "[8시 방향]"
            25 -> "[9시 방향]"
            26 -> "[10시 방향]"
            27 -> "[11시 방향]"
            28 -> "[고가도로]"
            29 -> "[왼쪽 고가도로]"
            30 -> "[오른쪽 고가도로]"
            31 -> "[고가도로 옆길]"
            32 -> "[고가도로 옆길]"
            33 -> "[고가도로 옆길]"
            34 -> "[지하차도]"
            35 -> "[왼쪽 지하차도]"
            36 -> "[오른쪽 지하차도]"
            37 -> "[지하차도 옆길]"
            38 -> "[지하차도 옆길]"
            39 -> "[지하차도 옆길]"
            40 -> "[피턴]"
            41 -> ""
            42 -> "[터널]"
            43 -> "[톨게이트]"
            44 -> ""
            45 -> ""
            46 -> "[로터리에서 1시 방향]"
            47 -> "[로터리에서 2시 방향]"
            48 -> "[로터리에서 3시 방향]"
            49 -> "[로터리에서 4시 방향]"
            50 -> "[로터리에서 5시 방향]"
            51 -> "[로터리에서 6시 방향]"
            52 -> "[로터리에서 7시 방향]"
            53 -> "[로터리에서 8시 방향]"
            54 -> "[로터리에서 9시 방향]"
            55 -> "[로터리에서 10시 방향]"
            56 -> "[로터리에서 11시 방향]"
            57 -> "[로터리에서 12시 방향]"
            58 -> "[다음 안내시까지 직진]"
            59 -> "[경유지 주변]"
            60 -> "[목적지 주변]"
            61 -> "[목적지 주변]"
            62 -> "[목적지 주변]"
            63 -> "[목적지 주변]"
            else -> ""
        }
    }

    fun sendCongestionAsync(ks: Array<GuideShortSet>) {
        // Each call starts a new thread and does not wait for it. updateLinkTraffic calls this
        // only when the link pair differs from the manager's current one.
        thread { CongestionManager.getInstance().requestCongestion(ks) }
    }

    fun updateRestOilAsync(strCodes: ArrayList<String>) {
        thread { RestOilSearch.saveOilList(strCodes) }
    }

    fun sendVvmsAsync(vvmsNo: String) {
        thread { RoadEventCache.fetchRoadEvent(vvmsNo, RoadEventKind.VVMS) }
    }

    /**
     * Returns null for null or empty input. StringTokenizer skips empty tokens, so "a;;b" gives
     * [a, b] and ";" gives an empty list, which callers treat the same as null.
     */
    fun splitSoundList(soundList: String?): ArrayList<String>? {
        if (soundList != null && soundList.isNotEmpty()) {
            val splitSound = ArrayList<String>()
            val tokens = StringTokenizer(soundList, ";")
            while (tokens.hasMoreElements()) {
                val voice: String? = tokens.nextToken()
                if (voice != null) {
                    splitSound.add(voice)
                }
            }
            return splitSound
        }
        return null
    }

    fun getTurnAnimation(action: Int): TurnAnimation {
        // Action 1 and action 2 pick the two distance animations. Every other value, including the
        // 0 used when sound info is missing, gives no animation.
        return if (action == 1)
            TurnAnimation.TURN_ANIMATION_1KM
        else if (action == 2)
            TurnAnimation.TURN_ANIMATION_2KM
        else
            TurnAnimation.NONE
    }

    @JvmStatic
    fun playSoundGuide(distance: Int) {
        // The engine writes up to 50 indexes into the buffer and returns how many it wrote. Counts
        // outside 1..50 play nothing.
        val soundIndex = IntArray(50)
        val size = engine.GetSoundIndex(soundIndex)

        if (size in 1..50) {
            // The distance argument is the upper bound for plain numbered sounds. Example: with
            // 300, index 120 is queued as "120", and an index above 300 or below 1 is handled as a
            // special code.
            val soundList = buildVoiceList(soundIndex, size, distance)
            if (soundList.isEmpty()) return

            val jSound: JSoundInfo? = engine.GetSoundInformation()
            val action = jSound?.m_nAction ?: 0
            val animation = getTurnAnimation(action)
            VoiceGuideManager.getInstance().playList(soundList, animation)
        }
    }

    /**
     * Null and empty names never reach VoiceGuideManager.
     */
    private fun isSoundAvailable(soundName: String?): Boolean {
        return if (soundName != null && soundName.isNotEmpty()) {
            VoiceGuideManager.getInstance().hasVoice(soundName)
        } else {
            false
        }
    }

    /**
     * Special codes are checked only when an index falls outside 1..maxSoundFile. A special code
     * value inside that range is therefore queued as a plain number. Names are queued only when
     * VoiceGuideManager has a voice for them, and unmatched codes add nothing.
     */
    private fun buildVoiceList(
        indexes: IntArray,
        size: Int,
        maxSoundFile: Int
    ): ArrayList<String> {
        val soundList = ArrayList<String>()
        val numericNumber = indexes.take(size)
        for (s in numericNumber) {

            if (s in 1..maxSoundFile) {
                soundList.add(s.toString())
            } else {
                if (s == GuideCode.CODE_TURN_DIR.code) {
                    val arrDirName = turnInfo.arrDirName ?: ""
                    val splitSound = splitSoundList(arrDirName)

                    val validSounds = splitSound
                        ?.filter { isSoundAvailable(it) }
                        ?.toTypedArray()

                    // "311" follows the direction names only when at least one of them had a
                    // voice. A turn with no playable names adds nothing at all.
                    if (!validSounds.isNullOrEmpty()) {
                        for (arrName in validSounds) {
                            soundList.add(arrName)
                        }
                        soundList.add("311")
                    }
                } else if (s == GuideCode.CODE_NEXT_TURN_DIR.code) {
                    val arrDirName = nextTurnInfo.arrDirName ?: ""
                    val splitSound = splitSoundList(arrDirName)

                    val validSounds = splitSound
                        ?.filter { isSoundAvailable(it) }
                        ?.toTypedArray()

                    if (!validSounds.isNullOrEmpty()) {
                        for (arrName in validSounds) {
                            soundList.add(arrName)
                        }
                        soundList.add("311")
                    }
                } else if (s == GuideCode.CODE_IC.code) {
                    val crossName = turnInfo.crossName ?: ""
                    // Every occurrence of the literal "IC" is removed, or else the second suffix.
                    // Example: "NorthIC" becomes "North". A name with neither suffix becomes "",
                    // which isSoundAvailable rejects.
                    val areaName = when {
                        crossName.contains("IC") -> crossName.replace("IC", "")
                        crossName.contains("사거리") -> crossName.replace("사거리", "")
                        else -> ""
                    }
                    if (isSoundAvailable(areaName)) {
                        soundList.add(areaName)
                    }
                } else if (s == GuideCode.CODE_REST.code) {
                    val areaName = restAreaInfo.name ?: ""
                    if (isSoundAvailable(areaName)) {
                        soundList.add(areaName)
                    }
                } else if (s == GuideCode.CODE_PASS_CROSS.code) {
                    val areaName = turnInfo.secondName ?: ""
                    if (isSoundAvailable(areaName)) {
                        soundList.add(areaName)
                    }
                }
            }
        }
        return soundList
    }

    // ===== ETC =====

    @JvmStatic
    fun getCoastRoadInfo(): NaviCoastRoadInfo {
        // Reads from the temporary guide buffer. Link structures are fetched only when the count
        // is positive, and otherwise null is passed to fillCoastRoad.
        val jCoastRoad = JCoastRoadInfo()
        engine.GetCoastRoadInfoFromTemp(jCoastRoad)

        val linkCount = jCoastRoad.m_nLinkCount
        var jCoastLinks: Array<JCoastLink>? = null
        if (linkCount > 0) {
            jCoastLinks = Array(linkCount) { JCoastLink() }
            engine.GetCoastRoadLinkInfoFromTemp(jCoastRoad.m_sIndex, jCoastLinks)
        }

        val navi = NaviCoastRoadInfo()
        fillCoastRoad(navi, jCoastRoad, jCoastLinks)
        return navi
    }

    /**
     * The engine returns EUC-encoded bytes. A failed conversion gives an empty string.
     */
    @JvmStatic
    fun getCurrentRoadNameText(): String = air_util.EUC2UTF(engine.GetCurrentRoadName()) ?: ""

    @JvmStatic
    fun getRoadInfos(): Array<RoadInfo>? {
        // The list must be built before it can be read. A null list from the engine gives null.
        engine.MakeRoadInfoList()
        val jList = engine.GetRoadInfoList()
        return jList?.map { RoadInfo(it) }?.toTypedArray()
    }

    @JvmStatic
    fun getRoadInfosFromTemp(): Array<RoadInfo>? {
        val cnt = engine.GetRoadInfoCntFromTemp()
        val arrInfo = Array(cnt) { JRoadInfo() }
        engine.GetRoadInfoFromTemp(arrInfo)
        val roadInfos = arrInfo.map { RoadInfo(it) }.toTypedArray()
        // An empty result becomes null instead of an empty array.
        return if (roadInfos.isEmpty()) null else roadInfos
    }

    @JvmStatic
    fun getDownLoadInfos(): Array<DownloadItem>? {
        // A non-positive count, or a false return from the engine, gives null.
        val cnt = engine.GetDownLoadInfoCnt()
        if (cnt <= 0) return null
        val arrInfo = Array(cnt) { JDownLoadInfo() }
        val rtn = engine.GetDownLoadInfo(arrInfo)
        if (!rtn) return null
        return arrInfo.map { DownloadItem(it) }.toTypedArray()
    }

    @JvmStatic
    fun getRSumInfos(): Array<GuideSummary> {
        val cnt = engine.GetRSumCnt()
        val arrInfo = Array(cnt) { JRSumInfo() }
        engine.GetRSumInfo(arrInfo)
        return arrInfo.map { GuideSummary(it) }.toTypedArray()
    }

    @JvmStatic
    fun getRSumCount(): Int = engine.GetRSumCnt()
    @JvmStatic
    fun getRSumInfosFromTemp(): Array<GuideSummary> {
        val cnt = engine.GetRSumCntFromTemp()
        val arrInfo = Array(cnt) { JRSumInfo() }
        engine.GetRSumInfoFromTemp(arrInfo)
        return arrInfo.map { GuideSummary(it) }.toTypedArray()
    }

    @JvmStatic
    fun getRSumCountFromTemp(): Int = engine.GetRSumCntFromTemp()
    /**
     * The array is sized by the temp count, and then entries whose X or Y is not positive are
     * dropped. The result can be shorter than the count.
     */
    @JvmStatic
    fun getRSumInfosForCurrent(routeIdx: Int): Array<GuideSummary> {
        val cnt = engine.GetRSumCntFromTemp()
        val arrInfo = Array(cnt) { JRSumInfo() }
        engine.GetRSumInfoFromTempForCurrent(arrInfo, routeIdx)
        val filtered = arrInfo.filter { it.m_nX > 0 && it.m_nY > 0 }
        return filtered.map { GuideSummary(it) }.toTypedArray()
    }

    /**
     * Always returns an array, which is empty when the count is 0.
     */
    fun getRouteSummaries(): Array<GuideRouteSummary>? {
        val cnt = engine.GetRouteSummaryCnt()
        val arrInfo = Array(cnt) { JRouteSummary() }
        engine.GetRouteSummaryInfo(arrInfo)
        return arrInfo.map { GuideRouteSummary(it) }.toTypedArray()
    }

    fun getRouteSummaryCount(): Int = engine.GetRouteSummaryCnt()
    @JvmStatic
    fun getRSumMajorRoadCount(): Int = engine.GetRSumMajorRoadCnt()
    @JvmStatic
    fun getRSumMajorRoads(): Array<MajorRoadInfo> {
        val cnt = engine.GetRSumMajorRoadCnt()
        val arrInfo = Array(cnt) { JRSumMajorRoad() }
        engine.GetRSumMajorRoadInfo(arrInfo)
        return arrInfo.map { MajorRoadInfo(it) }.toTypedArray()
    }

    @JvmStatic
    fun getRSumMajorRoadCountFromTemp(): Int = engine.GetRSumMajorRoadCntFromTemp()
    @JvmStatic
    fun getRSumMajorRoadsFromTemp(): Array<MajorRoadInfo>? {
        val cnt = engine.GetRSumMajorRoadCntFromTemp()
        val arrInfo = Array(cnt) { JRSumMajorRoad() }
        engine.GetRSumMajorRoadInfoFromTemp(arrInfo)
        // Removes roads whose name equals the fixed label, ignoring case. A null name gives null
        // from the safe call, which is not equal to 0, so that road is kept.
        val roads = arrInfo
            .map { MajorRoadInfo(it) }
            .filter { it.roadName?.compareTo("일반도로", ignoreCase = true) != 0 }
            .toTypedArray()

        return if (roads.isEmpty()) null else roads
    }

    @JvmStatic
    fun getSchoolZoneInfos(): Array<SchoolInfo>? {
        // Reading is valid only after the make step succeeds. Otherwise the result is null.
        if (engine.MakeSchoolZoneInfoFromTemp()) {
            val arrInfo = engine.GetSchoolZoneInfoFromTemp()
            return arrInfo?.map { SchoolInfo(it) }?.toTypedArray()
        } else {
            return null
        }
    }

    /**
     * Converts each CCTV item into a link, and the engine writes the arranged order into the
     * second array. The first arranged id goes into arID[0]. The second slot is written whenever
     * the input held two or more items, so arID then needs room for two.
     */
    @JvmStatic
    fun getArrangeLinks(arData: ArrayList<CCTVObj>, arID: IntArray): Int {
        val size = arData.size
        val links = arData.map { fillBasicLink(JBasicLink(), it) }.toTypedArray()
        val arranged = Array(size) { JBasicLink() }
        val count = engine.GetArrangeLinks(links, size, arranged)
        if (count > 0) {
            arID[0] = arranged[0].m_nID
            if (size >= 2) {
                arID[1] = arranged[1].m_nID
            }
        }
        return count
    }

    /**
     * The engine's boolean result goes into rtnAICam[0]. The 512-byte buffer holds a UTF-8
     * template, and the two EUC parts replace "YYY" and "ZZZ". An empty part just removes its
     * placeholder. Example: template "cam YYY ZZZ" with an empty long name and direction "left"
     * gives "cam  left".
     */
    @JvmStatic
    fun getAINearCamera(rtnAICam: BooleanArray): String {
        val bufCamShort = ByteArray(512)
        val bufCamLong = ByteArray(60)
        val bufCamDirect = ByteArray(60)
        rtnAICam[0] = engine.GetAINearCameraUTF(bufCamShort, bufCamLong, bufCamDirect)
        val camShort = air_util.utf8ToString(bufCamShort) ?: ""
        val camLong = air_util.EUC2UTF(bufCamLong) ?: ""
        val camDirect = air_util.EUC2UTF(bufCamDirect) ?: ""

        var aiL = camShort
        if (camLong.isNotEmpty()) {
            aiL = aiL.replace("YYY", camLong)
        } else {
            aiL = aiL.replace("YYY", "")
        }
        if (camDirect.isNotEmpty()) {
            aiL = aiL.replace("ZZZ", camDirect)
        } else {
            aiL = aiL.replace("ZZZ", "")
        }
        return aiL
    }

    /**
     * The 512-byte buffer is the template and the 128-byte buffer fills "WWW". When hasUserOil is
     * true, the placeholder is removed even if the fill text exists.
     */
    @JvmStatic
    fun getAILowestOil(rtnAIOil: BooleanArray, hasUserOil: Boolean): String {
        val bufOilShort = ByteArray(512)
        val bufOil = ByteArray(128)
        rtnAIOil[0] = engine.GetAILowestOilUTF(bufOilShort, bufOil)
        val aiOil = air_util.utf8ToString(bufOilShort) ?: ""
        val aiOilShort = air_util.utf8ToString(bufOil) ?: ""

        var aiL = aiOil
        if (aiOilShort.isNotEmpty()) {
            aiL = aiL.replace("WWW", if (hasUserOil) "" else aiOilShort)
        } else {
            aiL = aiL.replace("WWW", "")
        }
        return aiL
    }

    /**
     * Same template filling as the camera text, with a third EUC part for "XXX". Each placeholder
     * is removed when its part is empty.
     */
    @JvmStatic
    fun getAINearRest(rtnAIRest: BooleanArray): String {
        val bufSvcShort = ByteArray(512)
        val bufSvcLong = ByteArray(60)
        val bufSvcDirect = ByteArray(60)
        val bufSvcCode2 = ByteArray(60)

        rtnAIRest[0] = engine.GetAINearRestUTF(bufSvcShort, bufSvcLong, bufSvcDirect, bufSvcCode2)
        val svcShort = air_util.utf8ToString(bufSvcShort) ?: ""
        val svcLong = air_util.EUC2UTF(bufSvcLong) ?: ""
        val svcDirect = air_util.EUC2UTF(bufSvcDirect) ?: ""
        val savaCode2 = air_util.EUC2UTF(bufSvcCode2) ?: ""

        var aiR = svcShort
        if (svcLong.isNotEmpty()) {
            aiR = aiR.replace("YYY", svcLong)
        } else {
            aiR = aiR.replace("YYY", "")
        }
        if (svcDirect.isNotEmpty()) {
            aiR = aiR.replace("ZZZ", svcDirect)
        } else {
            aiR = aiR.replace("ZZZ", "")
        }

        if (savaCode2.isNotEmpty()) {
            aiR = aiR.replace("XXX", savaCode2)
        } else {
            aiR = aiR.replace("XXX", "")
        }
        return aiR
    }

    /**
     * The engine receives the caller's road name length, which is 0 when it is empty. "ZZZ" takes
     * the caller's road name first, then the engine's, and otherwise is removed. "VVV" takes
     * admCode or is removed.
     */
    @JvmStatic
    fun getAICurLocation(rtnAILoc: BooleanArray, admCode: String, strCurRoadName: String): String {
        val bufLocShort = ByteArray(512)
        val bufRoadName = ByteArray(60)
        val nFileSize = if (strCurRoadName.isNotEmpty()) strCurRoadName.length else 0
        rtnAILoc[0] = engine.GetAICurLocationUTF(bufLocShort, nFileSize, bufRoadName)

        val locShort = air_util.utf8ToString(bufLocShort) ?: ""
        val curRoadName = air_util.EUC2UTF(bufRoadName) ?: ""

        var aiL = locShort
        if (admCode.isNotEmpty()) {
            aiL = aiL.replace("VVV", admCode)
        } else {
            aiL = aiL.replace("VVV", "")
        }
        if (strCurRoadName.isNotEmpty()) {
            aiL = aiL.replace("ZZZ", strCurRoadName)
        } else {
            if (curRoadName.isNotEmpty()) {
                aiL = aiL.replace("ZZZ", curRoadName)
            } else {
                aiL = aiL.replace("ZZZ", "")
            }

        }
        return aiL
    }

    @JvmStatic
    fun getAITrafficInfo(
        rtnTraffic: BooleanArray,
        xKatec: Int,
        yKatec: Int,
        roadType: Int,
        roadRank: Int,
        mapSensorKatec: Int,
        routeTvlInfo: IntArray?
    ): String {
        // A null route array is passed as it is, with size 0.
        val vsize = routeTvlInfo?.size ?: 0
        val bufTrfShort = ByteArray(512)
        val bufTrfName = ByteArray(60)
        rtnTraffic[0] = engine.GetAITrafficInfoUTF(
            bufTrfShort,
            xKatec,
            yKatec,
            roadType,
            roadRank,
            mapSensorKatec,
            routeTvlInfo,
            vsize,
            bufTrfName
        )
        val trfShort = air_util.utf8ToString(bufTrfShort) ?: ""
        val roadName = air_util.EUC2UTF(bufTrfName) ?: ""

        var aiT = trfShort
        if (roadName.isNotEmpty()) {
            aiT = aiT.replace("ZZZ", roadName)
        } else {
            aiT = aiT.replace("ZZZ", "")
        }
        return aiT
    }

    /**
     * "ZZZ" is replaced by the EUC-decoded long text, or removed when that text is empty.
     */
    @JvmStatic
    fun getAIGoalTime(rtnGoal: BooleanArray, bTTS: Boolean, remainHour: Int, remainMin: Int): String {
        val bufGoalShort = ByteArray(512)
        val bufGoalLong = ByteArray(60)
        rtnGoal[0] = engine.GetAIGoalTimeUTF(
            bufGoalShort,
            bTTS,
            remainHour,
            remainMin,
            bufGoalLong
        )
        val goalShort = air_util.utf8ToString(bufGoalShort) ?: ""
        val goalLong = air_util.EUC2UTF(bufGoalLong) ?: ""
        var aiG = goalShort
        if (goalLong.isNotEmpty()) {
            aiG = aiG.replace("ZZZ", goalLong)
        } else {
            aiG = aiG.replace("ZZZ", "")
        }
        return aiG
    }

    /**
     * "UUU" takes the decoded toll amount text, or is removed when that text is empty.
     */
    @JvmStatic
    fun getAITollPay(rtnTollPay: BooleanArray, nCar: Int, mediaCode: Int): String {
        val bufTollPayShort = ByteArray(512)
        val bufTollPay = ByteArray(60)
        rtnTollPay[0] = engine.GetAITollPayUTF(bufTollPayShort, nCar, mediaCode, bufTollPay)
        val tollPayShort = air_util.utf8ToString(bufTollPayShort) ?: ""
        val tollPay = air_util.EUC2UTF(bufTollPay) ?: ""
        var aiToll = tollPayShort
        if (tollPay.isNotEmpty()) {
            aiToll = aiToll.replace("UUU", tollPay)
        } else {
            aiToll = aiToll.replace("UUU", "")
        }
        return aiToll
    }

    @JvmStatic
    fun isEndGuidance(isInit: Boolean): Boolean {
        // True only when isInit is set, the app is not in simulated driving, and the engine
        // reports the end.
        return if (isInit) if (appState == AppState.SIMUL_DRIVE) false else engine.IsEndGuidance() else false
    }

    @JvmStatic
    fun setSkipGuidance(isSkip: Boolean) = engine.SetSkipGuidance(isSkip)

    @JvmStatic
    fun isReRoute(): Boolean = engine.IsReRoute()

    /**
     * A remaining distance in [36, 111) is enough by itself. Otherwise codes 60–63, which
     * getTurnGuideText gives one shared label, are tested. Example: gCode 15, gDist 50, next code
     * 61 and nextGDist 70 sum to 120, which is above 110, so the result is false.
     */
    @JvmStatic
    fun isSpecialRoadCondition(gCode: Int, gDist: Int, nextGCode: Int, nextGDist: Int): Boolean {
        val distance = DrivingRC.getInstance().remainDist

        if (distance >= 36 && distance < 111)
            return true
        return if (nextGCode >= 60 && nextGCode < 64) {
            gDist + nextGDist <= 110
        } else {
            gCode >= 60 && gCode < 64 && gDist <= 110
        }
    }

    // Remembers the last camera and reports whether a close camera of type 1, 2 or 12 was just left behind
    @JvmStatic
    fun isCameraPassed(cam: NaviCameraInfo?): Boolean {
        var passed = false
        if (cam != null) {
            val camId = cam.nId
            val camType = cam.cType
            val camDistance = cam.sDistance
            val config = ConfigCache.getInstance()
            // The previous camera's id, type and distance are kept in ConfigCache under fixed
            // keys, with defaults -1, 0 and 100, and every non-null call overwrites them. Example:
            // previous type 1 at distance 5 with id 10, then id 11, gives true. A repeated call
            // with id 11 gives false.
            val prevId = config.get(128, -1) as Int
            val prevType = config.get(103, 0) as Int
            val prevDistance = config.get(129, 100) as Int
            config.put(128, camId)
            config.put(103, camType.code)
            config.put(129, camDistance)
            passed = prevType != 0 && prevId != camId && prevDistance < 10 &&
                    (prevType == 1 || prevType == 2 || prevType == 12)
        }
        // Called even when cam is null, so a pending pass from the hold manager is taken and
        // reported on every call.
        val holdChanged = BackCameraHoldManager.takePendingPass()
        return passed || holdChanged
    }

    @JvmStatic
    fun isLightSignalDbReady(): Boolean = engine.ReadyLightSignalDB()

    @JvmStatic
    fun deletePassedTollgateFile() {
        // Does nothing before initialize has stored a data path.
        if (inaviDataPath.isNotEmpty()) {
            val file = File(inaviDataPath + "/passed_tollgate.bin")
            if (file.exists()) file.delete()
        }
    }

    /**
     * Returns 0 only when the table load returns 0, and -1 otherwise. With no data path, the
     * fields are left untouched.
     */
    @JvmStatic
    fun loadPassedTollgates(): Int {
        var result = -1
        if (inaviDataPath.isNotEmpty()) {
            val eTable = ControlEntryTable()
            if (eTable.load(inaviDataPath + "/passed_tollgate.bin") == 0) {
                passedTollgateCount = eTable.count
                passedTollgates = eTable.entries
                result = 0
            } else {
                passedTollgateCount = 0
                passedTollgates = null
            }
        }
        return result
    }

    // ===== initialize =====

    @JvmStatic
    fun initialize(mapdata: String, inavidata: String): Boolean {
        var ret = false
        // The paths are stored before the engine starts, so the tollgate file methods use them
        // even if initialization fails. Options are applied only on success.
        mapDataPath = mapdata
        inaviDataPath = inavidata

        val result = engine.Initialize(mapdata, inavidata, OSType.Android.value, 301457, Company.INavi.value)
        if (result == SgInitResult.SG_INIT_SUCCESS.value) {
            applyOptions()
            ret = true
        }

        return ret
    }

    @JvmStatic
    fun makeHighwayList(tollCalculator: TollCalculator?): Array<HighwayInfo>? {
        // Result 0 rebuilds and returns the list, and 1 returns the cached list. Result 2 clears
        // the cache and returns null. Any other result returns null and keeps the cache.
        val result = engine.MakeHighwayList()

        when (result) {
            0 -> {
                updateHighwayList(tollCalculator)
                return highwayList
            }

            1 -> {
                return highwayList
            }

            2 -> {
                highwayList = null
            }

            else -> return null
        }
        return null
    }

    // ===== findLinkAndNode =====

    @JvmStatic
    @Synchronized
    fun findLinkAndNode(nX: Int, nY: Int, nSndType: Int, nDirection: Int): MapMatchInfo {
        // Returns the shared projectionInfo. The next call here, or to
        // findLinkAndNodeExceptHighway, overwrites it.
        val mapMatch = projectionInfo
        fillProjection(mapMatch, engine.FindLinkAndNodeObj(nX, nY, nSndType, nDirection))
        return mapMatch
    }

    @JvmStatic
    @Synchronized
    fun findLinkAndNodeCopy(nX: Int, nY: Int, nSndType: Int, nDirection: Int): MapMatchInfo {
        // Builds a new MapMatchInfo, so callers may keep it across later matches.
        return MapMatchInfo(engine.FindLinkAndNodeObj(nX, nY, nSndType, nDirection))
    }

    @JvmStatic
    @Synchronized
    fun findLinkAndNodeExceptHighway(
        nX: Int,
        nY: Int,
        nSndType: Int,
        nDirection: Int,
        bCarDReset: Boolean
    ): MapMatchInfo {
        val info = projectionInfo
        fillProjection(
            info,
            engine.FindLinkAndNodeObjExceptHighway(nX, nY, nSndType, nDirection, false, bCarDReset)
        )
        return info
    }

    @JvmStatic
    @Synchronized
    fun loadMrLinkRecord(matchLinkID: Int, appFrame: Int): LinkAttribute {
        // Reset comes first, so a link id of 0 or less, a negative frame, or an engine failure all
        // return the cleared shared record.
        linkRecord.reset()
        if (matchLinkID <= 0 || appFrame < 0) {
            return linkRecord
        }

        val p = JMRLinkRecord()
        if (!engine.GetMRLinkRecord(matchLinkID, appFrame, p)) {
            return linkRecord
        }

        fillLinkRecord(linkRecord, p)
        return linkRecord
    }

    @JvmStatic
    @Synchronized
    fun loadMrLinkRecordCopy(matchLinkID: Int, appFrame: Int): LinkAttribute {
        // Same checks as loadMrLinkRecord, but each call gets its own record.
        val record = LinkAttribute(0)
        record.reset()
        if (matchLinkID <= 0 || appFrame < 0) {
            return record
        }

        val p = JMRLinkRecord()
        if (!engine.GetMRLinkRecord(matchLinkID, appFrame, p)) {
            return record
        }

        fillLinkRecord(record, p)
        return record
    }

    @JvmStatic
    fun setTollCost(all: Int, motorCycle: Int, compact: Int): Boolean {
        return engine.SetTollCostForGuide(all, motorCycle, compact)
    }

    @JvmStatic
    fun getViaRatio(link_id: Int, map_id: Int): Int = engine.GetViaRatio(link_id, map_id)

    @JvmStatic
    fun applyOilOption() {
        // The stored preference starts at 0 and the engine's value starts at 1, so 0 becomes 1.
        // The second argument is always 0.
        val oilType = PreferenceManager2.getInstance().getInt("keySetMyOil", 0)
        engine.SetUserOilOpt(oilType + 1, 0)
    }

    @JvmStatic
    fun setTrafficInfo(data: ByteArray?): Boolean {
        return engine.SetTrafficInfo(data)
    }

    @JvmStatic
    fun setRouteFile(
        routeFile: ByteArray,
        addRouteFiles: ByteArray?,
        setRoute: Boolean,
        start: Int
    ): Boolean {
        val result = engine.SetRouteFile(routeFile, addRouteFiles, setRoute, start)

        // Turn data and rtbl indexes are refreshed at once, so turnInfo matches the new route
        // before the next runGuidance.
        if (result) {
            updateTurn()
            updateRtblIndex()
        }
        return result
    }

    @JvmStatic
    fun clearRouteFile(): Boolean {
        return engine.ClearRouteFile()
    }

    @JvmStatic
    fun setTempGuideBuffer(tempGuideBuf: ByteArray): Boolean {
        return engine.SetTempGuideBuffer(tempGuideBuf)
    }

    @JvmStatic
    fun clearTempGuideBuffer(): Boolean {
        return engine.ClearTempGuideBuffer()
    }

    @JvmStatic
    fun loadLightSignalDb(lightSignalInfo: List<ResTrafficLightListInfo>): Boolean {
        // Each item is converted into an engine record, and the array is passed with its length.
        // An empty list sends zero records.
        val jLightSingalDBs = lightSignalInfo.map { item ->
            val jDB = JLightSignalDB()
            fillTrafficLight(jDB, item)
            jDB
        }.toTypedArray()
        return engine.SetLightSignalDB(jLightSingalDBs, jLightSingalDBs.size)
    }

    @JvmStatic
    fun hasLightSignalDb(): Boolean = engine.CheckLightSignalExistDB()

    fun setSafeGuideOpt(bSafeGuideOpt: Boolean) {
        engine.SetSafeGuideOpt(bSafeGuideOpt)
    }

    fun setCamGuideOpt(bCamGuideOpt: Boolean) {
        engine.SetCamGuideOpt(bCamGuideOpt)
    }

    /**
     * Config key 117 picks the source. When it is true, the currentPoint distance field is used if
     * positive. Otherwise mapMatchState.month / 10 is used, so 450 gives 45. When the key is false
     * and direction is not 'A', the value becomes currentPoint.speed × 3.6 truncated, so 10.0
     * gives 36.
     */
    fun getCurrentSpeed(): Int {
        var speed = 0
        val useConfigGps =
            ConfigCache.getInstance().get(117, false) as Boolean
        val currMapMatchResult = LocationManager2.getInstance().currentPoint
        val currGpsInfo = LocationManager2.getInstance().mapMatchState

        if (useConfigGps) {
            if (currMapMatchResult.distance > 0) {
                speed = currMapMatchResult.distance
            }
        } else {
            if (currGpsInfo.month > 0) {
                speed = currGpsInfo.month / 10
            }
        }

        if (!useConfigGps && currGpsInfo.direction != 'A') {
            speed = (currMapMatchResult.speed.toDouble() * 3.6).toInt()
        }

        return speed
    }

    @JvmStatic
    fun setAppOtherInfo(isOn: Boolean) {
        engine.SetAppOtherInfo(isOn)
    }

    @JvmStatic
    @Synchronized
    fun updateMmcResult(result: MapMatchResult?) {
        // A null result is ignored. The same structure is refilled each time, and the lock keeps
        // concurrent calls from interleaving their fills.
        result?.let {
            fillMmcResult(mmcResult, it)
            engine.SetMMCResult(mmcResult)
        }
    }

    @JvmStatic
    @Synchronized
    fun updateGpsInfo(gpsInfo: MapMatchRequest?, gps_time: Boolean) {
        gpsInfo?.let {
            // The parameter hides the field, so this.gpsInfo is the reused engine structure and
            // gpsInfo is the request.
            fillGps(this.gpsInfo, gpsInfo)
            engine.SetGPSInfo(this.gpsInfo, gps_time)
        }
    }

    @JvmStatic
    fun getCompileDateTime(): String {
        // The engine writes EUC text into a 28-byte buffer.
        val buf = ByteArray(28)
        engine.GetCompileDateTime(buf)
        return air_util.EUC2UTF(buf) ?: ""
    }

    @JvmStatic
    fun setDirToCamera(bEnable: Boolean) {
        engine.SetDirToCamver(bEnable)
    }

    @JvmStatic
    fun updateLightSignalInfo() {
        // Defaults to on. When it is off, the shared signal info is reset in place, so readers see
        // no signal.
        val trafficLightUse =
            PreferenceManager2.getInstance().getBoolean("keySiganlGuideInfo", true)

        if (trafficLightUse) {
            val jl = engine.GetLightSignalInfoObj()
            fillLightSignal(lightSignalInfo, jl)
        } else {
            lightSignalInfo.reset()
        }
    }

    @JvmStatic
    fun setOilInfo(oi: ArrayList<OilInfo>?): Boolean {
        // Null input returns false without calling the engine.
        if (oi != null) {
            val jOilInfos = oi.map { item ->
                val jDB = JOilInfo()
                fillOilInfoFromRoute(jDB, item)
            }.toTypedArray()
            return engine.SetOilInfo(jOilInfos, oi.size)
        }
        return false
    }

    @JvmStatic
    @Synchronized
    fun setSmartVvmsInfo(smart: Array<SmartVvms>?) {
        smart?.let {
            // Null or empty input skips the engine call, so the engine keeps any earlier smart
            // VVMS data.
            if (smart.size >= 1) {
                val arrInfo = smart.map { item ->
                    val jDB = JSmartVVMSInfo()
                    fillSmartVvmsFromRoute(jDB, item)
                }
                engine.SetSmartVVMSInfo(arrInfo.toTypedArray(), smart.size)
            }
        }
    }

    @JvmStatic
    @Deprecated("Guidance.setVVMSInfo")
    fun setVvmsInfo(vvms: Array<VvmsRoute>?) {
        // Null input is ignored, but an empty array is still sent with count 0.
        vvms?.let {
            val jvInfos = vvms.map { item ->
                val jvInfo = JVVMSInfo()
                fillVvmsFromRoute(jvInfo, item)
            }.toTypedArray()
            engine.SetVVMSInfo(jvInfos, vvms.size)
        }
    }

    /**
     * Null engine entries become empty structures, and entries whose two shorts are both 0 are
     * dropped. Only a result of exactly two links does anything. A new pair starts a background
     * request and returns. A known pair with a nonzero cached speed on either link is pushed back
     * to the engine, with every value narrowed to Short.
     */
    fun updateLinkTraffic() {
        val linkMgr = CongestionManager.getInstance()
        val jinfos = engine.GetLinkTrafficInfoObj()
        val infos = jinfos.map { item ->
            val congestion = GuideShortSet()
            val cItem = item ?: JLinkTrafficInfo()
            fillLinkTraffic(congestion, cItem)
            congestion
        }.filter {
            !(it.firstShort == 0.toShort() &&
                    it.secondShort == 0.toShort())
        }
            .toTypedArray()


        if (infos.isNotEmpty() && infos.size == 2) {
            if (!linkMgr.isCurrentLinks(infos)) {
                sendCongestionAsync(infos)
                return
            }

            val pair = linkMgr.currentLinks
            pair?.let {
                if (it.first.speed != 0 || it.second.speed != 0) {
                    val toLinkInfo1 = JLinkTrafficInfo().apply {
                        m_sMapID = it.first.mapId.toShort()
                        m_sLinkID = it.first.linkId.toShort()
                        m_sLinkDir = it.first.direction.toShort()
                        m_sAvgSpeed = it.first.speed.toShort()
                    }

                    val toLinkInfo2 = JLinkTrafficInfo().apply {
                        m_sMapID = it.second.mapId.toShort()
                        m_sLinkID = it.second.linkId.toShort()
                        m_sLinkDir = it.second.direction.toShort()
                        m_sAvgSpeed = it.second.speed.toShort()
                    }
                    engine.SetLinkTrafficInfo(toLinkInfo1, toLinkInfo2)
                }
            }
        }
    }

    private fun updateVvms() {
        // A new object is used on each call, and a separate copy is published, so the previous
        // vvmsNotice is never changed in place.
        val p = NaviVvmsInfo()

        val jVvms = engine.GetVVMSInfo()
        p.loadFrom(jVvms)

        val vvmsNo = p.id
        if (vvmsNo.isNullOrEmpty()) {
            vvmsNotice = null
            return
        }


        when (p.extraType) {
            // Tunnel entry and exit types are published at once, without a road event lookup.
            SpecialRoadType.TUNNEL_IN_CAM,
            SpecialRoadType.TUNNEL_OUT_CAM,
            SpecialRoadType.TUNNEL_IN_TURN,
            SpecialRoadType.TUNNEL_OUT_TURN -> {
                val vvmsInfo = NaviVvmsInfo()
                vvmsInfo.copyFrom(p)
                vvmsNotice = vvmsInfo
            }

            else -> {
                // The first value of the pair is the cache status and the second is the message
                // text.
                val status = RoadEventCache.lookupStatus(vvmsNo)

                when (status.first) {
                    RoadEventStatus.EXIST -> {
                        val vvmsInfo = NaviVvmsInfo()
                        vvmsInfo.copyFrom(p)
                        vvmsInfo.message = status.second

                        vvmsNotice = vvmsInfo
                    }

                    RoadEventStatus.NEED_REQUEST -> {
                        vvmsNotice = null
                        // No notice is shown this time. Once the fetch has filled the cache, a
                        // later run finds EXIST and publishes it.
                        sendVvmsAsync(vvmsNo)
                    }

                    else -> {
                        vvmsNotice = null
                    }
                }
            }
        }

    }

    /**
     * Updates the shared object in place from the engine's current notice.
     */
    private fun updateNotiInfo() {
        notiInfo.updateFrom(engine.GetNotiInfo())
    }

    private fun updateHighwayList(tollCalculator: TollCalculator?) {
        // Only entries of type 0 to 3 are kept. Type 3 gets a rate from the toll calculator, or 0
        // when there is no calculator or rate. Type 0 gets oil data when some is found. Types 1
        // and 2 pass through unchanged.
        val highwayInfo = engine.GetHighwayList()
            ?.filter { it.m_cType.toInt() in 0..3 }
            ?.map { HighwayInfo(it) }
            ?.toTypedArray()

        var needSearchRestStations: ArrayList<String>? = null
        if (highwayInfo != null) {
            for (info in highwayInfo) {
                if (info.type.code.toInt() == 3) {
                    info.tag =
                        tollCalculator?.getRateFrom(info.index) ?: 0
                } else if (info.type.code.toInt() == 0) {
                    val oilObjects = RestOilSearch.searchOilObjects(info.arrName)
                    val oilArea = RestOilSearch.getOilAreaName(info.arrName)

                    // Names with no oil data yet are collected, so one background fetch per
                    // rebuild covers all of them.
                    if (oilObjects.size == 0) {
                        if (needSearchRestStations == null) {
                            needSearchRestStations = ArrayList()
                        }
                        needSearchRestStations.add(info.arrName)
                    } else {
                        info.oilObjects = oilObjects
                        info.remark = oilArea
                    }
                }
            }
        }

        // Stores a new array that shares the same HighwayInfo elements. A null list from the
        // engine clears the cache.
        this.highwayList = highwayInfo?.copyOf()

        if (needSearchRestStations != null) {
            updateRestOilAsync(needSearchRestStations)
        }
    }

}
