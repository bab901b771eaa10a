/*
 * Lets the user pick a location on a map, starting from the x and y passed in the intent, and
 * returns the chosen address with its coordinates. The map moves under a fixed pin, and each
 * camera change refreshes the screen point of the pin's tip. After a touch ends, a runnable
 * samples the coordinate under that tip until two samples agree, then starts an address lookup.
 * Lookups run on worker threads that take turns on one searcher and post a Bundle to a main-thread
 * handler, which shows the address and records the reply's coordinates. Confirm is disabled while
 * a lookup or sampling is pending.
 */
package com.melvotor.activities.setting

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import com.talrevia.mapsdk.geometry.LatLng
import com.talrevia.mapsdk.maps.CameraAnimationType
import com.talrevia.mapsdk.maps.CameraPosition
import com.talrevia.mapsdk.maps.CameraUpdate
import com.talrevia.mapsdk.maps.InaviMap
import com.talrevia.mapsdk.maps.InvMapFragment
import com.melvotor.activities.map.adapter.views.setDebouncedClickListener
import com.melvotor.adapter.coordsearch.CoordAddressSearcher
import com.melvotor.utils.GeoCoordinateConverter
import com.melvotor.utils.PreferenceManager2
import com.elrivan.carapp.normalizeCoords
import com.tw.quavato.AddressResolver
import com.pritabex.melvotor.R
import com.pritabex.melvotor.databinding.ActivitySettingReportMapBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import air.component.ActionDialog
import air.component.ClickCallback

class ActyAirSettingReportMap : SettingItemLayout(0) {

    private lateinit var mapFragment: InvMapFragment
    private lateinit var binding: ActivitySettingReportMapBinding

    /**
     * Coordinates passed by the caller as extras x and y, 0 when missing; they seed the first
     * lookup and the camera start, and are returned when retry was the last action.
     */
    private var originX = 0
    private var originY = 0

    /**
     * Last scaled coordinate sampled under the pin tip; each new sample is compared with it to
     * tell when the camera has stopped.
     */
    private var pinX: Double = 0.0
    private var pinY: Double = 0.0
    /**
     * Set by the first reply only, so addressText keeps the starting point's address for the retry
     * button.
     */
    private var addressResolved = false
    /**
     * Set by every camera change and cleared when a lookup starts, so a touch that ends without
     * moving the map posts no sampling.
     */
    private var cameraMoved = false
    private var cameraSyncTask: Runnable? = null
    /**
     * Coordinates from the latest reply, returned on confirm unless retry was the last action.
     */
    private var resultX = 0
    private var resultY = 0
    /**
     * True after retry and false again on any touch of the map.
     */
    private var useOriginCoords = false

    /**
     * Screen point of the pin's tip, read by the sampling runnable.
     */
    private val pinPoint = PointF()

    var addressText = ""
    private var targetLatLng = LatLng()

    /**
     * Runs on the main thread for each reply and re-enables confirm even for an ignored message.
     * When keyMySetAddr is 0 the road address is shown, otherwise the jibun one. A reply from the
     * fallback branch of sendLocationResult carries neither key, so it shows the no-address text,
     * which blocks confirm.
     */
    private val resultHandler: Handler = object : Handler(Looper.getMainLooper()) {
        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            binding.clCheck.isEnabled = true

            if (msg.what != 0) {
                return
            }

            val data = msg.data
            val name = data.getString("NAME")
            val pointX = data.getInt("RP_X")
            val pointY = data.getInt("RP_Y")
            TextUtils.isEmpty(name)
            var addrName = data.getString("ADDRESS_JIBUN")
            val addressRoad = data.getString("ADDRESS_ROAD")

            if (PreferenceManager2.getInstance()
                    .getInt("keyMySetAddr", 0) == 0
            ) {
                addrName = addressRoad
            }

            data.getString("ADDRESS_COMPACT")
            val displayAddr = if (TextUtils.isEmpty(addrName)) {
                "주소정보 없음"
            } else {
                addrName
            }

            // RP_X already holds the unscaled x of the point this reply belongs to. A zero value
            // keeps the intent's x.
            resultX = if (pointX == 0) {
                originX
            } else
                pointX
            resultY = if (pointY == 0) originY else pointY
            binding.tvAddress.text = displayAddr
            if (!addressResolved) {
                addressResolved = true
                addressText = displayAddr ?: ""
            }
        }
    }

    /**
     * onCreate Intent로 넘어온 클래스 멤버 셋팅
     */
    private fun readIntentExtras() {
        val intent = intent
        originX = intent.getIntExtra("x", 0)
        originY = intent.getIntExtra("y", 0)
    }

    private fun initLayout() {
        // Confirm stays off until the lookup for the starting point answers.
        binding.clCheck.isEnabled = false
        requestAddress(
            originX,
            originY,
            null,
            resultHandler
        )
        cameraSyncTask = PinSyncRunnable()
        // Returning false lets the map still receive every touch; this listener only watches the
        // gesture.
        findViewById<View>(R.id.map_fragment).setOnTouchListener { v, event ->
            val action = event.action
            // Any touch leaves retry mode, so confirm then returns the coordinates of the next
            // lookup.
            useOriginCoords = false
            when (action) {
                // A new touch cancels a pending sample so no lookup starts while the finger is
                // down.
                MotionEvent.ACTION_DOWN -> binding.clAddress.removeCallbacks(
                    cameraSyncTask
                )

                MotionEvent.ACTION_MOVE -> {
                    binding.ivPin.setBackgroundResource(R.drawable.inv_map_point_pin_d)
                }

                MotionEvent.ACTION_UP -> {
                    binding.ivPin.setBackgroundResource(R.drawable.inv_map_point_pin_n)
                    if (cameraMoved) {
                        binding.clAddress.post(
                            cameraSyncTask
                        )
                    }
                }
            }
            false
        }
        binding.ivRetry.setDebouncedClickListener {
            // Retry restores the starting address without a new lookup, cancels any pending sample
            // and animates the camera back to the start over 500 ms.
            useOriginCoords = true

            binding.clAddress.removeCallbacks(
                cameraSyncTask
            )
            binding.tvAddress.text = addressText
            binding.clCheck.isEnabled = true
            mapFragment.getMapAsync { inaviMap: InaviMap ->
                inaviMap.moveCamera(
                    CameraUpdate.targetTo(targetLatLng)
                        .setAnimationType(
                            CameraAnimationType.Linear,
                            500
                        )
                )
            }
        }
        binding.clExit.setDebouncedClickListener { onBackPressed() }
        // Registering a listener makes the address panel clickable, so taps on it are consumed
        // there.
        binding.clAddress.setDebouncedClickListener { ignoreClickView(it) }
        binding.clCheck.setDebouncedClickListener { onCheckClick(it) }
    }

    /**
     * Disables confirm and samples the pin once the map is available; updatePinAndRetry decides
     * whether to post this runnable again.
     */
    inner class PinSyncRunnable : Runnable {
        override fun run() {
            binding.clCheck.isEnabled = false
            mapFragment.getMapAsync { map ->
                updatePinAndRetry(
                    this@PinSyncRunnable,
                    map
                )
            }
        }
    }

    fun requestAddress(
        px: Int, py: Int, name: String?,
        resultHandler: Handler
    ) {
        // Each lookup runs on its own thread, one at a time on the shared searcher, and the result
        // comes back to the main thread through the handler.
        Thread { synchronized(searcher) { sendLocationResult(px, py, name, resultHandler) } }.start()
    }

    /**
     * Matching samples mean the camera has settled, so x is divided by 1.2 before the lookup, e.g.
     * a scaled x of 1200 becomes 1000, while y is passed unchanged. Otherwise the sample is stored
     * and checked again 200 ms later.
     */
    private fun updatePinAndRetry(pinSyncRunnable: Runnable, map: InaviMap) {
        val latLng = map.projection.getLatLngFromPoint(pinPoint)
        val coords = GeoCoordinateConverter.degreesToCoordPairScaled(
            latLng.longitude, latLng.latitude
        )

        if (pinX == coords[0].toDouble() && pinY == coords[1].toDouble()) {
            requestAddress((coords[0] / 1.2).toInt(), coords[1], null, resultHandler)
            binding.clAddress.removeCallbacks(pinSyncRunnable)
            cameraMoved = false
        } else {
            pinX = coords[0].toDouble()
            pinY = coords[1].toDouble()
            binding.clAddress.postDelayed(pinSyncRunnable, 200)
        }
    }

    /**
     * The getters read after searchByCoord take no coordinates, so they return data from the last
     * search; this is why requestAddress locks on this object.
     */
    private val searcher = CoordAddressSearcher()
    private fun sendLocationResult(
        px: Int,
        py: Int,
        name: String?,
        handler: Handler
    ) {
        // 좌표로 주소/위치 검색
        val errorCode = searcher.searchByCoord(px, py)
        // On success the reply carries jibun, road and compact addresses; NAME is the given name,
        // or the display address when it is null or empty.
        if (errorCode == 0) {
            val resultMsg = Message.obtain()
            resultMsg.what = 0

            val args = Bundle()
            val isJibun = PreferenceManager2.getInstance()
                .getInt("keyMySetAddr", 0) == 0

            if (TextUtils.isEmpty(name)) {
                args.putString("NAME", searcher.getDisplayAddress(isJibun))
            } else {
                args.putString("NAME", name)
            }

            args.putString("ADDRESS_JIBUN", searcher.getFormattedAddress(false, 0))
            args.putString("ADDRESS_ROAD", searcher.getFormattedAddress(true, 0))
            args.putString("ADDRESS_COMPACT", searcher.getFormattedAddress(!isJibun, 1))
            args.putInt("RP_X", px)
            args.putInt("RP_Y", py)
            resultMsg.data = args
            handler.sendMessage(resultMsg)
        } else {
            val resultMsg = Message.obtain()
            resultMsg.what = 0
            // The fallback multiplies x by 1.2, the reverse of updatePinAndRetry's division, e.g.
            // 1000 back to 1200. Its text goes under NAME and ADDRESS, keys the handler does not
            // display.
            val addr = AddressResolver.getInstance().searchText((px * 1.2).toInt(), py)
            val args = Bundle()
            if (TextUtils.isEmpty(name)) {
                args.putString("NAME", addr)
            } else {
                args.putString("NAME", name)
            }

            args.putString("ADDRESS", addr)
            args.putInt("ADDR_TYPE", 1)
            args.putInt("RP_X", px)
            args.putInt("RP_Y", py)
            resultMsg.data = args
            handler.sendMessage(resultMsg)
        }
    }

    private fun initMapFragment() {
        mapFragment = supportFragmentManager
            .findFragmentById(R.id.map_fragment) as InvMapFragment
        // The map arrives asynchronously; onMapReady places the camera once it exists.
        mapFragment.getMapAsync { map ->
            onMapReady(map)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onMapReady(map: InaviMap) {
        val uiSettings = map.uiSettings
        uiSettings.isScaleBarVisible = false
        uiSettings.isCompassVisible = false
        // The pair is used as longitude first: LatLng below takes the second value as latitude.
        val point = normalizeCoords(originX.toDouble() to originY.toDouble())

        val httpX = point.first
        val httpY = point.second

        // Kept as the camera target for retry.
        targetLatLng = LatLng(httpY, httpX)
        val cp = CameraPosition(
            LatLng(httpY, httpX),
            16.0
        )
        map.cameraPosition = cp
        map.addOnCameraChangeListener {
            onCameraChanged(map, it)
        }

        // Sets the pin tip once at start so a sample has a point before any camera change.
        updatePinPosition(map)
    }

    private fun onCameraChanged(map: InaviMap, reason: Int) {
        cameraMoved = true
        updatePinPosition(map)
    }

    /**
     * The tip is the bottom centre of the pin view in its parent's coordinates, e.g. x 100, width
     * 40, y 300, height 60 give (120, 360).
     */
    fun updatePinPosition(map: InaviMap) {
        val point = PointF(
            (binding.ivPin.x + binding.ivPin.width / 2).toFloat(),
            (binding.ivPin.y + binding.ivPin.height).toFloat()
        )
        pinPoint.set(point.x, point.y)
    }

    /**
     * onCheckClick
     * 체크버튼
     */
    private fun onCheckClick(v: View) {
        // Compares with the exact no-address text set by the handler; in that case an error dialog
        // is shown and the activity stays open.
        if (binding.tvAddress.text == "주소정보 없음") {
            CoroutineScope(Dispatchers.Main).launch {
                val actionDialog = ActionDialog(this@ActyAirSettingReportMap).setContents("일시적인 오류가 발생했습니다.\n다시 시도해 주세요.")
                    .setConfirmButton("확인")
                actionDialog.backPressEnabled = false
                actionDialog.setConfirmListener(ConfirmClickListener()).show()
            }
        } else {
            val intent = Intent()
            intent.putExtra("addr", binding.tvAddress.text.toString())
            if (useOriginCoords) {
                intent.putExtra("rpx", originX)
                intent.putExtra("rpy", originY)
            } else {
                intent.putExtra("rpx", resultX)
                intent.putExtra("rpy", resultY)
            }
            // The caller receives result code 240 with extras addr, rpx and rpy.
            setResult(240, intent)
            finish()
        }
    }

    /**
     * Confirm in the error dialog adds no action of its own.
     */
    class ConfirmClickListener : ClickCallback {
        override fun onClick(v: View) {
        }
    }

    /**
     * binding must exist before everything else, and the extras must be read before the first
     * lookup and onMapReady use originX and originY.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingReportMapBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        readIntentExtras()
        initMapFragment()
        initLayout()
    }
    companion object {
        /**
         * Consumes a tap and does nothing with it.
         */
        @JvmStatic
        fun ignoreClickView(view: View) {}
    }
}
