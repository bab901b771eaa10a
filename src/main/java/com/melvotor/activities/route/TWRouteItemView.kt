/*
 * Shows one route as a row: its option name, distance, duration, arrival time and toll fee. In
 * comparison mode it shows instead the distance and fee differences between two routes. The bind
 * methods build display strings into routeInfo. bindRouteCore and clearRouteInfo then call
 * refreshContent, which copies routeInfo into the text views and updates the enabled state, while
 * bindRouteList calls bindCompTexts for the comparison views. A click passes this item's index to
 * the attached RouteStateController, and applyOptionStyle recolors the row separately from content
 * binding.
 */
package com.melvotor.activities.route

import android.content.Context
import android.content.res.Configuration
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.melvotor.activities.map.adapter.RemainTimeCalculator
import com.melvotor.activities.map.adapter.views.TWConstraintLayout
import com.melvotor.adapter.route.RouteCore
import com.melvotor.adapter.route.RouteCoreUtil2
import com.melvotor.adapter.route.RouteOptions2
import com.melvotor.adapter.route.data.RouteResult
import com.melvotor.adapter.toll.TollCalculator
import com.melvotor.utils.PreferenceManager2
import com.melvotor.utils.TimeUtil
import com.melvotor.utils.UnitUtils
import com.melvotor.utils.formatHour
import com.melvotor.utils.formatMinute
import com.melvotor.utils.formatDistanceWithUnit
import com.melvotor.utils.formatThousands
import com.pritabex.melvotor.R
import air.component.NaviTextView

/**
 * 경로 아이템 한개(ui item)
 * bindRouteList : 2개 경로 비교용
 * bindRouteCore : 단일 RouteCore 전용
 * clearRouteInfo : 경로정보 제거
 */
class TWRouteItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TWConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each child view is looked up with findViewById on first access and then cached by lazy, so
     * the first access must happen after the layout's children exist.
     */
    private val tvRouteItemOptOtherName: NaviTextView by lazy {
        findViewById(R.id.tv_route_item_opt_other_name)
    }
    private val tvRouteItemCompDist: NaviTextView by lazy {
        findViewById(R.id.tv_route_item_comp_dist)
    }
    private val ivRouteItemCompDist: ImageView by lazy {
        findViewById(R.id.iv_route_item_comp_dist)
    }
    private val ivRouteItemCompFee: ImageView by lazy {
        findViewById(R.id.iv_route_item_comp_fee)
    }

    private val tvRouteItemViewArrivalTime: NaviTextView by lazy {
        findViewById(R.id.tv_route_item_view_arrival_time)
    }
    private val tvRouteItemCompFee: NaviTextView by lazy {
        findViewById(R.id.tv_route_item_comp_fee)
    }
    private val clRouteItemRouteInfo: ConstraintLayout by lazy {
        findViewById(R.id.cl_route_item_route_info)
    }
    private val clRouteItemViewContentDist: ConstraintLayout by lazy {
        findViewById(R.id.cl_route_item_view_content_dist)
    }
    private val clRouteItemViewContentFee: ConstraintLayout by lazy {
        findViewById(R.id.cl_route_item_view_content_fee)
    }
    private val clRouteItemViewContentTime: ConstraintLayout by lazy {
        findViewById(R.id.cl_route_item_view_content_time)
    }

    private val tvRouteItemOptFirstName: NaviTextView by lazy {
        findViewById(R.id.tv_route_item_opt_first_name)
    }
    private val tvRouteItemViewDist: NaviTextView by lazy {
        findViewById(R.id.tv_route_item_view_dist)
    }
    private val tvRouteItemViewFee: NaviTextView by lazy {
        findViewById(R.id.tv_route_item_view_fee)
    }
    private val tvRouteItemViewTime: NaviTextView by lazy {
        findViewById(R.id.tv_route_item_view_time)
    }


    /**
     * Optional controller. When it is null, clicks are ignored and refreshContent leaves isEnabled
     * as it was.
     */
    var routeActivityHelper: RouteStateController? = null

    // 해당 아이템뷰의 인덱스
    var index = 0

    // 마지막 아이템인지 여부
    var isLastItem: Boolean = false

    // 표시 중인 경로 정보
    var routeInfo: TWRouteItemView.RouteInfo? = null

    /**
     * Holds text that is already formatted for display. The fields are CharSequence so that the
     * colored spans built by the diff methods survive until they are set on the views.
     */
    data class RouteInfo(
        val optName: CharSequence,
        val dist: CharSequence,
        val time: CharSequence,
        val arrivalTime: CharSequence,
        val fee: CharSequence,
    )

    /**
     * Both helpers start from the same two values from the RemainTimeCalculator singleton: the
     * current second of day and the corrected remaining duration.
     */
    companion object {

        /**
         * 목적지 도착 예상 시간 공통 포맷.
         */
        fun formatDestTime(durRemain: Int): String {
            // The arrival clock text comes from the current second of day and the corrected
            // duration, formatted by TimeUtil with mode 2. Both bind methods append "도착" to the
            // result.
            val currSec = RemainTimeCalculator.getInstance().currentSecondsOfDay
            val duSec = RemainTimeCalculator.getInstance().getCorrectedDuration(durRemain)
            val diff = currSec + duSec - currSec
            val dest_time = TimeUtil.formatClockWithMode(
                currSec,
                if (diff >= 0) diff else duSec,
                2
            )
            return dest_time
        }

        // 현재 초 + 보정된 남은 초로 도착 시각을 구해 분 단위로 반환
        fun toMinutes(costTime: Int): Int {
            val currSec = RemainTimeCalculator.getInstance().currentSecondsOfDay
            val duSec = RemainTimeCalculator.getInstance().getCorrectedDuration(costTime)
            val diff = currSec + duSec - currSec
            val destinationInDay = if (diff >= 0) currSec + diff else currSec + duSec
            // Worked example: at 10:00 currSec is 36000. If the corrected duration is 1800,
            // destinationInDay is 37800, so hour is 10, min is 30 and the result is 630. There is
            // no wrap at 24 hours, so 90000 seconds gives hour 25 and returns 1500.
            val hour = destinationInDay / 3600
            val min = destinationInDay % 3600 / 60
            // The hour part and the minute part are each clamped to zero on their own. For
            // example, -3700 seconds gives hour -1 and min -1, and returns 0.
            return (if (hour >= 0) hour else 0) * 60 + (if (min >= 0) min else 0)
        }
    }

    /**
     * 두 경로의 거리·통행료 차이와 두번째 경로의 예상시간/도착시간을 표시
     */
    fun bindRouteList(routeList: List<RouteCore>) {


        // The list must hold at least two routes, or get(0)/get(1) throws. If either route has no
        // rtbl, the method returns and leaves routeInfo and the views unchanged.
        val route = routeList.get(0).rtbl ?: return
        val routeOpt = routeList.get(1).rtbl ?: return

        // Compares the header.startTime value of each route. As a side effect this also sets the
        // icon and visibility of the distance arrow.
        val distDiffText = buildDistDiffText(
            route.header.startTime.toInt(), routeOpt.header.startTime.toInt()
        )
        // Only the second route's duration feeds the time and arrival texts. The first route is
        // used only for the differences.
        val routeDurTime =
            RouteCoreUtil2.getRouteDurationMillis(routeList.get(1)).toInt()
        // 도착시간
        val dest_time = formatDestTime(routeDurTime)
        // 목적지도착 예상시간
        val arrivalDestTimeText = "%s 도착".format(dest_time)

        // 예상시간
        val timeDurText = formatTimeText(routeDurTime)

        // Besides returning the text, this sets the icon and visibility of the fee arrow.
        val feeDiffText = buildFeeDiffText(
            route,
            routeOpt,
        )

        // optName is empty here. bindCompTexts shows only dist, fee and arrivalTime, so the time
        // text is stored but not displayed by this path.
        routeInfo = RouteInfo(
            optName = "",
            dist = distDiffText,
            time = timeDurText,
            arrivalTime = arrivalDestTimeText,
            fee = feeDiffText,
        )

        bindCompTexts()
    }

    /**
     * 단일 RouteCore의 경로 정보를 표시
     */
    fun bindRouteCore(routeCore: RouteCore) {
        // With no rtbl the method returns early, so the previous routeInfo and its view contents
        // stay in place.
        val routeDetail = routeCore.rtbl ?: return

        // 경로 탐색 옵션 텍스트(스쿨존 회피 시 안심경로)
        val routeOptName =
            if (routeCore.avoidSchool) "스쿨존 안심경로" else RouteOptions2.toLabel(
                routeCore.optiontype
            )

        // The car type and oil type are read from preferences on every bind, with 0 as the default
        // when they are unset.
        val carType = PreferenceManager2.getInstance().getInt("keyMySetCarTypeNew", 0)
        val oilType = PreferenceManager2.getInstance().getInt("keySetMyOil", 0)


        // The distance text is formatted from the route header's startTime value.
        var distText = routeDetail.header.startTime.toInt().formatDistanceWithUnit()

        val routeDurTime =
            RouteCoreUtil2.getRouteDurationMillis(routeCore).toInt()
        var timeDurText = formatTimeText(routeDurTime)

        // 통행료
        val tollCal: TollCalculator = TollCalculator(routeDetail)
        // The car and oil type are applied to the calculator before the route is set and the total
        // is read, the same order buildFeeDiffText uses.
        tollCal.updateCarType(carType, oilType)
        tollCal.setRoute(routeDetail)
        // Passes a new one-element BooleanArray and 0 to getTotalRate, then formats the total.
        var feeText = tollCal.getTotalRate(BooleanArray(1), 0).formatThousands()

        // 도착시간
        val dest_time = formatDestTime(routeDurTime)
        // 목적지도착 예상시간
        val arrivalDestTimeText = "%s 도착".format(dest_time)

        // When this flag is set, the distance, time and fee texts all become "-", while the
        // arrival text keeps its computed value.
        if (routeCore.motorCycleNoWay) {
            distText = "-"
            timeDurText = "-"
            feeText = "-"
        }

        routeInfo = RouteInfo(
            optName = routeOptName, dist = distText, time = timeDurText,
            arrivalTime = arrivalDestTimeText, fee = feeText
        )

        // refreshContent shows the main text views, not the comparison views that bindCompTexts
        // fills.
        refreshContent()

    }

    /**
     * A null routeInfo makes refreshContent hide the content containers as INVISIBLE, so they keep
     * their space in the layout. The other option-name view and the arrival text are left as they
     * were.
     */
    fun clearRouteInfo() {
        routeInfo = null
        refreshContent()
    }

    fun bindCompTexts() {
        // When routeInfo is null nothing is written, and the comparison views keep whatever they
        // showed before.
        if (routeInfo != null) {
            tvRouteItemCompDist.text = routeInfo!!.dist
            tvRouteItemCompFee.text = routeInfo!!.fee
            tvRouteItemViewArrivalTime.text = routeInfo!!.arrivalTime
        }
    }


    /**
     * Both values are rounded before they are compared, so inputs that round to the same amount
     * show "동일". Example: rounded values of 5000 and 3000 give a diff of 2000, shown in the 81a5ff
     * color with the blue arrow.
     */
    fun buildDistDiffText(route: Int, routeOpt: Int): CharSequence {

        val rr0 = UnitUtils.roundDistanceMeters(route)
        val rr1 = UnitUtils.roundDistanceMeters(routeOpt)
        // The difference is always non-negative. Which value is larger is shown by the color and
        // the arrow, not by a sign.
        val diff = if (rr0 > rr1) rr0 - rr1 else rr1 - rr0

        val sb = SpannableStringBuilder()
        when {
            // The first route is larger. The span covers the whole text, and the arrow view is
            // made visible because the equal case may have hidden it earlier.
            rr0 > rr1 -> {
                sb.append(diff.formatDistanceWithUnit())
                sb.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context, R.color.airre_color_81a5ff
                        )
                    ),
                    0,
                    sb.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ivRouteItemCompDist.setImageResource(R.drawable.tw_icon_comp_blue_arrow)
                ivRouteItemCompDist.visibility = View.VISIBLE
            }

            rr1 > rr0 -> {
                sb.append(diff.formatDistanceWithUnit())
                sb.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context, R.color.airre_color_fb8c7e
                        )
                    ),
                    0,
                    sb.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ivRouteItemCompDist.setImageResource(R.drawable.tw_icon_comp_red_arrow)
                ivRouteItemCompDist.visibility = View.VISIBLE
            }

            else -> {
                sb.append("동일")
                sb.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context, R.color.airre_color_35c994
                        )
                    ),
                    0,
                    sb.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // On equal values the arrow is removed from the layout, so a later unequal bind
                // must set it back to VISIBLE, as the other branches do.
                ivRouteItemCompDist.visibility = View.GONE
            }
        }
        return sb
    }

    /**
     * Builds one toll calculator for each route, each with the same car and oil settings from
     * preferences, and compares their totals.
     */
    fun buildFeeDiffText(rtbl: RouteResult, rtblOpt: RouteResult): CharSequence {
        val carType = PreferenceManager2.getInstance().getInt("keyMySetCarTypeNew", 0)
        val oilType = PreferenceManager2.getInstance().getInt("keySetMyOil", 0)

        val tollCal: TollCalculator = TollCalculator(rtbl)
        tollCal.updateCarType(carType, oilType)
        tollCal.setRoute(rtbl)

        val tollCalOpt: TollCalculator = TollCalculator(rtblOpt)
        tollCalOpt.updateCarType(carType, oilType)
        tollCalOpt.setRoute(rtblOpt)

        // The same one-element array is passed to both getTotalRate calls.
        val booleans = BooleanArray(1)
        val rate = tollCal.getTotalRate(booleans, 0)
        val rate1 = tollCalOpt.getTotalRate(booleans, 0)
        // Example: totals of 3500 and 2000 give a diff of 1500, shown in the blue color with "원"
        // and the blue arrow.
        val diff = if (rate > rate1) rate - rate1 else rate1 - rate

        val sb = SpannableStringBuilder()

        when {
            rate > rate1 -> {
                sb.append(diff.formatThousands())
                // "원" is appended before the span is set, so the color covers the unit as well as
                // the number.
                sb.append("원")
                sb.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context, R.color.airre_color_81a5ff
                        )
                    ),
                    0,
                    sb.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ivRouteItemCompFee.setImageResource(R.drawable.tw_icon_comp_blue_arrow)
                ivRouteItemCompFee.visibility = View.VISIBLE
            }

            rate1 > rate -> {
                sb.append(diff.formatThousands())
                sb.append("원")
                sb.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context, R.color.airre_color_fb8c7e
                        )
                    ),
                    0,
                    sb.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ivRouteItemCompFee.setImageResource(R.drawable.tw_icon_comp_red_arrow)
                ivRouteItemCompFee.visibility = View.VISIBLE
            }

            else -> {
                sb.append("동일")
                sb.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context, R.color.airre_color_35c994
                        )
                    ),
                    0,
                    sb.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ivRouteItemCompFee.visibility = View.GONE
            }
        }

        return sb
    }

    /**
     * The hour and minute strings are compared with "0" as text. Example: "1" and "5" give "1시간
     * 5분", "2" and "0" give "2시간", and "0" and "0" give "0분".
     */
    fun formatTimeText(totalDurTime: Int): String {
        val hour = totalDurTime.formatHour(false, false)
        val min = totalDurTime.formatMinute(false)
        return when {
            hour != "0" && min != "0" -> "${hour}시간 ${min}분"
            hour != "0" -> "${hour}시간"
            else -> "${min}분"
        }
    }

    /**
     * Compares the arrival minute of day from toMinutes for each input, not the raw inputs.
     * Example: 630 and 620 give "10분 감소".
     */
    fun buildTimeDiffText(rtbl: Int, rtblOpt: Int): CharSequence {
        val min = toMinutes(rtbl)
        val optMin = toMinutes(rtblOpt)
        val diff = if (min > optMin) min - optMin else optMin - min
        val diffStr = "%s분".format(diff)

        val sb = SpannableStringBuilder()
        if (min > optMin) {
            sb.append(diffStr)
            sb.append(" 감소")
            // The start is sb.length - 3 because " 감소" is three characters (a space and two
            // letters), so only that suffix is colored and the number keeps the default color.
            sb.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.inv_map_traffic_green)),
                sb.length - 3,
                sb.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else if (optMin > min) {
            sb.append(diffStr)
            sb.append(" 증가")
            sb.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.inv_map_traffic_orange
                    )
                ),
                sb.length - 3,
                sb.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            // Equal minutes produce plain text with no span.
            sb.append("시간 동일")
        }
        return sb
    }

    /**
     * 아이템 스타일 적용
     * @param previousIndex 0이면 첫번째(최적) 아이템 스타일, 1이면 그 외 아이템 스타일
     * @param currentIndex  선택된 아이템 인덱스. previousIndex와 같으면 선택 색상을 적용한다.
     */
    fun applyOptionStyle(
        previousIndex: Int,
        currentIndex: Int
    ) {
        // Only 0 and 1 are handled. Any other previousIndex leaves the visibility, background and
        // colors unchanged.
        when (previousIndex) {
            0 -> {
                tvRouteItemOptFirstName.visibility = View.VISIBLE
                tvRouteItemOptOtherName.visibility = View.GONE
                if (currentIndex == 0) {
                    // The first item when it is selected: blue course background, white texts and
                    // the option name in the 3863d1 color.
                    clRouteItemRouteInfo.setBackgroundResource(R.drawable.tw_route_top_item_course_blue)
                    RouteTextColor.applyTextColor(this, R.color.airre_color_ffffff, tvRouteItemViewTime)
                    RouteTextColor.applyTextColor(this, R.color.airre_color_3863d1, tvRouteItemOptFirstName)
                    RouteTextColor.applyTextColor(this, R.color.airre_color_ffffff, tvRouteItemViewDist)
                    RouteTextColor.applyTextColor(this, R.color.airre_color_ffffff, tvRouteItemViewFee)
                    RouteTextColor.applyTextColor(this, R.color.airre_color_ffffff, tvRouteItemViewArrivalTime)
                } else {
                    clRouteItemRouteInfo.setBackgroundResource(R.drawable.tw_route_top_item_course_gray)
                    RouteTextColor.applyTextColor(this, R.color.airre_color_3c3c3c, tvRouteItemViewTime)
                    RouteTextColor.applyTextColor(this, R.color.airre_color_ffffff, tvRouteItemOptFirstName)
                    RouteTextColor.applyTextColor(this, R.color.airre_color_3c3c3c, tvRouteItemViewDist)
                    RouteTextColor.applyTextColor(this, R.color.airre_color_3c3c3c, tvRouteItemViewFee)
                    RouteTextColor.applyTextColor(this, R.color.airre_color_3c3c3c, tvRouteItemViewArrivalTime)
                }
            }
            1 -> {
                tvRouteItemOptFirstName.visibility = View.GONE
                tvRouteItemOptOtherName.visibility = View.VISIBLE
                if (currentIndex == 1) {
                    // The other items use plain color resources as the background, while the first
                    // item uses drawables.
                    clRouteItemRouteInfo.setBackgroundResource(R.color.airre_color_3863d1)
                    RouteTextColor.applyTextColor(this, R.color.airre_color_ffffff, tvRouteItemOptOtherName)
                    RouteTextColor.applyTextColor(this, R.color.airre_color_ffffff, tvRouteItemViewTime)
                    RouteTextColor.applyTextColor(this, R.color.airre_color_ffffff, tvRouteItemViewDist)
                    RouteTextColor.applyTextColor(this, R.color.airre_color_ffffff, tvRouteItemViewFee)
                    RouteTextColor.applyTextColor(this, R.color.airre_color_ffffff, tvRouteItemViewArrivalTime)
                } else {
                    clRouteItemRouteInfo.setBackgroundResource(R.color.airre_color_ffffff)
                    RouteTextColor.applyTextColor(this, R.color.airre_color_626262, tvRouteItemOptOtherName)
                    RouteTextColor.applyTextColor(this, R.color.airre_color_3c3c3c, tvRouteItemViewTime)
                    RouteTextColor.applyTextColor(this, R.color.airre_color_3c3c3c, tvRouteItemViewDist)
                    RouteTextColor.applyTextColor(this, R.color.airre_color_3c3c3c, tvRouteItemViewFee)
                    RouteTextColor.applyTextColor(this, R.color.airre_color_3c3c3c, tvRouteItemViewArrivalTime)
                }
            }
        }
    }

    /**
     * Called by bindRouteCore and clearRouteInfo. It also sets tvRouteItemOptFirstName to VISIBLE,
     * so calling it after applyOptionStyle(1, …) shows the first-name view again.
     */
    fun refreshContent() {
        if (routeInfo != null) {
            tvRouteItemOptFirstName.visibility = View.VISIBLE
            clRouteItemViewContentDist.visibility = View.VISIBLE
            clRouteItemViewContentTime.visibility = View.VISIBLE
            clRouteItemViewContentFee.visibility = View.VISIBLE

            tvRouteItemViewDist.visibility = View.VISIBLE
            tvRouteItemViewTime.visibility = View.VISIBLE
            tvRouteItemViewFee.visibility = View.VISIBLE

            // Both name views get the same text. Which one is visible is decided by
            // applyOptionStyle or by the line above.
            tvRouteItemOptFirstName.text = routeInfo!!.optName
            tvRouteItemOptOtherName.text = routeInfo!!.optName
            tvRouteItemViewDist.text = routeInfo!!.dist
            tvRouteItemViewTime.text = routeInfo!!.time

            tvRouteItemViewArrivalTime.text = routeInfo!!.arrivalTime

            // An empty fee or a fee of "0" shows "무료". Any other fee gets "원" appended, so the fee
            // text 1200 becomes "1200원".
            if (routeInfo!!.fee.isEmpty()) {
                tvRouteItemViewFee.text = "무료"
            } else {
                val fee = "%s원".format(routeInfo!!.fee)
                tvRouteItemViewFee.text = if (routeInfo!!.fee != "0") fee else "무료"
            }
        } else {
            tvRouteItemOptFirstName.visibility = View.INVISIBLE
            clRouteItemViewContentDist.visibility = View.INVISIBLE
            clRouteItemViewContentTime.visibility = View.INVISIBLE
            clRouteItemViewContentFee.visibility = View.INVISIBLE
        }

        // The enabled state is recomputed only when a controller is attached. Otherwise it keeps
        // its previous value.
        routeActivityHelper?.let { helper ->
            // 세 번째 아이템이면서 isActive()이거나, isAllowed(index)이면 클릭 비활성
            isEnabled = !(index == 2 && helper.isActive() || helper.isAllowed(index))
        }
    }

    /**
     * 현재 화면 방향을 적용하고 클릭 시 헬퍼에 인덱스를 전달한다.
     */
    override fun onAttachedToWindow() {
        // The orientation is applied from the current resources on every attach, so the layout
        // matches even if the orientation changed while the view was detached.
        super.onAttachedToWindow()
        applyOrientation(resources.configuration.orientation)
        isClickable = true
        // The listener is set again on every attach and replaces the previous one. It reads index
        // when clicked, so later changes to index take effect without attaching again.
        setOnClickListener {
            val helper = routeActivityHelper ?: return@setOnClickListener
            helper.setIndex(index)
        }
    }


    /**
     * 화면 회전 시 방향을 다시 적용한다.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        // A null configuration is skipped, and only the base handling runs.
        super.onConfigurationChanged(newConfig)
        newConfig?.let {
            applyOrientation(it.orientation)
        }
    }

    /**
     * Receives a Configuration orientation constant from onAttachedToWindow or
     * onConfigurationChanged and applies a new ConstraintSet to this layout.
     */
    private fun applyOrientation(ori: Int) {
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            ConstraintSet().apply {
                applyTo(this@TWRouteItemView)
            }
        } else {
            ConstraintSet().apply {
                applyTo(this@TWRouteItemView)
            }
        }
    }

    /**
     * Only delegates to the base implementation.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
    }
}
