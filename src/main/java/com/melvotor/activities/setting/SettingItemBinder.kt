/*
 * Base activity that fills the setting screens' reusable row layouts. Each update method takes an
 * inflated row view and sets its background from a BackgroundType. It then finds the row's
 * children by fixed ids and sets their text, colors and visibility, so the caller must pass a view
 * whose layout has those ids. Visibility is set in both branches of every check, so a reused row
 * is fully reset by a new call. The activity itself serves as the Context for resolving color
 * resources.
 */
package com.melvotor.activities.setting

import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat

import com.pritabex.melvotor.PointSaveActivity
import com.pritabex.melvotor.R

import air.component.NaviTextView

open class SettingItemBinder : PointSaveActivity {
    constructor() : super()

    constructor(layoutId: Int) : super()

    /**
     * Selector for a row's background; getBackgroundResource maps each constant to one drawable.
     */
    enum class BackgroundType {
        TOP,
        MIDDLE,
        BOTTOM,
        RED,
        BLACK,
        WHITE,
        YELLOW,
        GRAY,
        BLUE
    }
    /**
     * The when is exhaustive over the enum, so adding a constant breaks compilation until it is
     * mapped here.
     */
    fun getBackgroundResource(bgType: BackgroundType): Int {
        return when (bgType) {
            BackgroundType.TOP -> R.drawable.airre_ripple_setting_main_row_item_top
            BackgroundType.MIDDLE -> R.drawable.airre_ripple_setting_main_row_item_middle
            BackgroundType.BOTTOM -> R.drawable.airre_ripple_setting_main_row_item_bottom
            BackgroundType.RED ->  R.drawable.airre_ripple_setting_main_row_item_red
            BackgroundType.BLACK -> R.drawable.airre_ripple_setting_main_row_item_black
            BackgroundType.WHITE ->  R.drawable.airre_ripple_setting_main_row_item_white
            BackgroundType.YELLOW -> R.drawable.airre_ripple_setting_main_row_item_yellow
            BackgroundType.GRAY ->  R.drawable.airre_ripple_setting_main_row_item_gray
            BackgroundType.BLUE -> 2131231120
        }
    }
    /**
     * Fills the standard row. invisibleName greys the name and disables the arrow. The right side
     * shows either value text or a value icon, and either an arrow or a switch; resource id
     * arguments of 0, the default, mean none.
     */
    fun updateItemLayout(view: View, bgType: BackgroundType, iconResId: Int, name: String, value: String,
       arrowResId: Int = 0, showSwitch: Boolean = false, invisibleName: Boolean = false,
       valueIconResId: Int = 0) {
        view.setBackgroundResource(getBackgroundResource(bgType))
        val iconGroup = view.findViewById<ImageView>(R.id.iv_item_icon)
        val valueIconGroup = view.findViewById<ImageView>(R.id.iv_item_value)
        val nameGroup = view.findViewById<NaviTextView>(R.id.tv_item_name)
        val valueGroup = view.findViewById<NaviTextView>(R.id.tv_item_value)
        val arrowGroup = view.findViewById<ImageView>(R.id.iv_item_arrow)
        val switchGroup = view.findViewById<SwitchCompat>(R.id.sw_item_onoff)

        // Any value of 0 or less counts as no icon and hides the image.
        if (iconResId > 0) {
            iconGroup.setVisibility(View.VISIBLE)
            iconGroup.setBackgroundResource(iconResId)
        } else {
            iconGroup.setVisibility(View.GONE)
        }

        if (invisibleName) {
            nameGroup.setTextColor(ContextCompat.getColor(this@SettingItemBinder, R.color.airre_color_898989))
        } else {
            nameGroup.setTextColor(ContextCompat.getColor(this@SettingItemBinder, R.color.airre_color_161616))
        }
        nameGroup.setText(name)

        // Value text takes precedence: the value icon shows only when value is empty and
        // valueIconResId is above 0. For example, value "" with a valid id shows the icon, while
        // value "On" hides it.
        if (value.length == 0) {
            valueGroup.setVisibility(View.GONE)
            if (valueIconResId > 0) {
                valueIconGroup.setVisibility(View.VISIBLE)
                valueIconGroup.setBackgroundResource(valueIconResId)
            } else {
                valueIconGroup.setVisibility(View.GONE)
            }
        } else {
            valueIconGroup.setVisibility(View.GONE)
            valueGroup.setVisibility(View.VISIBLE)
            valueGroup.setText(value)
        }

        // The arrow's enabled state follows the name: a greyed name gives a disabled arrow.
        arrowGroup.setEnabled(!invisibleName)
        // An arrow id wins over showSwitch, so arrowResId above 0 with showSwitch true still shows
        // only the arrow. With arrowResId 0, showSwitch true shows only the switch; otherwise the
        // arrow stays visible with whatever background it already had.
        if (arrowResId > 0) {
            arrowGroup.setBackgroundResource(arrowResId)
            arrowGroup.setVisibility(View.VISIBLE)
            switchGroup.setVisibility(View.GONE)
        } else {
            if (showSwitch) {
                arrowGroup.setVisibility(View.GONE)
                switchGroup.setVisibility(View.VISIBLE)
            } else {
                arrowGroup.setVisibility(View.VISIBLE)
                switchGroup.setVisibility(View.GONE)
            }
        }
    }

    /**
     * nameColor is a color resource id resolved through this activity, not a packed ARGB value.
     */
    fun updateNormalItemLayout(view: View, bgType: BackgroundType, iconResId: Int, name: String, nameColor: Int) {
        view.setBackgroundResource(getBackgroundResource(bgType))
        val iconGroup = view.findViewById<ImageView>(R.id.iv_item_icon)
        val nameGroup = view.findViewById<NaviTextView>(R.id.tv_item_normal_name)

        if (iconResId > 0) {
            iconGroup.setVisibility(View.VISIBLE)
            iconGroup.setBackgroundResource(iconResId)
        } else {
            iconGroup.setVisibility(View.GONE)
        }

        nameGroup.setTextColor(ContextCompat.getColor(this@SettingItemBinder, nameColor))
        nameGroup.setText(name)
    }

    /**
     * Like updateNormalItemLayout but with a second text line colored separately; both color
     * arguments are color resource ids.
     */
    fun updateSecondNameItemLayout(view: View, bgType: BackgroundType, iconResId: Int, name: String, nameColor: Int, secondName: String, secondNameColor: Int) {
        view.setBackgroundResource(getBackgroundResource(bgType))
        val iconGroup = view.findViewById<ImageView>(R.id.iv_item_icon)
        val nameGroup = view.findViewById<NaviTextView>(R.id.tv_item_name)
        val secondNameGroup = view.findViewById<NaviTextView>(R.id.tv_item_second_name)

        if (iconResId > 0) {
            iconGroup.setVisibility(View.VISIBLE)
            iconGroup.setBackgroundResource(iconResId)
        } else {
            iconGroup.setVisibility(View.GONE)
        }

        nameGroup.setTextColor(ContextCompat.getColor(this@SettingItemBinder, nameColor))
        nameGroup.setText(name)

        secondNameGroup.setTextColor(ContextCompat.getColor(this@SettingItemBinder, secondNameColor))
        secondNameGroup.setText(secondName)
    }

    /**
     * Only sets the header text; background and visibility are left as they are.
     */
    fun updateRowTitle(view: View, title: String) {
        val item = view.findViewById<NaviTextView>(R.id.tv_setting_main_row_title)
        item.setText(title)
    }

    /**
     * Two-line row whose right side shows exactly one of a switch or an option icon, chosen by
     * showSwitch; unlike updateItemLayout it never changes the name color.
     */
    fun updateTwoLineExtendItemLayout(view: View, bgType: BackgroundType, iconResId: Int, name: String, subName: String, showSwitch: Boolean = false) {
        view.setBackgroundResource(getBackgroundResource(bgType))
        val iconGroup = view.findViewById<ImageView>(R.id.iv_main_icon)
        val nameGroup = view.findViewById<NaviTextView>(R.id.tv_main_item_name)
        val subTitleGroup = view.findViewById<NaviTextView>(R.id.tv_sub_item_name)
        val switchButton = view.findViewById<SwitchCompat>(R.id.sw_right_item_onoff)
        val optionIcon = view.findViewById<ImageView>(R.id.iv_right_item_route_opt)

        if (iconResId > 0) {
            iconGroup.setVisibility(View.VISIBLE)
            iconGroup.setBackgroundResource(iconResId)
        } else {
            iconGroup.setVisibility(View.GONE)
        }
        nameGroup.setText(name)

        // An empty subName hides the second line; any other value shows it with that text.
        if (subName.isEmpty()) {
            subTitleGroup.setVisibility(View.GONE)
        } else {
            subTitleGroup.setVisibility(View.VISIBLE)
            subTitleGroup.setText(subName)
        }

        if (showSwitch) {
            switchButton.setVisibility(View.VISIBLE)
            optionIcon.setVisibility(View.GONE)
        } else {
            switchButton.setVisibility(View.GONE)
            optionIcon.setVisibility(View.VISIBLE)
        }
    }
    /**
     * Two-line counterpart of updateItemLayout with its own view ids and the same
     * arrow-over-switch rule on the right side.
     */
    fun updateTwoLineItemLayout(view: View, bgType: BackgroundType, iconResId: Int, name: String, subName: String,
        arrowResId: Int = 0, showSwitch: Boolean = false) {
        view.setBackgroundResource(getBackgroundResource(bgType))
        val iconGroup = view.findViewById<ImageView>(R.id.iv_two_line_item_icon)
        val arrowGroup = view.findViewById<ImageView>(R.id.iv_two_line_item_arrow)
        val nameGroup = view.findViewById<NaviTextView>(R.id.tv_item_main_name)
        val subTitleGroup = view.findViewById<NaviTextView>(R.id.tv_item_sub_name)
        val switchGroup = view.findViewById<SwitchCompat>(R.id.sw_two_line_item_onoff)
        if (iconResId > 0) {
            iconGroup.setVisibility(View.VISIBLE)
            iconGroup.setBackgroundResource(iconResId)
        } else {
            iconGroup.setVisibility(View.GONE)
        }
        nameGroup.setText(name)

        if (subName.isEmpty()) {
            subTitleGroup.setVisibility(View.GONE)
        } else {
            subTitleGroup.setVisibility(View.VISIBLE)
            subTitleGroup.setText(subName)
        }

        if (arrowResId > 0) {arrowGroup.setBackgroundResource(arrowResId)
            arrowGroup.setVisibility(View.VISIBLE)
            switchGroup.setVisibility(View.GONE)
        } else {
            if (showSwitch) {
                arrowGroup.setVisibility(View.GONE)
                switchGroup.setVisibility(View.VISIBLE)
            } else {
                arrowGroup.setVisibility(View.VISIBLE)
                switchGroup.setVisibility(View.GONE)
            }
        }
    }
}
