/*
 * Shows a single-row sort bar in a RecyclerView with two toggleable labels, discount and reward,
 * whose selected state follows the adapter's sortType. A tap switches sortType between the tapped
 * option and None, re-applies the selection to the same row, then tells the registered listener.
 * Label colors come from one ColorStateList built at construction, so changing isSelected is
 * enough to recolor a label.
 */
package com.skplanet.skpad.benefit.presentation.feed.ad

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.skplanet.skpad.benefit.presentation.feed.R

/**
 * selectedTextColor is a resolved color int, not a resource id; it colors the chosen option, while
 * unselected labels use skpad_text_base.
 */
class AdSortingAdapter(context: Context, @ColorInt selectedTextColor: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * One ColorStateList instance is shared by all labels of every view holder.
     */
    private val textColor: ColorStateList

    private var onSortTypeSelectedListener: OnSortTypeSelectedListener? = null

    val currentSortType: SortType
        get() = sortType

    /**
     * Starts at None, so no label is selected until a tap. It is kept in the adapter rather than
     * the view, so the selection survives rebinding.
     */
    private var sortType: SortType = SortType.None

    fun setOnSortTypeSelectedListener(onSortTypeSelectedListener: OnSortTypeSelectedListener) {
        this.onSortTypeSelectedListener = onSortTypeSelectedListener
    }

    /**
     * textColor has no initializer, so this block must assign it before any view holder is
     * created.
     */
    init {
        val baseTextColor = ContextCompat.getColor(context, R.color.skpad_text_base)
        textColor = createTextColors(selectedTextColor, baseTextColor)
    }

    private fun createTextColors(@ColorInt selectedTextColor: Int, @ColorInt baseTextColor: Int): ColorStateList {
        // State sets are matched in order and the first match wins. A label with isSelected true
        // gets selectedTextColor; the negated state_selected entry gives baseTextColor otherwise.
        return ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(-android.R.attr.state_selected)),
                intArrayOf(selectedTextColor, baseTextColor))
    }

    /**
     * Leaves at most one label selected; the color state list then repaints both. The labels are
     * looked up by id on every call rather than cached.
     */
    private fun updateSortSelection(hierarchyView: View) {
        val discountText = hierarchyView.findViewById<TextView>(R.id.discountText)
        val rewardText = hierarchyView.findViewById<TextView>(R.id.rewardText)
        when (sortType) {
            SortType.Discount -> {
                discountText.isSelected = true
                rewardText.isSelected = false
            }
            SortType.Reward -> {
                discountText.isSelected = false
                rewardText.isSelected = true
            }
            SortType.None -> {
                discountText.isSelected = false
                rewardText.isSelected = false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.skpad_view_feed_sort_options, parent, false)
        // The sortByText label also gets the state list, but nothing here ever selects it, so it
        // always shows the base color.
        val sortByText = view.findViewById<TextView>(R.id.sortByText)
        sortByText.setTextColor(textColor)
        val rewardText = view.findViewById<TextView>(R.id.rewardText)
        rewardText.setTextColor(textColor)
        val discountText = view.findViewById<TextView>(R.id.discountText)
        discountText.setTextColor(textColor)
        // The holder carries no fields, because every bind finds its views by id again.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        val discountText = itemView.findViewById<TextView>(R.id.discountText)
        val rewardText = itemView.findViewById<TextView>(R.id.rewardText)
        updateSortSelection(itemView)
        // The click lambdas capture itemView, so a tap refreshes both labels of the row that was
        // tapped.
        discountText.setOnClickListener { v -> onDiscountClicked(itemView, v) }
        rewardText.setOnClickListener { v -> onRewardClicked(itemView, v) }
    }

    private fun onRewardClicked(itemView: View, v: View) {
        // Tapping the selected reward label clears the sort (Reward to None), while a tap from
        // None or Discount gives Reward. The listener is told in both cases, including None.
        sortType = if (v.isSelected) SortType.None else SortType.Reward
        updateSortSelection(itemView)
        onSortTypeSelectedListener?.onSortTypeSelected(sortType)
    }

    private fun onDiscountClicked(itemView: View, v: View) {
        sortType = if (v.isSelected) SortType.None else SortType.Discount
        updateSortSelection(itemView)
        onSortTypeSelectedListener?.onSortTypeSelected(sortType)
    }

    override fun getItemCount(): Int {
        // There is always exactly one row: the sort bar.
        return 1
    }

    enum class SortType {
        Reward,
        Discount,
        None
    }

    interface OnSortTypeSelectedListener {
        fun onSortTypeSelected(sortType: SortType)
    }
}
