/*
 * Shows a dimmed, screen-on popup built from a push payload passed as the "pushData" parcelable
 * extra. On confirmation it forwards the same payload to ActyRecvShortCutAction and finishes.
 * onCreate inflates the binding, then bindPushData fills the title, the two content rows and the
 * confirm button; a false result closes the popup at once. onNewIntent re-runs bindPushData on a
 * reused instance, so the newest payload replaces the shown text and the button action. The
 * companion instance field points to this popup only after onCreate has bound it successfully.
 */
package com.melvotor.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import com.melvotor.activities.extern.ActyRecvShortCutAction
import com.melvotor.activities.map.adapter.views.SpannableTextUtils
import com.melvotor.adapter.route.PointType
import com.melvotor.adapter.route.RouteCoreUtil2
import com.melvotor.firebase.FCMDataSet
import com.pritabex.melvotor.R
import com.pritabex.melvotor.databinding.ActyPushPopupBinding
import air.component.NaviTextView

class ActyPushPopup : Activity() {
    companion object {
        @JvmStatic
        var instance: ActyPushPopup? = null

        /**
         * Copies action and flags from the intent that delivered the payload and puts the payload
         * back under the same "pushData" key. instance is cleared before the target activity is
         * started and this popup finishes.
         */
        private fun openRouteAndFinish(popup: ActyPushPopup, intent: Intent, set: FCMDataSet, view: View) {
            Intent(popup, ActyRecvShortCutAction::class.java).apply {
                this.action = intent.action
                this.flags = intent.flags
                Bundle().apply {
                    putParcelable("pushData", set)
                }.run {
                    this@apply.putExtras(this)
                }
            }.run {
                ActyPushPopup.instance = null
                popup.startActivity(this)
                popup.finish()
            }
        }

        private fun findTitleView(popup: ActyPushPopup) = popup.binding.customDlgTitle.tvTitle

        private fun findContents1View(popup: ActyPushPopup) = popup.binding.customDlgTitle.tvContents1

        private fun findContents2View(popup: ActyPushPopup) = popup.binding.customDlgTitle.tvContents2

        private fun findNegativeButtonView(popup: ActyPushPopup) = popup.binding.customDlgTitle.tvNegativeBtn

        private fun findPositiveButtonView(popup: ActyPushPopup) = popup.binding.customDlgTitle.tvPositiveBtn
    }

    private lateinit var binding: ActyPushPopupBinding

    /**
     * These lazy getters read binding, so nothing may touch them before onCreate assigns it; an
     * earlier access would throw UninitializedPropertyAccessException.
     */
    private val titleView: NaviTextView by lazy {
        findTitleView(this)
    }
    private val contents1View: NaviTextView by lazy {
        findContents1View(this)
    }
    private val contents2View: NaviTextView by lazy {
        findContents2View(this)
    }
    private val negativeButtonView: NaviTextView by lazy {
        findNegativeButtonView(this)
    }
    private val positiveButtonView: NaviTextView by lazy {
        findPositiveButtonView(this)
    }

    private fun bindPushData(intent: Intent): Boolean {
        var ret = false

        intent.extras?.run {
            // API 33 and later use the typed getter, and older releases use the untyped one with a
            // safe cast. Missing extras, a missing key or a value of another type all give null,
            // and the method then returns false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                this.getParcelable("pushData", FCMDataSet::class.java)
            else
                this.getParcelable<Parcelable>("pushData") as? FCMDataSet
        }?.let { dataSet ->
            var nStatus = 0
            // A status that does not parse as an integer stays 0 and is treated like status 0:
            // nothing is bound and the caller closes the popup.
            try {
                nStatus = dataSet.status.toInt()
            } catch (e: Exception) {
            }

            // Any non-zero status binds and returns true, including values outside 1 to 3, which
            // pick the empty title. For example, status "2" selects the second title, shown in
            // bold and followed by the regular-weight suffix.
            if (nStatus != 0) {
                val strTitle = when (nStatus) {
                    1 -> "승객 탑승 위치"
                    2 -> "승객 목적지"
                    3 -> "승객/목적지"
                    else -> ""
                }

                val strPreMessage = SpannableTextUtils.styleSpannable(
                    strTitle,
                    this@ActyPushPopup,
                    R.font.pretendard_bold,
                    false
                )

                if (strPreMessage.isEmpty()) {
                    this.contents1View.visibility = View.GONE
                } else {
                    val concatStr = SpannableTextUtils.concatSpannable(
                        strPreMessage, SpannableTextUtils.styleSpannable(
                            " 까지 길안내",
                            this@ActyPushPopup,
                            R.font.pretendard_regular,
                            false
                        )
                    )

                    this.contents1View.text = concatStr
                    this.contents1View.visibility = View.VISIBLE
                }

                this.titleView.text = this@ActyPushPopup.getString(R.string.app_name)

                // The goal point's name is parsed from eLoc. A null parse result becomes an empty
                // string, and that hides the second content row.
                var strRPoint = dataSet.eLoc.let { loc ->
                    RouteCoreUtil2.parseRPointJson(loc, PointType.GOAL)?.run {
                        this.name
                    }
                } ?: ""


                if (strRPoint.isEmpty()) {
                    this.contents2View.visibility = View.GONE
                } else {
                    this.contents2View.text = " ┗ 위치 : ${strRPoint}"
                    this.contents2View.visibility = View.VISIBLE
                }

                this.negativeButtonView.visibility = View.GONE

                this.positiveButtonView.text = "확인(길안내)"

                // The listener captures the intent passed in, so after onNewIntent the button
                // forwards the newer intent's action, flags and payload.
                this.positiveButtonView.setOnClickListener {
                    openRouteAndFinish(this, intent, dataSet, it)
                }

                ret = true
            }
        }

        return ret
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )

        super.onCreate(savedInstanceState)

        // Dim : 0.0(전혀없음) ~ 1.0(완전불투명)
        window.attributes = window.attributes.apply {
            flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            dimAmount = 0.7f
        }

        // binding is assigned before bindPushData runs, and the lazy view getters depend on that
        // order.
        ActyPushPopupBinding.inflate(layoutInflater).run {
            this@ActyPushPopup.binding = this
            setContentView(this@ActyPushPopup.binding.root)
            val intent = this@ActyPushPopup.intent
            if(!bindPushData(intent)) {
                instance = null
                this@ActyPushPopup.finish()
            } else {
                instance = this@ActyPushPopup
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A popup that is already finishing ignores new intents. On success instance is left as it
        // is and setIntent is not called, so getIntent still returns the launch intent.
        if(!this.isFinishing) {
            if(intent == null) {
                instance = null
                this@ActyPushPopup.finish()
            }
            else {
                if (!bindPushData(intent)) {
                    instance = null
                    this@ActyPushPopup.finish()
                }
            }
        }
    }

    override fun onBackPressed() {
        // The back key is ignored while the popup is shown
    }

    override fun onDestroy() {
        // The identity check stops an older popup's destruction from clearing a reference that now
        // points to a newer one.
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }
}
