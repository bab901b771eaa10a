/*
 * Hosts a PointHomePresenter in a bottom sheet that only code can move between hidden and
 * expanded, resizing its container to a fraction of the root height. Public open calls first
 * collect PointHomeDataValidate.handleResultRequests(serviceData), then resize the container and
 * set STATE_EXPANDED. The sheet callback then notifies dashboardStateListener, installs a
 * window-insets listener and hides the floating button; STATE_HIDDEN reverses all three and
 * destroys the presenter's service. The presenter's browsing-mode callback emits into sheetShape,
 * whose collector switches between full and openRate height. All coroutines run on one main-thread
 * scope, which is cancelled when the SDK reports ON_DESTROYED.
 */
package com.zenrovel.pointhome.builder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.zenrovel.pointhome.PointHomeSDK
import com.zenrovel.pointhome.button.FloatingButtonLayout
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.error.PointHomeError
import com.zenrovel.pointhome.core.utils.error.PointHomeErrorUnit
import com.zenrovel.pointhome.databinding.PhDashboardContentViewBinding
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData
import com.zenrovel.pointhome.statehelper.PointHomeDataValidate
import com.zenrovel.pointhome.view.PointHomePresenter
import com.zenrovel.pointhome.view.RootViewInsetsCallback
import com.zenrovel.pointhome.view.BaseFrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import org.json.JSONObject

/**
 * The context must be an Activity: it is cast to Activity for SDK registration, the decor view and
 * log names, and a non-Activity throws ClassCastException during construction.
 */
@SuppressLint("ViewConstructor")
class PointHomeSlider(
    context: Context,
    attrs: AttributeSet? = null,
    internal val buttonLayout: FloatingButtonLayout? = null,
    internal val openRate: SlideHeight,
    internal val serviceData: PointHomeServiceData
) : BaseFrameLayout<PhDashboardContentViewBinding>(context, attrs),
    PointHomeSDK.SdkLifecycleObserver {

    companion object {
        private const val TAG = "[PointHomeSlider]"

        /**
         * Length of every animated resize done by animateHeight.
         */
        private const val ANIMATION_DURATION_MS = 300L
    }

    /**
     * Built with no replay and no buffer, so emit waits for the collector started in init; a value
     * emitted while nothing collects is dropped.
     */
    private val _sheetShape = MutableSharedFlow<Boolean>()
    val sheetShape: SharedFlow<Boolean> = _sheetShape.asSharedFlow()

    /**
     * Remembers the caller's last visibility request for the floating button, so STATE_HIDDEN only
     * shows it again if it was last asked to be visible.
     */
    private var floatingLastVisible: Boolean = true

    /**
     * Cancelled on ON_DESTROYED; after that, every launch on scope is a no-op, so the open calls
     * do nothing.
     */
    private val job = Job()
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

    /**
     * closedCallback hides the sheet, which runs the STATE_HIDDEN teardown. It reads
     * bottomSheetBehavior, so it must not fire before init has assigned it.
     */
    internal val pointHomePresenter: PointHomePresenter = PointHomePresenter(
        context = context,
        serviceData = serviceData,
        closedCallback = {
            LogTracer.d { "$TAG onClosed" }
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        },
        inWebBrowsingMode = { isExpanding ->
            scope.launch {
                // Goes through updateSheetShapeState, which launches again to emit on the shared
                // flow.
                updateSheetShapeState(isExpanding)
            }
        }
    )

    init {
        LogTracer.d { "$TAG init" }
        // Must come before anything reads bottomSheetBehavior. It leaves the sheet hidden before
        // the presenter is added.
        initializeBottomSheetBehavior()
        binding.phContentContainer.addView(
            pointHomePresenter,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        // Subscribes to SDK lifecycle events; onLifecycleEvent undoes this on ON_DESTROYED.
        PointHomeSDK.register(context as Activity, this@PointHomeSlider)

        buttonLayout?.apply {
            // Initialisation errors from the button reach the host only if dashboardStateListener
            // has been set by then.
            onInitError = { error ->
                LogTracer.e { "$TAG onInitError -> $error" }
                dashboardStateListener?.openFail(error)
            }
            setOnClickListener {
                scope.launch {
                    dashboardOpen()
                }
            }
        }

        // Runs until job is cancelled. True animates to full root height; false animates back to
        // openRate.
        scope.launch {
            sheetShape.collect { isExpanding ->
                if (isExpanding) {
                    animateHeightToParent(true)
                } else {
                    animateHeightToDefault(true)
                }
            }
        }
    }

    /**
     * Assigned in initializeBottomSheetBehavior. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var bottomSheetBehavior: BottomSheetBehavior<RelativeLayout>
    /**
     * Null means nothing is installed on the decor view. It lets register reuse one callback and
     * lets unregister skip when nothing was set.
     */
    private var rootViewInsetsListener: androidx.core.view.OnApplyWindowInsetsListener? = null

    /**
     * The target is root height times heightRate, truncated. For example, a root of 2000 px at
     * 0.98 gives 1960. The animation always starts from the full root height, not the container's
     * current height, so it runs 2000→1960 over 300 ms. If the root is not laid out yet, its
     * height is 0 and the target is 0. Each failure level is logged and swallowed, so callback may
     * never run.
     */
    private fun animateHeight(heightRate: Double, isAnimated: Boolean, callback: () -> Unit) {
        LogTracer.d { "$TAG animateHeight -> heightRate: $heightRate, isAnimated: $isAnimated" }
        try {
            val parentRootViewHeight = binding.root.height
            val endHeight = (parentRootViewHeight * heightRate).toInt()
            if (isAnimated) {
                try {
                    // This one params object is changed on every frame; requestLayout makes each
                    // new height take effect.
                    val params = binding.phContentContainer.layoutParams
                    ValueAnimator.ofInt(parentRootViewHeight, endHeight).apply {
                        duration = ANIMATION_DURATION_MS
                        addUpdateListener { animator ->
                            try {
                                params.height = animator.animatedValue as Int
                                binding.phContentContainer.requestLayout()
                            } catch (e: Exception) {
                                LogTracer.e { "$TAG animateHeight -> update failed: ${e.message}" }
                            }
                        }
                        // Animator also calls onAnimationEnd after a cancel, so callback runs even
                        // if the animation is cut short.
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                callback.invoke()
                            }
                        })
                    }.start()
                } catch (e: Exception) {
                    LogTracer.e { "$TAG animateHeight -> animation failed: ${e.message}" }
                    // If the animator cannot be set up, the final height is applied at once so the
                    // state change still happens.
                    try {
                        binding.phContentContainer.layoutParams.height = endHeight
                        binding.phContentContainer.requestLayout()
                        callback.invoke()
                    } catch (fallbackError: Exception) {
                        LogTracer.e { "$TAG animateHeight -> fallback failed: ${fallbackError.message}" }
                    }
                }
            } else {
                try {
                    binding.phContentContainer.layoutParams.apply {
                        height = endHeight
                        // Reassigning layoutParams triggers the relayout that requestLayout does
                        // in the animated path.
                        binding.phContentContainer.layoutParams = this
                    }
                    callback.invoke()
                } catch (e: Exception) {
                    LogTracer.e { "$TAG animateHeight -> apply height failed: ${e.message}" }
                }
            }
        } catch (e: Exception) {
            LogTracer.e { "$TAG animateHeight -> failed: ${e.message}" }
        }
    }

    internal fun animateHeightToDefault(isAnimated: Boolean = false) {
        LogTracer.d { "$TAG animateHeightToDefault" }
        animateHeight(openRate.rate, isAnimated) {
            // Setting EXPANDED here is what fires the sheet callback's open handling; the top
            // corners are rounded because the sheet is not full height.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            applyRoundedCorners()
            LogTracer.d { "$TAG animateHeightToDefault -> done" }
        }
    }

    internal fun animateHeightToParent(isAnimated: Boolean = false) {
        LogTracer.d { "$TAG animateHeightToParent" }
        animateHeight(SlideHeight.FULL.rate, isAnimated) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            // At full height the container fills the root, so the corner clipping is removed.
            removeRoundedCorners()
            LogTracer.d { "$TAG animateHeightToParent -> done" }
        }
    }

    /**
     * Failures are rethrown, so a view without a working behavior is never constructed.
     */
    private fun initializeBottomSheetBehavior() {
        try {
            LogTracer.d { "$TAG initializeBottomSheetBehavior" }
            bottomSheetBehavior = BottomSheetBehavior.from(binding.phContentContainer).apply {
                // Together, these settings allow only code-driven moves between HIDDEN and
                // EXPANDED. skipCollapsed skips the collapsed stop, and isDraggable=false blocks
                // user drags.
                isHideable = true
                isFitToContents = true
                isDraggable = false
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_HIDDEN
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // A NaN offset counts as fully open. For a hideable sheet, offsets below 0
                        // (between hidden and collapsed) clamp to alpha 0; for example, -0.5 gives
                        // 0.
                        val safeOffset = slideOffset.takeIf { !it.isNaN() } ?: 1f
                        binding.phBackgroundLayer.apply {
                            alpha = safeOffset.coerceIn(0f, 1f)
                            // The background consumes touches only while the sheet is EXPANDED,
                            // keeping them from views beneath it; in other states they pass
                            // through. The listener is set again on every slide callback.
                            setOnTouchListener { _, _ ->
                                bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED
                            }
                        }
                    }

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            BottomSheetBehavior.STATE_COLLAPSED -> {
                                LogTracer.i { "$TAG onStateChanged -> STATE_COLLAPSED" }
                            }
                            BottomSheetBehavior.STATE_DRAGGING -> {
                                LogTracer.i { "$TAG onStateChanged -> STATE_DRAGGING" }
                            }
                            BottomSheetBehavior.STATE_EXPANDED -> {
                                // The listener is told only when PointHomeSDK.caller is non-null.
                                PointHomeSDK.caller?.let { caller ->
                                    dashboardStateListener?.dashboardOpen(caller)
                                }
                                registerWindowInsetsListener()
                                buttonLayout?.floatingButtonHide()
                                LogTracer.i { "$TAG onStateChanged -> STATE_EXPANDED" }
                            }
                            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                                LogTracer.i { "$TAG onStateChanged -> STATE_HALF_EXPANDED" }
                            }
                            BottomSheetBehavior.STATE_HIDDEN -> {
                                PointHomeSDK.caller?.let { caller ->
                                    dashboardStateListener?.dashboardClose(caller)
                                }
                                // Teardown on every close: focus is cleared, the service is
                                // destroyed and the insets listener is removed before the button
                                // may be shown again.
                                pointHomePresenter.clearWebViewFocus()
                                pointHomePresenter.destroyService()
                                unregisterWindowInsetsListener()
                                if (floatingLastVisible) {
                                    buttonLayout?.floatingButtonShow()
                                }
                                LogTracer.i { "$TAG onStateChanged -> STATE_HIDDEN" }
                            }
                            BottomSheetBehavior.STATE_SETTLING -> {
                                LogTracer.i { "$TAG onStateChanged -> STATE_SETTLING" }
                            }
                        }
                    }
                })
            }
        } catch (e: Exception) {
            LogTracer.e(TAG) { "$TAG initializeBottomSheetBehavior -> failed: ${e.message}" }
            throw e
        }
    }

    private fun applyRoundedCorners() {
        LogTracer.d { "$TAG applyRoundedCorners" }
        binding.phContentContainer.apply {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // 16 dp in pixels; for example, 32 px at a density of 2.0.
                    val cornerRadius = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16f,
                        resources.displayMetrics
                    ).toInt()
                    // The rectangle reaches one radius below the view, so only the top two corners
                    // look rounded.
                    outline.setRoundRect(
                        0,
                        0,
                        view.width,
                        view.height + cornerRadius,
                        cornerRadius.toFloat()
                    )
                }
            }
            clipToOutline = true
        }
    }

    private fun removeRoundedCorners() {
        LogTracer.d { "$TAG removeRoundedCorners" }
        binding.phContentContainer.apply {
            outlineProvider = null
            clipToOutline = false
        }
    }

    internal fun registerWindowInsetsListener() {
        LogTracer.d { "$TAG registerWindowInsetsListener" }
        // Created once and reused; unregister resets it to null, so the next open creates a fresh
        // one.
        if (rootViewInsetsListener == null) {
            rootViewInsetsListener = RootViewInsetsCallback(
                WindowInsetsCompat.Type.systemBars(),
                WindowInsetsCompat.Type.ime(),
                pointHomePresenter
            )
        }
        // Replaces any insets listener already set on the Activity's decor view.
        ViewCompat.setOnApplyWindowInsetsListener((context as Activity).window.decorView, rootViewInsetsListener)
    }

    private fun unregisterWindowInsetsListener() {
        LogTracer.d { "$TAG unregisterWindowInsetsListener" }
        if (rootViewInsetsListener != null) {
            // Clears the decor view's listener only if this instance installed one.
            ViewCompat.setOnApplyWindowInsetsListener((context as Activity).window.decorView, null)
            rootViewInsetsListener = null
        }
    }

    var dashboardStateListener: DashboardStateListener? = null

    internal fun updateSheetShapeState(isExpanding: Boolean) {
        LogTracer.d { "$TAG updateSheetShapeState -> isExpanding: $isExpanding" }
        scope.launch {
            // Reaches the init collector while the scope is alive.
            _sheetShape.emit(isExpanding)
        }
    }

    /**
     * Fractions of the root height passed to animateHeight.
     */
    enum class SlideHeight(val rate: Double) {
        FULL(1.0),
        DEFAULT(0.98)
    }

    /**
     * Only resume, pause and destroy are handled; other events are ignored.
     */
    override fun onLifecycleEvent(event: PointHomeSDK.LifecycleEvent) {
        when (event) {
            PointHomeSDK.LifecycleEvent.ON_RESUMED -> {
                LogTracer.d { "[PointHomeSlider] Lifecycle ${(context as Activity).localClassName} :: onResume" }
                pointHomePresenter.onResumed()
            }
            PointHomeSDK.LifecycleEvent.ON_PAUSED -> {
                LogTracer.d { "[PointHomeSlider] Lifecycle ${(context as Activity).localClassName} :: onPause" }
                pointHomePresenter.onPaused()
            }
            PointHomeSDK.LifecycleEvent.ON_DESTROYED -> {
                LogTracer.d { "[PointHomeSlider] Lifecycle ${(context as Activity).localClassName} :: onDestroyed" }
                // Unregisters, tears down the presenter and button, drops the listener, then
                // cancels every coroutine on scope.
                PointHomeSDK.unregister(context as Activity, this@PointHomeSlider)
                pointHomePresenter.onDestroyed()
                buttonLayout?.destroyed()
                dashboardStateListener = null
                job.cancel()
            }
            else -> Unit
        }
    }

    // OUT SIDE FUNCTION

    fun dashboardClose() {
        LogTracer.d { "$TAG dashboardClose" }
        // Caller is set to NATIVE before hiding, so the STATE_HIDDEN handler reports this close as
        // NATIVE.
        PointHomeSDK.caller = PointHomeSDK.CallResource.NATIVE
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun dashboardOpen() {
        LogTracer.d { "$TAG dashboardOpen" }
        // Calls are ignored while the sheet is already open.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            LogTracer.w { "$TAG dashboardOpen -> already opened" }
            return
        }

        scope.launch {
            try {
                // Every value the validation flow emits triggers an immediate resize to openRate.
                // A thrown exception is reported to the listener as an EXCEPTION error instead of
                // opening.
                PointHomeDataValidate.handleResultRequests(serviceData).collect {
                    animateHeightToDefault()
                }
            } catch (e: Exception) {
                LogTracer.e { "$TAG dashboardOpen -> failed: ${e.message}" }
                dashboardStateListener?.openFail(PointHomeError.of(PointHomeErrorUnit.EXCEPTION))
            }
        }
    }

    fun floatingButtonVisible(isVisible: Boolean) {
        LogTracer.d { "$TAG floatingButtonVisible -> isVisible: $isVisible" }
        if (isVisible) {
            // floatingLastVisible is updated only when buttonLayout runs the completion lambda;
            // with no button it keeps its old value.
            buttonLayout?.floatingButtonShow {
                floatingLastVisible = true
                LogTracer.d { "$TAG floatingButtonVisible -> shown" }
            }
        } else if (isVisible == false) {
            buttonLayout?.floatingButtonHide {
                floatingLastVisible = false
                LogTracer.d { "$TAG floatingButtonVisible -> hidden" }
            }
        }
    }

    fun getFloatingButtonVisibility(): Boolean {
        // Reports false when there is no floating button.
        val isVisible = buttonLayout?.isShow ?: false
        LogTracer.d { "$TAG getFloatingButtonVisibility -> $isVisible" }
        return isVisible
    }

    fun sendMessage(message: JSONObject) {
        LogTracer.d { "$TAG sendMessage -> $message" }
        // Passed straight to the presenter, whatever state the sheet is in.
        pointHomePresenter.sendMessageToIFrame(message)
    }

    fun serviceOpen(key: String, immediate: Boolean = true) {
        LogTracer.d { "$TAG serviceOpen -> key: $key, immediate: $immediate" }

        // Like dashboardOpen, it does nothing while the sheet is already expanded.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            LogTracer.w { "$TAG serviceOpen -> already opened" }
            return
        }

        scope.launch {
            try {
                PointHomeDataValidate.handleResultRequests(serviceData).collect {
                    // The service is opened before the resize. immediate is passed as isAnimated,
                    // so true animates over 300 ms and false applies the height at once.
                    pointHomePresenter.openService(key)
                    animateHeightToDefault(immediate)
                }
            } catch (e: Exception) {
                // Errors from validation or from opening the service are reported as an EXCEPTION
                // open failure.
                LogTracer.e { "$TAG serviceOpen -> failed: ${e.message}" }
                dashboardStateListener?.openFail(PointHomeError.of(PointHomeErrorUnit.EXCEPTION))
            }
        }
    }
}
