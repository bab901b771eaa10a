/*
 * Renders the turn guidance panel, either the current turn (icon, distance, direction text, lane
 * view) or the next turn (icon, distance, lane view), as chosen by setTurnViewType. onGuideCheck
 * redraws only when the incoming turn symbol differs from a cached clone. On its first
 * current-turn call it registers one voice listener with PlayGuideManager, which pulses the view
 * on TURN_ANIMATION_1KM or _2KM. getGuideVisibility decides whether the panel shows and also syncs
 * the active lane view. Each pulse is chained through TurnAnimationListener, which restarts
 * startScaleAnimation until its count runs out.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.content.res.Configuration
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.core.view.isVisible
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.activities.map.data.MapMode
import com.melvotor.activities.map.data.TurnSymbol
import com.melvotor.adapter.configs.ConfigFlags
import com.melvotor.adapter.guide.data.TurnCode
import com.melvotor.adapter.guide.data.TurnIcon
import com.melvotor.core.NaviStatusManager
import com.melvotor.databuilder.voice.PlayGuideManager
import com.melvotor.databuilder.voice.StatusListener
import com.melvotor.databuilder.voice.TurnAnimation
import com.melvotor.utils.formatDistance
import com.melvotor.utils.formatThousands
import com.melvotor.utils.getDistanceUnit
import com.melvotor.utils.toMapMode
import com.pritabex.melvotor.AppController
import com.pritabex.melvotor.AppState
import com.pritabex.melvotor.R
import air.component.NaviTextView

/**
 * TWTurnView
 * - 턴 정보 뷰
 */
class TWTurnView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TWMapConstraintLayout(context, attrs, defStyleAttr) {

    private val ivTurnViewSymbol by lazy { findViewById<ImageView>(R.id.iv_turn_view_symbol) }
    private val ivTurnNextViewSymbol by lazy { findViewById<ImageView>(R.id.iv_turn_next_view_symbol) }
    private val tvTurnViewDist by lazy { findViewById<NaviTextView>(R.id.tv_turn_view_dist) }
    private val tvTurnNextViewDist by lazy { findViewById<NaviTextView>(R.id.tv_turn_next_view_dist) }
    private val tvTurnViewDir by lazy { findViewById<NaviTextView>(R.id.tv_turn_view_dir) }
    private val colorLaneView by lazy { findViewById<TWColorLaneView>(R.id.cl_turn_view_color_lane) }
    private val nextColorLaneView by lazy { findViewById<TWColorLaneView>(R.id.cl_turn_next_view_color_lane) }

    private var voiceListener: StatusListener? = null
    /**
     * Clone of the last drawn symbol, compared through equalTo to skip redundant redraws and read
     * by the voice listener for gCode and turnLinkIdx.
     */
    private var lastTurnSymbol: TurnSymbol? = null
    /**
     * lastGCode, lastTurnLinkIdx and voiceActionType record the last animated turn, so the same
     * announcement on the same link does not pulse twice.
     */
    private var lastGCode: Int = 0
    private var turnViewType: TurnViewType = TurnViewType.Turn
    /**
     * True for NextTurn and NextTurnExtend, and set only by setTurnViewType; it picks which half
     * of the layout onGuideCheck and getGuideVisibility drive.
     */
    private var isNextTurnMode: Boolean = false
    private var voiceActionType: TurnAnimation = TurnAnimation.NONE
    private var pendingTurnSymbol: TurnSymbol? = null
    private var lastTurnLinkIdx: Int = 0

    override fun onGuideCheck(uiGuideData: GuideUiData): Boolean {
        val turnSymbol = uiGuideData.turnSymbol
        if (turnSymbol == null) return false

        // An equal symbol, as judged by equalTo with the mode flag, returns false with no redraw.
        // If clone() does not yield a TurnSymbol, the cache becomes null and the next call
        // redraws.
        if (turnSymbol.equalTo(lastTurnSymbol, isNextTurnMode)) return false
        lastTurnSymbol = turnSymbol.clone() as? TurnSymbol

        if (isNextTurnMode) {
            // When nextDist is zero or negative, nothing in the next-turn half changes, though the
            // cache above is already updated.
            if (turnSymbol.nextDist > 0) {
                val backgroundResource = TurnIcon.iconForCode(turnSymbol.nextGCode)
                if (backgroundResource != TurnIcon.NULL.value) {
                    ivTurnNextViewSymbol.setBackgroundResource(backgroundResource)

                    // A goal icon under 1000 shows the raw number instead of formatDistance. The
                    // getDistanceUnit text is appended at 80% size in both cases, so nextDist 500
                    // to a goal gives "500" followed by the smaller unit.
                    val distanceText = (if (backgroundResource == TurnIcon.GOAL.value && turnSymbol.nextDist < 1000) {
                        SpannableString(turnSymbol.nextDist.toString()).applyFontOrBold(context, R.font.pretendard_regular, true)
                    } else {
                        SpannableString(turnSymbol.nextDist.formatDistance()).applyFontOrBold(context, R.font.pretendard_regular, true)
                    }) + SpannableString(turnSymbol.nextDist.getDistanceUnit()).applyFontOrBold(context, R.font.pretendard_regular, true).applySpan(RelativeSizeSpan(0.8f))
                    tvTurnNextViewDist.text = distanceText
                }

                if (nextColorLaneView.isVisible)
                    nextColorLaneView.onGuideCheck(uiGuideData)
            }
        } else {
            // The listener is built and registered only on the first current-turn check, and later
            // calls reuse it.
            voiceListener = voiceListener ?: object : StatusListener {
                override fun onStatusChanged(playGuideActionType: TurnAnimation) {
                    val isInBackground = AppController.getInstance().isInBackground
                    val isAppInForeground = AppController.getInstance().isAppInForeground
                    val isUiStatus = NaviStatusManager.getInstance().currentStatus == AppState.UI
                    val isVisibilityOk = currentVisibility == View.VISIBLE

                    // The listener animates only when this view is visible, the AppController
                    // flags report the app in the foreground, and the navi status is not
                    // AppState.UI. post runs the work on the view's UI thread queue.
                    if (isVisibilityOk && !isInBackground && isAppInForeground && !isUiStatus) {
                        post { this.handleTurnAnimation(playGuideActionType) }
                    }
                }

                private fun handleTurnAnimation(playGuideActionType: TurnAnimation) {
                    when (playGuideActionType) {
                        TurnAnimation.TURN_ANIMATION_1KM,
                        TurnAnimation.TURN_ANIMATION_2KM -> {
                            lastTurnSymbol?.let {
                                // 같은 턴 링크라면 애니메이션 실행하지 않음
                                if (it.gCode == lastGCode
                                    && it.turnLinkIdx == lastTurnLinkIdx) {
                                    // Only a repeat of the same action type on the same gCode and
                                    // link is skipped, so a 2KM and a 1KM announcement on one link
                                    // still pulse twice.
                                    if (voiceActionType == playGuideActionType) return
                                }

                                // Three pulses of 800 ms up and 800 ms back, about 4.8 s in all.
                                startScaleAnimation(3)
                                lastGCode = it.gCode
                                lastTurnLinkIdx = it.turnLinkIdx
                                voiceActionType = playGuideActionType
                            }
                        }
                        else -> {}
                    }
                }

            }.also {
                PlayGuideManager.getSharedInstance().addActionListener(it)
            }

            // A NULL background leaves the icon, distance and direction text as they were.
            val cgCodeBg = TurnCode.fromCode(turnSymbol.gCode)
            if (cgCodeBg != TurnCode.NULL.value) {
                ivTurnViewSymbol.setBackgroundResource(cgCodeBg)
                val distanceText = SpannableString(turnSymbol.dist.formatDistance()).applyFontOrBold(context, R.font.pretendard_regular, true) + SpannableString(turnSymbol.dist.getDistanceUnit()).applyFontOrBold(context, R.font.pretendard_regular, true).applySpan(RelativeSizeSpan(0.8f))
                tvTurnViewDist.text = distanceText

                // Code 43 with direction text uses the text before the first '_', with the three
                // Korean suffixes turned into "TG". When tollCost > 0, the formatted toll cost
                // comes first and the name follows in parentheses. Code 59 shows the via name, 60
                // to 63 the goal name, and any other code turns ';' into '/'.
                val dirText = when {
                    turnSymbol.gCode == 43 && turnSymbol.dirText.isNotEmpty() -> buildString {
                        val tollCost = "" + turnSymbol.tollCost.formatThousands()
                        val name = turnSymbol.dirText.substringBefore("_")
                            .replace("톨게이트", "TG")
                            .replace("요금소", "TG")
                            .replace("분기점", "TG")
                        if (turnSymbol.tollCost > 0) {
                            append(tollCost)
                            append('(')
                            append(name)
                            append(')')
                        } else {
                            append(name)
                        }
                    }
                    turnSymbol.gCode == 59 -> uiGuideData.viaName ?: ""
                    turnSymbol.gCode == 60 || turnSymbol.gCode == 61 || turnSymbol.gCode == 62 || turnSymbol.gCode == 63 -> uiGuideData.goalName ?: ""
                    else -> turnSymbol.dirText?.replace(";","/") ?: ""
                }
                tvTurnViewDir.text = dirText
            }

            // The lane view is updated only while it is visible, and getGuideVisibility sets that
            // visibility.
            if (colorLaneView.isVisible)
                colorLaneView.onGuideCheck(uiGuideData)
        }

        return true
    }

    override fun onGuideUpdate(eventType: Int, flag: Int, uiGuideData: GuideUiData) {
        super.onGuideUpdate(eventType, flag, uiGuideData)
        // Any nonzero flag drops the view's animation reference through View.setAnimation(null).
        if (flag != 0) {
            if (animation != null)
                animation = null
        }
    }

    fun startScaleAnimation(remainingTimes: Int) {
        // In this config combination the method returns early, so no listener is attached and any
        // running chain stops after its current run.
        if (ConfigFlags.isConfigKey117() && ConfigFlags.isConfigKey10().not()) return
        val animation = scaleAnimation
        // The getter builds a new ScaleAnimation on each call, so this listener and its count
        // belong to this run only.
        animation.setAnimationListener(TurnAnimationListener(remainingTimes, this))
        startAnimation(animation)
    }

    private val scaleAnimation: Animation
        get() {
            // Scales from 1.0 to 1.4 on both axes around the default pivot (0, 0), the top-left
            // corner. REVERSE with repeatCount 1 plays forward and then back.
            val animation: Animation = ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f)
            animation.duration = 800
            animation.repeatMode = Animation.REVERSE
            animation.repeatCount = 1

            return animation
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun getGuideVisibility(uiGuideData: GuideUiData): Int {
        if (uiGuideData.isExistRoute.not()) return View.GONE

        val mapMode = uiGuideData.mapUiMode.toMapMode()
        // 0 means keep checking and any other value is returned; this works because View.VISIBLE
        // is 0. A simulated one-tap shows only while the status is not MAP_MOVE.
        val index = when (mapMode) {
            MapMode.MODE_GUIDE,
            MapMode.MODE_SIMUL_GUIDE -> 0
            MapMode.MODE_SIMUL_ONE_TAP -> if (NaviStatusManager.getInstance().currentStatus != AppState.MAP_MOVE) 0 else View.GONE
            MapMode.MODE_MAP_MOVE,
            MapMode.MODE_ONE_TAP,
            MapMode.MODE_SIMUL_MAP_MOVE -> View.GONE
        }
        if (index != 0) return index

        val turnSymbol = uiGuideData.turnSymbol ?: return View.GONE
        if (isNextTurnMode.not() && TurnCode.fromCode(turnSymbol.gCode) == TurnCode.NULL.value) return View.GONE
        if (isNextTurnMode && TurnIcon.iconForCode(turnSymbol.nextGCode) == TurnIcon.NULL.value) return View.GONE
        // In next-turn mode, a positive current distance with no positive next distance hides the
        // panel, for example dist 300 with nextDist 0.
        if (isNextTurnMode && turnSymbol.dist > 0 && turnSymbol.nextDist <= 0) return View.GONE

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            && turnViewType == TurnViewType.NextTurnExtend) return View.GONE

        // As a side effect, only the lane view of the active mode is synced, and only when its
        // visibility differs.
        if (isNextTurnMode.not()) {
            val visibility = colorLaneView.getGuideVisibility(uiGuideData)
            if (colorLaneView.visibility != visibility) {
                colorLaneView.setVisibilitySafe(visibility)
            }
        } else {
            val visibility = nextColorLaneView.getGuideVisibility(uiGuideData)
            if (nextColorLaneView.visibility != visibility) {
                nextColorLaneView.setVisibilitySafe(visibility)
            }
        }

        return View.VISIBLE
    }

    fun getTurnViewType(): TurnViewType = turnViewType
    fun setTurnViewType(type: TurnViewType) {
        // The type is passed on to the lane view of the chosen mode only.
        if (type == TurnViewType.NextTurn || type == TurnViewType.NextTurnExtend)
            isNextTurnMode = true
        else
            isNextTurnMode = false

        if (!isNextTurnMode)
            colorLaneView.turnViewType = type
        else
            nextColorLaneView.turnViewType = type

        turnViewType = type
    }

    enum class TurnViewType {
        Turn,
        NextTurn,
        NextTurnExtend
    }
}
