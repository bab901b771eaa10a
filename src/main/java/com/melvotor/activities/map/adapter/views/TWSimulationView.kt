/*
 * Shows the playback controls for a simulated drive over the map and turns taps on them into
 * MainMessage broadcasts sent through UIActivity.notifyListeners. Guidance data comes in through
 * onGuideCheck, which stores the current link index, updates the caption and the seek bar, and
 * redraws the day or night icons. The prev and next buttons then use that stored index with
 * Guidance.turnRtblIndexes to choose a link index to jump to. Play/pause and speed state live in
 * ConfigCache rather than in this view, so the icons follow whatever the cache holds at the next
 * guidance update. Two panels, the controller and an exit panel with route buttons, take turns
 * being visible.
 */
package com.melvotor.activities.map.adapter.views

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.activities.map.data.MapMode
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.adapter.guide.Guidance
import com.melvotor.utils.toMapMode
import com.pritabex.melvotor.MainMessage
import com.pritabex.melvotor.MainMessageType
import com.pritabex.melvotor.R
import com.pritabex.melvotor.UIActivity
import air.component.NaviTextView

class TWSimulationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TWMapConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Setting this as the root's click listener makes the layout clickable, so taps on empty parts
     * of the overlay are consumed here instead of reaching the views beneath it.
     */
    companion object {
        /**
         * Consumes a tap and does nothing with it.
         */
        @JvmStatic
        fun ignoreView(view: View) {}
    }
    /**
     * Maps the tapped item's type, which holds a RouteOption ordinal, to the matching map event. A
     * null item or a type matching neither option does nothing.
     */
    class RouteButtonListener(private val view: TWSimulationView) : TWButtonsView.ButtonListener {
        override fun onButtonSelected(item: TWButtonItem?) {
            if (item != null) {
                if (item.type == RouteOption.RESULT_ROUTE.ordinal) {
                    view.eventHandler?.attachLayer(view, MapEvent.RESULT_ROUTE)
                } else if (item.type == RouteOption.GO_ROUTE.ordinal) {
                    view.eventHandler?.attachLayer(view, MapEvent.GO_ROUTE)
                }
            }
        }
    }

    enum class RouteOption {
        RESULT_ROUTE, GO_ROUTE;

        fun getLabel(): String {
            return when (this) {
                RESULT_ROUTE -> "경로선택"
                GO_ROUTE -> "안내시작"
            }
        }
    }

    /**
     * Acts only on changes with fromUser set, so the progress animation started in onGuideCheck
     * sends no position messages. Each user drag step sends the raw progress value as a new
     * simulation position.
     */
    internal class SeekListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                val msg = MainMessage()
                msg.msgType = 1
                msg.code = MainMessageType.MMC_MSG_SIMULATE_DRIVE_POS_CHANGE
                msg.value1 = progress

                UIActivity.notifyListeners(msg)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }
    }

    /**
     * Link index from the most recent onGuideCheck; prev and next compare against it, so it is 0
     * until the first guidance update arrives.
     */
    private var currentIndex = 0

    private val clSimulViewController: ConstraintLayout by lazy { findViewById(R.id.cl_simulation_view_controller) }
    private val clSimulViewProgress: ConstraintLayout by lazy { findViewById(R.id.cl_simulation_view_progress) }
    private val clSimulViewExitPanel: ConstraintLayout by lazy { findViewById(R.id.cl_simulation_view_exit_panel) }
    private val viewSimulPrev: View by lazy { findViewById(R.id.view_simulation_view_prev) }
    private val viewSimulPP: View by lazy { findViewById(R.id.view_simulation_view_pp) }
    private val viewSimulNext: View by lazy { findViewById(R.id.view_simulation_view_next) }
    private val viewSimulExit: View by lazy { findViewById(R.id.view_simulation_view_exit) }
    private val viewSimulExitPanelBack: View by lazy { findViewById(R.id.view_simulation_view_exit_panel_back) }
    private val viewSimulControllerDivider: View by lazy { findViewById(R.id.view_simulation_view_controller_divider) }
    private val viewSimulExitPanelDivider: View by lazy { findViewById(R.id.view_simulation_view_exit_panel_divider) }
    private val tvSimulProgress: NaviTextView by lazy { findViewById(R.id.tv_simulation_view_progress_text) }
    private val skbSimulProgress: SeekBar by lazy { findViewById(R.id.skb_simulation_view_progress) }
    private val viewSimulSpeed: View by lazy { findViewById(R.id.view_simulation_view_speed) }
    /**
     * Kept so that a running progress animation can be cancelled before a new one starts.
     */
    var animation: ObjectAnimator? = null

    private val clExitPanelBottomButtons: TWButtonsView by lazy { findViewById(R.id.cl_simulation_view_exit_panel_bottom_buttons) }

    /**
     * Starts as NONE, so the first applyNightMode call always differs and paints the colours once.
     */
    private var mode = Mode.NONE
    private var speed = Speed.SPEED_1X
    private var panel = Panel.CONTROLLER
    /**
     * Lazy, so the buttons are populated and the listener is attached only on first access, even
     * if the view is attached to a window more than once.
     */
    private val exitButtons: TWButtonsView by lazy {
        val buttons = clExitPanelBottomButtons
        buttons.populateButtons(RouteOption.entries.map { TWButtonItem(it.ordinal, it.getLabel()) })
        buttons.listener = RouteButtonListener(this)

        buttons
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Reads exitButtons only to force its lazy setup before the exit panel can be shown.
        exitButtons
        skbSimulProgress.setPadding(0, 0, 0, 0)
        setOnClickListener { ignoreView(it) }
        skbSimulProgress.setOnSeekBarChangeListener(SeekListener())
        viewSimulExit.setOnClickListener { showPanel(Panel.EXIT_PANEL) }
        viewSimulExitPanelBack.setOnClickListener { showPanel(Panel.CONTROLLER) }
        // Walks the turn indexes from the end and skips the first one below currentIndex, taking
        // the second. With indexes [3, 8, 15] and currentIndex 10, 15 is passed over, 8 sets the
        // flag and 3 is chosen. If fewer than two entries lie below currentIndex, index stays 0.
        viewSimulPrev.setOnClickListener {
            var index = 0
            var flag = false
            val rtblIdx = Guidance.turnRtblIndexes
            for (i in rtblIdx.indices.reversed()) {
                val r = rtblIdx[i]
                if (currentIndex > r) {
                    if (flag) {
                        index = r
                        break
                    }

                    flag = true
                }
            }

            val msg = MainMessage()
            msg.msgType = 1
            msg.code = MainMessageType.MMC_MSG_SIMULATE_DRIVE_SET_INDEX
            msg.value1 = index

            UIActivity.notifyListeners(msg)

            eventHandler?.attachLayer(this, MapEvent.SIMUL_PREV)
        }
        // Sends resume when config key 142 is true and pause otherwise, and writes the matching
        // boolean to key 143. The icon is not changed here; onGuideCheck redraws it from key 142.
        viewSimulPP.setOnClickListener {
            if ((ConfigCache.getInstance().get(142, false) as Boolean)) {
                val msg = MainMessage()
                msg.msgType = 1
                msg.code = MainMessageType.MMC_MSG_SIMULATE_DRIVE_RESUME

                UIActivity.notifyListeners(msg)

                ConfigCache.getInstance()
                    .put(143, false)
            } else {
                val msg = MainMessage()
                msg.msgType = 1
                msg.code = MainMessageType.MMC_MSG_SIMULATE_DRIVE_PAUSE

                UIActivity.notifyListeners(msg)

                ConfigCache.getInstance().put(143, true)
            }

            eventHandler?.attachLayer(this, MapEvent.SIMUL_PLAY_PAUSE)
        }
        // Jumps to the first turn index greater than currentIndex, in list order. With [3, 8, 15]
        // and currentIndex 10 it sends 15. If none is larger, no message is sent.
        viewSimulNext.setOnClickListener {
            val rtblIdx = Guidance.turnRtblIndexes
            for (r in rtblIdx) {
                if (currentIndex >= r) continue

                val msg = MainMessage()
                msg.msgType = 1
                msg.code = MainMessageType.MMC_MSG_SIMULATE_DRIVE_SET_INDEX
                msg.value1 = r

                UIActivity.notifyListeners(msg)
                break
            }
        }
        // Asks for the next speed in the cycle, but the speed field itself is not changed here;
        // onGuideCheck later resyncs it from config key 127.
        viewSimulSpeed.setOnClickListener {
            val msg = MainMessage()
            msg.msgType = 1
            msg.code = MainMessageType.MMC_MSG_SIMULATE_DRIVE_SPEED_INC
            msg.value1 = speed.next().speed

            UIActivity.notifyListeners(msg)

            eventHandler?.attachLayer(this, MapEvent.SIMUL_SPEED)
        }
    }

    override fun onGuideUpdate(guideType: Int, flag: Int, uiGuideData: GuideUiData) {
        super.onGuideUpdate(guideType, flag, uiGuideData)

        // Any nonzero flag returns the view to the controller panel, closing the exit panel if it
        // was open.
        if (flag != 0) {
            showPanel(Panel.CONTROLLER)
        }
    }

    override fun onGuideCheck(uiGuideData: GuideUiData): Boolean {
        // Night mode must be applied before the play/pause icon is set below, because applyMode
        // always paints the play icon and would otherwise overwrite the choice made from the
        // cache.
        val isNight = uiGuideData.isNight == true
        applyNightMode(isNight)
        exitButtons.updateNightMode(isNight)

        val simulProgress = uiGuideData.simulPercent
        currentIndex = uiGuideData.curLinkIdx
        val curIndex: Int = currentIndex
        val lastIndex = uiGuideData.linkCnt
        val curStartCity = uiGuideData.regionName ?: ""
        val targetRoadName = uiGuideData.roadName ?: ""

        // Joins region and road name with a bar when both are present, else uses whichever is
        // non-empty. For example "Seoul" and "" gives "Seoul", and an empty pair gives an empty
        // caption.
        var caption =
            if (curStartCity.isNotEmpty() && targetRoadName.isNotEmpty()) {
                "$curStartCity | $targetRoadName"
            } else if (curStartCity.isNotEmpty()) {
                curStartCity
            } else if (targetRoadName.isNotEmpty()) {
                targetRoadName
            } else {
                ""
            }

        tvSimulProgress.setText(caption)

        // Animates the seek bar from its current value to the new percent over 200 ms. Any
        // animation still running is cancelled first so two animators never drive the same
        // property.
        if (skbSimulProgress.progress != simulProgress) {
            animation?.cancel()

            animation = ObjectAnimator.ofInt(skbSimulProgress, "progress", simulProgress)
            animation?.setDuration(200)
            animation?.setInterpolator(DecelerateInterpolator())
            animation?.start()
        }

        val isPlay =
            (ConfigCache.getInstance().get(142, false) as Boolean)
        if (isPlay) {
            viewSimulPP.setBackgroundResource(if (isNight) R.drawable.airre_controller_ic_play_night else R.drawable.airre_controller_ic_play_day)
        } else {
            viewSimulPP.setBackgroundResource(if (isNight) R.drawable.airre_controller_ic_pause_night else R.drawable.airre_controller_ic_pause_day)
        }

        // Prev is enabled only past index 1. Next is disabled only on the last link or beyond:
        // with linkCnt 20, index 18 keeps it enabled and index 19 disables it. At index 0 or 1,
        // next is always enabled.
        if (curIndex > 1) {
            viewSimulPrev.setEnabled(true)

            if (curIndex < lastIndex - 1) {
                viewSimulNext.setEnabled(true)
            } else {
                viewSimulNext.setEnabled(false)
            }
        } else {
            viewSimulPrev.setEnabled(false)
            viewSimulNext.setEnabled(true)
        }

        // Picks the Speed whose value equals config key 127, which defaults to 60, the SPEED_1X
        // value. If no entry matches, the previous speed and its icon stay in place.
        val simulSpeed = ConfigCache.getInstance()
            .get(127, 60) as Int
        for (e in Speed.entries) {
            if (e.speed == simulSpeed) {
                speed = e
            }
        }
        viewSimulSpeed.setBackgroundResource(speed.getIconRes(isNight))

        return true
    }

    /**
     * Visible only when a route exists and the map mode is simulated guidance.
     */
    override fun getGuideVisibility(uiGuideData: GuideUiData): Int {
        if (!uiGuideData.isExistRoute) return View.GONE

        val mode = uiGuideData.mapUiMode.toMapMode()
        return if (mode == MapMode.MODE_SIMUL_GUIDE) View.VISIBLE else View.GONE
    }

    /**
     * Copies the layout's current constraints into a ConstraintSet and applies them straight back
     * to the same layout.
     */
    override fun onOrientationChanged(width: Int, height: Int) {
        val cs = ConstraintSet()
        cs.clone(this)
        cs.applyTo(this)
    }

    /**
     * Repaints only when day and night actually change, since applyMode resets every background
     * and colour.
     */
    private fun applyNightMode(isNightMode: Boolean) {
        val nextMode = if (isNightMode) Mode.NIGHTMODE else Mode.DAYMODE

        if (nextMode != mode) {
            mode = nextMode

            applyMode(nextMode)
        }
    }

    /**
     * Sets the background, text colour and icons of every control for the given mode. Any mode
     * other than NIGHTMODE, NONE included, gets the day resources. The play/pause view always gets
     * the play icon here.
     */
    fun applyMode(mode: Mode) {
        if (mode == Mode.NIGHTMODE) {
            clSimulViewController.setBackgroundResource(R.color.inv_color_gray01)
            clSimulViewProgress.setBackgroundResource(R.color.inv_color_black_50)
            tvSimulProgress.setTextColor(
                resources.getColor(
                    R.color.inv_color_white_90,
                    null
                )
            )
            viewSimulPrev.setBackgroundResource(R.drawable.airre_controller_ic_prev_night)
            viewSimulPP.setBackgroundResource(R.drawable.airre_controller_ic_play_night)
            viewSimulNext.setBackgroundResource(R.drawable.airre_controller_ic_next_night)
            viewSimulExit.setBackgroundResource(R.drawable.airre_controller_ic_close_night)
            viewSimulExitPanelBack.setBackgroundResource(R.drawable.airre_controller_ic_arrow_night)
            viewSimulControllerDivider.setBackgroundResource(R.color.inv_color_white_10)
            viewSimulExitPanelDivider.setBackgroundResource(R.color.inv_color_white_10)
        } else {
            clSimulViewController.setBackgroundResource(R.color.airre_color_ffffff)
            clSimulViewProgress.setBackgroundResource(R.color.airre_color_ccffffff)
            tvSimulProgress.setTextColor(
                resources.getColor(
                    R.color.airre_color_3c3c3c,
                    null
                )
            )
            viewSimulPrev.setBackgroundResource(R.drawable.airre_controller_ic_prev_day)
            viewSimulPP.setBackgroundResource(R.drawable.airre_controller_ic_play_day)
            viewSimulNext.setBackgroundResource(R.drawable.airre_controller_ic_next_day)
            viewSimulExit.setBackgroundResource(R.drawable.airre_controller_ic_close_day)
            viewSimulExitPanelBack.setBackgroundResource(R.drawable.airre_controller_ic_arrow_day)
            viewSimulControllerDivider.setBackgroundResource(R.color.airre_color_ececec)
            viewSimulExitPanelDivider.setBackgroundResource(R.color.airre_color_ececec)
        }
    }

    /**
     * Records the panel, then swaps visibility so that either the controller and progress bar are
     * shown or only the exit panel is.
     */
    fun showPanel(p: Panel) {
        panel = p

        when (p) {
            Panel.CONTROLLER -> {
                setVisibilitySafe(clSimulViewController, VISIBLE)
                setVisibilitySafe(clSimulViewProgress, VISIBLE)
                setVisibilitySafe(clSimulViewExitPanel, GONE)
            }

            Panel.EXIT_PANEL -> {
                setVisibilitySafe(clSimulViewController, GONE)
                setVisibilitySafe(clSimulViewProgress, GONE)
                setVisibilitySafe(clSimulViewExitPanel, VISIBLE)
            }
        }
    }

    enum class Mode {
        NONE,
        DAYMODE,
        NIGHTMODE
    }

    /**
     * Each value is the number sent with the speed message and compared against config key 127.
     */
    enum class Speed(val speed: Int) {
        SPEED_1X(60),
        SPEED_2X(120),
        SPEED_4X(240),
        SPEED_8X(480);

        fun getIconRes(isNightMode: Boolean): Int {
            return when (this) {
                SPEED_1X -> if (isNightMode) R.drawable.airre_controller_ic_1x_night else R.drawable.airre_controller_ic_1x_day
                SPEED_2X -> if (isNightMode) R.drawable.airre_controller_ic_2x_night else R.drawable.airre_controller_ic_2x_day
                SPEED_4X -> if (isNightMode) R.drawable.airre_controller_ic_4x_night else R.drawable.airre_controller_ic_4x_day
                SPEED_8X -> if (isNightMode) R.drawable.airre_controller_ic_8x_night else R.drawable.airre_controller_ic_8x_day
            }
        }

        /**
         * Cycles 1x to 2x to 4x to 8x, then wraps back to 1x.
         */
        fun next(): Speed {
            return when (this) {
                SPEED_1X -> SPEED_2X
                SPEED_2X -> SPEED_4X
                SPEED_4X -> SPEED_8X
                SPEED_8X -> SPEED_1X
            }
        }
    }

    enum class Panel {
        CONTROLLER,
        EXIT_PANEL
    }
}
