/*
 * Shows one searched location from the launching Intent on a map with a marker, a title, a
 * distance and a formatted address, and reports the user's choice to the caller through result
 * codes. onCreate inflates the binding, lays out the views for the current orientation and
 * initialises the map. It then reads the extras into fields, places the marker and wires click
 * handlers that read those same fields. The route button fetches an entry point, builds a
 * ViewDataW3wDetail and branches on requestType. Sharing asks for a short link and falls back to
 * the long one, and orientation changes rebuild the constraints.
 */
package com.melvotor.activities.search.w3w

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import com.melvotor.activities.map.adapter.views.dpToPxInt
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.activities.search.view.ViewDataW3wDetail
import com.melvotor.activities.userpoints.UserPointCreateNEditActivity
import com.melvotor.adapter.location.LocationManager2
import com.melvotor.adapter.map.AnchorPoints
import com.melvotor.adapter.map.applyHighFps
import com.melvotor.adapter.route.PointType
import com.melvotor.adapter.route.RouteCoreUtil2
import com.melvotor.adapter.search.rsearch.OptimalPositionListener
import com.melvotor.adapter.search.rsearch.OptimalPositionRequester
import com.melvotor.adapter.search.rsearch.ResOptimalPosition
import com.melvotor.adapter.servicegate.ServiceGateCache
import com.melvotor.cache.BitmapCache
import com.melvotor.download.DownloadManager
import com.melvotor.firebase.DynamicLinkHelper
import com.melvotor.firebase.LinkCallback
import com.melvotor.utils.GeoCoordinateConverter
import com.melvotor.utils.PreferenceManager2
import com.melvotor.utils.AppPrefs
import com.melvotor.utils.UnitUtils
import com.pritabex.melvotor.BaseActivity
import com.pritabex.melvotor.PathUtils
import com.pritabex.melvotor.PrefKeys
import com.pritabex.melvotor.R
import com.pritabex.melvotor.databinding.SearchW3wResultLayoutBinding
import com.pritabex.melvotor.map.mapoverlay.MapIcon
import com.pritabex.melvotor.map.mapoverlay.MapOverlay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ActyW3wEntry : BaseActivity() {

    /**
     * Assigned first in onCreate; every other method reads it, so none of them may run before
     * onCreate has inflated the layout.
     */
    private lateinit var mBinding: SearchW3wResultLayoutBinding
    /**
     * Parsed from the regX and regY extras. The map centre, the marker and the distance use posX
     * multiplied by 1.2, while sharing and the optimal-position request pass posX unscaled.
     */
    private var posX = 0.0
    private var posY = 0.0
    /**
     * Read from the logDrive extra and passed unchanged to both route-options calls in
     * requestOptimalPosition.
     */
    private var logDrive = false
    /**
     * Stays null until the optimal-position callback fills it. Each response that reaches one of
     * the two assignments replaces it, so a later tap never reuses an older detail unless the
     * entry-point list is empty.
     */
    private var detail: ViewDataW3wDetail? = null

    /**
     * A single overlay, added to the map controller in initOverlay; mapOverlayInit puts the one
     * marker into it.
     */
    private val overlay = MapOverlay()

    /**
     * Chooses the icon and what the route button does. It is -1 when the extra is missing, which
     * falls through to every else branch.
     */
    private var requestType: Int = -1
    private var title = ""
    /**
     * Filled from cut_road_address, while cutAddress comes from cut_address. formatAddress pairs
     * roadAddress with buildingNumber and cutAddress with jibunAddress.
     */
    private var roadAddress = ""
    private var cutAddress = ""
    private var jibunAddress = ""
    private var buildingNumber = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = SearchW3wResultLayoutBinding.inflate(layoutInflater, null, false)
        setContentView(mBinding.root)

        // Needs mBinding, so it must follow setContentView. It also decides which of the two
        // search bars is visible.
        updateConstraints(resources.configuration.orientation)

        // setupMap calls init on the map view before initOverlay uses its controller. initOverlay
        // fills the fields that setupEvents then shows and uses for the distance.
        setupMap()
        initOverlay()
        setupEvents()
    }

    private fun initOverlay() {
        // Must run first, because the map centre and the marker below both read posX and posY,
        // which are set here.
        readIntentExtras()
        mBinding.viewW3wMapview.mapController.addMapOverlay(overlay)
        // Example: posX 100.7 becomes 120.84 and is truncated to 120.0 for the centre X; posY is
        // used as is.
        mBinding.viewW3wMapview.mapController.setMapCenter((posX * 1.2f).toInt().toDouble(), posY, 0)
        mapOverlayInit()
    }

    private fun setupMap() {
        // Becomes an empty string when no download info or map info is present, so init always
        // receives a non-null value.
        val smlocation = DownloadManager.getInstance().downloadInfo?.map_info?.smdcUrl ?: ""

        mBinding.viewW3wMapview.init(
            PathUtils.getPath(PrefKeys.StoragePathKey.MAPDATA.value) ?: "",
            "",
            smlocation,
            "",
            "",
            "",
            null,
            false,
            false,
            false
        )
        mBinding.viewW3wMapview.mapController.apply {
            selectTheme(0)
            setCTTWidth(6)
            applyHighFps()
            setFontScale(AppPrefs.getFontScale())
            setMaxViewAngle(0)
            setAptPoiCollisionIgnored(false)
        }
        // Links the rectangle view to this map view. updateConstraints places that rectangle
        // between the search bar and the detail panel in portrait, and beside the guideline in
        // landscape.
        mBinding.viewW3wDpRect.mapView = mBinding.viewW3wMapview
    }

    fun readIntentExtras() {
        val currentIntent = this.intent

        // Each missing string extra becomes an empty string, so title and the address fields are
        // never null.
        logDrive = currentIntent.getBooleanExtra("logDrive", false)
        requestType = currentIntent.getIntExtra("request_type", -1)
        title = currentIntent.getStringExtra("title") ?: ""
        roadAddress = currentIntent.getStringExtra("cut_road_address") ?: ""
        cutAddress = currentIntent.getStringExtra("cut_address") ?: ""
        jibunAddress = currentIntent.getStringExtra("jibun") ?: ""
        buildingNumber = currentIntent.getStringExtra("bldnum") ?: ""

        val x = currentIntent.getStringExtra("regX") ?: "0"
        val y = currentIntent.getStringExtra("regY") ?: ""

        try {
            posX = x.toDouble()
            posY = y.toDouble()
        } catch (_: NumberFormatException) {
        }
    }

    fun mapOverlayInit() {
        // Uses the same 1.2 scaling as the map centre in initOverlay but without truncation. With
        // posX 100.7, the marker sits at 120.84 while the centre is at 120.0.
        val gx = posX * 1.2f
        val gy = posY

        val drawable = BitmapCache.getInstance().getBitmap(resources, 2131231492)

        val anchor = AnchorPoints.anchorPoint(drawable, 2)

        // The resource is registered with the controller only when an anchor is found. The icon
        // below is added to the overlay either way and uses the same resource id.
        if (anchor != null) {
            mBinding.viewW3wMapview.mapController.addResource(2131231492, drawable, anchor.x, anchor.y)
        }

        val marker = MapIcon(gx, gy, 2131231492, -1, -1, 1, 20, true, 0)

        overlay.addMapIcon(marker)
    }

    private fun setupEvents() {
        // Raised above its siblings so the progress area draws over the map and panels while
        // shown.
        mBinding.progressArea.root.bringToFront()
        // swallow clicks so they do not reach the views underneath
        mBinding.progressArea.root.setOnClickListener { noOpClick(it) }

        // Both back controls, in portrait and landscape, return 202 with no data; onBackPressed
        // returns the same code.
        mBinding.ivBack.setDebouncedClickListenerLambda {
            setResult(202)
            finish()
        }

        mBinding.clW3wLandBack.setDebouncedClickListenerLambda {
            setResult(202)
            finish()
        }

        // Made non-focusable so a tap runs the handler instead of placing a cursor. This handler
        // and the three after it all return 229 with the current title under "word" and close.
        mBinding.etSearchText.isFocusable = false
        mBinding.etSearchText.setDebouncedClickListenerLambda {
            val intent = Intent()
            intent.putExtra("word", title)
            setResult(229, intent)
            finish()
        }

        mBinding.clW3wSearchEdit.setDebouncedClickListenerLambda {
            val intent = Intent()
            intent.putExtra("word", title)
            setResult(229, intent)
            finish()
        }

        mBinding.etLandSearchText.isFocusable = false
        mBinding.etLandSearchText.setDebouncedClickListenerLambda {
            val intent = Intent()
            intent.putExtra("word", title)
            setResult(229, intent)
            finish()
        }

        mBinding.clW3wLandSearchBar.setDebouncedClickListenerLambda {
            val intent = Intent()
            intent.putExtra("word", title)
            setResult(229, intent)
            finish()
        }

        // The exit controls return 201, a different code from the 202 of the back controls.
        mBinding.ivExit.setDebouncedClickListenerLambda {
            setResult(201)
            finish()
        }
        mBinding.ivLandExit.setDebouncedClickListenerLambda {
            setResult(201)
            finish()
        }

        // The handler does nothing, but the click listener makes the panel consume taps instead of
        // passing them to views below.
        mBinding.clW3wDetailInfo.setDebouncedClickListenerLambda { ignoreView(it) }

        mBinding.clW3wBottomShare.setDebouncedClickListenerLambda {
            shareLocation()
        }

        mBinding.clW3wBottomRouteStart.setDebouncedClickListenerLambda {
            // 경로 동작
            requestOptimalPosition()
        }

        // One-element arrays serve as output parameters: lonLatToPixel writes the converted X and
        // Y into index 0 of each.
        val mapX = IntArray(1)
        val mapY = IntArray(1)
        // The location is read once, when the screen is built. The distance text is not recomputed
        // later, not even on orientation changes.
        val myLocation = LocationManager2.getInstance().getCurrentLocation(2)
        GeoCoordinateConverter.lonLatToPixel(posX * 1.2F, posY, mapX, mapY)

        // The returned value is multiplied by 1000 and truncated to Int before becoming text. For
        // example, 1.2345 gives "1234".
        val distText: String = GeoCoordinateConverter.greatCircleDistanceKm(mapX[0], mapY[0], myLocation.x, myLocation.y).times(1000).toInt().toString()
        var formatDist = ""
        if (!TextUtils.isDigitsOnly(distText)) {
            formatDist = String.format("", distText)
        } else {
            // Digit-only text such as "1234" is parsed back to Int and formatted by
            // formatDistance. A negative value contains "-" and goes to the other branch.
            formatDist = UnitUtils.formatDistance(distText.toInt(), true)
        }
        // The keyMySetAddr preference, default 0, picks the style for formatAddress. 0 prefers
        // roadAddress with buildingNumber, and 1 uses cutAddress with jibunAddress.
        val applySet = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0)
        val formatAddress = formatAddress(applySet, roadAddress, cutAddress, jibunAddress, buildingNumber)
        // getTitleText and getIconResource both branch on requestType, which readIntentExtras has
        // already set.
        mBinding.tvRouteSearch.text = getTitleText()
        mBinding.ivRouteSearch.setBackgroundResource(getIconResource())
        mBinding.etSearchText.setText(title)
        mBinding.etLandSearchText.setText(title)
        mBinding.tvInfoTitle.text = title
        mBinding.tvInfoDist.text = formatDist
        mBinding.tvInfoAddress.text = formatAddress
    }

    override fun hideProgress3() {
        super.hideProgress3()
    }

    override fun showProgress2() {
        super.showProgress2()
    }

    private fun shareLocation() {
        // Takes the unscaled posX and posY truncated to Int, not the 1.2-scaled X used on the map.
        // The same inputs build the long link in onError.
        val shareUrl = RouteCoreUtil2.buildShareUrl(
            ServiceGateCache.getInstance().data.smsshare_url,
            title,
            posX.toInt(),
            posY.toInt(),
            0
        )
        // Shown before the asynchronous short-link request. Each path that opens the chooser hides
        // it one second later.
        super.showProgress2()
        DynamicLinkHelper.requestShortLink(shareUrl, object : LinkCallback {
            override fun onError(fullURL: String, e: Exception?) {
                // Fallback path: builds the encoded long link and shares the title and that link
                // on two lines as plain text.
                val url = RouteCoreUtil2.buildRouteUrlEncoded(
                    ServiceGateCache.getInstance().data.smsshare_url,
                    title,
                    posX.toInt(),
                    posY.toInt(),
                    0
                )
                val sb = title + System.lineSeparator() + url

                val shareIntent = Intent(Intent.ACTION_SEND)
                    .setType("text/plain").putExtra(Intent.EXTRA_TEXT, sb)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(Intent.createChooser(shareIntent, ""))
                // Runs hideProgress3 on the main thread one second after the chooser is started.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(1000)
                    hideProgress3()
                }
            }

            override fun onSuccess(shortenURL: String) {
                // An empty short link is treated as an error. onError shares the long link and
                // schedules its own hide, and the return skips the hide below so it is scheduled
                // only once.
                if (!TextUtils.isEmpty(shortenURL)) {
                    val sb = title + System.getProperty("line.separator") + shortenURL

                    val shareIntent = Intent(Intent.ACTION_SEND)
                        .setType("text/plain").putExtra(Intent.EXTRA_TEXT, sb)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(Intent.createChooser(shareIntent, ""))
                } else return onError(shortenURL, null)
                CoroutineScope(Dispatchers.Main).launch {
                    delay(1000)
                    hideProgress3()
                }
            }
        })
    }

    private fun requestOptimalPosition() {
        // Both address styles are computed whatever the preference: jibun with style 1 and road
        // with style 0. applyAddress follows the saved preference, and all three go into
        // ViewDataW3wDetail.
        val jibun = this.formatAddress(1, roadAddress, cutAddress, jibunAddress, buildingNumber)
        val road = this.formatAddress(0, roadAddress, cutAddress, jibunAddress, buildingNumber)

        val applySet = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0)
        val applyAddress = this.formatAddress(applySet, roadAddress, cutAddress, jibunAddress, buildingNumber)

        // Shown before the request and hidden first thing in the callback, whatever the result
        // code.
        super.showProgress2()

        // The coordinates are sent as decimal strings without the 1.2 scaling.
        OptimalPositionRequester().requestOptimalPosition(
            posX.toString(), posY.toString(), 1, 1, object : OptimalPositionListener {
                override fun onOptimalPosition(resultCode: Int, position: ResOptimalPosition?, resultMsg: String) {
                    // lifecycleScope runs the body on the main thread and cancels it once the
                    // activity is destroyed, so the UI work below never runs on a dead activity.
                    this@ActyW3wEntry.lifecycleScope.launch {
                        hideProgress3()
                        if (resultCode == 0 && position != null) {

                            // On success with a null or empty entrypoints list, the coroutine
                            // returns here. detail keeps its earlier value and no action runs;
                            // only the progress view has been hidden.
                            val eps = position.entrypoints?.takeIf { it.isNotEmpty() } ?: return@launch

                            // Only the first entry point is used. Its coordinates, truncated to
                            // Int, become the last two fields of the detail.
                            val rpX = eps[0].x.toDouble()
                            val rpY = eps[0].y.toDouble()

                            detail = ViewDataW3wDetail(
                                title,
                                applySet,
                                applyAddress,
                                jibun,
                                road,
                                posX.toInt(),
                                posY.toInt(),
                                rpX.toInt(),
                                rpY.toInt()
                            )
                        } else {
                            // On a non-zero result code or a null position, the detail carries 0,
                            // 0 in place of the entry point, so the action below still runs.
                            detail = ViewDataW3wDetail(
                                title,
                                applySet,
                                applyAddress,
                                jibun,
                                road,
                                posX.toInt(),
                                posY.toInt(),
                                0,
                                0
                            )
                        }

                        detail?.let { pDetail ->
                            when (requestType) {
                                305, 306 -> {
                                    // Saves the point through the base class with the title, both
                                    // addresses and the unscaled coordinates. PPID is always 0 in
                                    // this bundle.
                                    val createPoi = Bundle()
                                    createPoi.putInt("request_type", requestType)
                                    createPoi.putString("NAME", title)
                                    createPoi.putCharSequence("ADDRESS_JIBUN", jibun)
                                    createPoi.putCharSequence("ADDRESS_ROAD", road)
                                    createPoi.putInt(
                                        "PPID",
                                        0
                                    )
                                    createPoi.putInt("DP_X", posX.toInt())
                                    createPoi.putInt("DP_Y", posY.toInt())
                                    this@ActyW3wEntry.saveUserPoint(requestType, createPoi, true, 0)
                                }

                                308 -> {
                                    // Opens the point editor with request code 127, which
                                    // onActivityResult checks. ADDRESS holds road when
                                    // keyMySetAddr is 0 and jibun otherwise.
                                    val intent = Intent(this@ActyW3wEntry, UserPointCreateNEditActivity::class.java)
                                    val addrPrefs = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0)
                                    intent.apply {
                                        putExtra("create_edit_flag", 1)
                                        putExtra("request_type", requestType)
                                        putExtra("NAME", title)
                                        putExtra("ADDRESS", if (addrPrefs == 0) road else jibun)
                                        putExtra("ADDRESS_JIBUN", jibun)
                                        putExtra("ADDRESS_ROAD", road)
                                        putExtra("PPID", 0)
                                        putExtra("DP_X", posX.toInt())
                                        putExtra("DP_Y", posY.toInt())
                                    }
                                    this@ActyW3wEntry.startActivityForResult(intent, 127)
                                }

                                334, 337, 330, 331,
                                321, 322, 323, 324 -> {
                                    // Passes requestType, the detail and logDrive to
                                    // showRouteOptionsForPoiFlags.
                                    RouteCoreUtil2.showRouteOptionsForPoiFlags(
                                        this@ActyW3wEntry,
                                        requestType,
                                        pDetail,
                                        false,
                                        logDrive
                                    )
                                }

                                340, 341, 342, 343, 344, 345, 346 -> {
                                    // Returns the point to the caller with result 203 and closes.
                                    // The detail is converted by createRPointFromPoi with
                                    // PointType.UNKNOWN and cast to Parcelable for the extra.
                                    val inintent = Intent().also {
                                        it.putExtra("request_type", requestType)
                                        it.putExtra("poi", RouteCoreUtil2.createRPointFromPoi(pDetail, PointType.UNKNOWN) as Parcelable)
                                    }

                                    this@ActyW3wEntry.setResult(203, inintent)
                                    this@ActyW3wEntry.finish()
                                }

                                else -> {
                                    // Any other requestType, including -1 and 301 to 304, uses the
                                    // simpler call, which does not receive requestType.
                                    RouteCoreUtil2.showRouteOptionsForPoiSimpleFlags(
                                        this@ActyW3wEntry,
                                        pDetail,
                                        false,
                                        logDrive
                                    )
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Uses inv_map_ic_regist for 305, 306 and 308, and selector_tw_list_ic_pin for the listed
     * route and point codes. Every other value, including -1, gets selector_tw_listsel_ic_search.
     * 301 to 304 get the pin here, yet requestOptimalPosition sends them to its else branch.
     */
    fun getIconResource(): Int {
        return when (this.requestType) {
            308, 305, 306 -> R.drawable.inv_map_ic_regist
            334, 337, 330, 331,
            301, 302, 303, 304,
            321, 322, 323, 324,
            340, 341, 342, 343, 344, 345, 346 -> R.drawable.selector_tw_list_ic_pin
            else -> R.drawable.selector_tw_listsel_ic_search
        }
    }

    fun getTitleText(): String {
        return when (this.requestType) {
            308 -> ""
            334, 337 -> ""
            330 -> ""
            331 -> ""
            301 -> ""
            302 -> ""
            303, 304 -> ""
            305, 306 -> ""
            321, 322 -> ""
            323, 324 -> ""
            340 -> ""
            341 -> ""
            342, 343, 344, 345, 346 -> ""
            else -> ""
        }
    }

    /**
     * Rebuilds the constraints of five views for the given orientation. Each view is cleared and
     * reconnected on a ConstraintSet cloned from the current layout, then the set is applied. A
     * width or height of 0 in ConstraintLayout means the size comes from the connections rather
     * than a fixed value.
     */
    private fun updateConstraints(orientation: Int) {
        // Read from resources rather than from the orientation argument. The constraint branch and
        // the visibility block at the end therefore use different sources.
        val isLandscape = (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        // An orientation other than portrait or landscape matches neither branch. The constraints
        // then stay as they were, while the visibility block still runs.
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                ConstraintSet().apply {
                    clone(mBinding.main)
                    // Portrait: the rectangle fills the space between the bottom of the search bar
                    // and the top of the detail panel, with a 40 dp margin on each side.
                    mBinding.viewW3wDpRect.let { paddingView ->
                        clear(paddingView.id)
                        constrainWidth(paddingView.id, dpToPxInt(0, paddingView))
                        constrainHeight(paddingView.id, dpToPxInt(0, paddingView))
                        setMargin(paddingView.id, ConstraintSet.LEFT, dpToPxInt(40, paddingView))
                        setMargin(paddingView.id, ConstraintSet.RIGHT, dpToPxInt(40, paddingView))
                        setMargin(paddingView.id, ConstraintSet.TOP, dpToPxInt(40, paddingView))
                        setMargin(paddingView.id, ConstraintSet.BOTTOM, dpToPxInt(40, paddingView))
                        connect(paddingView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        connect(paddingView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        connect(paddingView.id, ConstraintSet.TOP, mBinding.clW3wSearchBar.id, ConstraintSet.BOTTOM)
                        connect(paddingView.id, ConstraintSet.BOTTOM, mBinding.clW3wDetailInfo.id, ConstraintSet.TOP)
                    }

                    // Portrait stack from the bottom: the 56 dp button row sits at the parent
                    // bottom, with the 120 dp detail panel and the 1 dp divider both anchored to
                    // the row's top.
                    mBinding.clW3wBottomButton.let { buttonLayout ->
                        clear(buttonLayout.id)
                        constrainWidth(buttonLayout.id, dpToPxInt(0, buttonLayout))
                        constrainHeight(buttonLayout.id, UnitUtils.dpToPx(56F, buttonLayout.resources))
                        connect(buttonLayout.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        connect(buttonLayout.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        connect(buttonLayout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    }

                    mBinding.clW3wDetailInfo.let { detailInfoLayout ->
                        clear(detailInfoLayout.id)
                        constrainWidth(detailInfoLayout.id, dpToPxInt(0, detailInfoLayout))
                        constrainHeight(
                            detailInfoLayout.id,
                            UnitUtils.dpToPx(120F, detailInfoLayout.resources)
                        )
                        connect(detailInfoLayout.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        connect(detailInfoLayout.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        connect(
                            detailInfoLayout.id, ConstraintSet.BOTTOM, mBinding.clW3wBottomButton.id, ConstraintSet.TOP
                        )
                    }

                    // The landscape search bar is still constrained in portrait, 46 dp high with
                    // 16 dp margins, but the visibility block hides it.
                    mBinding.clW3wLandSearchBar.let { landSearchBarLayout ->
                        clear(landSearchBarLayout.id)
                        constrainWidth(landSearchBarLayout.id, dpToPxInt(0, landSearchBarLayout))
                        constrainHeight(
                            landSearchBarLayout.id,
                            UnitUtils.dpToPx(46F, landSearchBarLayout.resources)
                        )
                        setMargin(landSearchBarLayout.id, ConstraintSet.START, dpToPxInt(16, landSearchBarLayout))
                        setMargin(landSearchBarLayout.id, ConstraintSet.END, dpToPxInt(16, landSearchBarLayout))
                        setMargin(landSearchBarLayout.id, ConstraintSet.TOP, dpToPxInt(16, landSearchBarLayout))
                        connect(landSearchBarLayout.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        connect(landSearchBarLayout.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        connect(landSearchBarLayout.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    }

                    mBinding.vDividerDetailBottom.let { detailDividerBottom ->
                        clear(detailDividerBottom.id)
                        constrainWidth(detailDividerBottom.id, dpToPxInt(0, detailDividerBottom))
                        constrainHeight(
                            detailDividerBottom.id,
                            UnitUtils.dpToPx(1F, detailDividerBottom.resources)
                        )
                        connect(
                            detailDividerBottom.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START
                        )
                        connect(
                            detailDividerBottom.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END
                        )
                        connect(
                            detailDividerBottom.id, ConstraintSet.BOTTOM, mBinding.clW3wBottomButton.id, ConstraintSet.TOP
                        )
                    }

                    // Nothing changes on screen until applyTo; the calls above only edit the
                    // cloned ConstraintSet.
                    applyTo(mBinding.main)
                }
            }
            // Landscape splits at the glW3wLandConnect guideline. The map rectangle spans the
            // start side from parent top to bottom with 40 dp insets, and the search bar, detail
            // panel, divider and buttons share the end side.
            Configuration.ORIENTATION_LANDSCAPE -> {
                ConstraintSet().apply {
                    clone(mBinding.main)
                    mBinding.viewW3wDpRect.let { paddingView ->
                        clear(paddingView.id)
                        constrainWidth(paddingView.id, dpToPxInt(0, paddingView))
                        constrainHeight(paddingView.id, dpToPxInt(0, paddingView))
                        setMargin(paddingView.id, ConstraintSet.START, dpToPxInt(40, paddingView))
                        setMargin(paddingView.id, ConstraintSet.END, dpToPxInt(40, paddingView))
                        setMargin(paddingView.id, ConstraintSet.TOP, dpToPxInt(40, paddingView))
                        setMargin(paddingView.id, ConstraintSet.BOTTOM, dpToPxInt(40, paddingView))
                        connect(paddingView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        connect(
                            paddingView.id, ConstraintSet.END, mBinding.glW3wLandConnect.id, ConstraintSet.START
                        )
                        connect(
                            paddingView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP
                        )
                        connect(
                            paddingView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
                        )
                    }

                    mBinding.clW3wBottomButton.let { buttonLayout ->
                        clear(buttonLayout.id)
                        constrainWidth(buttonLayout.id, dpToPxInt(0, buttonLayout))
                        constrainHeight(buttonLayout.id, UnitUtils.dpToPx(56F, buttonLayout.resources))
                        connect(
                            buttonLayout.id, ConstraintSet.START, mBinding.glW3wLandConnect.id, ConstraintSet.END
                        )
                        connect(buttonLayout.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        connect(buttonLayout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    }

                    mBinding.clW3wDetailInfo.let { detailInfoLayout ->
                        clear(detailInfoLayout.id)
                        constrainWidth(detailInfoLayout.id, dpToPxInt(0, detailInfoLayout))
                        constrainHeight(
                            detailInfoLayout.id,
                            UnitUtils.dpToPx(120F, detailInfoLayout.resources)
                        )
                        connect(
                            detailInfoLayout.id, ConstraintSet.START, mBinding.glW3wLandConnect.id, ConstraintSet.END
                        )
                        connect(detailInfoLayout.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        connect(
                            detailInfoLayout.id, ConstraintSet.BOTTOM, mBinding.clW3wBottomButton.id, ConstraintSet.TOP
                        )
                    }

                    mBinding.clW3wLandSearchBar.let { landSearchBarLayout ->
                        clear(landSearchBarLayout.id)
                        constrainWidth(landSearchBarLayout.id, dpToPxInt(0, landSearchBarLayout))
                        constrainHeight(
                            landSearchBarLayout.id,
                            UnitUtils.dpToPx(46F, landSearchBarLayout.resources)
                        )
                        setMargin(landSearchBarLayout.id, ConstraintSet.START, dpToPxInt(16, landSearchBarLayout))
                        setMargin(landSearchBarLayout.id, ConstraintSet.END, dpToPxInt(16, landSearchBarLayout))
                        setMargin(landSearchBarLayout.id, ConstraintSet.TOP, dpToPxInt(16, landSearchBarLayout))
                        connect(
                            landSearchBarLayout.id, ConstraintSet.START, mBinding.glW3wLandConnect.id, ConstraintSet.END
                        )
                        connect(landSearchBarLayout.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        connect(landSearchBarLayout.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    }

                    mBinding.vDividerDetailBottom.let { detailDividerBottom ->
                        clear(detailDividerBottom.id)
                        constrainWidth(detailDividerBottom.id, dpToPxInt(0, detailDividerBottom))
                        constrainHeight(
                            detailDividerBottom.id,
                            UnitUtils.dpToPx(1F, detailDividerBottom.resources)
                        )
                        connect(
                            detailDividerBottom.id, ConstraintSet.START, mBinding.glW3wLandConnect.id, ConstraintSet.END
                        )
                        connect(
                            detailDividerBottom.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END
                        )
                        connect(
                            detailDividerBottom.id, ConstraintSet.BOTTOM, mBinding.clW3wBottomButton.id, ConstraintSet.TOP
                        )
                    }

                    applyTo(mBinding.main)
                }
            }
        }

        // Exactly one search bar is visible at a time. Landscape also shows clW3wLandBack, which
        // portrait hides.
        if (isLandscape) {
            mBinding.clW3wSearchBar.visibility = View.GONE
            mBinding.clW3wLandBack.visibility = View.VISIBLE
            mBinding.clW3wLandSearchBar.visibility = View.VISIBLE
        } else {
            mBinding.clW3wSearchBar.visibility = View.VISIBLE
            mBinding.clW3wLandBack.visibility = View.GONE
            mBinding.clW3wLandSearchBar.visibility = View.GONE
        }
    }

    /**
     * A 207 result from any child is passed straight to this activity's caller with its data. From
     * the editor (request 127), a 203 result whose request_type is 308 is also passed on. A
     * missing request_type reads as 300 and is not forwarded, and any other result leaves this
     * screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == 207) {
            setResult(resultCode, data)
            finish()
        } else {
            if (requestCode == 127 && data != null) {
                val reqtype = data.getIntExtra("request_type", 300)
                if (resultCode == 203 && reqtype == 308) {
                    data.putExtra("request_type", reqtype)
                    setResult(resultCode, data)
                    finish()
                }
            }
        }
        // super runs in every case, including after finish has been called.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Sets the same 202 result as the on-screen back controls before the default back handling
        // closes the activity.
        setResult(202)
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the constraints and search-bar visibility are updated. The fields, map, marker and
        // texts set in onCreate stay as they are.
        updateConstraints(newConfig.orientation)
    }

    /**
     * For standard 0 the road part and building number are joined, falling back to the cut address
     * and jibun. For example, cutRoad "Main-ro" and bldnum "12" give "Main-ro 12". With an empty
     * cutRoad, cutAddress "Dong" and jibun "5" give "Dong 5". Standard 1 uses only cutAddress and
     * jibun, and any other standard returns "".
     */
    fun formatAddress(standard: Int, cutRoad: String?, cutAddress: String?, jibun: String?, bldnum: String?): String {
        val ref = when (standard) {
            0 -> {
                if (!TextUtils.isEmpty(cutRoad)) String.format("%s %s", cutRoad, bldnum)
                else if (!TextUtils.isEmpty(cutAddress)) String.format("%s %s", cutAddress, jibun)
                else ""
            }
            1 -> if (!TextUtils.isEmpty(cutAddress)) String.format("%s %s", cutAddress, jibun) else ""
            else -> ""
        }

        return if (TextUtils.isEmpty(ref)) "" else ref
    }

    companion object {
        /**
         * Consumes a tap and does nothing with it.
         */
        @JvmStatic
        fun noOpClick(view: View) {}

        /**
         * Consumes a debounced tap and does nothing with it.
         */
        @JvmStatic
        fun ignoreView(view: View) {}
    }
}
