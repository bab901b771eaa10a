/*
 * Shows a settings screen of thirteen on/off rows and stores their state as one preference string
 * of numeric codes joined by "|". onCreate gathers the rows in a fixed order, and setupViews
 * labels them by index from the SettingConstants arrays, wires their clicks and loads the stored
 * state. Tapping a row flips its switch, and saveSafeInfo then rebuilds the whole string from
 * every switch. The reset row writes the default string back and reloads. updateResetButton
 * enables the reset row only while the stored string differs from the default.
 */
package com.melvotor.activities.setting

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.melvotor.activities.map.adapter.views.setDebouncedClickListener
import com.melvotor.activities.setting.SettingItemLayout.RowBackground
import com.melvotor.utils.PreferenceManager2
import com.pritabex.melvotor.R
import com.pritabex.melvotor.databinding.SettingCameraBinding
import java.util.StringTokenizer

class ActyAirSettingCamera : SettingItemLayout(0) {
    private lateinit var binding: SettingCameraBinding

    /**
     * The list position ties each row to SAFE_INFO_TITLES, SAFE_INFO_CONTENTS and SAFE_INFO_CODES
     * at the same index, and index 12 is the only two-line row; it is null before onCreate, so the
     * ?. loops do nothing then.
     */
    private var cameraItemViews: List<View>? = null
    override fun hideProgress() {
        super.hideProgress()
        binding.progressArea.root.isClickable = false
    }

    override fun showProgress() {
        super.showProgress()
        // A clickable overlay takes the touches, so rows under it cannot be toggled while progress
        // shows.
        binding.progressArea.root.isClickable = true
        binding.progressArea.root.setBackgroundResource(R.color.inv_color_transparent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingCameraBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        cameraItemViews = listOf(
            binding.moveOverspeedInfo.root,
            binding.boxOverspeedInfo.root,
            binding.interruptInfo.root,
            binding.overloadInfo.root,
            binding.trafficInfo.root,
            binding.curveInfo.root,
            binding.accidentInfo.root,
            binding.speedbumpInfo.root,
            binding.schoolInfo.root,
            binding.wildAnimalInfo.root,
            binding.trainTrackInfo.root,
            binding.roadDropInfo.root,
            binding.greenAreaInfo.root
        )

        setupBackButton()
        setupViews()

    }

    private fun setupBackButton() {
        binding.searchBar.findViewById<View>(R.id.ivBack).setDebouncedClickListener {
            setResult(202)
            finish()
        }
    }

    private fun setupViews() {
        setupItems()
        setupResetButton()
    }

    private fun setupItems() {
        updateTitle(
            binding.rowTitleOverspeedInfo.root,
            "과속 단속"
        )
        updateTitle(
            binding.rowTitleOther.root,
            "기타 단속"
        )
        updateTitle(
            binding.rowTitleSafe.root,
            "안전운행"
        )

        cameraItemViews?.forEachIndexed { index, view ->
            val title = SettingConstants.SAFE_INFO_TITLES[index]
            val content = SettingConstants.SAFE_INFO_CONTENTS[index]
            // Rows 0–1 and 2–3 form two TOP/BOTTOM pairs, and rows 4–12 form one block; for
            // example, index 7 falls to MIDDLE.
            val position = when (index) {
                0,2,4 -> RowBackground.TOP
                1, 3, 12 -> RowBackground.BOTTOM
                else -> RowBackground.MIDDLE
            }

            // The last item uses the two-line layout with its own switch
            if (index == 12) {
                // Only this two-line row gets its content text; the other rows pass an empty
                // subtitle.
                updateTwoLineItemLayout(view, position, 0, title, content, 0, true)
            } else {
                updateItemLayout(
                    view,
                    position,
                    0,
                    title,
                    "",
                    0,
                    true
                )
            }


        }

        // The switch id depends on the layout type, so index 12 must look up the two-line switch;
        // every tap saves at once.
        cameraItemViews?.forEachIndexed { index, itemView ->
            itemView.setDebouncedClickListener {
                if(index == 12){
                    val switch = it.findViewById<SwitchCompat>(R.id.sw_two_line_item_onoff)
                    switch.isChecked = !switch.isChecked
                } else {
                    val switch = it.findViewById<SwitchCompat>(R.id.sw_item_onoff)
                    switch.isChecked = !switch.isChecked
                }

                saveSafeInfo()
            }
        }

        // Loading sets the switches directly rather than through the row click handlers, so it
        // does not write back to preferences.
        loadSafeInfo()
    }

    private fun setupResetButton() {
        binding.settingInit.root.setDebouncedClickListener {
            // The default is written first so that loadSafeInfo and updateResetButton both read it
            // and the reset row turns gray and disabled.
            PreferenceManager2.getInstance().apply { putString("keyGuideSafeInfo", SettingConstants.DEFAULT_SAFE_INFO) }
            loadSafeInfo()
            updateResetButton()
        }
        updateResetButton()
    }

    /**
     * The string is built in row order from checked rows only, e.g. rows 0 and 2 on give
     * "code0|code2"; with nothing checked an empty string is stored, which loads as all switches
     * off.
     */
    fun saveSafeInfo() {
        var safeInfoString = ""
        cameraItemViews?.forEachIndexed { index, view ->
            if(index == 12){
                if(view.findViewById<SwitchCompat>(R.id.sw_two_line_item_onoff).isChecked){
                    safeInfoString = if(safeInfoString.isEmpty()) StringBuilder(safeInfoString).append(SettingConstants.SAFE_INFO_CODES[index]).toString() else "$safeInfoString|${SettingConstants.SAFE_INFO_CODES[index]}"
                }
            } else {
                if(view.findViewById<SwitchCompat>(R.id.sw_item_onoff).isChecked){
                    safeInfoString = if(safeInfoString.isEmpty()) StringBuilder(safeInfoString).append(SettingConstants.SAFE_INFO_CODES[index]).toString() else "$safeInfoString|${SettingConstants.SAFE_INFO_CODES[index]}"
                }
            }
        }

        PreferenceManager2.getInstance().apply { putString("keyGuideSafeInfo", safeInfoString) }
        updateResetButton()
    }

    fun loadSafeInfo() {
        // The default string is used when the key has never been written.
        val strSafeInfo = PreferenceManager2.getInstance().getString("keyGuideSafeInfo", SettingConstants.DEFAULT_SAFE_INFO)
        val states = strSafeInfo.getState()

        cameraItemViews?.forEachIndexed { index, view ->
            if(index == 12){
                view.findViewById<SwitchCompat>(R.id.sw_two_line_item_onoff).isChecked = states.contains(SettingConstants.SAFE_INFO_CODES[index])
            } else {
                view.findViewById<SwitchCompat>(R.id.sw_item_onoff).isChecked = states.contains(SettingConstants.SAFE_INFO_CODES[index])
            }
        }
    }

    /**
     * StringTokenizer skips empty tokens, so "" gives an empty set and "3|7" gives {3, 7}; a
     * non-numeric token makes Integer.valueOf throw NumberFormatException.
     */
    private fun String.getState() : MutableSet<Int> {
        val st = StringTokenizer(this, "|")

        val result = HashSet<Int>()
        while (st.hasMoreTokens()){
            result.add(Integer.valueOf(st.nextToken()))
        }

        return result
    }

    private fun updateResetButton() {
        // This is a text comparison, so the same codes saved in a different order still count as
        // non-default.
        val isDefault = PreferenceManager2.getInstance().getString("keyGuideSafeInfo", SettingConstants.DEFAULT_SAFE_INFO).equals(SettingConstants.DEFAULT_SAFE_INFO, ignoreCase = true)

        binding.settingInit.root.isEnabled = !isDefault
        if(!isDefault){
            updateSimpleItemLayout(
                binding.settingInit.root,
                RowBackground.WHITE,
                0,
                "설정 초기화",
                R.color.airre_color_161616
            )
        } else {
            updateSimpleItemLayout(
                binding.settingInit.root,
                RowBackground.GRAY,
                0,
                "설정 초기화",
                R.color.airre_color_898989
            )
        }
    }

    /**
     * Uses the same result code 202 as the on-screen back button.
     */
    override fun onBackPressed() {
        setResult(202)
        finish()
    }
}
