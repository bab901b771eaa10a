/*
 * Holds car-app helpers of three kinds: a confirmation dialog for time-based access restrictions,
 * routines that render Android views or a solid color into bitmaps, and coordinate conversions
 * that pass primitive arrays to GeoCoordinateConverter as output slots. The dialog path builds a
 * MessageScreen whose two actions both pop the screen. One of them first sets a shared
 * Ref.BooleanRef, and the screen result listener reads that flag to decide whether to report true.
 * The wrappers at the start forward to the pop and confirm helpers further down.
 */
package com.elrivan.carapp

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.car.app.OnScreenResultListener
import androidx.car.app.model.CarColor
import com.melvotor.activities.map.adapter.views.scaleViewTree
import com.melvotor.adapter.location.LocationManager2
import com.melvotor.databuilder.RouteHelper
import com.melvotor.utils.GeoCoordinateConverter
import com.elrivan.carapp.model.CarAppState
import com.elrivan.carapp.model.Poi
import com.elrivan.carapp.model.buildAction
import com.elrivan.carapp.screen.MessageScreen
import com.elrivan.carapp.templates.MessageState
import kotlin.jvm.internal.Ref

fun popScreen(state: CarAppState) {
    popTopScreen(state)
}

fun popScreenAndConfirm(confirmed: Ref.BooleanRef, state: CarAppState) {
    markConfirmedAndPop(confirmed, state)
}

fun invokeAfterConfirm(confirmed: Ref.BooleanRef, callback: (Boolean) -> Unit, result: Any?) {
    invokeIfConfirmed(confirmed, callback, result)
}

fun showTimeRestrictionDialog(poi: Poi?, carAppState: CarAppState, cb: (Boolean) -> Unit) {
    // Prefers the rpx/rpy position, and a missing poi or field gives -1. When
    // LocationManager2.isInRange rejects that point, the dpx/dpy fields are used instead, again
    // with -1 for missing values.
    var dpx = poi?.poiObject?.rpx?.toInt() ?: -1
    var dpy = poi?.poiObject?.rpy?.toInt() ?: -1

    if (!LocationManager2.isInRange(0, dpx.toLong(), dpy.toLong())) {
        dpx = poi?.poiObject?.dpx?.toInt() ?: -1
        dpy = poi?.poiObject?.dpy?.toInt() ?: -1
    }
    val routeHelper = RouteHelper()

    // There are three outcomes: an already guided current position reports true at once, a guide
    // found by hasGuideAt for the point opens the confirmation screen, and anything else reports
    // false.
    if (routeHelper.isCurrentPositionGuided) {
        cb(true)
    } else if (routeHelper.hasGuideAt(300, dpx, dpy)) {
        // Set only when the user chooses to continue; checked once the dialog screen returns.
        val confirmed = Ref.BooleanRef()
        // The message warns that a time-based traffic restriction may block entry to the
        // destination and asks whether to go on. The reset-destination action only pops, while the
        // continue action sets the flag before popping.
        val tw =
            MessageState(
                "",
                "시간제 통행제한으로 목적지 진입이 어려울 수 있어요.\n그래도 진행 하시겠습니까?",
                listOf(
                    buildAction("목적지 재설정", onClickListener = { popTopScreen(carAppState) }),
                    buildAction(
                        "계속 진행",
                        onClickListener = { markConfirmedAndPop(confirmed, carAppState) },
                        color = CarColor.BLUE
                    )
                ),
            )
        val screen =
            MessageScreen(
                carAppState,
                tw
            )
        // Fires after either action pops the screen. cb(true) runs only when the continue action
        // set the flag, so choosing reset never calls cb.
        val onResult: OnScreenResultListener =
            OnScreenResultListener { result -> invokeIfConfirmed(confirmed, cb, result) }

        carAppState.screenManager?.let { sm ->
            if (sm.top is MessageScreen) return
            Logger.logScreen("PUSH : ${screen.javaClass.simpleName}")
            sm.pushForResult(screen, CarAppState.ScreenResultWrapper(screen, onResult))
        }
    } else {
        cb(false)
    }
}

fun popTopScreen(state: CarAppState) {
    state.screenManager.pop()
}

fun markConfirmedAndPop(confirmed: Ref.BooleanRef, state: CarAppState) {
    confirmed.element = true
    state.screenManager.pop()
}

/**
 * The result value is not read. Only the flag set by markConfirmedAndPop decides whether the
 * callback runs, and it is never called with false.
 */
fun invokeIfConfirmed(confirmed: Ref.BooleanRef, callback: (Boolean) -> Unit, result: Any?) {
    if (confirmed.element)
        callback(true)
}

/**
 * Fills a new ARGB_8888 bitmap of the given size with a single color.
 */
fun createSolidBitmap(context: Context, width: Int, height: Int, color: Int): Bitmap? {

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(color)

    return bitmap
}

/**
 * Lays out the view using the display's pixel size, then draws it into a bitmap of the requested
 * size, so content beyond width by height is clipped and uncovered area stays transparent. Returns
 * null when the view measured to zero or the requested size is not positive.
 */
fun captureViewBitmap(context: Context, view: View, width: Int, height: Int): Bitmap? {

    val dm = context.resources.displayMetrics

    view.layoutParams =
        ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    view.measure(dm.widthPixels, dm.heightPixels)
    view.layout(0, 0, dm.widthPixels, dm.heightPixels)
    view.buildDrawingCache()
    if (view.measuredHeight <= 0 || view.measuredWidth <= 0 || width <= 0 || height <= 0) {
        return null
    }
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    view.draw(canvas)

    return bitmap
}

/**
 * A view measured wider than 280 px is scaled once by 0.8 and measured again before being laid out
 * at its measured size. The bitmap keeps the measured width but has a fixed height of 40 dp. At
 * density 2.0 that is 80 px, and content below it is cut off.
 */
fun captureTrimmedViewBitmap(context: Context, view: View): Bitmap? {
    val dm = context.resources.displayMetrics
    val limit = 280
    view.measure(dm.widthPixels, dm.heightPixels)
    if (view.measuredWidth > limit) {
        view.scaleViewTree(0.8f)
    }
    view.measure(dm.widthPixels, dm.heightPixels)
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    view.layoutParams =
        ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    view.buildDrawingCache()

    if (view.measuredHeight <= 0 || view.measuredWidth <= 0) {
        return null
    }

    val bitmap: Bitmap =
        Bitmap.createBitmap(
            view.measuredWidth,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                40f,
                context.resources.displayMetrics
            ).toInt(),
            Bitmap.Config.ARGB_8888
        )

    val canvas = Canvas(bitmap)
    view.draw(canvas)

    return bitmap
}

/**
 * The converter writes its results into the one-element arrays. toInt truncates toward zero, so
 * 127.9 becomes 127.
 */
fun convertPoint(xy: Point): Point {
    val x = doubleArrayOf(1.0)
    val y = doubleArrayOf(1.0)
    GeoCoordinateConverter.pixelToLonLatInt(xy.x, xy.y, x, y)
    return Point(x[0].toInt(), y[0].toInt())
}

fun toLatLng(x: Int, y: Int): Pair<Double, Double> {
    val lng = intArrayOf(0)
    val lat = intArrayOf(0)
    GeoCoordinateConverter.convertDatum(x, y, lng, lat)
    // Divides the converted integers by 360000, so 45720000 gives 127.0.
    return lng[0] / 360000.0 to lat[0] / 360000.0
}

fun toScreenCoords(xy: Pair<Double, Double>): Pair<Double, Double> {
    val x = intArrayOf(0)
    val y = intArrayOf(0)
    // Only the first component is multiplied by 1.2 before conversion, and the second passes
    // through unchanged.
    val adjustY = xy.first * 1.2f
    GeoCoordinateConverter.degreesToCoords(
        adjustY,
        xy.second,
        x,
        y
    )
    return x[0].toDouble() to y[0].toDouble()
}

/**
 * Chains the toScreenCoords and toLatLng steps in one call, keeping the integer intermediate
 * values rather than turning them into Double in between.
 */
fun normalizeCoords(xy: Pair<Double, Double>): Pair<Double, Double> {

    val x = intArrayOf(0)
    val y = intArrayOf(0)
    GeoCoordinateConverter.degreesToCoords(
        xy.first * 1.2f,
        xy.second,
        x,
        y
    )

    val lng = intArrayOf(0)
    val lat = intArrayOf(0)
    GeoCoordinateConverter.convertDatum(x[0], y[0], lng, lat)
    return lng[0] / 360000.0 to lat[0] / 360000.0

}
