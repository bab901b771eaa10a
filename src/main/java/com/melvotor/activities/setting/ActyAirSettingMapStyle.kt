/*
 * Shows a settings screen where the user picks one of four map themes, saves the choice in
 * AppPrefs and broadcasts a map-style change message. onCreate inflates the binding, wires the
 * back button and then lays out the content for the current orientation before binding the style
 * cards. Each card tap writes a theme code, repaints the selection from the stored value and
 * notifies listeners through UIActivity, so the stored code is what every icon reads. The extreme
 * card also shows a data notice until its confirmation is recorded in PreferenceManager2.
 */
package com.melvotor.activities.setting

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.melvotor.activities.map.adapter.views.dpToPxInt
import com.melvotor.activities.map.adapter.views.setDebouncedClickListener
import com.melvotor.utils.AppPrefs
import com.melvotor.utils.PreferenceManager2
import com.pritabex.melvotor.MainMessage
import com.pritabex.melvotor.MainMessageType
import com.pritabex.melvotor.R
import com.pritabex.melvotor.UIActivity
import com.pritabex.melvotor.databinding.MapStyleSettingBinding
import air.component.ActionDialog
import air.component.ClickCallback

class ActyAirSettingMapStyle : SettingItemLayout(0) {
    /**
     * Assigned in onCreate, and every other method reads it, so none of them may run before
     * onCreate.
     */
    lateinit var binding: MapStyleSettingBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MapStyleSettingBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        initBackButton()
        // Must follow setContentView because it reads the inflated views and sets their listeners.
        applyInitialLayout()
    }

    private fun initBackButton() {
        binding.titleBar.findViewById<View>(R.id.ivBack).setDebouncedClickListener {
            // Uses the same result code 202 as onBackPressed, so the caller sees one outcome for
            // either way of leaving.
            setResult(202)
            finish()
        }
    }

    private fun applyInitialLayout() {
        val config = resources.configuration
        updateLayoutForOrientation(config)
        bindStyleCards()
    }

    fun bindStyleCards() {
        // Each handler saves the theme code before refreshing, because refreshStyleSelection reads
        // the code back from AppPrefs; for example, tapping the cartoon card stores 2, which
        // selects only cartoonStyleItem's check icon.
        binding.basicStyleItem.root.setDebouncedClickListener {
            AppPrefs.setSpecialMapTheme(0)
            refreshStyleSelection()
            sendMapStyleMessage()
        }

        binding.cartoonStyleItem.root.setDebouncedClickListener {
            AppPrefs.setSpecialMapTheme(2)
            refreshStyleSelection()
            sendMapStyleMessage()
        }

        binding.natureStyleItem.root.setDebouncedClickListener {
            AppPrefs.setSpecialMapTheme(3)
            refreshStyleSelection()
            sendMapStyleMessage()
        }

        binding.extremeStyleItem.root.setDebouncedClickListener {
            // Warn about the extra data usage until the user has confirmed the notice once
            if (PreferenceManager2.getInstance().getInt("KEY_CHECK_AERO_CONFIRM", 0) != 1) {
                showAeroDataNotice()
            }
            // The theme switches to code 1 at once; the notice does not gate it, and until
            // confirmed the notice shows again on every tap of this card.
            AppPrefs.setSpecialMapTheme(1)
            refreshStyleSelection()
            sendMapStyleMessage()
        }
        // Paints the stored theme once, so the screen opens with the current choice marked.
        refreshStyleSelection()
    }

    override fun onBackPressed() {
        setResult(202)
        finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutForOrientation(newConfig)
    }

    override fun showProgress() {
        super.showProgress()
        // A clickable overlay consumes touches, so taps during progress do not reach the cards
        // below, while the transparent background keeps them visible.
        binding.progressArea.rootLayout.isClickable = true
        binding.progressArea.rootLayout.setBackgroundResource(R.color.inv_color_transparent)
    }

    override fun hideProgress() {
        super.hideProgress()
        // Lets touches through again; the background set in showProgress is left unchanged.
        binding.progressArea.rootLayout.isClickable = false
    }

    fun updateLayoutForOrientation(config: Configuration) {
        // Portrait stacks the two sections vertically; every other orientation, including
        // undefined, places them side by side.
        when (config.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                val constraintSet = ConstraintSet()
                // Cloning keeps all existing constraints, so only the anchors connected below are
                // replaced.
                constraintSet.clone(binding.clContents)
                // driveInfoLayout constraints
                constraintSet.connect(binding.driveInfoLayout.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 24.dpToPxInt(binding.clContents))
                // This link and the mapStyleLayout TOP link point at each other, forming a
                // vertical chain between the two sections.
                constraintSet.connect(binding.driveInfoLayout.id, ConstraintSet.BOTTOM, binding.mapStyleLayout.id, ConstraintSet.TOP)
                constraintSet.connect(binding.driveInfoLayout.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(binding.driveInfoLayout.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                // mapStyleLayout constraints
                constraintSet.connect(binding.mapStyleLayout.id, ConstraintSet.TOP, binding.driveInfoLayout.id, ConstraintSet.BOTTOM, 16.dpToPxInt(binding.clContents))
                constraintSet.connect(binding.mapStyleLayout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                constraintSet.connect(binding.mapStyleLayout.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(binding.mapStyleLayout.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

                constraintSet.applyTo(binding.clContents)
            }

            else -> {
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.clContents)
                // driveInfoLayout constraints
                constraintSet.connect(binding.driveInfoLayout.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 24.dpToPxInt(binding.clContents))
                constraintSet.connect(binding.driveInfoLayout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                constraintSet.connect(binding.driveInfoLayout.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                // driveInfoLayout END and mapStyleLayout START point at each other, forming a
                // horizontal chain; each connect replaces whatever the portrait branch set on that
                // anchor.
                constraintSet.connect(binding.driveInfoLayout.id, ConstraintSet.END, binding.mapStyleLayout.id, ConstraintSet.START)
                // mapStyleLayout constraints
                constraintSet.connect(binding.mapStyleLayout.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 24.dpToPxInt(binding.clContents))
                constraintSet.connect(binding.mapStyleLayout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                constraintSet.connect(binding.mapStyleLayout.id, ConstraintSet.START, binding.driveInfoLayout.id, ConstraintSet.END)
                constraintSet.connect(binding.mapStyleLayout.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

                constraintSet.applyTo(binding.clContents)
            }
        }
    }

    /**
     * The message carries only a type and code, not the theme, so it is sent after AppPrefs
     * already holds the new value.
     */
    fun sendMapStyleMessage() {
        val pe = MainMessage().apply {
            msgType = 3
            code = MainMessageType.DP_MSG_CHANGE_MAP_STYLE
        }
        UIActivity.notifyListeners(pe)
    }

    fun showAeroDataNotice() {
        // Only the confirm listener records the confirmation, so the notice returns on the next
        // tap unless confirm was pressed.
        ActionDialog(this)
            .setContents("[익스트림에어3D] 는 항공사진을 반영하여 \"일반 뷰모드\" 대비 추가 데이터를 사용합니다.\n\n※ 도심 30분거리 왕복 시 최초 약 150MB 사용\n※ 가입하신 요금제 확인 후 이용해 주세요.")
            .apply { backPressEnabled = false }
            .setConfirmListener(AeroConfirmClickListener())
            .setConfirmButton("확인")
            .show()
    }

    /**
     * Nested rather than inner, so it holds no reference to the activity; writing 1 makes the
     * check in bindStyleCards skip the notice from then on.
     */
    class AeroConfirmClickListener : ClickCallback {
        override fun onClick(v: View) {
            PreferenceManager2.getInstance().putInt2("KEY_CHECK_AERO_CONFIRM", 1)
        }
    }

    fun refreshStyleSelection() {
        // The header icon follows the stored theme through getMapStyleDrawable.
        binding.mapStyleIcon.setBackgroundResource(getMapStyleDrawable())
        // Row backgrounds run TOP, MIDDLE, MIDDLE, BOTTOM in screen order; the extreme row uses
        // the two-line layout for its subtitle.
        updateItemLayout(binding.basicStyleItem.root, RowBackground.TOP, 0, "기본", "", R.drawable.airre_selector_setting_radio)
        updateItemLayout(binding.cartoonStyleItem.root, RowBackground.MIDDLE, 0, "카툰", "", R.drawable.airre_selector_setting_radio)
        updateItemLayout(binding.natureStyleItem.root, RowBackground.MIDDLE, 0, "네이처", "", R.drawable.airre_selector_setting_radio)
        updateTwoLineItemLayout(binding.extremeStyleItem.root, RowBackground.BOTTOM, 0, "익스트림에어3D", "데이터 사용량에 유의하여 사용해주세요", R.drawable.airre_selector_setting_radio)

        val mapStyle = AppPrefs.getSpecialMapTheme()
        // At most one row is selected, and a stored code outside 0 to 3 selects none; the extreme
        // row marks its icon view instead of a checkIcon.
        binding.basicStyleItem.checkIcon.isSelected = (mapStyle == 0)
        binding.cartoonStyleItem.checkIcon.isSelected = (mapStyle == 2)
        binding.natureStyleItem.checkIcon.isSelected = (mapStyle == 3)
        binding.extremeStyleItem.icon.isSelected = (mapStyle == 1)
    }

    fun getMapStyleDrawable(): Int {
        // Unknown codes fall back to the basic drawable; for example, a stored 5 shows
        // airre_mapstyle_basic while no row is checked.
        return when(AppPrefs.getSpecialMapTheme()) {
            0 -> R.drawable.airre_mapstyle_basic
            1 -> R.drawable.airre_mapstyle_3d
            2 -> R.drawable.airre_mapstyle_cartoon
            3 -> R.drawable.airre_mapstyle_nature
            else -> R.drawable.airre_mapstyle_basic
        }
    }
}
