/*
 * Turns one map-overlay button into any of several roles picked by buttonType, such as map mode,
 * zoom, volume, current position, route detail or safe-drive mode. onAttachedToWindow sets the
 * first icon for that role and wires the tap and long-press listeners. Both listeners go through
 * the companion handlers, which map the role to a MapEvent and pass it to the nullable
 * eventHandler. Each GuideUiData update reaches two methods: onGuideCheck switches day/night
 * backgrounds and refreshes icon state, and getGuideVisibility works out VISIBLE, INVISIBLE or
 * GONE from the map UI mode, route and friend data.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.activities.map.data.MapMode.*
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.adapter.configs.ConfigFlags
import com.melvotor.core.NaviStatusManager
import com.melvotor.utils.AppPrefs
import com.melvotor.utils.toMapMode
import com.pritabex.melvotor.AppState
import com.pritabex.melvotor.R

/**
 * buttonType should be set before the view is attached, because onAttachedToWindow picks the first
 * icon from it and updateBackground reads it only when the theme flips.
 */
class TWMapBtnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TWMapConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved on first use with findViewById, so the inflated layout must already hold these ids
     * before any icon is touched.
     */
    private val ivMapBtnLongIcon: ImageView by lazy { findLongIcon(this) }
    private val ivMapBtnNormalIcon: ImageView by lazy { findNormalIcon(this) }
    private val clMapBtnBack: ConstraintLayout by lazy { findMapBtnBack(this) }

    /**
     * Starts at NONE, which matches neither real theme, so the first setNightMode call always
     * applies a background.
     */
    private var themeMode: ThemeMode = ThemeMode.NONE
    /**
     * Read by every handler below; a type with no branch action (None) leaves the view hidden and
     * inert.
     */
    var buttonType: ButtonType = ButtonType.None

    companion object {
        /**
         * The lookups take the view explicitly so the lazy fields above can call them.
         */
        fun findMapBtnBack(view: TWMapBtnView): ConstraintLayout = view.findViewById(R.id.cl_map_btn_back)
        fun findLongIcon(view: TWMapBtnView): ImageView = view.findViewById(R.id.iv_map_btn_long_icon)
        fun findNormalIcon(view: TWMapBtnView): ImageView = view.findViewById(R.id.iv_map_btn_normal_icon)

        /**
         * Tap handler: each role forwards one MapEvent to eventHandler, and nothing is sent while
         * eventHandler is null; v is not read.
         */
        fun onButtonClick(view: TWMapBtnView, v: View) {
            when (view.buttonType) {
                ButtonType.None -> { /* nop */
                }

                ButtonType.MapMode -> {
                    view.eventHandler?.attachLayer(view, MapEvent.CHANGE_MAP_MODE)
                }

                ButtonType.CurOn -> {
                    view.eventHandler?.attachLayer(view, MapEvent.MOVE_CUR_ON)
                }

                ButtonType.Angle -> {
                    view.eventHandler?.attachLayer(view, MapEvent.CHANGE_ANGLE)
                }

                ButtonType.Volume -> {
                    view.eventHandler?.attachLayer(view, MapEvent.SHOW_VOLUME)
                }

                ButtonType.RouteDetail -> {
                    // RouteDetail and GroupIcon both toggle the same group event, so the two
                    // buttons act alike on tap and differ only in when getGuideVisibility shows
                    // them.
                    view.eventHandler?.attachLayer(view, MapEvent.TOGGLE_GROUP)
                }

                ButtonType.ShareLocAllowed -> {
                    view.eventHandler?.attachLayer(view, MapEvent.GO_SHARE_LOC_ALLOWED_PAGE)
                }

                ButtonType.GroupIcon -> {
                    view.eventHandler?.attachLayer(view, MapEvent.TOGGLE_GROUP)
                }

                ButtonType.ZoomIN -> {
                    view.eventHandler?.attachLayer(view, MapEvent.MAP_ZOOM_IN)
                }

                ButtonType.ZoomOut -> {
                    view.eventHandler?.attachLayer(view, MapEvent.MAP_ZOOM_OUT)
                }

                ButtonType.SafeDriveMode -> {
                    view.eventHandler?.attachLayer(view, MapEvent.SAFE_DRIVE_MODE)
                }

                ButtonType.GassStation -> {
                    view.eventHandler?.attachLayer(view, MapEvent.BOTTOM_AROUND_SRCH)
                }

                ButtonType.Report -> {
                    view.eventHandler?.attachLayer(view, MapEvent.SHOW_REPORT)
                }
            }
        }

        /**
         * Long-press handler: with the config flag off, CurOn, Angle and ZoomIN/ZoomOut repeat
         * their tap events, and with it on they send the alternate events below; MapMode,
         * RouteDetail, SafeDriveMode, GassStation and Report do nothing on long press.
         */
        fun onButtonLongClick(view: TWMapBtnView, v: View): Boolean {
            // Config key 10 is read with a default of false and cast to Boolean, so an unset key
            // keeps every long press on its tap behaviour.
            val serverChangeMode = ConfigCache.getInstance().get(10, false) as Boolean

            when (view.buttonType) {
                ButtonType.None -> { /* nop */
                }

                ButtonType.MapMode -> {
                    // NOP
                }

                ButtonType.CurOn -> {
                    // For example, with the flag on, a long press on CurOn sends
                    // DRIVE_LOG_SAVE_TOGGLE instead of MOVE_CUR_ON.
                    when (serverChangeMode) {
                        true -> view.eventHandler?.attachLayer(view, MapEvent.DRIVE_LOG_SAVE_TOGGLE)
                        false -> view.eventHandler?.attachLayer(view, MapEvent.MOVE_CUR_ON)
                    }
                }

                ButtonType.Angle -> {
                    when (serverChangeMode) {
                        true -> view.eventHandler?.attachLayer(view, MapEvent.SHOW_LOG_DRIVE_DIALOG)
                        false -> view.eventHandler?.attachLayer(view, MapEvent.CHANGE_ANGLE)
                    }
                }

                ButtonType.Volume -> {
                    view.eventHandler?.attachLayer(view, MapEvent.SHOW_VOLUME)
                }

                ButtonType.RouteDetail -> {
                    // nop
                }

                ButtonType.ShareLocAllowed -> {
                    view.eventHandler?.attachLayer(view, MapEvent.GO_SHARE_LOC_ALLOWED_PAGE)
                }

                ButtonType.GroupIcon -> {
                    view.eventHandler?.attachLayer(view, MapEvent.TOGGLE_GROUP)
                }

                ButtonType.ZoomIN -> {
                    when (serverChangeMode) {
                        true -> view.eventHandler?.attachLayer(view, MapEvent.SERVER_CHANGE_TOGGLE)
                        false -> view.eventHandler?.attachLayer(view, MapEvent.MAP_ZOOM_IN)
                    }
                }

                ButtonType.ZoomOut -> {
                    when (serverChangeMode) {
                        true -> view.eventHandler?.attachLayer(view, MapEvent.GUIDANCE_DIR_TO_CAM)
                        false -> view.eventHandler?.attachLayer(view, MapEvent.MAP_ZOOM_OUT)
                    }
                }

                ButtonType.SafeDriveMode -> { /* nop */
                }

                ButtonType.GassStation -> {
                    // nop
                }

                ButtonType.Report -> {
                    // nop
                }
            }

            // Returning true marks the long press as consumed, so Android does not also fire the
            // tap listener for that press, even for roles whose branch is empty.
            return true
        }
    }

    /**
     * Caches the theme so updateBackground runs only on a day/night change, not on every guide
     * update.
     */
    private fun setNightMode(night: Boolean) {
        val checkMode = if (night) ThemeMode.NIGHTMODE else ThemeMode.DAYMODE
        if (checkMode != themeMode) {
            themeMode = checkMode
            updateBackground(checkMode)
        }
    }

    /**
     * Night and day branches mirror each other, swapping the back container and/or the icon for
     * the matching theme resource; None, CurOn, ShareLocAllowed, GroupIcon and SafeDriveMode keep
     * whatever backgrounds they already have.
     */
    private fun updateBackground(mode: ThemeMode) {
        if (mode == ThemeMode.NIGHTMODE) {
            when (buttonType) {
                ButtonType.None -> { /* nop */
                }

                ButtonType.MapMode -> {
                    clMapBtnBack.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_night)
                }

                ButtonType.CurOn -> { /* nop */
                }

                ButtonType.Angle -> {
                    clMapBtnBack.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_night)
                    ivMapBtnNormalIcon.setBackgroundResource(2131231417)
                }

                ButtonType.Volume -> {
                    clMapBtnBack.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_night)
                }

                ButtonType.RouteDetail -> {
                    clMapBtnBack.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_night)
                    ivMapBtnNormalIcon.setBackgroundResource(2131231453)
                }

                ButtonType.ShareLocAllowed -> {

                }

                ButtonType.GroupIcon -> {

                }

                // Zoom buttons change only their icon here; their back container keeps its
                // existing background.
                ButtonType.ZoomIN -> {
                    ivMapBtnNormalIcon.setBackgroundResource(R.drawable.airre_selector_mapbtn_zoom_in_night)
                }

                ButtonType.ZoomOut -> {
                    ivMapBtnNormalIcon.setBackgroundResource(R.drawable.airre_selector_mapbtn_zoom_out_night)
                }

                ButtonType.SafeDriveMode-> {
                    // NOP
                }
                ButtonType.GassStation -> {
                    clMapBtnBack.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_night)
                    ivMapBtnNormalIcon.setBackgroundResource(2131231419)
                }

                ButtonType.Report -> {
                    clMapBtnBack.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_night)
                    ivMapBtnNormalIcon.setBackgroundResource(2131231429)
                }
            }
        } else {
            when (buttonType) {
                ButtonType.None -> { /* nop */
                }

                ButtonType.MapMode -> {
                    clMapBtnBack.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_day)
                }

                ButtonType.CurOn -> { /* nop */
                }

                ButtonType.Angle -> {
                    clMapBtnBack.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_day)
                    ivMapBtnNormalIcon.setBackgroundResource(2131231416)
                }

                ButtonType.Volume -> {
                    clMapBtnBack.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_day)
                }

                ButtonType.RouteDetail -> {
                    clMapBtnBack.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_day)
                    ivMapBtnNormalIcon.setBackgroundResource(2131231452)
                }

                ButtonType.ShareLocAllowed -> {

                }

                ButtonType.GroupIcon -> {

                }

                ButtonType.ZoomIN -> {
                    ivMapBtnNormalIcon.setBackgroundResource(R.drawable.airre_selector_mapbtn_zoom_in_day)
                }

                ButtonType.ZoomOut -> {
                    ivMapBtnNormalIcon.setBackgroundResource(R.drawable.airre_selector_mapbtn_zoom_out_day)
                }

                ButtonType.SafeDriveMode-> {
                    // NOP
                }

                ButtonType.GassStation -> {
                    clMapBtnBack.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_day)
                    ivMapBtnNormalIcon.setBackgroundResource(2131231418)
                }

                ButtonType.Report -> {
                    clMapBtnBack.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_day)
                    ivMapBtnNormalIcon.setBackgroundResource(2131231428)
                }
            }
        }
    }

    /**
     * Returns true when this call wrote to an icon. MapMode, Volume, ShareLocAllowed and
     * SafeDriveMode return true on every call; Angle, ZoomIN and ZoomOut return true only when
     * their rotation or enabled state actually changed; every other role falls through to false.
     */
    override fun onGuideCheck(uiGuideData: GuideUiData): Boolean {
        // A null isNight counts as day, both here and in bNight below.
        val isNight = uiGuideData.isNight == true
        setNightMode(isNight)

        val bNight = uiGuideData.isNight ?: false
        val iMapLevel = uiGuideData.mapLevel
        val bVolumeMute = uiGuideData.isVolumeMute ?: false

        when (buttonType) {
            ButtonType.None -> { /* nop */
            }

            ButtonType.MapMode -> {
                // The stored view mode picks one of three icon pairs (0, 1, or any other value),
                // and the night flag picks the member of each pair.
                val res = when (AppPrefs.getViewMode().toInt()) {
                    0 -> if (bNight) 2131231404 else 2131231403
                    1 -> if (bNight) 2131231402 else 2131231401
                    else -> if (bNight) 2131231400 else 2131231399
                }
                ivMapBtnNormalIcon.setBackgroundResource(res)
                return true
            }

            ButtonType.CurOn -> { /* nop */
            }

            ButtonType.Angle -> {
                // The icon turns against the map: a mapAngle of 90 gives a rotation of 270, and 0
                // gives 360.
                val targetAngle: Float = 360f - uiGuideData.mapAngle
                if (ivMapBtnNormalIcon.rotation != targetAngle) {
                    ivMapBtnNormalIcon.rotation = targetAngle
                    return true
                }
            }

            ButtonType.Volume -> {
                val volRes = when {
                    // Mute state picks the icon pair and the night flag picks the member; a null
                    // isVolumeMute counts as unmuted.
                    bVolumeMute -> if (bNight) 2131231460 else 2131231459
                    else -> if (bNight) 2131231461 else 2131231458
                }
                ivMapBtnNormalIcon.setBackgroundResource(volRes)
                return true
            }

            ButtonType.RouteDetail -> { /* nop */
            }

            ButtonType.ShareLocAllowed -> {
                // Counts friends who have neither declined nor only had permission requested; a
                // null list counts as 0, so the icon is selected only when at least one friend is
                // left.
                val friendsAllowed = uiGuideData.friendList?.filter { !it.rcFriend.isDeclined() && !it.rcFriend.isPermissionRequested() }?.size ?: 0
                ivMapBtnNormalIcon.isSelected = friendsAllowed > 0
                return true
            }

            ButtonType.GroupIcon -> { /* nop */
            }

            ButtonType.ZoomIN -> {
                // Zoom-in stays enabled below level 14, so level 13 enables it and level 14
                // disables it; zoom-out below needs a level above 1, so level 1 disables it.
                val isLevelIn = iMapLevel < 14
                if(ivMapBtnNormalIcon.isEnabled != isLevelIn) {
                    ivMapBtnNormalIcon.isEnabled = isLevelIn
                    return true
                }
            }

            ButtonType.ZoomOut -> {
                val isLevelOut = iMapLevel > 1
                if(ivMapBtnNormalIcon.isEnabled != isLevelOut) {
                    ivMapBtnNormalIcon.isEnabled = isLevelOut
                    return true
                }
            }

            ButtonType.SafeDriveMode-> {
                // ConfigFlags.isConfigKey132() chooses the end or start safe-mode image, and it
                // goes on the long icon, not the normal one.
                val iconId = if(ConfigFlags.isConfigKey132()) R.drawable.inv_main_safe_mode_end else R.drawable.inv_main_safe_mode_start
                ivMapBtnLongIcon.setBackgroundResource(iconId)
                return true
            }

            ButtonType.GassStation -> {
                // nop
            }

            ButtonType.Report -> {
                // nop
            }
        }

        return false
    }

    /**
     * Sets each role's starting icon before any guide data arrives; most are the day variants that
     * updateBackground and onGuideCheck later replace.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        when (buttonType) {
            ButtonType.None -> { /* nop */
            }

            ButtonType.MapMode -> {
                // The same resource onGuideCheck picks for view mode 0 in daytime.
                ivMapBtnNormalIcon.setBackgroundResource(2131231403)
            }

            ButtonType.CurOn -> {
                ivMapBtnLongIcon.setBackgroundResource(R.drawable.inv_map_1tap_bt_po)
                // CurOn and SafeDriveMode use the wide long icon and size it here in dp converted
                // with dpToPx (120×45 and 135×45), not in the layout.
                ivMapBtnLongIcon.layoutParams.width = 120.dpToPx()
                ivMapBtnLongIcon.layoutParams.height = 45.dpToPx()
            }

            ButtonType.Angle -> {
                ivMapBtnNormalIcon.setBackgroundResource(R.drawable.inv_map_1tap_bt_co)
            }

            ButtonType.Volume -> {
                ivMapBtnNormalIcon.setBackgroundResource(2131231458)
            }

            ButtonType.RouteDetail -> {
                ivMapBtnNormalIcon.setBackgroundResource(2131231452)
            }

            ButtonType.GroupIcon -> {
                ivMapBtnNormalIcon.setBackgroundResource(R.drawable.inv_map_bt_group_list)
            }

            ButtonType.ShareLocAllowed -> {
                ivMapBtnNormalIcon.setBackgroundResource(R.drawable.inv_map_bt_permission)
            }

            ButtonType.SafeDriveMode-> {
                ivMapBtnLongIcon.setBackgroundResource(R.drawable.inv_main_safe_mode_start)
                ivMapBtnLongIcon.layoutParams.width = 135.dpToPx()
                ivMapBtnLongIcon.layoutParams.height = 45.dpToPx()
            }

            ButtonType.ZoomIN -> {
                ivMapBtnNormalIcon.setBackgroundResource(2131231445)
            }

            ButtonType.ZoomOut -> {
                ivMapBtnNormalIcon.setBackgroundResource(2131231435)
            }

            ButtonType.GassStation -> {
                ivMapBtnNormalIcon.setBackgroundResource(2131231418)
            }

            ButtonType.Report -> {
                ivMapBtnNormalIcon.setBackgroundResource(2131231428)
            }
        }

        // Registered on every attach; each call replaces the previous listener, so re-attaching
        // does not stack handlers.
        setOnClickListener { onButtonClick(this, it) }
        setOnLongClickListener { onButtonLongClick(this, it) }
    }

    /**
     * Each role's visibility is an expression over the map UI mode; INVISIBLE keeps the button's
     * layout space, while GONE removes it.
     */
    override fun getGuideVisibility(uiGuideData: GuideUiData): Int {
        val isMenuVisible = uiGuideData.isRouteMenuVisible ?: false
        val isExistRoute = uiGuideData.isExistRoute

        return when (buttonType) {
            ButtonType.None -> View.GONE
            ButtonType.MapMode, ButtonType.Volume -> {
                // Every MapMode value is listed with no else branch, so adding a mode means
                // updating each of these when expressions or the file will not compile.
                when (uiGuideData.mapUiMode.toMapMode()) {
                    MODE_GUIDE, MODE_ONE_TAP, MODE_SIMUL_GUIDE, MODE_SIMUL_ONE_TAP -> View.GONE
                    // In plain map-move mode these buttons hide only while a route exists and the
                    // route menu is shown; a null isRouteMenuVisible counts as hidden menu.
                    MODE_MAP_MOVE -> if (isExistRoute) {
                        if (isMenuVisible) View.GONE else View.VISIBLE
                    } else View.VISIBLE

                    MODE_SIMUL_MAP_MOVE -> View.VISIBLE
                }
            }
            ButtonType.CurOn -> {
                when (uiGuideData.mapUiMode.toMapMode()) {
                    MODE_GUIDE, MODE_ONE_TAP, MODE_SIMUL_GUIDE -> View.GONE
                    MODE_MAP_MOVE -> if (isExistRoute) {
                        if (isMenuVisible) View.GONE else View.VISIBLE
                    } else View.VISIBLE

                    MODE_SIMUL_MAP_MOVE -> View.VISIBLE
                    MODE_SIMUL_ONE_TAP -> {
                        // Unlike MapMode and Volume, CurOn and Angle can appear in
                        // MODE_SIMUL_ONE_TAP, but only while the navigation status is
                        // AppState.MAP_MOVE.
                        if (NaviStatusManager.getInstance().getCurrentStatus() == AppState.MAP_MOVE) {
                            View.VISIBLE
                        } else View.GONE
                    }
                }
            }
            ButtonType.Angle -> {
                when (uiGuideData.mapUiMode.toMapMode()) {
                    MODE_GUIDE, MODE_ONE_TAP, MODE_SIMUL_GUIDE -> View.GONE
                    MODE_MAP_MOVE, MODE_SIMUL_MAP_MOVE -> View.VISIBLE
                    MODE_SIMUL_ONE_TAP -> {
                        if (NaviStatusManager.getInstance().getCurrentStatus() == AppState.MAP_MOVE) {
                            View.VISIBLE
                        } else View.GONE
                    }
                }
            }

            // A missing route, a null or empty friend list, or a null isRouteMenuVisible each give
            // GONE; with all present, non-map-move modes give INVISIBLE.
            ButtonType.RouteDetail -> {
                if (uiGuideData.isExistRoute) {
                    uiGuideData.friendList?.isEmpty()?.let {
                        if (!it) {
                            // Config key 318 defaults to true and splits the route-menu slot with
                            // GroupIcon: with the menu shown in MODE_MAP_MOVE, true shows
                            // RouteDetail and false shows GroupIcon, never both.
                            val routeDetailVisible = ConfigCache.getInstance().get(318, true) as Boolean
                            uiGuideData.isRouteMenuVisible?.let { isShow ->
                                when (uiGuideData.mapUiMode.toMapMode()) {
                                    MODE_GUIDE, MODE_ONE_TAP, MODE_SIMUL_GUIDE, MODE_SIMUL_MAP_MOVE, MODE_SIMUL_ONE_TAP -> View.INVISIBLE
                                    MODE_MAP_MOVE -> if (isExistRoute && isShow && routeDetailVisible) View.VISIBLE else View.INVISIBLE
                                }
                            } ?: View.GONE
                        } else View.GONE
                    } ?: View.GONE
                } else {
                    View.GONE
                }
            }

            ButtonType.ShareLocAllowed -> {
                // Here only declined friends are dropped, unlike onGuideCheck, which also drops
                // permission-requested ones; a null list reaches the else branch and gives GONE.
                val friendsPermissionAllowed = uiGuideData.friendList?.filter { !it.rcFriend.isDeclined() }
                when {
                    uiGuideData.isExistRoute.not() -> View.GONE
                    friendsPermissionAllowed?.isEmpty() == true -> View.GONE
                    friendsPermissionAllowed != null -> {
                        uiGuideData.isRouteMenuVisible?.let { isShow ->
                            if (isShow) {
                                when (uiGuideData.mapUiMode.toMapMode()) {
                                    MODE_GUIDE, MODE_ONE_TAP, MODE_SIMUL_GUIDE, MODE_SIMUL_MAP_MOVE, MODE_SIMUL_ONE_TAP -> View.INVISIBLE
                                    MODE_MAP_MOVE -> View.VISIBLE
                                }
                            } else View.GONE
                        } ?: View.GONE
                    }
                    else -> View.GONE
                }
            }

            ButtonType.GroupIcon -> {
                if (uiGuideData.isExistRoute) {
                    uiGuideData.friendList?.isEmpty()?.let {
                        if (!it) {
                            val routeDetailVisible = ConfigCache.getInstance().get(318, true) as Boolean
                            uiGuideData.isRouteMenuVisible?.let { isShow ->
                                when (uiGuideData.mapUiMode.toMapMode()) {
                                    MODE_GUIDE, MODE_ONE_TAP, MODE_SIMUL_GUIDE, MODE_SIMUL_MAP_MOVE, MODE_SIMUL_ONE_TAP -> View.INVISIBLE
                                    // The same rules as RouteDetail, with the key-318 test
                                    // inverted.
                                    MODE_MAP_MOVE -> if (isExistRoute && isShow && !routeDetailVisible) View.VISIBLE else View.INVISIBLE
                                }
                            } ?: View.GONE
                        } else View.GONE
                    } ?: View.GONE
                } else {
                    View.GONE
                }
            }

            // Zoom buttons are shown in every mode; onGuideCheck only enables or disables them.
            ButtonType.ZoomIN -> View.VISIBLE

            ButtonType.ZoomOut -> View.VISIBLE

            ButtonType.SafeDriveMode -> {
                when (uiGuideData.mapUiMode.toMapMode()) {
                    // Shown only in MODE_GUIDE with no route, and only when
                    // ConfigFlags.isConfigKey132() and a destArrivalInfo do not both hold; the
                    // infix or evaluates both sides.
                    MODE_GUIDE -> if (uiGuideData.isExistRoute or (ConfigFlags.isConfigKey132() && uiGuideData.destArrivalInfo!=null)) View.GONE else View.VISIBLE
                    MODE_MAP_MOVE, MODE_ONE_TAP, MODE_SIMUL_MAP_MOVE, MODE_SIMUL_GUIDE, MODE_SIMUL_ONE_TAP -> View.GONE
                }
            }

            ButtonType.GassStation -> {
                when {
                    // The highway list hides this button first; then it shows only in MODE_GUIDE
                    // with ConfigFlags.isConfigKey132() set, and Report below follows the same
                    // rule.
                    uiGuideData.isHighwayListMode -> View.GONE
                    else -> when (uiGuideData.mapUiMode.toMapMode()) {
                        MODE_GUIDE -> if(ConfigFlags.isConfigKey132()) View.VISIBLE else View.GONE
                        MODE_MAP_MOVE, MODE_ONE_TAP, MODE_SIMUL_MAP_MOVE, MODE_SIMUL_GUIDE, MODE_SIMUL_ONE_TAP -> View.GONE
                    }
                }
            }

            ButtonType.Report -> {
                when {
                    uiGuideData.isHighwayListMode -> View.GONE
                    else -> when (uiGuideData.mapUiMode.toMapMode()) {
                        MODE_GUIDE -> if(ConfigFlags.isConfigKey132()) View.VISIBLE else View.GONE
                        MODE_MAP_MOVE, MODE_ONE_TAP, MODE_SIMUL_MAP_MOVE, MODE_SIMUL_GUIDE, MODE_SIMUL_ONE_TAP -> View.GONE
                    }
                }
            }
        }
    }

    /**
     * Every when over buttonType in this class lists all of these values, so a new role has to be
     * handled in each of them.
     */
    enum class ButtonType {
        None,
        MapMode,
        CurOn,
        Angle,
        Volume,
        RouteDetail,
        GroupIcon,
        ZoomIN,
        ZoomOut,
        ShareLocAllowed,
        SafeDriveMode,
        GassStation,
        Report,
    }

    /**
     * NONE is only the starting value and is never passed to updateBackground.
     */
    private enum class ThemeMode {
        NONE, DAYMODE, NIGHTMODE,
    }
}
