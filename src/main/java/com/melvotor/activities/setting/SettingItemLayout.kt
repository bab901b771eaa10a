/*
 * A base activity for settings screens that fills inflated row views. Each update method looks up
 * fixed child ids inside the given row and sets the row background chosen by getBackgroundRes. It
 * then shows or hides the icon, value, arrow and switch parts from its arguments, so callers
 * inflate a row layout holding those ids and then call one method on it. For the resource
 * arguments, a value above 0 shows the part with that drawable and 0 hides it.
 */
package com.melvotor.activities.setting

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.melvotor.utils.PreferenceManager2
import com.pritabex.melvotor.PointSaveActivity
import com.pritabex.melvotor.R
import air.component.NaviTextView

open class SettingItemLayout() : PointSaveActivity() {
    constructor(layoutId: Int) : this()

    enum class MenuType2 {
        ONAIR,
        CHATGPT,
        CHANGE_ROUTE,
        REPORT,
        CAM_ONLY,
        TRAFFIC_LIGHT,
        MAIN_CARD,
        DEFAULT
    }

    /**
     * TOP, MIDDLE and BOTTOM are picked by a row's position in a group, as ActySettingTutorial's
     * bindChoicePage does. The rest pick a colour variant.
     */
    enum class RowBackground {
        TOP, MIDDLE, BOTTOM, RED, BLACK, WHITE, YELLOW, GRAY, DARK
    }

    /**
     * Maps each value to one drawable. The when is exhaustive, so a new enum value needs a branch
     * here.
     */
    fun getBackgroundRes(bgType: RowBackground) = when(bgType) {
        RowBackground.TOP -> R.drawable.airre_ripple_setting_main_row_item_top
        RowBackground.MIDDLE -> R.drawable.airre_ripple_setting_main_row_item_middle
        RowBackground.BOTTOM -> R.drawable.airre_ripple_setting_main_row_item_bottom
        RowBackground.RED -> R.drawable.airre_ripple_setting_main_row_item_red
        RowBackground.BLACK -> R.drawable.airre_ripple_setting_main_row_item_black
        RowBackground.WHITE -> R.drawable.airre_ripple_setting_main_row_item_white
        RowBackground.YELLOW -> R.drawable.airre_ripple_setting_main_row_item_yellow
        RowBackground.GRAY -> R.drawable.airre_ripple_setting_main_row_item_gray
        RowBackground.DARK -> R.drawable.airre_ripple_setting_main_row_item_dark
    }

    /**
     * Fills the standard row. For example, bindChoicePage passes iconRes 0, value "" and a radio
     * arrowRes. That hides the icon, value text and value icon, shows the arrow with the radio
     * drawable, and hides the switch.
     */
    fun updateItemLayout(
        view: View, bgType: RowBackground, iconRes: Int, name: CharSequence, value: CharSequence,
        arrowRes: Int = 0, showSwitch: Boolean = false, disabled: Boolean = false,
        valueIconRes: Int = 0,
        iconValueRes: Int = 0,
    ) {
        //배경
        view.setBackgroundResource(getBackgroundRes(bgType))

        view.run {
            val ivIcon = findViewById<ImageView>(R.id.iv_item_icon)
            val ivIconValue = findViewById<ImageView>(R.id.iv_item_icon_value)
            val ivValue = findViewById<ImageView>(R.id.iv_item_value)
            val tvName = findViewById<NaviTextView>(R.id.tv_item_name)
            val tvValue = findViewById<NaviTextView>(R.id.tv_item_value)
            val ivArrow = findViewById<ImageView>(R.id.iv_item_arrow)
            val swOnOff = findViewById<SwitchCompat>(R.id.sw_item_onoff)
            //아이콘
            if (iconRes > 0) {
                ivIcon.visibility = View.VISIBLE
                ivIcon.setBackgroundResource(iconRes)
            } else {
                ivIcon.visibility = View.GONE
            }
            //메뉴명
            tvName.setTextColor(ContextCompat.getColor(this@SettingItemLayout,
                if (disabled) R.color.airre_color_898989 else R.color.airre_color_161616))
                tvName.text = name
            //설정된 값
            if (value.isEmpty()) {
                tvValue.visibility = View.GONE

                //설정된 값 아이콘
                if (valueIconRes > 0) {
                    ivValue.visibility = View.VISIBLE
                    ivValue.setBackgroundResource(valueIconRes)
                } else {
                    ivValue.visibility = View.GONE
                }
            } else {
                ivValue.visibility = View.GONE
                tvValue.visibility = View.VISIBLE
                tvValue.text = value
            }
            //화살표 아이콘
            ivArrow.isEnabled = !disabled
            // arrowRes wins over showSwitch. With arrowRes 0 and no switch, the arrow is shown
            // with whatever background it already had, since none is set here.
            if (arrowRes > 0) {
                ivArrow.setBackgroundResource(arrowRes)
                ivArrow.visibility = View.VISIBLE
                swOnOff.visibility = View.GONE
            } else {
                //스위치
                if (showSwitch) {
                    ivArrow.visibility = View.GONE
                    swOnOff.visibility = View.VISIBLE
                } else {
                    ivArrow.visibility = View.VISIBLE
                    swOnOff.visibility = View.GONE
                }
            }
            //iconvalue
            if (iconValueRes > 0) {
                ivIconValue.setBackgroundResource(iconValueRes)
                ivIconValue.visibility = View.VISIBLE
            } else {
                ivIconValue.visibility = View.GONE
            }
        }
    }

    /**
     * Works like updateItemLayout but adds a sub icon beside the name and has no iconValue part.
     * The value must be a String.
     */
    fun updateItemLayoutHUD(
        view: View,
        bgType: RowBackground,
        iconRes: Int, name: CharSequence,
        value: String, arrowRes: Int = 0, showSwitch: Boolean = false, disabled: Boolean = false,
        valueIconRes: Int = 0,
        subIconRes: Int = 0,
    ) {
        //배경
        view.setBackgroundResource(getBackgroundRes(bgType))

        view.run {
            val ivIcon = findViewById<ImageView>(R.id.iv_item_icon)
            val ivValue = findViewById<ImageView>(R.id.iv_item_value)
            val tvName = findViewById<NaviTextView>(R.id.tv_item_name)
            val tvValue = findViewById<NaviTextView>(R.id.tv_item_value)
            val ivArrow = findViewById<ImageView>(R.id.iv_item_arrow)
            val swOnOff = findViewById<SwitchCompat>(R.id.sw_item_onoff)
            val ivSubIcon = findViewById<ImageView>(R.id.iv_item_name_sub)

            //아이콘
            if (iconRes > 0) {
                ivIcon.visibility = View.VISIBLE
                ivIcon.setBackgroundResource(iconRes)
            } else {
                ivIcon.visibility = View.GONE
            }
            // 서브 아이콘
            if (subIconRes > 0) {
                ivSubIcon.visibility = View.VISIBLE
                ivSubIcon.setBackgroundResource(subIconRes)
            } else {
                ivSubIcon.visibility = View.GONE
            }
            //메뉴명
            tvName.setTextColor(ContextCompat.getColor(this@SettingItemLayout,
                if (disabled) R.color.airre_color_898989 else R.color.airre_color_161616))
            tvName.text = name
            //설정된 값
            if (value.isEmpty()) {
                tvValue.visibility = View.GONE

                //설정된 값 아이콘
                if (valueIconRes > 0) {
                    ivValue.visibility = View.VISIBLE
                    ivValue.setBackgroundResource(valueIconRes)
                } else {
                    ivValue.visibility = View.GONE
                }
            } else {
                ivValue.visibility = View.GONE
                tvValue.visibility = View.VISIBLE
                tvValue.text = value
            }
            //화살표 아이콘
            ivArrow.isEnabled = !disabled
            if (arrowRes > 0) {
                ivArrow.setBackgroundResource(arrowRes)
                ivArrow.visibility = View.VISIBLE
                swOnOff.visibility = View.GONE
            } else {
                //스위치
                if (showSwitch) {
                    ivArrow.visibility = View.GONE
                    swOnOff.visibility = View.VISIBLE
                } else {
                    ivArrow.visibility = View.VISIBLE
                    swOnOff.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Sets only an icon and a name, reading tv_item_normal_name, so it needs a row layout with
     * that id. colorRes is a color resource, not a color value.
     */
    fun updateSimpleItemLayout(view: View, bgType: RowBackground, iconRes: Int,
                               name: String, colorRes: Int) {
        //배경
        view.setBackgroundResource(getBackgroundRes(bgType))

        view.run {
            val ivIcon = findViewById<ImageView>(R.id.iv_item_icon)
            val tvName = findViewById<NaviTextView>(R.id.tv_item_normal_name)
            //아이콘
            if (iconRes > 0) {
                ivIcon.visibility = View.VISIBLE
                ivIcon.setBackgroundResource(iconRes)
            } else {
                ivIcon.visibility = View.GONE
            }
            //메뉴명
            tvName.setTextColor(ContextCompat.getColor(this@SettingItemLayout,
                colorRes))
            tvName.text = name
        }
    }

    /**
     * Two names, each coloured from its own color resource.
     */
    fun updateDoubleNameItemLayout(view: View, bgType: RowBackground, iconRes: Int, name: String, nameColorRes: Int,
                                   secondName: String, secondNameColorRes: Int) {
        //배경
        view.setBackgroundResource(getBackgroundRes(bgType))

        view.run {
            val ivIcon = findViewById<ImageView>(R.id.iv_item_icon)
            val tvName = findViewById<NaviTextView>(R.id.tv_item_name)
            val tvSecondName = findViewById<NaviTextView>(R.id.tv_item_second_name)
            //아이콘
            if (iconRes > 0) {
                ivIcon.visibility = View.VISIBLE
                ivIcon.setBackgroundResource(iconRes)
            } else {
                ivIcon.visibility = View.GONE
            }
            //메뉴명
            tvName.setTextColor(ContextCompat.getColor(this@SettingItemLayout, nameColorRes))
            tvName.text = name
            //2번째 메뉴명
            tvSecondName.setTextColor(ContextCompat.getColor(this@SettingItemLayout, secondNameColorRes))
            tvSecondName.text = secondName
        }
    }

    /**
     * For section title rows, which hold only tv_setting_main_row_title.
     */
    fun updateTitle(view: View, title: String) {
        view.findViewById<TextView>(R.id.tv_setting_main_row_title).text = title
    }

    /**
     * A two-line row whose right side shows either a switch or an icon for the stored route
     * option. It uses its own set of ids.
     */
    fun updateTwoLineExtendItemLayout(view: View,
                                      bgType: RowBackground,
                                      iconRes: Int,
                                      name: String,
                                      subName: String,
                                      showSwitch: Boolean = false) {
        //배경
        view.setBackgroundResource(getBackgroundRes(bgType))
        view.run {
            val ivIcon = findViewById<ImageView>(R.id.iv_main_icon)
            val tvName = findViewById<NaviTextView>(R.id.tv_main_item_name)
            val tvSubName = findViewById<NaviTextView>(R.id.tv_sub_item_name)
            val clRightItem = findViewById<ConstraintLayout>(R.id.cl_main_right_item)
            val ivRouteOpt = findViewById<ImageView>(R.id.iv_right_item_route_opt)
            val swOnOff = findViewById<SwitchCompat>(R.id.sw_right_item_onoff)

            //아이콘
            if (iconRes > 0) {
                ivIcon.visibility = View.VISIBLE
                ivIcon.setBackgroundResource(iconRes)
            } else {
                ivIcon.visibility = View.GONE
            }

            tvName.text = name

            // An empty subName collapses the second line.
            if (subName.isEmpty()) {
                tvSubName.visibility = View.GONE
            } else {
                tvSubName.visibility = View.VISIBLE
                tvSubName.text = subName
            }
            //스위치가 있는 경우
            if (showSwitch) {
                swOnOff.visibility = View.VISIBLE
                ivRouteOpt.visibility = View.GONE
            } else {
                swOnOff.visibility = View.GONE
                ivRouteOpt.visibility = View.VISIBLE
                // Reads the route option and car type straight from preferences on every call,
                // with recommendation and 0 as defaults.
                val strOpt = PreferenceManager2.getInstance().getString("keyRoutePlanOpt", "recommendation")
                val carType = PreferenceManager2.getInstance().getInt("keyMySetCarTypeNew", 0)
                // Only hides the right item; this method never makes it visible again.
                if (carType == 6) { // 경로옵션 비표시
                    clRightItem.visibility = View.GONE
                } else {
                    //아이콘
                    var resId = 0
                    // strOpt is null only if the preference call returns null, and then resId
                    // stays 0.
                    if (strOpt != null) {
                        // Each known option string picks one fixed drawable id. An unknown string
                        // leaves resId at 0, and setBackgroundResource(0) removes the background.
                        when (strOpt) {
                            "time_priority" -> {
                                resId = 2131230938
                            }
    
                            "recommendation" -> {
                                resId = 2131230937
                            }
    
                            "short_distance_priority" -> {
                                resId = 2131230942
                            }
    
                            "real_traffic_freeroad" -> {
                                resId = 2131230939
                            }
    
                            "beginner" -> {
                                resId = 2131230940
                            }
    
                            "highway_priority" -> {
                                resId = 2131230941
                            }
                        }
                    }
                    ivRouteOpt.setBackgroundResource(resId)
                }
            }
        }
    }

    /**
     * Same arrow-over-switch rule as updateItemLayout, applied to the two-line row's own ids.
     */
    fun updateTwoLineItemLayout(view: View,
                                bgType: RowBackground,
                                iconRes: Int,
                                name: String,
                                subName: String,
                                arrowRes: Int = 0,
                                showSwitch: Boolean = false) {
        //배경
        view.setBackgroundResource(getBackgroundRes(bgType))

        view.run {
            val ivIcon = findViewById<ImageView>(R.id.iv_two_line_item_icon)
            val ivArrow = findViewById<ImageView>(R.id.iv_two_line_item_arrow)
            val tvName = findViewById<NaviTextView>(R.id.tv_item_main_name)
            val tvSubName = findViewById<NaviTextView>(R.id.tv_item_sub_name)
            val swOnOff = findViewById<SwitchCompat>(R.id.sw_two_line_item_onoff)
            //아이콘
            if (iconRes > 0) {
                ivIcon.visibility = View.VISIBLE
                ivIcon.setBackgroundResource(iconRes)
            } else {
                ivIcon.visibility = View.GONE
            }

            tvName.text = name

            if (subName.isEmpty()) {
                tvSubName.visibility = View.GONE
            } else {
                tvSubName.visibility = View.VISIBLE
                tvSubName.text = subName
            }
            //화살표 아이콘
            if (arrowRes > 0) {
                ivArrow.setBackgroundResource(arrowRes)
                ivArrow.visibility = View.VISIBLE
                swOnOff.visibility = View.GONE
            }
            else {
                //스위치
                if (showSwitch) {
                    ivArrow.visibility = View.GONE
                    swOnOff.visibility = View.VISIBLE
                } else {
                    ivArrow.visibility = View.VISIBLE
                    swOnOff.visibility = View.GONE
                }
            }
        }
    }
}
