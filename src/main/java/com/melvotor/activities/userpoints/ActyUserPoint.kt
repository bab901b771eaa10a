/*
 * Shows the user's saved places as map markers and as a list in a bottom sheet, then hands a
 * chosen place back to the caller or on to another screen, depending on the request_type extra.
 * onCreate reads the extras, wires the map, the list and the sheet, and then lays the sheet out
 * for the current orientation. Each sheet state change restyles the header, resizes the list
 * container and pads the map through updateMapPadding, which frames the camera once per reset of
 * cameraInitialized. The markers, the list and the camera all read the UserPointManager singleton,
 * and a result from the edit, search or detail screens rebuilds the markers and the list from it.
 */
package com.melvotor.activities.userpoints

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.talrevia.mapsdk.geometry.LatLng
import com.talrevia.mapsdk.geometry.LatLngBounds
import com.talrevia.mapsdk.maps.CameraPosition
import com.talrevia.mapsdk.maps.CameraUpdate
import com.talrevia.mapsdk.maps.InaviMap
import com.talrevia.mapsdk.maps.InvMapFragment
import com.talrevia.mapsdk.style.shapes.InvImage
import com.talrevia.mapsdk.style.shapes.InvMarker
import com.melvotor.activities.map.adapter.views.dpToPxInt
import com.melvotor.activities.map.adapter.views.highlightTextWithColor
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.activities.search.ActySearchEntry
import com.melvotor.activities.search.view.ViewDataUser
import com.melvotor.adapter.location.LocationManager2
import com.melvotor.adapter.route.PointType
import com.melvotor.adapter.route.RouteCoreUtil2
import com.melvotor.adapter.userpoints.UserPointManager
import com.melvotor.databuilder.RouteHelper
import com.melvotor.utils.PreferenceManager2
import com.melvotor.utils.UnitUtils
import com.elrivan.carapp.normalizeCoords
import com.pritabex.melvotor.PointSaveActivity
import com.pritabex.melvotor.R
import com.pritabex.melvotor.ToastUtil
import com.pritabex.melvotor.databinding.ActyAirUserPointBinding
import com.tw.cynebex.NUserPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import air.component.ActionDialog
import air.component.DialogButtonListener

/**
 * Extends PointSaveActivity, which provides the savePoint call and the typeface helpers used
 * below.
 */
class ActyUserPoint : PointSaveActivity() {

    companion object {
        /**
         * These are the adapter positions of the home and office slots, which refreshUserPointList
         * fills first and second on every rebuild.
         */
        const val HOME_POSITION = 0
        const val OFFICE_POSITION = 1

        /**
         * Consumes a tap on the sheet's top bar and does nothing with it.
         */
        @JvmStatic
        fun ignoreViewClick(view: View) {}

        /**
         * Pads the view by the system bar insets on all four sides and returns the insets
         * unchanged, so later listeners still receive them.
         */
        fun applyInsetsPadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            return insets
        }
    }

    private lateinit var binding: ActyAirUserPointBinding
    private lateinit var mapFragment: InvMapFragment

    /**
     * Copied from the launching intent and passed unchanged to every detail and search screen
     * started from here.
     */
    private var logDrive = false
    /**
     * Stays false in portrait until the first layout pass. That pass opens the sheet fully and
     * sets the flag, and later portrait passes settle at half-expanded instead.
     */
    private var initialSheetShown = false
    /**
     * Limits moveCameraToPoints to one framing. Rotation and a child screen reporting a change
     * clear it, so the next settled sheet state frames the camera again.
     */
    private var cameraInitialized = false
    private val adapter = MyUserPointAdapter(this)

    /**
     * Holds -1 when the extra is absent. It selects the branch in returnResult, and the value 314
     * keeps portrait at half-expanded from the first pass.
     */
    private var requestType = -1
    /**
     * The first visible list row, captured on each sheet state change before the list is resized.
     * It is scrolled back to 200 ms later, so the same row returns to the top after the padding
     * changes.
     */
    private var scrollPosition = -1

    /**
     * Markers currently on the map. clearMarkers detaches and empties them before addMarkers adds
     * a fresh set, so a reload never draws a point twice.
     */
    private val markers = arrayListOf<InvMarker>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActyAirUserPointBinding.inflate(layoutInflater, null, false)
        setContentView(binding.rootLayout)

        // The insets pad the container rather than the root, which keeps the map and the sheet
        // inside the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { v, insets ->
            applyInsetsPadding(v, insets)
        }

        // Order matters here. requestType must be read before the layout pass checks it for 314,
        // and the list needs its layout manager before initBottomSheet's callback casts it.
        readIntentExtras()
        initMapFragment()
        initRecyclerView()
        updateLayoutForOrientation()
        initBottomSheet()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result codes 201 and 207 from any child screen are passed to this screen's caller, and
        // the screen closes.
        if (resultCode == 201) {
            setResult(resultCode)
            finish()
        }

        // From the detail screen, results 203 and 230 are forwarded together with their data.
        if (requestCode == RequestCode.REQCODE_DETAIL.value && (resultCode == 203 || resultCode == 230)) {
            setResult(resultCode, data)
            finish()
        }

        if (resultCode == 207) {
            setResult(resultCode, data)
            finish()
        }

        // finish() does not return early, so this reload still runs for these request codes even
        // after one of the blocks above has closed the screen.
        if (requestCode == RequestCode.REQCODE_EDIT.value ||
            requestCode == RequestCode.REQCODE_SEARCH_ENTRY.value ||
            requestCode == RequestCode.REQCODE_DETAIL.value
        ) {

            // A true "change" extra or a 203 result means the saved set may differ. Clearing the
            // flag lets the next settled sheet state refit the camera to the new markers.
            val isChanged = data?.getBooleanExtra("change", false) == true
            val hasAction = (resultCode == 203)

            if (isChanged || hasAction) {
                cameraInitialized = false
            }

            // Reapplies the orientation layout, which posts a sheet state again and so refreshes
            // the list height and the map padding.
            updateLayoutForOrientation()

            val hasPoints = UserPointManager.getInstance().allPoints.isNotEmpty()
            // The edit action is hidden while there is nothing to edit.
            binding.tvBottomSheetEdit.visibility = if (hasPoints) View.VISIBLE else View.GONE

            // Removing and re-adding the markers in one map callback keeps the markers list in
            // step with what the map shows.
            mapFragment.getMapAsync { map ->
                clearMarkers()
                addMarkers(map)
            }
            refreshUserPointList()
        }
    }

    override fun onBackPressed() {
        // Back, and both exit buttons that call this method, always report 202 with no data.
        setResult(202)
        finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // When this callback is delivered, the layout switches in place. The camera flag is
        // cleared so the map refits to its new size.
        cameraInitialized = false
        updateLayoutForOrientation()
    }

    /**
     * Ties each child screen started here to its request code, so onActivityResult can tell
     * results apart.
     */
    private enum class RequestCode(val value: Int) {
        REQCODE_DETAIL(100),
        REQCODE_EDIT(101),
        REQCODE_SEARCH_ENTRY(102),
    }

    private fun readIntentExtras() {
        with(intent) {
            requestType = getIntExtra("request_type", -1)
            logDrive = getBooleanExtra("logDrive", false)
        }
    }

    private fun initMapFragment() {
        mapFragment = supportFragmentManager.findFragmentById(R.id.map_fragment) as InvMapFragment
        // The map is ready only inside this callback. Markers are added here, but the camera is
        // moved later, from updateMapPadding, once a sheet state settles.
        mapFragment.getMapAsync { map ->
            map.uiSettings.setScaleBarVisible(false)
            map.uiSettings.setCompassVisible(false)
            addMarkers(map)
        }
    }

    /**
     * In landscape, the card runs from the guideline to the right edge, and the sheet is fixed at
     * expanded and cannot be dragged. In portrait, the card fills the parent and the sheet can be
     * dragged.
     */
    private fun updateLayoutForOrientation() {
        // 현재 가로 모드 여부
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.clUserPointBottomSheet)

        if (isLandscape) {
            ConstraintSet().apply {
                clone(binding.container)
                clear(binding.cdUserPoint.id)
                // A size of 0 in a ConstraintSet means match-constraints, so the four connections
                // below set the card's size.
                constrainWidth(binding.cdUserPoint.id, dpToPxInt(0, binding.cdUserPoint))
                constrainHeight(binding.cdUserPoint.id, dpToPxInt(0, binding.cdUserPoint))

                connect(binding.cdUserPoint.id, ConstraintSet.START, binding.glLandscapeLine.id, ConstraintSet.END)
                connect(binding.cdUserPoint.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                connect(binding.cdUserPoint.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(binding.cdUserPoint.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

                applyTo(binding.container)
            }
            (binding.nsRecyclerScroll.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Height 0 with the bottom tied to the parent stretches the list container to the
                // full height of the sheet.
                height = 0
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                binding.nsRecyclerScroll.layoutParams = this
            }

            // Stepping to half-expanded first and posting expanded afterwards forces a real state
            // change. The callback then fires and resizes the list even when the sheet was already
            // expanded.
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
            // The post runs after the pending layout, so the sheet has been measured by the time
            // it expands.
            binding.clUserPointBottomSheet.post {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                updateBottomSheetStyle(BottomSheetBehavior.STATE_EXPANDED)
            }

            binding.rcBottomSheetUserPoint.setPadding(0, 0, 0, 0)
            bottomSheetBehavior.isDraggable = false
        } else {
            // 세로 모드
            ConstraintSet().apply {
                clone(binding.container)
                clear(binding.cdUserPoint.id)
                constrainWidth(binding.cdUserPoint.id, dpToPxInt(0, binding.cdUserPoint))
                constrainHeight(binding.cdUserPoint.id, dpToPxInt(0, binding.cdUserPoint))

                connect(binding.cdUserPoint.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(binding.cdUserPoint.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                connect(binding.cdUserPoint.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(binding.cdUserPoint.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

                applyTo(binding.container)
            }
            // With request_type 314, or on any pass after the first, portrait settles at
            // half-expanded. The same two-step trick is used in reverse so that the callback still
            // fires.
            if (requestType == 314 || initialSheetShown) {
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
                binding.clUserPointBottomSheet.post {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                    updateBottomSheetStyle(BottomSheetBehavior.STATE_HALF_EXPANDED)
                }
            } else {
                initialSheetShown = true
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                }
                binding.clUserPointBottomSheet.post {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    updateBottomSheetStyle(BottomSheetBehavior.STATE_EXPANDED)
                }
            }

            bottomSheetBehavior.isDraggable = true
        }
    }

    /**
     * An expanded sheet gets a white background, a 45 dp header, no title top margin, smaller text
     * and, in portrait only, the map, plus and exit buttons. Every other state, including
     * dragging, gets the sheet drawable, a 90 dp header, a 28 dp title margin, larger text and the
     * drag handle.
     */
    private fun updateBottomSheetStyle(state: Int) {
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val backgroundResId = if (state == BottomSheetBehavior.STATE_EXPANDED) {
            R.color.airre_color_ffffff
        } else {
            R.drawable.airre_point_bottom_sheet_bg
        }
        binding.clUserPointBottomSheet.setBackgroundResource(backgroundResId)
        binding.clUserPointBottomSheet.setPadding(0, 0, 0, 0)

        (binding.clBottomSheetTop.layoutParams).apply {
            height = UnitUtils.dpToPx(
                if (state == BottomSheetBehavior.STATE_EXPANDED) 45f else 90f,
                resources
            )
            binding.clBottomSheetTop.layoutParams = this
        }

        (binding.clBottomSheetTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
            // These are the same title layout params that are edited again below for the start
            // margin. Each edit is reassigned so that it takes effect.
            topMargin = if (state == BottomSheetBehavior.STATE_EXPANDED) {
                UnitUtils.dpToPx(0f, resources)
            } else {
                UnitUtils.dpToPx(28f, resources)
            }
            binding.clBottomSheetTitle.layoutParams = this
        }

        binding.tvBottomSheetTitle.apply {
            typeface = if (state == BottomSheetBehavior.STATE_EXPANDED && !isLandscape) {
                getMediumTypeface(this@ActyUserPoint)
            } else {
                getRegularTypeface(this@ActyUserPoint)
            }
        }

        (binding.clBottomSheetTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The start margin is 0 dp only when the sheet is expanded in portrait. Every
            // landscape case uses 24 dp.
            marginStart = UnitUtils.dpToPx(
                if (state == BottomSheetBehavior.STATE_EXPANDED && !isLandscape) 0f else 24f,
                resources
            )
            binding.clBottomSheetTitle.layoutParams = this
        }

        val dividerBgResId = if (state == BottomSheetBehavior.STATE_EXPANDED) {
            R.color.color_black_5
        } else {
            R.color.airre_color_ececec
        }
        binding.vDivideTop.setBackgroundResource(dividerBgResId)
        (binding.vDivideTop.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = UnitUtils.dpToPx(
                if (state == BottomSheetBehavior.STATE_EXPANDED) 3f else 1f,
                resources
            )
            binding.vDivideTop.layoutParams = this
        }

        binding.tvBottomSheetTitle.textSize = if (state == BottomSheetBehavior.STATE_EXPANDED) 17f else 20f
        binding.tvBottomSheetEdit.textSize = if (state == BottomSheetBehavior.STATE_EXPANDED) 15f else 18f

        binding.ivDragImage.visibility = if (state == BottomSheetBehavior.STATE_EXPANDED) View.GONE else View.VISIBLE
        // The landscape plus button shows in every state, because the expanded header's plus
        // button is hidden in landscape.
        binding.ivLandPlus.visibility = if (isLandscape) View.VISIBLE else View.GONE
        binding.ivBottomSheetExpandMap.visibility = if (state == BottomSheetBehavior.STATE_EXPANDED && !isLandscape) View.VISIBLE else View.GONE
        binding.ivBottomSheetExpandPlus.visibility = if (state == BottomSheetBehavior.STATE_EXPANDED && !isLandscape) View.VISIBLE else View.GONE
        binding.clBottomSheetExit.visibility = if (state == BottomSheetBehavior.STATE_EXPANDED && !isLandscape) View.VISIBLE else View.GONE
        binding.vDivideTop.visibility = if (isLandscape) View.GONE else View.VISIBLE

    }

    private fun initBottomSheet() {
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.clUserPointBottomSheet)

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                updateBottomSheetStyle(newState)
                // The first visible row is read before onSheetStateChanged changes the padding and
                // height of the list.
                scrollPosition = (binding.rcBottomSheetUserPoint.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                onSheetStateChanged(newState, bottomSheet)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // no-op
            }
        })

        // Turning off nested scrolling keeps scrolls inside this container from being passed on as
        // nested scroll events to the sheet's behavior.
        binding.nsRecyclerScroll.isNestedScrollingEnabled = false

        // A click listener on the header consumes taps on it, even though the handler does
        // nothing.
        binding.clBottomSheetTop.setDebouncedClickListenerLambda { ignoreViewClick(it) }

        binding.tvBottomSheetEdit.setDebouncedClickListenerLambda {
            startActivityForResult(
                Intent(this, ActyUserPointEdit::class.java),
                RequestCode.REQCODE_EDIT.value
            )
        }

        // All three plus buttons share startAddUserPoint and its 500-place limit.
        binding.ivBottomSheetTopPlus.setDebouncedClickListenerLambda {
            startAddUserPoint()
        }

        binding.ivBottomSheetExpandPlus.setDebouncedClickListenerLambda {
            startAddUserPoint()
        }

        binding.ivLandPlus.setDebouncedClickListenerLambda {
            startAddUserPoint()
        }

        binding.clBottomSheetExit.setDebouncedClickListenerLambda {
            onBackPressed()
        }

        binding.clUserPointExit.setDebouncedClickListenerLambda {
            onBackPressed()
        }

        binding.ivBottomSheetExpandMap.setDebouncedClickListenerLambda {
            // Drops the sheet to half-expanded to show the map. The style is applied at once
            // rather than waiting for the callback.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            updateBottomSheetStyle(BottomSheetBehavior.STATE_HALF_EXPANDED)
        }

        val points = UserPointManager.getInstance().allPoints
        // With no saved places, the sheet opens fully and the edit action is hidden. addMarkers
        // also returns early in this case.
        if (points.isEmpty()) {
            binding.clUserPointBottomSheet.post {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                updateBottomSheetStyle(BottomSheetBehavior.STATE_EXPANDED)
            }
            binding.tvBottomSheetEdit.visibility = View.GONE
        }
        refreshUserPointList()
    }

    /**
     * The list always has at least two rows: home at 0 and office at 1. An empty NUserPoint takes
     * the place of an unset slot. Example: with no home, an office and three user points, the list
     * has five rows and a placeholder at 0.
     */
    private fun refreshUserPointList() {
        // 리스트에 담을 목록
        val list = mutableListOf<NUserPoint>()

        val manager = UserPointManager.getInstance()

        // 1) 집 (없으면 빈 NUserPoint)
        list.add(if (manager.isHomePoint) manager.homePoint else NUserPoint())

        // 2) 회사 (없으면 빈 NUserPoint)
        list.add(if (manager.isFavoritePoint) manager.favoritePoint else NUserPoint())

        // 3) 사용자 즐겨찾기
        manager.userPoints?.let { userPoints ->
            for (userPoint in userPoints) {
                list.add(userPoint)
            }
        }

        adapter.updateList(list)
    }

    /**
     * Adds one marker for each entry in allPoints. Each marker carries its point in tag, so the
     * click handler opens the detail screen with that point's fields.
     */
    private fun addMarkers(map: InaviMap) {
        val points = UserPointManager.getInstance().allPoints
        if (points.isEmpty()) {
            return
        }
        for (point in points) {
            // normalizeCoords returns (x, y), and LatLng takes latitude first, so y is passed
            // first.
            val (dpX, dpY) = normalizeCoords(Pair(point.dpX.toDouble(), point.dpY.toDouble()))
            val marker = InvMarker().apply {
                tag = point
                // Titles may hide when they overlap each other, but marker icons always draw.
                isAllowOverlapTitle = false
                isAllowOverlapSymbols = true
                title = point.name

                position = LatLng(dpY, dpX)
                setMap(map)
                setIconImage(InvImage(R.drawable.ivn_air_marker_user_point))

                setOnClickListener {
                    val p = tag as NUserPoint
                    Intent(this@ActyUserPoint, ActyUserPointDetail::class.java).apply {
                        putExtra("logDrive", logDrive)
                        putExtra("request_type", requestType)

                        putExtra("mnID", p.m_nID)
                        putExtra("poiID", p.poiid)
                        putExtra("rpx", p.rpX)
                        putExtra("rpy", p.rpY)
                        putExtra("dpx", p.dpX)
                        putExtra("dpy", p.dpY)
                        putExtra("name", p.name)
                        putExtra("oldAddr", p.oldAddr)
                        putExtra("newAddr", p.newAddr)

                        startActivityForResult(
                            this,
                            RequestCode.REQCODE_DETAIL.value
                        )
                    }
                    // Returning true marks the marker tap as handled.
                    true
                }
            }
            markers.add(marker)
        }
    }

    private fun initRecyclerView() {
        binding.rcBottomSheetUserPoint.apply {
            adapter = this@ActyUserPoint.adapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        //클릭 리스너 등록
        adapter.setItemClickCallback { position, item ->
            if (item.name == null) {
                when (position) {
                    // 리스트가 무조건 관례 -> 직장 -> 즐겨찾기 순서일때만 가능한 구조
                    HOME_POSITION -> {
                        startSearchEntry(true)
                    }
                    OFFICE_POSITION -> {
                        startSearchEntry(false)
                    }
                }
            } else {
                // Sends the same extras as a marker tap, so the detail screen behaves the same
                // from either entry point.
                Intent(this, ActyUserPointDetail::class.java).apply {
                    putExtra("logDrive", logDrive)
                    putExtra("request_type", requestType)

                    putExtra("mnID", item.m_nID)
                    putExtra("poiID", item.poiid)
                    putExtra("rpx", item.rpX)
                    putExtra("rpy", item.rpY)
                    putExtra("dpx", item.dpX)
                    putExtra("dpy", item.dpY)
                    putExtra("name", item.name)
                    putExtra("oldAddr", item.oldAddr)
                    putExtra("newAddr", item.newAddr)

                    startActivityForResult(this, RequestCode.REQCODE_DETAIL.value)
                }
            }
        }
        // The secondary action on a named row passes the place to returnResult. Placeholder rows
        // ignore it.
        adapter.setRightClickCallback { position, item ->
            if (item.name != null) {
                returnResult(
                    ViewDataUser(
                        item.m_nID,
                        item.poiid,
                        item.dpX,
                        item.dpY,
                        item.rpX,
                        item.rpY,
                        item.name,
                        item.oldAddr.toString(),
                        item.newAddr.toString()
                    )
                )
            }
        }
    }

    private fun startAddUserPoint() {
        // The limit counts totalCount. Example: with 500 places saved, a toast is shown and no
        // screen opens.
        if (UserPointManager.getInstance().totalCount >= 500) {
            ToastUtil.makeToast(this, "내 장소 등록 가능 개수를 초과하였습니다. 삭제 후 다시 시도해주세요.").show()
            return
        }
        // The search screen gets request_from 4 and request_type 308, and its result comes back
        // under REQCODE_SEARCH_ENTRY.
        Intent(this, ActySearchEntry::class.java)
            .apply {
                putExtra("logDrive", logDrive)
                putExtra("request_from", 4)
                putExtra("request_type", 308)
            }.also {
                startActivityForResult(it, RequestCode.REQCODE_SEARCH_ENTRY.value)
            }
    }

    private fun startSearchEntry(isHome: Boolean) {
        val manager = UserPointManager.getInstance()

        val hasPoint = if (isHome) manager.isHomePoint else manager.isFavoritePoint
        val currentPoint = if (isHome) manager.homePoint else manager.favoritePoint

        // 이미 등록되어 있다면 아무 동작도 하지 않음
        if (hasPoint && currentPoint != null) return

        Intent(this, ActySearchEntry::class.java)
            .apply {
                putExtra("logDrive", logDrive)
                putExtra("request_from", 4)
                putExtra(
                    "request_type",
                    if (isHome) 305 else 306
                )
            }.also {
                startActivityForResult(it, RequestCode.REQCODE_SEARCH_ENTRY.value)
            }
    }

    /**
     * Public because the top-level updateMapPadding calls it. The flag is set before any work, so
     * only the first call after a reset moves the camera. One point is centred at zoom 12, several
     * are fitted to their bounds, and with none the camera goes to the current location.
     */
    fun moveCameraToPoints(map: InaviMap) {
        if(cameraInitialized)
            return
        cameraInitialized = true
        val userPoints = UserPointManager.getInstance().allPoints
        if (userPoints.isNotEmpty()) {
            val points = userPoints.map {
                val (dpX, dpY) = normalizeCoords(Pair(it.dpX.toDouble(), it.dpY.toDouble()))
                LatLng(dpY, dpX)
            }
            if (points.size == 1) {
                val latLng = points.single()
                val adjustedLatLng = LatLng(latLng.latitude, latLng.longitude)
                map.setCameraPosition(CameraPosition(adjustedLatLng, 12.0))
            } else {
                // The margins come from dp values: 110 dp on the sides and 260 dp at the top and
                // bottom. The larger vertical margins keep the markers clear of the sheet and the
                // header.
                val leftMargin = UnitUtils.dpToPx(110f, resources)
                val rightMargin = UnitUtils.dpToPx(110f, resources)
                val topMargin = UnitUtils.dpToPx(260f, resources)
                val bottomMargin = UnitUtils.dpToPx(260f, resources)

                val latLngBounds = LatLngBounds.Builder()
                    .includeAll(points)
                    .build()

                // Zooms to one level below the fitting zoom before fitting with margins. Example:
                // a fitting zoom of 14 gives zoomTo(13), and fitBounds then applies the margins.
                val cameraFitBounds = map.getCameraFitBounds(latLngBounds)
                map.moveCamera(CameraUpdate.zoomTo(cameraFitBounds.zoom.minus(1)))
                map.moveCamera(
                    CameraUpdate.fitBounds(
                        latLngBounds,
                        leftMargin,
                        topMargin,
                        rightMargin,
                        bottomMargin
                    )
                )
            }

        } else {
            // The current location's x and y go through the same normalisation and axis swap as
            // the saved points.
            val orient = LocationManager2.getInstance().getCurrentLocation(0).let {
                val (dpX, dpY) = normalizeCoords(Pair(it.x.toDouble(), it.y.toDouble()))
                LatLng(dpY, dpX)
            }
            map.cameraPosition = CameraPosition(orient, 12.0)
        }
    }

    private fun clearMarkers() {
        markers.forEach {
            // setMap(null) detaches each marker from the map before the list is emptied.
            it.setMap(null)
        }
        markers.clear()
    }


    private fun returnResult(viewDataUser: ViewDataUser) {
        // The caller's request_type selects the outcome. Some values open route options, some
        // return the place as a result and close the screen, 305 and 306 save a home or office
        // slot, and any other value, including -1, checks for restrictions first.
        when (requestType) {
            321, 322, 323, 324, 330, 331, 334, 337 -> {
                RouteCoreUtil2.showRouteOptionsForPoiFlags(
                    this,
                    requestType,
                    viewDataUser,
                    false,
                    logDrive,
                )
            }
            301, 302, 303, 304 -> {
                val intent = Intent()
                // A keyMySetAddr of 0, the default, picks the road address for ADDRESS, and any
                // other value picks the jibun address. Example: a value of 1 gives ADDRESS =
                // oldAddr.
                val addrIndex = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0)
                val jibun = viewDataUser.oldAddr
                val road = viewDataUser.newAddr
                val addr = if (addrIndex == 0) road else jibun

                intent.putExtra("create_edit_flag", 1)
                intent.putExtra("request_type", requestType)

                intent.putExtra("NAME", viewDataUser.name)
                intent.putExtra("ADDRESS", addr)
                intent.putExtra("ADDRESS_JIBUN", jibun)
                intent.putExtra("ADDRESS_ROAD", road)
                intent.putExtra("PPID", viewDataUser.poiId)
                intent.putExtra("DP_X", viewDataUser.dpX)
                intent.putExtra("DP_Y", viewDataUser.dpY)
                intent.putExtra("RP_X", viewDataUser.rpX)
                intent.putExtra("RP_Y", viewDataUser.rpY)

                setResult(203, intent)
                finish()
            }
            305, 306 -> {
                // savePoint comes from PointSaveActivity. The slot is chosen by requestType, and
                // the bundle carries the place's names and coordinates.
                savePoint(
                    requestType,
                    Bundle().apply {
                        putInt("request_type", requestType)
                        putString("NAME", viewDataUser.name)
                        putCharSequence("ADDRESS_JIBUN", viewDataUser.oldAddr)
                        putCharSequence("ADDRESS_ROAD", viewDataUser.newAddr)
                        putInt("PPID", viewDataUser.poiId)
                        putInt("DP_X", viewDataUser.dpX)
                        putInt("DP_Y", viewDataUser.dpY)
                        putInt("RP_X", viewDataUser.rpX)
                        putInt("RP_Y", viewDataUser.rpY)
                    },
                    true,
                    0
                )
            }
            // Returns the same fields as the 301 to 304 branch but without create_edit_flag and
            // PPID. The addresses are converted to strings first, and the result code is 230.
            313 -> {
                val intent = Intent()
                val addrIndex = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0)
                val jibun = viewDataUser.oldAddr.toString()
                val road = viewDataUser.newAddr.toString()
                val addr = if (addrIndex == 0) road else jibun

                intent.apply {
                    putExtra("request_type", requestType)

                    putExtra("NAME", viewDataUser.name)
                    putExtra("ADDRESS", addr)
                    putExtra("ADDRESS_JIBUN", jibun)
                    putExtra("ADDRESS_ROAD", road)
                    putExtra("DP_X", viewDataUser.dpX)
                    putExtra("DP_Y", viewDataUser.dpY)
                    putExtra("RP_X", viewDataUser.rpX)
                    putExtra("RP_Y", viewDataUser.rpY)

                    setResult(230, intent)
                    finish()
                }
            }
            in 340..346 -> {
                val point = RouteCoreUtil2.createRPointFromPoi(viewDataUser, PointType.UNKNOWN)

                val resultIntent = Intent().apply {
                    putExtra("request_type", requestType)
                    putExtra("poi", point as Parcelable)
                }
                setResult(203, resultIntent)
                finish()
            }
            else -> CoroutineScope(Dispatchers.Main).launch {
                checkRouteRestriction(viewDataUser.rpX, viewDataUser.rpY) { isRedrawOnly ->
                    RouteCoreUtil2.showRouteOptionsForPoiSimpleFlags(
                        this@ActyUserPoint,
                        viewDataUser,
                        false,
                        logDrive,
                        isRedrawOnly
                    )
                }
            }
        }
    }

    /**
     * There are three outcomes. If the current position is guided, the callback gets true at once.
     * If hasGuideAt finds a match for 300 at the target, a dialog asks the user first. Otherwise
     * the callback gets false. After the dialog's negative button, the callback never runs.
     */
    private fun checkRouteRestriction(rpX: Int, rpY: Int, onResult: (Boolean) -> Unit) {
        with(RouteHelper()) {
            if (this.isCurrentPositionGuided()) {
                onResult(true)
                return
            }

            if (this.hasGuideAt(300, rpX, rpY)) {
                val messageTemplate = "%s되어\n목적지 진입이 어려울 수 있습니다.\n그래도 진행하시겠습니까?"
                val restrictionText = "시간제 통행제한 도로가 포함"
                // format puts restrictionText into the %s slot, and highlightTextWithColor then
                // colours that same text in the message.
                val contents = messageTemplate.format(restrictionText).highlightTextWithColor(
                    this@ActyUserPoint,
                    restrictionText,
                    R.color.airre_color_2358f6
                )

                ActionDialog(this@ActyUserPoint).apply {
                    setContents(contents)
                    setButtonListener(ConfirmClickListener(onResult))
                    setButtons("목적지 재설정", "계속 진행")
                    show()
                }
                return
            }

            onResult(false)
        }
    }

    /**
     * Only the positive button calls the callback, always with true. The negative button ends the
     * flow without a result.
     */
    private class ConfirmClickListener(private val callback: (Boolean) -> Unit) : DialogButtonListener {
        override fun onPositiveClick(v: View) { callback(true) }
        override fun onNegativeClick(v: View) { }
    }

    private fun onSheetStateChanged(newState: Int, view: View) {
        // Settling is skipped here, so all of the resizing below works on settled states or on
        // dragging.
        if (newState == BottomSheetBehavior.STATE_SETTLING)
            return

        val bottomSheetBehavior = BottomSheetBehavior.from(binding.clUserPointBottomSheet)
        val expandedViewLayoutParams =
            binding.nsRecyclerScroll.layoutParams as ConstraintLayout.LayoutParams
        val isLandScape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        mapFragment.getMapAsync { map ->
            updateMapPadding(newState, view, bottomSheetBehavior, isLandScape, this, map)
        }

        // The list container's height depends on the state. Example in portrait: a 2000 px sheet
        // with offset 0 and a 150 px title gives 1850 when expanded. A 270 px top with a ratio of
        // 0.5 gives 730 when half-expanded, and a 400 px peek gives 130 when collapsed.
        val targetHeight = when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                if (!isLandScape) {
                    view.height - bottomSheetBehavior.expandedOffset - binding.clBottomSheetTitle.height
                } else 0
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                bottomSheetBehavior.let { it.peekHeight - binding.clBottomSheetTop.height }
            }
            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                view.height * bottomSheetBehavior.halfExpandedRatio - binding.clBottomSheetTop.height
            }
            else -> 0f
        }.toInt()

        expandedViewLayoutParams.height = targetHeight
        expandedViewLayoutParams.bottomToBottom = when (newState) {
            // -1 unsets the bottom constraint, so the fixed height above applies. In landscape
            // expanded, the bottom is pinned to the parent and the height of 0 stretches the
            // container.
            BottomSheetBehavior.STATE_EXPANDED -> if (isLandScape) ConstraintLayout.LayoutParams.PARENT_ID else -1
            BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HALF_EXPANDED -> -1
            else -> ConstraintLayout.LayoutParams.PARENT_ID
        }
        binding.nsRecyclerScroll.layoutParams = expandedViewLayoutParams

        val visibleLp = binding.vRecyclerViewVisible.layoutParams
        val isDrag = newState == BottomSheetBehavior.STATE_DRAGGING
        // Because settling returns early, only dragging sizes this view to the full sheet height.
        // Every other state collapses it to 0.
        visibleLp.height = if (isDrag || (newState == BottomSheetBehavior.STATE_SETTLING)) view.height else 0
        binding.vRecyclerViewVisible.layoutParams = visibleLp


        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                if (isLandScape) {
                    binding.rcBottomSheetUserPoint.setPadding(0, 0, 0, 0)
                    return
                }
                // Compares the rows at 68 dp each with the room below the title. Example at
                // density 2: 12 rows are 1632 px, which is under 1850, so the padding is 100 dp.
                // 15 rows are 2040 px, so the padding is a raw 1200 px.
                val itemCount = adapter.items.size
                val itemHeight = UnitUtils.dpToPx(68f, resources)
                val totalItemsHeight = itemCount * itemHeight
                val expandedHeight = view.height - bottomSheetBehavior.expandedOffset
                val titleHeight = binding.clBottomSheetTitle.height

                if (totalItemsHeight > expandedHeight - titleHeight) {
                    binding.rcBottomSheetUserPoint.setPadding(0, 0, 0, 1200)
                } else {
                    binding.rcBottomSheetUserPoint.setPadding(0, 0, 0, UnitUtils.dpToPx(100f, resources))
                }
                // The delay lets the new height and padding lay out before the saved row is
                // restored.
                binding.rcBottomSheetUserPoint.postDelayed({
                    binding.rcBottomSheetUserPoint.scrollToPosition(scrollPosition)
                }, 200)
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                binding.rcBottomSheetUserPoint.setPadding(0, 0, 0, 0)
                binding.rcBottomSheetUserPoint.postDelayed({
                    binding.rcBottomSheetUserPoint.scrollToPosition(scrollPosition)
                }, 200)
            }

            BottomSheetBehavior.STATE_DRAGGING -> {
                // While dragging, the same 1200 px bottom padding as a long expanded list is used.
                binding.rcBottomSheetUserPoint.setPadding(0, 0, 0, 1200)
            }

            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                binding.rcBottomSheetUserPoint.setPadding(0, 0, 0, 0)
                binding.rcBottomSheetUserPoint.postDelayed({
                    binding.rcBottomSheetUserPoint.scrollToPosition(scrollPosition)
                }, 200)
            }
        }
    }
}

// 패딩 업데이트
fun updateMapPadding(
    newState: Int,
    view: View,
    bottomSheetBehavior: BottomSheetBehavior<*>,
    isLandScape: Boolean,
    activity: ActyUserPoint,
    map: InaviMap
) {
    // The map padding follows the sheet. Expanded uses the sheet's width, collapsed uses the peek
    // height, half-expanded uses the ratio times the sheet height, and other states use 0.
    // Example: a ratio of 0.5 on a 2000 px sheet pads the bottom by 1000 px.
    val bottomPadding = when (newState) {
        BottomSheetBehavior.STATE_EXPANDED -> view.width
        BottomSheetBehavior.STATE_COLLAPSED -> bottomSheetBehavior.peekHeight
        BottomSheetBehavior.STATE_HALF_EXPANDED -> bottomSheetBehavior.halfExpandedRatio * view.height
        else -> 0f
    }.toInt()

    // In landscape expanded, the sheet sits on the right, so the value becomes right padding
    // instead of bottom padding.
    if (newState == BottomSheetBehavior.STATE_EXPANDED && isLandScape) {
        map.setPadding(0, 0, bottomPadding, 0)
    } else {
        map.setPadding(0, 0, 0, bottomPadding)
    }
    // Framing is requested for every state except dragging, but the flag in moveCameraToPoints
    // limits it to the first call after each reset.
    if (newState != BottomSheetBehavior.STATE_DRAGGING) {
        activity.moveCameraToPoints(map)
    }
}
