/*
 * Shows one wheel picker per PickerInfo side by side, with a band of two thin divider lines across
 * the middle. setPickerInfos stores the infos and listeners, then calls rebuildPickers, which
 * discards earlier views and state and builds pickers whose ids are the info ids. getSelectedValue
 * later maps a picker's index back to an item value through the same info list. Picker events go
 * through private handlers to whichever listener is set at that moment, and scroll reports are
 * recorded per picker for isAllZero.
 */
package com.melvotor.activities.mymenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.melvotor.activities.map.adapter.views.childViewsSequence
import com.melvotor.activities.map.adapter.views.dpToPxInt
import com.melvotor.activities.map.adapter.views.getColorCompat
import com.melvotor.activities.route.NaviNumberPicker
import com.melvotor.activities.route.view.NumberPicker
import com.pritabex.melvotor.R

class TWMultiplePicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val pickers = mutableListOf<NumberPicker>()
    // Last scroll state reported by each picker, keyed by picker id
    private val pickerValues = mutableMapOf<Int, Int>()
    private val labels = mutableMapOf<Int, String>()

    /**
     * getSelectedValue looks ids up here, so this must describe the pickers from the last rebuild.
     */
    private var infos = emptyList<PickerInfo>()

    var onScrollListener: NumberPicker.OnScrollListener? = null
    var onValueChangeListener: NumberPicker.OnValueChangeListener? = null
    /**
     * Gap in dp before each picker after the first. It is read only during a rebuild.
     */
    var margin = 20

    /**
     * Returns an empty string when no picker or no info has this id. Because minValue is 0, the
     * picker's value is directly an index into contents.
     */
    fun getSelectedValue(id: Int): String {
        val picker = pickers.firstOrNull {
            it.id == id
        } ?: return ""
        val index = picker.value
        val info = infos.firstOrNull {
            it.id == id
        } ?: return ""
        return info.contents[index].value
    }

    fun rebuildPickers() {
        // Discarding the previous build first means repeated calls never stack duplicate views.
        pickerValues.clear()
        pickers.clear()
        removeAllViews()
        if (infos.isEmpty()) {
            return
        }
        infos.forEach { info ->
            val picker = NaviNumberPicker(context, null)
            picker.setFadingEdgeLength(dpToPxInt(4, this))
            picker.maxValue = info.contents.size - 1
            picker.minValue = 0
            picker.displayedValues = info.contents.map {
                it.text
            }.toTypedArray()
            picker.id = info.id
            // The last item whose value matches wins, and with no match the index stays 0. For
            // example, values a, b, b with initialValue b give index 2.
            var initialIndex = 0
            info.contents.forEachIndexed { i, item ->
                if (info.initialValue == item.value) initialIndex = i
            }
            picker.setValueInternal(initialIndex, false)
            // Routing through the handlers means later changes to the public listener fields apply
            // without a rebuild.
            picker.setOnScrollListener { numberPicker, i ->
                onPickerScroll(numberPicker, i)
            }
            picker.setOnValueChangedListener { numberPicker, i, i2 ->
                onPickerValueChanged(numberPicker, i, i2)
            }
            picker.setWrapSelectorWheel(info.wrapSelectorWheel)
            addView(picker)
            pickers.add(picker)
        }
        val layoutNavi = ConstraintLayout(context)
        // Ids are derived from the info ids. For example, ids 1 and 2 give the band 4 and the
        // dividers 5 and 6.
        layoutNavi.id = infos.sumOf {
            it.id
        } + 1
        addView(layoutNavi)
        // Two divider lines framing the selection band
        for (i in 1..2) {
            val view = View(context)
            view.id = layoutNavi.id + i
            view.setBackgroundColor(getColorCompat(R.color.inv_color_blue01))
            layoutNavi.addView(view)
        }
        val viewSetNavi = ConstraintSet()
        viewSetNavi.clone(layoutNavi)
        layoutNavi.childViewsSequence().forEach { view ->
            viewSetNavi.constrainHeight(view.id, dpToPxInt(1, this))
            viewSetNavi.constrainWidth(view.id, LayoutParams.MATCH_PARENT)
            viewSetNavi.centerHorizontally(view.id, LayoutParams.PARENT_ID)
        }
        // The first divider is pinned to the band's top and the last to its bottom, so the 1 dp
        // lines frame the 42 dp band.
        viewSetNavi.connect(
            layoutNavi.childViewsSequence().first().id, ConstraintSet.TOP,
            LayoutParams.PARENT_ID, ConstraintSet.TOP
        )
        viewSetNavi.connect(
            layoutNavi.childViewsSequence().last().id, ConstraintSet.BOTTOM,
            LayoutParams.PARENT_ID, ConstraintSet.BOTTOM
        )
        viewSetNavi.applyTo(layoutNavi)
        val viewSet = ConstraintSet()
        viewSet.clone(this)
        pickers.forEachIndexed { i, picker ->
            viewSet.constrainHeight(picker.id, LayoutParams.WRAP_CONTENT)
            viewSet.constrainWidth(picker.id, LayoutParams.WRAP_CONTENT)
            viewSet.centerVertically(picker.id, LayoutParams.PARENT_ID)
            if (i != 0) viewSet.setMargin(picker.id, ConstraintSet.START, dpToPxInt(margin, this))
        }
        // A lone picker is simply centered. Two or more form a packed chain, so the group stays
        // centered with margins between pickers.
        if (infos.size == 1) {
            viewSet.centerHorizontally(infos.last().id, LayoutParams.PARENT_ID)
        } else {
            viewSet.createHorizontalChain(
                LayoutParams.PARENT_ID,
                ConstraintSet.LEFT,
                LayoutParams.PARENT_ID,
                ConstraintSet.RIGHT,
                pickers.map { it.id }.toIntArray(),
                null,
                ConstraintSet.CHAIN_PACKED
            )
        }
        viewSet.constrainWidth(layoutNavi.id, LayoutParams.MATCH_PARENT)
        viewSet.constrainHeight(layoutNavi.id, dpToPxInt(42, this))
        viewSet.centerVertically(layoutNavi.id, LayoutParams.PARENT_ID)
        viewSet.centerHorizontally(layoutNavi.id, LayoutParams.PARENT_ID)
        viewSet.applyTo(this)
    }

    /**
     * With an empty map, such as before any scroll or right after a rebuild, this returns true.
     */
    fun isAllZero(): Boolean {
        return pickerValues.values.all { it == 0 }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_grey01))
    }

    /**
     * Listeners left out reset to null rather than keeping earlier ones.
     */
    fun setPickerInfos(
        infos: List<PickerInfo>,
        onScrollListener: NumberPicker.OnScrollListener? = null,
        onValueChangeListener: NumberPicker.OnValueChangeListener? = null,
        margin: Int = 20
    ) {
        this.infos = infos
        this.onScrollListener = onScrollListener
        this.onValueChangeListener = onValueChangeListener
        this.margin = margin
        rebuildPickers()
    }

    private fun onPickerScroll(picker: NumberPicker, value: Int) {
        // Recording happens before forwarding, so isAllZero already reflects this report inside
        // the outer listener.
        pickerValues[picker.id] = value
        onScrollListener?.onScrollStateChange(picker, value)
    }

    private fun onPickerValueChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
        onValueChangeListener?.onValueChange(picker, oldVal, newVal)
    }

}
