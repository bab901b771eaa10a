/*
 * Shows a titleless dialog on a transparent background that asks for a phone number and formats it
 * in Korean style as it is typed. The positive button is enabled only while the number has at
 * least ten digits once dashes are removed. Setters return the dialog so calls can be chained
 * before show. An optional broadcast receiver is registered in show and unregistered in dismiss.
 * Both button clicks dismiss first and then report to the PhoneDlgListener; the positive click
 * also passes the digits.
 */
package air.component

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.view.Window
import com.pritabex.melvotor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomPhoneDlg(val ctxt: Context) : Dialog(ctxt) {
    private var receiver: BroadcastReceiver? = null
    private var filter: IntentFilter? = null
    private var backListener: DialogDismissListener? = null
    private var cancelable = true

    /**
     * These lookups resolve on first use, after init has called setContentView, so they find the
     * layout's views.
     */
    private val phoneField by lazy { findPhoneField() }
    private val messageView by lazy { findMessageView() }
    private val positiveButton by lazy { findPositiveButton() }
    private val negativeButton by lazy { findNegativeButton() }

    private var number = ""

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setContentView(R.layout.custom_phone_dlg)
        setCanceledOnTouchOutside(false)

        initLayout()
    }

    /**
     * Setting the text fires both text watchers, so the number is reformatted and the positive
     * button's enabled state is recomputed.
     */
    fun setNumber(number: String): CustomPhoneDlg {
        this.number = number
        phoneField.setText(this.number)
        return this
    }

    fun setBackCancelable(cancelable: Boolean) = apply {
        this.cancelable = cancelable
    }

    /**
     * The finally block clears receiver and filter even when unregistering throws, so a second
     * dismiss skips unregistration.
     */
    override fun dismiss() {
        super.dismiss()
        receiver?.let {
            try {
                ctxt.unregisterReceiver(it)
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                receiver = null
                filter = null
            }
        }
    }

    private fun setPositiveBackground(id: Int) {
        positiveButton.setBackgroundResource(id)
    }

    override fun onBackPressed() {
        // Back is ignored when back-cancel is off or the context is not a live Activity; otherwise
        // the listener is told before the dialog is cancelled.
        if (cancelable && (ctxt as? Activity)?.isFinishing == false) {
            backListener?.onDismiss()
            super.onBackPressed()
        }
    }

    private fun initLayout() {
        messageView.text = ""
        negativeButton.text = "아니요"
        positiveButton.text = "예"

        // This watcher inserts dashes, which is why the validity check and the positive click both
        // strip '-' before using the number.
        phoneField.addTextChangedListener(PhoneNumberFormattingTextWatcher("KR"))
        // Only digits and '-' are accepted
        phoneField.setInputFilters(DelegatingInputFilter())
        phoneField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                CoroutineScope(Dispatchers.Main).launch {
                    positiveButton.isEnabled = isPhoneNumberValid()
                }
            }
        })
    }

    /**
     * Counts digits after removing dashes: "010-1234-5678" gives 11 and passes, "02-123-4567"
     * gives 9 and fails, and an empty field gives false.
     */
    fun isPhoneNumberValid(): Boolean {
        val number = phoneField.text.toString().replace("-", "")
        return if (number.isNotEmpty()) {
            number.length >= 10
        } else {
            false
        }
    }

    fun setReceiver(broadcastReceiver: BroadcastReceiver, intentFilter: IntentFilter): CustomPhoneDlg {
        this.receiver = broadcastReceiver
        this.filter = intentFilter
        return this
    }

    override fun show() {
        // Through the safe cast this is true only for an Activity that is not finishing, so no
        // other context ever shows the dialog.
        if ((ctxt as? Activity)?.isFinishing == false) {
            super.show()

            receiver?.let {
                // Registers only after the window is shown and only when both receiver and filter
                // were supplied; a failure clears both, so dismiss will not try to unregister.
                if (filter != null) {
                    try {
                        (ctxt as Activity).registerReceiver(it, filter)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        receiver = null
                        filter = null
                    }
                }
            }
        }
    }

    fun setSingleButton(confirmBtn: String) = apply {
        negativeButton.visibility = View.GONE
        positiveButton.text = confirmBtn
        setPositiveBackground(R.drawable.custom_dlg_positive_full_btn_bg)
    }

    fun setSingleButtonWithColor(confirmBtn: String, confirmBtnColor: Int) = apply {
        negativeButton.visibility = View.GONE
        positiveButton.text = confirmBtn
        positiveButton.setTextColor(confirmBtnColor)
        setPositiveBackground(R.drawable.custom_dlg_positive_full_btn_bg)
    }

    fun setButtons(negativeBtn: String, positiveBtn: String) = apply {
        // An empty positive label switches to one button: setButtons("OK", "") hides the negative
        // button and puts "OK" on the positive one, whose click reaches onPositiveClick.
        if (positiveBtn.isEmpty()) {
            setSingleButton(negativeBtn)
        } else {
            negativeButton.text = negativeBtn
            positiveButton.text = positiveBtn
            setPositiveBackground(R.drawable.custom_dlg_positive_btn_bg)
        }
    }

    fun setButtonsWithColor(negativeBtn: String, positiveBtn: String, confirmBtnColor: Int) = apply {
        if (positiveBtn.isEmpty()) {
            setSingleButtonWithColor(negativeBtn, confirmBtnColor)
        } else {
            negativeButton.text = negativeBtn
            positiveButton.text = positiveBtn
            positiveButton.setTextColor(confirmBtnColor)
            setPositiveBackground(R.drawable.custom_dlg_positive_btn_bg)
        }
    }

    fun setMessage(msg: CharSequence) = apply {
        messageView.text = msg
    }

    fun setBackListener(listener: DialogDismissListener) =
            apply { backListener = listener }

    fun setButtonListener(listener: PhoneDlgListener) = apply {
        negativeButton.setOnClickListener {
            dismiss()
            listener.onNegativeClick(it)
        }

        // Resets the two-button background unless an earlier setSingleButton hid the negative
        // button and set a full-width background.
        if (negativeButton.visibility != View.GONE) {
            setPositiveBackground(R.drawable.custom_dlg_positive_btn_bg)
        }
        positiveButton.setOnClickListener {
            dismiss()
            // The field is read after dismiss with dashes removed, so "010-1234-5678" is passed as
            // "01012345678".
            val number = phoneField.text.toString().replace("-", "")
            listener.onPositiveClick(it, number)
        }
    }

    companion object {
        @JvmStatic
        fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            for (i in start until end) {
                if (!Character.isDigit(source[i]) && source[i] != '-') {
                    return ""
                }
            }
            return null
        }
    }

    private fun findPhoneField() = findViewById<NaviEditText>(R.id.edtPhoneNumber)
    private fun findMessageView() = findViewById<NaviTextView>(R.id.tvContents)
    private fun findPositiveButton() = findViewById<NaviTextView>(R.id.tvPositiveBtn)
    private fun findNegativeButton() = findViewById<NaviTextView>(R.id.tvNegativeBtn)
}
