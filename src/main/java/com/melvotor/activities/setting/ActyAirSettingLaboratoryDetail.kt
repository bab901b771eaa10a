/*
 * Shows a detail page for one lab feature, chosen by the "type" int extra and mapped to a
 * MenuType2 value. onCreate inflates the binding and reads the extra into mode. It then sets the
 * title, rescales the children on compact widths and fills the description card. The title and
 * card steps read mode, so readModeExtra must run first. In CHANGE_ROUTE mode, six option views
 * write the "keyRoutePlanOpt" preference and call refreshRouteOptions, which recomputes the
 * selection states and the card background from that preference. Both exits finish with result
 * code 202.
 */
package com.melvotor.activities.setting

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.melvotor.activities.map.adapter.views.isCompactWidth
import com.melvotor.activities.map.adapter.views.scaleViewTree
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.adapter.route.RouteOptions2
import com.melvotor.utils.PreferenceManager2
import com.melvotor.utils.UnitUtils
import com.pritabex.melvotor.R
import com.pritabex.melvotor.databinding.ActivityAirSettingLaboratoryDetailBinding

class ActyAirSettingLaboratoryDetail : SettingItemLayout(0) {

    lateinit var binding: ActivityAirSettingLaboratoryDetailBinding

    @JvmField
    var mode: MenuType2 = MenuType2.DEFAULT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAirSettingLaboratoryDetailBinding.inflate(layoutInflater, null, false)

        setContentView(binding.root)

        readModeExtra()
        bindTitle()

        // 🔑 먼저 자식들 scale 원복
        resetLabChildren()

        // 그 다음에 모드별 뷰/텍스트 세팅
        setupModeViews()
    }


    override fun onResume() {
        super.onResume()
        // Orientation and system bar style are applied on every resume, not only at creation, so
        // they are reapplied whenever the screen returns to the foreground.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        setLightSystemBars(false)
    }

    private fun resetLabChildren() {
        // On non-compact widths the children keep their current scale.
        if (!window.decorView.isCompactWidth()) return

            val parent: ViewGroup = binding.clLabDetailMain

            // Only direct children of clLabDetailMain are visited, and scaleViewTree is called
            // once on each of them.
            for (j in 0 until parent.childCount) {
                val v     = parent.getChildAt(j)
                v.scaleViewTree()
            }
    }

    override fun onBackPressed() {
        // Uses the same result code as the back icon in bindTitle, so the caller gets 202 from
        // either exit.
        setResult(202)
        finish()
    }

    /**
     * mode에 따라 설명 텍스트/카드 배경 설정
     */
    private fun setupModeViews() {
        // Only CHANGE_ROUTE shows the option row and wires its listeners; every other mode hides
        // the row.
        if (mode == MenuType2.CHANGE_ROUTE) {
            // show route options and wire click handlers

            binding.routeOptionsLayout.visibility = View.VISIBLE

            // Each handler stores its option key and then refreshes at once, so the tapped view
            // becomes selected and the card icon changes while the screen stays open.
            binding.ivOptRecommend.setDebouncedClickListenerLambda {
                PreferenceManager2.getInstance().putString("keyRoutePlanOpt", "recommendation")
                refreshRouteOptions()
            }
            binding.ivOptTimePriority.setDebouncedClickListenerLambda {
                PreferenceManager2.getInstance().putString("keyRoutePlanOpt", "time_priority")
                refreshRouteOptions()
            }
            binding.ivOptFreeRoad.setDebouncedClickListenerLambda {
                PreferenceManager2.getInstance().putString("keyRoutePlanOpt", "real_traffic_freeroad")
                refreshRouteOptions()
            }
            binding.ivOptBeginner.setDebouncedClickListenerLambda {
                PreferenceManager2.getInstance().putString("keyRoutePlanOpt", "beginner")
                refreshRouteOptions()
            }
            binding.ivOptHighway.setDebouncedClickListenerLambda {
                PreferenceManager2.getInstance().putString("keyRoutePlanOpt", "highway_priority")
                refreshRouteOptions()
            }
            binding.ivOptDistPriority.setDebouncedClickListenerLambda {
                PreferenceManager2.getInstance().putString("keyRoutePlanOpt", "short_distance_priority")
                refreshRouteOptions()
            }

            // This first refresh marks the stored option before any tap.
            refreshRouteOptions()
        } else {
            binding.routeOptionsLayout.visibility = View.GONE
        }

        // compute description text and card background (drawable resource id) for each mode
        val vh: Pair<Int, String> = when (mode) {
            MenuType2.ONAIR -> Pair(
                2131230947,
                getString(R.string.air_lab_onair_description)
            )
            MenuType2.CHATGPT -> Pair(
                2131230905,
                getString(R.string.air_lab_chatgpt_description)
            )
            MenuType2.CHANGE_ROUTE -> {
                // The car type is read with a default of 0, so an unset preference does not count
                // as type 6.
                val is7inch =
                    PreferenceManager2.getInstance()
                        .getInt("keyMySetCarTypeNew", 0) == 6
                // use current route option icon as card background; no description for car type 6
                Pair(
                    getRouteOptionIcon(),
                    if (is7inch) "" else getString(R.string.air_lab_change_route_opt_description)
                )
            }
            MenuType2.REPORT -> {
                // REPORT also reveals the two report views and moves the description card down.
                binding.reportLayout.visibility = View.VISIBLE
                binding.reportExtra.visibility = View.VISIBLE
                // add spacing between outer content box and description card
                val lp = binding.descriptionCard.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = UnitUtils.dpToPx(30f, resources)
                // The modified params are assigned back so the view takes the new top margin.
                binding.descriptionCard.layoutParams = lp

                Pair(
                    2131230959,
                    getString(R.string.air_lab_report_description2)
                )
            }
            MenuType2.CAM_ONLY -> Pair(
                2131230950,
                getString(R.string.air_lab_cam_only_description)
            )
            MenuType2.TRAFFIC_LIGHT -> Pair(
                2131230963,
                getString(R.string.air_lab_traffic_light_description)
            )
            MenuType2.MAIN_CARD -> Pair(
                2131230956,
                getString(R.string.air_lab_main_card_description)
            )
            else -> Pair(
                0,
                ""
            )
        }

        // When the text is empty, as for CHANGE_ROUTE with car type 6 or for DEFAULT, the text
        // view is hidden.
        if (TextUtils.isEmpty(vh.second)) {
            binding.descriptionText.visibility = View.GONE
        }

        // apply visuals
        binding.descriptionCard.setBackgroundResource(vh.first)
        // For CHANGE_ROUTE, this sets the same background again, since refreshRouteOptions already
        // applied getRouteOptionIcon.
        binding.descriptionText.text = vh.second
    }

    /** 목록 상태에서 현재 선택 표시/비활성 처리 */
    fun refreshRouteOptions() {
        // This runs once from setupModeViews and again after each option tap.
        val is7inch =
            PreferenceManager2.getInstance().getInt("keyMySetCarTypeNew", 0) == 6
        // With car type 6, all six options are disabled and the method returns early, leaving the
        // selection states and the card background unchanged.
        if (is7inch) {
            // 6사이즈 : 비활성
            binding.ivOptRecommend.isEnabled = false
            binding.ivOptTimePriority.isEnabled = false
            binding.ivOptFreeRoad.isEnabled = false
            binding.ivOptBeginner.isEnabled = false
            binding.ivOptHighway.isEnabled = false
            binding.ivOptDistPriority.isEnabled = false
            return
        }

        // Falls back to the "recommendation" key when no option is stored.
        val opt = PreferenceManager2.getInstance()
            .getString("keyRoutePlanOpt", "recommendation")

        // Each view is selected when the label for the stored key equals that view's fixed label;
        // a key whose label matches none of them leaves all six unselected.
        binding.ivOptRecommend.isSelected   = RouteOptions2.toLabel(opt) == "에어 추천"
        binding.ivOptTimePriority.isSelected = RouteOptions2.toLabel(opt) == "가장 빠름"
        binding.ivOptFreeRoad.isSelected    = RouteOptions2.toLabel(opt) == "무료도로"
        binding.ivOptBeginner.isSelected    = RouteOptions2.toLabel(opt) == "큰길 위주"
        binding.ivOptHighway.isSelected     = RouteOptions2.toLabel(opt) == "고속도로 위주"
        binding.ivOptDistPriority.isSelected= RouteOptions2.toLabel(opt) == "최단거리"

        // show the icon of the currently selected option as the card background
        val iconRes = getRouteOptionIcon()
        // Keeps the card background in step with the stored option after every tap.
        binding.descriptionCard.setBackgroundResource(iconRes)
    }

    /**
     * Car type 6 takes priority over any stored option. Otherwise each of the six keys maps to its
     * own drawable id, and an unknown key gives 0, which clears the background when passed to
     * setBackgroundResource.
     */
    fun getRouteOptionIcon(): Int {
        val opt = PreferenceManager2.getInstance()
            .getString("keyRoutePlanOpt", "recommendation")

        val is7inch = PreferenceManager2.getInstance()
            .getInt("keyMySetCarTypeNew", 0) == 6
        return when {
            is7inch -> 2131230934
            opt == "recommendation" -> 2131230928
            opt == "time_priority" -> 2131230929
            opt == "real_traffic_freeroad" -> 2131230930
            opt == "beginner" -> 2131230931
            opt == "highway_priority" -> 2131230932
            opt == "short_distance_priority" -> 2131230933
            else -> 0
        }
    }

    fun bindTitle() {
        // Sets result 202 and finishes, matching onBackPressed.
        binding.ivBack.setDebouncedClickListenerLambda {
            setResult(202)
            finish()
        }

        // DEFAULT or any unlisted mode leaves the title empty.
        binding.tvTitle.text = when (mode) {
            MenuType2.ONAIR -> getString(R.string.air_lab_on_air_title)
            MenuType2.CHATGPT -> getString(R.string.air_lab_chatgpt_title)
            MenuType2.CHANGE_ROUTE -> getString(R.string.air_lab_change_route_opt_title)
            MenuType2.REPORT -> getString(R.string.air_lab_report_title)
            MenuType2.CAM_ONLY -> getString(R.string.air_lab_cam_only_title)
            MenuType2.TRAFFIC_LIGHT -> getString(R.string.air_lab_traffic_light_title)
            MenuType2.MAIN_CARD -> getString(R.string.air_lab_main_card_title)
            else -> ""
        }
    }

    /**
     * 플래그 수신
     */
    fun readModeExtra() {
        // A missing extra falls back to DEFAULT's ordinal, and any unmatched value also becomes
        // DEFAULT. Because senders pass MenuType2 ordinals, reordering the enum changes which
        // screen a given int opens.
        val t = intent.getIntExtra("type", MenuType2.DEFAULT.ordinal)
        mode = when (t) {
            MenuType2.ONAIR.ordinal -> MenuType2.ONAIR
            MenuType2.CHATGPT.ordinal -> MenuType2.CHATGPT
            MenuType2.CHANGE_ROUTE.ordinal -> MenuType2.CHANGE_ROUTE
            MenuType2.REPORT.ordinal -> MenuType2.REPORT
            MenuType2.CAM_ONLY.ordinal -> MenuType2.CAM_ONLY
            MenuType2.TRAFFIC_LIGHT.ordinal -> MenuType2.TRAFFIC_LIGHT
            MenuType2.MAIN_CARD.ordinal -> MenuType2.MAIN_CARD
            else -> MenuType2.DEFAULT
        }
    }
}
