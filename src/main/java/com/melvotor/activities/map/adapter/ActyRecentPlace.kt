/*
 * Shows the stored recent destinations in a grid, lets the user pin entries into up to six
 * main-card slots, and turns a tapped destination into an activity result, another screen or route
 * options, depending on the request type passed in the intent. onCreate reads the extras, wires
 * the toolbar and the grid, then updateViews chooses between the empty state and populateList.
 * populateList puts pinned entries first, in slot order, then the rest, then pads the last row.
 * Pin taps rewrite the main-card key list held by RecentDestinations and rebuild the grid, and
 * item taps go through goRouteActivity. readIntentExtras must run first, because requestType
 * decides pin enabling, guide visibility and routing.
 */
package com.melvotor.activities.map.adapter

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.melvotor.activities.map.adapter.views.highlightTextWithColor
import com.melvotor.activities.map.adapter.views.setDebouncedClickListener
import com.melvotor.activities.userpoints.UserPointCreateNEditActivity
import com.melvotor.adapter.recentpositions.RecentDestinations
import com.melvotor.adapter.recentpositions.data.PointData
import com.melvotor.adapter.route.PointType
import com.melvotor.adapter.route.RouteCoreUtil2
import com.melvotor.databuilder.RouteHelper
import com.melvotor.utils.PreferenceManager2
import com.melvotor.utils.UnitUtils
import com.pritabex.melvotor.BaseActivity
import com.pritabex.melvotor.R
import com.pritabex.melvotor.databinding.RecentPlaceBinding
import air.component.ActionDialog
import air.component.DialogButtonListener
import air.component.NaviTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActyRecentPlace : BaseActivity() {

    lateinit var binding: RecentPlaceBinding

    /**
     * Read from the "logDrive" extra with a default of false, and only forwarded to the
     * RouteCoreUtil2 route-option calls.
     */
    private var logDrive: Boolean = false

    /**
     * Created once with the activity and reattached on rotation, so the pin and item listeners set
     * in setupRecyclerView stay attached to the instance the grid uses.
     */
    private var adapter: RecentPlaceAdapter = RecentPlaceAdapter(this)
    /**
     * Kept so that onConfigurationChanged can remove the old spacing decoration before adding one
     * for the new span count; otherwise each rotation would stack another decoration on the grid.
     */
    private var itemDecoration: GridSpacingItemDecoration? = null

    /**
     * Stays -1 when the extra is absent, which matches none of the listed codes, so
     * isNonRestrictedRequest returns true and goRouteActivity takes its else branch.
     */
    private var requestType: Int = -1

    private fun readIntentExtras() {
        intent.apply {
            logDrive = getBooleanExtra("logDrive", false)
            requestType = getIntExtra("request_type", -1)
        }
    }

    private fun updateViews() = binding.run {
        // Once the flag is stored, the pin guide stays hidden; until then, tapping its image
        // stores the flag and hides the guide.
        if (PreferenceManager2.getInstance().getBoolean("keyAirRecentPinGuideOnce", false)) {
            clRecentPlacePinGuide.visibility = View.GONE
        } else {
            ivRecentPlacePinGuide.setDebouncedClickListener {
                PreferenceManager2.getInstance().putBoolean2("keyAirRecentPinGuideOnce", true)
                clRecentPlacePinGuide.visibility = View.GONE
            }
        }

        // With nothing stored, the empty view replaces the grid, and both the edit entry in the
        // toolbar and the pin guide are hidden.
        if (RecentDestinations.getInstance().allValues.isEmpty()) {
            clEmptyView.visibility = View.VISIBLE
            rcRecentPlace.visibility = View.GONE
            llSearchBar.findViewById<NaviTextView>(R.id.tvRightText).visibility =
                View.GONE
            clRecentPlacePinGuide.visibility = View.GONE
        } else {
            // Restricted request types also have pinning disabled in setupRecyclerView, so the
            // guide is hidden for them.
            if (isNonRestrictedRequest().not()) {
                clRecentPlacePinGuide.visibility = View.GONE
            }
            rcRecentPlace.visibility = View.VISIBLE
            populateList()
        }
    }

    private fun setupRecyclerView() {
        val orientation = resources.configuration.orientation
        // Every item spans a single column, so in portrait 8 items take 3 rows, the last one
        // padded by populateList.
        val spanCount = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 6 else 3

        val lm = GridLayoutManager(this, spanCount)
        lm.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = 1
        })

        itemDecoration = GridSpacingItemDecoration(UnitUtils.dpToPx(4f, resources), spanCount)

        binding.rcRecentPlace.apply {
            adapter = this@ActyRecentPlace.adapter
            layoutManager = lm
            addItemDecoration(
                itemDecoration
                    ?: GridSpacingItemDecoration(
                        UnitUtils.dpToPx(4f, resources),
                        spanCount
                    )
            )
        }

        // Pinning inserts the item's key at the first empty-string slot of mainCardKeys, then
        // trims from the end back to six entries. Example: [A, B, "", "", "", ""] plus C gives
        // seven entries, [A, B, C, "", "", "", ""], and trimming leaves [A, B, C, "", "", ""].
        adapter.setPinClickListener { position, item ->
            when (item) {
                is RecentPlaceItem.RecentPlace -> {
                    val itemData = item.data
                    if (itemData.isSelected == false) {
                        val list = RecentDestinations.getInstance().mainCardKeys
                        val keyToAdd = RecentDestinations.getInstance().buildKey(
                            itemData.point.x,
                            itemData.point.y,
                            itemData.point.reservedstr
                        )
                        val emptyIndex = list.indexOfFirst { it == "" }
                        list.add(emptyIndex, keyToAdd)
                        while (list.size > 6) list.removeAt(list.lastIndex)
                        RecentDestinations.getInstance().saveMainCards(list)
                    } else {
                        // 고정 해제
                        val freshList = RecentDestinations.getInstance().mainCardKeys
                        // The adapter position is used as the key index. This holds because
                        // pinning fills the first empty slot, which keeps pinned keys at the
                        // front, and populateList shows pinned items first, in key order.
                        // Appending "" keeps the list at six entries.
                        freshList.removeAt(position)
                        freshList.add("")
                        RecentDestinations.getInstance().saveMainCards(freshList)
                    }
                    // Rebuilds from storage, so the new pin state, the ordering and the padding
                    // all come from the saved keys.
                    populateList()
                }

                is RecentPlaceItem.RecentPlaceEdit -> {

                }
            }
        }

        adapter.setItemClickListener { pos, item ->
            when (item) {
                is RecentPlaceItem.RecentPlace -> goRouteActivity(item.data.point)
                is RecentPlaceItem.RecentPlaceEdit -> {
                }
            }
        }
        // Pinning is allowed only for request types that isNonRestrictedRequest accepts.
        adapter.setPinEnabled(isNonRestrictedRequest())
    }

    /**
     * 시간제한도로 경고 공통 처리 로직
     * - isCurrentPositionGuided()가 참이면 바로 onContinueProceed(true) 실행
     * - 아니면 hasGuideAt(300, ...)이 참일 때 경고 다이얼로그 표시
     * - 사용자가 "계속 진행"을 누르면 onContinueProceed(true) 실행
     * - 둘 다 아니면 onContinueProceed(false) 실행
     */
    private fun checkTimeRestriction(
        rpX: Int,
        rpY: Int,
        onContinueProceed: (Boolean) -> Unit
    ) {
        // A new RouteHelper is built on every check. The destination's route-point coordinates go
        // to hasGuideAt together with the value 300.
        val routeHelper = RouteHelper(0)
        val guideMessage = "시간제 통행제한 도로가 포함"

        if (routeHelper.isCurrentPositionGuided()) {
            onContinueProceed(true)
        } else if (routeHelper.hasGuideAt(300, rpX, rpY)) {
            // The guide phrase is formatted into the message so that highlightTextWithColor can
            // color that same substring.
            val contents = String.format(
                "%s되어\n" + "목적지 진입이 어려울 수 있습니다.\n" + "그래도 진행하시겠습니까?",
                guideMessage
            )
            val highlightedText = contents.highlightTextWithColor(
                this,
                guideMessage,
                R.color.airre_color_2358f6
            )
            ActionDialog(this)
                .setContents(highlightedText)
                .setButtonListener(object : DialogButtonListener {
                    // The callback is not invoked here, so no route options are shown and the user
                    // stays on this list.
                    override fun onNegativeClick(v: View) {}
                    override fun onPositiveClick(v: View) {
                        onContinueProceed(true)
                    }
                })
                .setButtons("목적지 재설정", "계속 진행")
                .show()
        } else {
            onContinueProceed(false)
        }
    }

    /**
     * Returns false for the listed codes, which disables pinning and hides the pin guide. Any
     * other value, the -1 default included, counts as non-restricted.
     */
    fun isNonRestrictedRequest(): Boolean {
        return when (requestType) {
            308, 313, 334, 337, 330, 331,
            301, 302, 303, 304, 305, 306,
            321, 322, 323, 324,
            340, 341, 342, 343, 344, 345, 346 -> false

            else -> true
        }
    }

    /**
     * Branches on requestType. Some codes return the point to the caller and finish, 308 opens the
     * user-point editor, and the rest show route options.
     */
    fun goRouteActivity(data: PointData) {
        val dest = ViewDataRecentDest(data, requestType)
        when (requestType) {
            330, 331, 334, 337,
            321, 322, 323, 324 -> {
                RouteCoreUtil2.showRouteOptionsForPoiFlags(
                    this,
                    requestType,
                    dest,
                    false,
                    logDrive
                )
            }

            // Returns the point as extras with result 203. ADDRESS is the new-style address when
            // "keyMySetAddr" is 0 (its default) and the old-style one otherwise, and both forms
            // are also sent separately.
            301, 302, 303, 304 -> {
                val intent = Intent()
                val addrType = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0)
                val address =
                    if (addrType == 0) data.getNewAddr() else data.getOldAddr()
                intent.apply {
                    putExtra("create_edit_flag", 1)
                    putExtra("request_type", requestType)
                    putExtra("NAME", data.reservedstr)
                    putExtra("ADDRESS", address)
                    putExtra("ADDRESS_JIBUN", data.getOldAddr())
                    putExtra("ADDRESS_ROAD", data.getNewAddr())
                    putExtra("PPID", data.poiid)
                    putExtra("DP_X", data.dp_x)
                    putExtra("DP_Y", data.dp_y)
                    putExtra("RP_X", data.x)
                    putExtra("RP_Y", data.y)
                }
                setResult(203, intent)
                finish()
            }

            340, 341, 342, 343, 344, 345, 346 -> {
                // The converted point travels as the "poi" extra, so it must be Parcelable at
                // runtime or the cast throws.
                val poi = RouteCoreUtil2.createRPointFromPoi(
                    dest, PointType.UNKNOWN
                )
                val resultIntent = Intent().apply {
                    putExtra("request_type", requestType)
                    putExtra("poi", poi as Parcelable)
                }
                setResult(203, resultIntent)
                finish()
            }

            305, 306 -> {
                // Carries the same fields as the 301 to 304 branch, minus ADDRESS, in a Bundle
                // passed to saveUserPoint instead of a result intent.
                val bundle = Bundle().apply {
                    putInt("request_type", requestType)
                    putString("NAME", data.reservedstr)
                    putCharSequence("ADDRESS_JIBUN", data.getOldAddr())
                    putCharSequence("ADDRESS_ROAD", data.getNewAddr())
                    putInt("PPID", data.poiid)
                    putInt("DP_X", data.dp_x)
                    putInt("DP_Y", data.dp_y)
                    putInt("RP_X", data.x)
                    putInt("RP_Y", data.y)
                }
                saveUserPoint(requestType, bundle, true, 0)
            }

            313 -> {
                val intent = Intent()
                val addrType = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0)
                // Unlike the 301 to 304 branch, the addresses go out as Strings, PPID is left out
                // and the result code is 230.
                val oldAddr = data.getOldAddr().toString()
                val newAddr = data.getNewAddr().toString()
                intent.apply {
                    putExtra("request_type", requestType)
                    putExtra("NAME", data.reservedstr)
                    putExtra("ADDRESS", if (addrType == 0) newAddr else oldAddr)
                    putExtra("ADDRESS_JIBUN", oldAddr)
                    putExtra("ADDRESS_ROAD", newAddr)
                    putExtra("DP_X", data.dp_x)
                    putExtra("DP_Y", data.dp_y)
                    putExtra("RP_X", data.x)
                    putExtra("RP_Y", data.y)
                }
                setResult(230, intent)
                finish()
            }

            308 -> {
                // Opens the user-point editor with request code 127. Its result is handled in
                // onActivityResult, where only result codes 202 and 207 are acted on for this
                // request.
                val intent = Intent(this, UserPointCreateNEditActivity::class.java)
                val addrType = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0)
                val oldAddr = data.getOldAddr().toString()
                val newAddr = data.getNewAddr().toString()
                intent.apply {
                    putExtra("create_edit_flag", 1)
                    putExtra("request_type", requestType)
                    putExtra("NAME", data.reservedstr)
                    putExtra("ADDRESS", if (addrType == 0) newAddr else oldAddr)
                    putExtra("ADDRESS_JIBUN", data.getOldAddr())
                    putExtra("ADDRESS_ROAD", data.getNewAddr())
                    putExtra("PPID", data.poiid)
                    putExtra("DP_X", data.dp_x)
                    putExtra("DP_Y", data.dp_y)
                    putExtra("RP_X", data.x)
                    putExtra("RP_Y", data.y)
                }
                startActivityForResult(intent, 127)
            }

            else -> {
                CoroutineScope(Dispatchers.Main).launch {
                    // RPX/RPY가 String 타입이므로 int로 변환
                    val rpXInt = Integer.parseInt(dest.rpx)
                    val rpYInt = Integer.parseInt(dest.rpy)

                    // The flag from checkTimeRestriction is passed to the route-options call as
                    // its last argument.
                    checkTimeRestriction(rpXInt, rpYInt) { go ->
                        RouteCoreUtil2.showRouteOptionsForPoiSimpleFlags(
                            this@ActyRecentPlace,
                            dest,
                            false,
                            logDrive,
                            go
                        )
                    }
                }
            }
        }
    }

    fun setupToolbar() {
        // The search bar's layout is refreshed before its child views are looked up by id and
        // given listeners.
        binding.llSearchBar.refreshLayout()
        binding.llSearchBar.findViewById<View>(R.id.ivBack).setDebouncedClickListener {
            // Result 202 tells the caller the user backed out without choosing.
            setResult(202)
            finish()
        }
        binding.llSearchBar.findViewById<View>(R.id.tvRightText).setDebouncedClickListener {
            startActivityForResult(
                Intent(this, ActyRecentPlaceEdit::class.java),
                RequestCode.REQCODE_EDIT.value
            )
        }
    }

    enum class RequestCode(val value: Int) {
        REQCODE_EDIT(100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any return from the edit screen reloads the grid, whatever its result code, and so does
        // result 202 from any screen. Result 207 is passed up unchanged and closes this screen as
        // well.
        if (requestCode == RequestCode.REQCODE_EDIT.value || resultCode == 202) {
            updateViews()
        } else if (resultCode == 207) {
            setResult(resultCode, data)
            finish()
        }
    }


    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)

        val orientation = newConfig.orientation
        // Uses the same 6 or 3 column rule as setupRecyclerView, taken from the new configuration.
        val spanCount = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 6 else 3

        val lm = GridLayoutManager(this, spanCount)
        lm.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = 1
        })

        // The previous decoration is removed first so that only one spacing decoration, sized for
        // the current span count, stays on the grid.
        itemDecoration?.let { binding.rcRecentPlace.removeItemDecoration(it) }
        itemDecoration = GridSpacingItemDecoration(UnitUtils.dpToPx(4f, resources), spanCount)

        binding.rcRecentPlace.apply {
            adapter = this@ActyRecentPlace.adapter
            layoutManager = lm
            addItemDecoration(
                itemDecoration ?: GridSpacingItemDecoration(
                    UnitUtils.dpToPx(4f, resources),
                    spanCount
                )
            )
            // Deferred with post so the grid is rebuilt after the new layout manager is in place.
            // populateList reads the current orientation to pad the last row.
            post {
                populateList()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before setContentView, and every later step reads its views.
        binding = RecentPlaceBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // requestType must be read before setupRecyclerView and updateViews, because both consult
        // isNonRestrictedRequest.
        readIntentExtras()
        setupToolbar()
        setupRecyclerView()
        updateViews()
    }

    /**
     * Builds the grid contents from the stored values: pinned entries first, then unpinned ones in
     * store order, then padding items so the last row is full. Returns without touching the
     * adapter when nothing is stored.
     */
    private fun populateList() {
        val recentDestinations = RecentDestinations.getInstance().allValues

        if (recentDestinations.isEmpty()) return

        val contents = mutableListOf<RecentPlaceItem>()
        val mainCardKeys = RecentDestinations.getInstance().mainCardKeys
        val maxItems = 6
        // There is one slot per main card, and slot i receives the stored point whose key sits at
        // index i of mainCardKeys.
        val slots = Array<PointData>(maxItems) { PointData() }

        // 먼저 선택된 items를 배열에 배치
        recentDestinations.forEach { point ->
            val key = RecentDestinations.getInstance()
                .buildKey(point.x, point.y, point.reservedstr)
            val idx = mainCardKeys.indexOfFirst { it == key }
            if (idx != -1) {
                slots[idx] = point
            }
        }

        // 선택된 아이템들 (유효한 데이터만)
        val selectedItems = mutableListOf<PointData>()
        // Keeps only slots whose x and y are both nonzero, in slot order, so any gap between
        // pinned keys collapses.
        for (slot in slots) {
            if (slot.x != 0 && slot.y != 0) {
                selectedItems.add(slot)
            }
        }
        selectedItems.forEach { selectedItem ->
            val listItem = RecentPlaceListItem(selectedItem, true) // 선택됨
            contents.add(RecentPlaceItem.RecentPlace(listItem))
        }

        // 선택되지 않은 items (mainCardKeys에 포함되지 않은 나머지 items)
        val notSelectedItems = mutableListOf<PointData>()
        recentDestinations.forEach { point ->
            val key = RecentDestinations.getInstance()
                .buildKey(point.x, point.y, point.reservedstr)
            // Points whose key is absent from mainCardKeys are unpinned, and they keep the order
            // of the stored values.
            if (!mainCardKeys.contains(key)) {
                notSelectedItems.add(point)
            }
        }

        notSelectedItems.forEach { notSelectedItem ->
            val listItem = RecentPlaceListItem(notSelectedItem, false) // 선택되지 않음
            contents.add(RecentPlaceItem.RecentPlace(listItem))
        }

        // 마지막 행을 열 개수만큼 채움
        val spanCount =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 6 else 3
        // Example: 7 items in portrait leave 7 % 3 = 1 in the last row, so 2 blank items are
        // added, making 9. In landscape, 7 % 6 = 1, so 5 are added.
        val itemsInLastRow = contents.size % spanCount
        if (itemsInLastRow != 0) {
            val emptyItemsNeeded = spanCount - itemsInLastRow
            repeat(emptyItemsNeeded) {
                val emptyPointData = PointData() // 빈 데이터
                val emptyListItem = RecentPlaceListItem(emptyPointData, false)
                contents.add(RecentPlaceItem.RecentPlace(emptyListItem))
            }
        }

        // Replaces the adapter's list with the rebuilt contents, padding items included.
        adapter.updateList(contents)
    }
}
