/*
 * Runs the laboratory settings screen: six two-line rows, five of them with a switch backed by a
 * PreferenceManager2 key, and each row opening ActyAirSettingLaboratoryDetail for one MenuType2
 * item. onCreate inflates the binding, scales child views on compact widths, shows a one-time
 * intro overlay and then wires the rows. setupMenuItems hides rows by config and service gate,
 * then calls syncSwitchStates and refreshRouteOption. Each toggle writes its preference and then
 * re-reads every switch from preferences, so stored values decide what is shown. Returning from a
 * detail screen refreshes the route icon, and leaving by back sends a log of the stored values and
 * finishes with result 202.
 */
package com.melvotor.activities.setting

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import java.lang.ref.WeakReference
import com.melvotor.activities.map.adapter.views.isCompactWidth
import com.melvotor.activities.map.adapter.views.scaleViewTree
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.adapter.log.LogAdapter
import com.melvotor.adapter.log.ReqAirlaboratoryLogInfo
import com.melvotor.adapter.servicegate.ServiceGateCache
import com.melvotor.utils.PreferenceManager2
import com.pritabex.melvotor.R
import com.pritabex.melvotor.databinding.LaboratoryBinding

/**
 * Relies on SettingItemLayout for updateTwoLineExtendItemLayout, the progress overlay hooks and
 * setLightSystemBars.
 */
class ActyAirSettingLaboratory : SettingItemLayout(0) {

    private lateinit var binding: LaboratoryBinding

    /**
     * Shared by all six detail launches; onActivityResult compares against it to decide whether to
     * refresh the route icon.
     */
    private val requestCode = 100

    /**
     * Fires once, two seconds after start, to hide the intro overlay; onTick is empty, so the
     * one-second interval has no effect.
     */
    private val introHideTimer = object : CountDownTimer(2000, 1000) {
        val activityRef = WeakReference(this@ActyAirSettingLaboratory)

        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            // Resolves the activity through the weak reference, so nothing happens if the activity
            // has already been collected.
            activityRef.get()?.binding?.clLabIntro?.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before any helper below runs, since every one of them reads
        // views from it.
        binding = LaboratoryBinding.inflate(layoutInflater, null, false)

        setContentView(binding.root)

        binding.ivBack.setDebouncedClickListenerLambda { onBackClick() }

        // Scaling runs before the rows are filled, so it acts on the layout as inflated.
        resetChildTranslations()

        showIntroOnFirstStart()

        setupMenuItems()
    }

    /**
     * The log is sent before finishing so it reports the values the toggles stored; the caller
     * gets 202 whether or not anything changed.
     */
    override fun onBackPressed() {
        sendSettingsLog()
        setResult(202)
        finish()
    }

    /**
     * 컴팩트 폭 화면일 때만 콘텐츠 영역의 자식 뷰들에 기본 스케일 값을 적용한다.
     */
    private fun resetChildTranslations() {
        val decorView = window.decorView

        // On wider screens the children keep their layout sizes untouched.
        if (!decorView.isCompactWidth()) return

        val clContents = binding.clContents
        // Only the direct children of clContents are passed to scaleViewTree, one call each.
        for (i in 0 until clContents.childCount) {
            clContents.getChildAt(i).let {
                it.scaleViewTree()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so portrait is requested again after returning from another screen.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        setLightSystemBars(false)
    }

    override fun hideProgress() {
        super.hideProgress()
        // Once not clickable, the progress overlay lets taps reach the rows beneath it again.
        binding.progressArea.root.isClickable = false
    }

    override fun showProgress() {
        super.showProgress()
        // A clickable overlay consumes taps, so the rows cannot be used while progress is shown.
        binding.progressArea.root.isClickable = true
        binding.progressArea.root.setBackgroundResource(R.color.inv_color_transparent)
    }

    private fun showIntroOnFirstStart() {
        // The flag is stored right after the overlay is shown, so it appears on the first visit
        // only, even if the screen closes before the timer fires.
        if (!PreferenceManager2.getInstance().getBoolean(" keyLabIntroFirstStart", false)) {
            binding.clLabIntro.visibility = View.VISIBLE
            introHideTimer.start()
            PreferenceManager2.getInstance().putBoolean2(" keyLabIntroFirstStart", true)
        }
    }

    private fun setupMenuItems() {
        updateTwoLineExtendItemLayout(
            binding.onAirInfo.root,
            RowBackground.DARK,
            R.drawable.airre_selector_airlab_on_air,
            getString(R.string.setting_on_air_info_title),
            getString(R.string.setting_on_air_info_sub),
            true
        )
        updateTwoLineExtendItemLayout(
            binding.chatGptInfo.root,
            RowBackground.DARK,
            R.drawable.airre_selector_airlab_chatgpt,
            getString(R.string.setting_chat_gpt_info_title),
            getString(R.string.setting_chat_gpt_info_sub),
            true
        )
        updateTwoLineExtendItemLayout(
            binding.changeRouteOptInfo.root,
            RowBackground.DARK,
            R.drawable.airre_selector_airlab_basic_opt,
            getString(R.string.setting_change_route_info_title),
            getString(R.string.setting_change_route_info_sub),
            false
        )
        updateTwoLineExtendItemLayout(
            binding.camOnlyInfo.root,
            RowBackground.DARK,
            R.drawable.airre_selector_airlab_forbid,
            getString(R.string.setting_cam_only_info_title),
            getString(R.string.setting_cam_only_info_sub),
            true
        )
        updateTwoLineExtendItemLayout(
            binding.signalInfo.root,
            RowBackground.DARK,
            R.drawable.airre_selector_airlab_traffic_light,
            getString(R.string.setting_signal_info_title),
            getString(R.string.setting_signal_info_sub),
            true
        )
        updateTwoLineExtendItemLayout(
            binding.mainCardRecent.root,
            RowBackground.DARK,
            R.drawable.airre_selector_airlab_more,
            getString(R.string.setting_maincard_recent_title),
            getString(R.string.setting_maincard_recent_sub),
            true
        )

        // Taps on the visible intro overlay go to a no-op handler, so they do not reach the rows
        // under it.
        binding.clLabIntro.setDebouncedClickListenerLambda { ignoreClickWrapper(it) }

        // Most rows have two targets: the right-hand item flips the switch and the row itself
        // opens the detail screen; the route row has only the detail target.
        binding.onAirInfo.clMainRightItem.setDebouncedClickListenerLambda(::toggleOnAir)
        binding.onAirInfo.root.setDebouncedClickListenerLambda(::openOnAirDetail)
        binding.chatGptInfo.root.setDebouncedClickListenerLambda(::openChatGptDetail)
        binding.chatGptInfo.clMainRightItem.setDebouncedClickListenerLambda(::toggleChatGpt)
        binding.changeRouteOptInfo.root.setDebouncedClickListenerLambda(::openChangeRouteDetail)
        binding.camOnlyInfo.clMainRightItem.setDebouncedClickListenerLambda(::toggleCamOnly)
        binding.camOnlyInfo.root.setDebouncedClickListenerLambda(::openCamOnlyDetail)
        binding.signalInfo.clMainRightItem.setDebouncedClickListenerLambda(::toggleSignalGuide)
        binding.signalInfo.root.setDebouncedClickListenerLambda(::openTrafficLightDetail)
        binding.mainCardRecent.clMainRightItem.setDebouncedClickListenerLambda(::toggleMainCardRecent)
        binding.mainCardRecent.root.setDebouncedClickListenerLambda(::openMainCardDetail)


        // The on-air row is hidden when config 331 yields false, which includes the default used
        // when the value is absent.
        val onAirFlag = ConfigCache.getInstance().get(331, false)
        binding.onAirInfo.root.visibility = if (onAirFlag == false) View.GONE else View.VISIBLE

        binding.chatGptInfo.root.visibility = if (!ServiceGateCache.getInstance().data.aiFlag) View.GONE
        else View.VISIBLE

        // Switches are synced even for rows hidden above, and the route icon is drawn last.
        syncSwitchStates()
        refreshRouteOption()
    }

    private fun syncSwitchStates() {
        // On-air and signal switches default to on when no value is stored; ChatGPT and cam-only
        // default to off.
        val keyOnAirGuideInfo = PreferenceManager2.getInstance().getBoolean("keyOnAirGuideInfo", true) // ON_AIR 스위치
        val keySetOnChatGpt = PreferenceManager2.getInstance().getBoolean("keySetOnChatGpt", false)
        val keyCamOnlyGuideInfo = PreferenceManager2.getInstance().getBoolean("keyCamOnlyGuideInfo", false)
        val keySiganlGuideInfo = PreferenceManager2.getInstance().getBoolean("keySiganlGuideInfo", true)
        val keyMaincardRecentCount = PreferenceManager2.getInstance().getInt("keyMaincardRecentCount", 0)

        binding.onAirInfo.switchView.isChecked = keyOnAirGuideInfo
        binding.chatGptInfo.switchView.isChecked = keySetOnChatGpt
        binding.camOnlyInfo.switchView.isChecked = keyCamOnlyGuideInfo
        binding.signalInfo.switchView.isChecked = keySiganlGuideInfo
        // Only a stored count of exactly 1 shows the switch as on; 0, or for example 2, shows it
        // off.
        binding.mainCardRecent.switchView.isChecked = keyMaincardRecentCount == 1
    }

    private fun openOnAirDetail(view: View) {
        val intent = Intent(this@ActyAirSettingLaboratory, ActyAirSettingLaboratoryDetail::class.java)
        // The detail screen receives the enum ordinal, so reordering MenuType2 changes which item
        // a row opens.
        intent.putExtra("type", MenuType2.ONAIR.ordinal)
        startActivityForResult(intent, requestCode)
    }
    private fun openTrafficLightDetail(view: View) {
        val intent = Intent(this@ActyAirSettingLaboratory, ActyAirSettingLaboratoryDetail::class.java)
        intent.putExtra("type", MenuType2.TRAFFIC_LIGHT.ordinal)
        startActivityForResult(intent, requestCode)
    }
    private fun openCamOnlyDetail(view: View) {
        val intent = Intent(this@ActyAirSettingLaboratory, ActyAirSettingLaboratoryDetail::class.java)
        intent.putExtra("type", MenuType2.CAM_ONLY.ordinal)
        startActivityForResult(intent, requestCode)
    }
    private fun openChangeRouteDetail(view: View) {
        val intent = Intent(this@ActyAirSettingLaboratory, ActyAirSettingLaboratoryDetail::class.java)
        intent.putExtra("type", MenuType2.CHANGE_ROUTE.ordinal)
        startActivityForResult(intent, requestCode)
    }
    private fun openChatGptDetail(view: View) {
        val intent = Intent(this@ActyAirSettingLaboratory, ActyAirSettingLaboratoryDetail::class.java)
        intent.putExtra("type", MenuType2.CHATGPT.ordinal)
        startActivityForResult(intent, requestCode)
    }
    private fun openMainCardDetail(view: View) {
        val intent = Intent(this@ActyAirSettingLaboratory, ActyAirSettingLaboratoryDetail::class.java)
        intent.putExtra("type", MenuType2.MAIN_CARD.ordinal)
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result from a detail screen, cancel included, triggers the refresh; the switches are
        // not re-read here.
        if(requestCode == this.requestCode) refreshRouteOption()
    }

    private fun refreshRouteOption() {
            // 운행 경로 변경시 결과값 받아옴('keyRoutePlanOpt')
            val keyRoutePlanOpt = PreferenceManager2.getInstance()
                .getString("keyRoutePlanOpt", "recommendation")
            val keyCarTypeNew =
                PreferenceManager2.getInstance().getInt("keyMySetCarTypeNew", 0)
            if (keyCarTypeNew == 6) // 차량 타입 6이면 경로 옵션 아이콘 영역을 숨김
                binding.changeRouteOptInfo.clMainRightItem.visibility = View.GONE
            else {
                // 경로 옵션별 아이콘 리소스
                val beginnerResId = when (keyRoutePlanOpt) {
                    // 시간우선
                    "time_priority" -> 2131230938
                    "recommendation" -> 2131230937
                    "short_distance_priority" -> 2131230942
                    "real_traffic_freeroad" -> 2131230939
                    // 초보
                    "beginner" -> 2131230940
                    // 고속도로 우선
                    "highway_priority" -> 2131230941
                    else -> {
                        // An unrecognised option yields 0, and setBackgroundResource(0) removes
                        // the background.
                        0
                    }
                }
                // A stored "beginner" takes the "beginner" branch and its resource becomes the
                // background of the option icon.
                binding.changeRouteOptInfo.optionBg.setBackgroundResource(beginnerResId)
            }
    }

    private fun onBackClick() {
        onBackPressed()
    }

    private fun toggleOnAir(view: View) {
        // The view is flipped first, then the preference written, then syncSwitchStates re-reads
        // it, so the switch ends up matching what was stored.
        val nextChecked = !binding.onAirInfo.switchView.isChecked
        binding.onAirInfo.switchView.isChecked = nextChecked

        // Without braces the if covers only the next statement: keyOnAirStart is written, as
        // false, only when turning off, while keyOnAirGuideInfo is written on every toggle.
        if(!nextChecked)
        PreferenceManager2.getInstance().putBoolean2("keyOnAirStart", nextChecked)
        PreferenceManager2.getInstance().putBoolean2("keyOnAirGuideInfo", nextChecked)

        syncSwitchStates()
    }
    private fun toggleSignalGuide(view: View) {
        val nextChecked = !binding.signalInfo.switchView.isChecked
        binding.signalInfo.switchView.isChecked = nextChecked

        // The stored key keeps its own spelling, and syncSwitchStates and sendSettingsLog read
        // that same spelling.
        PreferenceManager2.getInstance().putBoolean2("keySiganlGuideInfo", nextChecked)

        syncSwitchStates()
    }
    private fun toggleChatGpt(view: View) {
        val nextChecked = !binding.chatGptInfo.switchView.isChecked
        binding.chatGptInfo.switchView.isChecked = nextChecked

        PreferenceManager2.getInstance().putBoolean2("keySetOnChatGpt", nextChecked)

        syncSwitchStates()
    }
    private fun toggleMainCardRecent(view: View) {
        val nextChecked = !binding.mainCardRecent.switchView.isChecked
        binding.mainCardRecent.switchView.isChecked = nextChecked
        // Stored as 1 or 0 to match the equality-with-1 checks in syncSwitchStates and
        // sendSettingsLog.
        val setValue = if (nextChecked) 1 else 0
        PreferenceManager2.getInstance().putInt2("keyMaincardRecentCount", setValue)

        syncSwitchStates()
    }
    private fun toggleCamOnly(view: View) {
        val nextChecked = !binding.camOnlyInfo.switchView.isChecked
        binding.camOnlyInfo.switchView.isChecked = nextChecked

        PreferenceManager2.getInstance().putBoolean2("keyCamOnlyGuideInfo", nextChecked)

        syncSwitchStates()
    }

    private fun sendSettingsLog() {
        // Reads the stored preferences rather than the switches, with the same defaults
        // syncSwitchStates uses.
        val aiChecked = PreferenceManager2.getInstance().getBoolean("keySetOnChatGpt", false)
        val camChecked = PreferenceManager2.getInstance().getBoolean("keyCamOnlyGuideInfo", false)
        val signalChecked = PreferenceManager2.getInstance().getBoolean("keySiganlGuideInfo", true)
        val maincardChecked = PreferenceManager2.getInstance().getInt("keyMaincardRecentCount", 0)
        val routeType = PreferenceManager2.getInstance().getString(
            "keyRoutePlanOpt",
            "recommendation"
        )

        // Converts the stored route option to the log code; for example "time_priority" becomes
        // "FAST", and an unknown option becomes an empty string.
        val newRouteType =  when (routeType) {
            "recommendation" -> "SGST"
            "time_priority" -> "FAST"
            "real_traffic_freeroad" -> "FREE"
            "beginner" -> "MAINROAD"
            "highway_priority" -> "HIGHWAY"
            "short_distance_priority" -> "SHORT"
            else -> ""
        }

        // Six entries in a fixed order; the cam-only setting goes out as voiceCancel, and the
        // on-air switch is not logged.
        val reqLogInfo = mutableListOf<ReqAirlaboratoryLogInfo>()
        reqLogInfo.add(ReqAirlaboratoryLogInfo("airbot", if (aiChecked) "ON" else "OFF"))
        reqLogInfo.add(ReqAirlaboratoryLogInfo("hudSetting", "OFF")) // itemName 만들어 두기만 하고 지원하지 않는 지점.
        reqLogInfo.add(ReqAirlaboratoryLogInfo("routeOpt", newRouteType))
        reqLogInfo.add(ReqAirlaboratoryLogInfo("voiceCancel", if (camChecked) "ON" else "OFF"))
        reqLogInfo.add(ReqAirlaboratoryLogInfo("smartSig", if (signalChecked) "ON" else "OFF"))
        reqLogInfo.add(ReqAirlaboratoryLogInfo("homeSetting", if (maincardChecked == 1) "ON" else "OFF"))

        // Sent once per back press, with the whole list in a single call.
        LogAdapter.getInstance().sendAirlabLog(reqLogInfo)

    }


    companion object {
        /**
         * Takes a tap on the intro overlay and does nothing with it.
         */
        @JvmStatic
        fun ignoreClickWrapper(view: View) {}
    }
}
