/*
 * Shows a confirmation dialog whose positive button can be gated by an agreement checkbox, and
 * reports the outcome only through dismissListener. The init block inflates the layout, so the
 * lazy view properties resolve when onCreate first uses them. Every close path ends in dismiss,
 * which passes the dialog, whether the positive button was pressed and whether the box is ticked.
 */
package air.component

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import com.pritabex.melvotor.R

class CustomSingleAgreementDlg(context: Context, val info: SingleAgreementInfo, val dismissListener: (CustomSingleAgreementDlg, Boolean, Boolean) -> Unit) : Dialog(context) {
    private val positiveBtn by lazy { findViewById<NaviTextView>(R.id.tvPositiveBtn) }
    private val negativeBtn by lazy { findViewById<NaviTextView>(R.id.tvNegativeBtn) }
    private val agreementCheck by lazy { findViewById<ImageView>(R.id.chk_agreement) }
    private val contents by lazy { findViewById<NaviTextView>(R.id.tv_contents).apply { text = info.mainContents } }
    private val subContents by lazy { findViewById<NaviTextView>(R.id.tv_subContents) }
    override fun dismiss() {
        super.dismiss()
        // A touch outside also closes the dialog through dismiss, and that path reports false for
        // the positive flag.
        dismissListener(
            this@CustomSingleAgreementDlg,
            positiveBtn.isSelected,
            agreementCheck.isSelected
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        positiveBtn.apply {
            text = info.posText
            isEnabled = info.initialSelected
            setOnClickListener {
                // Selecting the button before dismiss is what makes the listener's second argument
                // true; the negative button leaves it false.
                it.isSelected = true
                dismiss()
            }
        }

        negativeBtn.apply {
            text = info.nagText
            setOnClickListener {
                dismiss()
            }
        }

        agreementCheck.apply {
            isSelected = info.initialSelected
            setOnClickListener {
                it.isSelected = !it.isSelected
                // The positive button is enabled exactly while the box is ticked, so unticking
                // disables it again.
                positiveBtn.isEnabled = it.isSelected
            }
        }

        contents.apply {
            text = info.mainContents
        }

        // With no agreement text the checkbox is hidden and can't be toggled, so the positive
        // button keeps the enabled state info.initialSelected gave it.
        if (info.agreementContents.length == 0) {
            subContents.visibility = View.GONE
            agreementCheck.visibility = View.GONE
        } else {
            subContents.visibility = View.VISIBLE
            agreementCheck.visibility = View.VISIBLE
            subContents.apply {
                text = info.agreementContents
                setOnClickListener {
                    agreementCheck.callOnClick()
                }
            }
        }
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.custom_single_agreement_dlg)
        setCanceledOnTouchOutside(true)
    }

    // Back key is ignored
    override fun onBackPressed() {}
}
