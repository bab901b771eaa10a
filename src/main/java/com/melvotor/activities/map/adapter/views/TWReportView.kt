/*
 * A report panel that a map overlay shows or hides according to the guide data and the current map
 * mode. It swaps between a category picker and a saved state based on the guide data's save flag.
 * Its buttons send report events to the event handler: each category button sends SAVE_REPORT with
 * its own ReportType, and the close button sends HIDE_REPORT.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.activities.map.data.MapMode
import com.melvotor.adapter.report.ReportType
import com.melvotor.core.NaviStatusManager
import com.melvotor.utils.toMapMode
import com.pritabex.melvotor.AppState
import com.pritabex.melvotor.R
import kotlin.jvm.JvmOverloads
import air.component.NaviTextView

class TWReportView : TWMapConstraintLayout {
    /**
     * These lookups run once, on first use, so the child ids must exist in the inflated layout by
     * the time they are read.
     */
    private val ivBtnCamera: ImageView by lazy { findViewById(R.id.iv_report_btn_camera) }
    private val ivBtnLocation: ImageView by lazy { findViewById(R.id.iv_report_btn_location) }
    private val ivBtnRoad: ImageView by lazy { findViewById(R.id.iv_report_btn_road) }
    private val ivBtnEtc: ImageView by lazy { findViewById(R.id.iv_report_btn_etc) }
    private val tvReportTitle: NaviTextView by lazy { findViewById(R.id.tv_report_title) }
    private val ivReportSave: ImageView by lazy { findViewById(R.id.iv_report_save) }

    private val clMainCate: ConstraintLayout by lazy { findViewById(R.id.cl_main_cate) }
    private val clSaveText: ConstraintLayout by lazy { findViewById(R.id.cl_save_text) }
    private val clMainTop: ConstraintLayout by lazy { findViewById(R.id.cl_main_top) }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context, attrs, defStyle
    )

    /**
     * A panel that is not showing resolves to GONE before the map mode is checked. For example, in
     * MODE_SIMUL_ONE_TAP, if the navigation status is MAP_MOVE the result is GONE, and otherwise
     * it is VISIBLE.
     */
    override fun getGuideVisibility(uiGuideData: GuideUiData): Int {
        if (!uiGuideData.isShowingReport) return View.GONE

        val resultVisibility = when (uiGuideData.mapUiMode.toMapMode()) {
            MapMode.MODE_GUIDE, MapMode.MODE_SIMUL_GUIDE -> VISIBLE
            MapMode.MODE_MAP_MOVE, MapMode.MODE_ONE_TAP, MapMode.MODE_SIMUL_MAP_MOVE -> GONE
            MapMode.MODE_SIMUL_ONE_TAP -> {
                // 시뮬 모드에서 지도 이동 중에는 숨김
                if (NaviStatusManager.getInstance().currentStatus == AppState.MAP_MOVE) GONE else VISIBLE
            }
        }
        // The result is narrowed to VISIBLE or GONE, so this method never returns INVISIBLE.
        return if (resultVisibility == VISIBLE)
            VISIBLE
        else
            GONE
    }

    override fun onOrientationChanged(oldOrientation: Int, newOrientation: Int) {
        // orientation changes are ignored
    }

    /**
     * Both branches set the same four views to opposite states, so each call fully decides which
     * of the two layouts shows. The method returns true on every call.
     */
    override fun onGuideCheck(uiGuideData: GuideUiData): Boolean {
        // guideCheck 값에 맞춰 해당 layout 만 visible/gone 변경
        if (uiGuideData.isShowingReportSave) {
            clMainCate.visibility = GONE
            tvReportTitle.visibility = GONE
            clSaveText.visibility = VISIBLE
            ivReportSave.visibility = VISIBLE
        } else {
            clMainCate.visibility = VISIBLE
            tvReportTitle.visibility = VISIBLE
            clSaveText.visibility = GONE
            ivReportSave.visibility = GONE
        }
        return true
    }

    /**
     * This runs on each attach, so the click listeners are set again whenever the view is attached
     * to a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The close button id comes from the com.lorrera.sdk R class, not the app's own R.
        findViewById<View>(com.lorrera.sdk.R.id.iv_close).setDebouncedClickListenerLambda {
            handleCloseClick()
        }

        // custom view 자체에는 아무 동작도 하지 않는 클릭 리스너 지정
        this.setDebouncedClickListenerLambda { ignoreClickStatic(it) }
        // Each category button maps to one ReportType, which is sent with SAVE_REPORT.
        ivBtnCamera.setDebouncedClickListenerLambda { handleSpeedCameraClick() }
        ivBtnLocation.setDebouncedClickListenerLambda { handlePlaceInfoClick() }
        ivBtnRoad.setDebouncedClickListenerLambda { handleRoadClick() }
        ivBtnEtc.setDebouncedClickListenerLambda { handleEtcClick() }
    }

    private fun handleSpeedCameraClick() {
        // With no event handler set, the tap does nothing.
        eventHandler?.attachLayer(this, MapEvent.SAVE_REPORT, ReportType.SPEED_CAMERA)
    }

    private fun handlePlaceInfoClick() {
        eventHandler?.attachLayer(this, MapEvent.SAVE_REPORT, ReportType.PLACE_INFO)
    }

    private fun handleRoadClick() {
        eventHandler?.attachLayer(this, MapEvent.SAVE_REPORT, ReportType.ROAD)
    }

    private fun handleEtcClick() {
        eventHandler?.attachLayer(this, MapEvent.SAVE_REPORT, ReportType.ETC)
    }

    private fun handleCloseClick() {
        // Closing sends HIDE_REPORT with no report type.
        eventHandler?.attachLayer(this, MapEvent.HIDE_REPORT)

    }

    /**
     * The JvmStatic annotation lets Java code call ignoreClickStatic as a plain static method.
     */
    companion object {
        /**
         * Consumes a tap and does nothing with it.
         */
        @JvmStatic
        fun ignoreClickStatic(view: View) {}
    }
}
