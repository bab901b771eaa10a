/*
 * Shows a borderless, titleless notice dialog with an image, optional one- and two-line messages,
 * an optional Lottie animation and a positive button, all set through chained setters. Touches
 * outside the dialog do not close it. It closes through the positive button, the back key or an
 * explicit dismiss. Showing, back handling and dismissal each require the context to be an
 * Activity that is not finishing, or in dismiss's case, not destroyed.
 */
package air.component

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.pritabex.melvotor.R

class NoticeDialog(val ct: Context) : Dialog(ct) {

    // region Views
    val imageView: ImageView by lazy { findViewById(R.id.iv_new_dlg_img) }
    val oneLineText: NaviTextView by lazy { findViewById(R.id.tv_new_dlg_one_line) }
    val twoLineText: NaviTextView by lazy { findViewById(R.id.tv_new_dlg_two_line) }
    val lottieView: LottieAnimationView by lazy { findViewById(R.id.new_dlg_lottie_view) }
    val positiveLayout: ConstraintLayout by lazy { findViewById(R.id.cl_new_dlg_positive) }
    // endregion

    // region Members
    private var listener: DialogDismissListener? = null
    /**
     * Empty means no animation; playAnimation then does nothing.
     */
    private var animationFile: String = ""
    // endregion

    init {
        // Configure base window
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.custom_new_dlg)
        // Touches outside are ignored, so the user must use the positive button or back.
        setCanceledOnTouchOutside(false)

        // Blanks both message views at construction; their visibility is left as the layout
        // defines it.
        clearTexts()
    }

    // region Public API
    fun setListener(listener: DialogDismissListener): NoticeDialog {
        this.listener = listener
        return this
    }

    fun setAnimationFile(animationFile: String): NoticeDialog {
        this.animationFile = animationFile
        return this
    }

    fun setImageBackground(resId: Int): NoticeDialog {
        imageView.setBackgroundResource(resId)
        return this
    }

    /**
     * Forces the view visible; nothing in this class hides it again.
     */
    fun setOneLineMessage(msg: CharSequence): NoticeDialog {
        oneLineText.visibility = View.VISIBLE
        oneLineText.text = msg
        return this
    }

    fun setTwoLineMessage(msg: CharSequence): NoticeDialog {
        twoLineText.visibility = View.VISIBLE
        twoLineText.text = msg
        return this
    }

    fun setPositiveClickListener(listener: ClickCallback): NoticeDialog {
        positiveLayout.setOnClickListener {
            // Closes before the callback runs.
            dismiss()
            listener.onClick(it)
        }
        return this
    }

    fun playAnimation(): NoticeDialog {
        // Reads animationFile at call time, so setAnimationFile must be called first; the name is
        // passed to Lottie as an animation asset.
        if (!TextUtils.isEmpty(animationFile)) {
            lottieView.setAnimation(animationFile)
            lottieView.playAnimation()
        }
        return this
    }
    // endregion

    // region Dialog Lifecycle
    override fun dismiss() {
        // Dismissal still happens while the activity is finishing and is skipped once it is
        // destroyed.
        if (ct is Activity && !ct.isDestroyed) {
            super.dismiss()
        }
    }

    override fun onBackPressed() {
        // The listener is notified only when the activity is not finishing, so the back press
        // actually closes the dialog.
        if (ct is Activity && !ct.isFinishing) {
            listener?.onDismiss()
            super.onBackPressed()
        }
    }

    override fun show() {
        if (ct is Activity && !ct.isFinishing) {
            super.show()
        }
    }
    // endregion

    // region Utility
    fun clearTexts() {
        oneLineText.text = ""
        twoLineText.text = ""
    }
    // endregion
}
