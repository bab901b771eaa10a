/*
 * Builds a confirmation dialog from a fixed layout with a message and one or two buttons, set up
 * through chained setters that each return the dialog. Label and background setters should run
 * before setButtonListener, because it picks the positive button's background from the negative
 * button's visibility at that moment. A receiver passed to setReceiver is registered in show and
 * unregistered in dismiss. Showing and back handling act only for an Activity that is not
 * finishing.
 */
package air.component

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

class ActionDialog(val ctxt: Context) : Dialog(ctxt) {
    /**
     * Held from setReceiver until show registers it. Cleared on failed registration or on dismiss,
     * so each showing needs a new setReceiver call.
     */
    private var receiver: BroadcastReceiver? = null
    private var receiverFilter: IntentFilter? = null
    private var dismissListener: DialogDismissListener? = null
    @JvmField
    var backPressEnabled : Boolean

    /**
     * When true, closing the dialog also finishes the activity that shows it.
     */
    @JvmField
    var finishApp = false

    /**
     * Resolved on first use, in initTexts during init, after setContentView has inflated the
     * layout; these views must not be read before that.
     */
    private val contents by lazy {
        findViewById<NaviTextView>(R.id.tvContents)
    }

    private val negativeBtn by lazy {
        findViewById<NaviTextView>(R.id.tvNegativeBtn)
    }

    private val positiveBtn by lazy {
        findViewById<NaviTextView>(R.id.tvPositiveBtn)
    }

    init {
        // The title feature has to be requested before setContentView, which Android rejects once
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.setContentView(R.layout.custom_dlg)
        this.setCanceledOnTouchOutside(false)
        initTexts()
        backPressEnabled = true
    }

    private fun initTexts() {
        contents.text = ""
        negativeBtn.text = "아니요"
        positiveBtn.text = "예"
    }

    /**
     * Single-button mode: hides the negative button and gives the positive one the full-width
     * background.
     */
    fun setConfirmButton(confirmBtn: String) = this.apply {
        negativeBtn.visibility = View.GONE
        positiveBtn.text = confirmBtn
        setButtonBackground(R.drawable.custom_dlg_positive_full_btn_bg)
    }

    fun setConfirmButtonWithColor(confirmBtn: String, color: Int) = this.apply {
        negativeBtn.visibility = View.GONE
        positiveBtn.text = confirmBtn
        positiveBtn.setTextColor(color)
        setButtonBackground(R.drawable.custom_dlg_positive_full_btn_bg)
    }

    /**
     * Always applies the fixed label below, so a later setConfirmButton is needed for a custom
     * one. The dialog is dismissed before the callback runs.
     */
    fun setConfirmListener(listener: ClickCallback) = this.apply {
        negativeBtn.visibility = View.GONE
        positiveBtn.text = "확인"
        setButtonBackground(R.drawable.custom_dlg_positive_full_btn_bg)
        positiveBtn.setOnClickListener {
            dismiss()
            listener.onClick(it)
        }
    }

    fun setReceiver(broadcastReceiver: BroadcastReceiver, intentFilter: IntentFilter) = this.apply {
        receiver = broadcastReceiver
        receiverFilter = intentFilter
    }

    fun setButtons(negativeBtn: String, positiveBtn: String) = this.apply {
        // An empty positive label means one button: setButtons("Close", "") shows only the
        // positive button, labelled "Close".
        if (positiveBtn.isEmpty()) {
            setConfirmButton(negativeBtn)
        } else {
            this.negativeBtn.text = negativeBtn
            this.positiveBtn.text = positiveBtn
            setButtonBackground(R.drawable.custom_dlg_positive_btn_bg)
        }
    }

    fun setButtonsWithColor(negativeBtn: String, positiveBtn: String, color: Int) = this.apply {
        if (positiveBtn.isEmpty()) {
            setConfirmButtonWithColor(negativeBtn, color)
        } else {
            this.negativeBtn.text = negativeBtn
            this.positiveBtn.text = positiveBtn
            this.positiveBtn.setTextColor(color)
            setButtonBackground(R.drawable.custom_dlg_positive_btn_bg)
        }
    }

    fun setButtonBackground(id: Int) {
        positiveBtn.setBackgroundResource(id)
    }

    /**
     * Example: after setConfirmButton the negative button is GONE, so the full-width background
     * stays; after two-label setButtons it is VISIBLE and the half-width one is used.
     */
    fun setButtonListener(listener: DialogButtonListener) = this.apply {
        negativeBtn.setOnClickListener {
            dismiss()
            listener.onNegativeClick(it)
        }

        if (negativeBtn.visibility == View.VISIBLE) {
            setButtonBackground(R.drawable.custom_dlg_positive_btn_bg)
        } else {
            setButtonBackground(R.drawable.custom_dlg_positive_full_btn_bg)
        }

        positiveBtn.setOnClickListener {
            dismiss()
            listener.onPositiveClick(it)
        }
    }

    fun setContents(msg: CharSequence) = this.apply {
        contents.text = msg
    }

    fun setHtmlContents(msg:String) = this.apply {
        // FROM_HTML_MODE_LEGACY exists from API 24 (N); older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contents.text = Html.fromHtml(msg,  Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            contents.text = Html.fromHtml(msg)
        }
    }

    fun setBackPressEnabled(enabled: Boolean) = apply {
        this.backPressEnabled = enabled
    }

    fun setDismissListener(listener: DialogDismissListener) = this.apply {
        dismissListener = listener
    }

    /**
     * The dismiss listener is notified only here, before super closes the dialog; button clicks
     * and direct dismiss calls skip it.
     */
    override fun onBackPressed() {
        if (backPressEnabled) {
            if (ctxt is Activity) {
                if (!ctxt.isFinishing) {
                    dismissListener?.onDismiss()
                    super.onBackPressed()
                }
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // With finishApp set, every dismissal, from a button, back press or code, also finishes
        // the host Activity.
        if (finishApp && ctxt is Activity) {
            ctxt.finish()
        }
        // The finally block clears the fields even when unregistering throws, so a second dismiss
        // does not try again.
        receiver?.let {
            try {
                ctxt.unregisterReceiver(it)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                receiver = null
                receiverFilter = null
            }
        }
    }

    override fun show() {
        if (ctxt is Activity) {
            if (!ctxt.isFinishing) {
                super.show()
                // Registration needs both receiver and filter and happens after the window is
                // shown; on failure the fields are cleared so dismiss skips unregistering.
                receiver?.also {
                    receiverFilter?.also {f->
                        try {
                            (ctxt as Activity).registerReceiver(it, f)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            receiver = null
                            receiverFilter = null
                        }
                    }
                }
            }
        }
    }
}
