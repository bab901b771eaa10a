/*
 * Destination bar with a left button, two centre text buttons and two dividers. It switches
 * between day and night colours and forwards button taps to the map's event handler. Each guide
 * update calls onGuideCheck, which maps isNight to a theme and repaints only when that theme
 * differs from the one last applied. getGuideVisibility separately decides whether the bar is
 * shown from the arrival info and map mode. Click listeners are attached in onAttachedToWindow,
 * and each one sends a different MapEvent through eventHandler.
 */
package com.melvotor.activities.map.adapter.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import air.component.NaviTextView
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.activities.map.data.MapMode
import com.melvotor.utils.toMapMode
import com.pritabex.melvotor.R

class TWDestBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TWMapConstraintLayout(context, attrs, defStyle) {

    /**
     * Each child view is looked up by id on first access, and that result is reused afterwards.
     */
    private val tvDestBottomViewCenterLeftBtn by lazy { findViewById<NaviTextView>(R.id.view_dest_bottom_view_center_left_btn) }
    private val tvDestBottomViewCenterRightBtn by lazy { findViewById<NaviTextView>(R.id.view_dest_bottom_view_center_right_btn) }
    private val viewBottomViewLeftDivider by lazy { findViewById<View>(R.id.view_bottom_view_left_divider) }
    private val viewBottomViewRightDivider by lazy { findViewById<View>(R.id.view_bottom_view_right_divider) }
    private val viewDestBottomViewLeftBtn by lazy { findViewById<View>(R.id.view_dest_bottom_view_left_btn) }

   /**
    * Starting at NONE makes the first onGuideCheck always differ from viewMode, so a theme is
    * applied on the first update whether it is day or night.
    */
   private var viewMode = BottomViewTheme.NONE //기본 모드 설정

    override fun onGuideCheck(uiGuideData: GuideUiData): Boolean {

        // A null isNight counts as day, because only an explicit true selects night.
        applyNightMode(uiGuideData.isNight == true)
        return true
    }


    /*  해당 클래스에서 사용하는 Theme 을 위한 Enum
        기본 모드 : NONE, Day : DAYMODE , Night : NIGHTMODE
        viewMode 를 통해 모드가 변경되지 않을 시 UI 또는 Text 를 그리는 행위를 제한
     */

    enum class BottomViewTheme {
        NONE,
        DAYMODE,
        NIGHTMODE
    }


    @SuppressLint("WrongConstant")
    private fun applyNightMode(isNightMode: Boolean) {
        val changeMode = if(isNightMode) BottomViewTheme.NIGHTMODE else BottomViewTheme.DAYMODE

        // Repeated updates in the same mode skip applyTheme, so colours and resources are not
        // reapplied on every guide tick.
        if( changeMode != viewMode ) { //mode가 변경되었을 경우
            viewMode = changeMode
            applyTheme(viewMode)//해당 모드에 따른 Theme 적용
        }
    }

    // 모드에 따라 배경, 버튼 텍스트 색, 구분선 색을 적용
    @SuppressLint("WrongConstant")
    fun applyTheme(changeMode: BottomViewTheme){
        // Any value other than NIGHTMODE, including NONE, paints the day colours.
        if (changeMode == BottomViewTheme.NIGHTMODE) {
            this.setBackgroundResource(R.color.inv_color_gray01)
            // getColor with a null theme resolves the colour resource without applying theme
            // attributes.
            tvDestBottomViewCenterLeftBtn.setTextColor(
                resources.getColor(
                    R.color.tw_n_white_s_blue01,
                    null
                )
            )
            tvDestBottomViewCenterRightBtn.setTextColor(
                resources.getColor(
                    R.color.tw_n_white_s_blue01,
                    null
                )
            )
            viewBottomViewLeftDivider.setBackgroundResource(R.color.inv_color_white_10)
            viewBottomViewRightDivider.setBackgroundResource(R.color.inv_color_white_10)
        } else {
            this.setBackgroundResource(R.color.airre_color_ffffff)
            tvDestBottomViewCenterLeftBtn.setTextColor(
                resources.getColor(
                    R.color.airre_color_161616,
                    null
                )
            )
            tvDestBottomViewCenterRightBtn.setTextColor(
                resources.getColor(
                    R.color.airre_color_161616,
                    null
                )
            )
            viewBottomViewLeftDivider.setBackgroundResource(R.color.airre_color_ececec)
            viewBottomViewRightDivider.setBackgroundResource(R.color.airre_color_ececec)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        /*
         자식 요소들의 OnClick 이벤트 설정.
         */
        viewDestBottomViewLeftBtn.setOnClickListener { onLeftBtnClick(this, it) }
        // A view holds one click listener, so attaching again replaces the previous listeners
        // rather than adding more.
        tvDestBottomViewCenterLeftBtn.setOnClickListener { onDestCloseClick(this, it) }
        tvDestBottomViewCenterRightBtn.setOnClickListener { onExitInaviClick(this, it) }
    }

    override fun getGuideVisibility(uiGuideData: GuideUiData): Int {
        //현재 목적지 정보가 존재하지 않을경우 VIEW GONE
        if( uiGuideData.destArrivalInfo == null ) return View.GONE

        val mapUiMode = uiGuideData.mapUiMode.toMapMode()

        // The result is VISIBLE only in MODE_GUIDE and MODE_ONE_TAP. Map-move mode and every
        // simulation mode hide the bar. For example, MODE_ONE_TAP gives VISIBLE while
        // MODE_SIMUL_ONE_TAP gives GONE.
        return when (mapUiMode) {
            MapMode.MODE_MAP_MOVE,
            MapMode.MODE_SIMUL_GUIDE,
            MapMode.MODE_SIMUL_MAP_MOVE,
            MapMode.MODE_SIMUL_ONE_TAP -> View.GONE

            MapMode.MODE_GUIDE,
            MapMode.MODE_ONE_TAP -> View.VISIBLE
        }
    }

    /**
     * Each handler passes the bar itself and its own MapEvent to attachLayer. When eventHandler is
     * null the safe call skips the event.
     */
    private companion object {
        fun onLeftBtnClick(that: TWDestBottomView, view: View) {
            that.eventHandler?.attachLayer(that, MapEvent.SHOW_MAIN)
        }
        fun onDestCloseClick(that: TWDestBottomView, view: View) {
            that.eventHandler?.attachLayer(that, MapEvent.DEST_CLOSE)
        }
        fun onExitInaviClick(that: TWDestBottomView, view: View) {
            that.eventHandler?.attachLayer(that, MapEvent.EXIT_INAVI)
        }
    }
}
