/*
 * Runs navigation start-up as a chain of steps on the main looper. Each step is a MainMessage
 * ordinal posted to mainHandler, and when it passes it posts the next step's ordinal. A failing
 * check calls failureListener with a NaviError and posts no next step. The order runs from
 * services, presenter and permissions through map data, storage paths, location, network,
 * agreement, server map info and map download, service gate, clause and app updates, emergency
 * notice, social login and user points, display and map view, map data checking and engine setup.
 * Fields filled along the way reach successListener at the end, so they are valid only after
 * initFinish.
 */
package com.elrivan.carapp.navi

import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.melvotor.FBLog.AnalyticsLogger
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.adapter.crossview.CrossViewCache
import com.melvotor.adapter.location.LocationManager2
import com.melvotor.adapter.log.LogAdapter
import com.melvotor.adapter.log.data.LogAutoObj
import com.melvotor.adapter.map.DayNightManager
import com.melvotor.adapter.map.MapView2
import com.melvotor.adapter.mmc.MmcLogger
import com.melvotor.adapter.recentpositions.RecentDestinations
import com.melvotor.adapter.servicegate.ServiceGateCache
import com.melvotor.adapter.servicegate.ServiceGateRequester
import com.melvotor.adapter.servicegate.data.AppVersionInfo
import com.melvotor.adapter.servicegate.data.PopupItem
import com.melvotor.adapter.servicegate.data.ServiceGateConfig
import com.melvotor.adapter.userpoints.UserPointManager
import com.melvotor.adapter.vr.VideoCache
import com.melvotor.core.NaviThread
import com.melvotor.databuilder.RouteHelper
import com.melvotor.databuilder.voice.VoiceGuideManager
import com.melvotor.download.VersionChecker
import com.melvotor.firebase.FcmTokenManager
import com.melvotor.kt.PriterelHudConnector
import com.melvotor.socialmedia.SocialMediaManager
import com.melvotor.utils.AppPrefs
import com.melvotor.utils.ConversionDirection
import com.melvotor.utils.FileUtil
import com.melvotor.utils.PreferenceManager2
import com.melvotor.utils.SideMenuHelper
import com.melvotor.utils.UnitUtils
import com.elrivan.carapp.Logger
import com.pritabex.melvotor.AppController
import com.pritabex.melvotor.MainMessage as AppMessage
import com.pritabex.melvotor.DrivingMessageHandler
import com.pritabex.melvotor.InaviUtils
import com.pritabex.melvotor.MapDataChecker
import com.pritabex.melvotor.MainMessageType
import com.pritabex.melvotor.M_NaviCtrlForAirDP
import com.pritabex.melvotor.PathUtils
import com.pritabex.melvotor.PrefKeys
import com.pritabex.melvotor.UIActivity
import com.pritabex.melvotor.activity.ActivityInitializer
import com.pritabex.melvotor.activity.ModuleId
import com.pritabex.melvotor.inavidata.ConfigData
import com.tw.cynebex.NUserPoint
import java.io.File
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Holds the start-up sequence for one session. failureListener gets each error result and, at the
 * very end, NaviError.Success as well. successListener gets the objects built along the way. All
 * steps and callbacks are posted to the main looper.
 */
class AirAutoInit(
    private val uiActivity: UIActivityImpl,
    private val contextWrapper: ContextWrapper,
    private val applicationContext: AppController,
    private val mMapAdapter: MapView2,
    private val carNavigationState: CarNavigationState,
    private val failureListener: (NaviError) -> Unit,
    private val successListener: (
        vrAdapter: VideoCache,
        zoomViewAdapter: CrossViewCache,
        mMapUIAdapter: NaviGuidePresenter,
        mmcAdapter: MmcLogger,
        mNaviCore: NaviThread,
        mMsgHandler: DrivingMessageHandler,
        dataDir: String,
        rootPath: String,
        mmcInitialized: Boolean
    ) -> Unit
    ) {
    /**
     * Built at construction, but it gets its adapters and is started only in initFinish.
     */
    private val naviCore: NaviThread = NaviThread(uiActivity)
    /**
     * Set by createMapUiAdapter in the OnCreate step. initFinish and successListener read it, so
     * that step must come first.
     */
    private lateinit var mMapUIAdapter: NaviGuidePresenter
    private lateinit var mMsgHandler: DrivingMessageHandler
    /**
     * Result of starting MMC map matching in initFinish; it stays false until then.
     */
    private var mmcInitialized: Boolean = false
    private lateinit var zoomViewAdapter: CrossViewCache
    private lateinit var vrAdapter: VideoCache
    /**
     * Null until sendStartOnce runs. It is never reset, so one instance can start the chain only
     * once.
     */
    private var started: Boolean? = null
    /**
     * Empty until initUiActivity fills it from UIActivity; successListener gets whatever it holds
     * at the end. The same holds for rootPath.
     */
    private var dataDir: String
    private var rootPath: String
    /**
     * Lateinit, so reading it before initFinish throws.
     */
    private lateinit var mmcAdapter: MmcLogger

    init {
        dataDir = ""
        rootPath = ""
    }

    fun destroy() {}

    /**
     * Only the first call posts OnCreate. Later calls do nothing, even after the chain has failed.
     */
    fun sendStartOnce() {
        if (started == null) {
            mainHandler.sendEmptyMessage(MainMessage.OnCreate.ordinal)
            started = true
        }
    }


    /**
     * msg.what is a MainMessage ordinal, turned back into the enum, and each case runs one step on
     * the main thread. Steps advance only by posting the next ordinal here, so reordering the
     * sequence means changing which ordinal each step posts. An ordinal that maps to NONE reports
     * UnknownError.
     */
    private val mainHandler: Handler =
        Handler(Looper.getMainLooper(), Handler.Callback { msg ->

            val message = MainMessage.fromOrdinal(msg.what)
            Logger.logVerbose(message.toString())

            when (message) {
                MainMessage.OnCreate -> onCreateStep()
                MainMessage.MAIN_MSG_CHECK_PERMISSION -> checkPermission()
                MainMessage.MAIN_MSG_CHECK_MAP_DATA -> checkMapData()
                MainMessage.MAIN_MSG_INIT_UI_ACTIVITY -> initUiActivity()
                MainMessage.MAIN_MSG_CHECK_GPS -> checkGpsEnabled()
                MainMessage.MAIN_MSG_CHECK_NETWORK_AVAILABLE -> checkNetworkAvailable()
                MainMessage.MAIN_MSG_CHECK_CLAUSE -> checkClauseAgreed()
                MainMessage.MAIN_MSG_FIN_CLAUSE -> finishClause()
                MainMessage.MAIN_MSG_REQ_MAP_INFO -> requestMapInfo()
                MainMessage.MAIN_MSG_COMPARE_MAP_VERSION -> compareMapVersion()
                MainMessage.MAIN_MSG_REQ_SERVICE_GATE -> requestServiceGate()
                MainMessage.MAIN_MSG_CHECK_CLAUSE_UPDATE -> checkClauseUpdate()
                MainMessage.MAIN_MSG_CHECK_APP_UPDATE -> checkAppUpdate()
                MainMessage.MAIN_MSG_CHECK_EMERGENCY_NOTICE -> checkEmergencyNotice()
                MainMessage.MAIN_MSG_INIT_DP -> initDisplayPixels()
                MainMessage.MAIN_MSG_INIT_MAP -> initMap()
                MainMessage.MAIN_MSG_INIT_FINISH -> initFinish()
                MainMessage.NONE -> failureListener(NaviError.UnknownError)
            }
            // Returning true marks the message as handled, so the Handler's own handleMessage is
            // not called.
            true
        })

    /**
     * Receives the map-download type code from UIActivity.dispatchMapDownType. It also receives
     * the what == 10 results that the verify callbacks pass to it directly through handleMessage.
     */
    private val selfHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            dispatchUiMessage(msg)
        }
    }

    /**
     * Services start and the presenter is built before any check, so later steps and
     * successListener can rely on mMapUIAdapter.
     */
    private fun onCreateStep() {
        applicationContext.initServices()
        createMapUiAdapter()
        uiActivity.showRouteSummary()
        mainHandler.sendEmptyMessage(MainMessage.MAIN_MSG_CHECK_PERMISSION.ordinal)
    }


    /**
     * A missing permission reports PermissionRequired. Otherwise a non-empty list from
     * getRequiredPermissions reports PermissionRequiredNotice. Map-data checking follows only when
     * both are clear.
     */
    private fun checkPermission() {
        val noPermission = UIActivity.hasMissingPermission()
        val noUsedPermission = UIActivity.getRequiredPermissions(uiActivity.context)
        if (noPermission) {
            failureListener(NaviError.PermissionRequired)
        } else {
            if (noUsedPermission.isNotEmpty()) {
                failureListener(NaviError.PermissionRequiredNotice)
            } else {
                mainHandler.sendEmptyMessage(MainMessage.MAIN_MSG_CHECK_MAP_DATA.ordinal)
            }
        }
    }

    private fun checkMapData() {
        val version: String? = FileUtil.getAirVersion(true)
        // Only an empty, non-null version string reports MapUpdateRequired; null and any non-empty
        // value both continue.
        if (version != null && version.isEmpty() && version.equals("", ignoreCase = true)) {
            failureListener(NaviError.MapUpdateRequired)
        } else {
            mainHandler.sendEmptyMessage(MainMessage.MAIN_MSG_INIT_UI_ACTIVITY.ordinal)
        }
    }

    private fun initUiActivity() {
        PathUtils.setContext(uiActivity.context)
        rootPath = UIActivity.getStorageRoot(contextWrapper)
        dataDir = UIActivity.getAppRootPath(contextWrapper)
        val f = File(dataDir)
        // Subdirectory names are appended without a separator, so dataDir is expected to end in
        // one: "/x/app/" gives "/x/app/mapdata".
        val mapDir = File("${dataDir}mapdata")
        val invDir = File("${dataDir}inavidata")

        // All three directories must exist. Otherwise AppInstallFailed is reported before root
        // paths, recent destinations or location are set up.
        if (f.isDirectory && mapDir.isDirectory && invDir.isDirectory) {
            PathUtils.setRootPaths(rootPath!!, dataDir!!)
            RecentDestinations.getInstance().load()
            LocationManager2.getInstance().reset()
            LocationManager2.getInstance().initTracker(contextWrapper)
            mainHandler.sendEmptyMessage(MainMessage.MAIN_MSG_CHECK_GPS.ordinal)
        } else {
            failureListener(NaviError.AppInstallFailed)
        }
    }

    private fun checkGpsEnabled() {
        // Location mode 0 reports LocationSettingRequired; any other value continues.
        when (UIActivity.getLocationMode(contextWrapper)) {
            0 -> failureListener(NaviError.LocationSettingRequired)
            else -> {
                if (InaviUtils.isNetworkConnectedWith(contextWrapper)) {
                    mainHandler.sendEmptyMessage(MainMessage.MAIN_MSG_CHECK_NETWORK_AVAILABLE.ordinal)
                } else {
                    // Without a connection the network check waits three seconds, giving the link
                    // one chance to come up. checkNetworkAvailable does not retry, so a second
                    // miss ends with NetworkCheckRequired.
                    mainHandler.sendEmptyMessageDelayed(
                        MainMessage.MAIN_MSG_CHECK_NETWORK_AVAILABLE.ordinal,
                        TimeUnit.SECONDS.toMillis(3)
                    )
                }
            }
        }
    }

    private fun checkNetworkAvailable() {
        val ok = InaviUtils.isNetworkConnectedWith(contextWrapper)
        if (ok) {
            mainHandler.sendEmptyMessage(MainMessage.MAIN_MSG_CHECK_CLAUSE.ordinal)
        } else {
            failureListener(NaviError.NetworkCheckRequired)
        }
    }

    private fun checkClauseAgreed() {
        // Until NAVIBANK finishes, check again in 100 ms without blocking the main looper.
        if (!ActivityInitializer.isInitFinished(ModuleId.NAVIBANK)) {
            mainHandler.sendEmptyMessageDelayed(MainMessage.MAIN_MSG_CHECK_CLAUSE.ordinal, 100)
            return
        }

        val navibankInitialized = ActivityInitializer.isInitSucceeded(ModuleId.NAVIBANK)
        if (!navibankInitialized) {
            failureListener(NaviError.InitFailed("NAVIBANK"))
            return
        }

        // Both the agreement flag and a non-empty stored private key are needed; if either is
        // missing, AgreementRequired is reported.
        val clauseAgreed: Boolean =
            PreferenceManager2.getInstance().getBoolean("keyClauseAgree", false)
        val privateKey =
            PreferenceManager2.getInstance().getString("keyPrivateKey", "")
        if (clauseAgreed && !TextUtils.isEmpty(privateKey)) {
            mainHandler.sendEmptyMessage(MainMessage.MAIN_MSG_FIN_CLAUSE.ordinal)
        } else {
            failureListener(NaviError.AgreementRequired)
        }
    }

    private fun finishClause() {
        // User properties are set before the storage check, so they are recorded even when
        // start-up stops for low storage.
        AnalyticsLogger.getInstance().setUserProperties(contextWrapper)

        val insufficient = UIActivity.isStorageInsufficient()
        if (insufficient) {
            failureListener(NaviError.StorageInsufficient)
            return
        }

        mainHandler.sendEmptyMessage(MainMessage.MAIN_MSG_REQ_MAP_INFO.ordinal)
    }

    private fun requestMapInfo() {
        // The server reply arrives on a main-looper handler. what 0 moves on to the map-version
        // comparison. Any other value reports DataDownloadRequired with msg.obj if it is a String,
        // else with "".
        val versionChecker = VersionChecker(0)
        versionChecker.requestServerInfo(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == 0) {
                    mainHandler.sendEmptyMessage(MainMessage.MAIN_MSG_COMPARE_MAP_VERSION.ordinal)
                } else {
                    failureListener(NaviError.DataDownloadRequired(msg.obj as? String ?: ""))
                }
            }
        })
    }

    private fun compareMapVersion() {
        // The outcome comes back to selfHandler as a code that dispatchUiMessage branches on.
        UIActivity.dispatchMapDownType(selfHandler!!)
    }

    /**
     * Each known code starts one UIActivity map operation with a one-off main-looper callback. In
     * every branch, a result with what 11 and arg1 0 moves on to the service gate, and anything
     * else reports DataDownloadRequired with the message text. An unknown code reports it with "".
     */
    private fun dispatchUiMessage(msg: Message) {
        when (msg.what) {
            27 -> {
                UIActivity.verifyMapVersion(
                    uiActivity,
                    Handler(Looper.getMainLooper(), Handler.Callback { layoutMsg: Message ->
                        when (layoutMsg.what) {
                            11 -> if (layoutMsg.arg1 == 0) {
                                mainHandler.sendEmptyMessage(
                                    MainMessage.MAIN_MSG_REQ_SERVICE_GATE.ordinal
                                )
                            } else {
                                failureListener(
                                    NaviError.DataDownloadRequired(
                                        layoutMsg.toString()
                                    )
                                )
                            }

                            // A what 10 result is handed straight to selfHandler.handleMessage,
                            // which runs the code-10 branch (downloadInitialMapData) at once
                            // instead of posting it.
                            10 -> selfHandler!!.handleMessage(layoutMsg)
                            else -> failureListener(NaviError.DataDownloadRequired(layoutMsg.toString()))
                        }
                        true
                    })
                )
            }

            10 -> {
                // Unlike the verify branches, this callback has no forwarding case, so only what
                // 11 with arg1 0 counts as success.
                UIActivity.downloadInitialMapData(
                    uiActivity,
                    Handler(Looper.getMainLooper(), Handler.Callback { m: Message ->
                        if (m.what == 11 && m.arg1 == 0) {
                            mainHandler.sendEmptyMessage(MainMessage.MAIN_MSG_REQ_SERVICE_GATE.ordinal)
                        } else {
                            failureListener(NaviError.DataDownloadRequired(m.toString()))
                        }
                        true
                    })
                )
            }

            28 -> {
                UIActivity.verifyMapData(
                    uiActivity,
                    Handler(Looper.getMainLooper(), Handler.Callback { layoutMsg: Message ->
                        when (layoutMsg.what) {
                            11 -> if (layoutMsg.arg1 == 0) {
                                mainHandler.sendEmptyMessage(
                                    MainMessage.MAIN_MSG_REQ_SERVICE_GATE.ordinal
                                )
                            } else {
                                failureListener(
                                    NaviError.DataDownloadRequired(
                                        layoutMsg.toString()
                                    )
                                )
                            }

                            // The same forwarding as in the code-27 branch.
                            10 -> selfHandler!!.handleMessage(layoutMsg)
                            else -> failureListener(NaviError.DataDownloadRequired(layoutMsg.toString()))
                        }
                        true
                    })
                )
            }

            13 -> {
                UIActivity.downloadDefaultMapData(
                    uiActivity,
                    Handler(Looper.getMainLooper(), Handler.Callback { layoutMsg: Message ->
                        if (layoutMsg.what == 11 && layoutMsg.arg1 == 0) {
                            mainHandler.sendEmptyMessage(MainMessage.MAIN_MSG_REQ_SERVICE_GATE.ordinal)
                        } else {
                            failureListener(NaviError.DataDownloadRequired(layoutMsg.toString()))
                        }
                        true
                    })
                )
            }

            else -> failureListener(NaviError.DataDownloadRequired(""))
        }
    }

    private fun requestServiceGate() {
        val token: String?
        token = FcmTokenManager.getToken()
        val serviceGateRequester = ServiceGateRequester()
        // Handler(Callback) without a looper binds to the calling thread's looper, which is the
        // main looper here because this step runs from mainHandler. A negative arg1 or an empty
        // cache fails before anything is stored.
        serviceGateRequester.requestNotice(token, Handler(Handler.Callback { msg: Message ->
            if (msg.arg1 < 0) {
                failureListener(NaviError.ServiceEntryError(msg.toString()))
                return@Callback true
            }

            val serviceGate: ServiceGateConfig? = ServiceGateCache.getInstance().getData()
            if (serviceGate == null) {
                failureListener(NaviError.ServiceEntryError(msg.toString()))
                return@Callback true
            }

            // The analytics event and the HUD-open preference are written for any non-negative
            // arg1, including non-zero values that then fail below.
            AnalyticsLogger.getInstance().logServiceGate()
            PreferenceManager2.getInstance()
                .putBoolean("keyPriterelOpen", serviceGate.hudOpenType)

            // Only arg1 0 moves on to the clause-update check.
            when (msg.arg1) {
                0 -> {
                    mainHandler.sendEmptyMessage(MainMessage.MAIN_MSG_CHECK_CLAUSE_UPDATE.ordinal)
                }

                else -> {
                    failureListener(NaviError.ServiceEntryError(msg.toString()))
                }
            }
            true
        }
        ))
    }

    private fun checkClauseUpdate() {
        // Reads the cache without a null check; requestServiceGate has just seen non-null data
        // before posting this step.
        val `val`: ServiceGateConfig = ServiceGateCache.getInstance().getData()
        val fverStr: String =
            PreferenceManager2.getInstance().getString("keyClauseVer", "")
        val total_ver = `val`.getTotal_ver()

        // Both start at 0, so a parse failure leaves a comparable value. Stored "1.0" and
        // total_ver "1.1" give 1.0 < 1.1, so AgreementRequired is reported. With nothing stored,
        // "" fails the first parse, both stay 0 and the check passes. If only total_ver fails,
        // clauseFVer stays 0 and it passes too.
        var serverClauseVer = 0f
        var clauseFVer = 0f

        try {
            serverClauseVer = fverStr.toFloat()
            clauseFVer = total_ver.toFloat()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        if (serverClauseVer < clauseFVer) {
            failureListener(NaviError.AgreementRequired)
        } else {
            mainHandler.sendEmptyMessage(MainMessage.MAIN_MSG_CHECK_APP_UPDATE.ordinal)
        }
    }

    private fun checkAppUpdate() {
        val serviceGateData: ServiceGateConfig = ServiceGateCache.getInstance().getData()
        val versionInfo: AppVersionInfo? = serviceGateData.appver_info
        if (versionInfo == null) {
            mainHandler.sendEmptyMessage(MainMessage.MAIN_MSG_CHECK_EMERGENCY_NOTICE.ordinal)
            return
        }

        // Only a compulsion flag of "y" stops start-up with UpdateAvailable. "n", "x", any other
        // value, no update needed, or no version info all move on to the emergency notice.
        val updateNeeded: Boolean = SideMenuHelper(0).isAppUpdateNeeded()
        if (updateNeeded) {
            val compulsionPatchYn: String = versionInfo.getCompulsion_patch_yn()
            if (compulsionPatchYn.equals("y", ignoreCase = true)) {
                failureListener(NaviError.UpdateAvailable)
            } else if (compulsionPatchYn.equals("n", ignoreCase = true)
                || compulsionPatchYn.equals("x", ignoreCase = true)) {
                mainHandler.sendEmptyMessage(MainMessage.MAIN_MSG_CHECK_EMERGENCY_NOTICE.ordinal)
            } else {
                mainHandler.sendEmptyMessage(MainMessage.MAIN_MSG_CHECK_EMERGENCY_NOTICE.ordinal)
            }
        } else {
            mainHandler.sendEmptyMessage(MainMessage.MAIN_MSG_CHECK_EMERGENCY_NOTICE.ordinal)
        }
    }

    private fun checkEmergencyNotice() {
        val `val`: ServiceGateConfig = ServiceGateCache.getInstance().getData()
        // Skips to syncSocialLogin when there are no popups, no popup of type "01", or a popup
        // whose noti_type is not "03". An empty noti_type counts as "03".
        if (`val`.getPopup_size() < 1) {
            syncSocialLogin()
            return
        }

        var popup: PopupItem? = UIActivity.findPopupByType("01")
        if (popup == null) {
            syncSocialLogin()
            return
        }

        var noti_type: String? = popup.getNoti_type()
        if (TextUtils.isEmpty(noti_type)) {
            noti_type = "03"
        }

        if (!noti_type.equals("03", ignoreCase = true)) {
            syncSocialLogin()
            return
        }

        val pref: PreferenceManager2 = PreferenceManager2.getInstance()
        val noticeShowList: MutableList<String?>? =
            pref.getStringList("keyEmergencyNoticeShowIdx")
        val noticeIdx: Int = popup.getIdx()
        var bFind: Boolean = false

        // With no stored list the notice is skipped, so no confirmation is asked for until the
        // list exists.
        if (noticeShowList == null) {
            syncSocialLogin()
            return
        }

        val count = noticeShowList.size
        if (count > 0) {
            // An entry matches when its text equals the decimal form of idx, so idx 7 matches an
            // entry "7" but not "17".
            for (i in 0..<count) {
                val noticeIdxStr: String = noticeShowList.get(i)!!
                val str = String.format("%d", noticeIdx)
                if (noticeIdxStr == str) {
                    bFind = true
                    break
                }
            }
        }

        // A notice whose idx is in the shown list is skipped while the current time is at or
        // before the stored next-show time. Once that time passes, or when idx is not in the list,
        // ConfirmationNotice is reported and start-up stops.
        if (bFind) {
            val nextshowDate =
                pref.getLong("keyEmergencyNoticeShowDate", 0L)
            // timeInMillis is epoch milliseconds whatever the calendar's time zone, so the stored
            // value is compared as a plain instant.
            val cal = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT-9"))
            if (cal.timeInMillis <= nextshowDate) {
                syncSocialLogin()
                return
            }
        }

        failureListener(NaviError.ConfirmationNotice)
    }

    private fun initDisplayPixels() {
        // The context is set before the wait, so each 100 ms retry sets it again.
        DayNightManager.getInstance().setContext(contextWrapper)

        // The same wait, but for every module.
        if (!ActivityInitializer.isAllInitFinished()) {
            mainHandler.sendEmptyMessageDelayed(MainMessage.MAIN_MSG_INIT_DP.ordinal, 100)
            return
        }

        val initialized = ActivityInitializer.isAllInitSucceeded()
        if (!initialized) {
            failureListener(NaviError.InitFailed("모든"))
            return
        }

        // Map view setup runs only after every module has finished and succeeded.
        val mapViewInitialized = setupMapView()
        if (!mapViewInitialized) {
            failureListener(NaviError.InitFailed("DP"))
            return
        }

        // Admin map setup runs after a successful map view and before the map data check.
        UIActivity.initAdminMap()
        mainHandler.sendEmptyMessage(MainMessage.MAIN_MSG_INIT_MAP.ordinal)
    }

    /**
     * Returns false only when UIActivity.setupMapView returns non-zero; the remaining map
     * configuration runs after the map is resumed.
     */
    private fun setupMapView(): Boolean {
        val metrics = contextWrapper.getResources().getDisplayMetrics()
        val widthInch = (metrics.widthPixels / metrics.xdpi).toDouble()
        val heightInch = (metrics.heightPixels / metrics.ydpi).toDouble()
        // The screen diagonal in inches comes from pixels and dpi. A screen 3 in wide and 4 in
        // high gives 5 in, so mapIconScale = (6.0 / 5 * 320).toInt() = 384; smaller screens get
        // larger scales.
        val screenSizeInches = sqrt(
            widthInch.pow(2.0) + heightInch.pow(
                2.0
            )
        )
        val mapIconScale =
            (6.0 / screenSizeInches * 320).toInt()

        val result = UIActivity.setupMapView(uiActivity, mapIconScale, mMapAdapter)
        if (result != 0) return false
        mMapAdapter.resumeMap()
        // Bottom padding is half the screen height less 24 dp. With a height of 1080 px and 24 dp
        // converting to 48 px, it is 540 - 48 = 492.
        val screenHeightPx = metrics.heightPixels / 2 - UnitUtils.dpToPx(24f, contextWrapper.getResources())
        mMapAdapter.getMapController().setPaddingBottom(screenHeightPx, 0)
        ConfigCache.getInstance().put(228, 130)
        // View mode 1 gets a max view angle of 0; every other mode gets 130, the value also stored
        // under config key 228.
        if (AppPrefs.getViewMode() == 1) {
            mMapAdapter.getMapController()
                .setMaxViewAngle(0)
        } else {
            mMapAdapter.getMapController().setMaxViewAngle(130)
        }
        // Level 12 is stored under config key 249 and applied with 800 as the second argument.
        ConfigCache.getInstance().put(249, 12)
        mMapAdapter.getMapController().setMapLevel(12, 800)
        val isShowTraffic: Boolean =
            PreferenceManager2.getInstance()
                .getBoolean("keySideMenuTraffic", false)
        if (mMapAdapter.getMapController() != null) {
            mMapAdapter.getMapController().visibleCTT(isShowTraffic)
        }
        return true
    }

    /**
     * MapDataChecker reports on a handler bound to the calling (main) looper. what 0 moves on to
     * initFinish; anything else reports InitFailed("SMR").
     */
    private fun initMap() {
        val mapChecker = MapDataChecker(
            uiActivity,
            Handler(Handler.Callback { msg: Message ->
                if (msg.what == 0) {
                    // 다음 단계
                    mainHandler.sendEmptyMessage(MainMessage.MAIN_MSG_INIT_FINISH.ordinal)
                } else {
                    // 에러
                    failureListener(NaviError.InitFailed("SMR"))
                }
                true
            })
        )

        mapChecker.start()
    }

    /**
     * Builds the engine adapters, records the map version, starts naviCore and then calls
     * successListener and failureListener(NaviError.Success). The MMC log-mode, cross view and VR
     * checks report an error but do not return, so setup carries on after them. A null map version
     * is the only case that returns early.
     */
    private fun initFinish() {
        AppPrefs.applyVolumeTransform(ConversionDirection.AIRtoAUTO)
        mmcAdapter = MmcLogger(contextWrapper)
        // The result is not checked here; it reaches successListener as mmcInitialized.
        mmcInitialized = mmcAdapter.startMapMatching(null)

        val logMode: Int = mmcAdapter.setLogFileName(-1, "")
        if (logMode != 0) {
            // 에러
            failureListener(NaviError.InitFailed("MMC DebugLogMode"))
        }
        mmcAdapter.setBackground(false)
        mmcAdapter.sendLocationToEngine()

        PathUtils.initPaths()
        val inaviDataPath: PrefKeys.StoragePathKey = PrefKeys.StoragePathKey.ETC
        val strPath: String = PathUtils.getPath(inaviDataPath!!.value)
        // Drops the last character of the ETC path, so "/x/etc/" becomes "/x/etc". The shortened
        // path is the root for the cross view cache, VR and voice guidance.
        val strPathCal: String =
            strPath.substring(0, PathUtils.getPath(inaviDataPath.value).length - 1)
        zoomViewAdapter = CrossViewCache()
        val success: Boolean = zoomViewAdapter.setCacheRoot(strPathCal)
        if (!success) {
            // 에러
            failureListener(NaviError.InitFailed("NaviCrossViewAdapter"))
        }
        vrAdapter = VideoCache()
        if (!vrAdapter.init(strPathCal)) {
            // 에러
            failureListener(NaviError.InitFailed("NaviVRViewAdapter"))
        }

        // Migration runs before keyVoiceTypeNew is read, so a legacy setting is carried over into
        // this read.
        migrateVoiceType()
        val voiceType: Int = PreferenceManager2.getInstance()
            .getInt("keyVoiceTypeNew", 0)
        VoiceGuideManager.getInstance().init(strPathCal, voiceType, contextWrapper)
        // mMapUIAdapter comes from the OnCreate step and the other adapters from this method, so
        // all of them exist by this call.
        naviCore.initAdapters(
            mmcAdapter,
            mMapAdapter,
            zoomViewAdapter,
            vrAdapter,
            mMapUIAdapter
        )

        val rootPathCal: String = PathUtils.getPath(PrefKeys.StoragePathKey.AIR_ROOT.value)
        mmcAdapter.setLogPath(rootPathCal)

        val pm: UserPointManager = UserPointManager.getInstance()
        val bHP: Boolean = pm.isHomePoint()
        val bFP: Boolean = pm.isFavoritePoint()

        // Home and favourite points are registered with MMC only when the flag is set and the
        // point is non-null.
        if (bHP) {
            val nupHomepoint: NUserPoint? = pm.getHomePoint()
            if (nupHomepoint != null) {
                mmcAdapter.addSite(
                    nupHomepoint.m_nName,
                    nupHomepoint.m_cType.toInt(),
                    nupHomepoint.m_nRpX, nupHomepoint.m_nRpY
                )
            }
        }

        if (bFP) {
            val nupFavoritepoint = pm.getFavoritePoint()
            if (nupFavoritepoint != null) {
                mmcAdapter.addSite(
                    nupFavoritepoint.m_nName,
                    nupFavoritepoint.m_cType.toInt(),
                    nupFavoritepoint.m_nRpX, nupFavoritepoint.m_nRpY
                )
            }
        }

        // A null version ends start-up with MapVersionUpdateRequired, after the adapters above
        // have already been created.
        val curMapVersion: CharSequence? = FileUtil.getAirVersion(true)
        if (curMapVersion == null) {
            failureListener(NaviError.MapVersionUpdateRequired)
            return
        }

        mMsgHandler = DrivingMessageHandler(
            naviCore,
            mmcAdapter, mMapAdapter, mMapUIAdapter
        )
        // Trims characters at or below ' ' from both ends: front moves past leading ones, then
        // back moves back past trailing ones. " 1.2.3 " (length 7) ends with front 1 and back 5,
        // so newVersion is subSequence(1, 6) = "1.2.3". An all-blank version leaves front equal to
        // the length and yields "".
        var newVersionLength = curMapVersion.length
        var allFound = false
        var front = 0
        var back = newVersionLength - 1
        while (front <= back) {
            // allFound picks which end is examined: the front while leading characters are being
            // skipped, and the back afterwards.
            val charAtFront = curMapVersion[if (!allFound) front else back] <= ' '
            if (!allFound) {
                if (!charAtFront) {
                    allFound = true
                    continue
                }
                front++
            } else {
                if (!charAtFront) {
                    break
                }

                --back
            }
        }

        newVersionLength = back + 1
        val newVersion: String = curMapVersion.subSequence(front, newVersionLength).toString()
        val inPreferenceKey: PrefKeys.PreferenceKey? = PrefKeys.PreferenceKey.LAST_MAP_VERSION_STR
        val lastVersion: ConfigData? = PathUtils.readEntry(inPreferenceKey!!.value)
        // A stored version that is non-empty, not the text "null" and different from a non-empty
        // new version counts as a map change. In that case the cross view cache is cleared, voice
        // is reloaded and a delete-passed-toll message is dispatched; a first run or an unchanged
        // version skips this.
        if (lastVersion != null && !TextUtils.isEmpty(lastVersion.name) && !TextUtils.isEmpty(
                newVersion
            ) && lastVersion.name
                .compareTo("null") != 0 && lastVersion.name.compareTo(newVersion) != 0
        ) {
            zoomViewAdapter.clear()
            VoiceGuideManager.getInstance().reloadVoice()
            val msg: AppMessage = AppMessage()
            msg.msgType = 2
            msg.code = MainMessageType.GUIDANCE_MSG_DELETE_PASSED_TOLL_FILE
            mMsgHandler.dispatchMessage(msg)
        }

        // The new version is stored in every case, so a given change triggers the block above only
        // once.
        PathUtils.writeEntry(inPreferenceKey.value, ConfigData(newVersion, 0))
        UIActivity.checkBuildUpdated(contextWrapper.getResources())
        // The map gets its navigation control and the reroute timer is started before
        // naviCore.start.
        mMapAdapter.setNaviCtrl(M_NaviCtrlForAirDP(naviCore))
        RouteHelper.setListener(mmcAdapter)
        UIActivity.startAutoRerouteTimer(naviCore)
        naviCore.start()

        val specialMapTheme: Int = AppPrefs.getSpecialMapTheme()
        LogAdapter.getInstance().sendMapTheme(specialMapTheme)
        sendSettingsLog()

        PriterelHudConnector.getInstance().initialize(contextWrapper)

        // Every lateinit field has been set by now; the paths are those read in initUiActivity.
        successListener(
            vrAdapter,
            zoomViewAdapter,
            mMapUIAdapter,
            mmcAdapter,
            naviCore,
            mMsgHandler,
            dataDir,
            rootPath,
            mmcInitialized
        )
        // The error callback also receives a terminal result when start-up succeeds.
        failureListener(NaviError.Success)
    }

    /**
     * Reached from checkEmergencyNotice on each path that does not stop for a notice.
     */
    private fun syncSocialLogin() {
        val serviceGate: ServiceGateConfig? = ServiceGateCache.getInstance().getData()
        if (serviceGate == null) {
            // serviceGate is null here, so the message carries the text "null".
            failureListener(NaviError.ServiceEntryError(serviceGate.toString()))
            return
        }

        val sns: SocialMediaManager = SocialMediaManager.getInstance()
        // For a logged-in user, loginInfo "F" clears the stored SNS preferences; any other value
        // leaves them.
        if (sns.isLoggedIn()) {
            val loginInfo: String = serviceGate.loginInfo
            if (TextUtils.equals(loginInfo, "F")) {
                sns.clearSnsPreferences()
            }
        }

        // loadUserPoints runs off the main thread. The next step is posted back to the main looper
        // when it returns.
        val startup = Thread {
            UIActivity.loadUserPoints(contextWrapper)
            mainHandler.sendEmptyMessage(MainMessage.MAIN_MSG_INIT_DP.ordinal)
        }
        startup.start()
    }

    private fun createMapUiAdapter() {
        val ui: NaviGuideLayer = NaviGuideLayer()
        val settings: PreferenceManager2? = PreferenceManager2.getInstance()
        // The same carNavigationState object is passed for two parameters.
        mMapUIAdapter = NaviGuidePresenter(ui, carNavigationState, carNavigationState, settings!!)
    }

    /**
     * Legacy keyVoiceType 1 becomes 2 in keyVoiceTypeNew, while 0 and any other value become 0.
     * The legacy key is then removed, so the migration happens only once.
     */
    private fun migrateVoiceType() {
        val legacyExists: Boolean = PreferenceManager2.getInstance()
            .contains("keyVoiceType")
        if (legacyExists) {
            val oldVoiceType: Int = PreferenceManager2.getInstance()
                .getInt("keyVoiceType", 0)
            when (oldVoiceType) {
                0 -> PreferenceManager2.getInstance()
                    .putInt("keyVoiceTypeNew", 0)

                1 -> PreferenceManager2.getInstance()
                    .putInt("keyVoiceTypeNew", 2)

                else -> PreferenceManager2.getInstance()
                    .putInt("keyVoiceTypeNew", 0)
            }
            PreferenceManager2.getInstance()
                .remove("keyVoiceType")
        }
    }

    /**
     * Called only from initFinish. It turns stored settings into label strings for one LogAutoObj.
     * Floats are compared exactly, so a volume of 0.6 gives "" rather than the nearest label, and
     * an unmatched value of any other setting also becomes "".
     */
    private fun sendSettingsLog() {
        val volume = AppPrefs.getVolume()
        val strVolume: String
        if (volume == 1.0f) {
            strVolume = "MAX"
        } else if (volume == 0.75f) {
            strVolume = "HIGH"
        } else if (volume == 0.5f) {
            strVolume = "MEDIUM"
        } else if (volume == 0.25f) {
            strVolume = "LOW"
        } else if (volume == 0.0f) {
            strVolume = "MUTE"
        } else {
            strVolume = ""
        }
        val isAutoVol = AppPrefs.isVoiceAutoVolumeEnabled()
        val strAutoVol = if (isAutoVol) "Y" else "N"
        val cRouteColor = AppPrefs.getRouteLineColor()
        val strRouteColor: String
        if (cRouteColor == 0) {
            strRouteColor = "RTTl"
        } else if (cRouteColor == 1) {
            strRouteColor = "RED"
        } else if (cRouteColor == 2) {
            strRouteColor = "ORANGE"
        } else if (cRouteColor == 3) {
            strRouteColor = "YELLOW"
        } else if (cRouteColor == 4) {
            strRouteColor = "GREEN"
        } else if (cRouteColor == 5) {
            strRouteColor = "BLUE"
        } else {
            strRouteColor = ""
        }
        val nightMode = AppPrefs.getNightMode()
        val strNightMode: String
        if (nightMode == 0) {
            strNightMode = "AUTO"
        } else if (nightMode == 1) {
            strNightMode = "DAY"
        } else if (nightMode == 2) {
            strNightMode = "NIGHT"
        } else if (nightMode == 3) {
            strNightMode = "SYNC"
        } else {
            strNightMode = ""
        }
        val viewMode = AppPrefs.getViewMode()
        val strViewMode: String
        if (viewMode == 0) {
            strViewMode = "3D"
        } else if (viewMode == 1) {
            strViewMode = "2DROTATE"
        } else if (viewMode == 2) {
            strViewMode = "2DFIX"
        } else {
            strViewMode = ""
        }
        val mapType = AppPrefs.getSpecialMapTheme()
        val strMapType: String
        if (mapType.toInt() == 0) {
            strMapType = "NORMAL"
        } else if (mapType.toInt() == 1) {
            strMapType = "EXTREME3D"
        } else if (mapType.toInt() == 2) {
            strMapType = "CARTOON"
        } else if (mapType.toInt() == 3) {
            strMapType = "NATURE"
        } else {
            strMapType = ""
        }
        val fontSize = AppPrefs.getFontSize()
        val strFontSize: String
        if (fontSize.toInt() == 0) {
            strFontSize = "SMALL"
        } else if (fontSize.toInt() == 1) {
            strFontSize = "DEFAULT"
        } else if (fontSize.toInt() == 2) {
            strFontSize = "LARGE"
        } else {
            strFontSize = ""
        }

        var strAutoZoom = ""
        // Only 0 and 10 to 13 have labels; other levels leave strAutoZoom empty.
        val autoZoom = AppPrefs.getDspAutoLevel()
        if (autoZoom == 0) {
            strAutoZoom = "AUTO"
        } else if (autoZoom == 10) {
            strAutoZoom = "FARTHER"
        } else if (autoZoom == 11) {
            strAutoZoom = "FAR"
        } else if (autoZoom == 12) {
            strAutoZoom = "DEFAULT"
        } else if (autoZoom == 13) {
            strAutoZoom = "NEAR"
        }
        val logInfo =
            LogAutoObj("Android", strVolume, strAutoVol, strRouteColor, strNightMode,
                strViewMode, strMapType, strFontSize, strAutoZoom)
        LogAdapter.getInstance().sendAutoLog(logInfo)
    }

}
