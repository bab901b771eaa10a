/*
 * Shows an advertisement dialog: an ad area above a message, an optional sub message and one or
 * two buttons. The constructor sets up an untitled, transparent window with the layout, and
 * onCreate then calls loadAd. loadAd asks AIRAdManager for the AD_ACCUM_CASH inventory and fills
 * the ad area with a native ad, a banner or nothing. Callers chain the setters, each returning the
 * dialog, to set text, button styling and listeners before show. reloadAd refreshes the ad later.
 * show and onBackPressed only act while the constructor's context is an Activity that is not
 * finishing.
 */
package air.component

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.melvotor.adapter.advertisement.AIRAdManager
import com.pritabex.melvotor.R

/**
 * ctxt is kept as its own field because show and onBackPressed check whether it is an Activity and
 * whether that Activity is finishing.
 */
class AdDialog(private val ctxt: Context) : Dialog(ctxt) {

    /**
     * Only onBackPressed notifies this listener, and it does so before the dialog is cancelled.
     */
    private var backListener: DialogDismissListener? = null
    /**
     * When false, onBackPressed ignores the back key entirely: the listener is not notified and
     * the dialog stays open.
     */
    private var backPressEnabled: Boolean = true

    /**
     * Each lazy view is looked up on first access, which is only valid after setContentView in
     * init has inflated the layout.
     */
    private val contentsLayout: ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.cl_ad_contents_bg_main)
    }

    private val nativeContainer: ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.cl_advertisement_container_native)
    }

    private val bannerContainer: ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.cl_advertisement_container_banner)
    }

    private val bottomLayout: ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.cl_advertisement_bottom_main)
    }

    private val emptyImage: ImageView by lazy {
        findViewById<ImageView>(R.id.iv_advertisement_container_empty)
    }

    private val messageView: NaviTextView by lazy {
        findViewById<NaviTextView>(R.id.tv_exit_msg)
    }

    private val subMsgView: NaviTextView by lazy {
        findViewById<NaviTextView>(R.id.tv_sub_msg)
    }

    private val negativeButton: NaviTextView by lazy {
        findViewById<NaviTextView>(R.id.tv_left_button)
    }

    private val positiveButton: NaviTextView by lazy {
        findViewById<NaviTextView>(R.id.tv_right_button)
    }

    /**
     * The native ad currently owned by this dialog; loadAd destroys the previous one before
     * keeping a new one.
     */
    var nativeAd: NativeAd? = null

    /**
     * The title feature must be requested before setContentView, because Android rejects
     * requestWindowFeature once content has been added.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.custom_ad_dlg)

        // Outside touches never close the dialog, so the back key, handled in onBackPressed, and
        // the button listeners are the ways out.
        setCanceledOnTouchOutside(false)
        backPressEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The ad shown reflects whatever the manager holds at the moment the dialog is first
        // created.
        loadAd()
    }

    override fun show() {
        val context = ctxt

        // For any other context, such as an application context or a finishing Activity, the call
        // does nothing and no window is added.
        if (context is Activity && !context.isFinishing) {
            super.show()
        }
    }

    override fun dismiss() {
        val context = ctxt

        // Dismisses whenever the window is showing, even while the activity is finishing, so the
        // window is not left attached; button callbacks still run either way.
        if (isShowing) {
            super.dismiss()
        }
    }

    fun reloadAd() {
        loadAd()
    }

    fun getAppContext(): Context {
        return ctxt
    }

    /**
     * NativeAd 뷰 세팅
     */
    private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.tv_headline)
        adView.bodyView = adView.findViewById(R.id.tv_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)

        // Sizes each media child as it is attached. At density 2.0, an ImageView gets maxHeight
        // (280 * 2 + 0.5).toInt() = 560 px with adjustViewBounds kept on, and any other child gets
        // a fixed height of (170 * 2 + 0.5).toInt() = 340 px. The 0.5 rounds to the nearest pixel
        // before toInt truncates.
        adView.mediaView?.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                if (child == null)
                    return

                val ratio = context.resources.displayMetrics.density
                var margin = (280 * ratio + 0.5f).toInt()

                if (child is ImageView) {
                    val imageView = child as ImageView
                    imageView.adjustViewBounds = true
                    imageView.maxHeight = margin
                } else {
                    val params = child.layoutParams
                    margin = (170 * ratio + 0.5f).toInt()
                    params.height = margin
                    child.layoutParams = params
                }
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {

            }
        })

        adView.mediaView?.mediaContent = nativeAd.mediaContent
        (adView.headlineView as NaviTextView).text = nativeAd.headline

        // A missing body or call to action is made INVISIBLE rather than GONE, so the slot keeps
        // its space and the layout does not shift.
        if (nativeAd.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as NaviTextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as NaviTextView).text = nativeAd.callToAction + " >"
        }

        // The ad is bound last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd)
    }

    /**
     * 광고 로드
     */
    fun loadAd() {
        val adInfo = AIRAdManager.getAdInfo(AIRAdManager.AdInventory.AD_ACCUM_CASH)

        // Preference order: a native ad with a headline, then a banner, then an empty ad area.
        if (adInfo.nativeAd != null) {

            adInfo.nativeAd?.let { ad ->
                this.nativeAd?.destroy()
                this.nativeAd = ad

                // A native ad with a null or empty headline is still kept in nativeAd, but the
                // banner from the same adInfo is shown in its place, or nothing if there is no
                // banner.
                if (ad.headline.isNullOrEmpty() != true) {
                    // The view is inflated without a parent so that nativeContainer can take
                    // ownership of it in addView.
                    val nativeAdView: NativeAdView =
                        LayoutInflater.from(context).inflate(R.layout.ad_native_rectangular_layout, null) as NativeAdView
                    populateNativeAdView(ad, nativeAdView)

                    nativeContainer.visibility = View.VISIBLE
                    bannerContainer.visibility = View.GONE
                    emptyImage.visibility = View.GONE

                    if (nativeAdView.parent != null) {
                        (nativeAdView.parent as ViewGroup).removeView(nativeAdView)
                    }

                    // Clearing the container first means repeated loadAd calls replace the
                    // previous ad instead of stacking views.
                    nativeContainer.removeAllViews()
                    nativeContainer.addView(nativeAdView)
                } else {
                    adInfo.bannerView?.let { bannerView ->
                        nativeContainer.visibility = View.GONE
                        bannerContainer.visibility = View.VISIBLE
                        emptyImage.visibility = View.GONE

                        // The banner view may still be attached to another container, and addView
                        // throws if a child already has a parent, so it is detached first.
                        if (bannerView.parent != null) {
                            (bannerView.parent as ViewGroup).removeView(bannerView)
                        }

                        bannerContainer.removeAllViews()
                        bannerContainer.addView(bannerView)
                    } ?: run {
                        // With no banner either, emptyImage is hidden too, so the whole ad area
                        // stays blank.
                        nativeContainer.visibility = View.GONE
                        bannerContainer.visibility = View.GONE
                        emptyImage.visibility = View.GONE
                    }
                }
            }
        } else if (adInfo.bannerView != null) {
            // The banner-only branch releases a native ad held from an earlier load.
            this.nativeAd?.destroy()
            adInfo.bannerView?.let { bannerView ->
                nativeContainer.visibility = View.GONE
                bannerContainer.visibility = View.VISIBLE
                emptyImage.visibility = View.GONE

                if (bannerView.parent != null) {
                    (bannerView.parent as ViewGroup).removeView(bannerView)
                }

                bannerContainer.removeAllViews()
                bannerContainer.addView(bannerView)
            }
        } else {
            // With no ad available, the held native ad is released and all three ad views are
            // hidden.
            this.nativeAd?.destroy()

            nativeContainer.visibility = View.GONE
            bannerContainer.visibility = View.GONE
            emptyImage.visibility = View.GONE
        }
    }

    /**
     * Only the positive button changes background: the full variant when it stands alone, the
     * split variant when it sits beside the negative button.
     */
    private fun setButtonBackground(@DrawableRes resId: Int) {
        positiveButton.setBackgroundResource(resId)
    }

    /**
     * 확인 버튼만 있는 테마를 설정한다.
     *
     * @param confirmBtn
     * 버튼 텍스트
     */
    fun setConfirmButton(confirmBtn: String): AdDialog {
        negativeButton.visibility = View.GONE
        positiveButton.text = confirmBtn
        setButtonBackground(R.drawable.custom_dlg_positive_full_btn_bg)

        return this
    }

    /**
     * 확인 버튼만 있는 테마를 설정한다.
     *
     * @param confirmBtn   버튼 텍스트
     * @param textColor    버튼 텍스트 색상
     */
    fun setConfirmButtonWithColor(confirmBtn: String, textColor: Int): AdDialog {
        negativeButton.visibility = View.GONE
        positiveButton.text = confirmBtn
        positiveButton.setTextColor(textColor)
        setButtonBackground(R.drawable.custom_dlg_positive_full_btn_bg)

        return this
    }

    /**
     * 확인 / 취소 버튼이 있는 두 개의 버튼 테마를 설정한다.
     *
     * @param negativeBtn 좌측 버튼 텍스트
     * @param positiveBtn 우측 버튼 텍스트
     */
    fun setNegativeAndPositiveButtons(negativeBtn: String, positiveBtn: String): AdDialog {
        // An empty positive label collapses to the single-button theme, using the negative text as
        // the confirm label. For example, ("Close", "") gives one full-width "Close" button.
        if (positiveBtn.isEmpty()) {
            return setConfirmButton(negativeBtn)
        }

        negativeButton.text = negativeBtn
        positiveButton.text = positiveBtn
        setButtonBackground(R.drawable.custom_dlg_positive_btn_bg)

        return this
    }

    /**
     * 확인 / 취소 버튼이 있는 두 개의 버튼 테마를 설정한다.
     *
     * @param negativeBtn 좌측 버튼 텍스트
     * @param positiveBtn 우측 버튼 텍스트
     */
    fun setNegativeAndPositiveButtonsWithColor(negativeBtn: String, positiveBtn: String, textColor: Int): AdDialog {
        if (positiveBtn.isEmpty()) {
            return setConfirmButtonWithColor(negativeBtn, textColor)
        }

        negativeButton.text = negativeBtn
        positiveButton.text = positiveBtn
        positiveButton.setTextColor(textColor)
        setButtonBackground(R.drawable.custom_dlg_positive_btn_bg)

        return this
    }

    /**
     * 팝업의 본문 메시지를 설정한다.
     *
     * @param msg
     * 설정할 메시지
     */
    fun setMessage(msg: CharSequence): AdDialog {
        messageView.text = msg
        return this
    }

    /**
     * 팝업의 하단 메시지를 설정한다.
     *
     * @param msg
     * 설정할 서브 메시지
     */
    fun setSubMessage(msg: CharSequence): AdDialog {
        subMsgView.text = msg
        // The sub message stays in its layout-defined state until this is called; from then on it
        // is always VISIBLE.
        subMsgView.visibility = View.VISIBLE

        return this
    }

    /**
     * 백 버튼 사용여부를 설정한다.
     *
     * @param backEnabled
     * 백 버튼 사용 여부
     */
    fun setBackPressEnabled(backEnabled: Boolean): AdDialog {
        backPressEnabled = backEnabled
        return this
    }

    /**
     * 팝업 닫힘 리스너 설정한다.
     *
     * @param listener
     * 팝업 닫힘에 대한 이벤트 수신 리스너
     */
    fun setBackListener(listener: DialogDismissListener): AdDialog {
        backListener = listener
        return this
    }

    /**
     * '확인' 버튼을 클릭했을 때의 이벤트 콜백을 설정한다.
     *
     * @param listener
     * 버튼 클릭 이벤트 수신 리스너
     */
    fun setConfirmListener(listener: ClickCallback): AdDialog {
        // This replaces any label set earlier by setConfirmButton with the fixed text, so call
        // order decides which label shows.
        negativeButton.visibility = View.GONE
        positiveButton.text = "확인"
        setButtonBackground(R.drawable.custom_dlg_positive_full_btn_bg)

        // The dialog is dismissed before the callback runs, so the listener always sees it already
        // closed.
        positiveButton.setOnClickListener {
            dismiss()
            listener.onClick(it)
        }

        return this
    }

    /**
     * 버튼을 클릭했을 때의 이벤트 콜백을 설정한다.
     *
     * @param listener
     * 버튼 클릭 이벤트 수신 리스너
     */
    fun setButtonListener(listener: DialogButtonListener): AdDialog {
        // The background is chosen from the negative button's visibility at the moment of this
        // call, so the button theme setters should be called first.
        negativeButton.setOnClickListener {
            dismiss()
            listener.onNegativeClick(it)
        }

        if (negativeButton.visibility == View.VISIBLE) {
            setButtonBackground(R.drawable.custom_dlg_positive_btn_bg)
        } else {
            setButtonBackground(R.drawable.custom_dlg_positive_full_btn_bg)
        }

        positiveButton.setOnClickListener {
            dismiss()
            listener.onPositiveClick(it)
        }

        return this
    }

    override fun onBackPressed() {
        val context = ctxt

        // The listener is notified first, and then super cancels the dialog. Both steps are
        // skipped when back is disabled or the Activity is finishing.
        if (backPressEnabled && (context is Activity && context.isFinishing.not())) {
            backListener?.onDismiss()
            super.onBackPressed()
        }
    }
}
