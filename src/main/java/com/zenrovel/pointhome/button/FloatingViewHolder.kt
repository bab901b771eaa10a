/*
 * Lets the user drag a floating button inside a holder view and tells a tap, a held press, a drag
 * with fling and a drop onto an exit view apart, reporting each phase through
 * IFloatingViewCallback. Touch events enter through the listener installed in init and go to
 * motionEventActionDown, Move and Up. A drag moves the button and hit-tests it against the exit
 * view. A release starts one fling per axis, each of which hands off to a docking animator, and
 * actionFinished fires once both axes have docked. The status flags are shared between the
 * listener, the delayed start runnable and posted blocks. useOverlayButton gates velocity
 * tracking, movement, flinging and every callback except click.
 */
package com.zenrovel.pointhome.button

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.PointF
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.OvershootInterpolator
import androidx.dynamicanimation.animation.FlingAnimation
import androidx.dynamicanimation.animation.FloatValueHolder
import com.zenrovel.pointhome.core.utils.LogTracer
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * buttonViewSize is used for centre and corner conversion and for the stick thresholds, while
 * fling and docking bounds use the button view's measured width and height.
 */
@SuppressLint("ClickableViewAccessibility")
class FloatingViewHolder(
    private val activity: Activity,
    private val buttonView: View,
    private val buttonViewSize: PointF,
    private val holderView: View,
    private val exitView: View,
    private val actionCallback: IFloatingViewCallback
) {

    /**
     * Edge of the holder the button docks to horizontally; NONE keeps the current x.
     */
    enum class StickHorizontalMode {
        NONE, START, END
    }

    /**
     * Edge of the holder the button docks to vertically; NONE keeps the current y.
     */
    enum class StickVerticalMode {
        NONE, TOP, BOTTOM
    }

    companion object {
        private val NAME: String = FloatingViewHolder::class.java.simpleName
    }

    /**
     * Includes the activity class name, so log lines from different activities can be told apart.
     */
    internal val TAG = "$NAME:${activity::class.java.simpleName}"
    /**
     * Passed as FlingAnimation friction; a larger value makes a fling stop sooner.
     */
    private val flingFriction: Float = 1.7f
    /**
     * Fraction of the button size pushed past the holder edge when docked; a 100 px wide button
     * docks 7 px beyond the edge.
     */
    private val dockingBasePercent: Float = 0.07f

    // view
    private var animationFlingX: FlingAnimation? = null
    /**
     * The fling animations are kept so the next touch can cancel them.
     */
    private var animationFlingY: FlingAnimation? = null
    /**
     * The docking animators are kept for the same reason, so a new touch stops them mid-overshoot.
     */
    private var animationDockingX: ObjectAnimator? = null
    private var animationDockingY: ObjectAnimator? = null

    /**
     * Hit rect of the exit view, re-read on every move step before the overlap test.
     */
    private val rectViewExit: Rect = Rect()
    /**
     * Holder bounds that limit the fling range; they are read once in init.
     */
    private val rectViewHolder: Rect = Rect()

    /**
     * Inner rectangle inset 12% horizontally and 6% vertically; touching or crossing its edges
     * chooses a docking side.
     */
    private val rectStickHolder: Rect = Rect()

    // action position
    private var originalViewPosition: PointF = PointF()
    /**
     * Centre of the button in holder coordinates, following the finger during a drag.
     */
    private var currentViewPosition: PointF = PointF()
    /**
     * Raw screen coordinates of the ACTION_DOWN, the base for every move delta.
     */
    private val originalTouchPosition = PointF()

    // velocityTracker
    private var velocityTracker = VelocityTracker.obtain()
    /**
     * One eighth of the platform maximum fling velocity, used to clamp the fling start speed on
     * each axis.
     */
    private val velocityMax = ViewConfiguration.get(activity).scaledMaximumFlingVelocity / 8.0f
    private val scaledTouchSlop = ViewConfiguration.get(activity).scaledTouchSlop
    private var useOverlayButton = true

    // action status
    private var isActionStart = false
    /**
     * Set once the finger has passed the slop after the action started; it selects the fling path
     * on release.
     */
    private var isActionMoving = false
    /**
     * True while the button's rect overlaps the exit view, so a release counts as a drop.
     */
    private var isActionIntersects = false
    /**
     * Set when a second finger ends a drag; the listener then swallows events until the next
     * ACTION_DOWN.
     */
    private var isActionEnded = false

    // action time
    private var actionFirstEventMillis: Long = 0L
    /**
     * Equal to the first timestamp after a down and forced to 1 on any pointer down or up, so a
     * mismatch means a second finger appeared.
     */
    private var actionSecondEventMillis: Long = 0L

    // action time
    private val onActionStartTimeTick: Long = 350
    private val onActionStartExecuteHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Fires 350 ms after a down unless a move past the slop, an up or a cancel removes it first;
     * it marks the press as started without movement.
     */
    private val onActionStartExecuteRunnable = Runnable {
        isActionStart = true
        sendActionStart(currentViewPosition)
    }

    // docking
    private var dockingCompleted = Pair(false, false)

    /**
     * The setup is posted so the holder has been measured before the sizes below are read.
     */
    init {
        holderView.post {
            // For a 1000x2000 holder the inner rectangle becomes 120,120 to 880,1880.
            this.rectStickHolder.left = (holderView.measuredWidth * 0.12f).toInt()
            this.rectStickHolder.top = (holderView.measuredHeight * 0.06f).toInt()
            this.rectStickHolder.right = (holderView.measuredWidth - (holderView.measuredWidth * 0.12f)).toInt()
            this.rectStickHolder.bottom = (holderView.measuredHeight - (holderView.measuredHeight * 0.06f)).toInt()
            exitView.getHitRect(rectViewExit)
            holderView.getHitRect(rectViewHolder)
            buttonView.setOnTouchListener { _: View, event: MotionEvent ->
                if (isActionEnded && event.actionMasked != MotionEvent.ACTION_DOWN) return@setOnTouchListener true
                // Any touch stops running fling and docking animations, so the finger takes over
                // the position.
                this.animationFlingX?.let { if (it.isRunning) it.cancel() }
                this.animationFlingY?.let { if (it.isRunning) it.cancel() }
                this.animationDockingX?.let { if (it.isRunning) it.cancel() }
                this.animationDockingY?.let { if (it.isRunning) it.cancel() }
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        actionFirstEventMillis = System.currentTimeMillis()
                        actionSecondEventMillis = actionFirstEventMillis
                        isActionEnded = false
                    }

                    // The value 1 only serves to make the two timestamps differ.
                    MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> actionSecondEventMillis =
                        1

                    else -> Unit
                }
                // A second finger during a drag is treated as a release, so the button flings and
                // docks, and the gesture is then ended.
                if (actionFirstEventMillis != actionSecondEventMillis && isActionMoving == true) {
                    motionEventActionUp(event)
                    isActionMoving = false
                    isActionEnded = true
                    return@setOnTouchListener true
                }
                // The unmasked action is matched here, so pointer down and pointer up events hit
                // no branch and return false.
                return@setOnTouchListener when (event.action) {
                    MotionEvent.ACTION_DOWN -> motionEventActionDown(event)
                    MotionEvent.ACTION_UP -> motionEventActionUp(event)
                    MotionEvent.ACTION_MOVE -> motionEventActionMove(event)
                    MotionEvent.ACTION_CANCEL -> {
                        // A cancel drops the pending start and any intersection, so it never
                        // counts as a drop; if the action had started it is handled as a release.
                        onActionStartExecuteHandler.removeCallbacks(onActionStartExecuteRunnable)
                        isActionIntersects = false
                        if (isActionStart) motionEventActionUp(event) else true
                    }
                    else -> false
                }
            }
        }
    }

    /**
     * Works on a copy shifted to raw screen coordinates, so the velocity is not skewed by the
     * button moving under the finger; samples use units of 500 capped at 10000.
     */
    private fun addMovement(event: MotionEvent) {
        if (useOverlayButton) {
            val copiedEvent = MotionEvent.obtain(event)
            val deltaX: Float = copiedEvent.rawX - copiedEvent.x
            val deltaY: Float = copiedEvent.rawY - copiedEvent.y
            copiedEvent.offsetLocation(deltaX, deltaY)
            computeCurrentVelocity(copiedEvent, 500, 10000.0f)
        }
    }

    /**
     * Flings x from the current position with the tracked x velocity clamped to plus or minus
     * velocityMax, then docks when it ends. With a holder from 0 to 1080 and a 150 px button the
     * range is 0..930. A button already outside that range, for example docked at -7, skips the
     * fling and docks at once.
     */
    private fun animateFlingX(releasePosition: PointF) {
        val minValue = rectViewHolder.left.toFloat()
        val maxValue = rectViewHolder.right.toFloat() - buttonView.width
        buttonView.x.takeIf { it in minValue..maxValue }?.let {
            this.animationFlingX = FlingAnimation(FloatValueHolder()).apply {
                setStartVelocity(min(max(velocityTracker.xVelocity, -velocityMax), velocityMax))
                setMinValue(minValue)
                setMaxValue(maxValue)
                setStartValue(it)
                friction = flingFriction
                minimumVisibleChange = 1.0f
                // Positions are rounded to whole pixels.
                addUpdateListener { _, value, _ ->
                    buttonView.x = value.roundToInt().toFloat()
                }
                // dockingX uses only the x of this point.
                addEndListener { _, _, _, _ ->
                    dockingX(PointF(buttonView.x, releasePosition.y))
                }
                start()
            }
        } ?: dockingX(PointF(buttonView.x, releasePosition.y))
    }

    /**
     * Mirrors animateFlingX for the y axis within the holder's top and bottom, then hands off to
     * dockingY.
     */
    private fun animateFlingY(releasePosition: PointF) {
        val minValue = rectViewHolder.top.toFloat()
        val maxValue = rectViewHolder.bottom.toFloat() - buttonView.height
        buttonView.y.takeIf { it in minValue..maxValue }?.let {
            this.animationFlingY = FlingAnimation(FloatValueHolder()).apply {
                setStartVelocity(min(max(velocityTracker.yVelocity, -velocityMax), velocityMax))
                setMinValue(minValue)
                setMaxValue(maxValue)
                setStartValue(it)
                friction = flingFriction
                minimumVisibleChange = 1.0f
                addUpdateListener { _, value, _ ->
                    buttonView.y = value.roundToInt().toFloat()
                }
                addEndListener { _, _, _, _ ->
                    dockingY(PointF(releasePosition.x, buttonView.y))
                }
                start()
            }
        } ?: dockingY(PointF(releasePosition.x, buttonView.y))
    }

    /**
     * With a null event, as on release, the velocity is recomputed only from samples already
     * stored; units of 1000 give pixels per second, and a null maxSpeed applies no cap.
     */
    private fun computeCurrentVelocity(event: MotionEvent? = null, units: Int, maxSpeed: Float? = null) {
        if (useOverlayButton) {
            event?.let { velocityTracker.addMovement(it) }
            maxSpeed?.let {
                velocityTracker.computeCurrentVelocity(units, it)
            } ?: velocityTracker.computeCurrentVelocity(units)
        }
    }

    /**
     * With buttonViewSize 150x150, the centre (300, 400) maps to the corner (225, 325).
     */
    private fun convertCenterToCorner(point: PointF): PointF = PointF(
        point.x - (buttonViewSize.x / 2),
        point.y - (buttonViewSize.y / 2)
    )

    private fun convertCornerToCenter(point: PointF): PointF = PointF(
        point.x + (buttonViewSize.x / 2),
        point.y + (buttonViewSize.y / 2)
    )

    /**
     * Animates x to its docked value over 250 ms with overshoot and records the x half of
     * dockingCompleted when it ends.
     */
    private fun dockingX(position: PointF) {
        val newPosition = makeDockedPosition(position)
        this.animationDockingX = ObjectAnimator.ofFloat(buttonView, "x", newPosition.x).apply {
            duration = 250L
            interpolator = OvershootInterpolator()
            addListener(object : AnimatorEventCallback() {
                override fun onAnimationEnd(animation: Animator) {
                    this@FloatingViewHolder.setDockingCompleted(
                        Pair(true, this@FloatingViewHolder.dockingCompleted.second)
                    )
                }
            })
            start()
        }
    }

    /**
     * Same as dockingX for y, recording the y half of dockingCompleted.
     */
    private fun dockingY(position: PointF) {
        val newPosition = makeDockedPosition(position)
        this.animationDockingY = ObjectAnimator.ofFloat(buttonView, "y", newPosition.y).apply {
            duration = 250L
            interpolator = OvershootInterpolator()
            addListener(object : AnimatorEventCallback() {
                override fun onAnimationEnd(animation: Animator) {
                    this@FloatingViewHolder.setDockingCompleted(
                        Pair(this@FloatingViewHolder.dockingCompleted.first, true)
                    )
                }
            })
            start()
        }
    }

    /**
     * Uses Euclidean distance; with a slop of 8, the delta (5, 5) at about 7.07 is still within
     * it.
     */
    private fun isTouchWithinSlopOfOriginalTouch(deltaX: Float, deltaY: Float): Boolean {
        return sqrt(deltaX.toDouble().pow(2.0) + deltaY.toDouble().pow(2.0)) < scaledTouchSlop
    }

    /**
     * Chooses each axis's target from the current stick mode. For a 100 px button in a 1080 px
     * holder, START gives -7, END gives 987 and NONE keeps the passed value.
     */
    private fun makeDockedPosition(position: PointF): PointF {
        val dockedX = when (this.makeStickHorizontalMode()) {
            StickHorizontalMode.START -> -(buttonView.width * dockingBasePercent)
            StickHorizontalMode.END -> holderView.width - buttonView.width + (buttonView.width * dockingBasePercent)
            StickHorizontalMode.NONE -> position.x
        }
        val dockedY = when (this.makeStickVerticalMode()) {
            StickVerticalMode.TOP -> -(buttonView.height * dockingBasePercent)
            StickVerticalMode.BOTTOM -> holderView.height - buttonView.height + (buttonView.height * dockingBasePercent)
            StickVerticalMode.NONE -> position.y
        }
        return PointF(dockedX, dockedY)
    }

    /**
     * START is tested first, so a button that reaches past both inner edges docks to the start.
     */
    private fun makeStickHorizontalMode(): StickHorizontalMode = when {
        this.rectStickHolder.left >= buttonView.x -> StickHorizontalMode.START
        this.rectStickHolder.right <= buttonView.x + buttonViewSize.x -> StickHorizontalMode.END
        else -> StickHorizontalMode.NONE
    }

    private fun makeStickVerticalMode(): StickVerticalMode = when {
        this.rectStickHolder.top >= buttonView.y -> StickVerticalMode.TOP
        this.rectStickHolder.bottom <= buttonView.y + buttonViewSize.y -> StickVerticalMode.BOTTOM
        else -> StickVerticalMode.NONE
    }

    /**
     * Resets the flags, stores the button centre and the raw touch point, and schedules the start
     * runnable.
     */
    private fun motionEventActionDown(event: MotionEvent): Boolean {
        isActionStart = false
        isActionMoving = false
        isActionIntersects = false
        originalViewPosition = convertCornerToCenter(PointF(buttonView.x, buttonView.y))
        currentViewPosition = PointF(originalViewPosition.x, originalViewPosition.y)
        originalTouchPosition.set(event.rawX, event.rawY)
        onActionStartExecuteHandler.postDelayed(onActionStartExecuteRunnable, onActionStartTimeTick)
        return true
    }

    /**
     * Before the action starts, the per-axis slop decides. Crossing it starts the action at once
     * and cancels the timer, otherwise the event is swallowed. The new centre is the original
     * centre plus the raw finger delta.
     */
    private fun motionEventActionMove(event: MotionEvent): Boolean {
        val deltaX = event.rawX - originalTouchPosition.x
        val deltaY = event.rawY - originalTouchPosition.y
        if (isActionStart == false) {
            if (abs(deltaX) >= scaledTouchSlop || abs(deltaY) >= scaledTouchSlop) {
                onActionStartExecuteHandler.removeCallbacks(onActionStartExecuteRunnable)
                sendActionStart(currentViewPosition)
                isActionStart = true
            } else {
                return true
            }
        }
        currentViewPosition = PointF(originalViewPosition.x + deltaX, originalViewPosition.y + deltaY)
        // The first step past the slop only switches to moving, clears old velocity samples and
        // reports actionMove once, without moving the button. Later steps move it.
        if (isTouchWithinSlopOfOriginalTouch(deltaX, deltaY).not()) {
            if (isActionMoving) {
                addMovement(event)
                moveFloatingButton(currentViewPosition)
            } else {
                isActionMoving = true
                velocityTracker.clear()
                addMovement(event)
                sendActionMove(currentViewPosition)
            }
        }
        return true
    }

    /**
     * Precedence on release: a drop onto the exit view, which gets no fling, then a drag release
     * with fling and docking, then a started but unmoved release, and otherwise a tap that cancels
     * the timer and clicks.
     */
    private fun motionEventActionUp(event: MotionEvent): Boolean {
        if (isActionIntersects) {
            sendActionDropEnter()
        } else if (isActionMoving) {
            computeCurrentVelocity(units = 1000)
            sendActionRelease(currentViewPosition)
            returnPosition(currentViewPosition)
        } else if (isActionStart) {
            sendActionRelease(currentViewPosition)
        } else {
            onActionStartExecuteHandler.removeCallbacks(onActionStartExecuteRunnable)
            sendActionClick()
        }
        return true
    }

    /**
     * Builds the button rect from the centre, then moves the button and tests it against the exit
     * view in a posted block. Drop over and drop exit fire only when the overlap state changes.
     */
    private fun moveFloatingButton(position: PointF) {
        if (useOverlayButton) {
            val positionStartPoint = convertCenterToCorner(position)
            val rectButtonView = Rect(
                positionStartPoint.x.toInt(),
                positionStartPoint.y.toInt(),
                (positionStartPoint.x + buttonView.width).toInt(),
                (positionStartPoint.y + buttonView.height).toInt()
            )
            buttonView.post {
                buttonView.x = rectButtonView.left.toFloat()
                buttonView.y = rectButtonView.top.toFloat()
                exitView.getHitRect(rectViewExit)
                if (Rect.intersects(rectViewExit, rectButtonView)) {
                    if (isActionIntersects.not()) {
                        isActionIntersects = true
                        sendActionDropOver()
                    }
                } else {
                    if (isActionIntersects) {
                        isActionIntersects = false
                        sendActionDropExit()
                    }
                }
            }
        }
    }

    /**
     * Each axis flings and docks on its own; actionFinished waits until both have docked.
     */
    private fun returnPosition(position: PointF) {
        if (useOverlayButton) {
            animateFlingX(position)
            animateFlingY(position)
        }
    }

    /**
     * Unlike the other send methods, the click is reported even when useOverlayButton is false.
     */
    private fun sendActionClick() {
        LogTracer.i { "$TAG -> sendActionClick" }
        actionCallback.actionClick()
    }

    private fun sendActionDropEnter() {
        if (useOverlayButton) {
            LogTracer.i { "$TAG -> sendActionDropEnter" }
            actionCallback.actionDropEnter()
        }
    }

    private fun sendActionDropExit() {
        if (useOverlayButton) {
            LogTracer.i { "$TAG -> sendActionDropExit" }
            actionCallback.actionDropExit()
        }
    }

    private fun sendActionDropOver() {
        if (useOverlayButton) {
            LogTracer.i { "$TAG -> sendActionDropOver" }
            actionCallback.actionDropOver()
        }
    }

    private fun sendActionFinished(position: PointF) {
        if (useOverlayButton) {
            LogTracer.i { "$TAG -> sendActionFinished -> $position" }
            actionCallback.actionFinished(position)
        }
    }

    private fun sendActionMove(position: PointF) {
        if (useOverlayButton) {
            LogTracer.i { "$TAG -> sendActionMove -> $position" }
            actionCallback.actionMove(position)
        }
    }

    private fun sendActionRelease(position: PointF) {
        if (useOverlayButton) {
            LogTracer.i { "$TAG -> sendActionRelease -> $position" }
            actionCallback.actionRelease(position)
        }
    }

    private fun sendActionStart(position: PointF) {
        if (useOverlayButton) {
            LogTracer.i { "$TAG -> sendActionStart -> $position" }
            actionCallback.actionStart(position)
        }
    }

    internal fun isShow(): Boolean {
        return (buttonView.visibility == View.VISIBLE)
    }

    /**
     * Shrinks and fades over 100 ms, then sets GONE and calls back; a button that is already not
     * visible calls back immediately.
     */
    fun hide(hideCallback: () -> Unit = {}) {
        if (buttonView.visibility == View.VISIBLE) {
            buttonView.animate().alpha(0.0f).scaleX(0.0f).scaleY(0.0f).setDuration(100L)
                .withEndAction {
                    buttonView.visibility = View.GONE
                    hideCallback()
                }.start()
        } else {
            hideCallback()
        }
    }

    /**
     * When false, the drag flags still change, but velocity, movement, flinging and all callbacks
     * except click are skipped.
     */
    fun setAllowOverlayButton(useOverlayButton: Boolean) {
        this.useOverlayButton = useOverlayButton
    }

    /**
     * Waits 50 ms, then fades to alpha over 200 ms only if the button is visible.
     */
    fun setButtonAlpha(alpha: Float) {
        buttonView.postDelayed({
            if (isShow()) {
                buttonView.animate().setDuration(200).alpha(alpha).start()
            }
        }, 50)
    }

    fun setButtonPosition(position: PointF) {
        // A request with either coordinate exactly 10.0 is ignored.
        if (position.x == 10.0f) return
        if (position.y == 10.0f) return
        holderView.post {
            try {
                val parentWidth = holderView.measuredWidth
                val parentHeight = holderView.measuredHeight
                // A negative width or height falls back to 10.
                val childWidth = buttonView.width.takeUnless { it < 0 } ?: 10
                val childHeight = buttonView.height.takeUnless { it < 0 } ?: 10
                LogTracer.i { """
                    $TAG -> setButtonPosition { 
                        deviceWidth: $parentWidth,
                        deviceHeight: $parentHeight,
                        buttonViewWidth: $childWidth,
                        buttonViewHeight: $childHeight,
                        position: $position
                    }
                """.trimIndent() }
                // Clamps into the holder; with a 1080 wide parent and a 150 wide child, x = 1000
                // becomes 930 and x = -20 becomes 0.
                val newX = when {
                    position.x < 0.0f -> 0.0f
                    (position.x + childWidth) > parentWidth -> (parentWidth - childWidth).toFloat()
                    else -> position.x
                }
                val newY = when {
                    position.y < 0.0f -> 0.0f
                    (position.y + childHeight) > parentHeight -> (parentHeight - childHeight).toFloat()
                    else -> position.y
                }
                buttonView.x = newX
                buttonView.y = newY
                LogTracer.i { """
                    $TAG -> setButtonPosition { 
                    newX: $newX,
                    newY: $newY,
                    }
                """.trimIndent() }
            } catch (ex: Exception) {
                // Any failure puts the button at the origin.
                LogTracer.e { ex.toString() }
                buttonView.x = 0.0f
                buttonView.y = 0.0f
            }
        }
    }

    /**
     * Acts only when the pair changes. When both axes are done, it reports the top-left corner and
     * resets both flags for the next release.
     */
    private fun setDockingCompleted(dockingCompleted: Pair<Boolean, Boolean>) {
        if (this.dockingCompleted != dockingCompleted) {
            this.dockingCompleted = dockingCompleted
            if (this.dockingCompleted.first && this.dockingCompleted.second) {
                sendActionFinished(PointF(buttonView.x, buttonView.y))
                this.dockingCompleted = this.dockingCompleted.copy(
                    first = false,
                    second = false
                )
            }
        }
    }

    /**
     * Runs posted to the holder. With a position, the button is made visible at alpha 0 and
     * positioned, and setButtonPosition posts again, so the move lands later. Animated mode fades
     * and scales to alpha over 125 ms, then calls back; if starting the animation throws,
     * runCatching swallows it and the callback is skipped. Otherwise the values are set directly.
     */
    fun show(
        alpha: Float = 1.0f,
        position: PointF? = null,
        animated: Boolean = true,
        showCallback: () -> Unit = {}
    ) {
        holderView.post {
            position?.let {
                // Alpha 0 keeps the button unseen until one of the branches below sets the target
                // alpha.
                buttonView.alpha = 0.0f
                buttonView.visibility = View.VISIBLE
                setButtonPosition(it)
            }
            if (animated) {
                buttonView.visibility = View.VISIBLE
                runCatching {
                    buttonView.animate()
                        .alpha(alpha)
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(125)
                        .withEndAction {
                            showCallback()
                        }.start()
                }
            } else {
                buttonView.scaleX = 1.0f
                buttonView.scaleY = 1.0f
                buttonView.alpha = alpha
                buttonView.visibility = View.VISIBLE
                showCallback()
            }
        }
    }

}
