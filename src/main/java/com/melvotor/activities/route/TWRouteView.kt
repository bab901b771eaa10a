/*
 * Hosts the route screen's layout: it rearranges its child views for landscape and portrait, and
 * it drives two Lottie overlays on the on-air button. Child views are looked up by id the first
 * time they are used, through the companion's extension helpers, and the results are kept in lazy
 * properties. On attach, the view pushes the helper's isReady state into the bottom button strip
 * and builds a ConstraintSet for the current orientation; each configuration change rebuilds that
 * set. Callers show or hide the START and TOOLTIP animations through one dispatcher, and a
 * five-second timer started by startCountDown hides the tooltip when it ends.
 */
package com.melvotor.activities.route

import android.content.Context
import android.content.res.Configuration
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.melvotor.activities.map.adapter.views.TWButtonItem
import com.melvotor.activities.map.adapter.views.ConstraintMarginUtils
import com.melvotor.activities.map.adapter.views.MapConstraintUtils
import com.melvotor.activities.map.adapter.views.TWButtonsView
import com.melvotor.activities.map.adapter.views.TWConstraintLayout
import com.melvotor.activities.map.adapter.views.dpToPxInt
import com.melvotor.adapter.configs.ConfigCache
import com.pritabex.melvotor.R
import java.lang.ref.WeakReference

class TWRouteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TWConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Picks which Lottie view the dispatcher acts on. TOOLTIP uses lottie_on_air_tooltip; START
     * uses lottie_on_air_start and also swaps the static on-air icon.
     */
    enum class RouteAnimationType {
        TOOLTIP,
        START
    }

    /**
     * Implemented here by animationDispatcher. Each public show or hide method below calls it with
     * one fixed type.
     */
    interface RouteAnimationListener {
        fun onShow(type: RouteAnimationType)
        fun onHide(type: RouteAnimationType)
    }

    var items: List<TWButtonItem> = ArrayList()

    /**
     * Looked up with the same id as cl_route_buttons, so both fields refer to one view: here typed
     * as TWButtonsView for its button API, there as ConstraintLayout for constraints. The lazy
     * lookup runs on first access and keeps its result, so the view must already be in the
     * hierarchy by then.
     */
    private val bottomView: TWButtonsView by lazy { findBottomView() }
    private val cl_route_main_avoidSchool: ConstraintLayout by lazy {
        findAvoidSchoolLayout()
    }
    private val iv_route_main_avoidSchool: ImageView by lazy {
        findAvoidSchoolImage()
    }
    private val cl_route_main_routeSetting: ConstraintLayout by lazy {
        findRouteSettingLayout()
    }
    private val iv_route_main_routeSetting: ImageView by lazy {
        findRouteSettingImage()
    }
    private val gl_map_layer_connect: Guideline by lazy { findConnectGuideline() }
    private val cl_route_main_groupDrive: ConstraintLayout by lazy {
        findGroupDriveLayout()
    }
    private val iv_route_main_groupDrive: ImageView by lazy {
        findGroupDriveImage()
    }
    private val cl_route_buttons: ConstraintLayout by lazy { findRouteButtons() }
    private val cl_route_top: ConstraintLayout by lazy { findTopLayout() }
    /**
     * Its bounds are set per orientation by applyConstraints: beside the guideline in landscape,
     * and between the top bar and the button strip in portrait.
     */
    private val view_route_main_dp_rect: TWMapPaddingView by lazy {
        findDpRectView()
    }

    private val cl_route_main_back: ConstraintLayout by lazy { findBackLayout() }
    private val iv_route_main_back: ImageView by lazy { findBackImage() }
    private val iv_route_main_on_air: ImageView by lazy { findOnAirImage() }
    private val cl_route_main_on_air: ConstraintLayout by lazy {
        findOnAirLayout()
    }
    /**
     * Nullable: if the layout has no view with this id, the lookup yields null, and every tooltip
     * step in the dispatcher is skipped through the safe calls.
     */
    private val lottie_on_air_tooltip: LottieAnimationView? by lazy {
        findTooltipLottie()
    }
    private val lottie_on_air_start: LottieAnimationView? by lazy {
        findStartLottie()
    }
    /**
     * The setter also assigns bottomView.listener, so the first assignment triggers bottomView's
     * lazy lookup.
     */
    var bottomViewListener: TWButtonsView.ButtonListener? = null
        set(value) {
            field = value
            bottomView.listener = value
        }
    /**
     * Asset names passed to LottieAnimationView.setAnimation. They are set again on every onShow
     * call, not only once.
     */
    private val tooltipAnimationFile = "airre_tooltip_onair.json"
    private val startAnimationFile = "airre_btn_onair_on.json"
    /**
     * The timer and dispatcher callbacks reach this view through this reference; if it returns
     * null, those callbacks do nothing.
     */
    val weakReference = WeakReference(this@TWRouteView)
    /**
     * Computed on every read, so updateGuideTextLater gets the label for the helper's isReady
     * state at the moment its posted block runs, not when it was posted.
     */
    private val guideText: String
        get() = if (isGroupDriveMode()) {
            "그룹주행 시작"
        } else {
            "안내시작"
        }

    /**
     * Reads isGroupDriveMode fresh on each call, so calling it again after itwRouteActivityHelper
     * changes updates the strip; onAttachedToWindow calls it once.
     */
    fun refreshBottomView() {
        bottomView.settingGUI(isGroupDriveMode())
    }

    /**
     * 5000 ms in total with a 1000 ms tick interval; ticks are ignored. onFinish hides the tooltip
     * view unconditionally, then calls hideTooltipIfConfigured, which also sends the dispatcher
     * hide when config key 331 is true. Cancelling it through the companion's hideTooltip stops
     * onFinish from firing.
     */
    private val countDownTimer: CountDownTimer =
        object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                weakReference.get()?.findTooltipAnimation()?.visibility = View.GONE
                weakReference.get()?.hideTooltipIfConfigured()
            }
        }

    /**
     * Supplies both mode flags below. While it is null, isHelperEnabled and isGroupDriveMode both
     * return false.
     */
    var itwRouteActivityHelper: RouteStateController? = null

    /**
     * Each step re-reads weakReference and the lazy Lottie field. If the view is gone or a Lottie
     * view is absent, the remaining steps are skipped without error.
     */
    private val animationDispatcher: RouteAnimationListener = object : RouteAnimationListener {

        override fun onShow(type: RouteAnimationType) {
            when (type) {
                RouteAnimationType.TOOLTIP -> {
                    // The composition is set before playAnimation so it is loaded when playback
                    // starts. Unlike START, no repeatCount is set, so the tooltip keeps whatever
                    // repeat setting the view already has.
                    weakReference.get()?.findTooltipAnimation()?.setAnimation(tooltipAnimationFile)
                    weakReference.get()?.findTooltipAnimation()?.playAnimation()
                    weakReference.get()?.findTooltipAnimation()?.visibility = VISIBLE
                }
                RouteAnimationType.START -> {
                    weakReference.get()?.findStartAnimation()?.setAnimation(startAnimationFile)
                    // INFINITE makes the start animation loop until hideStartAnimation cancels it.
                    weakReference.get()?.findStartAnimation()?.repeatCount = LottieDrawable.INFINITE
                    weakReference.get()?.findStartAnimation()?.playAnimation()
                    weakReference.get()?.findStartAnimation()?.visibility = VISIBLE
                    // The static icon is hidden while the start animation plays, so the animation
                    // appears in its place; onHide(START) restores it.
                    weakReference.get()?.findOnAirIcon()?.visibility = GONE
                }
            }
        }

        override fun onHide(type: RouteAnimationType) {
            when (type) {
                RouteAnimationType.TOOLTIP -> {
                    // Inside run, the receiver is the tooltip view, so the later visibility
                    // assignment hides it whether or not it was animating.
                    weakReference.get()?.findTooltipAnimation()?.run {
                        if (isAnimating) {
                            // clearAnimation runs only while Lottie reports isAnimating; the view
                            // becomes GONE in either case.
                            weakReference.get()?.findTooltipAnimation()?.clearAnimation()
                        }
                        visibility = GONE
                    }
                }
                RouteAnimationType.START -> {
                    weakReference.get()?.findStartAnimation()?.run {
                        if (isAnimating) {
                            // cancelAnimation stops the infinite loop started by onShow(START)
                            // before the view is hidden.
                            weakReference.get()?.findStartAnimation()?.cancelAnimation()
                        }
                        // Restores the icon hidden in onShow(START); the run receiver, the start
                        // animation view, then becomes GONE.
                        weakReference.get()?.findOnAirIcon()?.visibility = VISIBLE
                        visibility = GONE
                    }
                }
            }
        }
    }

    fun showStartAnimation() {
        animationDispatcher.onShow(RouteAnimationType.START)
    }

    fun showTooltip() {
        animationDispatcher.onShow(RouteAnimationType.TOOLTIP)
    }

    /**
     * When the five seconds pass, onFinish hides the tooltip that showTooltip made visible.
     */
    fun startCountDown() {
        countDownTimer.start()
    }

    /**
     * Posting puts the text change and the count hide on this view's message queue, after the
     * current UI-thread work. resetBottomView shows the count again.
     */
    fun updateGuideTextLater() {
        post {
            bottomView.setGuideStartText(guideText)
            bottomView.hideGuideCount()
        }
    }

    fun hideStartAnimation() {
        animationDispatcher.onHide(RouteAnimationType.START)
    }

    /**
     * Hides only when config key 331 reads true, with false passed as the default. Any other
     * result, including null, leaves the tooltip as it is.
     */
    fun hideTooltipIfConfigured() {
        if (ConfigCache.getInstance().get(331, false) == true) {
            animationDispatcher.onHide(RouteAnimationType.TOOLTIP)
        }
    }

    /**
     * Uses the same config check, but posts the companion's hideTooltip. That call sets the
     * tooltip GONE without the isAnimating check and also cancels the countdown, so onFinish will
     * not fire later.
     */
    fun hideTooltipIfConfiguredLater() {
        if (ConfigCache.getInstance().get(331, false) == true) {
            post { hideTooltip(this) }
        }
    }

    fun isHelperEnabled(): Boolean {
        return itwRouteActivityHelper?.isActive() ?: false
    }

    /**
     * This flag drives both bottomView.settingGUI and the guideText label.
     */
    fun isGroupDriveMode(): Boolean {
        return itwRouteActivityHelper?.isReady() ?: false
    }

    /**
     * Takes the orientation from resources at attach time, so the layout matches the screen even
     * if no configuration change ever arrives.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshBottomView()
        applyConstraints(resources.configuration.orientation)
    }

    /**
     * A null configuration skips the rebuild. Otherwise the constraints are rebuilt for the new
     * orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        newConfig?.let { applyConstraints(it.orientation) }
    }

    fun resetBottomView() {
        bottomView.showGuideCount()
    }

    // The margin helpers apply one margin each (innermost call first) and return the view id.
    private fun applyConstraints(orientation: Int) {
        val dp10 = 10.dpToPx()
        val dp20 = 20.dpToPx()
        val dp35 = 35.dpToPx()
        val dp55 = 55.dpToPx()
        val dp65 = 65.dpToPx()

        // Any orientation other than landscape, including undefined, takes the portrait branch.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ConstraintSet().apply {
                // clone copies the current constraints of every child, so only the constraints
                // changed below differ when applyTo runs.
                clone(this@TWRouteView)

                constrainWidth(view_route_main_dp_rect.id, dpToPxInt(0, view_route_main_dp_rect))
                constrainHeight(view_route_main_dp_rect.id, dpToPxInt(0, view_route_main_dp_rect))
                // The nested calls give the padding rect margins of 75 on TOP, 75 on LEFT, 42 on
                // RIGHT and 38 on BOTTOM. The returned id is then connected from START to the
                // parent's START.
                connect(
                    ConstraintMarginUtils.applyMargin(
                        38, view_route_main_dp_rect, this,
                        ConstraintMarginUtils.applyMargin(
                            42, view_route_main_dp_rect, this,
                            ConstraintMarginUtils.applyMargin(
                                75, view_route_main_dp_rect, this,
                                ConstraintMarginUtils.applyMargin(
                                    75, view_route_main_dp_rect, this,
                                    view_route_main_dp_rect.id, ConstraintSet.TOP
                                ), ConstraintSet.LEFT
                            ), ConstraintSet.RIGHT
                        ), ConstraintSet.BOTTOM
                    ), /* from */
                    ConstraintSet.START, /* connect from */
                    ConstraintSet.PARENT_ID, /* to */
                    ConstraintSet.START /* connect to */
                )
                // With END on the guideline and top and bottom on the parent, the rect covers the
                // full height on the start side, up to gl_map_layer_connect.
                connect(
                    view_route_main_dp_rect.id,
                    ConstraintSet.END,
                    gl_map_layer_connect.id,
                    ConstraintSet.START
                )
                connect(
                    view_route_main_dp_rect.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                connect(
                    view_route_main_dp_rect.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                constrainWidth(
                    cl_route_buttons.id,
                    dpToPxInt(0, cl_route_buttons)
                ) /* constrain Size */
                constrainHeight(
                    cl_route_buttons.id,
                    dpToPxInt(60, cl_route_buttons)
                ) /* constrain Size */
                // In landscape, the button strip starts at the guideline instead of the parent, so
                // it sits beside the padding rect rather than under it.
                connect(
                    cl_route_buttons.id,
                    ConstraintSet.START, /* connect from */
                    gl_map_layer_connect.id, /* to */
                    ConstraintSet.END /* connect to */
                )
                // connectSide gets the END-to-parent-END link, and its result is used as the id
                // for the BOTTOM-to-parent-BOTTOM connection.
                connect(
                    MapConstraintUtils.connectSide(
                        cl_route_buttons,
                        this,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    ),
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )

                // A width of 0 is ConstraintSet's match-constraint size, so the top bar stretches
                // between its start and end connections, while its height wraps its content.
                constrainWidth(cl_route_top.id, 0) /* constrain Size */
                constrainHeight(
                    cl_route_top.id,
                    ConstraintSet.WRAP_CONTENT
                ) /* constrain Size */
                // Margins of 16 on TOP and 0 on START. START attaches to the guideline, so the top
                // bar spans only the area past it.
                connect(
                    ConstraintMarginHelper.setMarginAndGetId(
                        0, cl_route_top, this,
                        ConstraintMarginHelper.setMarginAndGetId(
                            16, cl_route_top, this,
                            cl_route_top.id, ConstraintSet.TOP
                        ), ConstraintSet.START
                    ),
                    ConstraintSet.START,
                    gl_map_layer_connect.id,
                    ConstraintSet.END
                )
                connect(
                    MapConstraintUtils.connectSide(
                        cl_route_top,
                        this,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    ),
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )

                // Each of the three square buttons is 50 converted by dpToPx. routeSetting gets 15
                // on TOP and 16 on RIGHT, with its END at the guideline and its TOP at the
                // parent's top.
                constrainWidth(cl_route_main_routeSetting.id, 50.dpToPx()) /* constrain Size */
                constrainHeight(cl_route_main_routeSetting.id, 50.dpToPx()) /* constrain Size */
                connect(
                    ConstraintMarginHelper.setMarginAndGetId(
                        16, cl_route_main_routeSetting, this,
                        ConstraintMarginHelper.setMarginAndGetId(
                            15, cl_route_main_routeSetting, this,
                            cl_route_main_routeSetting.id, ConstraintSet.TOP
                        ), ConstraintSet.RIGHT
                    ),
                    ConstraintSet.END,
                    gl_map_layer_connect.id,
                    ConstraintSet.END
                )
                connect(
                    cl_route_main_routeSetting.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )

                constrainWidth(cl_route_main_groupDrive.id, 50.dpToPx()) /* constrain Size */
                constrainHeight(cl_route_main_groupDrive.id, 50.dpToPx()) /* constrain Size */
                // groupDrive's END meets routeSetting's START, so it sits just before routeSetting
                // on the same row, with the same 15 and 16 margins.
                connect(
                    ConstraintMarginHelper.setMarginAndGetId(
                        16, cl_route_main_groupDrive, this,
                        ConstraintMarginHelper.setMarginAndGetId(
                            15, cl_route_main_groupDrive, this,
                            cl_route_main_groupDrive.id, ConstraintSet.TOP
                        ), ConstraintSet.RIGHT
                    ),
                    ConstraintSet.END,
                    cl_route_main_routeSetting.id,
                    ConstraintSet.START
                )
                connect(cl_route_main_groupDrive.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

                constrainWidth(cl_route_main_back.id, 50.dpToPx()) /* constrain Size */
                constrainHeight(cl_route_main_back.id, 50.dpToPx()) /* constrain Size */
                // The back button gets 15 on TOP and 16 on START and is anchored to the parent's
                // start and top.
                connect(
                    ConstraintMarginHelper.setMarginAndGetId(
                        16, cl_route_main_back, this,
                        ConstraintMarginHelper.setMarginAndGetId(
                            15, cl_route_main_back, this,
                            cl_route_main_back.id, ConstraintSet.TOP
                        ), ConstraintSet.START
                    ),
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                connect(cl_route_main_back.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

                constrainWidth(
                    cl_route_main_on_air.id,
                    ConstraintSet.WRAP_CONTENT
                ) /* constrain Size */
                constrainHeight(
                    cl_route_main_on_air.id,
                    ConstraintSet.WRAP_CONTENT
                ) /* constrain Size */
                // The on-air block gets 11 on BOTTOM and 15 on RIGHT. Its END sits at the
                // guideline and its BOTTOM at the parent's bottom, which puts it in the padding
                // rect's bottom corner by the guideline.
                connect(
                    ConstraintMarginHelper.setMarginAndGetId(
                        15, cl_route_main_on_air, this,
                        ConstraintMarginHelper.setMarginAndGetId(
                            11, cl_route_main_on_air, this,
                            cl_route_main_on_air.id, ConstraintSet.BOTTOM
                        ), ConstraintSet.RIGHT
                    ),
                    ConstraintSet.END,
                    gl_map_layer_connect.id,
                    ConstraintSet.END
                )
                connect(
                    cl_route_main_on_air.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )

                // clone records each child's visibility and applyTo writes it back. Posting about
                // 100 ms ahead makes these changes land after applyTo, so they are not
                // overwritten. Landscape shows all three top buttons.
                postDelayed({
                    cl_route_main_routeSetting.visibility = VISIBLE
                }, 100)
                postDelayed({ cl_route_main_groupDrive.visibility = VISIBLE }, 100)
                postDelayed({ cl_route_main_back.visibility = VISIBLE }, 100)


                // Inside apply, postDelayed resolves to this view, because ConstraintSet has no
                // such method. applyTo then commits every constraint above in one pass.
                applyTo(this@TWRouteView)
            }
        } else {
            // Same clone-and-apply pattern. Here the rect, the strip and the top bar are laid out
            // against the parent and each other, not against the guideline.
            ConstraintSet().apply {
                clone(this@TWRouteView)

                constrainWidth(view_route_main_dp_rect.id, dpToPxInt(0, view_route_main_dp_rect))
                constrainHeight(view_route_main_dp_rect.id, dpToPxInt(0, view_route_main_dp_rect))
                // Margins of 60 on TOP, 40 on BOTTOM, 40 on START and 40 on END for the padding
                // rect.
                connect(
                    ConstraintMarginUtils.applyMargin(
                        40, view_route_main_dp_rect, this,
                        ConstraintMarginUtils.applyMargin(
                            40, view_route_main_dp_rect, this,
                            ConstraintMarginUtils.applyMargin(
                                40, view_route_main_dp_rect, this,
                                ConstraintMarginUtils.applyMargin(
                                    60, view_route_main_dp_rect, this,
                                    view_route_main_dp_rect.id, ConstraintSet.TOP
                                ), ConstraintSet.BOTTOM
                            ), ConstraintSet.START
                        ), ConstraintSet.END
                    ),
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                connect(view_route_main_dp_rect.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                // Vertically, the rect is boxed between the top bar's bottom and the button
                // strip's top. Horizontally, it runs across the full width between the parent's
                // start and end.
                connect(
                    view_route_main_dp_rect.id,
                    ConstraintSet.BOTTOM,
                    cl_route_buttons.id,
                    ConstraintSet.TOP
                )
                connect(
                    view_route_main_dp_rect.id,
                    ConstraintSet.TOP,
                    cl_route_top.id,
                    ConstraintSet.BOTTOM
                )

                constrainWidth(
                    cl_route_buttons.id,
                    dpToPxInt(0, cl_route_buttons)
                ) /* constrain Size */
                constrainHeight(
                    cl_route_buttons.id,
                    dpToPxInt(60, cl_route_buttons)
                ) /* constrain Size */
                // In portrait, the button strip spans the full parent width along the bottom.
                connect(
                    cl_route_buttons.id,
                    ConstraintSet.START, /* connect from */
                    ConstraintSet.PARENT_ID, /* to */
                    ConstraintSet.START /* connect to */
                )
                connect(
                    MapConstraintUtils.connectSide(
                        cl_route_buttons,
                        this,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    ),
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                constrainWidth(cl_route_top.id, 0) /* constrain Size */
                constrainHeight(
                    cl_route_top.id,
                    ConstraintSet.WRAP_CONTENT
                ) /* constrain Size */
                // The order here is 12 on START first, then 12 on TOP. START attaches to the
                // parent, so the top bar spans the full width.
                connect(
                    ConstraintMarginHelper.setMarginAndGetId(
                        12, cl_route_top, this,
                        ConstraintMarginHelper.setMarginAndGetId(
                            12, cl_route_top, this,
                            cl_route_top.id, ConstraintSet.START
                        ), ConstraintSet.TOP
                    ),
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                connect(
                    MapConstraintUtils.connectSide(
                        cl_route_top,
                        this,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    ),
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )

                constrainWidth(
                    cl_route_main_on_air.id,
                    ConstraintSet.WRAP_CONTENT
                ) /* constrain Size */
                constrainHeight(
                    cl_route_main_on_air.id,
                    ConstraintSet.WRAP_CONTENT
                ) /* constrain Size */
                // Margins of 11 on BOTTOM and 10 on RIGHT. The block sits at the parent's end,
                // just above the button strip, because of the connection that follows.
                connect(
                    ConstraintMarginHelper.setMarginAndGetId(
                        10, cl_route_main_on_air, this,
                        ConstraintMarginHelper.setMarginAndGetId(
                            11, cl_route_main_on_air, this,
                            cl_route_main_on_air.id, ConstraintSet.BOTTOM
                        ), ConstraintSet.RIGHT
                    ),
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                connect(cl_route_main_on_air.id, ConstraintSet.BOTTOM, cl_route_buttons.id, ConstraintSet.TOP)

                // Portrait hides all three top buttons, again posted so that applyTo cannot
                // restore their earlier visibility. Rotating back to landscape shows them again.
                postDelayed({
                    cl_route_main_routeSetting.visibility = GONE
                }, 100)
                postDelayed({ cl_route_main_groupDrive.visibility = GONE }, 100)
                postDelayed({ cl_route_main_back.visibility = GONE }, 100)

                applyTo(this@TWRouteView)
            }
        }
    }

    companion object {

        /**
         * Goes through the view's weakReference and sets the tooltip GONE without touching Lottie
         * playback, then cancels the countdown. A null view makes both steps no-ops.
         */
        private fun hideTooltip(view: TWRouteView?) {
            view?.weakReference?.get()?.findTooltipAnimation()?.run {
                visibility = View.GONE
            }
            view?.countDownTimer?.cancel()
        }

        /**
         * Companion extensions can read the class's private lazy fields. The find*Animation and
         * findOnAirIcon helpers return those cached fields, while the other helpers perform the
         * findViewById lookups those fields run on first access.
         */
        private fun TWRouteView.findStartAnimation(): LottieAnimationView? {
            return lottie_on_air_start
        }

        private fun TWRouteView.findTooltipAnimation(): LottieAnimationView? {
            return lottie_on_air_tooltip
        }

        /**
         * Uses R.id.cl_route_buttons, the same id that findRouteButtons uses.
         */
        private fun TWRouteView.findBottomView(): TWButtonsView {
            return findViewById<TWButtonsView>(R.id.cl_route_buttons)
        }


        private fun TWRouteView.findTooltipLottie(): LottieAnimationView? {
            return findViewById<LottieAnimationView?>(R.id.lottie_on_air_tooltip)
        }

        private fun TWRouteView.findStartLottie(): LottieAnimationView? {
            return findViewById<LottieAnimationView?>(R.id.lottie_on_air_start)
        }

        private fun TWRouteView.findOnAirImage(): ImageView {
            return findViewById<ImageView>(R.id.iv_route_main_on_air)
        }

        private fun TWRouteView.findDpRectView(): TWMapPaddingView {
            return findViewById<TWMapPaddingView>(R.id.view_route_main_dp_rect)
        }

        private fun TWRouteView.findOnAirLayout(): ConstraintLayout {
            return findViewById<ConstraintLayout>(R.id.cl_route_main_on_air)
        }

        private fun TWRouteView.findBackImage(): ImageView {
            return findViewById<ImageView>(R.id.iv_route_main_back)
        }

        private fun TWRouteView.findBackLayout(): ConstraintLayout {
            return findViewById<ConstraintLayout>(R.id.cl_route_main_back)
        }

        /**
         * Returns the cached lazy field, so the ImageView is looked up only once however often the
         * dispatcher swaps its visibility.
         */
        private fun TWRouteView.findOnAirIcon(): ImageView {
            return iv_route_main_on_air
        }

        private fun TWRouteView.findGroupDriveLayout(): ConstraintLayout {
            return findViewById<ConstraintLayout>(R.id.cl_route_main_groupDrive)
        }

        private fun TWRouteView.findGroupDriveImage(): ImageView {
            return findViewById<ImageView>(R.id.iv_route_main_groupDrive)
        }

        private fun TWRouteView.findRouteButtons(): ConstraintLayout {
            return findViewById<ConstraintLayout>(R.id.cl_route_buttons)
        }

        private fun TWRouteView.findTopLayout(): ConstraintLayout {
            return findViewById<ConstraintLayout>(R.id.cl_route_top)
        }

        private fun TWRouteView.findConnectGuideline(): Guideline {
            return findViewById<Guideline>(R.id.gl_map_layer_connect)
        }

        private fun TWRouteView.findAvoidSchoolLayout(): ConstraintLayout {
            return findViewById<ConstraintLayout>(R.id.cl_route_main_avoidSchool)
        }

        private fun TWRouteView.findAvoidSchoolImage(): ImageView {
            return findViewById<ImageView>(R.id.iv_route_main_avoidSchool)
        }

        private fun TWRouteView.findRouteSettingLayout(): ConstraintLayout {
            return findViewById<ConstraintLayout>(R.id.cl_route_main_routeSetting)
        }

        private fun TWRouteView.findRouteSettingImage(): ImageView {
            return findViewById<ImageView>(R.id.iv_route_main_routeSetting)
        }
    }

}
