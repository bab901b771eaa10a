/*
 * Shows a two-button prompt with a main and a secondary message from a fixed layout, using setters
 * that return the dialog for chaining. Both buttons dismiss the dialog before calling the
 * listener, and show and dismiss act only for an Activity context in a suitable state.
 */
package air.component

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.TextView
import com.pritabex.melvotor.R

class OnAirDialog(val ct: Context) : Dialog(ct) {

    /**
     * Looked up lazily on first use in initTexts, after setContentView has inflated the layout.
     */
    private val contents by lazy {
        findViewById<TextView>(R.id.tvContents)
    }

    private val subContents by lazy {
        findViewById<TextView>(R.id.tvSubContents)
    }

    private val negativeBtn by lazy {
        findViewById<TextView>(R.id.tvNegativeBtn)
    }

    private val positiveBtn by lazy {
        findViewById<TextView>(R.id.tvPositiveBtn)
    }

    init {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.setContentView(R.layout.custom_onair_dlg)
        this.setCanceledOnTouchOutside(false)

        initTexts()
    }

    /**
     * Default labels and empty messages, replaced by the setters.
     */
    private fun initTexts() {
        contents.text = ""
        subContents.text = ""
        negativeBtn.text = "다음에 하기"
        positiveBtn.text = "시작하기"
    }

    fun setContents(msg: CharSequence) = this.apply{
        contents.text = msg
    }

    fun setSubContents(msg: CharSequence) = this.apply{
        subContents.text = msg
    }

    fun setButtonBackground(id:Int) {
        positiveBtn.setBackgroundResource(id)
    }

    fun setListener(listener: DialogButtonListener) = this.apply {
        negativeBtn.setOnClickListener {
            dismiss()
            listener.onNegativeClick(it)
        }

        // Nothing in this class hides the negative button, so the full-width background is chosen
        // only if the layout or other code hid it before setListener runs.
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

    override fun dismiss() {
        // Does nothing for a non-Activity context or a destroyed Activity, but still dismisses
        // while it is finishing; show skips a finishing Activity.
        if (ct is Activity) {
            if (!(ct as Activity).isDestroyed) {
                super.dismiss()
            }
        }
    }

    override fun show() {

        // A non-Activity context never shows the dialog.
        if (ct is Activity) {
            if (!(ct as Activity).isFinishing) {
                super.show()
            }
        }
    }
}
