/*
 * Places route icons on a map view and frames the map around a route. The icons are start, via and
 * goal pins, a goal pin with a time label, road-name label markers, and A/B pins for one road
 * section. Each icon is drawn into a bitmap and registered with the map controller under a
 * drawable ID with an anchor offset. It is then wrapped in a MapIcon, added to an overlay and
 * recorded in a caller-owned list, so later calls can remove both the icon and its resource.
 * addMajorMarker and addGoalIcon fill width, position and type lists; zoomMap reads these to widen
 * the fitted extent so the labels stay on screen.
 */
package com.melvotor.activities.route

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import androidx.core.content.ContextCompat
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.melvotor.R
import com.melvotor.activities.map.adapter.views.BonaLog
import com.melvotor.activities.map.adapter.views.DIP2PX
import com.melvotor.activities.map.adapter.views.getColor
import com.melvotor.adapter.guide.RoadInfo
import com.melvotor.adapter.map.IconGravity
import com.melvotor.adapter.map.MapAdapter.RouteMarker
import com.melvotor.adapter.route.MajorRoad
import com.melvotor.adapter.route.RouteCore
import com.melvotor.adapter.route.data.RouteResult
import com.melvotor.cache.CacheBitmap
import com.melvotor.utils.ConvertUtil
import com.melvotor.utils.NaviGeo
import com.melvotor.utils.NaviMath
import com.pritabex.melvotor.air_util
import com.pritabex.melvotor.map.MapView
import com.pritabex.melvotor.map.datatype.PointD
import com.pritabex.melvotor.map.mapoverlay.MapIcon
import com.pritabex.melvotor.map.mapoverlay.MapOverlay

class TWMapUtil {

    /**
     * The ordinal of each constant is stored as the MapIcon type, and removeMapIconsOfType matches
     * icons by that ordinal. Reordering the constants changes which stored icons count as which
     * type.
     */
    enum class MapIconType(val resID: Int) {
        START(R.drawable.jt_icon_001_start),    // 0
        END(R.drawable.jt_icon_025_goal),
        VIA1(R.drawable.jt_icon_002_via1),
        VIA2(R.drawable.jt_icon_003_via2),
        VIA3(R.drawable.jt_icon_004_via3),
        VIA4(R.drawable.jt_icon_005_via4),
        VIA5(R.drawable.jt_icon_006_via5),
        END_TIME(R.drawable.jt_icon_140_drivetime), // 7
        START_S(R.drawable.tw_rd_start_s),  // 8
        END_S(R.drawable.tw_rd_end_s),  // 9
    }

    /**
     * Backgrounds for road-name bubbles. zoomMap compares the stored ordinals against the LEFT_*
     * and RIGHT_* groups to decide which edge of the extent to widen.
     */
    enum class MarkerType {
        LEFT_TOP,
        LEFT_BOTTOM,
        RIGHT_TOP,
        RIGHT_BOTTOM;

        fun resID() = when(this) {
            LEFT_TOP -> R.drawable.inavi_marker_top_left
            LEFT_BOTTOM -> R.drawable.inavi_marker_btm_left
            RIGHT_TOP -> R.drawable.inavi_marker_top_right
            RIGHT_BOTTOM -> R.drawable.inavi_marker_btm_right
        }

        /**
         * Text inset applied on both sides of the label in addMajorMarker. For example, if DIP2PX
         * returns 34 and the text is 100 px wide, the marker is 168 px wide.
         */
        fun leftMargin(resources: Resources): Float = when(this) {
            LEFT_TOP, LEFT_BOTTOM -> ConvertUtil.DIP2PX(17f, resources)
            RIGHT_TOP, RIGHT_BOTTOM -> ConvertUtil.DIP2PX(17f, resources)
        }.toFloat()
        /**
         * A negative value that shifts the text baseline up. The top variants shift it more than
         * the bottom ones.
         */
        fun topMargin(resources: Resources): Float = when(this) {
            LEFT_TOP, RIGHT_TOP -> ConvertUtil.DIP2PX(-2f, resources)
            LEFT_BOTTOM, RIGHT_BOTTOM -> ConvertUtil.DIP2PX(-1f, resources)
        }.toFloat()

        /**
         * Code passed to IconGravity.getIconOffset to pick the anchor of the marker bitmap. What
         * each number means is defined there.
         */
        fun gravity() = when(this) {
            LEFT_TOP -> 3
            LEFT_BOTTOM -> 5
            RIGHT_TOP -> 4
            RIGHT_BOTTOM -> 6
        }
    }

    companion object {

        /**
         * Clears the previous pins first, so iconList then holds only this A/B pair. Both bitmaps
         * are anchored at bottom centre (x = width/2, y = height), so the bottom of each pin sits
         * on the road's start or end point.
         */
        @JvmStatic
        fun drawRoutePin(mapView: MapView, overlay : MapOverlay, iconList : MutableList<RouteMarker>, item: RoadInfo) {
            clearRouteDetail(mapView, overlay, iconList)
            val iconViewA = ImageView(mapView.context)
            iconViewA.setImageResource(R.drawable.tw_rd_icon_svg_a)
            val bitmapA = getScreenViewBitmap(iconViewA)
            val pointA = Point()
            pointA.x = bitmapA.width / 2
            pointA.y = bitmapA.height
            mapView.mapController.addResource(R.drawable.tw_rd_icon_svg_a, bitmapA, pointA.x, pointA.y)
            // lonlat2Reg writes its results into these one-element arrays. They are reused for
            // point B, so mapIconA must be built before the end point is converted.
            val regXY = DoubleArray(1)
            val regXY2 = DoubleArray(1)
            NaviGeo.lonlat2Reg(item.startPoint!!.x, item.startPoint!!.y, regXY, regXY2)
            val mapIconA = MapIcon(regXY[0], regXY2[0], R.drawable.tw_rd_icon_svg_a, R.drawable.tw_rd_icon_svg_a, R.drawable.tw_rd_icon_svg_a, 1, 20, false, 0)
            val iconViewB = ImageView(mapView.context)
            iconViewB.setImageResource(R.drawable.tw_rd_icon_svg_b)
            val bitmapB = getScreenViewBitmap(iconViewB)
            val pointB = Point()
            pointB.x = bitmapB.width / 2
            pointB.y = bitmapB.height
            mapView.mapController.addResource(R.drawable.tw_rd_icon_svg_b, bitmapB, pointB.x, pointB.y)
            NaviGeo.lonlat2Reg(item.endPoint!!.x, item.endPoint!!.y, regXY, regXY2)
            val mapIconB = MapIcon(regXY[0], regXY2[0], R.drawable.tw_rd_icon_svg_b, R.drawable.tw_rd_icon_svg_b, R.drawable.tw_rd_icon_svg_b, 1, 20, false, 0)
            // RouteMarker pairs each icon with its resource ID, so clearRouteDetail can remove
            // both later.
            val iconA = RouteMarker(mapIconA, R.drawable.tw_rd_icon_svg_a)
            val iconB = RouteMarker(mapIconB, R.drawable.tw_rd_icon_svg_b)
            iconList.add(iconA)
            iconList.add(iconB)
            overlay.addMapIcon(mapIconA)
            overlay.addMapIcon(mapIconB)
        }

        /**
         * Measuring with UNSPECIFIED lets the view take its natural size, and layout at the origin
         * fixes its bounds before the cache is built. The cache is copied with createBitmap before
         * caching is turned off, so the returned bitmap does not depend on the view's cache.
         */
        @JvmStatic
        fun getScreenViewBitmap(v: View): Bitmap {
            v.isDrawingCacheEnabled = true
            v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            v.layout(0, 0, v.measuredWidth, v.measuredHeight)
            v.buildDrawingCache(true)
            val bitmap = Bitmap.createBitmap(v.drawingCache)
            v.isDrawingCacheEnabled = false
            return bitmap
        }

        /**
         * Builds one label marker per major road and adds it to the overlay. It appends to the
         * four output lists only when a bitmap was built, so the same index refers to the same
         * road in every list. If majorRoad is null nothing is added. With two roads but no rtbl
         * bounds, the let block returns before any marker is made.
         */
        fun addMajorMarker(mapView : MapView, context : Context, resources: Resources, routeCore : RouteCore, markerOverlay : MapOverlay,
                           arrMarkerWidth : ArrayList<Int>, arrMarkerPos : ArrayList<Point?>, arrMarkerType : ArrayList<Int>, arrMarkerMapIcon : ArrayList<MapIcon?>) {
            val tempMarkerType = ArrayList<MarkerType>()
            (routeCore.majorRoad)?.let { majorRoad ->
                var listMajorRoad : List<MajorRoad>? = majorRoad.toMutableList()
                // With exactly two roads, opposite corner types are chosen so the two labels point
                // away from each other. Otherwise tempMarkerType stays empty and types alternate
                // by index.
                var on2DaeRack = listMajorRoad?.size == 2
                if(on2DaeRack) {
                    val la = listMajorRoad!![0]
                    val lo = listMajorRoad!![1]
                    val vertexRect = routeCore.rtbl?.bounds ?: return@let
                    // Compares a tenth of the route bounds' vertical span with the vertical gap
                    // between the two roads. Example: with bounds 10 km tall the threshold is 1
                    // km, so roads 3 km apart vertically take this first branch.
                    if(NaviGeo.GetDist(vertexRect.left, vertexRect.top, vertexRect.left, vertexRect.bottom)/10.0 <
                        NaviGeo.GetDist(la.posX, la.posY, la.posX, lo.posY)) {
                        // The first entry is used for la (index 0) and the second for lo. Each
                        // clear() replaces the whole pair, so only the last pair chosen remains.
                        tempMarkerType.add(MarkerType.RIGHT_TOP)
                        tempMarkerType.add(MarkerType.LEFT_BOTTOM)
                        if(la.posX > lo.posX) {
                            tempMarkerType.clear()
                            tempMarkerType.add(MarkerType.LEFT_TOP)
                            tempMarkerType.add(MarkerType.RIGHT_BOTTOM)

                            if(la.posY < lo.posY) {
                                tempMarkerType.clear()
                                tempMarkerType.add(MarkerType.LEFT_BOTTOM)
                                tempMarkerType.add(MarkerType.RIGHT_TOP)
                            }
                        } else if(la.posY < lo.posY){
                            tempMarkerType.clear()
                            tempMarkerType.add(MarkerType.RIGHT_BOTTOM)
                            tempMarkerType.add(MarkerType.LEFT_TOP)
                        }
                    } else {
                        // Roads that are close vertically get the mirrored corner choices of the
                        // branch above, decided by the same x and y comparisons.
                        tempMarkerType.add(MarkerType.LEFT_TOP)
                        tempMarkerType.add(MarkerType.RIGHT_BOTTOM)
                        if(la.posX > lo.posX) {
                            tempMarkerType.clear()
                            tempMarkerType.add(MarkerType.RIGHT_TOP)
                            tempMarkerType.add(MarkerType.LEFT_BOTTOM)
                            if(la.posY < lo.posY) {
                                tempMarkerType.clear()
                                tempMarkerType.add(MarkerType.RIGHT_BOTTOM)
                                tempMarkerType.add(MarkerType.LEFT_TOP)
                            }
                        } else if(la.posY < lo.posY){
                            tempMarkerType.clear()
                            tempMarkerType.add(MarkerType.LEFT_BOTTOM)
                            tempMarkerType.add(MarkerType.RIGHT_TOP)
                        }
                    }
                }
                // tempMarkerType is either empty or holds two entries for a two-road list, so
                // tempMarkerType[i] stays in range. Example: three roads get LEFT_TOP,
                // RIGHT_BOTTOM, LEFT_TOP.
                for ((i, road) in listMajorRoad!!.withIndex()) {
                    val markerType = if(tempMarkerType.isEmpty()) {
                        if((i%2)==0) MarkerType.LEFT_TOP else MarkerType.RIGHT_BOTTOM
                    } else {
                        tempMarkerType[i]
                    }

                    // Draw the road name onto the marker background and register it as a map resource
                    val roadName = road.roadName
                    val resID = markerType.resID()
                    val leftMargin = markerType.leftMargin(resources)
                    val topMargin = markerType.topMargin(resources)
                    val gravity = markerType.gravity()
                    // The cached bitmap is preferred and decoding is the fallback. If both yield
                    // null, markerWidth is 0 and the road gets no marker and no list entries.
                    var bitmap = CacheBitmap.get().get(resources, resID)
                    if (bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(resources, resID)
                    }
                    val markerWidth: Int
                    if (bitmap != null) {
                        val paint = Paint()
                        paint.isAntiAlias = true
                        paint.typeface = air_util.GetBoldFont(context)
                        paint.color = ContextCompat.getColor(context, 2131099825)
                        paint.textSize = ConvertUtil.DIP2PX(15f, resources).toFloat()
                        val textRect = Rect()
                        paint.getTextBounds(roadName, 0, roadName.length, textRect)
                        val textWidth = textRect.width()
                        val textHeight = textRect.height()
                        // Width is the text width plus both side margins; height is the text
                        // height plus 18 dp of padding. The background is stretched to this size.
                        markerWidth = (textWidth + leftMargin * 2f).toInt()
                        val markerHeight = (textHeight.toFloat() + ConvertUtil.DIP2PX(18f, resources)).toInt()
                        val markerBitmap = Bitmap.createBitmap(markerWidth, markerHeight, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(markerBitmap)
                        canvas.drawBitmap(bitmap, null, Rect(0, 0, markerWidth, markerHeight), null)
                        // markerHeight - (markerHeight - textHeight) / 2 centres the text
                        // vertically before topMargin shifts it. Example: height 60 and text 20
                        // give a baseline of 40 + topMargin.
                        canvas.drawText(roadName, leftMargin, markerHeight - (markerHeight - textRect.height()) / 2f + topMargin, paint)
                        val iconOffset = IconGravity.getIconOffset(markerWidth, markerHeight, gravity)
                        // The resource is keyed by the marker type's background drawable ID, which
                        // is also the ID the MapIcon below refers to.
                        mapView.mapController.addResource(resID, markerBitmap, iconOffset.x, iconOffset.y)
                    } else {
                        markerWidth = 0
                    }

                    if(markerWidth > 0) {
                        // The road position is converted into map coordinates. The Point stored
                        // for zoomMap truncates these values to ints.
                        val lon = NaviGeo.lonlat2RegX(road.posX.toDouble())
                        val lat = NaviGeo.lonlat2RegY(road.posY.toDouble())

                        arrMarkerPos.add(Point(lon.toInt(), lat.toInt()))
                        arrMarkerType.add(markerType.ordinal)
                        arrMarkerWidth.add(markerWidth)

                        val mapIcon = MapIcon(lon, lat, markerType.resID(),
                                markerType.resID(), markerType.resID(),
                                1, 20, false, MapIconType.START.ordinal)
                        arrMarkerMapIcon.add(mapIcon)
                        markerOverlay.addMapIcon(mapIcon)
                    }
                }
            }
        }

        /**
         * Fits the map to the given points and routes, then pushes the left and right edges out so
         * the labels and the goal time label fit. The marker arrays come from addMajorMarker's
         * lists. goalPointWidth holds the pixel widths left and right of the goal anchor, as
         * appended by addGoalIcon. The log runs even when no extent is found.
         */
        fun zoomMap(mapView: MapView, routeList : MutableList<RouteCore>, pointList : List<Point>,
                    leftPadding : Int, rightPadding : Int, topPadding : Int, bottomPadding : Int,
                    markerWidth : IntArray, markerPosArr : Array<Point?>, markerTypeArr : IntArray, goalPoint: Point,
                    goalPointWidth : IntArray, duration : Int = 1000)
        {
            val arrregRectPointD = getExtent(pointList.toTypedArray(), routeList)

            // getExtent returns an empty array when there is nothing to measure, so zooming is
            // skipped. Index 0 is treated as the left corner and index 1 as the right.
            if(null != arrregRectPointD && arrregRectPointD.size > 1 && null != arrregRectPointD[0] && null != arrregRectPointD[1]) {
                val displayRect = Rect()
                mapView.getGlobalVisibleRect(displayRect)
                // The pixel area left for the extent after the paddings are removed. The marker
                // and goal widths are converted against this size.
                val widthPixel = displayRect.width() - (leftPadding + rightPadding)
                val heightPixel = displayRect.height() - (topPadding + bottomPadding)

                // Widen the extent so that the road name markers stay inside the view
                for(i in 0 until (markerPosArr.size * 2)) {
                    val posId = if (markerPosArr.size == 1) 0 else i % 2
                    // Converts the marker's pixel width into a length in map x units for the
                    // current extent and view size. It is recomputed on every pass because earlier
                    // passes may have widened the extent.
                    val difDP = NaviGeo.PXLengthToDPlength(arrregRectPointD[0]!!.x, arrregRectPointD[1]!!.y, arrregRectPointD[1]!!.x, arrregRectPointD[0]!!.y, widthPixel, heightPixel, markerWidth[posId])
                    val pos = markerPosArr[posId]
                    if (pos != null) {
                        when (markerTypeArr[posId]) {
                            MarkerType.LEFT_TOP.ordinal, MarkerType.LEFT_BOTTOM.ordinal -> {
                                // Left-side markers extend left of their anchor, so the left edge
                                // moves out to pos.x - difDP when needed. Example: left 1000,
                                // pos.x 1050 and difDP 100 give a new left edge of 950.
                                if (arrregRectPointD[0]!!.x > (pos.x - difDP).toInt())
                                    arrregRectPointD[0]!!.x -= (arrregRectPointD[0]!!.x - (pos.x - difDP).toInt())
                            }
                            MarkerType.RIGHT_TOP.ordinal, MarkerType.RIGHT_BOTTOM.ordinal -> {
                                // Right-side markers extend to the right, so the right edge is
                                // raised to pos.x + difDP when it falls short.
                                if (arrregRectPointD[1]!!.x < (pos.x + difDP).toInt())
                                    arrregRectPointD[1]!!.x += ((pos.x + difDP).toInt() - arrregRectPointD[1]!!.x)
                            }
                        }
                    }
                }

                // The goal label lies on both sides of its anchor. The left width moves the left
                // edge, then the right width is converted against the updated extent and moves the
                // right edge.
                var difDP = NaviGeo.PXLengthToDPlength(arrregRectPointD[0]!!.x, arrregRectPointD[1]!!.y, arrregRectPointD[1]!!.x, arrregRectPointD[0]!!.y, widthPixel, heightPixel, goalPointWidth[0])
                if(arrregRectPointD[0]!!.x > (goalPoint.x - difDP).toInt())
                    arrregRectPointD[0]!!.x -= (arrregRectPointD[0]!!.x - (goalPoint.x - difDP).toInt())
                difDP = NaviGeo.PXLengthToDPlength(arrregRectPointD[0]!!.x, arrregRectPointD[1]!!.y, arrregRectPointD[1]!!.x, arrregRectPointD[0]!!.y, widthPixel, heightPixel, goalPointWidth[1])
                if(arrregRectPointD[1]!!.x < (goalPoint.x + difDP).toInt())
                    arrregRectPointD[1]!!.x += (goalPoint.x + difDP).toInt() - arrregRectPointD[1]!!.x

                mapView.mapController.zoomToFit(arrregRectPointD, duration)
            }

            BonaLog.log("""
            ===zoomMap===
            leftPadding ${leftPadding}
            topPadding $topPadding
            rightPadding $rightPadding
            bottomPadding $bottomPadding
            arrRouteMarkerPoint ${markerWidth}
            arrRouteMarkerType ${markerPosArr}
            arrRouteMarkerType ${markerTypeArr}
            pointList $pointList
        """.trimIndent())
        }

        /**
         * Gathers the caller's points and each route's boundary vertices converted to map
         * coordinates, then takes their min/max corners as PointD. Points with a zero or negative
         * coordinate are skipped. An empty array is returned when getMinMax yields null or
         * nothing.
         */
        fun getExtent(arrData : Array<Point>, routeList : MutableList<RouteCore>) : Array<PointD>{
            val points = ArrayList<Point>()
            for (pt in arrData) {
                if (pt.x > 0 && pt.y > 0) {
                    points.add(Point(pt.x, pt.y))
                }
            }

            // Routes whose rtbl is null add no vertices.
            val arrRouteTable: List<RouteResult?> = routeList.map { it.rtbl }

            val routeVertex = arrRouteTable.filterNotNull().flatMap {
                it.boundaryPoints.toList()
            }

            for (vertex in routeVertex) {
                if (vertex.x > 0 && vertex.y > 0) {
                    val ret = Point()
                    ret.x = NaviGeo.lonlat2RegX(vertex.x.toDouble()).toInt()
                    ret.y = NaviGeo.lonlat2RegY(vertex.y.toDouble()).toInt()
                    points.add(ret)
                }
            }

            val result_ar = NaviMath.getMinMax(points)
            val resultPoint = mutableListOf<PointD>()
            if (null == result_ar || 0 == result_ar.size) return emptyArray()
            val regRectPointD: Array<PointD>
            val regRectPoint_ar_size = result_ar.size

            var i = 0
            while (i < regRectPoint_ar_size) {
                val tmpPoint = PointD(result_ar[i].x.toDouble(), result_ar[i].y.toDouble())
                resultPoint.add(tmpPoint)
                i++
            }
            regRectPointD = resultPoint.toTypedArray()
            return regRectPointD
        }

        /**
         * Removes every existing icon of this type from the list, overlay and controller first, so
         * the list then holds only the new icon of this type. The resource is registered only when
         * an anchor offset is found, but the icon is added in either case.
         */
        fun addMapIcon(mapView : MapView, x : Double, y : Int, iconType: MapIconType,
                       arrPointIcon : MutableList<MapIcon>, overlay : MapOverlay) {
            removeMapIconsOfType(mapView, iconType, arrPointIcon, overlay)

            val resID = iconType.resID
            val bitmap = CacheBitmap.get().get(mapView.resources, resID)
            val result = IconGravity.getIconOffset(bitmap, 2)
            if (result != null) {
                mapView.mapController.addResource(resID, bitmap, result.x, result.y)
            }
            val mapIcon = MapIcon(x, y.toDouble(), resID, resID, resID, 1, 20, false, iconType.ordinal)
            arrPointIcon.add(mapIcon)
            overlay.addMapIcon(mapIcon)
        }

        /**
         * Removes each matching icon from the overlay along with its normal, press and select
         * resources. The type's own resource ID is removed even if nothing matched. The list is
         * rebuilt in place so the caller's reference sees the change.
         */
        private fun removeMapIconsOfType(mapView: MapView, mapIconType: MapIconType, arrPointIcon: MutableList<MapIcon>, mapOverlay: MapOverlay) {
            arrPointIcon.filter {
                it.mType == mapIconType.ordinal
            }.forEach {
                mapOverlay.removeMapIcon(it)
                mapView.mapController.removeResource(it.mNormalRes)
                mapView.mapController.removeResource(it.mPressRes)
                mapView.mapController.removeResource(it.mSelectRes)
            }
            mapView.mapController.removeResource(mapIconType.resID)
            val tmpList = arrPointIcon.filter { it.mType != mapIconType.ordinal }
            arrPointIcon.clear()
            arrPointIcon.addAll(tmpList)
        }

        /**
         * Both the plain goal pin and the timed goal pin are removed before the time label is
         * drawn. The anchor is 32.5 dp from the left edge at the bottom. Two widths are appended,
         * left and right of that anchor; for a 200 px bitmap with a 65 px anchor these are 65 and
         * 135. arrWidth is not cleared here, so zoomMap reads indexes 0 and 1 only if the list was
         * empty beforehand.
         */
        fun addGoalIcon(mapView : MapView, x : Double, y : Double, time : String, arrWidth : ArrayList<Int>,
                        arrPointIcon : MutableList<MapIcon>, overlay : MapOverlay) {
            removeMapIconsOfType(mapView, MapIconType.END, arrPointIcon, overlay)
            removeMapIconsOfType(mapView, MapIconType.END_TIME, arrPointIcon, overlay)

            val resID = MapIconType.END_TIME.resID
            val tv = TextView(mapView.context)
            tv.setBackgroundResource(resID)
            tv.text = time
            tv.typeface = air_util.GetBoldFont(tv.context)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            tv.setTextColor(tv.getColor(R.color.inavi_color_white))
            val bitmap = getScreenViewBitmap(tv)
            val pinPoint = Point()
            pinPoint.x = DIP2PX(32.5, mapView).toInt()
            pinPoint.y = bitmap.height

            mapView.mapController.addResource(resID, bitmap, pinPoint.x, pinPoint.y)
            val mapIcon = MapIcon(x, y, resID, resID, resID, 1, 20, false, MapIconType.END_TIME.ordinal)
            arrPointIcon.add(mapIcon)
            overlay.addMapIcon(mapIcon)
            arrWidth.add(pinPoint.x)
            arrWidth.add(bitmap.width - pinPoint.x)
        }

        /**
         * A resource is removed even when its icon is null, and the list is emptied afterwards.
         */
        fun clearRouteDetail(mapView: MapView, overlay: MapOverlay, iconList : MutableList<RouteMarker>) {
            if(!iconList.isEmpty()) {
                for (model in iconList) {
                    if (model.icon != null) overlay.removeMapIcon(model.icon)
                    mapView.mapController.removeResource(model.resource)
                }
                iconList.clear()
            }
        }

        /**
         * Clears the A/B pins and fits the map to a 200-unit box around the point, with x scaled
         * by 1.2. Example: pt (1000, 500) gives corners (1100, 400) and (1300, 600). No zoom
         * happens if getMinMaxForPointD returns null.
         */
        fun zoomPosForRouteDetail(mapView: MapView, overlay: MapOverlay, iconList : MutableList<RouteMarker>, pt : Point) {
            clearRouteDetail(mapView, overlay, iconList)
            val regPoint = ArrayList<Point>()

            val topCenterPoint = Point((pt.x.toDouble()*1.2).toInt(), pt.y)

            var tmpPoint = Point(topCenterPoint.x - 100, topCenterPoint.y - 100)
            regPoint.add(tmpPoint)
            tmpPoint = Point(topCenterPoint.x + 100, topCenterPoint.y + 100)
            regPoint.add(tmpPoint)

            NaviMath.getMinMaxForPointD(regPoint)?.let {
                mapView.mapController.zoomToFit(it, 1000)
            }
        }

        /**
         * Draws the A/B pins, then fits the map to the road's bounds. The output arrays are reused
         * for both corners, so each result is copied into a PointD before the next conversion.
         */
        fun zoomRouteRoad(mapView: MapView, overlay: MapOverlay, iconList: MutableList<RouteMarker>, item: RoadInfo) {
            drawRoutePin(mapView, overlay, iconList, item)

            val rt = item.bounds
            val rect = arrayOfNulls<PointD>(2)
            val regResult_arrayX: DoubleArray=DoubleArray(1)
            val regResult_arrayY: DoubleArray=DoubleArray(1)
            NaviGeo.lonlat2Reg(rt!!.left, rt.top, regResult_arrayX, regResult_arrayY)
            rect[0] = PointD(regResult_arrayX[0], regResult_arrayY[0])

            NaviGeo.lonlat2Reg(rt.right, rt.bottom, regResult_arrayX, regResult_arrayY)
            rect[1] = PointD(regResult_arrayX[0], regResult_arrayY[0])

            mapView.mapController.zoomToFit(rect, 1000)
        }
    }
}
