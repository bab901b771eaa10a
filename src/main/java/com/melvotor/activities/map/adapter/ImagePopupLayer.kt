/*
 * Shows an image popup overlay with one action button and two dismiss buttons, where the mode
 * (LOGIN or TUTORIAL) picks the image and the action label. setMode stores the mode and refreshes
 * the content; show makes the layer visible on top. The action button opens the settings activity
 * through the UIActivity passed to setUIActivity, and the left button stores a per-mode preference
 * flag before hiding. Click handlers are installed on attach and read the mode only when clicked.
 */
package com.melvotor.activities.map.adapter

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.melvotor.activities.setting.ActyAirSettingMain
import com.melvotor.socialmedia.SocialMediaManager
import com.melvotor.utils.PreferenceManager2
import com.pritabex.melvotor.R
import com.pritabex.melvotor.UIActivity
import air.component.NaviTextView

class ImagePopupLayer @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    companion object {
        private fun ImagePopupLayer.findBottomButton() = findViewById<NaviTextView>(R.id.tv_bottmButton)
        private fun ImagePopupLayer.findImageView() = findViewById<ImageView>(R.id.ivImage)
        private fun ImagePopupLayer.findNegativeButton() = findViewById<NaviTextView>(R.id.tvNegativeBtn)
        private fun ImagePopupLayer.findPositiveButton() = findViewById<NaviTextView>(R.id.tvPositiveBtn)
    }

    /**
     * Lookups are cached on first access, and setMode reaches mImgView, so setMode needs the child
     * views to exist.
     */
    private val mBottomButton: NaviTextView by lazy { findBottomButton() }
    private val mImgView: ImageView by lazy { findImageView() }
    private val mLeftBtn: NaviTextView by lazy { findNegativeButton() }
    private val mRightBtn: NaviTextView by lazy { findPositiveButton() }

    enum class Mode { LOGIN, TUTORIAL }

    /**
     * The layout's own content stays in place until setMode calls updateContent.
     */
    private var mode = Mode.LOGIN
    private var activity: UIActivity? = null

    fun show() {
        if (isVisible) return

        visibility = View.VISIBLE
        bringToFront()
    }

    fun setMode(dlgMode: Mode) {
        this.mode = dlgMode
        updateContent()
    }

    fun setUIActivity(act: UIActivity) {
        this.activity = act
    }

    /**
     * Does nothing until setUIActivity has run. The extra is 3 when logged in and 1 otherwise, and
     * the result returns to the activity under request code 125.
     */
    fun openSettings() {
        val activity = this.activity ?: return
        val logined = SocialMediaManager.getInstance().isLoggedIn
        val iSet = Intent(activity, ActyAirSettingMain::class.java)
        if (logined) {
            iSet.putExtra("directSetting", 3)
        } else {
            iSet.putExtra("directSetting", 1)
        }
        activity.startActivityForResult(iSet, 125)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Swallow clicks so they don't reach the views below the popup
        this.setOnClickListener { }
        // The popup hides even when openSettings returned early for lack of an activity.
        mBottomButton.setOnClickListener {
            openSettings()
            visibility = View.GONE
        }
        // In TUTORIAL mode this stores true under the TUTORIAL key; the right button stores
        // nothing.
        mLeftBtn.setOnClickListener {
            val prefName = when (mode) {
                Mode.LOGIN -> "KEY_CHECK_TUTORIAL_POPUP_CONFIRM_LOGIN"
                Mode.TUTORIAL -> "KEY_CHECK_TUTORIAL_POPUP_CONFIRM_TUTORIAL"
            }
            PreferenceManager2.getInstance().putBoolean2(prefName, true)

            visibility = View.GONE
        }
        mRightBtn.setOnClickListener {
            visibility = View.GONE
        }
    }

    /**
     * Any mode other than LOGIN takes the second branch.
     */
    fun updateContent() {
        if (mode == Mode.LOGIN) {
            mImgView.setBackgroundResource(2131231516)
            mBottomButton.text = "로그인 하기"
        } else {
            mImgView.setBackgroundResource(2131231515)
            mBottomButton.text = "지금 받으러 가기"
        }
    }

    fun hide() {
        if (visibility != View.GONE) {
            visibility = View.GONE
        }
    }

    val isShowing : Boolean get() = isVisible
}
