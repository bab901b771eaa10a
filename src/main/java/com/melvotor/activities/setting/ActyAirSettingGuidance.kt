/*
 * Guidance options screen: each row either opens a radio bottom sheet, opens the camera settings
 * screen, or flips a switch and saves the new state. bindClickListeners wires every row and then
 * calls refreshItemValues, so the labels and switches show the stored preferences. A choice in a
 * popup writes the chosen index to PreferenceManager2 and refreshes the rows. Both ways of leaving
 * the screen set result 202. Coming back from the camera screen (request 20) broadcasts a message
 * asking guidance to reapply its options from preferences.
 */
package com.melvotor.activities.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.melvotor.activities.map.adapter.views.setDebouncedClickListener
import com.melvotor.common.component.popup.bottomsheet.BottomSheetDialogs
import com.melvotor.common.component.popup.bottomsheet.BottomSheetItem
import com.melvotor.databuilder.voice.VoiceGuideManager
import com.melvotor.utils.AppPrefs
import com.melvotor.utils.PreferenceManager2
import com.pritabex.melvotor.MainMessage
import com.pritabex.melvotor.MainMessageType
import com.pritabex.melvotor.R
import com.pritabex.melvotor.UIActivity
import com.pritabex.melvotor.databinding.SettingGuidanceBinding

/**
 * 길안내 옵션 설정 화면
 */
class ActyAirSettingGuidance : SettingItemLayout(0) {

    /**
     * Assigned in onCreate. Every listener and refreshItemValues read it, so nothing here may run
     * before onCreate.
     */
    lateinit var binding: SettingGuidanceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SettingGuidanceBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // Must follow the binding assignment, because bindClickListeners ends by calling
        // refreshItemValues, which reads every row of the binding.
        bindBackButton()
        bindClickListeners()
    }

    // ===================================================
    // Back Button Binding
    // ===================================================
    private fun bindBackButton() {
        // The back icon is looked up by id inside the search bar include. It returns the same code
        // 202 as onBackPressed, so the caller sees one result whichever way the user leaves.
        binding.searchBar.findViewById<View>(R.id.ivBack).setDebouncedClickListener {
            setResult(202)
            finish()
        }
    }

    private fun rebindClickListeners() {
        bindClickListeners()
    }

    // ===================================================
    // Click Listener Binding
    // ===================================================
    fun bindClickListeners() {

        // 기본 음성 설정
        binding.basicSoundItem.root.setDebouncedClickListener {
            showVoiceTypePopup()
        }

        // 음성 효과음
        binding.effectSoundItem.root.setDebouncedClickListener {
            showSoundEffectPopup()
        }

        // 안내 옵션
        binding.safeTypeItem.root.setDebouncedClickListener {
            openCameraSettings()
        }

        // 음악 볼륨 자동 조절
        binding.autoVolumeItem.root.setDebouncedClickListener {
            // The new value is the switch's current state inverted, not the stored preference. For
            // example, a switch showing off becomes true, the switch is set to true, and true is
            // saved.
            val isChecked = !binding.autoVolumeItem.swOnOff.isChecked
            binding.autoVolumeItem.swOnOff.isChecked = isChecked
            AppPrefs.setVoiceAutoVolumeEnabled(isChecked)
        }

        // 배경 팝업
        binding.bgPopupItem.root.setDebouncedClickListener {
            val isChecked = !binding.bgPopupItem.swOnOff.isChecked
            binding.bgPopupItem.swOnOff.isChecked = isChecked
            // Unlike auto volume, which goes through AppPrefs, this setting and the reroute
            // setting live in PreferenceManager2. refreshItemValues reads them back with a default
            // of true.
            PreferenceManager2.getInstance().putBoolean2("keyGuideBackgroundPopup", isChecked)
        }

        // 교통정보 재탐색
        binding.trafficRerouteItem.root.setDebouncedClickListener {
            val isChecked = !binding.trafficRerouteItem.swOnOff.isChecked
            binding.trafficRerouteItem.swOnOff.isChecked = isChecked
            PreferenceManager2.getInstance().putBoolean2("KEY_AUTO_REROUTE_ON_OFF", isChecked)
        }

        // 초기 UI 갱신
        refreshItemValues()
    }

    // ===================================================
    // Popup Handlers
    // ===================================================
    fun showVoiceTypePopup() {
        val pref = PreferenceManager2.getInstance()
        // Defaults to 0 when unset. A stored value outside 0..2 leaves no item checked.
        val selectedIndex = pref.getInt("keyVoiceTypeNew", 0)
        val items = mutableListOf<BottomSheetItem.RadioItem>()

        // Items are added in index order, so the listener's which is the same index that gets
        // stored and later used by getVoiceTypeLabel.
        items.add(BottomSheetItem.RadioItem(GuideConfig.voiceTypeNames[0], -1, selectedIndex == 0))
        items.add(BottomSheetItem.RadioItem(GuideConfig.voiceTypeNames[1], -1, selectedIndex == 1))
        items.add(BottomSheetItem.RadioItem(GuideConfig.voiceTypeNames[2], -1, selectedIndex == 2))

        BottomSheetDialogs.showBottomSheet(
            context = this,
            list = items,
            listener = { which, _, isNewlyChecked ->
                if (isNewlyChecked) {
                    // Acts only on a new selection, so tapping the current item does nothing. The
                    // index is saved before refreshItemValues because the label is read back from
                    // the preference.
                    PreferenceManager2.getInstance().putInt2("keyVoiceTypeNew", which)
                    refreshItemValues()
                    VoiceGuideManager.getInstance().setVoiceMode(which)
                }
            }
        )
    }

    fun showSoundEffectPopup() {
        val pref = PreferenceManager2.getInstance()
        // Works the same way as the voice popup but with two options. The chosen index is saved
        // without notifying any manager.
        val selectedIndex = pref.getInt("KeySoundEffectOverspeed", 0)
        val items = mutableListOf<BottomSheetItem.RadioItem>()

        items.add(BottomSheetItem.RadioItem(GuideConfig.soundEffectNames[0], -1, selectedIndex == 0))
        items.add(BottomSheetItem.RadioItem(GuideConfig.soundEffectNames[1], -1, selectedIndex == 1))

        BottomSheetDialogs.showBottomSheet(
            context = this,
            list = items,
            listener = { which, _, isNewlyChecked ->
                if (isNewlyChecked) {
                    PreferenceManager2.getInstance().putInt2("KeySoundEffectOverspeed", which)
                    refreshItemValues()
                }
            }
        )
    }

    fun openCameraSettings() {
        val intent = Intent(this, ActyAirSettingCamera::class.java)
        // Request code 20 is the value onActivityResult checks to send the apply-options message.
        startActivityForResult(intent, 20)
    }

    // ===================================================
    // Label / Value Updates
    // ===================================================
    fun refreshItemValues() {
        with(binding) {
            // Rows are grouped with a TOP background for the first row, BOTTOM for the last and
            // MIDDLE for the rest. Only the two popup rows get a value text and an icon. The three
            // switch rows pass true as their last argument.
            updateItemLayout(
                basicSoundItem.root,
                RowBackground.TOP,
                0,
                "길안내 음성",
                getVoiceTypeLabel(),
                R.drawable.ic_search_list
            )

            updateItemLayout(
                effectSoundItem.root,
                RowBackground.MIDDLE,
                0,
                "길안내 효과음",
                getSoundEffectLabel(),
                R.drawable.ic_search_list
            )

            updateItemLayout(
                safeTypeItem.root,
                RowBackground.MIDDLE,
                0,
                "안내 옵션",
                ""
            )
            updateItemLayout(
                autoVolumeItem.root,
                RowBackground.MIDDLE,
                0,
                "음악 볼륨 자동 조절",
                "",
                0,
                true
            )

            updateItemLayout(
                bgPopupItem.root,
                RowBackground.MIDDLE,
                0,
                "다른 앱 위에 방향표지판 표시",
                "",
                0,
                true
            )

            updateItemLayout(
                trafficRerouteItem.root,
                RowBackground.BOTTOM,
                0,
                "교통정보 반영 자동 재탐색",
                "",
                0,
                true
            )

            // Switch states are applied after the rows are laid out. Both PreferenceManager2
            // switches show on when their keys have never been written.
            autoVolumeItem.swOnOff.isChecked = AppPrefs.isVoiceAutoVolumeEnabled()
            val pref = PreferenceManager2.getInstance()
            bgPopupItem.swOnOff.isChecked = pref.getBoolean("keyGuideBackgroundPopup", true)
            trafficRerouteItem.swOnOff.isChecked = pref.getBoolean("KEY_AUTO_REROUTE_ON_OFF", true)
        }
    }

    // ===================================================
    // Helpers
    // ===================================================
    fun getVoiceTypeLabel(): String {
        val type = PreferenceManager2.getInstance().getInt("keyVoiceTypeNew", 0)
        // The stored index is used directly as a position in the names. A value past the end of
        // the names would throw instead of falling back.
        return GuideConfig.voiceTypeNames[type]
    }

    fun getSoundEffectLabel(): String {
        val type = PreferenceManager2.getInstance().getInt("KeySoundEffectOverspeed", 0)
        // Same lookup as getVoiceTypeLabel, using the sound effect key and names.
        return GuideConfig.soundEffectNames[type]
    }

    // ===================================================
    // Lifecycle
    // ===================================================
    override fun onBackPressed() {
        // Returns the same result as the back icon.
        setResult(202)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 카메라 옵션 설정 후 -> 안내 옵션 적용 요청
        if (requestCode == 20) {
            MainMessage().apply {
                msgType = 2
                code = MainMessageType.GUIDANCE_APPLY_GUIDE_OPT_BY_PREFERENCE
                UIActivity.notifyListeners(this)
            }
        }
    }

    override fun showProgress() {
        super.showProgress()
        // The overlay is made clickable so that it consumes taps while progress is shown, and its
        // background is reset to transparent each time.
        binding.progressArea.root.isClickable = true
        binding.progressArea.root.setBackgroundResource(R.color.inv_color_transparent)
    }

    override fun hideProgress() {
        super.hideProgress()
        // Only the clickable flag is cleared; the background set in showProgress stays.
        binding.progressArea.root.isClickable = false
    }
}
