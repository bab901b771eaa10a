/*
 * Builds a title-less confirmation dialog from the ca_custom_dlg layout, with chainable setters
 * for the message, button labels, colors and click listeners. The setters act on views inflated in
 * init, so they work right after construction. show and dismiss pair up around an optional
 * BroadcastReceiver: it is registered only when the dialog actually shows, and it is unregistered,
 * with both fields cleared, on dismiss. Each button handler calls its listener before dismissing.
 */
package tws.air.component

import air.component.NaviTextView
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Html
import android.view.View
import android.view.Window
import com.pritabex.melvotor.R

/**
 *사용방법
 * CustomDlg(this)
 *      .setContents("운전 중에는 주행만 가능합니다.[]")
 *      .setBtnName("다시 열기", "확인")
 *      .setOnClickListener(object : CustomDlg.OnSelectListener {
 *          override fun onCancelClick() {
 *          }
 *
 *          override fun onConfirmClick() {
 *          }
 *      }).show()
 *
 */
class CustomDlg(ctxt: Context) : Dialog(ctxt) {

    private val context = ctxt
    private var onBackpressedListener: OnBackpressedListener? = null
    private var useBackPressed = false
    private var broadcastReceiver: BroadcastReceiver? = null
    /**
     * Set together with broadcastReceiver by setBroadCastReceiver. Both are null when no receiver
     * was given, after a failed registration, or after dismiss.
     */
    private var intentFilter: IntentFilter? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background leaves only the layout's own drawing visible.
        if (window != null) window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.ca_custom_dlg)
        setCanceledOnTouchOutside(false)
        findViewById<NaviTextView>(R.id.tvContents).text = ""
        findViewById<NaviTextView>(R.id.tvNegativeBtn).text = "아니요"
        findViewById<NaviTextView>(R.id.tvPositiveBtn).text = "예"
        // Back presses are handled by default; setUseBackPressed(false) makes the dialog ignore
        // them.
        useBackPressed = true

    }
    val ctxt get() = context
    interface OnSelectListener {
        fun onCancelClick()
        fun onConfirmClick()
    }

    interface OnConfirmListener {
        fun onConfirmClick()
    }

    interface OnBackpressedListener {
        fun onBackClick()
    }

    fun setContents(msg: CharSequence): CustomDlg {
        findViewById<NaviTextView>(R.id.tvContents).text = msg
        return this
    }
    fun setHtmlContents(msg: String): CustomDlg {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            findViewById<NaviTextView>(R.id.tvContents).text = Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY)
        else
            findViewById<NaviTextView>(R.id.tvContents).text = Html.fromHtml(msg)
        return this
    }
    fun setBtnName(negativeBtn: String, positiveBtn: String): CustomDlg {
        // An empty positive label falls back to the single-button form. For example,
        // setBtnName("Close", "") hides the negative button and puts Close on the positive one.
        if(positiveBtn.isEmpty())
            return setBtnName(negativeBtn)
        findViewById<NaviTextView>(R.id.tvNegativeBtn).text = negativeBtn
        findViewById<NaviTextView>(R.id.tvPositiveBtn).text = positiveBtn
        return this
    }
    fun setBtnName(negativeBtn: String, positiveBtn: String, colorRes: Int): CustomDlg {
        if(positiveBtn.isEmpty())
            return setBtnName(negativeBtn, colorRes)
        findViewById<NaviTextView>(R.id.tvNegativeBtn).text = negativeBtn
        findViewById<NaviTextView>(R.id.tvPositiveBtn).text = positiveBtn
        // colorRes goes straight to setTextColor, and only the positive button is recolored.
        findViewById<NaviTextView>(R.id.tvPositiveBtn).setTextColor(colorRes)
        return this
    }
    fun setBtnName(confirmBtn: String): CustomDlg {
        findViewById<NaviTextView>(R.id.tvNegativeBtn).visibility = View.GONE
        findViewById<NaviTextView>(R.id.tvPositiveBtn).text = confirmBtn
        return this
    }
    fun setBtnName(confirmBtn: String, colorRes: Int): CustomDlg {
        findViewById<NaviTextView>(R.id.tvNegativeBtn).visibility = View.GONE
        findViewById<NaviTextView>(R.id.tvPositiveBtn).text = confirmBtn
        findViewById<NaviTextView>(R.id.tvPositiveBtn).setTextColor(colorRes)
        return this
    }
    fun setOnClickListener(listener: OnSelectListener): CustomDlg {
        // Both handlers run the listener first and then dismiss, which also unregisters any
        // receiver.
        findViewById<NaviTextView>(R.id.tvNegativeBtn).setOnClickListener {
            listener.onCancelClick()
            this.dismiss()
        }
        findViewById<NaviTextView>(R.id.tvPositiveBtn).setOnClickListener {
            listener.onConfirmClick()
            this.dismiss()
        }

        return this
    }

    fun setOnClickListener(listener: OnConfirmListener): CustomDlg {
        findViewById<NaviTextView>(R.id.tvNegativeBtn).visibility = View.GONE
        // This overwrites any positive label set earlier, so call setBtnName after this method to
        // keep a custom one.
        findViewById<NaviTextView>(R.id.tvPositiveBtn).text = "확인"
        findViewById<NaviTextView>(R.id.tvPositiveBtn).setOnClickListener {
            listener.onConfirmClick()
            this.dismiss()
        }
        return this
    }

    fun setOnBackpressedListener(listener: OnBackpressedListener):CustomDlg {
        this.onBackpressedListener = listener;
        return this
    }

    fun setUseBackPressed(useBackPressed: Boolean): CustomDlg {
        this.useBackPressed = useBackPressed
        return this
    }

    /**
     * Must be called before show, since registration happens only there.
     */
    fun setBroadCastReceiver(broadcastReceiver: BroadcastReceiver, intentFilter: IntentFilter): CustomDlg {
        this.broadcastReceiver = broadcastReceiver
        this.intentFilter = intentFilter
        return this
    }

    override fun onBackPressed() {
        // With useBackPressed false, or a context that is not a live Activity, back is swallowed
        // and the dialog stays open.
        if (useBackPressed) {
            if(context is Activity && !(context as Activity).isFinishing) {
                // The listener runs before the default handling closes the dialog.
                onBackpressedListener?.onBackClick();
                super.onBackPressed()
            }
        }
    }

    override fun show() {
        // A non-Activity or finishing Activity context shows nothing and registers no receiver.
        if(context is Activity && !(context as Activity).isFinishing) {
            super.show()
            broadcastReceiver?.let { receiver ->
                intentFilter?.let { filter ->
                    try {
                        context.registerReceiver(receiver, filter)
                    }catch (e: Exception) {
                        e.printStackTrace()
                        // Clearing both fields on failure keeps dismiss from trying to unregister
                        // a receiver that was never registered.
                        this.broadcastReceiver = null
                        this.intentFilter = null

                    }
                }
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The finally block clears the fields even when unregistering throws, so a second dismiss
        // skips this step.
        broadcastReceiver?.let{
            try {
                context.unregisterReceiver(it)
            }catch (e: Exception) {
                e.printStackTrace()
            }finally {
                broadcastReceiver = null
                intentFilter = null
            }
        }
    }
}
