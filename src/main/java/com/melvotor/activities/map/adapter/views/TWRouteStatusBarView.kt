/*
 * A vertical route progress bar that combines a traffic color bar, a group icon bar and a car
 * marker placed by the share of distance driven. getGuideVisibility decides whether the bar shows
 * and, when it does, updates the group bar's visibility as well. onGuideCheck skips any update
 * whose inputs match the last one; otherwise it moves the car marker, forwards the data to both
 * bars and stores the ratio in lastRatio. renderStatusBarBitmap draws the same picture into a
 * bitmap for a car app surface and needs lastRatio, so a successful onGuideCheck has to run first.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.car.app.CarContext
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.activities.map.data.MapMode
import com.melvotor.cache.BitmapCache
import com.melvotor.core.NaviStatusManager
import com.melvotor.utils.toMapMode
import com.elrivan.carapp.manager.AutoMapLayer
import com.pritabex.melvotor.AppState
import com.pritabex.melvotor.R
import kotlin.jvm.JvmOverloads

class TWRouteStatusBarView : TWMapConstraintLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context, attrs, defStyle
    )

    /**
     * Holds the last percentOfDist that was applied. It stays null until onGuideCheck succeeds,
     * and resetBars sets it back to null.
     */
    private var lastRatio : Float? = null

    // TWTrafficColorBar 구성
    private val trafficColorBar by lazy { TWTrafficColorBar(context).apply { layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_PARENT) } }

    /**
     * The helper is attached on first access, so the group bar's selection follows groupMode.
     */
    val groupBar by lazy { findViewById<TWGroupIconBar>(R.id.cl_route_status_icon_bar).apply { helper = groupHelper }}
    val clRouteStatusBarColorViewContainer by lazy { findViewById<ConstraintLayout>(R.id.cl_route_status_bar_color_view_container) }
    var groupMode : MapOverlayMode = MapOverlayMode.MINI

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Android throws if a view that already has a parent is added again, so the bar is removed
        // from any earlier parent first.
        clRouteStatusBarColorViewContainer.let {
            if (trafficColorBar.parent is ViewGroup) {
                (trafficColorBar.parent as ViewGroup).removeView(trafficColorBar)
            }
            it.addView(trafficColorBar)
        }
    }

    /**
     * The order of checks matters. Missing route, link or percent data gives GONE, highway list
     * mode gives INVISIBLE, which keeps the layout space, and compact mode gives GONE; only after
     * these is the map mode used.
     */
    override fun getGuideVisibility(uiGuideData: GuideUiData): Int {
        if (!uiGuideData.isExistRoute) return View.GONE
        val link = uiGuideData.linkColorList ?: return GONE
        val percentOfDist = uiGuideData.percentOfDist ?: return GONE
        if (uiGuideData.isHighwayListMode) return INVISIBLE
        if (AutoMapLayer.sCompactMode) return GONE

        val resultVisibility = when (uiGuideData.mapUiMode.toMapMode()) {
            MapMode.MODE_GUIDE, MapMode.MODE_SIMUL_GUIDE -> VISIBLE
            MapMode.MODE_MAP_MOVE, MapMode.MODE_ONE_TAP, MapMode.MODE_SIMUL_MAP_MOVE -> GONE
            MapMode.MODE_SIMUL_ONE_TAP -> {
                // 시뮬 모드에서 지도 이동 중에는 숨김
                if (NaviStatusManager.getInstance().currentStatus == AppState.MAP_MOVE) GONE else VISIBLE
            }
        }
        if (resultVisibility == VISIBLE) {
            // The group bar's visibility is updated only while this bar is visible; otherwise it
            // keeps its last value.
            setVisibilitySafe(groupBar, groupBar.getGuideVisibility(uiGuideData))
        }
        return resultVisibility
    }

    /**
     * Clearing lastRatio makes the next onGuideCheck fail its equality test, so that call redraws.
     */
    private fun resetBars() {
        lastRatio = null

        groupBar.resetState2()
        trafficColorBar.clearColorList()
    }

    override fun onGuideCheck(uiGuideData: GuideUiData): Boolean {
        val link = uiGuideData.linkColorList ?: return false
        val percentOfDist = uiGuideData.percentOfDist ?: return false
        if (uiGuideData.isHighwayListMode) return false

        // The three time fields are only checked for presence; their values are not used here.
        uiGuideData.timeType ?: return false
        uiGuideData.remainTime ?: return false
        uiGuideData.arrivalTime ?: return false

        // The update is skipped only when all four inputs are unchanged: the ratio, the link
        // colors, the stop list and the total distance.
        if (lastRatio == percentOfDist && trafficColorBar.prevLinkColorList == link && TWGroupIconBar.getRouteStops == uiGuideData.friendList && groupBar.mTotalDist == uiGuideData.drivingTotalDist) return false

        // A vertical bias of 0 is the top and 1 is the bottom. With percentOfDist at 30, the bias
        // is 0.7, so the car moves upward as the route progresses.
        val getY = 1 - percentOfDist / 100f

        ConstraintSet().apply {
            // Cloning the current constraints and changing only the car's bias leaves the rest of
            // the layout as it is.
            clone(trafficInner)
            setVerticalBias(carImage.id, getY)
            applyTo(trafficInner)
        }

        trafficColorBar.onGuideCheck(uiGuideData)
        groupBar.onGuideCheck(uiGuideData)

        lastRatio = percentOfDist

        return true
    }

    private val trafficInner by lazy { findViewById<ConstraintLayout>(R.id.cl_route_status_traffic_inner) }
    private val carImage by lazy { findViewById<ImageView>(R.id.iv_route_status_bar_car_mark) }

    /**
     * When the bar is GONE, a 5dp width stands in for the measured width.
     */
    fun getTrafficWidth(): Int {
        return if (currentVisibility == VISIBLE || currentVisibility == INVISIBLE) {
            trafficInner.width
        } else {
            dpToPx(5)
        }
    }

    /**
     * Map 연동 Drawable Display
     */
    fun isUpdateAutoBitmap(): Boolean {
        return trafficColorBar.updateAutoBitmap
    }

    fun addTrafficColorBar() {
        // This does not detach the bar first, so the bar must have no parent when this is called.
        clRouteStatusBarColorViewContainer.addView(trafficColorBar)
    }

    /**
     * Map 연동 Drawable Display
     */
    fun renderStatusBarBitmap(carContext: CarContext, routeStatusBarWidth: Double?, routeStatusBarHeight: Double?): Bitmap? {
        // Returns null if either size is missing or no ratio has been stored yet.
        val width = routeStatusBarWidth ?: return null
        val height = routeStatusBarHeight ?: return null
        // getY is the distance driven, in pixels: with a height of 400 and a ratio of 25, it is
        // 100.
        val getY = height * (lastRatio ?: return null) / 100f

        // With a width of 60, the background spans x 12 to 48, and the grey track spans x 24 to 36
        // and y 20 to 380.
        val x = width.toInt()/5
        val y = 0

        val paddingY = ((width.toInt()/3))
        val paddingX =  ((width.toInt()/5) * 2)

        val bm = Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bm)
        val drawable = carContext.resources.getDrawable(R.drawable.tw_corner_bg) as GradientDrawable

        drawable.setBounds(x, y, width.toInt() - x,  height.toInt() )
        drawable.draw(canvas)

        val cornerRect = Rect(paddingX, paddingY, width.toInt() - paddingX, height.toInt() - paddingY)
        val paint = Paint().apply {
            color = ContextCompat.getColor(carContext, R.color.color_grey06)
        }
        canvas.drawRect(cornerRect, paint)
        // The color bars get the height minus the distance driven, for example 400 - 100 = 300.
        trafficColorBar.drawColorBars(canvas, width.toInt(), (height - getY).toInt(), paddingX, paddingY)

        val carImg = BitmapCache.getInstance().getBitmap(carContext.resources, R.drawable.tkl_map_cartype_001)

        // The car is a width-by-width square whose top sits one width above the remaining height;
        // with the numbers above, 300 - 60 = 240. A negative value is clamped to 0.
        var carDrawable = (height - getY).toInt() - width.toInt()
        carDrawable = if (carDrawable < 0) 0 else carDrawable

        // If the cache returns no bitmap, the car is not drawn.
        carImg?.let {
            val srcP = Rect(0, 0, it.width, it.height)
            val dstP = Rect(0, carDrawable, width.toInt(), carDrawable + width.toInt())
            canvas.drawBitmap(it, srcP, dstP, null)
        }

        return bm
    }


    /**
     * Map 연동 Drawable Display
     */
    fun setUpdateAutoBitmap(isUpdate: Boolean) {
        trafficColorBar.updateAutoBitmap = isUpdate
    }

    /**
     * Reports the group bar as selected when groupMode is a full overlay.
     */
    private val groupHelper = object : Selectable {
        override fun isSelected(): Boolean {
            return groupMode.isFullOverlay()
        }
    }
}
