/*
 * Lays out a horizontal row of rounded text chips, one per category, and keeps one chip selected.
 * Assigning categories rebuilds all chips and selects the first. Tapping a chip moves the
 * selection to it and reports its category to onCategoryChangedListener. The two color lists are
 * read only while chips are built, so they must be set before categories for new chips to use
 * them.
 */
package com.skplanet.skpad.benefit.presentation.feed.category

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The row of category chips above the ad feed: one chip per category, the picked one selected; a
 * tap tells onCategoryChangedListener.
 */
class FeedCategoryLayout(context: Context) : LinearLayout(context) {

    var categoryColorStateList: ColorStateList? = null
    var backgroundColorStateList: ColorStateList? = null
    var onCategoryChangedListener: OnCategoryChangedListener? = null

    var categories: List<FeedCategory> = emptyList()
        set(value) {
            field = value
            removeAllViews()
            value.forEachIndexed { index, category -> addView(createChip(category, index == 0)) }
        }

    /**
     * The layout is one row of the category list.
     */
    val itemCount: Int
        get() = if (categories.isEmpty()) 0 else 1

    init {
        orientation = HORIZONTAL
    }

    private fun createChip(category: FeedCategory, selected: Boolean): TextView = TextView(context).apply {
        text = category.displayText
        gravity = Gravity.CENTER
        // Padding scales with screen density: at density 2.0 it is 16 pixels top and bottom and 32
        // at the sides, and the corner radius is 32 pixels.
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding * 2, padding, padding * 2, padding)
        categoryColorStateList?.let { setTextColor(it) }
        background = GradientDrawable().apply {
            cornerRadius = padding * 2f
            backgroundColorStateList?.let { color = it }
        }
        isSelected = selected
        setOnClickListener { chip ->
            for (i in 0 until childCount) getChildAt(i).isSelected = getChildAt(i) === chip
            onCategoryChangedListener?.onCategoryChanged(category)
        }
    }
}
