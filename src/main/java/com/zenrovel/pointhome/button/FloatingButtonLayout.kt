/*
 * Hosts a draggable floating button and its drop zone, and drives both through one
 * FloatingViewHolder callback. While the button is dragged, the callback updates the drop zone
 * prompt and the isCloseCashButton flag. Dropping the button on the zone hides it and disables it
 * through useOverlayButton. When an action finishes, the position is saved to PrefRepository, and
 * floatingButtonShow reads it back. A click is routed by the button's coin state, and the owner
 * toggles the button with floatingButtonShow or floatingButtonHide and calls destroyed on
 * teardown.
 */
package com.zenrovel.pointhome.button

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.PointF
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isVisible
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.error.PointHomeError
import com.zenrovel.pointhome.databinding.AvtcbLyComponentFloatingButtonBinding
import com.zenrovel.pointhome.repository.PrefRepository
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData
import com.zenrovel.pointhome.statehelper.FloatingButtonState
import com.zenrovel.pointhome.view.BaseFrameLayout

/**
 * Only the (context, serviceData, attrs) constructor exists, with no standard (Context,
 * AttributeSet) view constructor, and the lint suppression accepts this.
 */
@SuppressLint("ViewConstructor")
class FloatingButtonLayout(
    context: Context,
    val serviceData: PointHomeServiceData,
    attrs: AttributeSet? = null
) : BaseFrameLayout<AvtcbLyComponentFloatingButtonBinding>(context, attrs) {

    /**
     * Assigned in init, and every other member that touches the holder relies on init having run
     * first.
     */
    internal lateinit var floatingViewHolder: FloatingViewHolder
    /**
     * True while the button hovers over the drop zone: actionDropOver sets it, and actionMove and
     * actionDropExit clear it. floatingButtonHide copies its argument into it, and
     * floatingButtonShow clears it.
     */
    internal var isCloseCashButton = false
    /**
     * Held here rather than on the View because setOnClickListener is overridden. Only
     * actionFloatingButton invokes it.
     */
    private var onButtonClickListener: OnClickListener? = null
    /**
     * Receives the coin state's error when the button is clicked while that state is Error.
     */
    var onInitError: ((error: PointHomeError) -> Unit)? = null
    /**
     * Cleared once the button is dropped on the zone, and nothing in this class sets it back.
     * After that, floatingButtonShow and floatingButtonRefresh return early for the rest of this
     * instance's life.
     */
    private var useOverlayButton: Boolean = true

    private val buttonSize = PointF(/* x = */ 10F, /* y = */ 10F)
    private lateinit var activity: Activity

    init {
        // activity is read a few lines below to build the holder and later by requestVibrate, so
        // construction expects an Activity context.
        if (context is Activity) {
            this.activity = context
        }
        this.floatingViewHolder = FloatingViewHolder(
            activity = activity,
            buttonView = this.binding.avtCpBaseOverlayCashButtonView,
            buttonViewSize = this.buttonSize,
            holderView = this,
            exitView = this.binding.avtCpBaseDropZoneView,
            actionCallback = object : IFloatingViewCallback() {
                override fun actionStart(position: PointF) {
                    LogTracer.d { "[FloatingButtonLayout] actionStart at position=$position" }

                    floatingViewHolder.setButtonAlpha(alpha = 1F)

                    // The drag zone is only shown while the button is visible
                    if (!this@FloatingButtonLayout.isShow) {
                        return
                    }

                    // Alpha is set to 0 before the zone is made visible, so the 400 ms animation
                    // fades it in from transparent instead of flashing at full opacity.
                    binding.avtCpBaseWrapDragZone.also {
                        it.alpha = 0F
                        it.isVisible = true
                        it.animate().setDuration(400).alpha(1F).start()
                    }
                }

                override fun actionMove(position: PointF) {
                    LogTracer.d { "[FloatingButtonLayout] actionMove at position=$position" }
                    // Moving resets the hover flag, restores the default prompt and hides the
                    // delete icon. actionDropExit applies the same reset.
                    this@FloatingButtonLayout.isCloseCashButton = false
                    binding.avtCpTvDropZoneInfo.text = "\ubc84\ud2bc\uc744 \uc6d0\ud558\ub294 \uc704\uce58\ub85c \uc774\ub3d9\ud574\ubcf4\uc138\uc694."
                    binding.avtCpTvDropZoneInfoDescription.text = ""
                    binding.avtCpIvDropZoneDelete.isVisible = false
                }

                override fun actionDropEnter() {
                    LogTracer.d { "[FloatingButtonLayout] actionDropEnter" }
                    // Dropping the button on the drop zone hides it and turns the overlay button off
                    this@FloatingButtonLayout.floatingViewHolder.hide {
                        binding.avtCpBaseWrapDragZone.isVisible = false
                        this@FloatingButtonLayout.useOverlayButton = false
                    }
                }

                override fun actionDropOver() {
                    LogTracer.d { "[FloatingButtonLayout] actionDropOver" }
                    // Hovering marks the button for closing, switches both prompt texts, shows the
                    // delete icon and vibrates once as feedback.
                    this@FloatingButtonLayout.isCloseCashButton = true
                    binding.avtCpTvDropZoneInfo.text = "\ubc84\ud2bc\uc744 \uc7a0\uc2dc \uc228\uae30\uc2dc\uaca0\uc2b5\ub2c8\uae4c?"
                    binding.avtCpTvDropZoneInfoDescription.text = "* \uc571\uc744 \ub2e4\uc2dc \uc2e4\ud589\ud558\uc2dc\uba74 \ubc84\ud2bc\uc774 \ub178\ucd9c\ub429\ub2c8\ub2e4."
                    binding.avtCpIvDropZoneDelete.isVisible = true
                    this@FloatingButtonLayout.requestVibrate()
                }

                override fun actionDropExit() {
                    LogTracer.d { "[FloatingButtonLayout] actionDropExit" }
                    this@FloatingButtonLayout.isCloseCashButton = false
                    binding.avtCpTvDropZoneInfo.text = "\ubc84\ud2bc\uc744 \uc6d0\ud558\ub294 \uc704\uce58\ub85c \uc774\ub3d9\ud574\ubcf4\uc138\uc694."
                    binding.avtCpTvDropZoneInfoDescription.text = ""
                    binding.avtCpIvDropZoneDelete.isVisible = false
                }

                override fun actionRelease(position: PointF) {
                    LogTracer.d { "[FloatingButtonLayout] actionRelease at position=$position" }

                    this@FloatingButtonLayout.floatingViewHolder.setButtonAlpha(alpha = 1F)

                    // Fades the drag zone out over 400 ms and only then marks it gone, so the fade
                    // stays visible. actionClick does the same after handling the click.
                    binding.avtCpBaseWrapDragZone.animate()
                        .setDuration(400)
                        .alpha(0F)
                        .withEndAction {
                            binding.avtCpBaseWrapDragZone.isVisible = false
                        }.start()
                }

                override fun actionClick() {
                    LogTracer.d { "[FloatingButtonLayout] actionClick" }

                    // The click is dispatched before the zone starts fading out.
                    this@FloatingButtonLayout.actionFloatingButton()
                    binding.avtCpBaseWrapDragZone.animate()
                        .setDuration(400)
                        .alpha(0F)
                        .withEndAction {
                            binding.avtCpBaseWrapDragZone.isVisible = false
                        }.start()
                }

                override fun actionFinished(position: PointF) {
                    LogTracer.i {
                        """
                        [FloatingButtonLayout] actionFinished {
                            paramPosition {
                                X: ${position.x},
                                Y: ${position.y}
                            },
                            viewPosition {
                                X: ${binding.avtCpBaseOverlayCashButtonView.x},
                                Y: ${binding.avtCpBaseOverlayCashButtonView.y}
                            },
                            savedPosition {
                                X: ${PrefRepository.FloatingButton.positionX},
                                Y: ${PrefRepository.FloatingButton.positionY}
                            }
                        }
                        """.trimIndent()
                    }
                    // floatingButtonShow reads these saved coordinates to place the button the
                    // next time it is shown.
                    PrefRepository.FloatingButton.positionX = position.x
                    PrefRepository.FloatingButton.positionY = position.y
                }
            }
        )
        // Starts a profile request at construction, and the resulting coin state decides what a
        // click does in actionFloatingButton.
        this.binding.avtCpBaseOverlayCashButtonView.buttonProfileRequest(serviceData = serviceData)
    }

    companion object {
        private const val TAG: String = "[FloatingButtonLayout]"
    }

    /**
     * Stores the listener instead of passing it to the View, so taps on the layout itself do not
     * fire it. It fires only from actionFloatingButton, with the button view as its argument.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        this.onButtonClickListener = l
    }

    private fun actionFloatingButton() {
        // Reads the current coin state value once. Loading ignores the click, Error re-issues the
        // profile request and reports through onInitError, and Success forwards the click.
        when (val stateLoading = binding.avtCpBaseOverlayCashButtonView.floatingButtonState.coinState.value) {

            is FloatingButtonState.CoinState.Loading -> {
                LogTracer.d { "${TAG} actionFloatingButton: Loading state, no action taken" }
            }

            is FloatingButtonState.CoinState.Error -> {
                LogTracer.e { "${TAG} actionFloatingButton: Error state - ${stateLoading.error}" }
                binding.avtCpBaseOverlayCashButtonView.floatingButtonState.buttonProfileRequest(serviceData = serviceData)
                this.onInitError?.invoke(stateLoading.error)
            }

            is FloatingButtonState.CoinState.Success -> {
                LogTracer.d { "${TAG} actionFloatingButton: Success state" }
                this.onButtonClickListener?.onClick(binding.avtCpBaseOverlayCashButtonView)
            }
        }
    }

    /**
     * Logs the flags but answers only from isCloseCashButton; isShow and the view's visibility do
     * not affect the result.
     */
    private fun isShowCondition(): Boolean {
        LogTracer.i {
            """
            $TAG -> isShowCondition {
                isShow: $isShow,
                isCloseCashButton: $isCloseCashButton,
                binding.avtCpBaseOverlayCashButtonView.isVisible: ${binding.avtCpBaseOverlayCashButtonView.isVisible} 
            }
            """.trimIndent()
        }
        return !this.isCloseCashButton
    }

    private fun requestVibrate() {
        LogTracer.d { "$TAG requestVibrate" }
        // VibratorManager exists from Android 12 (API 31, S), and older versions use the
        // deprecated Vibrator service. Either lookup may yield null, in which case no vibration
        // happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
            val vibrator = vibratorManager?.defaultVibrator
            // A one-shot pulse of 35 ms at amplitude 100 on the 1 to 255 scale.
            vibrator?.vibrate(VibrationEffect.createOneShot(35, 100))
        } else {
            @Suppress("DEPRECATION")
            val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            vibrator?.vibrate(35)
        }
    }

    internal fun destroyed() {
        LogTracer.d { "$TAG destroyed: stopping observation" }
        // Stops the button view's state observation, so call this when the layout is torn down.
        binding.avtCpBaseOverlayCashButtonView.stopObserving()
    }

    /**
     * Hides through the holder, and only once hiding completes does it store closeFloatingButton
     * into isCloseCashButton and then run hideCallback.
     */
    internal fun floatingButtonHide(closeFloatingButton: Boolean = false, hideCallback: () -> Unit = {}) {
        LogTracer.i { "$TAG -> hide()" }
        this.floatingViewHolder.hide {
            this.isCloseCashButton = closeFloatingButton
            hideCallback()
        }
    }

    /**
     * Re-requests the button profile without changing visibility or position, unless a drop has
     * turned the overlay button off.
     */
    internal fun floatingButtonRefresh() {
        if (!useOverlayButton) {
            LogTracer.i { "$TAG -> state { useOverlayButton is False }" }
            return
        }
        binding.avtCpBaseOverlayCashButtonView.floatingButtonState.buttonProfileRequest(serviceData = serviceData)
        LogTracer.i {
            """
            $TAG -> show@ButtonView {
                x: ${binding.avtCpBaseOverlayCashButtonView.x},
                y: ${binding.avtCpBaseOverlayCashButtonView.y},
                isVisible: ${binding.avtCpBaseOverlayCashButtonView.isVisible}
            }
            """.trimIndent()
        }
    }


    /**
     * The steps run in order: the disabled check, a profile refresh, the close flag reset, and a
     * visibility check. Because the button is shown only when not already visible, repeated calls
     * refresh data without replaying the show animation.
     */
    internal fun floatingButtonShow(show: Boolean = true, callback: () -> Unit = {}) {
        if (!useOverlayButton) {
            LogTracer.i { "$TAG -> state { useOverlayButton is False }" }
            return
        }
        binding.avtCpBaseOverlayCashButtonView.floatingButtonState.buttonProfileRequest(serviceData = serviceData)
        LogTracer.i {
            """
            $TAG -> show@ButtonView {
                x: ${binding.avtCpBaseOverlayCashButtonView.x},
                y: ${binding.avtCpBaseOverlayCashButtonView.y},
                isVisible: ${binding.avtCpBaseOverlayCashButtonView.isVisible}
            }
            """.trimIndent()
        }

        this.isCloseCashButton = false
        if (!this.isShowCondition()) return
        if (binding.avtCpBaseOverlayCashButtonView.isVisible) {
            LogTracer.i { "$TAG -> state { already show button }" }
            return
        }

        // Places the button at the position last saved by actionFinished, and the show argument
        // selects whether the holder animates.
        this.floatingViewHolder.show(
            alpha = 1F,
            position = PointF(PrefRepository.FloatingButton.positionX, PrefRepository.FloatingButton.positionY),
            animated = show,
            showCallback = {
                callback()
            }
        )
    }

    /**
     * true maps to an animated floatingButtonShow. false maps to floatingButtonHide with defaults,
     * which leaves isCloseCashButton false after hiding.
     */
    fun floatingButtonVisible(visible: Boolean) {
        if (visible) {
            floatingButtonShow(true)
        } else if (!visible) {
            floatingButtonHide()
        }
    }

    /**
     * Both read the holder's state rather than the button view's isVisible.
     */
    val floatingButtonVisibility get() = isShow
    internal val isShow get() = floatingViewHolder.isShow()
}
