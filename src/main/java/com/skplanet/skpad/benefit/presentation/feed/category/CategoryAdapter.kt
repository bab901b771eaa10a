/*
 * Exposes one FeedCategoryLayout, built in init with its text and background colour state lists,
 * as the content of a RecyclerView adapter. Every view holder wraps that same layout instance. The
 * item count comes from the layout, and binding does nothing. Categories and the change listener
 * are passed straight to the layout, so callers configure it only through this adapter.
 */
package com.skplanet.skpad.benefit.presentation.feed.category

import android.content.Context
import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

class CategoryAdapter(
    context: Context,
   @ColorInt selectedColor: Int,
   @ColorInt unselectedColor: Int,
   @ColorInt backgroundSelectedColor: Int,
   @ColorInt backgroundUnselectedColor: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The single view shared by all holders; it owns the categories, the listener and the
     * selection state.
     */
    private val categoryLayout: FeedCategoryLayout

    init {
        categoryLayout = FeedCategoryLayout(context)
        categoryLayout.categoryColorStateList = createColorStateList(selectedColor, unselectedColor)
        categoryLayout.backgroundColorStateList = createColorStateList(backgroundSelectedColor, backgroundUnselectedColor)
    }

    private fun createColorStateList(
        selectedColor: Int,
        unselectedColor: Int
    ): ColorStateList {
        // The selected state is listed first because a ColorStateList returns the colour of the
        // first matching state set. The negated attribute matches views that are not selected.
        return ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(-android.R.attr.state_selected)
            ),
            intArrayOf(
                selectedColor,
                unselectedColor
            )
        )
    }

    /**
     * The count comes from the layout, so it changes with whatever the layout holds after
     * setCategories.
     */
    override fun getItemCount(): Int  = categoryLayout.itemCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The single category layout is reused, so detach it from any previous parent first
        categoryLayout.parent?.let {
            (it as ViewGroup).removeView(categoryLayout)
        }
        return object: RecyclerView.ViewHolder(categoryLayout) {}
    }

    /**
     * Nothing to bind, because the layout already holds its own data through setCategories.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    fun setCategories(categories: List<FeedCategory>) {
        categoryLayout.categories = categories
    }

    fun setOnCategoryChangedListener(onCategoryChangedListener: OnCategoryChangedListener) {
        categoryLayout.onCategoryChangedListener = onCategoryChangedListener
    }
}
