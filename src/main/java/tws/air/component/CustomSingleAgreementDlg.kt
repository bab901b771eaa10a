/*
 * An agreement dialog shows a single checkbox and reports whether it is checked. The positive
 * button is enabled only while the checkbox is selected, and tapping it passes the state to
 * dismissListener without closing the dialog. The negative button and any other dismissal go
 * through the dismiss override, which closes the dialog and then reports the state. The back key
 * is ignored, but a touch outside still closes the dialog.
 */
package tws.air.component

import air.component.NaviTextView
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView

import com.pritabex.melvotor.R

/**
 * dismissListener does nothing by default, and both the positive click and each dismiss call it.
 */
class CustomSingleAgreementDlg(
    context: Context,
    val info: SingleAgreementInfo,
    val dismissListener: (dlg: CustomSingleAgreementDlg, checkedAgreement: Boolean)
    -> Unit = { _, _ -> }
) : Dialog(context) {

    private val btnPos: NaviTextView by lazy { findViewById(R.id.btnPos) }
    private val btnNag: NaviTextView by lazy { findViewById(R.id.btnNag) }
    private val chkAgreement: ImageView by lazy { findViewById(R.id.chkAgreement) }
    private val tvContents: NaviTextView by lazy { findViewById(R.id.tvContents) }
    private val tvSubContents: NaviTextView by lazy { findViewById<NaviTextView>(R.id.tvSubContents) }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(2131558477)
        setCanceledOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        btnPos.also {
            it.text = info.posText
            // The button starts enabled only if the checkbox starts selected.
            it.isEnabled = info.initialSelected
            it.setOnClickListener { _: View ->
                dismissListener.invoke(this, chkAgreement.isSelected)
            }
        }

        btnNag.also {
            it.text = info.nagText
            it.setOnClickListener {
                dismiss()
            }
        }

        chkAgreement.also {
            it.isSelected = info.initialSelected
            // Each tap flips the checkbox, and the positive button follows its new state.
            it.setOnClickListener { view ->
                it.isSelected = !it.isSelected
                btnPos.isEnabled = it.isSelected
            }
        }

        tvContents.also {
            it.text = info.mainContents
        }

        tvSubContents.also {
            it.text = info.agreementContents
            // Tapping the sub text runs the optional agreementListener and does nothing when it is
            // null.
            it.setOnClickListener {
                info.agreementListener?.invoke()
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        dismissListener.invoke(this, chkAgreement.isSelected)
    }

    // This empty override keeps the back key from closing the dialog.
    override fun onBackPressed() {
    }

}
