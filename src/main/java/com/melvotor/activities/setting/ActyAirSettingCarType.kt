/*
 * Shows seven car-type radio rows and persists the tapped row's index under "keyMySetCarTypeNew"
 * at the moment of the tap, not on exit. Row index, stored value and index into the title and
 * subtitle arrays are the same number. After every tap, updateSelection rereads the stored value
 * to mark the matching row. The value read in onCreate is kept in selectedType. On leaving by
 * either back path, saveCarTypeSetting compares that entry value with the stored one, may reset
 * the route option, then returns result 202 and finishes.
 */
package com.melvotor.activities.setting

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.utils.PreferenceManager2
import com.pritabex.melvotor.R
import com.pritabex.melvotor.databinding.AirSettingCarTypeBinding
import com.pritabex.melvotor.databinding.ExtremeMapStyleItemBinding
import com.pritabex.melvotor.databinding.SettingMainRowItemBinding

class ActyAirSettingCarType : SettingItemLayout(0) {

    lateinit var binding: AirSettingCarTypeBinding
    lateinit var secondaryBinding: SettingMainRowItemBinding
    lateinit var tertiaryBinding: ExtremeMapStyleItemBinding

    var itemViews: List<View>? = null
    var selectedType: Int = 0

    override fun hideProgress() {
        super.hideProgress()
        binding.mainRow.rootLayout.isClickable = false
    }

    override fun showProgress() {
        super.showProgress()
        binding.mainRow.rootLayout.isClickable = true
        binding.mainRow.rootLayout.setBackgroundResource(R.color.inv_color_transparent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AirSettingCarTypeBinding.inflate(layoutInflater, null, false)
        secondaryBinding = SettingMainRowItemBinding.inflate(layoutInflater, null, false)
        tertiaryBinding = ExtremeMapStyleItemBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // The list order defines the index-to-row mapping. It must be built before setupItems,
        // since a null list makes every later loop silently do nothing.
        itemViews = listOf(
            binding.itemType0.root,
            binding.itemType1.root,
            binding.itemType2.root,
            binding.itemType3.root,
            binding.itemType4.root,
            binding.itemType5.root,
            binding.itemType6.root,
        )
        // Read once at creation and never updated by the taps, so it stays the entry value that
        // saveCarTypeSetting compares against. The default is 0 when nothing is stored.
        selectedType = PreferenceManager2.getInstance().getInt("keyMySetCarTypeNew", 0)
        bindBackButton()
        setupItems()
    }

    private fun bindBackButton() {
        val backButton = binding.headerLayout.findViewById<View>(R.id.ivBack)
        // Same sequence as onBackPressed: save check first, then result 202, then finish.
        backButton.setDebouncedClickListenerLambda { saveCarTypeSetting();
            setResult(202);
            finish() }
    }

    private fun refreshItems() {
        setupItems()
    }

    fun setupItems() {
        itemViews?.forEachIndexed { index, view ->
            val position = when (index) {
                0 -> RowBackground.TOP
                6 -> RowBackground.BOTTOM
                else -> RowBackground.MIDDLE
            }
            // Both arrays are indexed for all seven rows, including row 6 whose subtitle is
            // unused, so each needs at least seven entries or this throws.
            val mainTitle = SettingConstants.CAR_CLASS_NAMES[index]
            val subTitle = SettingConstants.OIL_TAX_DESCRIPTIONS[index]
            // Row 6 uses the single-line layout with an empty subtitle, while rows 0 to 5 use the
            // two-line layout. updateSelection must look up the matching arrow view for each kind.
            if (index == 6) {
                updateItemLayout(view, position, 0, mainTitle, "", R.drawable.airre_selector_setting_radio)
            } else if (index in 0..5) {
                updateTwoLineItemLayout(view, position, 0, mainTitle, subTitle, R.drawable.airre_selector_setting_radio)
            }
        }
        // Each listener writes its own index immediately, then refreshes the marks from storage
        // rather than from a local variable.
        binding.itemType0.root.setDebouncedClickListenerLambda { view ->
            PreferenceManager2.getInstance().putInt2("keyMySetCarTypeNew", 0)
            updateSelection()
        }

        binding.itemType1.root.setDebouncedClickListenerLambda {view ->
            PreferenceManager2.getInstance().putInt2("keyMySetCarTypeNew", 1)
            updateSelection()
        }

        binding.itemType2.root.setDebouncedClickListenerLambda {view ->
            PreferenceManager2.getInstance().putInt2("keyMySetCarTypeNew", 2)
            updateSelection()
        }

        binding.itemType3.root.setDebouncedClickListenerLambda {view ->
            PreferenceManager2.getInstance().putInt2("keyMySetCarTypeNew", 3)
            updateSelection()
        }

        binding.itemType4.root.setDebouncedClickListenerLambda {view ->
            PreferenceManager2.getInstance().putInt2("keyMySetCarTypeNew", 4)
            updateSelection()
        }

        binding.itemType5.root.setDebouncedClickListenerLambda {view ->
            PreferenceManager2.getInstance().putInt2("keyMySetCarTypeNew", 5)
            updateSelection()
        }

        binding.itemType6.root.setDebouncedClickListenerLambda {view ->
            PreferenceManager2.getInstance().putInt2("keyMySetCarTypeNew", 6)
            updateSelection()
        }

        // Applies the initial mark from storage, so with nothing stored, row 0 is selected.
        updateSelection()
    }

    fun updateSelection() {
        val currentType = PreferenceManager2.getInstance()
            .getInt("keyMySetCarTypeNew", 0)
        // For example, a stored value of 3 selects only row 3 and clears the other six.
        itemViews?.forEachIndexed { index, view ->
            val isSelected = currentType == index
            // Row 6's arrow has the single-line id and the others the two-line id, mirroring the
            // layouts chosen in setupItems.
            if (index == 6) {
                view.findViewById<ImageView>(R.id.iv_item_arrow).isSelected = isSelected
            } else
            view.findViewById<ImageView>(R.id.iv_two_line_item_arrow).isSelected = isSelected
        }
    }

    // If the type was 6 on entry and has since changed, the route option falls back to time priority.
    fun saveCarTypeSetting() {
        // Despite its name, this is the current stored value written by the taps, while
        // selectedType is the value from entry.
        val previousType = PreferenceManager2.getInstance()
            .getInt("keyMySetCarTypeNew", 0)
        // Example: entered with 6 and picked 2, so time_priority is written. Entered with 2 and
        // picked 6, so nothing is written.
        if (selectedType == 6 && previousType != 6) {
            PreferenceManager2.getInstance()
            .putString("keyRoutePlanOpt1", "time_priority")
        }
    }

    override fun onBackPressed() {
        saveCarTypeSetting()
        setResult(202)
        finish()
    }
}
