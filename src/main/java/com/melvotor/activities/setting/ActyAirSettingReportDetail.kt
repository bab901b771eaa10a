/*
 * Runs the report-writing screen, for either a new report or a saved draft, with an optional entry
 * from search that fixes the category to place info. readIntent fills the shared state
 * (coordinates, category, address parts, draft timestamp) and snapshots it. initMapFragment and
 * setupViews then read that state, so readIntent must run first. Category sheets, the two location
 * pickers and the text watchers all change the state and then call updateSubmitButton, which
 * enables submission only when the fields required by the current category are filled.
 * onBackPressed compares the form with the snapshot to choose between leaving silently and asking
 * first.
 */
package com.melvotor.activities.setting

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.talrevia.mapsdk.geometry.LatLng
import com.talrevia.mapsdk.maps.CameraPosition
import com.talrevia.mapsdk.maps.InaviMap
import com.talrevia.mapsdk.maps.InvMapFragment
import com.elrivan.carapp.normalizeCoords
import com.melvotor.activities.map.adapter.views.enableInnerScroll
import com.melvotor.activities.map.adapter.views.highlightTextWithFont
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.activities.search.ActySearchEntry
import com.melvotor.adapter.location.LocationManager2
import com.melvotor.adapter.report.ReportManager
import com.melvotor.adapter.report.ReportSender
import com.melvotor.adapter.report.ReportType
import com.melvotor.adapter.search.rsearch.SearchResponse
import com.melvotor.common.component.popup.bottomsheet.BottomSheetDialogs
import com.melvotor.common.component.popup.bottomsheet.BottomSheetItem
import com.melvotor.utils.PreferenceManager2
import com.tw.quavato.AddressResolver
import com.pritabex.melvotor.R
import com.pritabex.melvotor.databinding.ActySettingReportDetailBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import air.component.ActionDialog
import air.component.NaviTextView
import unnamed.SearchResultListener

/**
 * Overrides showProgress and hideProgress from SettingItemLayout, so that the overlay also
 * swallows touches while a report is being sent.
 */
class ActyAirSettingReportDetail : SettingItemLayout() {

    // region ─── 프로퍼티 ───────────────────────────────────────────

    private lateinit var mapFragment: InvMapFragment
    /**
     * Inflated in onCreate, so no method that touches views may run before that.
     */
    private lateinit var binding: ActySettingReportDetailBinding

    // Intent 읽기
    private var fromSearch = false
    /**
     * Integer map coordinates of the report point. Picker results replace them, the camera reads
     * them, and they are sent as strings.
     */
    private var regX = 0
    private var regY = 0
    /**
     * Coordinates as they stood after readIntent, including the current-location fallback.
     * onBackPressed compares against them.
     */
    private var initialRegX = 0
    private var initialRegY = 0
    /**
     * Identifies the saved draft that ReportManager deletes after a successful send. It is 0 when
     * the intent has no such extra.
     */
    private var timestamp = 0L

    // 중복 제출 방지
    private var isSubmitting = false

    /**
     * Current category. The category sheet can change it, and setupViews forces it to PLACE_INFO
     * on a search entry.
     */
    private var reportType: ReportType = ReportType.NONE
    /**
     * Captured before the search override, so it keeps the intent's category and decides which
     * back-press rule applies.
     */
    private var initialReportType: ReportType = ReportType.NONE
    private var searchKeyword = ""
    /**
     * Set only on the draft path; it stays empty for new reports.
     */
    private var initialAddress = ""
    private var date = ""
    /**
     * Address parts from the intent, joined by buildAddressText when a draft is shown.
     */
    private var cutAddress = ""
    private var cutRoadAddress = ""
    private var bldnumRoadAddress = ""
    private var jibun = ""

    // endregion

    // region ─── 생명주기 ───────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActySettingReportDetailBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // Must come first: the map camera, the view setup and the toolbar title all read the
        // fields set here.
        readIntent()
        // The map callback is asynchronous and reads regX and regY when it runs, not when it is
        // registered.
        initMapFragment()
        setupViews()
        setupToolbar()
    }

    /**
     * Branches on resultCode, not requestCode. Each picker returns its own code and its own extra
     * keys.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // Answer from the search entry: the address plus DP_X and DP_Y. Missing coordinates
            // become 0.
            REQ_SUCESS_CODE -> if (data != null) {
                val addr = data.getStringExtra("ADDRESS")
                val dx = data.getIntExtra("DP_X", 0)
                val dy = data.getIntExtra("DP_Y", 0)

                regX = dx
                regY = dy
                binding.reportPointText.text = addr
                // Switches to the same background and icons a draft shows, marking that a point
                // has been chosen.
                binding.clMapviewBg.setBackgroundResource(R.drawable.bg_radius_4_f4f4f4)
                binding.mapViewChangeIcon.visibility = View.VISIBLE
                binding.mapViewSelfIcon.visibility = View.GONE
                binding.centerPinIcon.visibility = View.VISIBLE

                // The point text changed, and every category that can enable the button needs it.
                updateSubmitButton()
                // The coordinates were updated above, so the camera moves to the new point.
                mapFragment.getMapAsync { map -> moveCameraToPoint(map) }
            }

            // Answer from the map screen: addr, rpx and rpy, handled the same way as the search
            // answer.
            REPORT_MAP_RESULT_CODE -> if (data != null) {
                val addr = data.getStringExtra("addr")
                val rpx = data.getIntExtra("rpx", 0)
                val rpy = data.getIntExtra("rpy", 0)

                regX = rpx
                regY = rpy
                binding.reportPointText.text = addr
                binding.clMapviewBg.setBackgroundResource(R.drawable.bg_radius_4_f4f4f4)
                binding.mapViewChangeIcon.visibility = View.VISIBLE
                binding.mapViewSelfIcon.visibility = View.GONE
                binding.centerPinIcon.visibility = View.VISIBLE

                updateSubmitButton()
                mapFragment.getMapAsync { map -> moveCameraToNewPoint(map) }
            }
        }
    }

    override fun onBackPressed() {
        val isEmptyCategory = binding.reportCateText.text.isNullOrEmpty()
        val isEmptyDetail = binding.reportCateDetailText.text.isNullOrEmpty()
        val isEmptyPlace = binding.placeContentEditText.text.isNullOrEmpty()
        val isEmptyContent = binding.etReportDetailContent.text.isNullOrEmpty()
        val isEmptyPoint = binding.reportPointText.text.isNullOrEmpty()

        // Uses the intent's category rather than the current one, so switching category doesn't
        // change which rule applies.
        if (initialReportType == ReportType.NEW_REPORT) {
            // On a search entry the category, detail and place name are prefilled, so only the
            // content and the point count as user input.
            if (fromSearch) {
                if (isEmptyContent && isEmptyPoint) {
                    setResult(REPORT_WRITE_CALCEL)
                    finish()
                } else {
                    showWriteBackPopUp()
                }
            } else {
                // A new report leaves silently only when all five fields are empty.
                if (isEmptyCategory && isEmptyDetail && isEmptyContent && isEmptyPlace && isEmptyPoint) {
                    setResult(REPORT_WRITE_CALCEL)
                    finish()
                } else {
                    showWriteBackPopUp()
                }
            }
        } else {
            // A draft counts as untouched only if its category is the same, no detail, content or
            // place was entered, and the address and coordinates are unchanged. Picking the same
            // category again clears the detail and place fields, so it still counts as untouched.
            if (reportType == initialReportType &&
                isEmptyDetail &&
                isEmptyContent &&
                isEmptyPlace &&
                initialAddress == binding.reportPointText.text &&
                initialRegX == regX &&
                initialRegY == regY
            ) {
                setResult(REPORT_WRITE_CALCEL)
                finish()
            } else {
                showWriteBackPopUp()
            }
        }
    }

    // endregion

    // region ─── 초기화 ─────────────────────────────────────────────

    private fun readIntent() {
        val intent = intent
        // An extra that matches none of the listed values yields NONE, which keeps the submit
        // button disabled.
        reportType = when (intent.getIntExtra("report_type", 0)) {
            ReportType.NEW_REPORT.value -> ReportType.NEW_REPORT

            ReportType.SPEED_CAMERA.value -> ReportType.SPEED_CAMERA

            ReportType.PLACE_INFO.value -> ReportType.PLACE_INFO

            ReportType.ROAD.value -> ReportType.ROAD

            ReportType.ETC.value -> ReportType.ETC

            else -> ReportType.NONE
        }

        // The keyword is read only for a search entry; otherwise it stays empty.
        fromSearch = intent.getBooleanExtra("req_search", false)
        if (fromSearch) {
            searchKeyword = intent.getStringExtra("keyword") ?: ""
        }

        regX = intent.getIntExtra("regX", 0)
        regY = intent.getIntExtra("regY", 0)

        // 위치 정보 없으면 현재 위치 사용
        if (regX == 0 && regY == 0) {
            // The fallback runs only when both coordinates are 0; a single 0 coordinate is kept as
            // given.
            val loc = LocationManager2.getInstance().getCurrentLocation(0)
            regX = loc.x
            regY = loc.y
        }

        // Missing strings become empty, so the emptiness checks in buildAddressText work.
        date = intent.getStringExtra("date") ?: ""
        timestamp = intent.getLongExtra("timestamp", 0L)
        cutAddress = intent.getStringExtra("cut_addr") ?: ""
        cutRoadAddress = intent.getStringExtra("cut_road_addr") ?: ""
        bldnumRoadAddress = intent.getStringExtra("bldnum") ?: ""
        jibun = intent.getStringExtra("jibun") ?: ""

        // 복귀 시 사용할 초기 상태
        initialReportType = reportType
        // Taken after the location fallback, so a report without coordinates compares against the
        // fallback position.
        initialRegX = regX
        initialRegY = regY
    }

    private fun setupViews() {
        // 제보 초기화 여부에 따라 UI 분기
        if (reportType == ReportType.NEW_REPORT) {
            // A new report has no save time. It shows the self icon and the blank-point background
            // until a point is picked.
            binding.reportSaveTimeText.visibility = View.GONE
            binding.mapViewSelfIcon.visibility = View.VISIBLE
            binding.clMapviewBg.setBackgroundResource(R.drawable.bg_radius_4_eff9ff)
        } else {
            // 임시저장
            initialAddress = buildAddressText()
            // Kept in initialAddress so onBackPressed can tell whether the point was changed.
            binding.reportPointText.text = initialAddress

            // The save-time message with only the date part set in the bold font.
            val timeText = String.format(REPORT_SAVE_TIME, date).highlightTextWithFont(
                this,
                date,
                R.font.pretendard_bold,
            )
            binding.reportSaveTimeText.visibility = View.VISIBLE
            binding.reportSaveTimeText.text = timeText

            binding.mapViewChangeIcon.visibility = View.VISIBLE
            binding.centerPinIcon.visibility = View.VISIBLE
            binding.clMapviewBg.setBackgroundResource(R.drawable.bg_radius_4_f4f4f4)
        }

        // EditText 스크롤 설정 (신제보/임시저장 공통)
        binding.etReportDetailContent.enableInnerScroll()

        // 검색으로 진입 시 장소 정보 카테고리 고정
        if (fromSearch) reportType = ReportType.PLACE_INFO

        // The search override above runs first, so a search entry always takes the PLACE_INFO
        // branch, whatever category the intent gave.
        when (reportType) {
            ReportType.NEW_REPORT -> {
                binding.clReportCateDetail.visibility = View.GONE
                // The detail row stays hidden until a category is picked; updateCategoryViews then
                // shows it.
                binding.reportCateText.hint = "제보유형을 선택해 주세요."
            }

            ReportType.SPEED_CAMERA -> {
                val text = "단속 카메라".highlightTextWithFont(
                    this,
                    "단속 카메라",
                    R.font.pretendard_medium,
                )
                binding.reportCateText.text = text
            }

            ReportType.PLACE_INFO -> {
                val text = "장소 정보".highlightTextWithFont(
                    this,
                    "장소 정보",
                    R.font.pretendard_medium,
                )
                binding.reportCateText.text = text

                // Presets the new-registration detail and fills the place name with the search
                // keyword, so only a point is left to satisfy the PLACE_INFO rule.
                if (fromSearch) {
                    val detailLabel = String.format("%s", "신규 등록할게요")
                    val detailText = detailLabel.highlightTextWithFont(
                        this,
                        detailLabel,
                        R.font.pretendard_medium,
                    )
                    binding.reportCateDetailText.text = detailText
                    binding.placeContentEditText.setText(searchKeyword)
                }

                binding.reportPlaceLayout.visibility = View.VISIBLE
                binding.reportPlaceTitleLayout.visibility = View.VISIBLE
            }

            ReportType.ROAD -> {
                val text = "도로 문제".highlightTextWithFont(
                    this,
                    "도로 문제",
                    R.font.pretendard_medium,
                )
                binding.reportCateText.text = text
            }

            // ETC has no detail options. It marks the content as required instead, which matches
            // updateSubmitButton's ETC rule.
            ReportType.ETC -> {
                val text = "기타".highlightTextWithFont(
                    this,
                    "기타",
                    R.font.pretendard_medium,
                )
                binding.reportCateText.text = text
                binding.reportContentImportantText.visibility = View.VISIBLE
                binding.clReportCateDetail.visibility = View.GONE
            }

            // NONE only gets the shared setup, and its submit button stays disabled.
            ReportType.NONE -> {}
        }

        // 글자 수 제한 필터
        binding.etReportDetailContent.setInputFilters(InputFilter.LengthFilter(500))

        // A length filter caps the content at 500 characters. The counter shows, for example, 37
        // characters as "37/500".
        binding.etReportDetailContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    val countText = String.format(REPORT_INPUT_CNT_FORMAT, s.length)
                    binding.reportContentTextCountText.text = countText
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Checked after every edit, because ETC requires content.
                updateSubmitButton()
            }
        })

        // The place name matters only under PLACE_INFO, but checking on every edit keeps the
        // button current.
        binding.placeContentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })

        // 클릭 리스너
        binding.clReportCate.setDebouncedClickListenerLambda { onCategoryClick() }
        binding.clReportCateDetail.setDebouncedClickListenerLambda { onDetailCategoryClick() }
        binding.clReportPoint.setDebouncedClickListenerLambda { onPointClick() }
        binding.clMapviewBg.setDebouncedClickListenerLambda { onMapClick() }
        binding.clReportAct.setDebouncedClickListenerLambda { onSubmitClick() }

        // Runs once after prefilling, so a draft or a search entry starts with the right button
        // state.
        updateSubmitButton()
    }

    /**
     * Runs after setupViews. A search entry gets the new-report title even when the intent carried
     * a draft category.
     */
    private fun setupToolbar() {
        // The toolbar back icon uses the same leave rules as the system back key.
        binding.searchBar.findViewById<View>(R.id.ivBack).setDebouncedClickListenerLambda { onBackPressed() }

        binding.searchBar.findViewById<NaviTextView>(R.id.tvTitle).text =
            when (reportType != ReportType.NEW_REPORT && !fromSearch) {
                true -> "임시저장"
                false -> "신규 제보"
            }
    }

    /**
     * Hides the scale bar and compass, then centres the camera at zoom 16 on the starting
     * coordinates. The normalized pair's second value is the latitude and its first the longitude.
     */
    private fun initMapFragment() {
        mapFragment = supportFragmentManager.findFragmentById(R.id.map_fragment) as InvMapFragment
        mapFragment.getMapAsync { map ->
            val uiSettings = map.uiSettings
            uiSettings.setScaleBarVisible(false)
            uiSettings.setCompassVisible(false)
            val coords = normalizeCoords(Pair(regX.toDouble(), regY.toDouble()))
            val latLng = LatLng(coords.second, coords.first)
            map.setCameraPosition(CameraPosition(latLng, 16.0))
        }
    }

    // endregion

    // region ─── 클릭 리스너 ────────────────────────────────────────

    private fun onCategoryClick() {
        // The order matters: the sheet callback maps indexes 0 to 3 onto the four categories.
        val categories = arrayOf("단속 카메라", "장소 정보", "도로 문제", "기타")

        val items = ArrayList<BottomSheetItem>()
        val currentText = binding.reportCateText.text
        for (category in categories) {
            // Preselects the radio item whose label equals the category text shown now.
            val isSelected = category == currentText.toString()
            items.add(BottomSheetItem.RadioItem(category, -1, isSelected))
        }

        BottomSheetDialogs.showBottomSheet(this, items) { _, item, _ ->
            if (item is BottomSheetItem.RadioItem) {
                val text = String.format("%s", item.title)
                val highlighted = text.highlightTextWithFont(this, text, R.font.pretendard_medium)
                binding.reportCateText.text = highlighted

                // A title matching none of the labels leaves reportType as it was.
                when (text) {
                    categories[0] -> reportType = ReportType.SPEED_CAMERA

                    categories[1] -> reportType = ReportType.PLACE_INFO

                    categories[2] -> reportType = ReportType.ROAD

                    categories[3] -> reportType = ReportType.ETC
                }
            }

            // Runs after any choice, even the same category, because each category has its own
            // detail options. The views are updated before the button is checked, since it depends
            // on the new type.
            binding.reportCateDetailText.text = ""
            binding.placeContentEditText.setText(null)
            updateCategoryViews()
            updateSubmitButton()
        }
    }

    private fun onDetailCategoryClick() {
        // Stays empty for ETC, NONE and NEW_REPORT, so the sheet opens with no items.
        var detailCategories: Array<String> = emptyArray()
        when (reportType) {
            ReportType.SPEED_CAMERA -> {
                detailCategories = arrayOf(
                    "속도/신호 정보가 달라요",
                    "새로 생겼어요",
                    "없어졌어요",
                )
            }

            ReportType.PLACE_INFO -> {
                detailCategories = arrayOf(
                    "잘못된 위치에요",
                    "신규 등록할게요",
                )
            }

            ReportType.ROAD -> {
                detailCategories = arrayOf(
                    "교차로/표지판 정보가 달라요",
                    "새로 생겼어요",
                    "없어졌어요",
                )
            }

            ReportType.ETC, ReportType.NONE, ReportType.NEW_REPORT -> {}
        }

        val items = ArrayList<BottomSheetItem>()
        val currentDetail = binding.reportCateDetailText.text
        for (detail in detailCategories) {
            val isSelected = detail == currentDetail.toString()
            items.add(BottomSheetItem.RadioItem(detail, -1, isSelected))
        }

        // The chosen label becomes the detail text that is submitted and that onBackPressed
        // checks.
        BottomSheetDialogs.showBottomSheet(this, items) { _, item, _ ->
            if (item is BottomSheetItem.RadioItem) {
                val text = String.format("%s", item.title)
                val highlighted = text.highlightTextWithFont(this, text, R.font.pretendard_medium)
                binding.reportCateDetailText.text = highlighted
            }
            updateSubmitButton()
        }
    }

    private fun onPointClick() {
        val intent = Intent(this, ActySearchEntry::class.java)
        intent.putExtra("request_type", 313)
        // The answer arrives in onActivityResult, which branches on the result code rather than
        // this request code.
        startActivityForResult(intent, REQ_AIRPOINT_CODE)
    }

    private fun onMapClick() {
        // Passes the current point so the map screen can start there. Its answer comes back with
        // REPORT_MAP_RESULT_CODE.
        val intent = Intent(this, ActyAirSettingReportMap::class.java)
        intent.putExtra("x", regX)
        intent.putExtra("y", regY)
        startActivityForResult(intent, REPORT_MAP_CODE)
    }

    private fun onSubmitClick() {
        // The flag is cleared only in the two listener callbacks, so taps while a request is in
        // flight are ignored.
        if (isSubmitting) return
        isSubmitting = true
        submitReport()
    }

    // endregion

    // region ─── 카메라 ─────────────────────────────────────────────

    private fun moveCameraToPoint(map: InaviMap) {
        // Converts the coordinates the same way as initMapFragment and keeps zoom 16.
        val coords = normalizeCoords(Pair(regX.toDouble(), regY.toDouble()))
        val latLng = LatLng(coords.second, coords.first)
        map.setCameraPosition(CameraPosition(latLng, 16.0))
    }

    /**
     * Same conversion and zoom as moveCameraToPoint, used after the map-screen answer.
     */
    private fun moveCameraToNewPoint(map: InaviMap) {
        val coords = normalizeCoords(Pair(regX.toDouble(), regY.toDouble()))
        val latLng = LatLng(coords.second, coords.first)
        map.setCameraPosition(CameraPosition(latLng, 16.0))
    }

    // endregion

    // region ─── UI 업데이트 ────────────────────────────────────────

    private fun updateSubmitButton() {
        // The rules per category: SPEED_CAMERA and ROAD need category, detail and point.
        // PLACE_INFO also needs the place name. ETC needs category, content and point but no
        // detail. For example, ROAD with a detail and a point but no content is enabled.
        val cateEmpty = binding.reportCateText.text.isNullOrEmpty()
        val detailEmpty = binding.reportCateDetailText.text.isNullOrEmpty()
        val placeEmpty = binding.placeContentEditText.text.isNullOrEmpty()
        val contentEmpty = binding.etReportDetailContent.text.isNullOrEmpty()
        val pointEmpty = binding.reportPointText.text.isNullOrEmpty()

        when (reportType) {
            ReportType.SPEED_CAMERA -> {
                // The container and its label always get the same state, so the label's enabled
                // styling follows the button.
                binding.clReportAct.isEnabled = !cateEmpty && !detailEmpty && !pointEmpty
                binding.reportActText.isEnabled = !cateEmpty && !detailEmpty && !pointEmpty
            }

            ReportType.PLACE_INFO -> {
                binding.clReportAct.isEnabled = !cateEmpty && !detailEmpty && !placeEmpty && !pointEmpty
                binding.reportActText.isEnabled = !cateEmpty && !detailEmpty && !placeEmpty && !pointEmpty
            }

            ReportType.ROAD -> {
                binding.clReportAct.isEnabled = !cateEmpty && !detailEmpty && !pointEmpty
                binding.reportActText.isEnabled = !cateEmpty && !detailEmpty && !pointEmpty
            }

            ReportType.ETC -> {
                binding.clReportAct.isEnabled = !cateEmpty && !contentEmpty && !pointEmpty
                binding.reportActText.isEnabled = !cateEmpty && !contentEmpty && !pointEmpty
            }

            // The button stays disabled until a category is picked, which replaces NEW_REPORT with
            // a concrete type.
            ReportType.NONE, ReportType.NEW_REPORT -> {
                binding.clReportAct.isEnabled = false
                binding.reportActText.isEnabled = false
            }
        }
    }

    /**
     * Shows the rows each category uses. NONE and NEW_REPORT leave the current visibility as it
     * is.
     */
    private fun updateCategoryViews() {
        when (reportType) {
            ReportType.SPEED_CAMERA -> {
                binding.clReportCateDetail.visibility = View.VISIBLE
                binding.reportPlaceLayout.visibility = View.GONE
                binding.reportPlaceTitleLayout.visibility = View.GONE
                binding.reportContentImportantText.visibility = View.GONE
            }

            ReportType.PLACE_INFO -> {
                binding.clReportCateDetail.visibility = View.VISIBLE
                binding.reportPlaceLayout.visibility = View.VISIBLE
                binding.reportPlaceTitleLayout.visibility = View.VISIBLE
                binding.reportContentImportantText.visibility = View.GONE
            }

            ReportType.ROAD -> {
                binding.clReportCateDetail.visibility = View.VISIBLE
                binding.reportPlaceLayout.visibility = View.GONE
                binding.reportPlaceTitleLayout.visibility = View.GONE
                binding.reportContentImportantText.visibility = View.GONE
            }

            ReportType.ETC -> {
                binding.clReportCateDetail.visibility = View.GONE
                binding.reportPlaceLayout.visibility = View.GONE
                binding.reportPlaceTitleLayout.visibility = View.GONE
                binding.reportContentImportantText.visibility = View.VISIBLE
            }

            ReportType.NONE, ReportType.NEW_REPORT -> {}
        }
    }

    /**
     * Without either cut address, it asks AddressResolver using regX scaled by 1.2 and regY.
     * Otherwise it joins an address with its number. For example, road "A-ro" and building "12"
     * give "A-ro 12".
     */
    private fun buildAddressText(): String {
        var isCutAddressSiAdo = 0
        // The flag is set only when the preference is 0 or not stored (default 0).
        if (PreferenceManager2.getInstance().getInt("keyMySetAddr", 0) == 0) isCutAddressSiAdo = 1

        return if (TextUtils.isEmpty(cutRoadAddress) && TextUtils.isEmpty(cutAddress)) {
            AddressResolver
                .getInstance()
                .searchText((regX * 1.2).toInt(), regY)
        } else if (isCutAddressSiAdo == 1) {
            // With the flag set, the road address wins when present; otherwise the lot address and
            // jibun are used.
            if (!TextUtils.isEmpty(cutRoadAddress)) {
                String.format(REPORT_ADDR_FORMAT, cutRoadAddress, bldnumRoadAddress)
            } else {
                String.format(REPORT_ADDR_FORMAT, cutAddress, jibun)
            }
        } else {
            // Any nonzero preference always uses the lot address and jibun.
            String.format(REPORT_ADDR_FORMAT, cutAddress, jibun)
        }
    }

    // endregion

    // region ─── 제보 저장 ──────────────────────────────────────────

    private fun submitReport() {
        // The overlay becomes clickable so the form can't be edited while sending.
        showProgress()

        // The displayed texts are sent as plain strings, so the category goes out as its label and
        // not as the enum.
        val cateText = binding.reportCateText.text.toString()
        val cateDetailText = binding.reportCateDetailText.text.toString()
        val addr = binding.reportPointText.text.toString()
        val placeText = binding.placeContentEditText.text.toString()
        val contentText = binding.etReportDetailContent.text.toString()

        val sender = ReportSender()
        sender.insertReport2(
            regX.toString(),
            regY.toString(),
            cateText,
            cateDetailText,
            addr,
            placeText,
            contentText,
            object : SearchResultListener {
                // On success it hides progress, deletes the draft by timestamp, returns
                // REQ_SUCESS_CODE and closes the screen.
                override fun handleSearch(data: SearchResponse) {
                    hideProgress()
                    ReportManager.obtainInstance().deleteReport(timestamp)
                    setResult(REQ_SUCESS_CODE)
                    finish()
                    isSubmitting = false
                }

                // On failure the form stays as it is and the flag is cleared, so the user can
                // press submit again.
                override fun onResult(status: Int, msg: String) {
                    hideProgress()
                    showReportErrorPopup()
                    isSubmitting = false
                }
            },
        )
    }

    private fun showReportErrorPopup() {
        // Launched on the main dispatcher, so the dialog is built on the UI thread whichever
        // thread delivers the failure.
        CoroutineScope(Dispatchers.Main).launch {
            // The confirm and dismiss listeners are empty, so the dialog only informs the user.
            ActionDialog(this@ActyAirSettingReportDetail)
                .setContents("제보하기 통신이 원활하지 않습니다.\n잠시 후 다시 시도해 주세요.")
                .setConfirmButton("확인")
                .setConfirmListener(ReportErrorOkListener())
                .setDismissListener(ReportErrorDismissListener())
                .show()
        }
    }

    // endregion

    // region ─── 다이얼로그 ─────────────────────────────────────────

    private fun showWriteBackPopUp() {
        // The positive button goes to WriteBackPopupListener, which cancels and finishes. The
        // negative one keeps the user editing.
        CoroutineScope(Dispatchers.Main).launch {
            ActionDialog(this@ActyAirSettingReportDetail)
                .setContents("작성 중인 내용이 있습니다.\n취소하시겠습니까?")
                .setButtons("취소", "확인")
                .setButtonListener(WriteBackPopupListener(this@ActyAirSettingReportDetail))
                .show()
        }
    }

    // endregion

    // region ─── 프로그레스바 ───────────────────────────────────────

    override fun showProgress() {
        super.showProgress()
        // The transparent clickable overlay swallows touches without dimming the screen.
        binding.progressArea.rootLayout.isClickable = true
        binding.progressArea.rootLayout.setBackgroundResource(R.color.inv_color_transparent)
    }

    override fun hideProgress() {
        super.hideProgress()
        // Makes the overlay pass touches through again after either callback.
        binding.progressArea.rootLayout.isClickable = false
    }

    // endregion

    companion object {
        /**
         * Takes the current content length, for example "120/500".
         */
        private const val REPORT_INPUT_CNT_FORMAT = "%s/500"
        private const val REPORT_SAVE_TIME = "%s에 임시저장 되었습니다."
        private const val REPORT_ADDR_FORMAT = "%s %s"
        /**
         * Public because WriteBackPopupListener sets it as the result when the user abandons the
         * form.
         */
        const val REPORT_WRITE_CALCEL = 202
        private const val REQ_AIRPOINT_CODE = 102
        private const val REQ_SUCESS_CODE = 230
        private const val REPORT_MAP_CODE = 232
        private const val REPORT_MAP_RESULT_CODE = 240
    }
}
