/*
 * Shows the routes found between a start point, optional via points and a goal on a map. The user
 * can pick one, change a route's search option, switch to a school-zone bypass variant, or make or
 * leave a group drive, and the chosen route is then handed back to the caller for guidance or
 * simulation. onCreate reads the launch intent through initialStarter, draws the point icons, and
 * then either reuses routes passed in a rollback intent or asks TWRouteManager to search.
 * TWRouteManager's callbacks fill the active route list and call updateYourRouteView. Normal and
 * bypass routes live in separate lists, and the routes and routeIndex accessors pick one by
 * schoolBypass. GroupDrivingListener and TWRouteManager hold the activity weakly, do their UI work
 * through runOnUiThread, and use setLoading to block input while a request runs.
 */
package com.melvotor.activities.route

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.media.AudioManager
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.melvotor.activities.map.adapter.views.TWButtonItem
import com.melvotor.activities.map.adapter.views.TWButtonsView
import com.melvotor.activities.map.adapter.views.applyInsetsPadding
import com.melvotor.activities.map.adapter.views.checkClickInterval
import com.melvotor.activities.map.adapter.views.hasSystemInsets
import com.melvotor.activities.map.adapter.views.isUsable
import com.melvotor.activities.map.adapter.views.getParcelableExtraCompat
import com.melvotor.activities.map.adapter.views.getParcelableArrayListExtraCompat
import com.melvotor.activities.map.adapter.views.getSerializableExtraCompat
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.activities.map.adapter.views.highlightTextWithColor
import com.melvotor.activities.setting.ActyAirSettingSocialLogin
import com.melvotor.adapter.configs.CoreConfigHelper
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.adapter.driving.DrivingRC
import com.melvotor.adapter.onair.OnAirManager
import com.melvotor.adapter.route.GroupShortLink
import com.melvotor.adapter.route.RPoint
import com.melvotor.adapter.route.RouteCore
import com.melvotor.adapter.route.RouteCoreUtil
import com.melvotor.adapter.route.RouteErrorCode
import com.melvotor.adapter.route.RouteListener
import com.melvotor.adapter.route.RouteResultListener
import com.melvotor.adapter.route.RouteOptions2
import com.melvotor.adapter.route.RouteOptionItem
import com.melvotor.adapter.route.RouteRequestParams
import com.melvotor.adapter.route.RouteSearchClient
import com.melvotor.adapter.route.RouteCoreUtil2
import com.melvotor.common.component.popup.bottom.BottomDialog
import com.melvotor.common.component.titleview.TitleView
import com.melvotor.databuilder.ActivityCotroller
import com.melvotor.databuilder.voice.AudioPlayer
import com.melvotor.databuilder.voice.VoiceGuideManager
import com.melvotor.socialmedia.SocialMediaManager
import com.melvotor.utils.PreferenceManager2
import com.melvotor.utils.GeoCoordinateConverter
import com.pritabex.melvotor.AppGlobals
import com.pritabex.melvotor.PointSaveActivity
import com.pritabex.melvotor.R
import com.pritabex.melvotor.ToastUtil
import com.pritabex.melvotor.databinding.TwRouteMainLayoutBinding
import com.tw.quavato.AddressResolver
import air.component.ActionDialog
import air.component.DialogButtonListener
import air.component.OnAirDialog
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * Every view field below is a lazy lookup in the content view, so none may be read before onCreate
 * has inflated the binding and called setContentView.
 */
class TWRouteActivity : PointSaveActivity() {
    /**
     * Assigned first thing in onCreate. initialStarter already writes to
     * binding.clRouteMainAvoidSchool, so the binding must exist before the intent is read.
     */
    private lateinit var binding: TwRouteMainLayoutBinding

    /**
     * Resolved on first access and cached. A lookup made before setContentView would find no view,
     * which is why onCreate sets the content before touching any of these.
     */
    private val routeView: TWRouteView by lazy { findViewById<TWRouteView>(R.id.cl_route_main) }
    val paddingView: TWMapPaddingView by lazy { findViewById<TWMapPaddingView>(R.id.view_route_main_dp_rect) }
    private val mapView: TWRouteActivityMapView by lazy { findViewById<TWRouteActivityMapView>(R.id.mapV_route_main) }
    val topView: TWRouteTopView by lazy { findViewById<TWRouteTopView>(R.id.cl_route_top) }
    val buttonsView: TWButtonsView by lazy { findViewById<TWButtonsView>(R.id.cl_route_buttons) }
    val titleView: TitleView by lazy { findViewById<TitleView>(R.id.fl_route_main_title_view) }
    /**
     * funcImage, exitImage and backImage are searched inside the title view of the binding, not in
     * the whole layout, so they share the binding's lifetime.
     */
    val funcImage: ImageView by lazy { binding.flRouteMainTitleView.findViewById<ImageView>(R.id.ivFunc) }
    val exitImage: ImageView by lazy { binding.flRouteMainTitleView.findViewById<ImageView>(R.id.ivExit) }
    val backImage: ImageView by lazy { binding.flRouteMainTitleView.findViewById<ImageView>(R.id.ivBack) }

    // 어린이 보호구역 우회 여부에 따라 사용하는 경로 목록과 선택 인덱스가 바뀜
    private val routes: MutableList<RouteCore>
        get() = if (schoolBypass) avoidRoutes else routeList
    /**
     * Each mode keeps its own selection. With routeMainIndex 2 and bypassIndex 1, this reads 1
     * while the bypass is on and 2 again after it is switched off. Writes go to the counter of the
     * mode that is active at the moment of the write.
     */
    internal var routeIndex: Int
        get() = if (schoolBypass) bypassIndex else routeMainIndex
        set(value) {
            if (schoolBypass) {
                bypassIndex = value
            } else {
                routeMainIndex = value
            }
        }
    /**
     * Last non-zero selection made in normal mode. checkMakeGroupUI, the bypass switch-off and the
     * external-launch path update it, and it is passed to the map and top views when routes are
     * drawn. It starts at 1 and is never set to 0.
     */
    private var lastIndex: Int = 1

    /**
     * The routes accessor hands back the list object itself, so clear, add and index writes
     * through it land in routeList or avoidRoutes depending on this flag at the moment of the
     * call. GroupDrivingListener flips the flag briefly to reach the other list.
     */
    private var schoolBypass = false
    /**
     * Search inputs. initialStarter fills them, the option page result replaces them, and
     * helper.reset and the road-blocking dialog reuse them for a repeat search. The goal's box may
     * carry a groupId that requestRouteResult consumes once.
     */
    internal var viaPoints: MutableList<RPoint> = ArrayList()
    internal var goal = RPoint()
    internal var start = RPoint()

    /**
     * Bypass route found for each normal route, keyed by RouteCore.rid. Switching the bypass on
     * again for a route already asked about reuses the stored entry in applyAvoidCandidate instead
     * of sending a new request. The requestAvoidSchoolRoute callback writes to it before it hops
     * to the UI thread.
     */
    private var avoidCandidates = ConcurrentHashMap<String, RouteCore>()
    /**
     * setAvoidRoutes fills this list with exactly two entries: the normal route at index 0 and its
     * bypass variant at index 1.
     */
    private var avoidRoutes: MutableList<RouteCore> = ArrayList()
    private var routeList: MutableList<RouteCore> = ArrayList()
    /**
     * Routes kept across helper.reset. handleRoutes places them ahead of the new answer and then
     * empties this list.
     */
    private var savedRoutes: MutableList<RouteCore> = ArrayList()

    /**
     * Receives this activity's search callbacks. The weak reference lets a late answer find the
     * activity already gone and return.
     */
    internal val routeManager = TWRouteManager(WeakReference(this))
    private var bottomPopup: BottomDialog? = null
    /**
     * Route slot whose option dialog was last opened. onConfigurationChanged reopens the dialog
     * for this slot, and requestRouteWithOption uses it as the slot the new route replaces.
     */
    private var popupIndex: Int = 0

    /**
     * While true, dispatchTouchEvent swallows every touch and onBackPressed returns at once.
     * Change it only through setLoading so the spinner and the flag stay in step.
     */
    private var loading: Boolean = false
    /**
     * Passed unchanged to every search request made from this screen.
     */
    internal var logDrive: Boolean = false
    /**
     * Taken from the launch extra, and set to true when the user chooses to continue in the
     * road-blocking dialog. The companion's setRoadBlockingTimeOf and isRoadBlockingOf read and
     * write it from outside.
     */
    private var roadBlockingTime: Boolean = false
    private var holiday: Boolean = false
    private var routePlan: Boolean = false
    /**
     * Defaults to true when the extra is absent. handleRoutes saves the via points and the goal to
     * the recent positions only while this is set.
     */
    private var checkSchool: Boolean = false
    /**
     * True when the launch intent carries the rollback mark. The routes passed in the intent are
     * then reused with no new search, routePlan and holiday are forced off, and
     * updateYourRouteView skips the on-air popup block.
     */
    private var fromExternal: Boolean = false
    private var routeMainIndex = 0
    private var bypassIndex = 0
    /**
     * Set by setResultData just before the screen closes with its result. START_GUIDE and the
     * total page's save result check it together with checkRouteByDriver.
     */
    private var guideStarted = false
    /**
     * When set, updateYourRouteView draws nothing and returns the first route as the result at
     * once.
     */
    private var directGuide = false
    /**
     * True while a helper.reset search is running. requestRouteResult then keeps the top, button
     * and group views visible, and getRequestOptions asks only for option types the kept routes
     * lack. The option page result sets it back to false.
     */
    private var routeChanged = false

    /**
     * Controller shared by routeView, mapView and topView. Its getters expose the current state:
     * getMode returns the route count, getCount the selected index, isActive the bypass flag.
     */
    private val helper = object : RouteStateController {
        override fun setMode(index: Int) {
            showSettingDialog(index)
        }

        override fun getMode(): Int {
            return routes.size
        }

        // An index at or past the end of the list opens the option dialog for a new slot. With two
        // routes, setIndex(2) shows a dialog headed "경로03", and the option picked there is
        // appended as the third route.
        override fun setIndex(index: Int) {
            routeView.hideTooltipIfConfiguredLater()
            if (isMotorcycleCanceledRoute(index)) {
                return
            }
            if (index < routes.size) {
                // Picking the route that is already selected does nothing. An undrivable route is
                // refused by checkRouteByDriver with a toast. checkMakeGroupUI updates routeIndex
                // before the map and details read it.
                if (routeIndex != index && checkRouteByDriver(index)) {
                    checkMakeGroupUI(routes, index)
                    mapView.showSelectedRoutes(routes, routeIndex, lastIndex, schoolBypass)
                    showHideInfoIcon()
                    mapView.showRouteDetails(routeIndex, routes)
                }
            } else {
                showSettingDialog(index)
            }
        }

        override fun isActive(): Boolean {
            return schoolBypass
        }

        override fun getCount(): Int {
            return routeIndex
        }

        // Keeps the current routes, empties the active list so handleRoutes accepts the next
        // answer, and sets routeChanged so getRequestOptions asks only for the option types not
        // yet present. The kept routes are then put back first.
        override fun reset() {
            savedRoutes.clear()
            savedRoutes.addAll(routes)
            routes.clear()
            routeChanged = true
            requestRouteResult(start, goal, viaPoints.toTypedArray())
        }

        // Returns true for a route flagged motorCycleNoWay. An index out of range gives false.
        override fun isAllowed(index: Int): Boolean {
            return isMotorcycleCanceledRoute(index)
        }

        override fun start() {
            routeView.hideTooltipIfConfiguredLater()
        }

        // True only when the selected route carries group drive info.
        override fun isReady(): Boolean {
            return hasGroupDriverListAtRoads(routeIndex)
        }
    }

    /**
     * Handles the bottom buttons by comparing the item type with BtnType ordinals. Every branch
     * returns without acting when the list is empty, and each one hides the tooltip and refreshes
     * the guide text first.
     */
    private val buttonsListener = object : TWButtonsView.ButtonListener {
        override fun onButtonSelected(item: TWButtonItem?) {
            item ?: return
            val type = item.type
            routeView.hideTooltipIfConfiguredLater()
            routeView.updateGuideTextLater()
            if (type == BtnType.ROUTE_OPTION.ordinal) {
                if (routes.size <= 0) return
                openRouteTotalPage()
            } else if (type == BtnType.ROUTE_INFO.ordinal) {
                if (routes.size <= 0) return
                openRouteInfoPage()
            } else if (type == BtnType.START_GUIDE.ordinal) {
                if (routes.size <= 0) return
                if (!checkRouteByDriver(routeIndex) && guideStarted) return
                setResultData(false, routes[routeIndex])
            } else if (type == BtnType.START_SIMUL.ordinal) {
                if (routes.size <= 0) return
                if (!checkRouteByDriver(routeIndex)) return
                // When DrivingRC already holds a route and simulation mode is off, the user must
                // confirm first. The negative button only closes the dialog and leaves this screen
                // open.
                if (DrivingRC.getInstance().hasRouteCore() && !CoreConfigHelper.isSimulationMode()) {
                    val dialog = ActionDialog(this@TWRouteActivity).setContents("모의주행 시 기존 경로는 취소됩니다.")
                        .setButtons("취소", "모의주행")
                    dialog.setCancelable(false)
                    dialog.setButtonListener(object : DialogButtonListener {
                        override fun onNegativeClick(v: View) {
                        }

                        override fun onPositiveClick(v: View) {
                            setResultData(true, routes[routeIndex])
                        }
                    }).show()
                } else {
                    setResultData(true, routes[routeIndex])
                }
            }
        }
    }

    internal val groupListener = GroupDrivingListener(WeakReference(this))

    /**
     * False for an empty list or an index out of range.
     */
    fun hasGroupDriverListAtRoads(index: Int): Boolean {
        return routes.getOrNull(index)?.groupDriveInfo != null
    }

    /**
     * Reads the launch extras into fields. Returns 0 on success and -1 when a passed route has no
     * start. Returns -2 when the intent, the goal extra, or the passed route's goal is missing.
     * onCreate turns any non-zero value into an error dialog through RouteCoreUtil2.getRouteErrorMessage.
     */
    fun initialStarter(i: Intent?): Int {
        // Starts at -2, so a launch without a goal that is not a rollback falls through and
        // returns -2.
        var result = -2
        i ?: return -2
        val goalPoint = i.getParcelableExtraCompat<RPoint>("GOAL")
        val startPoint = i.getParcelableExtraCompat<RPoint>("START")
        val vias = i.getParcelableArrayListExtraCompat<RPoint>("VIA")
        fromExternal = ActivityCotroller.IsRollbackIntent(i)
        val data = i.getParcelableExtraCompat<RouteCore>(RouteConstants2.extraRouteCore)
        val datas = i.getParcelableArrayListExtraCompat<RouteCore>(RouteConstants2.extraRouteCoreArray)
        val schools = i.getParcelableArrayListExtraCompat<RouteCore>(RouteConstants2.extraRouteAvoidSchoolCoreArray)
        val avoid = i.getSerializableExtraCompat<HashMap<String, RouteCore>>(RouteConstants2.extraRouteAvoidSchoolCandidate)
        checkSchool = i.getBooleanExtra(RouteConstants2.extraCheckSchool, true)
        routePlan = i.getBooleanExtra("is_routePlan", true)
        holiday = i.getBooleanExtra("IS_HOLIDAY", false)
        directGuide = i.getBooleanExtra("DIRECT_GUIDE_START", false)
        logDrive = i.getBooleanExtra("logDrive", false)
        roadBlockingTime = i.getBooleanExtra("ROAD_BLOCKING_TIME", false)
        // Clamped below when it exceeds the passed list. With three routes and a selected index of
        // 5, routeIndex becomes 2.
        val selected = i.getIntExtra(RouteConstants2.extraRouteSelectedIdx, 0)
        // 외부 출발지인 경우
        if (routePlan && fromExternal) {
            routePlan = false
        }
        if (holiday && fromExternal) {
            holiday = false
        }
        // 외부 연동 시 전달받은 경로 목록을 그대로 사용
        if (fromExternal && datas != null && data != null) {
            // Start and goal come from the single passed route, not from the START and GOAL
            // extras.
            start = data.start ?: return -1
            goal = data.goal ?: return -2
            viaPoints.addAll(data.via ?: arrayOf())
            // schoolBypass is still false at this point, so these routes go into routeList and the
            // index write below goes to routeMainIndex. The bypass flag and bypassIndex are read
            // only afterwards.
            routes.addAll(datas)
            routeIndex = if (routes.size <= selected) routes.size - 1 else selected
            if (schools != null) {
                avoidRoutes.addAll(schools)
            }
            if (avoid != null) {
                avoidCandidates.putAll(avoid)
            }
            // The bypass state of the caller is restored together with its selected bypass route,
            // and the avoid-school button is shown as selected.
            schoolBypass = i.getBooleanExtra(RouteConstants2.extraRouteAvoidSchoolFlag, false)
            if (schoolBypass) {
                binding.clRouteMainAvoidSchool.isSelected = true
                bypassIndex = i.getIntExtra(RouteConstants2.extraRouteAvoidSchoolSelectedIdx, 0)
            }
            return 0
        }
        // The current location is the default start. Without a goal it is still stored, but the
        // method returns -2.
        val current = RouteCoreUtil2.getCurrentLocationPoint()
        start = current
        if (goalPoint != null) {
            start = startPoint ?: current
            goal = goalPoint
            if (vias != null) {
                viaPoints.addAll(vias)
            }
            result = 0
        }
        return result
    }

    /**
     * Sends the current points to the settings page. Its answer is handled in onActivityResult
     * under ROUTE_OPTION_CODE when the result code is 203.
     */
    private fun openRouteOptionPage() {
        routeView.hideTooltipIfConfiguredLater()
        val intent = Intent(this, TWRouteSettingActivity::class.java)
        intent.putExtra("START", start as Parcelable)
        intent.putExtra("GOAL", goal as Parcelable)
        intent.putParcelableArrayListExtra("VIA", ArrayList(viaPoints))
        startActivityForResult(intent, ROUTE_OPTION_CODE)
    }

    /**
     * Callers check that the list is not empty before opening this page. The page can return
     * CHANGE_SIMUL_CODE, which starts a simulation of the selected route.
     */
    private fun openRouteInfoPage() {
        val intent = Intent(this, TWRouteDetailActivity::class.java)
        intent.putExtra(RouteConstants2.extraRouteCore, routes[routeIndex] as Parcelable)
        intent.putExtra("SELECTED_INDEX", routeIndex)
        intent.putExtra("COME_FROM_CODE", COME_ROUTE_INFO_CODE)
        startActivityForResult(intent, ROUTE_INFO_CODE)
    }

    /**
     * The page answers with RESULT_SAVERUTE_CODE to start guidance or RESULT_SIMULE_CODE to start
     * a simulation, both handled in onActivityResult.
     */
    private fun openRouteTotalPage() {
        val intent = Intent(this, TWRouteTotalActivity::class.java)
        intent.putExtra(RouteConstants2.extraRouteCore, routes[routeIndex] as Parcelable)
        startActivityForResult(intent, ROUTE_SELECTOR_CODE)
    }

    /**
     * The title bar and the group function icon are hidden in landscape and shown in portrait.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        titleView.visibility = if (isLandscape) View.GONE else View.VISIBLE
        funcImage.visibility = if (isLandscape) View.GONE else View.VISIBLE
        // Reopens the dialog for the same slot so it is rebuilt with the layout type of the new
        // orientation.
        if (bottomPopup != null) {
            showSettingDialog(popupIndex)
        }
        // Route details are redrawn 500 ms later, and only if the list is not empty by then.
        mapView.postDelayed({
            if (routes.isNotEmpty()) {
                mapView.showRouteDetails(routeIndex, routes)
            }
        }, 500L)
    }

    /**
     * Builds a bottom dialog of the seven option labels for one route slot. Picking a label
     * searches again for that slot with the matching option key. Labels already used by any route
     * appear greyed and cannot be clicked.
     */
    private fun showSettingDialog(index: Int) {
        // A route flagged motorcycle no-way gets no option dialog.
        if (isMotorcycleCanceledRoute(index)) return
        // The old dialog is cleared without animation because a new one replaces it at once.
        dismissBottomPopup(false)
        popupIndex = index
        var selectingOption = ""
        // Only the selected slot shows its own option. For example, if slot 0 is selected and its
        // label is "가장 빠름", the header reads "경로01 : 가장 빠름" and that label is dropped from the
        // list, leaving six items.
        if (index == routeIndex) {
            val title = RouteOptions2.toLabel(routes.getOrNull(routeIndex)?.optiontype)
            if (title != null) {
                selectingOption = title
            }
        }
        // Labels of every route's option type. Any of them still in the list is shown greyed and
        // not clickable.
        val optionList = routes.map { it.optiontype }
        val option1 = optionList.map { RouteOptions2.toLabel(it) }
        val list = listOf("가장 빠름", "에어 추천", "무료도로", "큰길 위주", "이륜차 도로", "고속도로 위주", "최단거리")
            .filter { it != selectingOption }
            .map {
                val builder = RouteOptionItem.Builder()
                when {
                    it == selectingOption -> {
                        builder.gravity = 17
                        builder.title = it
                        builder.textGravity = 17
                        builder.isClickable = false
                        builder.colorFont = ContextCompat.getColorStateList(this, R.color.air_color_blue04)
                    }
                    option1.contains(it) -> {
                        builder.gravity = 17
                        builder.title = it
                        builder.textGravity = 17
                        builder.isClickable = false
                        builder.colorFont = ContextCompat.getColorStateList(this, R.color.inv_color_gray05_30)
                    }
                    else -> {
                        builder.gravity = 17
                        builder.title = it
                        builder.textGravity = 17
                    }
                }
                RouteOptionItem(builder)
            }

        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val strTitle = if (index == routeIndex) {
            "경로0${index + 1} : $selectingOption"
        } else {
            "경로0${index + 1}"
        }
        val popup = BottomDialog(this)
        // The dialog layout type depends on the orientation at the time it is built, which is why
        // rotation rebuilds the dialog.
        popup.setLayoutType(if (isLandscape) 2 else 0)
        popup.setRadius(2).setGravity(0).setPadding(0, 0, 0, 0)
            .setCancelOutSide(false).setItems(list)
            .setHeaderText(strTitle).setOnItemClickListener { _, _, i, _ ->
                bottomPopup?.dismiss()
                bottomPopup = null
                // A position outside the list gives an empty title, and an empty option key means
                // the click is ignored.
                val title = list.getOrNull(i)?.title?.toString() ?: ""
                val opt = RouteOptions2.toOptionKey(title)
                if (opt.isEmpty()) {
                    return@setOnItemClickListener
                }
                setLoading(true)
                // Toll passage info from RouteCoreUtil2 goes along with the request, and the
                // answer arrives in TWRouteManager.onRoute.
                val tolls = RouteCoreUtil2.getTollPassedInfo()
                routeManager.requestRouteWithOption(
                    logDrive,
                    popupIndex,
                    opt,
                    start,
                    goal,
                    viaPoints.toTypedArray(),
                    tolls.type,
                    tolls.index
                )
            }.setCancelListener { bottomPopup = null }.show()
        // Stored after show(). The click and cancel listeners set it back to null, so a non-null
        // value means a dialog is open.
        bottomPopup = popup
    }

    /**
     * Ignored while loading. Otherwise the dialog is closed, config cache entry 326 is reset to
     * "0" when AppGlobals.resetConfigOnExit is set, and the screen closes with RESULT_EXIT_CODE.
     */
    override fun onBackPressed() {
        if (loading) return
        if (bottomPopup != null) dismissBottomPopup()
        if (AppGlobals.resetConfigOnExit) {
            ConfigCache.getInstance().put(326, "0")
        }
        setResult(RESULT_EXIT_CODE)
        finish()
    }

    fun dismissBottomPopup(withAnimation: Boolean = true) {
        val popup = bottomPopup
        if (popup != null) {
            if (withAnimation) {
                popup.dismiss()
            } else {
                // clear() is used instead of dismiss() when the dialog is replaced at once by a
                // new one.
                popup.clear()
            }
            bottomPopup = null
        }
    }

    /**
     * A route counts as drivable only when the index is in range and its rtbl exists and reports
     * isParsed. Otherwise a toast is shown and false is returned.
     */
    fun checkRouteByDriver(index: Int): Boolean {
        var ok = true
        val drivable = routes.size > index && routes[index].rtbl != null &&
            (routes[index].rtbl?.isParsed() ?: false)
        if (!drivable) {
            ToastUtil.makeToast(this, "주행 불가 경로").show()
            ok = false
        }
        return ok
    }

    /**
     * On a hit in the stored bypass routes, avoidRoutes becomes the current route plus its stored
     * variant and true is returned. Otherwise false is returned and the caller sends a bypass
     * request.
     */
    fun applyAvoidCandidate(core: RouteCore): Boolean {
        if (!avoidCandidates.isEmpty()) {
            val avoid = avoidCandidates[core.rid] ?: return false
            setAvoidRoutes(core, avoid)
            return true
        }
        return false
    }

    fun isMotorcycleCanceledRoute(index: Int): Boolean {
        return routes.getOrNull(index)?.motorCycleNoWay ?: false
    }

    /**
     * Both callers run after the click handler has already switched schoolBypass on, so setting
     * routeIndex to 1 writes bypassIndex and selects the bypass variant without touching the
     * normal selection.
     */
    fun setAvoidRoutes(rc: RouteCore, avoidRC: RouteCore) {
        avoidRoutes.clear()
        avoidRoutes.add(rc)
        avoidRoutes.add(avoidRC)
        routeIndex = 1
    }

    /**
     * Only the first route is checked. The motorcycle option is then saved under keyRoutePlanOpt1,
     * which getRequestOptions falls back to, and handleRoutes empties the list after showing the
     * alert.
     */
    private fun checkMotorcycleNoWay(): Boolean {
        var result = false
        if (isMotorcycleCanceledRoute(0)) {
            showAlertDialog("주행 경로에 이륜차가 통행할 수 없는 도로가 있습니다. 다른 위치 또는 경로를 선택하여 주세요.")
            PreferenceManager2.getInstance().putString("keyRoutePlanOpt1", "motorcycle")
            result = true
        }
        return result
    }

    /**
     * Overload for one route that also shows a toast. handleRoute uses it to refuse a single new
     * route.
     */
    private fun isMotorcycleCanceledRoute(routeCore: RouteCore): Boolean {
        if (routeCore.motorCycleNoWay) {
            ToastUtil.makeToast(this, "이륜차가 통행할 수 없는 경로입니다.").show()
            return true
        }
        return false
    }

    /**
     * Stores the index, records lastIndex for a non-zero normal-mode pick, highlights the route in
     * the top view and refreshes the group button.
     */
    private fun checkMakeGroupUI(routes: List<RouteCore>, index: Int) {
        routeIndex = index
        if (!schoolBypass && routeIndex != 0) {
            lastIndex = routeIndex
        }
        topView.selectRoute(routeIndex, schoolBypass)
        controlMakeGroupUI()
    }

    /**
     * Switches the group button and the title icon between their leave and join images according
     * to the selected route, then refreshes the bottom view.
     */
    fun controlMakeGroupUI() {
        if (hasGroupDriverListAtRoads(routeIndex)) {
            binding.ivRouteMainGroupDrive.setBackgroundResource(2131231426)
            titleView.setFuncImage(R.drawable.tw_route_group_drive_exit_selector)
        } else {
            binding.ivRouteMainGroupDrive.setBackgroundResource(2131231424)
            titleView.setFuncImage(R.drawable.tw_route_group_drive_add_selector)
        }
        routeView.refreshBottomView()
    }

    /**
     * A point is saved to the recent places unless its box carries SAVE_RECENT_POINT false, the
     * mark launches that must leave no history put on their points.
     */
    private fun needsRecentSave(point: RPoint): Boolean {
        return point.box?.getBoolean(RouteConstants2.saveRecentPoint, true) ?: true
    }

    /**
     * False when the route has no school info, the info list is empty, or the index is out of
     * range.
     */
    fun hasSchoolInfo(index: Int): Boolean {
        return (routes.getOrNull(index)?.schoolInfo?.size ?: 0) > 0
    }

    /**
     * Picks the toast text. Shows the off message when keyOnAirStart is false. Shows the mute
     * message when AudioPlayer is stopped, the voice guide volume is 0 or the stream volume is 0.
     * Shows the start message otherwise.
     */
    fun checkRequestVoiceType() {
        val toastString: String
        if (!PreferenceManager2.getInstance().getBoolean("keyOnAirStart", false)) {
            toastString = getString(R.string.onair_off)
        } else {
            // "audio" is the value of Context.AUDIO_SERVICE, so this returns the AudioManager.
            val am = getSystemService("audio") as AudioManager
            val musicCurVol = am.getStreamVolume(AudioPlayer.streamType)
            toastString = if (AudioPlayer.sStopped) {
                getString(R.string.onair_mute_msg)
            } else if (VoiceGuideManager.getInstance().getVolume() == 0f) {
                getString(R.string.onair_mute_msg)
            } else if (musicCurVol == 0) {
                getString(R.string.onair_mute_msg)
            } else {
                getString(R.string.onair_start)
            }
        }
        ToastUtil.makeToast(this, toastString).show()
    }

    /**
     * Draws the given list and reveals the result controls. The delay is passed to
     * showRouteDetails.
     */
    fun updateYourRouteView(routes: List<RouteCore>, delay: Int = 1000) {
        // With a direct-guide launch, the first route is returned at once. startSaved carries
        // whether it has group info, so the group join step runs only when there is some.
        if (directGuide) {
            routeIndex = 0
            setResultData(false, routes[routeIndex], hasGroupDriverListAtRoads(routeIndex))
        } else {
            mapView.showRoutes(routes, routeChanged, routeIndex, lastIndex, schoolBypass)
            topView.showRoutes(routes, schoolBypass, routeChanged, lastIndex)
            // Runs after the map and top views are drawn so the selection and the group button
            // match routeIndex.
            checkMakeGroupUI(routes, routeIndex)

            val landScape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            // The ConstraintSet is cloned from routeView and edited. beginDelayedTransition must
            // come before applyTo so the visibility change is animated over 200 ms.
            val set = ConstraintSet()
            set.clone(routeView)
            set.setVisibility(topView.id, View.VISIBLE)
            set.setVisibility(buttonsView.id, View.VISIBLE)
            if (landScape) {
                set.setVisibility(binding.clRouteMainGroupDrive.id, View.VISIBLE)
            }
            set.setVisibility(binding.clRouteMainAvoidSchool.id, View.VISIBLE)

            val set2: TransitionSet = AutoTransition()
            set2.duration = 200L
            TransitionManager.beginDelayedTransition(routeView, set2)
            set.applyTo(routeView)

            // Runs after applyTo, which has just made the avoid-school button visible, so its
            // decision is the one that stays.
            showHideInfoIcon()

            if (!landScape) {
                funcImage.visibility = View.VISIBLE
            }

            titleView.setTitleText(goal.name)
            // The on-air section runs only when config cache entry 331 is true. Otherwise only the
            // bottom view is reset.
            if (ConfigCache.getInstance().get(331, false) == true) {
                val onoff = PreferenceManager2.getInstance().getBoolean("keyOnAirGuideInfo", true)
                // A user who is not logged in always has on-air switched off before anything is
                // shown.
                if (!SocialMediaManager.getInstance().isLoggedIn()) {
                    OnAirManager.instance.saveOnAirStart(false)
                }
                if (!fromExternal) {
                    // The flag is stored before the popup is shown, so the popup appears once per
                    // install. Declining shows the tooltip countdown. Accepting leads to the login
                    // page when logged out, or starts on-air otherwise.
                    if (!PreferenceManager2.getInstance().getBoolean("keyRouteOnAirFirstStart", false)) {
                        PreferenceManager2.getInstance().putBoolean("keyRouteOnAirFirstStart", true)
                        val title = getString(R.string.onair_popup_content)
                        val subConten = getString(R.string.onair_popup_sub_content)
                        OnAirDialog(this).setContents(title).setSubContents(subConten)
                            .setListener(object : DialogButtonListener {
                                override fun onNegativeClick(v: View) {
                                    routeView.resetBottomView()
                                    routeView.hideStartAnimation()
                                    routeView.showTooltip()
                                    routeView.startCountDown()
                                }

                                override fun onPositiveClick(v: View) {
                                    if (!SocialMediaManager.getInstance().isLoggedIn()) {
                                        val myIntent = Intent(
                                            this@TWRouteActivity,
                                            ActyAirSettingSocialLogin::class.java
                                        )
                                        startActivityForResult(
                                            myIntent,
                                            ACTYAIRSETTTINGSSOCIAL_LOGIN
                                        )
                                    } else {
                                        routeView.resetBottomView()
                                        routeView.updateGuideTextLater()
                                        OnAirManager.instance.saveOnAirStart(true)
                                        val toastString = getString(R.string.onair_start)
                                        ToastUtil.makeToast(
                                            this@TWRouteActivity,
                                            toastString
                                        ).show()
                                        routeView.hideTooltipIfConfigured()
                                        routeView.showStartAnimation()
                                    }
                                }
                            }).show()
                    } else {
                        // On later visits the bottom view is reset, and with keyOnAirGuideInfo on,
                        // the start animation or the tooltip countdown is shown depending on
                        // whether on-air is already running.
                        routeView.resetBottomView()
                        if (onoff) {
                            if (PreferenceManager2.getInstance().getBoolean("keyOnAirStart", false)) {
                                routeView.hideTooltipIfConfigured()
                                routeView.showStartAnimation()
                            } else {
                                routeView.hideStartAnimation()
                                routeView.showTooltip()
                                routeView.startCountDown()
                            }
                        }
                    }
                }
            } else {
                routeView.resetBottomView()
            }

            // The two posts are queued in order, so the padding is applied before the route
            // details are drawn.
            mapView.post { mapView.applyPadding() }
            mapView.post { mapView.showRouteDetails(routeIndex, routes, delay) }
        }
    }

    /**
     * Ends the screen with result 207 and the chosen route. With startSaved and a route that has
     * group drive info and both end points, the route first joins the group drive. The completion
     * callback then calls this again with startSaved false, so the second pass skips the join and
     * finishes.
     */
    internal fun setResultData(simul: Boolean, selectedRoute: RouteCore, startSaved: Boolean = true) {
        // Returns without a result when isUsable reports false.
        if (!isUsable()) return

        val startGuideItem = selectedRoute.groupDriveInfo
        val goal1 = selectedRoute.rtbl?.getRouteEndPoint()
        val goal2 = selectedRoute.goal
        if (startSaved && startGuideItem != null && goal1 != null && goal2 != null) {
            // 그룹 주행 참여 후 안내 시작
            runOnUiThread {
                setLoading(true)
                // The friends list is kept before the join request and put back on the route in
                // the callback.
                val groupFriends = selectedRoute.groupFriends
                RouteSearchClient().joinGroupDrive(
                    selectedRoute,
                    { },
                    { Triple(startGuideItem, goal1, goal2) },
                    null,
                    {
                        setLoading(false)
                        selectedRoute.groupFriends = groupFriends
                        setResultData(simul, selectedRoute, false)
                    }
                )
            }
            return
        }
        guideStarted = true
        routeView.hideTooltipIfConfiguredLater()
        // The start time is stored in whole seconds as a string, and the end time is reset to "0".
        val now = System.currentTimeMillis() / 1000
        PreferenceManager2.getInstance().putString("keyGuideStartTime", now.toString())
        PreferenceManager2.getInstance().putString("keyGuideEndTime", 0.toString())

        val returnIntent = Intent()
        returnIntent.putExtra(RouteConstants2.extraIsSimulation, simul)
        // A simulation result carries both lists, the bypass state and both indexes.
        // initialStarter reads the same keys when the caller sends them back with the rollback
        // mark.
        if (simul) {
            returnIntent.putExtra(RouteConstants2.extraRouteAvoidSchoolFlag, schoolBypass)
            returnIntent.putParcelableArrayListExtra(
                RouteConstants2.extraRouteAvoidSchoolCoreArray,
                ArrayList<RouteCore>().apply { addAll(avoidRoutes) }
            )
            returnIntent.putExtra(RouteConstants2.extraRouteAvoidSchoolSelectedIdx, bypassIndex)
            returnIntent.putExtra(RouteConstants2.extraRouteAvoidSchoolCandidate, avoidCandidates)
            // Cleared after the bypass extras are written and before the selected index and the
            // route array are read. For example, with the bypass on, bypassIndex 1 and
            // routeMainIndex 2, the flag true, bypass index 1, selected index 2 and routeList are
            // sent.
            schoolBypass = false

            returnIntent.putExtra(RouteConstants2.extraRouteSelectedIdx, routeIndex)
            returnIntent.putParcelableArrayListExtra(
                RouteConstants2.extraRouteCoreArray,
                ArrayList<RouteCore>().apply { addAll(routes) }
            )
        }
        // selectedRoute was taken before the flag was cleared, so it is the route of the list that
        // was active when the action started.
        returnIntent.putExtra(RouteConstants2.extraRouteCore, selectedRoute as Parcelable)

        // This sets the same mark that initialStarter reads through
        // ActivityCotroller.IsRollbackIntent.
        ActivityCotroller.getRollbackIntent(returnIntent)
        setResult(207, returnIntent)
        finish()
    }

    fun getListenerCodes(status: Int, resources: Resources): String {
        return RouteCoreUtil2.getRouteErrorMessage(status, resources)
    }

    /**
     * Turns the spinner off and shows a non-cancelable dialog with the code in parentheses, for
     * example "message(7)". An empty message is replaced by the fixed server text. With finish
     * true, confirming closes the activity.
     */
    fun showErrorToast(code: Int, strMsg: String, finish: Boolean = true) {
        setLoading(false)
        if (strMsg.length > 0) {
            showAlertDialog(strMsg + "(" + code + ")", finish)
        } else {
            showAlertDialog("서버와 통신이 원활하지 않습니다.\n다시 시도해 주십시오.(" + code + ")", finish)
        }
    }

    /**
     * Every touch is consumed while a request runs, so no view receives input.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return if (loading) true else super.dispatchTouchEvent(event)
    }

    // 목적지 재설정을 위해 종료
    private fun finishToResetDestination() {
        // Result 228 closes the screen. It is used by the road-blocking dialog's cancel and by
        // finishFrom.
        setResult(228)
        finish()
    }

    /**
     * Drops all bypass data and switches the mode off. routeList and routeMainIndex are left
     * untouched.
     */
    fun resetRouteList() {
        avoidRoutes.clear()
        avoidCandidates.clear()
        bypassIndex = 0
        schoolBypass = false
        binding.clRouteMainAvoidSchool.isSelected = false
    }

    /**
     * A first search hides the result controls until updateYourRouteView shows them again. A
     * search started by helper.reset keeps them visible and only shows the spinner.
     */
    internal fun requestRouteResult(start: RPoint, goal: RPoint, points: Array<RPoint>?) {
        if (!routeChanged) {
            setLoading(true)
            topView.visibility = View.INVISIBLE
            buttonsView.visibility = View.INVISIBLE
            binding.clRouteMainGroupDrive.visibility = View.INVISIBLE
            funcImage.visibility = View.INVISIBLE
            binding.clRouteMainAvoidSchool.visibility = View.INVISIBLE
        } else {
            setLoading(true)
        }
        // A groupId in the goal's box is sent once and then removed from the box, so later
        // searches to the same goal go out without it.
        val groupId = goal.box?.getString("groupId") ?: ""
        if (groupId.length > 0) {
            goal.box?.remove("groupId")
            routeManager.requestRoutes(logDrive, start, goal, points, groupId)
        } else {
            routeManager.requestRoutes(logDrive, start, goal, points)
        }
    }

    /**
     * Posted to the UI thread so search callbacks can call it. The dialog cannot be cancelled, and
     * confirming closes the activity unless finish is false.
     */
    private fun showAlertDialog(message: String, finish: Boolean = true) {
        runOnUiThread {
            val dialog = ActionDialog(this).setContents(message)
            dialog.setCancelable(false)
            dialog.setConfirmListener {
                if (finish) {
                    finish()
                }
            }.show()
        }
    }

    /**
     * The only place that changes loading, keeping the progress view and the touch block in step.
     */
    private fun setLoading(loading: Boolean) {
        binding.progressRouteplan.root.visibility = if (loading) View.VISIBLE else View.GONE
        this.loading = loading
    }

    /**
     * The avoid-school button stays visible while the bypass is on, even for a route without
     * school info, so the user can switch it off.
     */
    private fun showHideInfoIcon() {
        val isVisible = hasSchoolInfo(routeIndex) or schoolBypass
        binding.clRouteMainAvoidSchool.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Order matters: inflate and set the content before any lazy view is read, abort if the map
     * failed to start, connect the listeners, read the intent, draw the point icons, then reuse
     * the passed routes or start a search.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = TwRouteMainLayoutBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        if (routeView.hasSystemInsets()) {
            paddingView.applyInsetsPadding()
            mapView.applyInsetsPadding()
            buttonsView.applyInsetsPadding()
        }
        // Without a started map the screen closes before any intent data is read.
        if (!mapView.initStatus) {
            finish()
            return
        }
        // The same helper serves the route view, the map and the top view, and onDestroy detaches
        // all of them.
        routeView.itwRouteActivityHelper = helper
        routeView.bottomViewListener = buttonsListener
        mapView.routeActivityHelper = helper
        mapView.mapController.setMapAngleChangeListener { routeView.hideTooltipIfConfiguredLater() }
        mapView.setMapViewClickListener { _, _ -> routeView.hideTooltipIfConfiguredLater() }
        paddingView.mapView = mapView
        paddingView.paddingType = TWMapPaddingView.PaddingType.ROUTE_RESULT
        topView.routeActivityHelper = helper
        binding.clRouteMainGroupDrive.setOnClickListener(groupListener)
        binding.clRouteMainRouteSetting.setOnClickListener { openRouteOptionPage() }
        binding.clRouteMainBack.setOnClickListener { onBackPressed() }

        // Icons are drawn even when this fails, and the error dialog then closes the screen on
        // confirm.
        val result = initialStarter(intent)
        // Every addPointIcon call and the address lookup in handleRoutes scale x by the same 1.2
        // factor, so the factor must change everywhere together.
        mapView.addPointIcon(start.regSrchRpX * 1.2, start.regSrchRpY, TWMapUtil.MapIconType.START)
        mapView.addPointIcon(goal.regSrchRpX * 1.2, goal.regSrchRpY, TWMapUtil.MapIconType.END)
        // The first four via points get VIA1 to VIA4, and the fifth and any later ones share VIA5.
        viaPoints.forEachIndexed { index, point ->
            val type = when (index) {
                0 -> TWMapUtil.MapIconType.VIA1
                1 -> TWMapUtil.MapIconType.VIA2
                2 -> TWMapUtil.MapIconType.VIA3
                3 -> TWMapUtil.MapIconType.VIA4
                else -> TWMapUtil.MapIconType.VIA5
            }
            mapView.addPointIcon(point.regSrchRpX * 1.2, point.regSrchRpY, type)
        }
        // With via points the map centers on the last one and the group drive controls are hidden.
        // Otherwise it centers on the goal and shows them.
        if (viaPoints.size > 0) {
            mapView.centerMapOn(viaPoints.last())
            binding.clRouteMainGroupDrive.visibility = View.GONE
            funcImage.visibility = View.GONE
        } else {
            mapView.centerMapOn(goal)
            binding.clRouteMainGroupDrive.visibility = View.VISIBLE
            funcImage.visibility = View.VISIBLE
        }
        if (result != 0) {
            showAlertDialog(RouteCoreUtil2.getRouteErrorMessage(result, resources))
            return
        }
        // Routes from the rollback intent are already in the lists, so they are drawn with no
        // search.
        if (fromExternal) {
            if (routeIndex != 0) {
                lastIndex = routeIndex
            }
            updateYourRouteView(routes)
            routeView.updateGuideTextLater()
            if (routes.getOrNull(routeIndex)?.groupDriveInfo != null) {
                routeView.hideTooltipIfConfiguredLater()
            }
        } else {
            // The points are checked before any request. A non-zero check result becomes an error
            // dialog that closes the screen.
            val startInfo = RouteCoreUtil2.toRPointInfo(start)
            val goalInfo = RouteCoreUtil2.toRPointInfo(goal)
            val viaInfos = viaPoints.map { RouteCoreUtil2.toRPointInfo(it) }
            val check = GeoCoordinateConverter.checkRoutePoints(startInfo, goalInfo, ArrayList(viaInfos))
            if (check != 0) {
                showAlertDialog(RouteCoreUtil2.getRouteErrorMessage(check, resources))
                return
            }
            requestRouteResult(start, goal, viaPoints.toTypedArray())
        }
        // The return statements above skip this setup, which happens only while the screen stays
        // open.
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        titleView.visibility = if (isLandscape) View.GONE else View.VISIBLE
        titleView.setTitleText(goal.name)
        titleView.setRightImage(R.drawable.tw_route_set_selector)
        // The right-hand title icon opens the route settings page, like the settings button in the
        // layout.
        exitImage.setOnClickListener { openRouteOptionPage() }
        titleView.setFuncImage(R.drawable.tw_route_group_drive_add_selector)
        funcImage.setOnClickListener(groupListener)
        funcImage.visibility = if (isLandscape) View.GONE else View.VISIBLE
        backImage.setOnClickListener { onBackPressed() }
        // When logged out, the login page opens and onActivityResult starts on-air after a
        // successful login. Otherwise on-air starts at once.
        binding.ivRouteMainOnAir.setDebouncedClickListenerLambda {
            routeView.hideTooltipIfConfiguredLater()
            if (!SocialMediaManager.getInstance().isLoggedIn()) {
                startActivityForResult(Intent(this, ActyAirSettingSocialLogin::class.java), ACTYAIRSETTTINGSSOCIAL_LOGIN)
            } else {
                OnAirManager.instance.saveOnAirStart(true)
                routeView.hideTooltipIfConfigured()
                routeView.showStartAnimation()
                checkRequestVoiceType()
            }
        }
        binding.lottieOnAirStart.setDebouncedClickListenerLambda {
            routeView.hideTooltipIfConfiguredLater()
            OnAirManager.instance.saveOnAirStart(false)
            routeView.hideStartAnimation()
            checkRequestVoiceType()
        }
        // 어린이 보호구역 우회 경로 전환
        binding.clRouteMainAvoidSchool.setOnClickListener {
            // The switch does nothing while there are no routes.
            if (routes.size == 0) {
                return@setOnClickListener
            }
            // Taken before the flag flips, so this is always the selected route of the list that
            // was active.
            val core = routes[routeIndex]
            routeView.hideTooltipIfConfiguredLater()
            val bypass = schoolBypass
            // After this flip, routes and routeIndex refer to the other list.
            schoolBypass = !bypass
            if (!bypass) {
                binding.clRouteMainAvoidSchool.isSelected = true
                // While keySchoolByPassPopup is false, the notice dialog comes first and the
                // bypass is applied only on confirm. Either way a stored variant is shown at once,
                // or a bypass request is sent with the spinner on.
                if (!PreferenceManager2.getInstance().getBoolean("keySchoolByPassPopup", false)) {
                    val dialog = ActionDialog(this)
                        .setContents("2차로 이하 도로의 어린이 보호구역을 최대한 우회하는 경로를 안내합니다.")
                    dialog.setCancelable(false)
                    dialog.setConfirmListener {
                        if (applyAvoidCandidate(core)) {
                            updateYourRouteView(routes)
                        } else {
                            setLoading(true)
                            routeManager.requestAvoidSchoolRoute(logDrive, core)
                        }
                    }.show()
                } else if (applyAvoidCandidate(core)) {
                    updateYourRouteView(routes)
                } else {
                    setLoading(true)
                    routeManager.requestAvoidSchoolRoute(logDrive, core)
                }
            } else {
                // Switching off keeps a non-zero normal selection in lastIndex and redraws
                // routeList. avoidRoutes is kept for the next switch.
                if (routeIndex != 0) {
                    lastIndex = routeIndex
                }
                binding.clRouteMainAvoidSchool.isSelected = false
                updateYourRouteView(routes)
            }
        }
    }

    /**
     * Listeners and helper references are detached before super so the views stop calling into the
     * finished activity.
     */
    override fun onDestroy() {
        mapView.mapController.setMapAngleChangeListener(null)
        mapView.setMapViewClickListener(null)
        mapView.setDestory(true, false)
        mapView.routeActivityHelper = null
        routeView.bottomViewListener = null
        routeView.itwRouteActivityHelper = null
        topView.routeActivityHelper = null
        paddingView.mapView = null
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The route info page asked to simulate the selected route, which must still pass
        // checkRouteByDriver.
        if (requestCode == ROUTE_INFO_CODE && resultCode == CHANGE_SIMUL_CODE) {
            if (checkRouteByDriver(routeIndex)) {
                setResultData(true, routes[routeIndex])
            }
        } else if (requestCode == ROUTE_SELECTOR_CODE) {
            // The total page's save result starts guidance, and its simulation result asks for the
            // same confirmation as the bottom button.
            if (resultCode == RESULT_SAVERUTE_CODE) {
                if (routes.size <= 0) return
                if (!checkRouteByDriver(routeIndex) && guideStarted) return
                setResultData(false, routes[routeIndex])
            } else if (resultCode == RESULT_SIMULE_CODE) {
                if (routes.size <= 0) return
                if (!checkRouteByDriver(routeIndex)) return
                if (DrivingRC.getInstance().hasRouteCore() && !CoreConfigHelper.isSimulationMode()) {
                    val dialog = ActionDialog(this).setContents("모의주행 시 기존 경로는 취소됩니다.")
                        .setButtons("취소", "모의주행")
                    dialog.setCancelable(false)
                    dialog.setButtonListener(object : DialogButtonListener {
                        override fun onNegativeClick(v: View) {
                        }

                        override fun onPositiveClick(v: View) {
                            setResultData(true, routes[routeIndex])
                        }
                    }).show()
                } else {
                    setResultData(true, routes[routeIndex])
                }
            }
        } else if (requestCode == ACTYAIRSETTTINGSSOCIAL_LOGIN) {
            // A successful login starts on-air. A cancelled or failed one brings back the tooltip
            // countdown.
            if (SocialMediaManager.getInstance().isLoggedIn()) {
                OnAirManager.instance.saveOnAirStart(true)
                routeView.hideTooltipIfConfigured()
                routeView.showStartAnimation()
                checkRequestVoiceType()
            } else {
                routeView.resetBottomView()
                routeView.hideStartAnimation()
                routeView.showTooltip()
                routeView.startCountDown()
            }
        } else if (requestCode == 145) {
        } else if (requestCode == ROUTE_OPTION_CODE && resultCode == 203) {
            // Answer of the route settings page with result 203. Without a goal, error -2 is shown
            // and the screen closes on confirm.
            val goal1 = data?.getParcelableExtraCompat<RPoint>("GOAL")
            val start1 = data?.getParcelableExtraCompat<RPoint>("START")
            val viaPoints1 = data?.getParcelableArrayListExtraCompat<RPoint>("VIA")
            if (goal1 == null) {
                showAlertDialog(RouteCoreUtil2.getRouteErrorMessage(-2, resources))
                return
            }
            mapView.clearOverlays()
            // The start is replaced only when the page returned one, and the via list only when it
            // returned a list.
            start = start1 ?: start
            goal = goal1
            if (viaPoints1 != null) {
                viaPoints = viaPoints1
            }
            mapView.addPointIcon(start.regSrchRpX * 1.2, start.regSrchRpY, TWMapUtil.MapIconType.START)
            viaPoints.forEachIndexed { index, it ->
                val type = when (index) {
                    0 -> TWMapUtil.MapIconType.VIA1
                    1 -> TWMapUtil.MapIconType.VIA2
                    2 -> TWMapUtil.MapIconType.VIA3
                    3 -> TWMapUtil.MapIconType.VIA4
                    else -> TWMapUtil.MapIconType.VIA5
                }
                mapView.addPointIcon(it.regSrchRpX * 1.2, it.regSrchRpY, type)
            }
            mapView.addPointIcon(goal.regSrchRpX * 1.2, goal.regSrchRpY, TWMapUtil.MapIconType.END)
            val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            if (viaPoints.size > 0) {
                // The map zoom is set to level 12 before centering on the last via point.
                mapView.setDPLevelNoDelay(12)
                mapView.centerMapOn(viaPoints.last())
                binding.clRouteMainGroupDrive.visibility = View.GONE
                funcImage.visibility = View.GONE
            } else {
                mapView.centerMapOn(goal)
                if (isLandscape) binding.clRouteMainGroupDrive.visibility = View.VISIBLE
                if (!isLandscape) funcImage.visibility = View.VISIBLE
            }
            // 재탐색
            resetRouteList()
            // resetRouteList has already switched the bypass off, so this clear and the index
            // write hit routeList and routeMainIndex. routeChanged false then hides the controls
            // and asks for the full option set.
            routes.clear()
            routeIndex = 0
            routeChanged = false
            requestRouteResult(start, goal, viaPoints.toTypedArray())
        }
    }

    /**
     * Click handler of the group drive button and receiver of the make or leave answer. It holds
     * the activity weakly and does its work through runOnUiThread.
     */
    class GroupDrivingListener(weakReference: WeakReference<TWRouteActivity>) : View.OnClickListener, RouteListener {
        private val activityRef: WeakReference<TWRouteActivity> = weakReference
        /**
         * The request in flight. onClick ignores clicks until an answer or an error sets it back
         * to None.
         */
        private var action = GroupAction.None

        override fun onError(errCode: RouteErrorCode, msg: String) {
            val activity = activityRef.get() ?: return
            activity.runOnUiThread {
                clearLoading(msg, activity, errCode)
            }
        }

        override fun onRoutes(data: Array<RouteCore>) {
            val activity = activityRef.get() ?: return
            activity.runOnUiThread {
                handleRoutes(data, activity)
            }
        }

        /**
         * The error dialog leaves the screen open. The spinner is turned off 1 s later through a
         * delayed post on the map view.
         */
        private fun clearLoading(msg: String, activity: TWRouteActivity, errCode: RouteErrorCode) {
            if (msg.length > 0) {
                activity.showAlertDialog(msg, false)
            } else {
                activity.showAlertDialog("""
                            서버와 통신이 원활하지 않습니다.
                            잠시 후 다시 시도해주세요. (${errCode.data})
                        """.trimIndent(), false)
            }
            action = GroupAction.None
            // The action is cleared before the delay, so a new click is accepted once loading
            // ends.
            activity.mapView.postDelayed({ activity.setLoading(false) }, 1000L)
        }

        /**
         * The routes in the answer are not put into the lists. Only the group info of the first
         * one is applied, or all group info is cleared for Leave.
         */
        private fun handleRoutes(data: Array<RouteCore>, activity: TWRouteActivity) {
            when (action) {
                GroupAction.None -> {}
                GroupAction.Make -> {
                    // A make answer whose first route has a via point shows the "not available
                    // with via" toast, and the info is still applied and shared.
                    if (data.firstOrNull()?.via?.firstOrNull() != null) {
                        val message = activity.getString(R.string.group_popup_text_not_available_include_via)
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.makeToast(activity, message.toString()).show()
                        }
                    }
                    val core = data.firstOrNull()
                    applyGroupDriveInfo(core?.groupDriveInfo)
                    RouteCoreUtil2.shareGroupDriveLink(activity, core)
                }
                GroupAction.Leave -> {
                    clearGroupDriveInfo()
                }
            }
            // Cleared at once. After 1 s the group button is refreshed and the spinner is turned
            // off.
            action = GroupAction.None
            activity.mapView.postDelayed({ resetLoading(activity) }, 1000L)
        }

        private fun resetLoading(activity: TWRouteActivity) {
            activity.controlMakeGroupUI()
            activity.setLoading(false)
        }

        // 일반/우회 경로 목록 모두에서 그룹 주행 정보를 지움
        fun clearGroupDriveInfo() {
            // The flag is flipped so routes walks the other list and is then flipped back, leaving
            // schoolBypass at its original value when this returns.
            val activity = activityRef.get() ?: return
            if (activity.schoolBypass) {
                for (core in activity.routes) RouteCoreUtil.clearGroupDriveInfo(core)
                activity.schoolBypass = false
                for (core in activity.routes) RouteCoreUtil.clearGroupDriveInfo(core)
                activity.schoolBypass = true
            } else {
                for (core in activity.routes) RouteCoreUtil.clearGroupDriveInfo(core)
                activity.schoolBypass = true
                for (core in activity.routes) RouteCoreUtil.clearGroupDriveInfo(core)
                activity.schoolBypass = false
            }
        }

        fun requestLeave() {
            val activity = activityRef.get() ?: return
            action = GroupAction.Leave
            activity.routeView.hideTooltipIfConfiguredLater()
            activity.setLoading(true)
            // The whole active list is sent, and the answer arrives in onRoutes with action Leave.
            RouteSearchClient().leaveGroupDrive(activity.routes.toTypedArray(), this)
        }

        // 일반/우회 경로 목록 모두에 그룹 주행 정보를 설정
        fun applyGroupDriveInfo(info: GroupShortLink?) {
            // Uses the same temporary flip as clearGroupDriveInfo. A null info is passed on
            // unchanged to every route.
            val activity = activityRef.get() ?: return
            if (activity.schoolBypass) {
                for (core in activity.routes) RouteCoreUtil.setGroupDriveInfo(core, info)
                activity.schoolBypass = false
                for (core in activity.routes) RouteCoreUtil.setGroupDriveInfo(core, info)
                activity.schoolBypass = true
            } else {
                for (core in activity.routes) RouteCoreUtil.setGroupDriveInfo(core, info)
                activity.schoolBypass = true
                for (core in activity.routes) RouteCoreUtil.setGroupDriveInfo(core, info)
                activity.schoolBypass = false
            }
        }

        fun requestMake() {
            val activity = activityRef.get() ?: return
            action = GroupAction.Make
            activity.routeView.hideTooltipIfConfiguredLater()
            activity.setLoading(true)
            RouteSearchClient().makeGroupDrive(activity.routes.toTypedArray(), this)
        }

        override fun onClick(view: View?) {
            val activity = activityRef.get() ?: return
            // Clicks are accepted only after the click interval check and on a drivable selected
            // route, and never while a request is in flight.
            if (!activity.checkClickInterval()) return
            if (!activity.checkRouteByDriver(activity.routeIndex)) return
            if (action != GroupAction.None) return
            // The selected route decides the request: without group info a group is made, with it
            // the group is left.
            if (activity.routes.getOrNull(activity.routeIndex)?.groupDriveInfo == null) {
                requestMake()
            } else {
                requestLeave()
            }
        }
    }

    /**
     * None means no group request is in flight.
     */
    enum class GroupAction {
        None,
        Make,
        Leave
    }

    /**
     * Fixed-value request for a single route. avoidSchool is true only for a bypass request, and
     * the toll arrays are filled only for an option change.
     */
    class RouteRequest(
        start: RPoint,
        goal: RPoint,
        via: Array<RPoint>?,
        optName: String,
        avoidSchool: Boolean,
        passedTollType: Array<String>?,
        passedTollIndex: Array<String>?,
        guideInfo: GroupShortLink?
    ) : RouteRequestParams {
        private val start: RPoint = start
        private val goal: RPoint = goal
        private val via: Array<RPoint>? = via
        private val optName: String = optName
        private val avoidSchool: Boolean = avoidSchool
        private val passedTollType: Array<String>? = passedTollType
        private val passedTollIndex: Array<String>? = passedTollIndex
        private val guideInfo: GroupShortLink? = guideInfo

        override fun getStartPoint(): RPoint {
            return start
        }

        override fun getGoalPoint(): RPoint {
            return goal
        }

        override fun getViaPoints(): Array<RPoint>? {
            return via
        }

        override fun getOptionName(): String {
            return optName
        }

        override fun isAvoidSchool(): Boolean {
            return avoidSchool
        }

        override fun getPassedTollIndex(): Array<String>? {
            return passedTollIndex
        }

        override fun getPassedTollType(): Array<String>? {
            return passedTollType
        }

        override fun getGroupDriveInfo(): GroupShortLink? {
            return guideInfo
        }
    }

    /**
     * Runs the searches for the activity. routeIndex here is the slot a single-route answer fills,
     * not the selection on screen, and groupId is put on every route of a multi-route answer.
     */
    class TWRouteManager(weakReference: WeakReference<TWRouteActivity>) : RouteListener, RouteResultListener {
        var routeIndex = 0
        /**
         * Each request method resets this to false, and the first callback sets it to true, so
         * only one answer or error per request is handled.
         */
        var busy = false
        val activityRef: WeakReference<TWRouteActivity> = weakReference
        private val routeClient = RouteSearchClient()
        var groupId = ""

        /**
         * AUTH_FAIL shows a dialog with a "재시작" button. The three road-blocking codes turn off
         * loading and ask the road-blocking question. Any other code closes the screen only if the
         * list was empty, so a failed option change keeps the routes already shown.
         */
        private fun handleError(errCode: RouteErrorCode, activity: TWRouteActivity, msg: String, wasEmpty: Boolean) {
            if (errCode == RouteErrorCode.AUTH_FAIL) {
                ActionDialog(activity).setContents(msg).apply { setOnCancelListener { } }.setConfirmListener { }
                    .setConfirmButton("재시작").show()
            } else if (errCode != RouteErrorCode.LIMIT_ROAD_BLOCKING_GOAL_TIME &&
                errCode != RouteErrorCode.LIMIT_ROAD_BLOCKING_START_TIME &&
                errCode != RouteErrorCode.LIMIT_ROAD_BLOCKING_TIME
            ) {
                activity.showErrorToast(errCode.data, msg, wasEmpty)
            } else {
                activity.setLoading(false)
                showRoadBlockingDialog(activity)
            }
        }

        private fun handleRoutes(activity: TWRouteActivity, data: Array<RouteCore>) {
            // A result is applied only while the list is empty. helper.reset (other routes) and the
            // option-page result clear the list before searching, so a late answer arriving after
            // the list was filled is dropped.
            if (!activity.routes.isEmpty()) {
                return
            }
            // An empty old address of the goal is filled by a reverse lookup at the scaled x, cut
            // to Int, and the original y.
            if (activity.goal.oldAddr.length == 0) {
                val regSrchRpX = activity.goal.regSrchRpX
                val regSrchRpY = activity.goal.regSrchRpY
                activity.goal.oldAddr = AddressResolver.getInstance().searchText((regSrchRpX * 1.2).toInt(), regSrchRpY)
            }
            // Recent positions are saved only for via points and the goal whose box allows it, and
            // only while checkSchool is set.
            if (activity.checkSchool) {
                for (point in activity.viaPoints) {
                    if (activity.needsRecentSave(point)) {
                        RouteCoreUtil2.saveRecentPosition(point)
                    }
                }
                if (activity.needsRecentSave(activity.goal)) {
                    RouteCoreUtil2.saveRecentPosition(activity.goal)
                }
            }
            // Routes kept by helper.reset come first and the new ones are appended. For
            // example, two saved and three new routes give five, with the saved ones at indexes 0
            // and 1.
            activity.routes.clear()
            // Routes kept by helper.reset stay ahead of the new answer and are used only once.
            if (!activity.savedRoutes.isEmpty()) {
                activity.routes.addAll(activity.savedRoutes)
                activity.savedRoutes.clear()
            }
            activity.routes.addAll(data)
            // A groupId sent with the request marks every route, kept ones included, with a new
            // GroupShortLink.
            if (groupId.length > 0) {
                for (core in activity.routes) {
                    core.groupDriveInfo = GroupShortLink(groupId, "")
                }
            }
            // When the first route is closed to motorcycles, the alert is shown and the list is
            // emptied, so nothing is drawn.
            if (activity.checkMotorcycleNoWay()) {
                activity.routes.clear()
                return
            }
            activity.updateYourRouteView(activity.routes)
            // Posted after the posts made inside updateYourRouteView, so the spinner goes off
            // after the map work queued there.
            activity.routeView.post { activity.setLoading(false) }
        }

        /**
         * Fills one slot with the route for a chosen option. A route closed to motorcycles is
         * refused with a toast, and the list stays as it was.
         */
        private fun handleRoute(activity: TWRouteActivity, core: RouteCore) {
            if (activity.isMotorcycleCanceledRoute(core)) {
                activity.setLoading(false)
                return
            }
            // An empty option type is treated as "time_priority" when it is saved below.
            var optiontype = core.optiontype
            if (TextUtils.isEmpty(optiontype)) {
                optiontype = "time_priority"
            }
            val changeOpt1: CharSequence = core.goal?.box?.getString("KEY_CHANGE_ROUTE_OPT_1") ?: ""
            val changeOpt2: CharSequence = core.goal?.box?.getString("KEY_CHANGE_ROUTE_OPT_2") ?: ""
            // The option is saved under keyRoutePlanOpt1 only when a change key is missing from
            // the goal's box, the slot is 0 or 1, and the screen selection is not 0. For example,
            // slot 1 with selection 1 and no keys saves it.
            if ((changeOpt1.length == 0 || changeOpt2.length == 0) && routeIndex < 2 && activity.routeIndex != 0) {
                PreferenceManager2.getInstance().putString("keyRoutePlanOpt1", optiontype)
            }
            // A slot inside the list is replaced, and one past it is appended. With two routes,
            // slot 1 replaces the second and slot 2 adds a third.
            if (routeIndex < activity.routes.size) {
                activity.routes[routeIndex] = core
            } else {
                activity.routes.add(core)
            }
            // The new route becomes the selection in whichever list is active.
            activity.routeIndex = routeIndex
            activity.updateYourRouteView(activity.routes)
            activity.routeView.post { activity.setLoading(false) }
        }

        /**
         * The dialog text has its first phrase highlighted. Cancelling the dialog ends the screen
         * through finishToResetDestination with result 228.
         */
        fun showRoadBlockingDialog(routeActivity: TWRouteActivity) {
            val strMsg = String.format(
                "%s되어\n" + "목적지 진입이 어려울 수 있습니다.\n" + "그래도 진행하시겠습니까?",
                "시간제 통행제한 도로가 포함"
            ).highlightTextWithColor(routeActivity, "시간제 통행제한 도로가 포함", R.color.airre_color_2358f6)

            ActionDialog(routeActivity).setContents(strMsg).setButtons("목적지 재설정", "계속 진행")
                .apply { setOnCancelListener { routeActivity.finishToResetDestination() } }
                .setButtonListener(object : DialogButtonListener {
                    override fun onNegativeClick(v: View) {
                    }

                    // Continuing marks roadBlockingTime and repeats the search with the same
                    // points.
                    override fun onPositiveClick(v: View) {
                        routeActivity.roadBlockingTime = true
                        routeActivity.requestRouteResult(
                            routeActivity.start,
                            routeActivity.goal,
                            routeActivity.viaPoints.toTypedArray()
                        )
                    }
                }).show()
        }

        override fun onError(errCode: RouteErrorCode, msg: String) {
            val activity = activityRef.get() ?: return
            if (busy) return
            busy = true
            // Read before the hop to the UI thread, so it reflects the list at the time the error
            // arrived.
            val wasEmpty = activity.routes.isEmpty()
            activity.runOnUiThread {
                handleError(errCode, activity, msg, wasEmpty)
            }
        }

        override fun onRoute(data: RouteCore) {
            val activity = activityRef.get() ?: return
            if (busy) return
            busy = true
            activity.runOnUiThread {
                handleRoute(activity, data)
            }
        }

        /**
         * Multi-route answer, handled by handleRoutes on the UI thread.
         */
        override fun onRoutes(data: Array<RouteCore>) {
            val activity = activityRef.get() ?: return
            if (busy) return
            busy = true
            activity.runOnUiThread {
                handleRoutes(activity, data)
            }
        }

        // 탐색에 사용할 경로 옵션 목록
        fun getRequestOptions(rpGoal: RPoint): List<String> {
            // selectedOpt is the option to put next to the current one. It comes from the goal's
            // change key, or else from keyRoutePlanOpt1, or else "time_priority", which is then
            // saved.
            val optList = RouteOptions2.BASIC_OPTIONS
            val currentOpt = PreferenceManager2.getInstance().getString("keyRoutePlanOpt", "recommendation")
            val box = rpGoal.box
            var changeOpt = ""
            var selectedOpt: String = changeOpt
            if (box != null) {
                val opt1 = box.getString("KEY_CHANGE_ROUTE_OPT_1") ?: ""
                if (opt1.length > 0) {
                    changeOpt = opt1
                    selectedOpt = changeOpt
                }
                // When the chosen option equals the current one, it is replaced by the first
                // BASIC_OPTIONS entry whose text is not contained in changeOpt, so the two
                // preferred options differ.
                if (currentOpt == selectedOpt) {
                    selectedOpt = optList!!.filter { !changeOpt.contains(it!!) }.toMutableList()[0]
                }
                // A car type of 6 in the goal's box is saved to the preferences and then limits
                // the request to the motorcycle option.
                if (box.getInt("KEY_CAHNGE_CAR_TYPE") == 6) {
                    PreferenceManager2.getInstance().putInt("keyMySetCarTypeNew", 6)
                }
            }
            if (selectedOpt.length == 0) {
                val savedOpt = PreferenceManager2.getInstance().getString("keyRoutePlanOpt1", "")
                if (!savedOpt.isNullOrEmpty()) {
                    changeOpt = savedOpt
                    selectedOpt = changeOpt
                } else {
                    PreferenceManager2.getInstance().putString("keyRoutePlanOpt1", "time_priority")
                    changeOpt = "time_priority"
                    selectedOpt = changeOpt
                }
                if (currentOpt == selectedOpt) {
                    selectedOpt = optList!!.filter { !changeOpt.contains(it!!) }.toMutableList()[0]
                }
            }
            val options = ArrayList<String>()
            var result: List<String> = options
            // With car type 6 the request holds only "motorcycle", and no other option is added.
            if (PreferenceManager2.getInstance().getInt("keyMySetCarTypeNew", 0) == 6) {
                options.add("motorcycle")
            } else {
                val activity = activityRef.get()
                // After helper.reset, every option type not already used in savedRoutes is
                // requested, with no limit of three.
                if (activity != null && activity.routeChanged && !activity.savedRoutes.isEmpty()) {
                    val usedOptions = activity.savedRoutes.map { it.optiontype }
                    options.addAll(optList!!.filter { !usedOptions.contains(it) }.toMutableList())
                } else {
                    val preferred = listOfNotNull(currentOpt, selectedOpt)
                    val others = optList!!.filter { !preferred.contains(it) }.toMutableList()
                    options.addAll(preferred)
                    options.addAll(others)
                    // Otherwise the current and selected options lead, the rest follow, and the
                    // list is cut to three. For example, current "recommendation" and selected
                    // "time_priority" give those two plus the first other entry of
                    // RouteOptions2.BASIC_OPTIONS.
                    result = options.take(3)
                }
            }
            return result
        }

        /**
         * Asks for a single bypass route with the option, points and group info of the given route
         * and avoidSchool set. A route without a start or goal sends nothing.
         */
        fun requestAvoidSchoolRoute(logDrive: Boolean, curRouteCore: RouteCore) {
            val activity = activityRef.get() ?: return
            val optionType = curRouteCore.optiontype
            val start = curRouteCore.start ?: return
            val goal = curRouteCore.goal ?: return
            val via = curRouteCore.via
            // The inline listener shares busy with the manager, so it too handles only the first
            // callback. Clearing groupId keeps the bypass answer from being marked with a group.
            busy = false
            groupId = ""
            routeClient.requestRoute(
                logDrive,
                RouteRequest(start, goal, via, optionType, true, null, null, curRouteCore.groupDriveInfo),
                null,
                object : RouteResultListener {
                    override fun onError(errCode: RouteErrorCode, msg: String) {
                        val target = activityRef.get() ?: return
                        if (busy) return
                        busy = true
                        // The screen closes on this error only when no bypass list exists yet.
                        // Otherwise the earlier bypass pair stays.
                        val wasEmpty = target.avoidRoutes.isEmpty()
                        target.runOnUiThread {
                            if (errCode == RouteErrorCode.AUTH_FAIL) {
                                ActionDialog(target).setContents(msg).apply { setOnCancelListener { } }
                                    .setConfirmListener { }.setConfirmButton("재시작").show()
                            } else {
                                target.showErrorToast(errCode.data, msg, wasEmpty)
                            }
                        }
                    }

                    override fun onRoute(data: RouteCore) {
                        if (busy) return
                        busy = true
                        // The answer is stored in the bypass lookup by the normal route's rid and
                        // set as the bypass pair before the redraw hops to the UI thread.
                        activity.avoidCandidates[curRouteCore.rid] = data
                        activity.setAvoidRoutes(curRouteCore, data)
                        activity.runOnUiThread {
                            activity.updateYourRouteView(activity.routes)
                            activity.routeView.post { activity.setLoading(false) }
                        }
                    }
                })
        }

        /**
         * Asks for several routes at once, and the answer goes to onRoutes. A null via list is
         * sent as an empty array.
         */
        fun requestRoutes(
            logDrive: Boolean,
            start: RPoint,
            goal: RPoint,
            via: Array<RPoint>? = null,
            groupID: String = ""
        ) {
            // Resets busy, the target slot and groupId for the new search.
            busy = false
            routeIndex = 0
            groupId = groupID
            // The options come from getRequestOptions, and the road-blocking choice the user made
            // goes along as RouteInfoProvider reads it.
            routeClient.requestRoutes(logDrive, RouteInfoProvider(start, goal, via ?: arrayOf(), this), this)
        }

        fun requestRouteWithOption(
            logDrive: Boolean,
            index: Int,
            optName: String,
            start: RPoint,
            goal: RPoint,
            via: Array<RPoint>? = null,
            passedTollType: Array<String>,
            passedTollIndex: Array<String>
        ) {
            val activity = activityRef.get() ?: return
            val routes = activity.routes
            val selected = activity.routeIndex
            busy = false
            // The slot to fill is the dialog's slot, while the group info comes from the selected
            // route. For example, a dialog for slot 2 with route 0 selected carries route 0's
            // group info.
            routeIndex = index
            groupId = ""
            routeClient.requestRoute(
                logDrive,
                RouteRequest(
                    start, goal, via, optName, false, passedTollType, passedTollIndex,
                    routes.getOrNull(selected)?.groupDriveInfo
                ),
                null,
                this
            )
        }
    }

    companion object {
        /**
         * Access for the route screen's listeners and runnables kept in their own classes.
         */
        @JvmStatic
        fun setLoadingOf(activity: TWRouteActivity, loading: Boolean) {
            // Goes through setLoading so the spinner and the touch block change together.
            activity.setLoading(loading)
        }

        @JvmStatic
        fun setRoadBlockingTimeOf(activity: TWRouteActivity, roadBlockingTime: Boolean) {
            activity.roadBlockingTime = roadBlockingTime
        }

        @JvmStatic
        fun isRoadBlockingOf(activity: TWRouteActivity): Boolean {
            return activity.roadBlockingTime
        }

        @JvmStatic
        fun finishFrom(activity: TWRouteActivity) {
            activity.finishToResetDestination()
        }

        @JvmStatic
        fun currentRoutesOf(activity: TWRouteActivity): List<RouteCore> {
            return activity.routes
        }

        /**
         * Request codes for the pages opened here, and result codes compared in onActivityResult.
         * RESULT_EXIT_CODE is what this screen returns on back, and COME_ROUTE_INFO_CODE is sent
         * as an extra to the info page.
         */
        private const val ROUTE_INFO_CODE = 139
        private const val ROUTE_OPTION_CODE = 151
        private const val ROUTE_SELECTOR_CODE = 154
        private const val ACTYAIRSETTTINGSSOCIAL_LOGIN = 155
        private const val CHANGE_SIMUL_CODE = 218
        private const val RESULT_SAVERUTE_CODE = 226
        private const val RESULT_SIMULE_CODE = 227
        private const val RESULT_EXIT_CODE = 202
        private const val COME_ROUTE_INFO_CODE = 13

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, TWRouteActivity::class.java)
        }

        @JvmStatic
        fun createIntent(
            context: Context,
            dest: RPoint,
            point: RPoint? = null,
            list: List<RPoint>? = null,
            isHoliday: Boolean = false,
            logDrive: Boolean,
            roadBlockingTime: Boolean = false
        ): Intent {
            // Always passes directGuideStart as false, so the route list is shown instead of
            // starting guidance at once.
            return createGuideIntent(context, dest, point, list, isHoliday, false, logDrive, roadBlockingTime)
        }

        /**
         * START and VIA are left out when null, so initialStarter falls back to the current
         * location and no via points. The extraCheckSchool and is_routePlan extras are not set
         * here, so their default of true applies.
         */
        @JvmStatic
        fun createGuideIntent(
            context: Context,
            dest: RPoint,
            point: RPoint? = null,
            list: List<RPoint>? = null,
            isHoliday: Boolean = false,
            directGuideStart: Boolean = false,
            logDrive: Boolean,
            roadBlockingTime: Boolean = false
        ): Intent {
            val intent = createIntent(context)
            intent.putExtra("GOAL", dest as Parcelable)
            if (point != null) {
                intent.putExtra("START", point as Parcelable)
            }
            if (list != null) {
                intent.putParcelableArrayListExtra("VIA", ArrayList(list))
            }
            intent.putExtra("IS_HOLIDAY", isHoliday)
            intent.putExtra("DIRECT_GUIDE_START", directGuideStart)
            intent.putExtra("ROAD_BLOCKING_TIME", roadBlockingTime)
            intent.putExtra("logDrive", logDrive)
            return intent
        }
    }
}
