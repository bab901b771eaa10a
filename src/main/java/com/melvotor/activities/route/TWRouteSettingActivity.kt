/*
 * Lets the user edit a route's start, goal and up to five via points on a map, then hands the
 * edited points back to the screen that launched it. onCreate reads START, GOAL and VIA from the
 * intent, and refreshRoute redraws the rows, the map icons and the confirm button from those three
 * fields after each switch, delete or search result. Tapping a row opens ActySearchEntry with a
 * request type from 340 to 346 that names the slot, and onActivityResult writes the picked point
 * into that slot. The number of via rows is read from row visibility rather than from viaPoints,
 * so onAddStart and onDeleteVia change the list and the rows together. Confirming validates the
 * points through GeoCoordinateConverter.checkRoutePoints and returns result 203 with them, while
 * back returns 202.
 */
package com.melvotor.activities.route

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import air.component.ActionDialog
import air.component.NaviTextView
import com.melvotor.activities.map.adapter.views.dpToPxInt
import com.melvotor.activities.route.TWMapUtil.MapIconType
import com.melvotor.activities.search.ActySearchEntry
import com.melvotor.adapter.map.applyHighFps
import com.melvotor.adapter.route.RPoint
import com.melvotor.adapter.route.RouteCoreUtil2
import com.melvotor.common.component.titleview.TitleView
import com.melvotor.download.DownloadManager
import com.melvotor.utils.AppPrefs
import com.melvotor.utils.GeoCoordinateConverter
import com.pritabex.melvotor.BaseActivity
import com.pritabex.melvotor.PathUtils
import com.pritabex.melvotor.PrefKeys
import com.pritabex.melvotor.R
import com.pritabex.melvotor.map.MapController
import com.pritabex.melvotor.map.MapView
import com.pritabex.melvotor.map.datatype.PointD
import com.pritabex.melvotor.map.mapoverlay.MapIcon
import com.pritabex.melvotor.map.mapoverlay.MapOverlay

class TWRouteSettingActivity : BaseActivity() {
    companion object {
        /**
         * Request code used for every search launch; onActivityResult returns early for any other
         * code.
         */
        private const val REQUEST_ROUTE_SET = 101
        /**
         * Delay in milliseconds before the map is refit after an orientation change.
         */
        private const val VIEW_ANIMATION_DURATION = 500

        /**
         * Consumes a tap on the settings panel and does nothing with it.
         */
        @JvmStatic
        fun ignoreClick(view: View?) {}
    }

    // View
    val mapView: MapView by lazy { findViewById<MapView>(R.id.view_route_setting_mapview) }
    /**
     * Each view is looked up lazily on first access, which has to come after setContentView in
     * onCreate. startRowMain and goalRowMain are looked up inside their own rows because both row
     * layouts reuse the same rlMain id.
     */
    private val mapPaddingView: TWMapPaddingView by lazy { findViewById<TWMapPaddingView>(R.id.view_route_setting_dp_rect) }
    val startRowMain: RelativeLayout by lazy { startRow.findViewById<RelativeLayout>(R.id.rlMain) }
    /**
     * Add button of the start row. bindViaRow makes it invisible once more than two via rows show.
     */
    val startEventButton: ImageView by lazy { startRow.findViewById<ImageView>(R.id.event_btn) }
    val buttonText: NaviTextView by lazy { findViewById<NaviTextView>(R.id.tvButtonText) }
    val switch1Button: ImageView by lazy { findViewById<ImageView>(R.id.ivSwitch1) }
    val goalRowMain: RelativeLayout by lazy { goalRow.findViewById<RelativeLayout>(R.id.rlMain) }
    val startRow: LinearLayout by lazy { findViewById<LinearLayout>(R.id.start) }
    val goalRow: LinearLayout by lazy { findViewById<LinearLayout>(R.id.goal) }
    val routeSettingView: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.cl_route_setting_view) }
    val mainLayout: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.clMainLayout) }
    val backImage: ImageView by lazy { findViewById<ImageView>(R.id.iv_route_setting_back) }
    val bottomButtons: LinearLayout by lazy { findViewById<LinearLayout>(R.id.btnBottom) }
    val mapController: MapController by lazy { mapView.mapController }

    private val titleView: TitleView by lazy { findViewById<TitleView>(R.id.fl_route_setting_title_view) }
    private val backButton: View by lazy { titleView.findViewById(R.id.ivBack) }
    private val exitButton: View by lazy { titleView.findViewById(R.id.ivExit) }

    // Normal
    private val mapIcons = mutableListOf<MapIcon>()
    /**
     * Holds the start, goal and via icons. refreshRoute empties and refills it on every redraw,
     * and release detaches it from the map.
     */
    private val routeOverlay = MapOverlay()
    /**
     * An unset point is a default RPoint. RouteCoreUtil2.isValidLocation decides whether a point
     * counts as entered.
     */
    private var startPoint: RPoint = RPoint()
    private var goalPoint = RPoint()
    /**
     * Entry i backs via row i. Unset entries stay in the list: their rows show the placeholder
     * name, but they get no map icon, are not part of the fit region and are not returned.
     */
    private var viaPoints: MutableList<RPoint> = mutableListOf()

    /**
     * Set by release so that its teardown runs only once.
     */
    private var released = false
    /**
     * Stored as the tag of each via row body and of its delete button, so the shared listeners can
     * tell which of the five rows was tapped.
     */
    private val via0Tag = 102
    private val via1Tag = 103
    private val via2Tag = 104
    private val via3Tag = 105
    private val via4Tag = 106

    /**
     * One listener of each kind is shared by all rows. The handlers tell the rows apart by view
     * id, view identity or tag.
     */
    private val rowClickListener = View.OnClickListener { view -> rowClick(view) }
    private val switchClickListener = View.OnClickListener { view -> switchClick(view) }
    private val addClickListener = View.OnClickListener { view -> addButtonClick(view) }
    private val deleteClickListener = View.OnClickListener { view -> deleteButtonClick(view) }

    /**
     * Each switch button sits between two rows and swaps the points above and below it, then
     * redraws. When no via row follows the upper row, the lower neighbour is the goal. Example:
     * with two via rows shown, ivSwitch2 sees 2 > 1 and swaps via 0 with via 1, while ivSwitch3
     * sees 2 > 2 as false and swaps via 1 with the goal.
     */
    private fun switchClick(view: View?) {
        if (view == null) return

        when(view.id) {
            // With any via row shown, start swaps with via 0; otherwise start and goal swap
            // directly.
            R.id.ivSwitch1 -> if (validViasCount() > 0) {
                val temp = viaPoints[0]
                viaPoints[0] = startPoint
                startPoint = temp
            } else {
                val temp = startPoint
                startPoint = goalPoint
                goalPoint = temp
            }
            R.id.ivSwitch2 -> if (validViasCount() > 1) {
                val temp = viaPoints[0]
                viaPoints[0] = viaPoints[1]
                viaPoints[1] = temp
            } else {
                val temp = viaPoints[0]
                viaPoints[0] = goalPoint
                goalPoint = temp
            }
            R.id.ivSwitch3 -> if (validViasCount() > 2) {
                val temp = viaPoints[1]
                viaPoints[1] = viaPoints[2]
                viaPoints[2] = temp
            } else {
                val temp = viaPoints[1]
                viaPoints[1] = goalPoint
                goalPoint = temp
            }
            R.id.ivSwitch4 -> if (validViasCount() > 3) {
                val temp = viaPoints[2]
                viaPoints[2] = viaPoints[3]
                viaPoints[3] = temp
            } else {
                val temp = viaPoints[2]
                viaPoints[2] = goalPoint
                goalPoint = temp
            }
            R.id.ivSwitch5 -> if (validViasCount() > 4) {
                val temp = viaPoints[3]
                viaPoints[3] = viaPoints[4]
                viaPoints[4] = temp
            } else {
                val temp = viaPoints[3]
                viaPoints[3] = goalPoint
                goalPoint = temp
            }
            // bindViaRow shows this switch only together with the fifth via row, whose lower
            // neighbour is the goal.
            R.id.ivSwitch6 -> {
                val temp = viaPoints[4]
                viaPoints[4] = goalPoint
                goalPoint = temp
            }
            else -> return
        }

        // Reached only for the six switch ids; any other view returns early and nothing is
        // redrawn.
        refreshRoute()
    }

    /**
     * Shared by the start row's add button and by the start and goal row bodies. Views are
     * compared by identity rather than by id because every row reuses the same child ids.
     */
    private fun addButtonClick(view: View?) {
        if (view == null) return

        when {
            view == startEventButton -> {
                // Appends an unset via point and shows its row, without calling refreshRoute.
                onAddStart()
            }

            view == startRowMain -> {
                // 340 and 341 tell the search screen, and later onActivityResult, whether the
                // picked point is for the start or the goal.
                executeRoutePointSetActivity(340)
            }

            view == goalRowMain -> {
                executeRoutePointSetActivity(341)
            }
        }
    }

    /**
     * Maps the tapped via row's tag to a request type from 342 to 345. Any other tag, via4Tag
     * included, falls through to 346. Example: via2Tag (104) gives 344, and onActivityResult later
     * writes into index 344 - 342 = 2.
     */
    private fun rowClick(view: View?) {
        if (view == null) return

        val viewTag = view.tag
        val type = when {
            viewTag == via0Tag -> 342
            viewTag == via1Tag -> 343
            viewTag == via2Tag -> 344
            viewTag == via3Tag -> 345
            else -> 346
        }
        executeRoutePointSetActivity(type)
    }

    /**
     * Removes the via whose row tag matches the tapped delete button, then redraws.
     */
    private fun deleteButtonClick(view: View?) {
        if (view == null) return

        with(view.tag) {
            when {
                this == via0Tag -> {
                    if (viaPoints.isNotEmpty()) {
                        onDeleteVia(0)
                    }
                }
                this == via1Tag -> {
                    if (viaPoints.isNotEmpty()) {
                        onDeleteVia(1)
                    }
                }
                this == via2Tag -> {
                    if (viaPoints.isNotEmpty()) {
                        onDeleteVia(2)
                    }
                }
                this == via3Tag -> {
                    if (viaPoints.isNotEmpty()) {
                        onDeleteVia(3)
                    }
                }
                this == via4Tag -> {
                    if (viaPoints.isNotEmpty()) {
                        onDeleteVia(4)
                    }
                }
            }
        }
        refreshRoute()
    }

    // Private Function
    private fun updateRouteRegion(duration: Int) {
        // Builds the bounding box of every valid via, start and goal point, with X scaled by 1.2,
        // and hands its two corners to zoomToFit after duration ms. The first point sets a
        // zero-size Rect, and each later union grows it. Example: points (100,50) and (200,80)
        // become X 120 and 240, so the region runs from (120,50) to (240,80). With no valid point
        // the Rect stays all zeros, and that region is still posted.
        val resultPath = Rect()
        val resultRegion = arrayOfNulls<PointD>(2)
        // valid한 것만 filtering
        val points = mutableListOf<RPoint>()

        viaPoints.forEach {
            if (RouteCoreUtil2.isValidLocation(it)) points.add(it)
        }

        if (RouteCoreUtil2.isValidLocation(startPoint)) {
            points.add(startPoint)
        }

        if (RouteCoreUtil2.isValidLocation(goalPoint)) {
            points.add(goalPoint)
        }

        points.forEachIndexed { index, point ->
            if (index == 0)
                resultPath.set(
                    (point.regSrchDpX*1.2f).toInt(),
                    point.regSrchDpY,
                    (point.regSrchDpX*1.2f).toInt(),
                    point.regSrchDpY
                )
            else
                resultPath.union(
                    (point.regSrchDpX*1.2f).toInt(),
                    point.regSrchDpY
                )
        }

        resultRegion[0] = PointD(resultPath.left.toDouble(), resultPath.top.toDouble())
        resultRegion[1] = PointD(resultPath.right.toDouble(), resultPath.bottom.toDouble())

        // Posting on the map view runs the fit later on the UI thread. Even a delay of 0 runs it
        // only after the current callback returns.
        mapView.postDelayed({ biasedZoomToFit(resultRegion) }, duration.toLong())
    }

    // 지정한 영역이 화면에 들어오도록 지도를 확대/축소하는 function
    private fun biasedZoomToFit(regionPoints: Array<PointD?>) {
        // The cast relies on both corners being filled, which updateRouteRegion does before
        // posting.
        mapView.mapController.zoomToFit(regionPoints as Array<PointD>, 1000)
    }

    /**
     * Frees the map resources once; the flag turns any later call into a no-op. It removes the
     * normal, pressed and selected resource of each MapIcon, all route lines and the overlay. It
     * then unlinks the padding view, clears the back button listener and tears down the map view.
     */
    private fun release() {
        if (released) return

        released = true
        routeOverlay.removeAll()
        for (mapIcon in mapIcons) {
            mapController.removeResource(mapIcon.mNormalRes)
            mapController.removeResource(mapIcon.mPressRes)
            mapController.removeResource(mapIcon.mSelectRes)
        }
        mapController.removeAllRouteLine()
        mapController.removeMapOverlay(routeOverlay)
        mapPaddingView.mapView = null
        backButton.setOnClickListener(null)
        mapView.setDestory(true, false)

    }

    /**
     * Turns a nonzero checkRoutePoints code into a message. Codes -7 to -1 share one message, 5 to
     * 10 each name the points that are equal, and any other code falls back to
     * route_failed_projection.
     */
    private fun getErrorMessage(errorCode: Int, resources: Resources): String {
        return when(errorCode) {
            -7, -6, -5, -4, -3, -2, -1 -> R.string.route_not_exist_point
            5 -> R.string.route_equal_point
            6 -> R.string.route_equal_start_and_via0 // 출발지와 경유지1이 같은 경우
            7 -> R.string.route_equal_start_and_via1 // 출발지와 경유지2가 같은 경우
            8 -> R.string.route_equal_via0_and_via1 // 경유지1과 경유지2가 같은 경우
            9 -> R.string.route_equal_via0_and_goal // 경유지1과 목적지가 같은 경우
            10 -> R.string.route_equal_via1_and_goal // 경유지2와 목적지가 같은 경우
            else -> R.string.route_failed_projection
        }.let { resources.getString(it) }
    }

    /**
     * Writes the result into the launching intent itself and returns it with code 203, which
     * differs from the 202 that onBackPressed sets. Start and goal are copied as they are, and
     * only valid vias are kept.
     */
    private fun returnToParentActivity() {
        intent.putExtra("START", startPoint as Parcelable)
        intent.putExtra("GOAL", goalPoint as Parcelable)
        // 입력된 경유지만 분리해서 관리
        val temp_vias = viaPoints.filter { RouteCoreUtil2.isValidLocation(it) }
        intent.putParcelableArrayListExtra("VIA", ArrayList(temp_vias))
        setResult(203, intent)
        finish()

    }

    fun closeActivity(view: View) {
        finish()
    }

    /**
     * Both back paths end the screen through onBackPressed, so they return 202 without any points.
     */
    fun backOnClick(view: View) {
        onBackPressed()
    }

    /**
     * Runs on every layout pass of the panel. It refits the map only when both ends are valid, so
     * an incomplete route keeps the current camera.
     */
    fun relayoutOnGlobalLayout() {
        if (RouteCoreUtil2.isValidLocation(startPoint) && RouteCoreUtil2.isValidLocation(goalPoint)) {
            updateRouteRegion(0)
        }
    }

    fun backOnClickBottom(view: View) {
        onBackPressed()
    }

    /**
     * Validates start, goal and the entered vias in one call. A result of 0 returns the points to
     * the caller; any other code shows an error dialog and keeps the screen open.
     */
    private fun confirmRoute(view: View) {

        val sResult = GeoCoordinateConverter.checkRoutePoints(
            RouteCoreUtil2.toRPointInfo(startPoint),
            RouteCoreUtil2.toRPointInfo(goalPoint),
            // 입력된 경유지만 분리해서 관리
            ArrayList(viaPoints.filter { RouteCoreUtil2.isValidLocation(it) }.map{RouteCoreUtil2.toRPointInfo(it)})
        )

        if (sResult != 0) {
            // Click listeners already run on the UI thread, so runOnUiThread runs this block at
            // once.
            runOnUiThread {
                showRouteErrorDialog(sResult)
            }
            return
        }
        returnToParentActivity()
    }

    /**
     * The dialog ignores the back key. Its confirm callback is a DialogClickListener, which takes
     * no action.
     */
    private fun showRouteErrorDialog(errorCode: Int) {
        val dialog = ActionDialog(this)
            .setContents(getErrorMessage(errorCode, resources))

        dialog.backPressEnabled = false
        dialog.setConfirmListener(DialogClickListener()).show()
    }

    /**
     * Sets up the map view from the stored map data path and the downloaded cache URL, using an
     * empty string when either is missing. It then applies the theme, line width, frame rate, font
     * scale and a zero maximum view angle, and links the padding view to the map. onCreate runs it
     * before adding the route overlay.
     */
    private fun initMap() {
        val downloadInfo = DownloadManager.getInstance().downloadInfo
        val cacheUrl = downloadInfo?.map_info?.smdcUrl ?: ""

        val mapdataPath = PathUtils.getPath(PrefKeys.StoragePathKey.MAPDATA.value) ?: ""

        // 지도 데이터를 나타내는 경로로 지정
        mapView.init(mapdataPath, "", cacheUrl, "", "", "", null, false, false, false)

        mapController.setAptPoiCollisionIgnored(false)

        mapController.selectTheme(0)

        mapController.setCTTWidth(6)

        mapController.setAptPoiCollisionIgnored(false)

        // 맵 화면 갱신 프레임 설정
        mapController.applyHighFps()

        // 상호명 글자크기 변경
        mapController.setFontScale(AppPrefs.getFontScale())


        // 지도 카메라 각 설정
        mapController.setMaxViewAngle(0)

        mapPaddingView.mapView = mapView
    }

    /**
     * Counts via rows by visibility, not by list size, so switching, deleting and adding follow
     * what is shown. bindViaRow makes rows visible and hideViaRow hides them.
     */
    fun validViasCount(): Int {
        val viaViews = arrayOf<LinearLayout>(
            findViewById(R.id.via0),
            findViewById(R.id.via1),
            findViewById(R.id.via2),
            findViewById(R.id.via3),
            findViewById(R.id.via4)
        )
        return viaViews.count { it.visibility == View.VISIBLE }
    }

    /**
     * Appends an unset via and binds it at the index equal to the number of rows already visible.
     * Example: with two rows shown, the new point goes into row 2.
     */
    fun onAddStart() {
        viaPoints.add(RPoint())
        bindViaRow(viaPoints.last(), validViasCount())
    }

    /**
     * Shifts every later via up one slot over the deleted one, then hides the last visible row and
     * drops the last list entry. Example: three rows shown and index 0 deleted gives a count of 2,
     * slots 0 and 1 take vias 1 and 2, row 2 is hidden and entry 2 is removed.
     */
    fun onDeleteVia(index: Int) {
        val validViaCount = validViasCount() - 1
        if (validViaCount > index) {
            for (i in index until validViaCount) {
                viaPoints[i] = viaPoints[i + 1]
            }
        }
        hideViaRow(validViaCount)
        viaPoints.removeAt(validViaCount)
    }

    /**
     * Hides via row index together with the divider and switch that bindViaRow shows with it. An
     * index outside 0 to 4 changes nothing.
     */
    fun hideViaRow(index: Int) {
        val (row, divider, switch) = when (index) {
            0 -> Triple(
                findViewById<View>(R.id.via0),
                findViewById<View>(R.id.vDivider2),
                findViewById<View>(R.id.ivSwitch2)
            )
            1 -> Triple(
                findViewById<View>(R.id.via1),
                findViewById<View>(R.id.vDivider3),
                findViewById<View>(R.id.ivSwitch3)
            )
            2 -> Triple(
                findViewById<View>(R.id.via2),
                findViewById<View>(R.id.vDivider4),
                findViewById<View>(R.id.ivSwitch4)
            )
            3 -> Triple(
                findViewById<View>(R.id.via3),
                findViewById<View>(R.id.vDivider5),
                findViewById<View>(R.id.ivSwitch5)
            )
            4 -> Triple(
                findViewById<View>(R.id.via4),
                findViewById<View>(R.id.vDivider6),
                findViewById<View>(R.id.ivSwitch6)
            )
            else -> Triple(null, null, null)
        }
        row?.visibility = View.GONE
        divider?.visibility = View.GONE
        switch?.visibility = View.GONE
    }

    /**
     * Fills the start row with its background, title icon and the point name, or a fixed
     * placeholder text when the name is empty. It also wires the add button to addClickListener.
     */
    fun bindStartRow(point: RPoint) = with(startRow) {
        findViewById<RelativeLayout>(R.id.rlMain)
            .setBackgroundResource(R.drawable.airre_ripple_route_setting_row_bg)
        findViewById<ImageView>(R.id.title).setImageResource(2131231297)
        val name = point.name
        findViewById<TextView>(R.id.name).text =
            if (name.isEmpty()) "\uc5c6\uc74c" else name
        findViewById<ImageView>(R.id.event_btn).apply {
            setImageResource(R.drawable.selector_inv_map_route_pop_btn_add)
            setOnClickListener(addClickListener)
        }
        return@with
    }

    /**
     * Fills the goal row the same way as bindStartRow, but without an add button.
     */
    fun bindGoalRow(point: RPoint) = with(goalRow) {
        findViewById<RelativeLayout>(R.id.rlMain)
            .setBackgroundResource(R.drawable.airre_ripple_route_setting_row_bg)
        findViewById<ImageView>(R.id.title).setImageResource(2131231291)
        val name = point.name
        findViewById<TextView>(R.id.name).text =
            if (name.isEmpty()) "\uc5c6\uc74c" else name
        return@with
    }

    /**
     * Shows via row index with its divider and switch. The row body and its delete button both get
     * the row's tag, so the shared listeners know which via was hit. An index outside 0 to 4 binds
     * nothing but still updates the start add button.
     */
    fun bindViaRow(point: RPoint, index: Int) {
        val row: View?
        val divider: View?
        val switch: View?
        val rowTag: Int
        val icon: Int
        when (index) {
            0 -> {
                row = findViewById<View>(R.id.via0)
                divider = findViewById<View>(R.id.vDivider2)
                switch = findViewById<View>(R.id.ivSwitch2)
                rowTag = via0Tag
                icon = 2131231292
            }
            1 -> {
                row = findViewById<View>(R.id.via1)
                divider = findViewById<View>(R.id.vDivider3)
                switch = findViewById<View>(R.id.ivSwitch3)
                rowTag = via1Tag
                icon = 2131231293
            }
            2 -> {
                row = findViewById<View>(R.id.via2)
                divider = findViewById<View>(R.id.vDivider4)
                switch = findViewById<View>(R.id.ivSwitch4)
                rowTag = via2Tag
                icon = 2131231294
            }
            3 -> {
                row = findViewById<View>(R.id.via3)
                divider = findViewById<View>(R.id.vDivider5)
                switch = findViewById<View>(R.id.ivSwitch5)
                rowTag = via3Tag
                icon = 2131231295
            }
            4 -> {
                row = findViewById<View>(R.id.via4)
                divider = findViewById<View>(R.id.vDivider6)
                switch = findViewById<View>(R.id.ivSwitch6)
                rowTag = via4Tag
                icon = 2131231296
            }
            else -> {
                row = null
                divider = null
                switch = null
                rowTag = 0
                icon = 0
            }
        }
        row?.run {
            val rlMain = findViewById<RelativeLayout>(R.id.rlMain)
            val deleteButton = findViewById<ImageView>(R.id.event_btn)

            rlMain.setBackgroundResource(R.drawable.airre_ripple_route_setting_row_bg)
            findViewById<ImageView>(R.id.title).setImageResource(icon)
            val name = point.name
            findViewById<TextView>(R.id.name).text =
                if (name.isEmpty()) "\uc5c6\uc74c" else name
            visibility = View.VISIBLE

            rlMain.setOnClickListener(rowClickListener)
            rlMain.tag = rowTag

            deleteButton.tag = rowTag
            deleteButton.visibility = View.VISIBLE
            deleteButton.setOnClickListener(deleteClickListener)
        }
        divider?.visibility = View.VISIBLE

        switch?.run {
            visibility = View.VISIBLE
            setOnClickListener(switchClickListener)
        }

        // INVISIBLE keeps the button's space. Adding through it stops once three via rows show,
        // because each add raises the count by one and the button is only visible at two or fewer.
        startEventButton.visibility = if (validViasCount() > 2) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Wires the listeners and sets the layout for the current orientation. In landscape the back
     * image replaces the title bar and the layout gets 28dp of top padding. bringToFront keeps the
     * title, the panel and the back image drawn above the map.
     */
    private fun setupViews() {

        backButton.setOnClickListener { view: View -> closeActivity(view) }
        exitButton.visibility = View.GONE

        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                titleView.visibility = View.GONE
                backImage.visibility = View.VISIBLE
                mainLayout.setPadding(0, dpToPxInt(28, mainLayout), 0, 0)
            }

            else -> {
                titleView.visibility = View.VISIBLE
                backImage.visibility = View.GONE
                mainLayout.setPadding(0, 0, 0, 0)
            }
        }

        titleView.bringToFront()
        routeSettingView.bringToFront()
        backImage.bringToFront()

        // Making the panel clickable stops its touches from reaching the map drawn behind it.
        routeSettingView.setOnClickListener { view: View -> ignoreClick(view) }

        backImage.setOnClickListener { view: View -> backOnClickBottom(view) }
        // Replaces the closeActivity listener set at the top of this method, so the title back
        // button returns 202 through onBackPressed.
        backButton.setOnClickListener { view: View -> backOnClick(view) }

        startRowMain.setOnClickListener(addClickListener)

        goalRowMain.setOnClickListener(addClickListener)

        switch1Button.setOnClickListener(switchClickListener)

        // Refits the map on every layout pass of the panel, with no delay, when start and goal are valid.
        routeSettingView.viewTreeObserver.addOnGlobalLayoutListener { relayoutOnGlobalLayout() }
        // refreshRoute disables this button until start and goal are both valid, and a disabled
        // view does not fire its click listener.
        bottomButtons.setOnClickListener { confirmRoute(it) }

    }

    /**
     * The request type travels in the intent, and onActivityResult reads it back from the returned
     * data to know which slot to fill.
     */
    private fun executeRoutePointSetActivity(requestType: Int) {
        val intent = Intent(this@TWRouteSettingActivity, ActySearchEntry::class.java)
        intent.putExtra("request_type", requestType)
        startActivityForResult(intent, REQUEST_ROUTE_SET)
    }


    // 경로 설정 하는 activity 결과값 처리
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // When the returned data is missing, the request type defaults to 300, which matches no
        // branch. A missing poi, or one that is not an RPoint, also leaves every point unchanged.
        // The screen is redrawn in either case.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_ROUTE_SET) {
            return
        }

        var requestType = 300
        var extra: RPoint? = null

        if (data != null) {
            requestType = data.getIntExtra("request_type", 300)

            // The typed getParcelableExtra exists only from API 33; older versions use the
            // deprecated form with a safe cast.
            extra = if (Build.VERSION.SDK_INT >= 33) {
                data.getParcelableExtra("poi", RPoint::class.java)
            } else {
                @Suppress("DEPRECATION")
                data.getParcelableExtra<Parcelable>("poi") as? RPoint
            }
        }

        when (requestType) {
            340 -> {
                extra?.let { startPoint = it }
            }
            341 -> {
                extra?.let { goalPoint = it }
            }
            342,
            343,
            344,
            345,
            346 -> {
                if (extra != null) {
                    // Example: 344 maps to index 2. When the list is empty, the point is appended
                    // as via 0 instead.
                    val index = requestType - 342
                    if (viaPoints.isNotEmpty()) {
                        viaPoints[index] = extra
                    } else {
                        viaPoints.add(extra)
                    }
                }
            }
        }

        //여기다가 ui refresh.
        refreshRoute()
    }

    override fun onBackPressed() {
        setResult(202)
        finish()
    }

    /**
     * Handles rotation without recreating the screen, repeats the orientation layout from
     * setupViews, then refits the map after VIEW_ANIMATION_DURATION.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                titleView.visibility = View.GONE
                backImage.visibility = View.VISIBLE
                mainLayout.setPadding(0, dpToPxInt(28, mainLayout), 0, 0)
            }
            else -> {
                titleView.visibility = View.VISIBLE
                backImage.visibility = View.GONE
                mainLayout.setPadding(0, 0, 0, 0)
            }
        }
        updateRouteRegion(VIEW_ANIMATION_DURATION)
    }

    /**
     * setContentView comes first because every lazy view lookup depends on it. The overlay is
     * added before refreshRoute fills it with icons.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tw_route_setting_layout)

        initMap()
        mapView.mapController.addMapOverlay(routeOverlay)

        if (Build.VERSION.SDK_INT >= 33) {
            startPoint = (intent.getParcelableExtra("START", RPoint::class.java) ?: RPoint())
            goalPoint = (intent.getParcelableExtra("GOAL", RPoint::class.java) ?: RPoint())
            viaPoints = intent.getParcelableArrayListExtra("VIA", RPoint::class.java) ?: arrayListOf()
        } else {
            @Suppress("DEPRECATION")
            startPoint = intent.getParcelableExtra<Parcelable>("START") as? RPoint ?: RPoint()
            @Suppress("DEPRECATION")
            goalPoint = intent.getParcelableExtra<Parcelable>("GOAL") as? RPoint ?: RPoint()
            @Suppress("DEPRECATION")
            viaPoints = intent.getParcelableArrayListExtra("VIA") ?: arrayListOf()
        }

        // With no vias passed in, one empty via row is shown so that a via can be picked.
        if (viaPoints.size == 0) {
            onAddStart()
        }

        setupViews();

        refreshRoute();
    }

    override fun onDestroy() {
        super.onDestroy()
        release()
    }

    /**
     * Rebuilds the display from startPoint, goalPoint and viaPoints. It clears the overlay and
     * adds an icon for each valid point, with X scaled by 1.2. It rebinds every row, unset points
     * included. It enables the confirm button and refits the map only when start and goal are both
     * valid.
     */
    fun refreshRoute() {

        routeOverlay.removeAll()

        val startIsValid = RouteCoreUtil2.isValidLocation(startPoint)
        if (startIsValid) {
            TWMapUtil.addMapIcon(
                mapView,
                startPoint.regSrchRpX *1.2,
                startPoint.regSrchRpY,
                MapIconType.START,
                mapIcons,
                routeOverlay
            )
        }
        bindStartRow(startPoint)

        val goalIsValid = RouteCoreUtil2.isValidLocation(goalPoint)
        if (goalIsValid) {
            TWMapUtil.addMapIcon(
                mapView,
                goalPoint.regSrchRpX *1.2,
                goalPoint.regSrchRpY,
                MapIconType.END,
                mapIcons,
                routeOverlay
            )
        }
        bindGoalRow(goalPoint)

        viaPoints.forEachIndexed { index, point ->
            if (RouteCoreUtil2.isValidLocation(point)) {
                // The via icon follows list position; indices 4 and above share VIA5.
                val iconType = when (index) {
                    0 -> {
                        MapIconType.VIA1
                    }

                    1 -> {
                        MapIconType.VIA2
                    }

                    2 -> {
                        MapIconType.VIA3
                    }

                    3 -> {
                        MapIconType.VIA4
                    }

                    else -> {
                        MapIconType.VIA5
                    }
                }
                TWMapUtil.addMapIcon(
                    mapView,
                    point.regSrchRpX * 1.2,
                    point.regSrchRpY,
                    iconType,
                    mapIcons,
                    routeOverlay
                )
            }
            // Bound even when the point is unset, so an empty via keeps its row visible with the
            // placeholder name.
            bindViaRow(point, index)
        }

        // The confirm button's look and enabled state follow start and goal validity; the vias do
        // not affect it.
        if (startIsValid && goalIsValid) {
            bottomButtons.isEnabled = true
            buttonText.isEnabled = true
            bottomButtons.setBackgroundResource(2131231634)
            buttonText.setTextColor(resources.getColor(R.color.airre_color_ffffff, null))
            updateRouteRegion(0)
        } else {
            bottomButtons.isEnabled = false
            buttonText.isEnabled = false
            bottomButtons.setBackgroundResource(R.color.airre_color_898989)
            buttonText.setTextColor(resources.getColor(R.color.airre_color_d5d5d5, null))
        }

    }
}
