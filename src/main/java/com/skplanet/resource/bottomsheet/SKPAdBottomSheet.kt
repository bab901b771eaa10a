/*
 * Shows a fragment from a caller-supplied provider class inside a card that slides up over a
 * fading background, and animates both out before the activity closes. startActivity packs the
 * provider class, the layout choice and the dismiss flag into the intent. onCreate picks a layout,
 * creates the provider by reflection and starts the enter animations; the fragment is added when
 * the card's slide-in begins. finish works in two phases: the first call only starts the exit
 * animations, and when the slide-out ends it calls forceFinish, which makes the next finish close
 * the activity for real.
 */
package com.skplanet.resource.bottomsheet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Guideline
import com.skplanet.resource.R

/**
 *
 * Generic 바텀시트 액티비티.
 *
 * 이 액티비티는
 * - [SKPAdBottomSheetFragmentProvider] 가 제공해주는 프래그먼트를 보여줍니다.
 * - 기본적으로 [SKPAdBottomSheetFragmentProvider] 를 사용합니다
 * - 이 액티비티는 해당 what, how 에 대해서 알 필요가 없습니다.
 *
 */
open class SKPAdBottomSheet : AppCompatActivity() {

    /**
     * Set only by forceFinish; while it is false, finish starts the exit animations instead of
     * closing the activity.
     */
    private var finishRequested: Boolean = false

    private lateinit var bottomSheetBackground: View

    private lateinit var bottomSheetCardView: CardView

    private var topMarginGuideline: Guideline? = null

    private var slideOutStarted: Boolean = false

    /**
     * A missing or non-Boolean extra means dismissing is allowed.
     */
    private val allowDismiss: Boolean by lazy { intent.extras?.get(KEY_ALLOW_DISMISS) as? Boolean ?: true }

    /**
     * [finish] 의 애니메이션을 건너뛰고 바로 종료합니다
     */
    private fun forceFinish() {
        finishRequested = true
        finish()
    }

    private fun isDismissAllowed() = allowDismiss

    private fun createFragmentProvider() = try {
        (intent.extras?.get(KEY_FRAGMENT_PROVIDER) as? Class<*>)?.newInstance() as? SKPAdBottomSheetFragmentProvider
    } catch (ignored: Exception) {
        null
    }

    private fun fadeOutBackground() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.skpad_fade_out_short)
        bottomSheetBackground.startAnimation(animation)
    }

    private fun slideOutCardView() {
        // Skips once a slide-out has started, so repeated finish calls start only one
        // slide-out.
        if (slideOutStarted) return
        slideOutStarted = true

        val animation = AnimationUtils.loadAnimation(this, R.anim.skpad_slide_out_from_top_to_bottom)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
                // no op
            }

            override fun onAnimationEnd(animation: Animation?) {
                bottomSheetCardView.clearAnimation()
                bottomSheetCardView.visibility = View.GONE
                // Calls finish again with finishRequested set, so this time the activity actually
                // closes.
                forceFinish()
            }

            override fun onAnimationStart(animation: Animation?) {
                // no op
            }
        })

        bottomSheetCardView.startAnimation(animation)
    }

    private fun setupContentView() {
        val wrapContent = intent.getBooleanExtra(KEY_WRAP_CONTENT, false)
        if (wrapContent) {
            // This layout has no top-margin guideline, so setTopMarginWithDp does nothing when
            // wrapContent is set.
            setContentView(R.layout.activity_skpad_bottom_sheet_wrap_content)
        } else {
            setContentView(R.layout.activity_skpad_bottom_sheet)
            topMarginGuideline = findViewById(R.id.topMargin)
        }
    }

    private fun fadeInBackground() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.skpad_fade_in_short)
        bottomSheetBackground.startAnimation(animation)
    }

    private fun slideInCard(provider: SKPAdBottomSheetFragmentProvider) {
        val animation = AnimationUtils.loadAnimation(this, R.anim.skpad_slide_in_from_bottom_to_top)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
                // no op
            }

            override fun onAnimationEnd(animation: Animation?) {
                bottomSheetCardView.clearAnimation()
            }

            override fun onAnimationStart(animation: Animation?) {
                // The fragment is added as the card starts moving, so it is already visible during
                // the slide.
                showFragment(provider)
            }
        })

        bottomSheetCardView.startAnimation(animation)
    }

    override fun finish() {
        if (finishRequested) {
            super.finish()
            // Suppresses the window exit transition, because the card and background have already
            // animated out.
            overridePendingTransition(0, 0)
        } else {
            slideOutCardView()
            fadeOutBackground()
        }
    }

    override fun onBackPressed() {
        // When dismissing is not allowed, the back press is swallowed and the sheet stays open.
        if (isDismissAllowed())
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupContentView()

        bottomSheetBackground = findViewById(R.id.bottomSheetBackground)
        bottomSheetCardView = findViewById(R.id.bottomSheetCardView)

        // Turns off the window enter transition, so that only the sheet's own fade and slide play.
        overridePendingTransition(0, 0)

        createFragmentProvider()?.also {
            fadeInBackground()
            slideInCard(it)
        } ?: forceFinish()

        bottomSheetBackground.setOnClickListener {
            if (allowDismiss)
                finish()
        }
    }

    private fun showFragment(provider: SKPAdBottomSheetFragmentProvider) {
        val fragment = provider.getFragment(
            this,
            intent.extras
        )
        // commitAllowingStateLoss lets the commit go through even if the activity state was
        // already saved, which matters because this runs from an animation callback.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                fragment
            )
            .commitAllowingStateLoss()
    }

    fun setTopMarginWithDp(dp: Float) {
        topMarginGuideline?.run {
            // -1 clears the percent position so that the pixel offset set next takes effect. For
            // example, 24 dp at density 3 gives 72 px, truncated rather than rounded.
            setGuidelinePercent(NO_GUIDELINE_PERCENT)
            setGuidelineBegin((dp * resources.displayMetrics.density).toInt())
        }
    }

    companion object {
        const val KEY_FRAGMENT_PROVIDER = "com.skplanet.resource.bottomsheet.KEY_VIEW_PROVIDER"
        const val KEY_WRAP_CONTENT = "com.skplanet.resource.bottomsheet.KEY_WRAP_CONTENT"
        const val KEY_ALLOW_DISMISS = "com.skplanet.resource.bottomsheet.KEY_ALLOW_DISMISS"

        private const val NO_GUIDELINE_PERCENT = -1f

        @JvmStatic
        @JvmOverloads
        fun startActivity(
            context: Context,
            fragmentProviderClass: Class<out SKPAdBottomSheetFragmentProvider>,
            args: Bundle? = null,
            wrapContent: Boolean = false,
            allowDismiss: Boolean = true
        ) {
            val intent = Intent(context, SKPAdBottomSheet::class.java).apply {
                putExtra(KEY_FRAGMENT_PROVIDER, fragmentProviderClass)
                putExtra(KEY_WRAP_CONTENT, wrapContent)
                putExtra(KEY_ALLOW_DISMISS, allowDismiss)
                // Lets a non-Activity context start this activity. args are merged last, so a key
                // equal to one of the three above overwrites that value.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (args != null) {
                    putExtras(args)
                }
            }
            context.startActivity(intent)
        }
    }
}
