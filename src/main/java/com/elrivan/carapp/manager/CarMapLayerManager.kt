/*
 * Renders car-screen map content from an inflated AutoMapLayer view and derives extra guidance
 * items: a zoom image, a lane icon and an alert style. updateLayerSize stores the capture size
 * used by renderMapImage. setUiGuideData must run before renderMapImage, selectAlertStyle,
 * getZoomViewData or createLaneIcon, because they read the lateinit guide data and throw
 * UninitializedPropertyAccessException without it. Zoom images are cached by their IEG id, so
 * repeated calls with an unchanged id skip decoding.
 */
package com.elrivan.carapp.manager

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import androidx.car.app.CarContext
import androidx.car.app.model.CarIcon
import androidx.car.app.navigation.model.Lane
import androidx.car.app.navigation.model.LaneDirection
import com.melvotor.activities.map.adapter.views.TWLaneView
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.adapter.driving.DrivingRC
import com.melvotor.adapter.guide.NotificationType
import com.melvotor.adapter.guide.SpecialRoadType
import com.elrivan.carapp.captureTrimmedViewBitmap
import com.elrivan.carapp.captureViewBitmap
import com.elrivan.carapp.model.createIconFromBitmap
import com.pritabex.melvotor.R

class CarMapLayerManager(private val carContext: CarContext) {
    /**
     * Inflated once in init and reused for every render, so its size and mode persist between
     * captures.
     */
    val mapLayer: AutoMapLayer

    /**
     * Stays 0 until updateLayerSize runs, and renderMapImage captures at this size.
     */
    var viewWidth = 0
        private set
    var viewHeight = 0
        private set

    private lateinit var mUIGuideData: GuideUiData
    /**
     * Holds the last built zoom image; it is replaced only when a new id decodes and converts
     * successfully.
     */
    private var zoomViewData: ZoomViewData? = null
    private var zoomBitmap: Bitmap? = null
    private var cachedSpeed: Double? = null
    private var cachedDistance: Double? = null

    /**
     * Fixed presets built in init; selectAlertStyle returns these same instances rather than new
     * copies.
     */
    private val overspeedStyle: CautionInfoState
    private val schoolZoneStyle: CautionInfoState

    init {
        val inflater = LayoutInflater.from(carContext)
        mapLayer = inflater.inflate(R.layout.auto_map_layer, null, false) as AutoMapLayer
        overspeedStyle = CautionInfoState(AlertType.OVERSPEED, 1.0f, 0.23f, 0.28f, 0.01f, 0.45f, 1000)
        schoolZoneStyle = CautionInfoState(AlertType.SCHOOLZONE, 1.0f, 0.55f, 0.00f, 0.01f, 0.5f, 1000)
        mapLayer.refreshSubViews()
    }

    /**
     * Stores the size for later captures and passes the modify value and night flag through to the
     * layer.
     */
    fun updateLayerSize(width: Int, height: Int, modify: Int, isNightMode: Boolean) {
        viewWidth = width
        viewHeight = height
        mapLayer.applySizeAndMode(width, height, modify, isNightMode)
    }

    fun setUiGuideData(uiGuideData: GuideUiData) {
        mUIGuideData = uiGuideData
    }

    /**
     * Returns null unless the guide is VISIBLE and onGuideCheck passes; visibility is checked
     * first, so onGuideCheck runs only for visible guides.
     */
    fun renderMapImage(): Bitmap? {
        if (mapLayer.getGuideVisibility(mUIGuideData) != View.VISIBLE) {
            return null
        }

        if (!mapLayer.onGuideCheck(mUIGuideData)) {
            return null
        }

        return captureViewBitmap(carContext, mapLayer, viewWidth, viewHeight)
    }

    /**
     * Checks in priority order: no over-speed info gives null, over-speed wins, then a school-zone
     * notice with nSpeed at least 10 (nSpeed 9 falls through), then the VMS road status.
     */
    fun selectAlertStyle(): CautionInfoState? {
        val uiGuideData = mUIGuideData
        val autoData = uiGuideData.overSpeedAlertInfo ?: return null

        if (autoData.isOverSpeed) {
            return overspeedStyle
        }

        if (autoData.notiType == NotificationType.NOTI_SCHOOL_ZONE && autoData.nSpeed >= 10) {
            return schoolZoneStyle
        }

        val vmsInfo = autoData.vmsInfo ?: return null

        // The signal comes from the road status for this id and is fetched before the id and
        // extraType checks below.
        val vmsSignal = DrivingRC.getInstance().getRoadStatus(vmsInfo.id).second
        if (vmsSignal.isNullOrEmpty()) {
            return null
        }
        if (vmsInfo.id.isEmpty()) {
            return null
        }
        if (vmsInfo.extraType == SpecialRoadType.NONE) {
            return null
        }

        // Only signal "02" yields a style, and only while vmsView is not GONE.
        return when (vmsSignal) {
            "02" -> {
                if (mapLayer.vmsView.visibility == View.GONE) {
                    null
                } else {
                    schoolZoneStyle
                }
            }
            else -> null
        }
    }


    /**
     * Returns null if the zoom symbol, its data or its id is missing, or if decoding or icon
     * creation fails.
     */
    fun getZoomViewData(): ZoomViewData? {
        val zoomBytes = mUIGuideData.zoomSymbol?.getZoomData() ?: return null
        val urlID = mUIGuideData.zoomSymbol?.getIEGId() ?: return null

        if (zoomViewData != null && urlID == zoomViewData?.iegID) {
            return zoomViewData
        }

        var bitmap = BitmapFactory.decodeByteArray(zoomBytes, 0, zoomBytes.size) ?: return null
        // Widens narrow images to 2.5 times their height, e.g. 100x80 becomes 200x80; a 250x80
        // image is kept as is.
        if (bitmap.width < bitmap.height * 2.5) {
            val widthStretch = bitmap.height * 2.5
            bitmap = Bitmap.createScaledBitmap(bitmap, widthStretch.toInt(), bitmap.height, false)
        }

        val carIcon = createIconFromBitmap(bitmap) ?: return null

        zoomViewData = ZoomViewData(urlID, carIcon, bitmap)
        return zoomViewData
    }

    /**
     * Builds a fixed lane of three straight directions and one recommended normal-right direction,
     * ignoring guide data.
     */
    fun createLaneGuide(): Lane? {
        return Lane.Builder()
            .addDirection(LaneDirection.create(LaneDirection.SHAPE_STRAIGHT, false))
            .addDirection(LaneDirection.create(LaneDirection.SHAPE_STRAIGHT, false))
            .addDirection(LaneDirection.create(LaneDirection.SHAPE_STRAIGHT, false))
            .addDirection(LaneDirection.create(LaneDirection.SHAPE_NORMAL_RIGHT, true))
            .build()
    }

    /**
     * Inflates a fresh lane view on each call; the icon may be null while the bitmap is still
     * returned.
     */
    fun createLaneIcon(): Pair<CarIcon?, Bitmap>? {
        val laneView = LayoutInflater.from(carContext).inflate(R.layout.tw_lane_view_layout, null, false) as TWLaneView

        laneView.setAA(true)
        laneView.bindLaneViews()

        if (laneView.getGuideVisibility(mUIGuideData) != View.VISIBLE) {
            return null
        }

        // Guide data is applied before capture so the image reflects it.
        laneView.onGuideDataChanged(mUIGuideData)
        laneView.onGuideCheck(mUIGuideData)

        val laneImage = captureTrimmedViewBitmap(carContext, laneView) ?: return null
        val laneIcon = createIconFromBitmap(laneImage)
        return Pair(laneIcon, laneImage)
    }

    /**
     * iegID is the key compared in getZoomViewData to reuse the cached entry.
     */
    data class ZoomViewData(val iegID: String, val carIcon: CarIcon, val bitmap: Bitmap)
}
