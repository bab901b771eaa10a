/*
 * Shows a speed-camera guidance card and decides when the card is visible. The host calls
 * onGuideCheck with each GuideUiData. That method redraws the symbol, the speed-limit sign, the
 * distance bar and the countdown time only when the camera data differs from the stored lastGuide.
 * getGuideVisibility works separately: it maps the route state, the camera type and the map mode
 * to a View visibility constant. lastGuide is the only state the two paths touch. Clearing it
 * during a back-camera hold makes the next call after the hold redraw everything.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintProperties
import androidx.core.content.res.ResourcesCompat
import com.melvotor.adapter.configs.ConfigFlags
import com.melvotor.adapter.guide.BackCameraHoldManager
import com.melvotor.adapter.guide.data.GuideIconDrawable
import com.melvotor.adapter.guide.data.NaviCameraInfo
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.activities.map.data.MapMode
import com.melvotor.core.NaviStatusManager
import com.melvotor.utils.formatDistance
import com.melvotor.utils.formatMinutesSeconds
import com.melvotor.utils.getDistanceUnit
import com.melvotor.utils.isSameDistanceBucket
import com.melvotor.utils.toMapMode
import com.pritabex.melvotor.AppState
import com.pritabex.melvotor.R
import air.component.NaviTextView

class TWSafeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TWMapConstraintLayout(context, attrs, defStyleAttr) {

    private val symbolIcon: ImageView by lazy { findViewById<ImageView>(R.id.ivSafeViewSymbol) }
    private val limitSpeedIcon: ImageView by lazy { findViewById<ImageView>(R.id.ivSafeViewLimitSpeed) }
    private val distSubBgView: View by lazy { findViewById<View>(R.id.viewSafeViewDistSubBG) }
    private val distBgLayout: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.clSafeViewDistBG) }
    private val distText: NaviTextView by lazy { findViewById<NaviTextView>(R.id.tvSafeViewDist) }
    private val timeText: NaviTextView by lazy { findViewById<NaviTextView>(R.id.tvSafeViewTime) }
    private val centerDividerIcon: ImageView by lazy { findViewById<ImageView>(R.id.ivSafeViewDistCenterDivider) }
    private val avgLayout: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.clSafeViewAvg) }
    private val white80Color: Int by lazy { ResourcesCompat.getColor(resources, R.color.inv_color_white_80, null) }
    private val whiteColor: Int by lazy { ResourcesCompat.getColor(resources, R.color.air_color_white, null) }
    /**
     * Snapshot of the last drawn camera info, used to skip redundant redraws. Null means the next
     * onGuideCheck always redraws.
     */
    private var lastGuide: NaviCameraInfo? = null

    /**
     * True only when every bit of flag is set in mFimeTags. For example, tags 5 and flag 1 gives
     * true, while tags 4 and flag 1 gives false. A flag of 0 is always true.
     */
    fun hasFlag(mFimeTags: Int, flag: Int): Boolean {
        return (mFimeTags and flag) == flag
    }

    /**
     * Compares only the fields this view draws. Distance counts as equal when both values fall in
     * the same bucket, so small distance changes within a bucket do not trigger a redraw. A null
     * o1 returns false.
     */
    fun isSameGuide(o: NaviCameraInfo, o1: NaviCameraInfo?): Boolean {
        if (o === o1) return true
        if (o1 == null || o.javaClass != o1.javaClass) return false
        if (o.cType != o1.cType || o.cSpeedLimit != o1.cSpeedLimit || o.sTime != o1.sTime || o.avrSpeed != o1.avrSpeed || o.extraA != o1.extraA || !o.sDistance.isSameDistanceBucket(o1.sDistance)) return false
        return true
    }

    /**
     * Returns false when nothing was drawn (no camInfo, a zero type, or the same guide as before).
     * Returns true after a redraw or a hold.
     */
    override fun onGuideCheck(naviGuideData: GuideUiData): Boolean {
        val currentGuide = naviGuideData.camInfo ?: return false
        val cType = currentGuide.cType

        if (cType == '\u0000') {
            return false
        }

        // While holding, the distance bars are hidden
        if (BackCameraHoldManager.isHolding()) {
            distSubBgView.setVisibilitySafe(toView = View.GONE)
            distBgLayout.setVisibilitySafe(toView = View.GONE)
            lastGuide = null
            return true
        }

        if (isSameGuide(currentGuide, lastGuide)) return false

        // A clone is stored so the comparison uses the values as they were drawn. If the clone is
        // not a NaviCameraInfo, null is stored and the next call redraws.
        lastGuide = currentGuide.clone() as? NaviCameraInfo

        // Bit 1 of extraA selects the final-band variant of the limit sign, unless roadSpec is 3.
        var isFinalBand = this.hasFlag(currentGuide.extraA, 1)

        if (naviGuideData.roadSpec == 3) {
            isFinalBand = false
        }

        val symbolIconResId = GuideIconDrawable.getIconResId(cType.code)
        // A zero id means no icon, so the previous symbol is left in place.
        if (symbolIconResId != 0) {
            symbolIcon.setBackgroundResource(symbolIconResId)
        }

        // These camera types show no speed-limit sign.
        if (cType == '\u0004' || cType == '\u0005' || cType == '\u0008' || cType == '\u0010' || cType == '\u0012' || cType == '\u0014' || cType == '\u00cb') {
            limitSpeedIcon.setBackgroundResource(0)
        } else {
            val limitResId = GuideIconDrawable.getSafeSignResId(currentGuide.cSpeedLimit.code, isFinalBand)
            if (limitResId != 0) {
                // ConstraintProperties edits the icon's layout parameters in place, and nothing
                // takes effect until apply(). Anchor 3 is ConstraintSet.TOP, so each margin call
                // sets the top margin.
                val constraints = ConstraintProperties(limitSpeedIcon)
                if (currentGuide.cType == '\u0016') {
                    // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, which gets a 25dp top
                    // margin instead of 22dp.
                    if (resources.configuration.orientation == 2) {
                        constraints.margin(3, 25.dpToPx())
                    } else {
                        constraints.margin(3, 22.dpToPx())
                    }
                    constraints.constrainWidth(49.dpToPx())
                    constraints.constrainHeight(29.dpToPx())
                } else {
                    if (currentGuide.cType == '\u0001') {
                        constraints.margin(3, 24.dpToPx())
                    } else {
                        constraints.margin(3, 19.dpToPx())
                    }
                    constraints.constrainWidth(51.dpToPx())
                    constraints.constrainHeight(31.dpToPx())
                }
                constraints.apply()
                limitSpeedIcon.setBackgroundResource(limitResId)
            } else {
                limitSpeedIcon.setBackgroundResource(0)
            }
        }

        if (cType == '\u0014' || cType == 'e' || cType == 'v' || cType == '\u0017' || cType == '\u0018' || cType == '\u00cb' || cType == '\u00cc') {
            distSubBgView.setVisibilitySafe(toView = View.GONE)
            distBgLayout.setVisibilitySafe(toView = View.GONE)
        } else {
            when (cType) {
                '\u0010', '\u0011', '\u0012' -> {
                    distSubBgView.setVisibilitySafe(toView = View.GONE)
                    distBgLayout.setVisibilitySafe(toView = View.GONE)
                }
                else -> {
                    if (currentGuide.cType == '\u0005') {
                        distBgLayout.setBackgroundResource(R.drawable.tw_safe_view_dist_bg_green)
                        distSubBgView.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.air_color_safe_green, null))
                    } else {
                        distBgLayout.setBackgroundResource(R.drawable.tw_safe_view_dist_bg_orange)
                        distSubBgView.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.air_color_safe_red, null))
                    }
                    distSubBgView.setVisibilitySafe(toView = View.VISIBLE)
                    distBgLayout.setVisibilitySafe(toView = View.VISIBLE)
                    // The formatted number and its unit are built as separate spans and
                    // concatenated, and the unit is shrunk to 80% of the number's size.
                    distText.text = SpannableTextUtils.concatSpannable(SpannableString(currentGuide.sDistance.formatDistance()).applyFontOrBold(context, R.font.pretendard_regular, true), SpannableString(currentGuide.sDistance.getDistanceUnit()).applyFontOrBold(context, R.font.pretendard_regular, true).applySpan(RelativeSizeSpan(0.8f)))
                }
            }
        }
        if (cType == '\u000C') {
            val time = currentGuide.sTime.toInt()
            // The time shows only when it is non-negative, config key 117 is off and a route
            // exists. A value of 0 is drawn in the dimmer 80% white.
            if (time >= 0 && !ConfigFlags.isConfigKey117() && naviGuideData.isExistRoute) {
                if (time == 0) {
                    timeText.setTextColor(white80Color)
                } else {
                    timeText.setTextColor(whiteColor)
                }
                timeText.text = time.formatMinutesSeconds()
                timeText.setVisibilitySafe(toView = View.VISIBLE)
                centerDividerIcon.setVisibilitySafe(toView = View.VISIBLE)
            } else {
                // avgLayout is only ever hidden in this class.
                avgLayout.setVisibilitySafe(toView = View.GONE)
                timeText.setVisibilitySafe(toView = View.GONE)
                centerDividerIcon.setVisibilitySafe(toView = View.GONE)
            }
        } else {
            avgLayout.setVisibilitySafe(toView = View.GONE)
            timeText.setVisibilitySafe(toView = View.GONE)
            centerDividerIcon.setVisibilitySafe(toView = View.GONE)
        }
        return true
    }

    /**
     * The checks run in order and the first match wins. For example, with no route and config key
     * 132 off, the result is INVISIBLE even when the camera type is zero.
     */
    override fun getGuideVisibility(naviGuideData: GuideUiData): Int {
        // A missing camInfo is treated as type zero, which yields GONE once the route check
        // passes.
        val cType = naviGuideData.camInfo?.cType ?: '\u0000'

        if (!naviGuideData.isExistRoute && !ConfigFlags.isConfigKey132()) return View.INVISIBLE

        if (cType == '\u0000') return View.GONE

        if (cType == '\t' || cType == '\n' || cType == '\u0011') return View.GONE

        // Types without a symbol icon are hidden rather than drawn empty.
        if (GuideIconDrawable.getIconResId(cType.code) == 0) return View.GONE

        return when (naviGuideData.mapUiMode.toMapMode()) {
            MapMode.MODE_GUIDE, MapMode.MODE_SIMUL_GUIDE -> View.VISIBLE
            // In one-tap simulation the card is hidden only while the global navigation status is
            // MAP_MOVE.
            MapMode.MODE_SIMUL_ONE_TAP -> if (NaviStatusManager.getInstance().currentStatus != AppState.MAP_MOVE) View.VISIBLE else View.GONE
            MapMode.MODE_MAP_MOVE, MapMode.MODE_ONE_TAP, MapMode.MODE_SIMUL_MAP_MOVE -> View.GONE
        }
    }
}
