/*
 * Shows a tappable overlay that takes the user from a native ad to the feed, with text and a badge
 * that depend on a base reward amount. updateNativeAd injects the view model and unit id for the
 * ad's unit, then subscribes to the reward stream. Each emission shows the overlay and saves the
 * shown time. Window focus drives the overlay: on gaining focus with an eligible ad it asks for
 * the reward amount, and otherwise it clears the view model and hides. A tap logs a click with the
 * badge state and runs the navigate command.
 */
package com.skplanet.skpad.benefit.presentation.overlay.presentation

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.skplanet.dagger.base.Injection
import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.nativead.R
import com.skplanet.skpad.benefit.presentation.SKPAdTheme
import com.skplanet.skpad.benefit.presentation.di.NativeComponentProvider
import com.skplanet.skpad.benefit.presentation.di.NativeUnitId
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd
import com.skplanet.skpad.benefit.presentation.navigation.EntryPoint
import com.skplanet.skpad.benefit.presentation.navigation.NavigateCommand
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject

class NativeToFeedOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @Inject
    internal lateinit var viewModel: NativeToFeedOverlayViewModel

    @Inject
    @NativeUnitId
    internal lateinit var nativeUnitId: String

    /**
     * The layout is inflated with this view as parent, so the lookups below find children inside
     * this overlay.
     */
    private val inflatedView: View = View.inflate(context, R.layout.skpad_view_native_to_feed_overlay, this)
    private val rippleView = inflatedView.findViewById<View>(R.id.nativeToFeedOverlayRippleView)
    private val popIconLayout = inflatedView.findViewById<FrameLayout>(R.id.nativeToFeedOverlayPopIconLayout)
    private val assistiveText = inflatedView.findViewById<TextView>(R.id.nativeToFeedOverlayAssistiveText)
    private val emphasizedText = inflatedView.findViewById<TextView>(R.id.nativeToFeedOverlayEmphasizedText)
    private val notificationBadge = inflatedView.findViewById<FrameLayout>(R.id.nativeToFeedOverlayNotificationBadge)
    private val notificationBadgeText = inflatedView.findViewById<TextView>(R.id.nativeToFeedOverlayNotificationBadgeText)
    /**
     * Holds only the reward subscription, and is cleared before each resubscribe.
     */
    private val disposables = CompositeDisposable()

    /**
     * This is the last ad passed in. Its unitId decides whether to re-inject, and it is handed to
     * the eligibility check on focus changes.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Set by injection and replaced whenever the unit changes. It stays null until the first
     * injection, and navigateToFeed does nothing while it is null.
     */
    @set:Inject
    var navigateToFeedCommand: NavigateCommand? = null

    init {
        applyBackground()

        // The view stays hidden until the reward stream emits and showOverlay runs.
        visibility = View.GONE
    }

    fun updateNativeAd(nativeAd: NativeAd?) {
        nativeAd?.let {
            // Re-inject only when the ad belongs to a different unit
            val isUnitChanged = it.unitId != this.nativeAd?.unitId
            // For the first ad, this.nativeAd is null, so any unit id counts as changed and
            // triggers injection.
            if (isUnitChanged) {
                injectDependencies(it.unitId)
                setupClickListener()
            }
        }
        // The ad is stored even when null; the view model's check then receives null on later
        // focus changes.
        this.nativeAd = nativeAd
    }

    private fun injectDependencies(nativeUnitId: String) {
        (Injection.providerMap["SKPAdBenefit"] as NativeComponentProvider)
            .getNativeComponent(nativeUnitId).inject(this)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)

        // Nothing is injected before the first non-null ad, and reading viewModel then would
        // throw, so focus changes are ignored until that point.
        if (!::viewModel.isInitialized) {
            return
        }

        // The view model is only asked to update the amount here. Showing the overlay waits for
        // baseRewardAmount to emit in subscribeToBaseRewardAmount.
        if (hasWindowFocus && viewModel.canUseNativeToFeedOverlay(nativeAd)) {
            viewModel.updateBaseRewardAmount()
        } else {
            viewModel.clear()
            hideOverlay()
        }
    }

    private fun applyBackground() {
        val primaryColor = SKPAdTheme().getSKPAdColorPrimary(context)
        popIconLayout.background = createBackgroundDrawable(primaryColor)
    }

    fun createBackgroundDrawable(color: Int): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
        }
    }

    private fun setupClickListener() {
        // Runs again on each unit change, because injection has just replaced viewModel with a new
        // instance.
        subscribeToBaseRewardAmount()
        rippleView.setOnClickListener { onRippleClicked() }
    }

    private fun onRippleClicked() {
        viewModel.trackClickEvent(isBadgeVisible())
        navigateToFeed()
    }

    private fun subscribeToBaseRewardAmount() {
        // Drops the previous view model's subscription so that an old stream cannot show the
        // overlay.
        disposables.clear()

        viewModel.baseRewardAmount
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // A null amount is treated as 0, which gives the plain texts and no badge.
                    showOverlay(it ?: 0)
                    // Saved on every emission, which restarts the display interval.
                    viewModel.updateLastShownTimestamp()
                },
                { SKPAdLog.d("NativeToFeedOverlayView", it) }
            ).addTo(disposables)
    }

    private fun showOverlay(baseRewardAmount: Int) {
        updateAssistiveText(baseRewardAmount)
        updateEmphasizedText(baseRewardAmount)
        updateNotificationBadge(baseRewardAmount)

        // Raised above sibling views so the overlay is drawn on top and receives taps.
        bringToFront()
        visibility = View.VISIBLE
        startAnimation(
            AnimationUtils.loadAnimation(context, R.anim.skpad_fade_in_medium)
        )
        // Called after updateNotificationBadge, so the event reports the badge state that was just
        // set.
        viewModel.trackShowEvent(isBadgeVisible())
    }

    private fun hideOverlay() {
        // The fade-out runs only when the overlay was shown; the view is set to GONE immediately
        // in either case.
        if (visibility == View.VISIBLE) {
            startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.skpad_fade_out_medium)
            )
        }
        visibility = View.GONE
    }

    private fun updateAssistiveText(baseRewardAmount: Int) {
        val resourceId = if (baseRewardAmount > 0) {
            R.string.skpad_native_to_feed_overlay_with_base_reward_assistive_text
        } else {
            R.string.skpad_native_to_feed_overlay_assistive_text
        }
        assistiveText.text = resources.getString(resourceId)
    }

    fun updateEmphasizedText(baseRewardAmount: Int) {
        // For an amount of 3, the format string receives 3. Locale.ROOT keeps the number's
        // formatting independent of the device locale.
        emphasizedText.text = if (baseRewardAmount > 0) {
            String.format(
                Locale.ROOT,
                resources.getString(R.string.skpad_native_to_feed_overlay_with_base_reward_emphasized_text),
                baseRewardAmount
            )
        } else {
            resources.getString(R.string.skpad_native_to_feed_overlay_emphasized_text)
        }
    }

    fun updateNotificationBadge(baseRewardAmount: Int) {
        // Amounts above 9 show the max text formatted with 9. For example, 12 shows that text, 7
        // shows "7", and 0 hides the badge while its text is still set to "0".
        val maxCount = 9
        val badgeVisibility = if (baseRewardAmount > 0) View.VISIBLE else View.GONE
        notificationBadge.visibility = badgeVisibility
        notificationBadgeText.text = if (baseRewardAmount > maxCount) {
            String.format(
                Locale.ROOT,
                resources.getString(R.string.skpad_native_to_feed_overlay_notification_badge_max_text),
                maxCount
            )
        } else {
            baseRewardAmount.toString()
        }
    }

    private fun isBadgeVisible(): Boolean {
        // Reported with the show and click events. A GONE badge counts as not visible even though
        // its text is non-blank.
        return notificationBadge.visibility == View.VISIBLE &&
            notificationBadgeText.text.isNotBlank()
    }

    private fun navigateToFeed() {
        // The entry point carries the injected unit id for the current unit, and is set before the
        // command executes.
        navigateToFeedCommand?.apply {
            setEntryPoint(EntryPoint(
                EntryPoint.Type.NATIVE_TO_FEED_OVERLAY,
                nativeUnitId
            ))
            execute(context)
        }
    }

    companion object
}
