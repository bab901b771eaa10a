/*
 * Shows the map and driving settings and keeps them in AppPrefs and PreferenceManager2. onCreate
 * inflates the binding, wires the clicks and then draws every row from the stored values with
 * refreshItemValues. Choice rows open a radio bottom sheet through showChoicePopup; a new pick is
 * stored, view mode and font size are also sent on as a MainMessage, and the rows are redrawn. Map
 * style, route line, car icon and map download open sub-screens for a result, and onActivityResult
 * reacts by request code before redrawing. Leaving by the back arrow or the system back both
 * report 202.
 */
package com.melvotor.activities.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.melvotor.activities.map.adapter.views.setDebouncedClickListener
import com.melvotor.common.component.popup.bottomsheet.BottomSheetDialogs
import com.melvotor.common.component.popup.bottomsheet.BottomSheetItem
import com.melvotor.utils.AppPrefs
import com.melvotor.utils.PreferenceManager2
import com.pritabex.melvotor.MainMessage
import com.pritabex.melvotor.MainMessageType
import com.pritabex.melvotor.R
import com.pritabex.melvotor.UIActivity
import com.pritabex.melvotor.databinding.ActyAirSettingMapInfoBinding

/**
 * 지도 설정 화면 (settings hub request 40). Map style, route line and car icon open their own
 * screens; the other rows are chosen here. A 212 from the map download screen is passed on to the
 * hub, which passes it on to the map.
 */
class ActyAirSettingMapInfo : SettingItemLayout(0) {

    /**
     * Set in onCreate before the listeners are bound or any row is drawn, so refreshItemValues
     * must not run earlier.
     */
    lateinit var binding: ActyAirSettingMapInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActyAirSettingMapInfoBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // Listeners are bound before the first draw; the rows get their values only in
        // refreshItemValues.
        bindBackButton()
        bindClickListeners()
        refreshItemValues()
    }

    private fun bindBackButton() {
        binding.llSearchBar.findViewById<View>(R.id.ivBack).setDebouncedClickListener {
            // The same 202 as onBackPressed, so both ways out report the same result.
            setResult(202)
            finish()
        }
    }

    fun bindClickListeners() {
        binding.itemMapStyle.root.setDebouncedClickListener {
            // Request 41 has no case in onActivityResult, so coming back only redraws the rows.
            startActivityForResult(Intent(this, ActyAirSettingMapStyle::class.java), 41)
        }
        binding.itemRouteLine.root.setDebouncedClickListener {
            // On return from request 28 the stored route line colour is sent on, whatever the
            // result code.
            startActivityForResult(Intent(this, ActyAirSettingRouteLine::class.java), 28)
        }
        binding.itemCarIcon.root.setDebouncedClickListener {
            // On return from request 19 the stored "keyMySetCarImage" value is sent on, whatever
            // the result code.
            startActivityForResult(Intent(this, ActyAirSettingCarIcon::class.java), 19)
        }
        binding.itemViewMode.root.setDebouncedClickListener {
            showChoicePopup(SettingConstants.VIEW_MODE_OPTIONS, AppPrefs.getViewMode()) { which ->
                AppPrefs.setViewMode(which)
                // The chosen index is sent as both values of the message.
                sendNaviMessage(MainMessageType.DP_MSG_SET_VIEW_MODE, which, which)
            }
        }
        binding.itemDayNightMode.root.setDebouncedClickListener {
            // Only stored; unlike view mode and font size, no message is sent. refreshItemValues
            // labels the row from the same table, so popup and row agree.
            showChoicePopup(SettingConstants.RECORD_MODE_OPTIONS, AppPrefs.getNightMode()) { which ->
                AppPrefs.setNightMode(which)
            }
        }
        binding.itemFontSize.root.setDebouncedClickListener {
            showChoicePopup(SettingConstants.FONT_SIZE_OPTIONS, AppPrefs.getFontSize()) { which ->
                AppPrefs.setFontSize(which)
                // The font size index goes in value1; value2 is always 0.
                sendNaviMessage(MainMessageType.DP_MSG_SET_FONT_SIZE, which, 0)
            }
        }
        binding.itemScreenOrientation.root.setDebouncedClickListener {
            // Kept in PreferenceManager2 under "keyRotateMode", default 0; no message is sent for
            // it.
            showChoicePopup(SettingConstants.SCREEN_ORIENTATION_OPTIONS,
                PreferenceManager2.getInstance().getInt("keyRotateMode", 0)) { which ->
                PreferenceManager2.getInstance().putInt2("keyRotateMode", which)
            }
        }
        binding.itemAddrType.root.setDebouncedClickListener {
            // Kept under "keyMySetAddr", default 0; as with rotation, only stored.
            showChoicePopup(SettingConstants.ADDRESS_TYPE_OPTIONS,
                PreferenceManager2.getInstance().getInt("keyMySetAddr", 0)) { which ->
                PreferenceManager2.getInstance().putInt2("keyMySetAddr", which)
            }
        }
        binding.itemAutoMapLevel.root.setDebouncedClickListener {
            // The row click drives the state: the switch is flipped, then saved.
            val isChecked = !binding.itemAutoMapLevel.swOnOff.isChecked
            binding.itemAutoMapLevel.swOnOff.isChecked = isChecked
            // refreshItemValues reads this key with a default of true, so the switch shows on
            // until a click first saves false.
            PreferenceManager2.getInstance().putBoolean2("keyDspAutoLevel", isChecked)
        }
        binding.itemMapDownload.root.setDebouncedClickListener {
            val intent = Intent(this, ActySettingMapDown::class.java)
            intent.putExtra("title", "지도 다운로드")
            // Request 36 is the only one whose result code matters: 212 is passed up and closes
            // this screen.
            startActivityForResult(intent, 36)
        }
    }

    /**
     * One radio row per option; the stored index is checked. A pick that changes the choice is
     * saved by onSelected and the rows are redrawn from the preferences.
     */
    private fun showChoicePopup(options: Array<String>, selectedIndex: Int, onSelected: (Int) -> Unit) {
        // A row is checked only when its index equals the stored one; a stored index outside the
        // table leaves no row checked. Example: stored 1 with three options checks the second row.
        val items = options.mapIndexed { i, title -> BottomSheetItem.RadioItem(title, -1, selectedIndex == i) }
        BottomSheetDialogs.showBottomSheet(
            context = this,
            list = items,
            listener = { which, _, isNewlyChecked ->
                if (isNewlyChecked) {
                    // onSelected saves before refreshItemValues reads, so the redraw shows the new
                    // value. Tapping the row that is already checked does neither.
                    onSelected(which)
                    refreshItemValues()
                }
            }
        )
    }

    private fun sendNaviMessage(code: MainMessageType, value1: Int, value2: Int) {
        val msg = MainMessage().apply {
            // Every message from this screen uses msgType 3 and is handed to
            // UIActivity.notifyListeners.
            msgType = 3
            this.code = code
            this.value1 = value1
            this.value2 = value2
        }
        UIActivity.notifyListeners(msg)
    }

    /**
     * An out-of-range stored index gives an empty label instead of throwing, e.g. index 5 in a
     * three-entry table shows "".
     */
    private fun optionLabel(options: Array<String>, index: Int): String =
        options.getOrElse(index) { "" }

    /**
     * Redraws all rows from the stores; runs after onCreate, after each new popup pick and after
     * each sub-screen return except a passed-on 212.
     */
    fun refreshItemValues() {
        with(binding) {
            updateTitle(rowTitleMapInfo.root, "지도")
            // TOP, MIDDLE and BOTTOM group the rows into two cards, map and driving; rows that
            // open a sub-screen pass "" as their value.
            updateItemLayout(itemMapStyle.root, RowBackground.TOP, 0, "지도 스타일", "", R.drawable.ic_search_list)
            updateItemLayout(itemViewMode.root, RowBackground.MIDDLE, 0, "지도 보기",
                optionLabel(SettingConstants.VIEW_MODE_OPTIONS, AppPrefs.getViewMode()), R.drawable.ic_search_list)
            updateItemLayout(itemDayNightMode.root, RowBackground.MIDDLE, 0, "주/야간 모드",
                optionLabel(SettingConstants.RECORD_MODE_OPTIONS, AppPrefs.getNightMode()), R.drawable.ic_search_list)
            updateItemLayout(itemFontSize.root, RowBackground.MIDDLE, 0, "지도 글자크기",
                optionLabel(SettingConstants.FONT_SIZE_OPTIONS, AppPrefs.getFontSize()), R.drawable.ic_search_list)
            updateItemLayout(itemCarIcon.root, RowBackground.MIDDLE, 0, SettingConstants.CAR_ICON, "", R.drawable.ic_search_list)
            updateItemLayout(itemRouteLine.root, RowBackground.BOTTOM, 0, "주행선 색상",
                optionLabel(SettingConstants.ROUTE_LINE_TITLES, AppPrefs.getRouteLineColor()), R.drawable.ic_search_list)

            updateTitle(rowTitleDriveInfo.root, "주행")
            // The switch row passes icon 0 and a trailing true, like the switch rows of the car
            // info screen; its state is set on the next line.
            updateItemLayout(itemAutoMapLevel.root, RowBackground.TOP, 0, "지도 자동 축척", "", 0, true)
            itemAutoMapLevel.swOnOff.isChecked = PreferenceManager2.getInstance().getBoolean("keyDspAutoLevel", true)
            updateItemLayout(itemScreenOrientation.root, RowBackground.MIDDLE, 0, "화면 자동 전환",
                optionLabel(SettingConstants.SCREEN_ORIENTATION_OPTIONS,
                    PreferenceManager2.getInstance().getInt("keyRotateMode", 0)), R.drawable.ic_search_list)
            updateItemLayout(itemAddrType.root, RowBackground.MIDDLE, 0, "검색결과 주소 표시",
                optionLabel(SettingConstants.ADDRESS_TYPE_OPTIONS,
                    PreferenceManager2.getInstance().getInt("keyMySetAddr", 0)), R.drawable.ic_search_list)
            updateItemLayout(itemMapDownload.root, RowBackground.BOTTOM, 0, "지도 다운로드", "", R.drawable.ic_search_list)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            19 -> sendNaviMessage(MainMessageType.DP_MSG_SET_CAR_IMAGE,
                PreferenceManager2.getInstance().getInt("keyMySetCarImage", 0), 0)
            28 -> sendNaviMessage(MainMessageType.DP_MSG_CHANGE_ROUTE_LINE_COLOR, AppPrefs.getRouteLineColor(), 0)
            // Any other result from request 36 falls through to the redraw.
            36 -> if (resultCode == 212) {
                setResult(212, data)
                finish()
                // Returns without redrawing because the screen is closing.
                return
            }
        }
        // Reached by requests 19, 28 and 41, by unknown codes and by a non-212 return from 36.
        refreshItemValues()
    }

    override fun onBackPressed() {
        setResult(202)
        finish()
    }
}
