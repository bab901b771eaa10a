/*
 * Shows a modal dialog for editing a name in a text field, then confirming or cancelling it. Views
 * are looked up lazily from the layout that init inflates before setupViews touches any of them.
 * The setters return the dialog, so calls can be chained before show. Both buttons dismiss the
 * dialog first and then call the PlaceSelectListener; the confirm path also passes the field's
 * current text. An optional BroadcastReceiver is registered in show and unregistered in dismiss.
 */
package air.component

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import com.melvotor.activities.map.adapter.views.setDebouncedClickListener
import com.pritabex.melvotor.R

class NameChangeDialog(ctxt: Context) : Dialog(ctxt) {
    private val context = ctxt

    /**
     * Each view is found only on first access, so none of these may be read before setContentView
     * in init has run.
     */
    private val nameEditLazy = lazy { findNameEdit() }
    private val nameEdit: NaviEditText by nameEditLazy
    private val deleteIconLazy = lazy { findDeleteIcon() }
    private val deleteIcon: ImageView by deleteIconLazy
    private val contentsLazy = lazy { findContentsView() }
    private val contentsView: NaviTextView by contentsLazy
    private val negativeButtonLazy = lazy { findNegativeButton() }
    private val negativeButton: NaviTextView by negativeButtonLazy
    private val positiveButtonLazy = lazy { findPositiveButton() }
    private val positiveButton: NaviTextView by positiveButtonLazy

    init {
        this.also {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.window?.also { window -> window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
            // Must come before setupViews, because every lazy lookup searches this layout.
            it.setContentView(R.layout.custom_change_name_dlg)
            it.setCanceledOnTouchOutside(false)
        }
        setupViews()
    }

    /**
     * These initializers run after the init block, in textual order, so setupViews must not read
     * or set these fields.
     */
    private var cancelable = true
    private var receiver: BroadcastReceiver? = null
    private var intentFilter: IntentFilter? = null
    private var cancelListener: DialogDismissListener? = null


    private fun onNegativeClicked(listener: PlaceSelectListener, view: View) {
        dismiss()
        listener.onNegativeClicked(view)
    }

    /**
     * dismiss runs first, so any registered receiver is already unregistered when the listener
     * gets the text; an empty field still passes an empty string.
     */
    private fun onPositiveClicked(listener: PlaceSelectListener, view: View) {
        dismiss()
        val nameEditTxt: String = nameEdit.text.toString()
        listener.onPlaceSelected(view, nameEditTxt)
    }

    private var place: String = ""

    /**
     * setText fires the text watcher added in init, so an empty place disables the positive button
     * and hides the delete icon.
     */
    fun setPlace(place: String): NameChangeDialog {
        this.place = place
        nameEdit.setText(place)
        return this
    }

    fun setMessage(msg: CharSequence): NameChangeDialog {
        contentsView.text = msg
        return this
    }

    fun setCancelListener(listener: DialogDismissListener): NameChangeDialog {
        cancelListener = listener
        return this
    }

    fun setConfirmListener(listener: PlaceSelectListener): NameChangeDialog {
        // This sets the two-button background only while the negative button is shown, so calling
        // it after setSingleButton keeps the full-width background.
        negativeButton.setOnClickListener { view -> onNegativeClicked(listener, view) }
        if (negativeButton.visibility != View.GONE) {
            setPositiveBackground(R.drawable.custom_dlg_positive_btn_bg)
        }
        positiveButton.setOnClickListener { view -> onPositiveClicked(listener, view) }
        return this
    }

    fun setSingleButton(confirmBtn: String): NameChangeDialog {
        negativeButton.visibility = View.GONE
        positiveButton.text = confirmBtn
        setPositiveBackground(R.drawable.custom_dlg_positive_full_btn_bg)
        return this
    }

    fun setButtonTexts(negativeBtn: String, positiveBtn: String): NameChangeDialog {
        // An empty positive label switches to the one-button layout using the negative label:
        // ("OK", "") hides the negative button and shows "OK" on the full-width background.
        if (positiveBtn.isEmpty()) {
            return setSingleButton(negativeBtn)
        }
        negativeButton.text = negativeBtn
        positiveButton.text = positiveBtn
        setPositiveBackground(R.drawable.custom_dlg_positive_btn_bg)
        return this
    }

    fun setSingleButtonColored(confirmBtn: String, color: Int): NameChangeDialog {
        negativeButton.visibility = View.GONE
        positiveButton.text = confirmBtn
        positiveButton.setTextColor(color)
        setPositiveBackground(R.drawable.custom_dlg_positive_full_btn_bg)
        return this
    }

    /**
     * Same rule as setButtonTexts, but the colour applies only to the positive button's text.
     */
    fun setButtonTextsColored(negativeBtn: String, positiveBtn: String, color: Int): NameChangeDialog {
        if (positiveBtn.isEmpty()) {
            return setSingleButtonColored(negativeBtn, color)
        }
        negativeButton.text = negativeBtn
        positiveButton.text = positiveBtn
        positiveButton.setTextColor(color)
        setPositiveBackground(R.drawable.custom_dlg_positive_btn_bg)
        return this
    }

    /**
     * Only stores the pair; registration waits until show, and both parts must be set for it to
     * happen.
     */
    fun setReceiver(broadcastReceiver: BroadcastReceiver, intentFilter: IntentFilter): NameChangeDialog {
        receiver = broadcastReceiver
        this.intentFilter = intentFilter
        return this
    }

    private fun setPositiveBackground(resId: Int) {
        positiveButton.setBackgroundResource(resId)
    }

    fun setBackCancelable(cancelable: Boolean): NameChangeDialog {
        this.cancelable = cancelable
        return this
    }

    override fun show() {
        val ctxt = context
        // When the context is not a live Activity, show does nothing, and no receiver is
        // registered.
        if (ctxt !is Activity || ctxt.isFinishing) return
        super.show()
        receiver?.also { r ->
            intentFilter?.also { i ->
                try {
                    // Registration happens after the dialog is shown; if it throws, both fields
                    // are cleared so dismiss will not try to unregister.
                    ctxt.registerReceiver(r, i)
                } catch (e: Exception) {
                    e.printStackTrace()
                    receiver = null
                    intentFilter = null
                }
            }
        }
    }

    private fun setupViews() {
        // Default title and button labels; the setters can replace them.
        contentsView.text = "이름 변경"
        negativeButton.text = "취소"
        positiveButton.text = "변경"
        nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // An empty field disables confirm and hides the delete icon; any text enables
                // confirm and shows the icon.
                if (TextUtils.isEmpty(s.toString())) {
                    nameEdit.hint = "이름을 입력해주세요"
                    positiveButton.isEnabled = false
                    deleteIcon.visibility = View.GONE
                } else {
                    positiveButton.isEnabled = true
                    deleteIcon.visibility = View.VISIBLE
                }
            }
        })
        // Clearing the field goes through the watcher, which disables confirm and hides this icon.
        deleteIcon.setDebouncedClickListener { onDeleteClicked(it) }
    }

    private fun onDeleteClicked(v: View) {
        if (!TextUtils.isEmpty(nameEdit.text.toString())) {
            nameEdit.setText("")
        }
    }

    fun requestNameFocus() : NameChangeDialog {
        nameEdit.requestFocus()
        // The keyboard request is posted 100 ms later on the field's queue, after focus has been
        // requested.
        nameEdit.postDelayed(Runnable {
            showKeyboard()
        }, 100L)
        return this
    }

    private fun showKeyboard() {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(nameEdit, 0)
    }

    override fun onBackPressed() {
        // Back is ignored unless the owner is a live Activity
        if (context.let { (it as? Activity).let { a -> a == null || a.isFinishing } }) return
        // When cancelable is false, back does nothing; otherwise the cancel listener is told
        // before the base class closes the dialog.
        if (cancelable) {
            cancelListener?.onDismiss()
            super.onBackPressed()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The finally block clears both fields, so a second dismiss skips unregistering, even if
        // unregistering threw.
        receiver?.also {
            try {
                context.unregisterReceiver(it)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                receiver = null
                intentFilter = null
            }
        }
    }

    /**
     * A wrong id is not caught here; it shows up when the matching lazy property is first read.
     */
    private fun findNameEdit(): NaviEditText = findViewById(R.id.edtName)
    private fun findDeleteIcon(): ImageView = findViewById(R.id.ivDelete)
    private fun findContentsView(): NaviTextView = findViewById(R.id.tvContents)
    private fun findNegativeButton(): NaviTextView = findViewById(R.id.tvNegativeBtn)
    private fun findPositiveButton(): NaviTextView = findViewById(R.id.tvPositiveBtn)
    /**
     * Returns the context passed to the constructor; show and onBackPressed test this same
     * context.
     */
    fun getOwnerContext(): Context = context
}
