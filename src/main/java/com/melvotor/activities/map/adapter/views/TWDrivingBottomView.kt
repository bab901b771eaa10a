/*
 * Drives the bottom bar of the driving screen from each guide update. The bar shows arrival or
 * remaining time, remaining distance, a toll icon, region and road, a new-friend badge, and a
 * route menu that can take the place of the info row. onGuideCheck first switches day or night
 * colors through updateNightMode and applyThemeColors, then fills the views, skipping time and
 * distance text when cached last values show no change. Listeners set in onAttachedToWindow
 * forward taps as MapEvent values to eventHandler.attachLayer. getGuideVisibility and
 * onOrientationChanged decide whether the bar shows and how the address strip sits against the
 * route info.
 */
package com.melvotor.activities.map.adapter.views

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import air.component.NaviTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.melvotor.core.NaviStatusManager
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.activities.map.data.MapMode
import com.melvotor.utils.formatDistance
import com.melvotor.utils.formatHour
import com.melvotor.utils.formatHourMinute
import com.melvotor.utils.formatMinute
import com.melvotor.utils.getAmPmLabel
import com.melvotor.utils.getDistanceUnit
import com.melvotor.utils.isSameDistanceBucket
import com.melvotor.utils.toMapMode
import com.pritabex.melvotor.AppState
import com.pritabex.melvotor.R
import java.util.Timer

class TWDrivingBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TWMapConstraintLayout(context, attrs, defStyle) {

    /**
     * Starts at NONE, which updateNightMode never produces, so the first guide check always
     * applies a full theme; applyOrientationBackground reads this field to pick the address
     * background.
     */
    private var themeMode = ThemeMode.NONE

    private var lastEta: Int? = null
    /**
     * Distance from the previous guide check, stored on every non-menu call even when the text is
     * not redrawn, so the bucket test compares against the prior call rather than the last drawn
     * value.
     */
    private var lastDistance: Int? = null
    /**
     * Arrival or remaining time last written into the time views; together with lastTimeMode's -1
     * this makes the first comparison differ for any time other than -1, forcing the initial draw.
     */
    private var lastTimeValue = -1  // 초기값
    /**
     * One lastTimeValue serves both display modes, so a mode change must force a redraw even when
     * the numbers match: arrivalTime 830 shown in mode 1, then mode 0 with remainTime 830, still
     * redraws because the modes differ.
     */
    private var lastTimeMode = -1   // 초기값

    // Views
    private val ivReRoute: ImageView by lazy { findViewById(R.id.iv_reRoute) }
    /**
     * Each view is looked up by id on first access and then cached, so none may be touched before
     * the layout holding these ids is part of this view.
     */
    private val clBottomViewLeftBtn: ConstraintLayout by lazy { findViewById(R.id.cl_bottom_view_left_btn) }
    private val clBottomViewRightBtn: ConstraintLayout by lazy { findViewById(R.id.cl_bottom_view_right_btn) }
    private val clBottomViewRouteButtonsRight: ConstraintLayout by lazy { findViewById(R.id.cl_bottom_view_route_buttons_right) }
    private val clBottomViewRouteInfo: ConstraintLayout by lazy { findViewById(R.id.cl_bottom_view_route_info) }
    private val clBottomViewRouteButtons: ConstraintLayout by lazy { findViewById(R.id.cl_bottom_view_route_buttons) }
    private val clBottomViewAddressInfo: ConstraintLayout by lazy { findViewById(R.id.cl_bottom_view_address_info) }
    private val bottomViewRouteButtonsContent: TWButtonsView by lazy { findViewById(R.id.cl_bottom_view_route_buttons_content) }
    private val ivBottomViewRightBtn: ImageView by lazy { findViewById(R.id.iv_bottom_view_right_btn) }
    private val ivBottomViewRightNewMember: ImageView by lazy { findViewById(R.id.iv_bottom_view_right_new_member) }
    private val ivBottomViewRouteInfoFee: ImageView by lazy { findViewById(R.id.iv_bottom_view_route_info_fee) }
    private val tvBottomViewRouteInfoTimeAmpm: NaviTextView by lazy { findViewById(R.id.tv_bottom_view_route_info_time_ampm) }
    private val tvBottomViewRouteInfoTimeFirst: NaviTextView by lazy { findViewById(R.id.tv_bottom_view_route_info_time_first) }
    private val tvBottomViewRouteInfoTimeFirstUnit: NaviTextView by lazy { findViewById(R.id.tv_bottom_view_route_info_time_first_unit) }
    private val tvBottomViewRouteInfoTimeSecond: NaviTextView by lazy { findViewById(R.id.tv_bottom_view_route_info_time_second) }
    private val tvBottomViewRouteInfoTimeSecondUnit: NaviTextView by lazy { findViewById(R.id.tv_bottom_view_route_info_time_second_unit) }
    private val tvBottomViewRouteInfoDist: NaviTextView by lazy { findViewById(R.id.tv_bottom_view_route_info_dist) }
    private val tvBottomViewRouteInfoDistUnit: NaviTextView by lazy { findViewById(R.id.tv_bottom_view_route_info_dist_unit) }
    private val tvBottomViewAddress: NaviTextView by lazy { findViewById(R.id.tv_bottom_view_address) }
    private val viewDrivingBottomViewLeftDivider: View by lazy { findViewById(R.id.view_driving_bottom_view_left_divider) }
    private val viewDrivingBottomViewRightDivider: View by lazy { findViewById(R.id.view_driving_bottom_view_right_divider) }
    private val viewDrivingBottomButtonsViewRightDivider: View by lazy { findViewById(R.id.view_driving_bottom_buttons_view_right_divider) }
    private val ivDrivingBottomButtonsArrow: ImageView by lazy { findViewById(R.id.view_driving_bottom_buttons_arrow) }

    /**
     * Companion members are shared by every instance of this view, not held per view.
     */
    companion object {
        var timer: Timer? = null

        /**
         * [AddressMode]
         * 현재 주소 정보를 표시 방식입니다.
         */
        private var addressMode: AddressMode = AddressMode.ADDR
    }

    /**
     * [AddressMode]
     * 주소 정보 표시 방식입니다.
     */
    enum class AddressMode {
        GOAL,
        ADDR,
        ADDR2,
    }

    enum class ThemeMode {
        NONE,
        DAYMODE,
        NIGHTMODE,
    }

    /**
     * [RouteButtonType]
     * 길 안내 버튼 타입입니다.
     *
     * @property [label] 길 안내 버튼 명칭
     */
    enum class RouteButtonType(val label: String) {
        /**
         * Declaration order matters: onAttachedToWindow uses each constant's ordinal as the
         * TWButtonItem type and matches clicks back by ordinal, so EDIT_ROUTE is 0 and
         * CANCEL_ROUTE is 1.
         */
        EDIT_ROUTE("경로설정"),
        CANCEL_ROUTE("경로취소")
    }

    // 주야간 모드가 바뀐 경우에만 배경 설정
    private fun updateNightMode(isNightMode: Boolean) {
        // The caller turns a null isNight into false, so an unknown state renders as day.
        val desired = if (isNightMode) ThemeMode.NIGHTMODE else ThemeMode.DAYMODE

        if (desired != themeMode) {
            themeMode = desired
            applyThemeColors(themeMode)
        }
    }

    /**
     * 테마
     */
    fun applyThemeColors(mode: ThemeMode) {
        // Sets every themed element in one pass: route buttons, route-info background and text,
        // left and right button art, address strip, dividers and arrow. The mode argument is not
        // stored in themeMode.
        if (mode == ThemeMode.NIGHTMODE) {
            bottomViewRouteButtonsContent.updateNightMode(true)

            // Route Info
            clBottomViewRouteInfo.setBackgroundResource(R.color.inv_color_gray01)
            // Only views of type NaviTextView in the sequence are recolored; other child types
            // keep their colors.
            clBottomViewRouteInfo.childViewsSequence()
                .filterIsInstance<NaviTextView>()
                .forEach { textView ->
                    textView.setTextColor(
                        resources.getColor(
                            R.color.airre_color_ffffff,
                            null
                        )
                    )
                }
            ivBottomViewRightBtn.setBackgroundResource(R.drawable.airre_bar_btn_quickmenu_night)
            clBottomViewLeftBtn.setBackgroundResource(R.color.inv_color_gray01)
            ivReRoute.setBackgroundResource(R.drawable.airre_bar_btn_left_night)

            // Address
            clBottomViewAddressInfo.setBackgroundResource(R.color.inv_color_black_50)
            tvBottomViewAddress.setTextColor(
                resources.getColor(
                    R.color.inv_color_white_90,
                    null
                )
            )

            // Dividers
            viewDrivingBottomViewLeftDivider.setBackgroundResource(R.color.inv_color_white_10)
            viewDrivingBottomViewRightDivider.setBackgroundResource(R.color.inv_color_white_10)
            viewDrivingBottomButtonsViewRightDivider.setBackgroundResource(R.color.inv_color_white_10)
            ivDrivingBottomButtonsArrow.setBackgroundResource(R.drawable.airre_controller_ic_arrow_night)
        } else {
            bottomViewRouteButtonsContent.updateNightMode(false)

            // Route Info
            clBottomViewRouteInfo.setBackgroundResource(R.color.airre_color_ffffff)
            clBottomViewRouteInfo.childViewsSequence()
                .filterIsInstance<NaviTextView>()
                .forEach { textView ->
                    textView.setTextColor(
                        resources.getColor(
                            R.color.airre_color_161616,
                            null
                        )
                    )
                }
            ivBottomViewRightBtn.setBackgroundResource(R.drawable.airre_bar_btn_quickmenu_day)
            clBottomViewLeftBtn.setBackgroundResource(R.color.airre_color_ffffff)
            ivReRoute.setBackgroundResource(R.drawable.airre_bar_btn_left_day)

            // Address
            clBottomViewAddressInfo.setBackgroundResource(R.color.airre_color_99ffffff)
            tvBottomViewAddress.setTextColor(
                resources.getColor(
                    R.color.airre_color_3c3c3c,
                    null
                )
            )

            // Dividers
            viewDrivingBottomViewLeftDivider.setBackgroundResource(R.color.airre_color_ececec)
            viewDrivingBottomViewRightDivider.setBackgroundResource(R.color.airre_color_ececec)
            viewDrivingBottomButtonsViewRightDivider.setBackgroundResource(R.color.airre_color_ececec)
            ivDrivingBottomButtonsArrow.setBackgroundResource(R.drawable.airre_controller_ic_arrow_day)
        }

        // Runs last, so the orientation-based address background replaces the one set above. It
        // reads themeMode rather than the mode argument, so a direct call with another mode leaves
        // the strip on the stored theme. In landscape this gives gray01 or white, the same as
        // route info.
        applyOrientationBackground(resources.configuration.orientation)
    }

    override fun onGuideUpdate(oldValue: Int, newValue: Int, uiGuideData: GuideUiData) {
        super.onGuideUpdate(oldValue, newValue, uiGuideData)
    }

    /**
     * Theme switching happens first, so colors follow isNight even when this returns false. It
     * returns false before touching other views if time type, remaining time, arrival time,
     * distance, fee or the route-menu flag is null. Missing region or road names become empty
     * strings instead.
     */
    override fun onGuideCheck(uiGuideData: GuideUiData): Boolean {
        // 1. 야간모드 확인
        updateNightMode(uiGuideData.isNight == true)

        // 2. guide 핵심 데이터 null 체크
        val timeType = uiGuideData.timeType ?: return false
        val remainTime = uiGuideData.remainTime ?: return false
        val arrivalTime = uiGuideData.arrivalTime ?: return false
        val remainDist = uiGuideData.remainDist ?: return false
        val remainFee = uiGuideData.remainFee ?: return false

        // 3. 메뉴 상태 확인
        val isRouteMenuVisible = uiGuideData.isRouteMenuVisible ?: return false

        // 4. 보조 정보 가져오기
        val regionName = uiGuideData.regionName.orEmpty()
        val roadName = uiGuideData.roadName.orEmpty()

        // 5. UI 상태 업데이트 (다 수행할 수 있을 때만)
        // route menu가 보이는 상태 일때
        if (isRouteMenuVisible) {
            // With the menu open, the info views go INVISIBLE and keep their layout space, and the
            // time and distance caches stay untouched.
            setVisibilitySafe(clBottomViewRouteButtons, View.VISIBLE)
            setVisibilitySafe(clBottomViewAddressInfo, View.INVISIBLE)
            setVisibilitySafe(clBottomViewRouteInfo, View.INVISIBLE)
        } else {
            // Right Button Label
            val newAlarmCount = uiGuideData.friendList
                ?.filterNot { it.rcFriend.isAccepted() || it.rcFriend.isDeclined() }
                ?.size ?: 0
            // Counts friends whose rcFriend is neither accepted nor declined; a null or fully
            // answered list gives 0 and hides the badge.
            setVisibilitySafe(ivBottomViewRightNewMember, if (newAlarmCount > 0) View.VISIBLE else View.GONE)

            // RouteInfo
            setVisibilitySafe(clBottomViewRouteButtons, View.GONE)
            setVisibilitySafe(clBottomViewAddressInfo, View.VISIBLE)
            setVisibilitySafe(clBottomViewRouteInfo, View.VISIBLE)

            // 통행요금
            if (remainFee > 0) setVisibilitySafe(ivBottomViewRouteInfoFee, View.VISIBLE)
            else setVisibilitySafe(ivBottomViewRouteInfoFee, View.GONE)

            // 도착/남은시간
            val getLastTimeMode = lastTimeMode
            // timeType 1 shows a clock time with an AM/PM label; any other value shows remaining
            // time. Either branch redraws only when the value or the mode differs from the last
            // render.
            if (timeType == 1) { // 도착시간
                if (lastTimeValue != arrivalTime || getLastTimeMode != timeType) {
                    setVisibilitySafe(tvBottomViewRouteInfoTimeAmpm, View.VISIBLE)
                    setVisibilitySafe(tvBottomViewRouteInfoTimeFirst, View.VISIBLE)
                    setVisibilitySafe(tvBottomViewRouteInfoTimeFirstUnit, View.GONE)
                    setVisibilitySafe(tvBottomViewRouteInfoTimeSecond, View.GONE)
                    setVisibilitySafe(tvBottomViewRouteInfoTimeSecondUnit, View.GONE)
                    // getAmPmLabel(true) and formatHourMinute split arrivalTime into a label and
                    // clock text, while both unit views and the second value stay hidden.
                    tvBottomViewRouteInfoTimeAmpm.text = arrivalTime.getAmPmLabel(true)
                    tvBottomViewRouteInfoTimeFirst.text = arrivalTime.formatHourMinute()
                    lastTimeValue = arrivalTime
                }
            } else { // 남은시간
                if (lastTimeValue != remainTime || getLastTimeMode != timeType) {
                    setVisibilitySafe(tvBottomViewRouteInfoTimeAmpm, View.GONE)

                    val hoursPart = remainTime.formatHour(false, false)
                    val minutesPart = remainTime.formatMinute(false)

                    when {
                        // Parts are compared as strings. Hours "1" and minutes "20" show all four
                        // views; the second unit keeps its layout text, which is not set here.
                        // Hours "2" with minutes "0" takes the hours-only case. Hours "0" always
                        // takes the minutes case, even if minutes is "0".
                        hoursPart != "0" && minutesPart != "0" -> {
                            // 시간과 분이 모두 있는 경우
                            setVisibilitySafe(tvBottomViewRouteInfoTimeFirst, View.VISIBLE)
                            setVisibilitySafe(tvBottomViewRouteInfoTimeFirstUnit, View.VISIBLE)
                            setVisibilitySafe(tvBottomViewRouteInfoTimeSecond, View.VISIBLE)
                            setVisibilitySafe(tvBottomViewRouteInfoTimeSecondUnit, View.VISIBLE)
                            tvBottomViewRouteInfoTimeFirst.text = hoursPart
                            tvBottomViewRouteInfoTimeFirstUnit.text = "시간"
                            tvBottomViewRouteInfoTimeSecond.text = minutesPart
                        }
                        hoursPart != "0" -> {
                            // 시간만 있는 경우
                            setVisibilitySafe(tvBottomViewRouteInfoTimeFirst, View.VISIBLE)
                            setVisibilitySafe(tvBottomViewRouteInfoTimeFirstUnit, View.VISIBLE)
                            setVisibilitySafe(tvBottomViewRouteInfoTimeSecond, View.GONE)
                            setVisibilitySafe(tvBottomViewRouteInfoTimeSecondUnit, View.GONE)
                            tvBottomViewRouteInfoTimeFirst.text = hoursPart
                            tvBottomViewRouteInfoTimeFirstUnit.text = "시간"
                        }
                        else -> {
                            // 분만 표시하는 경우
                            setVisibilitySafe(tvBottomViewRouteInfoTimeFirst, View.VISIBLE)
                            setVisibilitySafe(tvBottomViewRouteInfoTimeFirstUnit, View.VISIBLE)
                            setVisibilitySafe(tvBottomViewRouteInfoTimeSecond, View.GONE)
                            setVisibilitySafe(tvBottomViewRouteInfoTimeSecondUnit, View.GONE)
                            tvBottomViewRouteInfoTimeFirst.text = minutesPart
                            tvBottomViewRouteInfoTimeFirstUnit.text = "분"
                        }
                    }
                    lastTimeValue = remainTime
                }
            }
            // Recorded whether or not a redraw happened, so the next check compares against this
            // mode.
            lastTimeMode = timeType

            // Value and unit are written together, so they cannot disagree; both refresh only when
            // isSameDistanceBucket reports that the new distance differs from the previous call's.
            if (!remainDist.isSameDistanceBucket(lastDistance)) {
                tvBottomViewRouteInfoDist.text = remainDist.formatDistance()
                tvBottomViewRouteInfoDistUnit.text = remainDist.getDistanceUnit()
            }
            lastDistance = remainDist

            // Address
            when {
                // Region "A" with road "B" gives "A | B", region alone gives "A", road alone gives
                // "B", and both empty clears the text.
                regionName.isNotEmpty() && roadName.isNotEmpty() -> {
                    tvBottomViewAddress.text = "$regionName | $roadName"
                }
                regionName.isNotEmpty() -> {
                    tvBottomViewAddress.text = regionName
                }
                roadName.isNotEmpty() -> {
                    tvBottomViewAddress.text = roadName
                }
                else -> {
                    tvBottomViewAddress.text = ""
                }
            }
        }

        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // 좌측(재탐색)
        clBottomViewLeftBtn.isClickable = true
        // Each tap creates a new animator that turns the re-route icon one full turn, from 360 to
        // 0 degrees over 1000 ms, and then sends REROUTE at once without waiting for the animation
        // to end.
        clBottomViewLeftBtn.setOnClickListener {
            val animator = ObjectAnimator.ofFloat(
                ivReRoute,
                View.ROTATION,
                360f,
                0f
            ).apply {
                duration = 1000
            }
            animator.start()

            eventHandler?.attachLayer(this, MapEvent.REROUTE)
        }

        // 우측(퀵메뉴)
        clBottomViewRightBtn.isClickable = true
        clBottomViewRightBtn.setOnClickListener {
            eventHandler?.attachLayer(this, MapEvent.OPEN_QUICK_MENU)
        }

        // 길안내 메뉴
        clBottomViewRouteButtonsRight.isClickable = true
        clBottomViewRouteButtonsRight.setOnClickListener {
            eventHandler?.attachLayer(this, MapEvent.CLOSE_ROUTE_MENU)
        }

        // Route Buttons
        val routeButtons = RouteButtonType.values().map { TWButtonItem(it.ordinal, it.label) }
        bottomViewRouteButtonsContent.populateButtons(routeButtons)
        bottomViewRouteButtonsContent.listener = object : TWButtonsView.ButtonListener {
            // A null button is ignored, as is any type that matches neither ordinal.
            override fun onButtonSelected(button: TWButtonItem?) {
                button?.let {
                    when (it.type) {
                        RouteButtonType.EDIT_ROUTE.ordinal -> {
                            eventHandler?.attachLayer(this@TWDrivingBottomView, MapEvent.EDIT_ROUTE)
                        }

                        RouteButtonType.CANCEL_ROUTE.ordinal -> {
                            eventHandler?.attachLayer(this@TWDrivingBottomView, MapEvent.CANCEL_ROUTE)
                        }
                    }
                }
            }
        }

        // 잔여시간
        clBottomViewRouteInfo.isClickable = true
        clBottomViewRouteInfo.setOnClickListener {
            eventHandler?.attachLayer(this, MapEvent.CHANGE_TYPE_OF_REMAIN_TIME)
        }

        // 잔여 주소
        clBottomViewAddressInfo.isClickable = true
        // The address strip sends the same CHANGE_TYPE_OF_REMAIN_TIME event as the route info.
        clBottomViewAddressInfo.setOnClickListener {
            eventHandler?.attachLayer(this, MapEvent.CHANGE_TYPE_OF_REMAIN_TIME)
        }
    }

    /**
     * No route always hides the bar. Map-move mode shows it only while the route-menu flag is
     * true, with null counted as false. Guide mode shows it. Simulation guide, simulation map move
     * and one-tap hide it. Simulation one-tap hides it only when NaviStatusManager reports
     * MAP_MOVE.
     */
    override fun getGuideVisibility(uiGuideData: GuideUiData): Int {
        if (!uiGuideData.isExistRoute) {
            return View.GONE
        }

        val currentMapMode: MapMode = uiGuideData.mapUiMode.toMapMode()
        return when (currentMapMode) {
            MapMode.MODE_MAP_MOVE -> {
                return if (uiGuideData.isRouteMenuVisible == true) View.VISIBLE else View.GONE
            }

            MapMode.MODE_GUIDE -> View.VISIBLE

            MapMode.MODE_SIMUL_GUIDE,
            MapMode.MODE_SIMUL_MAP_MOVE,
            MapMode.MODE_ONE_TAP -> View.GONE

            MapMode.MODE_SIMUL_ONE_TAP -> {
                val appStatus = NaviStatusManager.getInstance().currentStatus
                when (appStatus) {
                    AppState.MAP_MOVE -> View.GONE
                    else -> View.VISIBLE
                }
            }
        }
    }

    /**
     * The background updates first. A copy of the current constraints is then edited and takes
     * effect only at applyTo at the end.
     */
    override fun onOrientationChanged(previousOrientation: Int, newOrientation: Int) {
        applyOrientationBackground(newOrientation)

        val constraintSet = ConstraintSet()
        constraintSet.clone(this)

        when (newOrientation) {
            // Landscape puts the address strip in the route-info row: left edge on the left
            // button, right edge on route info, top and bottom matched to route info, and height 0
            // so it stretches over that span. Linking route info's left edge back to the strip
            // ties the two together horizontally.
            Configuration.ORIENTATION_LANDSCAPE -> {
                val gap = 0
                constraintSet.connect(
                    clBottomViewAddressInfo.id,
                    ConstraintSet.LEFT,
                    clBottomViewLeftBtn.id,
                    ConstraintSet.RIGHT,
                    gap
                )
                constraintSet.connect(
                    clBottomViewAddressInfo.id,
                    ConstraintSet.RIGHT,
                    clBottomViewRouteInfo.id,
                    ConstraintSet.LEFT,
                    gap
                )
                constraintSet.connect(
                    clBottomViewAddressInfo.id,
                    ConstraintSet.TOP,
                    clBottomViewRouteInfo.id,
                    ConstraintSet.TOP,
                    gap
                )
                constraintSet.connect(
                    clBottomViewAddressInfo.id,
                    ConstraintSet.BOTTOM,
                    clBottomViewRouteInfo.id,
                    ConstraintSet.BOTTOM,
                    gap
                )
                constraintSet.constrainHeight(clBottomViewAddressInfo.id, 0)
                constraintSet.connect(
                    clBottomViewRouteInfo.id,
                    ConstraintSet.LEFT,
                    clBottomViewAddressInfo.id,
                    ConstraintSet.RIGHT,
                    gap
                )
            }

            else -> {
                // Other orientations stack the strip above route info. It spans the parent's
                // width, its top constraint is cleared so only its bottom edge anchors it to route
                // info's top, and its height is a fixed 28 dp. Route info then starts right after
                // the left button.
                val gap = 0
                constraintSet.connect(
                    clBottomViewAddressInfo.id,
                    ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT,
                    gap
                )
                constraintSet.connect(
                    clBottomViewAddressInfo.id,
                    ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT,
                    gap
                )
                constraintSet.clear(
                    clBottomViewAddressInfo.id,
                    ConstraintSet.TOP
                )
                constraintSet.connect(
                    clBottomViewAddressInfo.id,
                    ConstraintSet.BOTTOM,
                    clBottomViewRouteInfo.id,
                    ConstraintSet.TOP,
                    gap
                )
                constraintSet.constrainHeight(
                    clBottomViewAddressInfo.id,
                    28.dpToPx()
                )
                constraintSet.connect(
                    clBottomViewRouteInfo.id,
                    ConstraintSet.LEFT,
                    clBottomViewLeftBtn.id,
                    ConstraintSet.RIGHT,
                    gap
                )
            }
        }

        constraintSet.applyTo(this)
    }

    /**
     * 방향 전환 시 하단 패널 배경을 업데이트합니다.
     */
    fun applyOrientationBackground(orientation: Int) {
        // Only portrait gets the translucent colors; landscape and any other value, such as
        // undefined, get the opaque route-info colors. While themeMode is still NONE, the day
        // colors apply.
        val backgroundRes = when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                if (themeMode == ThemeMode.NIGHTMODE) R.color.inv_color_black_50 else R.color.airre_color_99ffffff
            }

            else -> {
                if (themeMode == ThemeMode.NIGHTMODE) R.color.inv_color_gray01 else R.color.airre_color_ffffff
            }
        }
        clBottomViewAddressInfo.setBackgroundResource(backgroundRes)
    }
}
