/*
 * Presents a settings screen where the user picks one of thirteen car images and saves the pick as
 * an integer preference. onCreate inflates the binding and collects the thirteen icon views into
 * carIcons in a fixed order. It then wires the back arrow, lays out six row containers for the
 * current orientation, and binds images and click handlers. An icon's list position is the shared
 * key: it picks the drawable from DefSetting.CAR_IMAGE_RESOURCE and the stored value from
 * DefSetting.CAR_IMG_MAP, and updateSelection maps the stored value back to a position to mark the
 * chosen icon. Both ways of leaving the screen return result code 202.
 */
package com.melvotor.activities.setting

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.melvotor.activities.map.adapter.views.dpToPxInt
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.utils.PreferenceManager2
import com.pritabex.melvotor.R
import com.pritabex.melvotor.databinding.SettingCarIconBinding

class ActyAirSettingCarIcon : SettingItemLayout(0) {
    /**
     * Assigned in onCreate before any other member uses it; calling showProgress or hideProgress
     * before then throws, because the lateinit property is still uninitialized.
     */
    lateinit var binding : SettingCarIconBinding

    /**
     * Holds the thirteen icons in the order that defines their index into the DefSetting tables;
     * while it is null, the safe calls in setupCarIcons and updateSelection do nothing.
     */
    var carIcons : List<View>? = null

    /**
     * The lazy lookups here and below resolve on first access, which happens in
     * applyLayoutForOrientation after setContentView; reading them before the content view is set
     * would not find the views.
     */
    val contentsLayout : ConstraintLayout by lazy {
        findViewById(R.id.cl_contents)
    }

    val carIconLayout1 : ConstraintLayout by lazy {
        findViewById(R.id.cl_setting_car_icon_1)
    }

    val carIconLayout2 : ConstraintLayout by lazy {
        findViewById(R.id.cl_setting_car_icon_2)
    }

    val carIconLayout3 : ConstraintLayout by lazy {
        findViewById(R.id.cl_setting_car_icon_3)
    }

    val carIconLayout4 : ConstraintLayout by lazy {
        findViewById(R.id.cl_setting_car_icon_4)
    }

    val carIconLayout5 : ConstraintLayout by lazy {
        findViewById(R.id.cl_setting_car_icon_5)
    }

    val carIconLayout6 : ConstraintLayout by lazy {
        findViewById(R.id.cl_setting_car_icon_6)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with a null parent and then passed to setContentView, so the binding root
        // becomes the whole activity content.
        binding = SettingCarIconBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // The order matters: ivCar1 is index 0 and ivCar13 is index 12, and both DefSetting tables
        // are read by that index, so each table needs an entry for every index from 0 to 12.
        carIcons = ArrayList<View>().apply {
            add(binding.ivCar1)
            add(binding.ivCar2)
            add(binding.ivCar3)
            add(binding.ivCar4)
            add(binding.ivCar5)
            add(binding.ivCar6)
            add(binding.ivCar7)
            add(binding.ivCar8)
            add(binding.ivCar9)
            add(binding.ivCar10)
            add(binding.ivCar11)
            add(binding.ivCar12)
            add(binding.ivCar13)
        }

        initBackButton()
        // Runs after carIcons is filled, because setupCarIcons iterates that list.
        applyInitialLayout()
    }

    /**
     * Reached only when the activity handles the orientation change itself instead of being
     * recreated; it re-applies the row constraints but leaves the icons and their selection
     * untouched.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyLayoutForOrientation(newConfig)
    }

    /**
     * Uses the same result code as the back arrow, so the caller gets 202 no matter how the screen
     * closes.
     */
    override fun onBackPressed() {
        setResult(202)
        finish()
    }

    /**
     * Attaches to the ivBack view found inside searchBar the same exit that onBackPressed
     * performs.
     */
    private fun initBackButton() {
        binding.searchBar.findViewById<View>(R.id.ivBack).setDebouncedClickListenerLambda {
            setResult(202)
            finish()
        }
    }

    private fun applyInitialLayout() {
        // Reads the current configuration, since onConfigurationChanged does not fire for the
        // orientation the screen opens in.
        applyLayoutForOrientation( resources.configuration)

        setupCarIcons()
    }

    /**
     * ImageView icons get the ripple background and the image for their index; every icon,
     * ImageView or not, gets a click handler keyed by the same index.
     */
    fun setupCarIcons() {
        carIcons?.forEachIndexed { i, icon ->
            if (icon is ImageView) {
                icon.setBackgroundResource(R.drawable.airre_ripple_car_icon_bg)
                icon.setImageResource(DefSetting.CAR_IMAGE_RESOURCE[i])
            }
            icon.setDebouncedClickListenerLambda {
                // The flip is overwritten at once by updateSelection, which rereads the
                // preference; for example, tapping the already selected icon 3 turns it off,
                // stores the same value again, and updateSelection turns it back on, so a tap
                // never leaves nothing selected.
                icon.isSelected = !icon.isSelected
                // The !! throws if CAR_IMG_MAP yields null for this index.
                val selectedValue = DefSetting.CAR_IMG_MAP[i]!!
                // Written under the same key that updateSelection reads, so the highlight reflects
                // the saved value rather than the tap alone.
                PreferenceManager2.getInstance().putInt2("keyMySetCarImage", selectedValue)
                updateSelection()
            }
        }
        // Marks the saved pick once at setup, before any tap.
        updateSelection()
    }

    /**
     * Both branches clone the current constraints, then reset the width, one side margin and all
     * four anchors of every row. Each row keeps the same margin side in both modes (RIGHT for odd
     * rows, LEFT for even), so switching orientation overwrites the previous setup instead of
     * adding to it.
     */
    fun applyLayoutForOrientation(config: Configuration) {
        // Portrait stacks the six rows in a vertical chain, each stretched across the full width
        // (width 0 between START and END). The 14dp margins alternate between right and left so
        // the rows sit offset. Row 1 starts 24dp below the top, and each later row sits 1dp below
        // the one before.
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ConstraintSet().apply {
                clone(contentsLayout)

                constrainWidth(carIconLayout1.id, 0)
                setMargin(carIconLayout1.id, ConstraintSet.RIGHT, dpToPxInt(14, contentsLayout))
                connect(carIconLayout1.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, dpToPxInt(24, contentsLayout))
                connect(carIconLayout1.id, ConstraintSet.BOTTOM, carIconLayout2.id, ConstraintSet.TOP)
                connect(carIconLayout1.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(carIconLayout1.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

                constrainWidth(carIconLayout2.id, 0)
                setMargin(carIconLayout2.id, ConstraintSet.LEFT, dpToPxInt(14, contentsLayout))
                connect(carIconLayout2.id, ConstraintSet.TOP, carIconLayout1.id, ConstraintSet.BOTTOM, dpToPxInt(1, contentsLayout))
                connect(carIconLayout2.id, ConstraintSet.BOTTOM, carIconLayout3.id, ConstraintSet.TOP)
                connect(carIconLayout2.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(carIconLayout2.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

                constrainWidth(carIconLayout3.id, 0)
                setMargin(carIconLayout3.id, ConstraintSet.RIGHT, dpToPxInt(14, contentsLayout))
                connect(carIconLayout3.id, ConstraintSet.TOP, carIconLayout2.id, ConstraintSet.BOTTOM, dpToPxInt(1, contentsLayout))
                connect(carIconLayout3.id, ConstraintSet.BOTTOM, carIconLayout4.id, ConstraintSet.TOP)
                connect(carIconLayout3.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(carIconLayout3.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

                constrainWidth(carIconLayout4.id, 0)
                setMargin(carIconLayout4.id, ConstraintSet.LEFT, dpToPxInt(14, contentsLayout))
                connect(carIconLayout4.id, ConstraintSet.TOP, carIconLayout3.id, ConstraintSet.BOTTOM, dpToPxInt(1, contentsLayout))
                connect(carIconLayout4.id, ConstraintSet.BOTTOM, carIconLayout5.id, ConstraintSet.TOP)
                connect(carIconLayout4.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(carIconLayout4.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

                constrainWidth(carIconLayout5.id, 0)
                setMargin(carIconLayout5.id, ConstraintSet.RIGHT, dpToPxInt(14, contentsLayout))
                connect(carIconLayout5.id, ConstraintSet.TOP, carIconLayout4.id, ConstraintSet.BOTTOM, dpToPxInt(1, contentsLayout))
                connect(carIconLayout5.id, ConstraintSet.BOTTOM, carIconLayout6.id, ConstraintSet.TOP)
                connect(carIconLayout5.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(carIconLayout5.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

                constrainWidth(carIconLayout6.id, 0)
                setMargin(carIconLayout6.id, ConstraintSet.LEFT, dpToPxInt(14, contentsLayout))
                connect(carIconLayout6.id, ConstraintSet.TOP, carIconLayout5.id, ConstraintSet.BOTTOM, dpToPxInt(1, contentsLayout))
                // In portrait only row 6 reaches the parent bottom, closing the chain that starts
                // at the top of row 1.
                connect(carIconLayout6.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                connect(carIconLayout6.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(carIconLayout6.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            }.applyTo(contentsLayout)
        } else {
            // ---------------------
            // 가로 모드
            // ---------------------
            ConstraintSet().apply {
                // Landscape arranges the rows as a grid of two columns and three rows: 1|2, 3|4,
                // 5|6. Each pair is linked END to START so the two cells split the width, and the
                // 1dp inner margins leave a 2dp gap between the columns.
                clone(contentsLayout)

                constrainWidth(carIconLayout1.id, 0)
                setMargin(carIconLayout1.id, ConstraintSet.RIGHT, dpToPxInt(1, contentsLayout))
                connect(carIconLayout1.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, dpToPxInt(24, contentsLayout))
                connect(carIconLayout1.id, ConstraintSet.BOTTOM, carIconLayout3.id, ConstraintSet.TOP)
                connect(carIconLayout1.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(carIconLayout1.id, ConstraintSet.END, carIconLayout2.id, ConstraintSet.START)

                constrainWidth(carIconLayout2.id, 0)
                setMargin(carIconLayout2.id, ConstraintSet.LEFT, dpToPxInt(1, contentsLayout))
                // Rows 1 and 2 both sit 24dp below the top so the first grid row lines up; rows 3
                // to 6 each follow the cell above them with a 1dp gap.
                connect(carIconLayout2.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, dpToPxInt(24, contentsLayout))
                connect(carIconLayout2.id, ConstraintSet.BOTTOM, carIconLayout4.id, ConstraintSet.TOP)
                connect(carIconLayout2.id, ConstraintSet.START, carIconLayout1.id, ConstraintSet.END)
                connect(carIconLayout2.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

                constrainWidth(carIconLayout3.id, 0)
                setMargin(carIconLayout3.id, ConstraintSet.RIGHT, dpToPxInt(1, contentsLayout))
                connect(carIconLayout3.id, ConstraintSet.TOP, carIconLayout1.id, ConstraintSet.BOTTOM, dpToPxInt(1, contentsLayout))
                connect(carIconLayout3.id, ConstraintSet.BOTTOM, carIconLayout5.id, ConstraintSet.TOP)
                connect(carIconLayout3.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(carIconLayout3.id, ConstraintSet.END, carIconLayout4.id, ConstraintSet.START)

                constrainWidth(carIconLayout4.id, 0)
                setMargin(carIconLayout4.id, ConstraintSet.LEFT, dpToPxInt(1, contentsLayout))
                connect(carIconLayout4.id, ConstraintSet.TOP, carIconLayout2.id, ConstraintSet.BOTTOM, dpToPxInt(1, contentsLayout))
                connect(carIconLayout4.id, ConstraintSet.BOTTOM, carIconLayout6.id, ConstraintSet.TOP)
                connect(carIconLayout4.id, ConstraintSet.START, carIconLayout3.id, ConstraintSet.END)
                connect(carIconLayout4.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

                constrainWidth(carIconLayout5.id, 0)
                setMargin(carIconLayout5.id, ConstraintSet.RIGHT, dpToPxInt(1, contentsLayout))
                connect(carIconLayout5.id, ConstraintSet.TOP, carIconLayout3.id, ConstraintSet.BOTTOM, dpToPxInt(1, contentsLayout))
                // In landscape both row 5 and row 6 reach the parent bottom, while in portrait row
                // 5 attaches to row 6; the portrait branch resets this anchor when the screen
                // rotates back.
                connect(carIconLayout5.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                connect(carIconLayout5.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(carIconLayout5.id, ConstraintSet.END, carIconLayout6.id, ConstraintSet.START)

                constrainWidth(carIconLayout6.id, 0)
                setMargin(carIconLayout6.id, ConstraintSet.LEFT, dpToPxInt(1, contentsLayout))
                connect(carIconLayout6.id, ConstraintSet.TOP, carIconLayout4.id, ConstraintSet.BOTTOM, dpToPxInt(1, contentsLayout))
                connect(carIconLayout6.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                connect(carIconLayout6.id, ConstraintSet.START, carIconLayout5.id, ConstraintSet.END)
                connect(carIconLayout6.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            }.applyTo(contentsLayout)
        }
    }


    /**
     * Reads the stored value, which defaults to 0 when nothing has been saved, finds its position
     * in CAR_IMG_MAP and marks only the icon at that list index; every other icon is cleared.
     */
    fun updateSelection() {
        val selectedValue = PreferenceManager2.getInstance().getInt("keyMySetCarImage", 0)
        // indexOfValue returns a position in the table, not a key, so it matches the icon list
        // only while the table's positions follow the icon order; if it returns a position outside
        // 0 to 12, every icon ends up unselected.
        val selectedIndex = DefSetting.CAR_IMG_MAP.indexOfValue(selectedValue)

        carIcons?.forEachIndexed { index, icon ->
            icon.isSelected = index == selectedIndex
        }
    }

    /**
     * Makes the progress overlay clickable so taps landing on it are consumed instead of passing
     * through; the base behaviour runs first.
     */
    override fun showProgress() {
        super.showProgress()
        binding.progressArea.root.isClickable = true
        binding.progressArea.root.setBackgroundResource(R.color.inv_color_transparent)
    }


    /**
     * Only clickability is undone here; the background set in showProgress stays in place.
     */
    override fun hideProgress() {
        super.hideProgress()
        binding.progressArea.root.isClickable = false
    }
}
