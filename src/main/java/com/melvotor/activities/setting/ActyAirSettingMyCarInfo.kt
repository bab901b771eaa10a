/*
 * Shows the stored car settings and lets them be changed. onCreate inflates the binding, wires the
 * clicks and draws the rows. Car type, fuel and car number open sub-screens, and any return from
 * them simply redraws. Hi-pass and the discount are switches flipped by a row click and saved at
 * once in PreferenceManager2. onResume shows a toast passed in the intent, once.
 */
package com.melvotor.activities.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.melvotor.activities.map.adapter.views.setDebouncedClickListener
import com.melvotor.activities.mymenu.ActySettingSetCarNumber
import com.melvotor.utils.PreferenceManager2
import com.pritabex.melvotor.R
import com.pritabex.melvotor.ToastUtil
import com.pritabex.melvotor.databinding.AirSettingMyCarInfoBinding
import android.widget.Toast

/**
 * 내 차 정보 화면 (settings hub request 3). Car type, fuel and car number open their own screens;
 * hi-pass and the merit/disability discount are switches. The hub applies the stored car settings
 * to the toll info when this screen returns.
 */
class ActyAirSettingMyCarInfo : SettingItemLayout(0) {

    /**
     * Set in onCreate before any listener or redraw reads it.
     */
    lateinit var binding: AirSettingMyCarInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AirSettingMyCarInfoBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        bindBackButton()
        bindClickListeners()
        refreshItemValues()
    }

    override fun onResume() {
        super.onResume()
        // The hub passes its KEY_TOAST_MSG on; it is shown once.
        intent?.let {
            val msg = it.getStringExtra("KEY_TOAST_MSG")
            if (!msg.isNullOrEmpty()) {
                // The extra is removed before showing, so a later onResume, e.g. after a
                // sub-screen returns, does not show the toast again.
                it.removeExtra("KEY_TOAST_MSG")
                ToastUtil.makeToastWithDuration(this, msg, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun bindBackButton() {
        binding.llSearchBar.findViewById<View>(R.id.ivBack).setDebouncedClickListener {
            // Same result as onBackPressed, so both ways out report 202.
            setResult(202)
            finish()
        }
    }

    fun bindClickListeners() {
        binding.itemCarType.root.setDebouncedClickListener {
            // Requests 3, 4 and 5 are not told apart on return; each return just redraws.
            startActivityForResult(Intent(this, ActyAirSettingCarType::class.java), 3)
        }
        binding.itemOilType.root.setDebouncedClickListener {
            startActivityForResult(Intent(this, ActyAirSettingOilType::class.java), 4)
        }
        binding.itemCarNumber.root.setDebouncedClickListener {
            startActivityForResult(Intent(this, ActySettingSetCarNumber::class.java), 5)
        }
        binding.itemHipassType.root.setDebouncedClickListener {
            // The row click flips the switch and the new state is saved right away.
            val isChecked = !binding.itemHipassType.swOnOff.isChecked
            binding.itemHipassType.swOnOff.isChecked = isChecked
            PreferenceManager2.getInstance().putBoolean2("keyMySetCarHasHipass", isChecked)
        }
        binding.itemNationMerit.root.setDebouncedClickListener {
            val isChecked = !binding.itemNationMerit.swOnOff.isChecked
            binding.itemNationMerit.swOnOff.isChecked = isChecked
            // Stored under "keyMySetCarTypeDiscount", which refreshItemValues reads with a default
            // of false.
            PreferenceManager2.getInstance().putBoolean2("keyMySetCarTypeDiscount", isChecked)
        }
    }

    /**
     * A stored index outside the table shows an empty name instead of throwing.
     */
    private fun nameAt(names: Array<String>, index: Int): String = names.getOrElse(index) { "" }

    fun refreshItemValues() {
        val prefs = PreferenceManager2.getInstance()
        // Read once and used both for the car type label and for disabling the toll rows.
        val carType = prefs.getInt("keyMySetCarTypeNew", 0)
        with(binding) {
            updateTitle(rowTitleCarInfo.root, "차량 정보")
            updateItemLayout(itemCarType.root, RowBackground.TOP, 0, SettingConstants.CAR_TYPE,
                nameAt(SettingConstants.carTypeNames, carType), R.drawable.ic_search_list)
            updateItemLayout(itemOilType.root, RowBackground.MIDDLE, 0, "연료",
                nameAt(SettingConstants.oilTypeNames, prefs.getInt("keySetMyOil", 0)), R.drawable.ic_search_list)
            updateItemLayout(itemCarNumber.root, RowBackground.BOTTOM, 0, "차량번호",
                prefs.getString("keyMyinfoCarNumber", "").orEmpty(), R.drawable.ic_search_list)

            updateTitle(rowTitleCarExtra.root, "통행료")
            // Car type 6 takes neither hi-pass nor the discount (the hub forces both off for it),
            // so the rows are shown disabled.
            val extraDisabled = carType == 6
            // The disabled state goes to updateItemLayout here and to the row views below.
            updateItemLayout(itemHipassType.root, RowBackground.TOP, 0, SettingConstants.DISCOUNT_OPTIONS[0],
                "", 0, true, extraDisabled)
            updateItemLayout(itemNationMerit.root, RowBackground.BOTTOM, 0, SettingConstants.DISCOUNT_OPTIONS[1],
                "", 0, true, extraDisabled)
            // Switch states come from the store even when the rows are disabled, so a saved true
            // still shows checked for car type 6.
            itemHipassType.swOnOff.isChecked = prefs.getBoolean("keyMySetCarHasHipass", false)
            itemNationMerit.swOnOff.isChecked = prefs.getBoolean("keyMySetCarTypeDiscount", false)
            // A disabled row view receives no clicks, so its listener cannot flip or save the
            // switch.
            itemHipassType.root.isEnabled = !extraDisabled
            itemNationMerit.root.isEnabled = !extraDisabled
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every return redraws, whatever the request or result code, so changes made in a
        // sub-screen show up here.
        refreshItemValues()
    }

    override fun onBackPressed() {
        // Same 202 as the back arrow.
        setResult(202)
        finish()
    }
}
