/*
 * Draws a floating cash button whose look follows the coin state flow of a FloatingButtonState.
 * The init block collects that flow on the main thread and sends each Loading, Success or Error
 * state to a method that shows or hides the progress bar, coin text, center icon and error holder,
 * and re-tints the frame. Success states take a color parsed from the state's text and an icon
 * fetched with Coil (SVG included) on the IO dispatcher, falling back to bundled coin drawables.
 * The first fetched icon is kept in customCenterIcon, and a mutex-guarded flag allows one fetch at
 * a time. Callers feed data through buttonProfileRequest and call stopObserving last, since
 * cancelling the scope ends both the collection and any later icon loads.
 */
package com.zenrovel.pointhome.button

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.zenrovel.pointhome.R
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.error.PointHomeError
import com.zenrovel.pointhome.databinding.AvtcbLyCashbuttonWidgetBinding
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData
import com.zenrovel.pointhome.statehelper.FloatingButtonState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class CashButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseButtonView<AvtcbLyCashbuttonWidgetBinding>(context, attrs) {


    // Service error codes used to determine which icon to display
    enum class ServiceErrorCode(val code: Int) {
        ERROR_1000(1000),
        ERROR_2000(2000),
        ERROR_5000(5000),
        NO_CONNECT(9002),
        INSPECTION(5003),
        GENERIC_ERROR(-1);

        companion object {
            /**
             * Unknown codes map to GENERIC_ERROR, so for example 404 ends up with the generic
             * service error icon in showError.
             */
            fun fromCode(errorCode: Int): ServiceErrorCode {
                return entries.find { it.code == errorCode } ?: GENERIC_ERROR
            }
        }
    }

    /**
     * Holds the first icon fetched successfully; nothing in this class resets it, so later success
     * states reuse it even if their iconRes differs.
     */
    private var customCenterIcon: Drawable? = null
    /**
     * Read and written only while iconLoadingMutex is held.
     */
    private var isIconLoading = false
    internal val floatingButtonState = FloatingButtonState()
    /**
     * The SupervisorJob keeps a failed icon-load coroutine from cancelling the coinState
     * collection running in the same scope.
     */
    private val jobScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // Lazily loaded resources
    private val baseFloatingFrame: Drawable by lazy {
        // Lazy loading throws if the resource is missing; its first use is inside updateTint's try
        // block, so that failure is logged rather than crashing the view.
        AppCompatResources.getDrawable(context, R.drawable.ph_fb_frame_unit)
            ?: throw IllegalStateException("Drawable resource ph_fb_frame_unit not found")
    }

    private val baseCoinIcon by lazy {
        AppCompatResources.getDrawable(context, R.drawable.ph_fb_ic_coin_on)
            ?: throw IllegalStateException("Drawable resource ph_fb_ic_coin_on not found")
    }
    private val baseCoinOffIcon by lazy {
        AppCompatResources.getDrawable(context, R.drawable.ph_fb_ic_coin_off)
            ?: throw IllegalStateException("Drawable resource ph_fb_ic_coin_off not found")
    }
    private val defaultPaleBlueColor by lazy {
        ContextCompat.getColor(context, R.color.avtcb_clr_pale_blue)
    }
    private val defaultOffColor by lazy {
        ContextCompat.getColor(context, R.color.avtcb_clr_off)
    }
    private val defaultErrorColor by lazy {
        ContextCompat.getColor(context, R.color.avtcb_clr_fill_error)
    }

    // Thread safety for icon loading
    private val iconLoadingMutex = Mutex()

    /**
     * Starts collecting as soon as the view is constructed and keeps going until stopObserving
     * cancels jobScope; each state fully resets view visibility, so the order of emissions decides
     * what stays on screen.
     */
    init {
        LogTracer.d { "$TAG init: Start collecting coinState" }
        jobScope.launch {
            floatingButtonState.coinState.collect { state ->
                when (state) {
                    is FloatingButtonState.CoinState.Loading -> {
                        LogTracer.d { "$TAG coinState: Loading" }
                        showLoading()
                    }

                    is FloatingButtonState.CoinState.Success -> {
                        LogTracer.d { "$TAG coinState: Success with value ${state.coinValue}" }
                        showSuccess(state)
                    }

                    is FloatingButtonState.CoinState.Error -> {
                        LogTracer.e { "$TAG coinState: Error ${state.error}" }
                        showError(state.error)
                    }
                }
            }
        }
    }

    /**
     * Cancelling first lets a repeated call restart cleanly: the icon jumps to 50 px below its
     * place at alpha 0, waits 500 ms, then slides up and fades in over 300 ms.
     */
    private fun animateIcon() {
        val ivCenterIcon = binding.phFbIvCenterIcon

        // Set initial visibility and animation state
        ivCenterIcon.apply {
            // Cancel any ongoing animation
            animate().cancel()

            // Set initial state
            translationY = ANIMATION_DISTANCE
            alpha = 0f
            visibility = VISIBLE

            // Slide the icon up while fading it in
            animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(ANIMATION_DURATION)
                .setStartDelay(ANIMATION_START_DELAY)
                .setInterpolator(DecelerateInterpolator())
                .apply {
                    start()
                }
        }
    }

    private fun applyColorToViews(color: Int) {
        updateTint(color)
    }

    /**
     * The two callbacks are switched onto the main thread because they touch views; if the
     * surrounding coroutine is cancelled before the result arrives, neither one runs.
     */
    private suspend fun getButtonIcon(
        context: Context,
        iconUrl: String,
        onIconLoadSuccess: (Drawable) -> Unit,
        onIconLoadError: () -> Unit,
    ) {
        withContext(Dispatchers.IO) {
            // A new loader is built on every call, with the SVG decoder added so that vector icons
            // from the URL can be decoded.
            val imageLoader = ImageLoader.Builder(context)
                .components {
                    add(SvgDecoder.Factory())
                }
                .allowHardware(false)
                .build()

            val request = ImageRequest.Builder(context)
                .data(iconUrl).apply {
                    allowHardware(false)
                    listener(object : ImageRequest.Listener {
                        override fun onStart(request: ImageRequest) {
                            LogTracer.d { "$TAG SVG load start: $iconUrl" }
                        }

                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {}
                        override fun onCancel(request: ImageRequest) {}
                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            LogTracer.e { "$TAG SVG load fail: $iconUrl – ${result.throwable}" }
                        }
                    })
                }
                .build()

            // execute suspends until the request finishes and returns either a SuccessResult or an
            // ErrorResult, so exactly one of the branches below runs.
            val result = imageLoader.execute(request)
            if (result is SuccessResult) {
                val drawable = result.drawable
                LogTracer.d { "$TAG SVG load success: $iconUrl" }
                withContext(Dispatchers.Main) {
                    onIconLoadSuccess(drawable)
                }
            } else if (result is ErrorResult) {
                LogTracer.e { "$TAG SVG decode fail: $iconUrl – ${result.throwable}" }
                withContext(Dispatchers.Main) {
                    onIconLoadError()
                }
            }
        }
    }

    /**
     * A call made while another fetch is in flight is dropped entirely; the earlier fetch's
     * callback decides which icon is shown.
     */
    private fun loadCustomIcon(newIcon: String, defaultIcon: Drawable) {
        jobScope.launch {
            // Use Mutex to prevent concurrent loading of icons
            iconLoadingMutex.withLock {
                if (isIconLoading) {
                    LogTracer.d { "$TAG loadCustomIcon: already loading, skip" }
                    // Leaving the launch from inside withLock still releases the mutex, so the
                    // flag check and set stay atomic.
                    return@launch
                }
                isIconLoading = true
            }

            // The finally block clears the flag even when getButtonIcon throws or is cancelled, so
            // later calls are not blocked for good.
            try {
                val context = context
                getButtonIcon(
                    context,
                    newIcon,
                    onIconLoadSuccess = {
                        LogTracer.d { "$TAG loadCustomIcon: success loading icon" }
                        customCenterIcon = it
                        setIconWithAnimation(it)
                    },
                    onIconLoadError = {
                        LogTracer.e { "$TAG loadCustomIcon: failed loading icon, using fallback" }
                        setIconWithAnimation(defaultIcon)
                    })
            } finally {
                // Reset loading state in the same coroutine context
                iconLoadingMutex.withLock {
                    isIconLoading = false
                }
            }
        }
    }

    /**
     * Example: "#FF0000" parses to red; "" skips parsing and returns defaultColor; a malformed
     * string such as "#12" makes parseColor throw, and the caught exception leaves defaultColor in
     * place.
     */
    private fun parseColorOrDefault(colorText: String, defaultColor: Int): Int {
        var parsedColor = defaultColor
        if (colorText.isNotEmpty()) {
            try {
                parsedColor = Color.parseColor(colorText)
            } catch (e: IllegalArgumentException) {
                LogTracer.e { "$TAG parseColorOrDefault: Invalid color format: $colorText, using default" }
            }
        }
        return parsedColor
    }

    private fun setIconWithAnimation(icon: Drawable) {
        binding.phFbIvCenterIcon.setImageDrawable(icon)
        animateIcon()
    }

    /**
     * Hides all coin-related views and shows only the state holder, tinted with the error color,
     * with an icon chosen by error code.
     */
    private fun showError(error: PointHomeError) {
        LogTracer.e { "$TAG showError: error code = ${error.errorCode}" }
        binding.phFbIvStateholder.visibility = VISIBLE
        updateTint(defaultErrorColor)
        binding.progressBar.visibility = GONE
        binding.phFbIvCenterIcon.visibility = GONE
        binding.phFbBgCoverHole.visibility = GONE
        binding.phFbTvCoin.visibility = GONE

        // Set the appropriate icon based on the error code
        val errorCode = ServiceErrorCode.fromCode(error.errorCode)
        val iconResId = when (errorCode) {
            ServiceErrorCode.ERROR_1000, ServiceErrorCode.ERROR_2000, ServiceErrorCode.ERROR_5000 -> R.drawable.ph_fb_ic_service_error
            ServiceErrorCode.NO_CONNECT -> R.drawable.ph_fb_ic_service_no_connect
            ServiceErrorCode.INSPECTION -> R.drawable.ph_fb_ic_service_inspection
            else -> R.drawable.ph_fb_ic_service_error
        }

        // Any failure while building the vector drawable falls back to the bundled generic error
        // icon.
        try {
            // 안드로이드 N(API 24, VERSION_CODES.N) 이상에서는 기존 동작을 유지합니다.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val drawable = VectorDrawableCompat.create(context.resources, iconResId, context.theme)
                binding.phFbIvStateholder.setImageDrawable(drawable)
            } else {
                // Android N 미만(API 24 미만)에서는 AppCompatResources.getDrawable()를 사용하여 이미지를 설정합니다.
                val drawable = AppCompatResources.getDrawable(context, iconResId)
                binding.phFbIvStateholder.setImageDrawable(drawable)
            }
        } catch (e: Exception) {
            LogTracer.e { "$TAG showError Exception setting drawable: ${e.toString()}" }
            binding.phFbIvStateholder.setImageDrawable(
                AppCompatResources.getDrawable(context, R.drawable.ph_fb_ic_service_error)
            )
        }
    }

    /**
     * Uses the off color, shows only the progress bar and hides the icon, cover hole, state holder
     * and coin text.
     */
    private fun showLoading() {
        LogTracer.d { "$TAG showLoading: Updating UI to loading state" }
        updateTint(defaultOffColor)
        binding.progressBar.visibility = VISIBLE
        binding.phFbIvCenterIcon.visibility = GONE
        binding.phFbBgCoverHole.visibility = GONE
        binding.phFbIvStateholder.visibility = GONE
        binding.phFbTvCoin.visibility = GONE
    }

    private fun showSuccess(coinState: FloatingButtonState.CoinState.Success) {
        LogTracer.d { "$TAG showSuccess: Updating UI with success state, coinValue=${coinState.coinValue}" }
        try {
            binding.progressBar.visibility = GONE
            binding.phFbIvCenterIcon.visibility = VISIBLE
            binding.phFbBgCoverHole.visibility = VISIBLE
            binding.phFbIvStateholder.visibility = GONE
            binding.phFbTvCoin.visibility = VISIBLE

            // A value of 0 or one that is not a plain integer takes the off look; for example
            // "1,200" gives null and falls to the else branch, though the raw text is still shown
            // below.
            val coinValue = coinState.coinValue.toIntOrNull()
            if (coinValue != null && coinValue != 0) {
                updateUI(
                    colorText = coinState.colorRes,
                    iconUrl = coinState.iconRes,
                    defaultColor = defaultPaleBlueColor,
                    defaultIcon = baseCoinIcon
                )
            } else {
                // The empty color text forces defaultOffColor, but the state's icon URL is still
                // passed on, so a custom icon can appear even in the off look.
                updateUI("", coinState.iconRes, defaultOffColor, baseCoinOffIcon)
            }

            binding.phFbTvCoin.text = coinState.coinValue
        } catch (ex: Exception) {
            LogTracer.e { "$TAG showSuccess Exception : ${ex.toString()}" }
        }
    }

    private fun updateTint(color: Int) {
        try {
            // Each call copies the shared frame drawable through its constant state and mutates
            // the copy, so the tint does not leak into other users of the same resource.
            val newDrawable = baseFloatingFrame.constantState?.newDrawable()?.mutate()
            newDrawable?.let {
                DrawableCompat.setTint(it, color)
                binding.phFbIvFrame.setImageDrawable(it)
            }
            // The cover frame gets the same color as a flat background, keeping it in step with
            // the tinted frame image.
            binding.phFbBgCoverFrame.setBackgroundColor(color)
        } catch (ex: Exception) {
            LogTracer.e { "$TAG updateTint Exception : ${ex.toString()}" }
        }
    }

    /**
     * Applies the color right away; the icon may arrive later, because a fetch only launches a
     * coroutine and returns.
     */
    private fun updateUI(colorText: String, iconUrl: String, defaultColor: Int, defaultIcon: Drawable) {
        // Update color
        val parsedColor = parseColorOrDefault(colorText, defaultColor)
        applyColorToViews(parsedColor)

        // Update icon
        if (iconUrl.isNotEmpty()) {
            // This catch covers only synchronous failures; fetch errors arrive later through
            // onIconLoadError, which shows defaultIcon instead.
            try {
                if (customCenterIcon == null) {
                    LogTracer.d { "$TAG updateUI: loading custom icon from $iconUrl" }
                    loadCustomIcon(iconUrl, defaultIcon)
                } else {
                    LogTracer.d { "$TAG updateUI: using cached custom icon" }
                    // Reuse the icon that was already loaded
                    setIconWithAnimation(customCenterIcon!!)
                }
            } catch (e: Exception) {
                LogTracer.e { "$TAG updateUI: failed loading custom icon, fallback to default" }
                setIconWithAnimation(defaultIcon)
            }
        } else {
            // Use default icon
            setIconWithAnimation(defaultIcon)
        }
    }

    /**
     * Only forwards to the shared state object; the UI changes later, as the resulting coin states
     * reach the collector in init.
     */
    fun buttonProfileRequest(serviceData: PointHomeServiceData) {
        LogTracer.d { "$TAG buttonProfileRequest called" }
        floatingButtonState.buttonProfileRequest(serviceData)
    }

    /**
     * After this the scope cannot launch again, so the view stops reacting to states and any later
     * loadCustomIcon call does nothing.
     */
    internal fun stopObserving() {
        LogTracer.d { "$TAG stopObserving: Cancelling jobScope" }
        jobScope.cancel()
    }

    companion object {
        private const val TAG = "[CashButtonView]"
        /**
         * Animation durations are in milliseconds, and ANIMATION_DISTANCE is the starting
         * translationY in pixels.
         */
        private const val ANIMATION_DURATION = 300L
        private const val ANIMATION_START_DELAY = 500L
        private const val ANIMATION_DISTANCE = 50f
    }
}
