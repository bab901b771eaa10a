/*
 * Shows seven route-line colour rows, stores the tapped row's position as the route-line colour
 * preference, and marks the matching row's radio icon as selected. The itemViews list is the
 * shared state: its order maps rows to stored values, and it must be filled before the click and
 * populate steps run. Leaving by the title back icon or the system back key returns result 202.
 */
package com.melvotor.activities.setting

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.utils.AppPrefs
import com.pritabex.melvotor.R
import com.pritabex.melvotor.databinding.AirSettingRouteLineBinding

class ActyAirSettingRouteLine : SettingItemLayout(0) {
    private lateinit var binding: AirSettingRouteLineBinding
    var itemViews: List<View>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AirSettingRouteLineBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // List order is the stored value. For example, tapping greenLine stores 4.
        itemViews = mutableListOf(
            binding.liveLine.root,
            binding.redLine.root,
            binding.orangeLine.root,
            binding.yellowLine.root,
            binding.greenLine.root,
            binding.blueLine.root,
            binding.indigoLine.root
        )

        // Must run after itemViews is assigned. Otherwise populateItems and the click setup
        // iterate nothing.
        setupBackButton()
        setupItemClicks()
    }

    private fun setupBackButton() {
        binding.titleView.findViewById<View>(R.id.ivBack).setDebouncedClickListenerLambda {
            // Same result code as onBackPressed, so the caller sees one outcome for both exits.
            setResult(202)
            finish()
        }
    }

    private fun setupItemClicks() {
        populateItems()

        itemViews?.forEachIndexed { index, view ->
            view.setDebouncedClickListenerLambda {
                AppPrefs.setRouteLineColor(index)
                updateSelection()
            }
        }
    }
    
    override fun hideProgress() {
        super.hideProgress()
        // A clickable overlay consumes touches, so clearing this lets taps reach the rows again.
        binding.progressArea.rootLayout.isClickable = false
    }

    override fun showProgress() {
        super.showProgress()
        binding.progressArea.rootLayout.isClickable = true
        binding.progressArea.rootLayout.setBackgroundResource(R.color.inv_color_transparent)
    }

    fun populateItems() {
        itemViews?.forEachIndexed { i, view ->
            val (position, subTitle) = when (i) {
                0 -> RowBackground.TOP to "실시간 교통정보"
                // Index 6 is assumed to be the last row, matching the seven views listed above.
                6 -> RowBackground.BOTTOM to ""
                else -> RowBackground.MIDDLE to ""
            }

            updateItemLayout(view, position, 0, SettingConstants.ROUTE_LINE_TITLES[i], subTitle, R.drawable.airre_selector_setting_radio)
        }
        updateSelection()
    }

    fun updateSelection() {
        // If the stored index is outside 0..6, no row shows as selected.
        val selectedIndex = AppPrefs.getRouteLineColor()

        itemViews?.forEachIndexed { index, view ->
            view.findViewById<ImageView>(R.id.iv_item_arrow).isSelected = (index == selectedIndex)
        }
    }

    override fun onBackPressed() {
        setResult(202)
        finish()
    }
}
