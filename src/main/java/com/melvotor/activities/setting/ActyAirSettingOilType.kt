/*
 * Runs a settings screen where the user picks a fuel type and then, depending on it, either
 * favourite station brands or EV charger types, storing each choice in PreferenceManager2 under
 * string keys. onCreate gathers the row views into three lists, and the setup methods title each
 * section, attach click handlers and draw the rows from stored values. Every click writes to
 * preferences and then calls an update method that re-reads preferences and redraws the checks, so
 * the stored values drive what is shown. The fuel section must be set up first because the other
 * two read oilType, and each fuel update broadcasts a MainMessage to UIActivity listeners.
 */
package com.melvotor.activities.setting

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.utils.PreferenceManager2
import com.pritabex.melvotor.MainMessage
import com.pritabex.melvotor.MainMessageType
import com.pritabex.melvotor.R
import com.pritabex.melvotor.UIActivity
import com.pritabex.melvotor.databinding.OilTypeSettingBinding

/**
 * Closes with result code 202 whether the user leaves through the on-screen back icon or the
 * system back key, so the caller cannot tell the two apart.
 */
class ActyAirSettingOilType : SettingItemLayout(0) {

    /**
     * Coarse mode derived from the stored fuel index; NONE is only the starting value, so the
     * first load is not counted as a change.
     */
    enum class OilMode {
        NONE,
        GASOLINE,
        LPG,
        EV
    }

    /**
     * Last mode applied by updateOilTypeSelection; the station code reads it to decide whether the
     * row at index 5 is usable and how many brands make up the all shortcut.
     */
    var oilType: OilMode = OilMode.NONE

    private lateinit var binding: OilTypeSettingBinding

    /**
     * Fuel rows in display order; a row's index equals the integer stored under keySetMyOil, so
     * reordering this list changes which row looks checked for a stored value.
     */
    var oilTypeItems: List<View>? = null

    /**
     * Station rows, where index 0 is the all row and every index matches
     * SettingConstants.FAVOR_OIL_NAMES, whose entries are the strings that get stored.
     */
    var favorOilItems: List<View>? = null

    /**
     * Charger rows, with indices matching SettingConstants.EVC_TYPE_NAMES.
     */
    var evTypeItems: List<View>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = OilTypeSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The lists are built before initViews because every setup and update method iterates
        // them; while they are null, the ?. calls do nothing.
        oilTypeItems = listOf(
            binding.oilGasolineItem.root,
            binding.oilHighGasolineItem.root,
            binding.oilLpgItem.root,
            binding.oilDieselItem.root,
            binding.oilEvItem.root
        )

        favorOilItems = listOf(
            binding.stationAllItem.root,
            binding.stationSkItem.root,
            binding.stationSoilItem.root,
            binding.stationGsItem.root,
            binding.stationHyundaiItem.root,
            binding.stationE1Item.root
        )

        evTypeItems = listOf(
            binding.evDcDemoItem.root,
            binding.evDcComboItem.root,
            binding.evAc3Item.root,
            binding.evAcItem.root
        )

        setupBackButton()
        initViews()
    }

    private fun setupBackButton() {
        val backButton = binding.searchBar.findViewById<View>(R.id.ivBack)
        backButton.setDebouncedClickListenerLambda { onBackButtonClick(it) }
    }

    private fun onBackButtonClick(view: View) {
        setResult(202)
        finish()
    }

    override fun onBackPressed() {
        setResult(202)
        finish()
    }

    /**
     * Order matters: setupOilTypeSection moves oilType off NONE, and the station section's
     * LPG-only row depends on that value.
     */
    private fun initViews() {
        setupOilTypeSection()
        setupFavorOilSection()
        setupEvSection()
    }

    private fun onOilType0Click(view: View) {
        // Stores this row's fixed index before redrawing; updateOilTypeSelection then compares the
        // resulting mode with the previous one to decide whether to reset the dependent filter.
        PreferenceManager2.getInstance().putInt2("keySetMyOil", 0)
        updateOilTypeSelection()
    }

    private fun onOilType1Click(view: View) {
        PreferenceManager2.getInstance().putInt2("keySetMyOil", 1)
        updateOilTypeSelection()
    }

    private fun onOilType2Click(view: View) {
        PreferenceManager2.getInstance().putInt2("keySetMyOil", 2)
        updateOilTypeSelection()
    }

    private fun onOilType3Click(view: View) {
        PreferenceManager2.getInstance().putInt2("keySetMyOil", 3)
        updateOilTypeSelection()
    }

    private fun onOilType4Click(view: View) {
        PreferenceManager2.getInstance().putInt2("keySetMyOil", 4)
        updateOilTypeSelection()
    }

    private fun onEvTypeOneClick(view: View) {
        // Flips only this charger's icon; saveEvTypeSelection then rebuilds the stored list from
        // the icons of all four rows.
        binding.evDcDemoItem.checkIcon.isSelected = !binding.evDcDemoItem.checkIcon.isSelected
        saveEvTypeSelection()
    }

    private fun onEvTypeTwoClick(view: View) {
        binding.evDcComboItem.checkIcon.isSelected = !binding.evDcComboItem.checkIcon.isSelected
        saveEvTypeSelection()
    }

    private fun onEvTypeThreeClick(view: View) {
        binding.evAc3Item.checkIcon.isSelected = !binding.evAc3Item.checkIcon.isSelected
        saveEvTypeSelection()
    }

    private fun onEvTypeFourClick(view: View) {
        binding.evAcItem.checkIcon.isSelected = !binding.evAcItem.checkIcon.isSelected
        saveEvTypeSelection()
    }

    /**
     * If the all row was checked before the flip, unchecking it also clears the iv_item_arrow icon
     * of every station row. Checking it leaves the other rows as they are, and the save step then
     * stores the all value.
     */
    private fun toggleFavorAllOption(view: View) {
        val iv = binding.stationAllItem.checkIcon
        val prevSelected = iv.isSelected
        iv.isSelected = !prevSelected
        if (prevSelected) {
            favorOilItems?.forEach { view ->
                view.findViewById<ImageView>(R.id.iv_item_arrow).isSelected = false
            }
        }
        saveFavorOilSelection()
    }

    private fun toggleFavorSkOption(view: View) {
        val prevSelected = binding.stationSkItem.checkIcon.isSelected
        binding.stationSkItem.checkIcon.isSelected = !prevSelected
        // Unchecking any single brand also unchecks the all row; otherwise saveFavorOilSelection
        // would still see row 0 as checked and store the all value again.
        if (prevSelected) {
            binding.stationAllItem.checkIcon.isSelected = false
        }
        saveFavorOilSelection()
    }

    private fun toggleFavorSoilOption(view: View) {
        val prevSelected = binding.stationSoilItem.checkIcon.isSelected
        binding.stationSoilItem.checkIcon.isSelected = !binding.stationSoilItem.checkIcon.isSelected
        if (prevSelected) {
            binding.stationAllItem.checkIcon.isSelected = false
        }
        saveFavorOilSelection()
    }

    private fun toggleFavorGsOption(view: View) {
        val prevSelected = binding.stationGsItem.checkIcon.isSelected
        binding.stationGsItem.checkIcon.isSelected = !prevSelected
        if (prevSelected) {
            binding.stationAllItem.checkIcon.isSelected = false
        }
        saveFavorOilSelection()
    }

    private fun toggleFavorHyundaiOption(view: View) {
        val prevSelected = binding.stationHyundaiItem.checkIcon.isSelected
        binding.stationHyundaiItem.checkIcon.isSelected = !prevSelected
        if (prevSelected) {
            binding.stationAllItem.checkIcon.isSelected = false
        }
        saveFavorOilSelection()
    }

    private fun toggleFavorE1Option(view: View) {
        val prevSelected = binding.stationE1Item.checkIcon.isSelected
        binding.stationE1Item.checkIcon.isSelected = !prevSelected
        if (prevSelected) {
            binding.stationAllItem.checkIcon.isSelected = false
        }
        saveFavorOilSelection()
    }

    /**
     * Maps the stored integer to a mode: 3 gives LPG, 4 gives EV, and 0, 1, 2 or any other value,
     * including a missing key (default 0), give GASOLINE.
     */
    fun loadOilType(): OilMode {
        val oilType = PreferenceManager2.getInstance().getInt("keySetMyOil", 0)
        return when (oilType) {
            3 -> OilMode.LPG
            4 -> OilMode.EV
            else -> OilMode.GASOLINE
        }
    }

    /**
     * Titles the fuel section, lays out the five fuel rows with radio-style icons, wires their
     * clicks and applies the stored choice.
     */
    fun setupOilTypeSection() {
        val rootView = binding.oilInfoRow.root
        updateTitle(rootView, "연료")

        oilTypeItems?.forEachIndexed { index, view ->
            val position = when (index) {
                0 -> RowBackground.TOP
                4 -> RowBackground.BOTTOM
                else -> RowBackground.MIDDLE
            }

            updateItemLayout(
                view,
                position,
                0,
                SettingConstants.OIL_TYPE_NAMES[index]!!,
                "",
                R.drawable.airre_selector_setting_radio
            )
        }

        // Each handler stores its own hard-coded index, matching that row's position in
        // oilTypeItems.
        binding.oilGasolineItem.root.setDebouncedClickListenerLambda { onOilType0Click(it) }
        binding.oilHighGasolineItem.root.setDebouncedClickListenerLambda { onOilType1Click(it) }
        binding.oilLpgItem.root.setDebouncedClickListenerLambda { onOilType2Click(it) }
        binding.oilDieselItem.root.setDebouncedClickListenerLambda { onOilType3Click(it) }
        binding.oilEvItem.root.setDebouncedClickListenerLambda { onOilType4Click(it) }

        updateOilTypeSelection()
    }

    fun updateOilTypeSelection() {
        var isOilUpdated = false
        val newOilType = loadOilType()

        // isOilUpdated is set only when a mode was already shown and the new one differs.
        // Switching between rows 0 and 1, which both map to GASOLINE, is not a change, and neither
        // is the first call from setup.
        if (oilType != OilMode.NONE) {
            if (oilType != newOilType) {
                isOilUpdated = true
            }
        }

        oilType = newOilType

        // EV hides the station brands and shows the charger types; every other mode does the
        // opposite.
        if (oilType == OilMode.EV) {
            binding.stationTypeLayout.visibility = View.GONE
            binding.evTypeLayout.visibility = View.VISIBLE
        } else {
            binding.stationTypeLayout.visibility = View.VISIBLE
            binding.evTypeLayout.visibility = View.GONE
        }

        // The raw index, not the coarse mode, picks the checked row, so rows 0, 1 and 2 are told
        // apart on screen even though they share a mode.
        val fuelType = PreferenceManager2.getInstance().getInt("keySetMyOil", 0)

        oilTypeItems?.forEachIndexed { index, view ->
            view.findViewById<ImageView>(R.id.iv_item_arrow).isSelected = fuelType == index
        }
        // Listeners are notified on every call, including the first one from setupOilTypeSection
        // and a tap on the row that is already checked.
        notifyOilSettingChanged()

        // A changed fuel type resets the dependent filter to "all"
        if (oilType == OilMode.EV) {
            // Example: GASOLINE is shown and the user taps the row that stores 4. The mode becomes
            // EV, so the charger filter is reset, and updateEvTypeSelection redraws it with all
            // four chargers checked.
            if (isOilUpdated) {
                PreferenceManager2.getInstance().putString("keyMySetEvcType", "전체")
            }
            updateEvTypeSelection()
        } else {
            if (isOilUpdated) {
                PreferenceManager2.getInstance().putString("keyMySetFavorOil", "전체")
            }
            updateFavorOilSelection()
        }
    }

    /**
     * Only titles the section and wires its clicks; the row layout and checks come from
     * updateFavorOilSelection, which the fuel setup has already run once if the mode is not EV.
     */
    fun setupFavorOilSection() {
        val rootView = binding.oilTypeLayout.root
        updateTitle(rootView, "선호 주유소")

        val riAll = binding.stationAllItem.root
        riAll.setDebouncedClickListenerLambda { toggleFavorAllOption(it) }
        binding.stationSkItem.root.setDebouncedClickListenerLambda { toggleFavorSkOption(it) }
        binding.stationSoilItem.root.setDebouncedClickListenerLambda { toggleFavorSoilOption(it) }
        binding.stationGsItem.root.setDebouncedClickListenerLambda { toggleFavorGsOption(it) }
        binding.stationHyundaiItem.root.setDebouncedClickListenerLambda { toggleFavorHyundaiOption(it) }
        binding.stationE1Item.root.setDebouncedClickListenerLambda { toggleFavorE1Option(it) }

        updateFavorOilSelection()
    }

    /**
     * Redraws all six station rows from keyMySetFavorOil, re-enabling each row first so a row
     * disabled under an earlier mode becomes usable again.
     */
    fun updateFavorOilSelection() {
        val selected = PreferenceManager2.getInstance().getString("keyMySetFavorOil", "전체")

        favorOilItems?.forEachIndexed { index, view ->
            view.isEnabled = true
            // The item at index 5 is only available for LPG
            val enable = run {
                // enable is true for every row except index 5 outside LPG; that row is also
                // disabled, so it cannot be tapped.
                if (oilType == OilMode.LPG || index != 5) {
                    return@run true
                }
                view.isEnabled = false
                false
            }

            val position = when (index) {
                0 -> RowBackground.TOP
                5 -> RowBackground.BOTTOM
                else -> RowBackground.MIDDLE
            }

            updateItemLayout(
                view,
                position,
                0,
                SettingConstants.FAVOR_OIL_NAMES[index]!!,
                "",
                R.drawable.airre_selector_setting_check,
                false,
                !enable
            )
        }

        // The all value checks every usable row; outside LPG, index 5 stays unchecked even though
        // the all value is stored.
        if (selected.equals("전체", ignoreCase = true)) {
            favorOilItems?.forEachIndexed { index, view ->
                view.findViewById<ImageView>(R.id.iv_item_arrow).isSelected = (oilType == OilMode.LPG) || (index != 5)
            }
        } else {
            favorOilItems?.forEachIndexed { index, view ->
                val getContain = selected!!.contains(SettingConstants.FAVOR_OIL_NAMES[index])
                // Outside LPG, index 5 is forced off even if its name was stored during an earlier
                // LPG session.
                if (oilType != OilMode.LPG && index == 5) {
                    view.findViewById<ImageView>(R.id.iv_item_arrow).isSelected = false
                } else {
                    view.findViewById<ImageView>(R.id.iv_item_arrow).isSelected = getContain
                }
            }
        }
    }

    /**
     * Titles the charger section and wires its four toggles; the checks are drawn by
     * updateEvTypeSelection.
     */
    fun setupEvSection() {
        val rootView = binding.evInfoRow.root
        updateTitle(rootView, "충전기 타입")

        binding.evDcDemoItem.root.setDebouncedClickListenerLambda { onEvTypeOneClick(it) }
        binding.evDcComboItem.root.setDebouncedClickListenerLambda { onEvTypeTwoClick(it) }
        binding.evAc3Item.root.setDebouncedClickListenerLambda { onEvTypeThreeClick(it) }
        binding.evAcItem.root.setDebouncedClickListenerLambda { onEvTypeFourClick(it) }

        updateEvTypeSelection()
    }

    fun updateEvTypeSelection() {
        val selected = PreferenceManager2.getInstance().getString("keyMySetEvcType", "전체")

        evTypeItems?.forEachIndexed { index, view ->
            val position = when (index) {
                // Index 0 takes the top background and index 3 the bottom one, so four charger
                // rows are expected.
                0 -> RowBackground.TOP
                3 -> RowBackground.BOTTOM
                else -> RowBackground.MIDDLE
            }

            updateItemLayout(
                view,
                position,
                0,
                SettingConstants.EVC_TYPE_NAMES[index]!!,
                "",
                R.drawable.airre_selector_setting_check
            )
        }

        // The all value checks all four chargers; otherwise each row is checked when its name
        // appears in the stored string.
        if (selected.equals("전체", ignoreCase = true)) {
            evTypeItems?.forEach { view ->
                view.findViewById<ImageView>(R.id.iv_item_arrow).isSelected = true
            }
        } else {
            evTypeItems?.forEachIndexed { index, view ->
                val getContain = selected!!.contains(SettingConstants.EVC_TYPE_NAMES[index])
                view.findViewById<ImageView>(R.id.iv_item_arrow).isSelected = getContain
            }
        }
    }

    fun notifyOilSettingChanged() {
        val msg = MainMessage().apply {
            // The message goes through UIActivity.notifyListeners with
            // MainMessageType.GUIDANCE_APPLY_GUIDE_USER_OIL_OPT, so any registered listener can
            // respond to the new oil option.
            msgType = 2
            code = MainMessageType.GUIDANCE_APPLY_GUIDE_USER_OIL_OPT
        }

        UIActivity.notifyListeners(msg)
    }

    override fun showProgress() {
        super.showProgress()
        // A clickable overlay consumes touches, so the rows underneath cannot be tapped while
        // progress is shown; the transparent background keeps the screen visible.
        binding.progressArea.root.isClickable = true
        binding.progressArea.root.setBackgroundResource(R.color.inv_color_transparent)
    }

    override fun hideProgress() {
        super.hideProgress()
        // Turning clickability off lets touches reach the rows again.
        binding.progressArea.root.isClickable = false
    }

    /**
     * Decides what to store for station preferences from the on-screen icons, then always ends by
     * redrawing from the stored value.
     */
    fun saveFavorOilSelection() {
        val riAll = favorOilItems?.get(0)
        val progressBtn = riAll?.findViewById<ImageView>(R.id.iv_item_arrow)
        // A checked all row wins over any individual selection.
        if (progressBtn?.isSelected == true) {
            PreferenceManager2.getInstance().putString("keyMySetFavorOil", "전체")
        } else {
            // Checking every brand counts as all: the five brands under LPG, or the first four
            // otherwise, since index 5 is unavailable. Example: with four brands checked outside
            // LPG, the all value is stored rather than four names.
            if (oilType == OilMode.LPG) {
                if (binding.stationSkItem.checkIcon.isSelected &&
                    binding.stationSoilItem.checkIcon.isSelected &&
                    binding.stationGsItem.checkIcon.isSelected &&
                    binding.stationHyundaiItem.checkIcon.isSelected &&
                    binding.stationE1Item.checkIcon.isSelected
                ) {

                    PreferenceManager2.getInstance().putString("keyMySetFavorOil", "전체")
                    updateFavorOilSelection()
                    return
                }
            } else {
                if (binding.stationSkItem.checkIcon.isSelected &&
                    binding.stationSoilItem.checkIcon.isSelected &&
                    binding.stationGsItem.checkIcon.isSelected &&
                    binding.stationHyundaiItem.checkIcon.isSelected
                ) {

                    PreferenceManager2.getInstance().putString("keyMySetFavorOil", "전체")
                    updateFavorOilSelection()
                    return
                }
            }

            // Otherwise the checked rows other than index 0 are joined with "|" in list order, so
            // rows 1 and 3 give FAVOR_OIL_NAMES[1]|FAVOR_OIL_NAMES[3]. With no row checked, an
            // empty string is stored.
            var selected = ""
            favorOilItems?.forEachIndexed { index, view ->
                val getIconSelected = view.findViewById<ImageView>(R.id.iv_item_arrow).isSelected
                if (getIconSelected && index != 0) {
                    val selected2 = SettingConstants.FAVOR_OIL_NAMES[index]
                    if (selected.isEmpty()) {
                        selected = selected + selected2
                    } else {
                        selected = "$selected|$selected2"
                    }
                }
            }
            PreferenceManager2.getInstance().putString("keyMySetFavorOil", selected)
        }

        updateFavorOilSelection()
    }

    fun saveEvTypeSelection() {
        // All four chargers checked is stored as the all value instead of a list.
        if (binding.evDcDemoItem.checkIcon.isSelected &&
            binding.evDcComboItem.checkIcon.isSelected &&
            binding.evAc3Item.checkIcon.isSelected &&
            binding.evAcItem.checkIcon.isSelected
        ) {

            PreferenceManager2.getInstance().putString("keyMySetEvcType", "전체")
            updateEvTypeSelection()
            return
        }

        // Otherwise the checked rows are joined with "|" in index order, so rows 0 and 2 give
        // EVC_TYPE_NAMES[0]|EVC_TYPE_NAMES[2]. With no row checked, an empty string is stored.
        var selected = ""

        evTypeItems?.forEachIndexed { index, view ->
            val progressBtn = view.findViewById<ImageView>(R.id.iv_item_arrow)
            val getIconSelected = progressBtn.isSelected
            if (!getIconSelected) {
                return@forEachIndexed
            }

            val selected2 = SettingConstants.EVC_TYPE_NAMES[index]
            if (selected.isEmpty()) {
                selected = selected + selected2
            } else {
                selected = "$selected|$selected2"
            }
        }

        PreferenceManager2.getInstance().putString("keyMySetEvcType", selected)
        // Redrawing from the stored value makes the icons match exactly what was saved.
        updateEvTypeSelection()
    }
}
