/*
 * Lays out a row of equal-width buttons built from TWButtonItem values, each in its own
 * ConstraintLayout linked into a spread horizontal chain, and reports taps to the listener.
 * settingGUI wires two fixed controls, total route and guide start, to the same listener.
 * showGuideCount runs a 10-second countdown in tvGuideCount that picks the START_GUIDE item unless
 * hideGuideCount or detaching cancels it first. Theme changes recolor the generated rows by
 * finding children with the fixed ids 1001 and 1002.
 */
package com.melvotor.activities.map.adapter.views

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import air.component.NaviTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintProperties
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.melvotor.activities.route.RouteMenuType
import com.pritabex.melvotor.air_util
import com.pritabex.melvotor.R
import java.lang.ref.WeakReference
import kotlin.math.ceil

class TWButtonsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TWConstraintLayout(context, attrs, defStyleAttr) {
    private val tvGuideStart: NaviTextView by lazy {
        findViewById(R.id.tv_guide_start)
    }

    private val tvGuideCount: NaviTextView by lazy {
        findViewById(R.id.tv_guide_count)
    }

    private val clTotalRoute: ConstraintLayout by lazy {
        findViewById(R.id.cl_total_route)
    }

    private val clGuideStart: ConstraintLayout by lazy {
        findViewById(R.id.cl_guide_start)
    }

    interface ButtonListener {
        fun onButtonSelected(button: TWButtonItem?)
    }

    /**
     * Receives the tapped item, or null when the row index no longer maps to an entry in itemList.
     */
    var listener: ButtonListener? = null
    /**
     * Starts as NONE, so the first updateNightMode call always applies a theme.
     */
    private var theme: ButtonTheme = ButtonTheme.NONE
    /**
     * Each generated row paired with its item, in display order. The position here is the index
     * passed to onItemClicked.
     */
    var itemList: MutableList<Pair<TWButtonItem, ConstraintLayout>> = mutableListOf()

    /**
     * Counts down 10 seconds with a tick every second. The view is held only through a
     * WeakReference named context, so each callback does nothing once the view is gone. Inside the
     * object, this.context means that reference, not View.context.
     */
    private val countDownTimer = object : CountDownTimer(10000, 1000) {
        val context = WeakReference(this@TWButtonsView)

        // Sends a fresh START_GUIDE item, the same one a tap on the guide-start control produces.
        override fun onFinish() {
            this.context.get()?.listener?.onButtonSelected(
                TWButtonItem(
                    RouteMenuType.START_GUIDE.ordinal,
                    "안내시작"
                )
            )
        }

        override fun onTick(millisUntilFinished: Long) {
            // Rounds up so a partial second still counts. At 9400 ms left this gives 10. Because
            // ceil of any positive value is at least 1, the hiding branch runs only when
            // millisUntilFinished is zero or less.
            val counted = ceil(millisUntilFinished.toDouble() / 1000).toInt()
            if (counted > 0) {
                this.context.get()?.tvGuideCount?.text = counted.toString()
            } else {
                this.context.get()?.tvGuideCount?.visibility = View.GONE
            }
        }
    }

    /**
     * Cancelling before the 10 seconds end means onFinish never fires, so no START_GUIDE selection
     * is sent.
     */
    fun hideGuideCount() {
        tvGuideCount.visibility = View.GONE
        countDownTimer.cancel()
    }

    @SuppressLint("ResourceType")
    fun populateButtons(buttons: List<TWButtonItem>) {
        // Clears the old rows and their pairs, so calling again replaces the buttons rather than
        // adding to them.
        removeAllViews()
        itemList.clear()
        val rows = buttons.mapIndexed { index, item ->
            val root = ConstraintLayout(context).apply {
                // Rows get ids 1..n, for example 1, 2, 3 for three buttons. These are the ids
                // linked into the horizontal chain below.
                id = index + 1
                isClickable = true
                isEnabled = item.enabled
            }

            // Fixed ids let applyTheme find the title and the separator again
            val tvButtonTitle = TextView(root.context).apply {
                this.id = 1001
                text = item.text
                typeface = air_util.GetDefaultFont(context)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
                setTextColor(ContextCompat.getColorStateList(context, R.color.airre_button_black_blue))
                isEnabled = item.enabled
            }

            val viewSeparator = View(root.context).apply {
                this.id = 1002
                setBackgroundColor(
                    ResourcesCompat.getColor(
                        resources, R.color.airre_color_afafaf, null
                    )
                )
            }


            if (root.isCompactWidth()) {
                tvButtonTitle.scaleViewTree()
            }

            root.addView(tvButtonTitle)

            // The first button has no separator. Every later one gets a separator on its left
            // edge, so the lines appear only between buttons.
            if (index != 0) {
                root.addView(viewSeparator)
            }

            ConstraintSet().apply {
                clone(this)

                constrainWidth(tvButtonTitle.id, ConstraintSet.WRAP_CONTENT)
                constrainHeight(tvButtonTitle.id, ConstraintSet.WRAP_CONTENT)
                centerHorizontally(tvButtonTitle.id, ConstraintSet.PARENT_ID)
                centerVertically(tvButtonTitle.id, ConstraintSet.PARENT_ID)

                if (index != 0) {
                    // At least 1px: 1dp scaled down on a compact mdpi screen truncates to 0, which a
                    // ConstraintSet reads as MATCH_CONSTRAINT, and the separator covered the button.
                    constrainWidth(viewSeparator.id, maxOf(1, dpToPx(1)))
                    // 18dp tall and centered vertically, so the line is shorter than the row.
                    constrainHeight(viewSeparator.id, dpToPx(18))
                    connect(viewSeparator.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                    centerVertically(viewSeparator.id, ConstraintSet.PARENT_ID)
                }

                applyTo(root)
            }
            root
        }

        rows.forEachIndexed { index, root ->
            addView(root)
            // MATCH_CONSTRAINT in both directions lets the spread chain split the width evenly
            // among rows and fill the height.
            val params = ConstraintProperties(root)
            params.constrainWidth(ConstraintProperties.MATCH_CONSTRAINT)
            params.constrainHeight(ConstraintProperties.MATCH_CONSTRAINT)
            params.centerVertically(ConstraintProperties.PARENT_ID)
            params.apply()

            // Captures the position, not the item. The lookup happens at tap time in itemList.
            root.setOnClickListener { onItemClicked(index, it) }
            itemList.add(Pair(buttons[index], root))
        }

        ConstraintSet().apply {
            clone(this@TWButtonsView)
            val idList = itemList.map { it.second.id }.toIntArray()
            // The chain runs from this layout's left edge to its right edge. Passing null weights
            // keeps every row the same width.
            createHorizontalChain(id,
                ConstraintSet.LEFT,
                id,
                ConstraintSet.RIGHT,
                idList,
                null,
                ConstraintSet.CHAIN_SPREAD)
            applyTo(this@TWButtonsView)
        }
    }

    private fun onItemClicked(index: Int, view: View) {
        // getOrNull turns a stale index into a null item instead of throwing.
        listener?.onButtonSelected(itemList.getOrNull(index)?.first)
    }

    /**
     * Starts a countdown timer.
     * Timer will stop when @method hideGuideCount is called
     * if @method hideGuideCount is not called, the listener is notified with the start-guide item
     * after 10 seconds.
     */
    fun showGuideCount() {
        tvGuideCount.visibility = View.VISIBLE
        countDownTimer.start()
    }

    fun setGuideStartText(text: String) {
        tvGuideStart.text = text
    }

    private fun onTotalRouteClicked(view: View) {
        listener?.onButtonSelected(TWButtonItem(RouteMenuType.ROUTE_OPTION.ordinal, "전체경로"))
    }

    private fun onGuideStartClicked(view: View) {
        listener?.onButtonSelected(TWButtonItem(RouteMenuType.START_GUIDE.ordinal, "안내시작"))
    }

    /**
     * NONE uses the day colors. Only children with ids 1001 (title) and 1002 (separator) are
     * recolored, so other children keep their colors.
     */
    fun applyTheme(theme: ButtonTheme) {
        val (backgroundColor, textColor, separatorColor) =
            when (theme) {
                ButtonTheme.NIGHTMODE -> {
                    // Night mode colors
                    Triple(
                        R.color.inv_color_gray01,
                        R.color.tw_button_white_blue,
                        R.color.inv_color_white_10
                    )
                }
                ButtonTheme.DAYMODE, ButtonTheme.NONE -> {
                    // Day mode colors
                    Triple(
                        R.color.inv_color_white,
                        R.color.airre_button_black_blue,
                        R.color.airre_color_afafaf
                    )
                }
            }

        itemList.forEach {
            val (_, viewGroup) = it
            viewGroup.childViewsSequence().forEach { view ->
                when(view.id){
                    1001 -> { (view as TextView).setTextColor(ContextCompat.getColorStateList(context, textColor)) }
                    1002 -> { view.setBackgroundColor(ResourcesCompat.getColor(resources, separatorColor, null))}
                    else -> {}
                }
            }
        }

        setBackgroundResource(backgroundColor)
    }

    /**
     * Applies only on a change of mode. Rows rebuilt by populateButtons come back with day colors
     * while theme stays the same. Reapplying the current mode then leaves them unchanged, and
     * applyTheme has to be called directly.
     */
    fun updateNightMode(isNightMode: Boolean) {
        val newTheme = if (isNightMode) ButtonTheme.NIGHTMODE else ButtonTheme.DAYMODE
        if (newTheme != theme) {
            theme = newTheme
            applyTheme(newTheme)
        }
    }

    fun setNightMode(mode: Boolean) {
        updateNightMode(mode)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // In the layout preview, with no buttons yet, four placeholder buttons are shown.
        if (isInEditMode && itemList.isEmpty()) {
            populateButtons(listOf(TWButtonItem(0, "버튼1"),
                                   TWButtonItem(0, "버튼2"),
                                   TWButtonItem(0, "버튼3"),
                                   TWButtonItem(0, "버튼4")))
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the countdown so a detached view does not send START_GUIDE later.
        countDownTimer.cancel()
        super.onDetachedFromWindow()
    }

    enum class ButtonTheme {
        NONE, DAYMODE, NIGHTMODE
    }

    /**
     * The two fixed controls do not respond to taps until this has been called once.
     */
    fun settingGUI(isGroupGuide: Boolean){
        if(isGroupGuide){
            tvGuideStart.text = "그룹주행 시작"
        }
        else{
            tvGuideStart.text = "안내시작"
        }
        clTotalRoute.setOnClickListener{ onTotalRouteClicked(it) }
        clGuideStart.setOnClickListener{ onGuideStartClicked(it) }
    }
}
