/*
 * Shows a borderless, titleless dialog with a vertical list of checkable rows and a confirm
 * button, and dismisses itself once a timer under TimerId.LIST_DIALOG_DISMISS fires. Callers set
 * it up through chained setters. setItems replaces the adapter data and sizes the container to at
 * most four row heights. show then starts the timer, but only while the host activity is not
 * finishing. Each row tap restarts the timer, flips the row's checked flag, writes Boolean-typed
 * rows to preferences, and for one key also updates route display settings and broadcasts a
 * display message. dismiss and an enabled back press both cancel the timer.
 */
package air.component

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvotor.utils.AppPrefs
import com.melvotor.utils.PreferenceManager2
import com.melvotor.utils.timer.TimerId
import com.melvotor.utils.timer.TimerManager
import com.pritabex.melvotor.MainMessage
import com.pritabex.melvotor.MainMessageType
import com.pritabex.melvotor.R
import com.pritabex.melvotor.UIActivity

/**
 * ctxt is checked as an Activity before showing, dismissing or handling back; for any other
 * context those calls do nothing but timer handling.
 */
class ListDialog(val ctxt: Context) : Dialog(ctxt) {

    // Lazy UI bindings
    val recyclerView: RecyclerView by lazy { findViewById(R.id.rvItemList) }
    val mainLayout: ConstraintLayout by lazy { findViewById(R.id.clListMain) }
    val confirmButton: NaviTextView by lazy { findViewById(R.id.tvConfirmBtn) }
    val emptyText: NaviTextView by lazy { findViewById(R.id.tvItemEmpty) }
    /**
     * Starts with an empty list; setItems swaps in the caller's list.
     */
    val adapter: ItemAdapter by lazy { ItemAdapter(mutableListOf()) }
    val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(ctxt, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Only notified on back press, not on confirm or timeout.
     */
    private var listener: DialogDismissListener? = null
    private var dismissOnBack = false
    /**
     * Pixel height of one row, read once in init; every container height is a multiple of it.
     */
    private val singleRowHeight: Int

    init {
        // Must come before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Must run before any lazy view property is read, since they all call findViewById on this
        // content.
        setContentView(R.layout.custom_list_dlg)
        setCanceledOnTouchOutside(true)
        dismissOnBack = true
        singleRowHeight = ctxt.resources.getDimensionPixelSize(R.dimen.common_list_single_row_height)
    }

    // region Public Setters

    fun setListener(listener: DialogDismissListener): ListDialog {
        this.listener = listener
        return this
    }

    /**
     * dismiss runs before the callback, so the callback sees a closed dialog with its timer
     * cancelled.
     */
    fun setConfirmClickListener(listener: ClickCallback): ListDialog {
        confirmButton.setOnClickListener {
            dismiss()
            listener.onClick(it)
        }
        return this
    }

    fun setConfirmText(confirmBtn: String): ListDialog {
        confirmButton.text = confirmBtn
        return this
    }

    fun setDismissOnBack(value: Boolean): ListDialog {
        dismissOnBack = value
        return this
    }

    fun setItems(itemList: MutableList<DlgListItem>): ListDialog {
        // The adapter keeps this same list reference, so later row toggles change the caller's
        // items.
        adapter.updateItems(itemList)
        updateRecyclerHeight(itemList.size)
        if (itemList.isEmpty()) {
            recyclerView.visibility = View.GONE
            emptyText.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            emptyText.visibility = View.GONE
        }
        return this
    }

    // endregion

    // region Timer Logic

    fun scheduleAutoDismiss() {
        // Cancels any pending timer under the same id first, so each call restarts the countdown
        // rather than adding a second one.
        cancelAutoDismiss()
        TimerManager.getInstance().schedule2(
            TimerId.LIST_DIALOG_DISMISS,
            TimerId.FIVE_SECONDS,
            TimerId.ZERO,
            object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    dismiss()
                }
            }
        )
    }

    fun cancelAutoDismiss() {
        if (TimerManager.getInstance().isScheduled(TimerId.LIST_DIALOG_DISMISS)) {
            TimerManager.getInstance().cancelTimer(TimerId.LIST_DIALOG_DISMISS)
        }
    }

    /**
     * Called on every row tap, so activity in the list keeps the dialog open longer.
     */
    fun onDismissTimeout() {
        scheduleAutoDismiss()
    }

    // endregion

    // region Dialog Lifecycle

    override fun dismiss() {
        // Dialog.dismiss() still runs while the activity is finishing and is skipped once it is
        // destroyed, but the timer is always cancelled.
        if (ctxt is Activity && !ctxt.isDestroyed) {
            super.dismiss()
        }
        cancelAutoDismiss()
    }

    /**
     * When dismissOnBack is false, back is ignored and the timer keeps running; while the activity
     * is finishing, the listener is skipped but the timer is still cancelled.
     */
    override fun onBackPressed() {
        if (dismissOnBack) {
            if (ctxt is Activity && !ctxt.isFinishing) {
                listener?.onDismiss()
                super.onBackPressed()
            }
            cancelAutoDismiss()
        }
    }

    /**
     * Runs on first show, so setItems can be called before show; the lazy adapter holds the data
     * until it is attached here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRecyclerView()
    }

    override fun show() {
        // If ctxt is not an Activity or is finishing, nothing is shown and no timer starts.
        if (ctxt is Activity && !ctxt.isFinishing) {
            super.show()
            scheduleAutoDismiss()
        }
    }

    // endregion

    // region RecyclerView Setup

    fun initRecyclerView() {
        recyclerView.apply {
            adapter = this@ListDialog.adapter
            layoutManager = this@ListDialog.layoutManager
        }
    }

    /**
     * Worked values: 0 items gives one row height for the empty text, 3 items gives 3 rows, and 5
     * or 20 items are capped at 4 rows with overscroll enabled. Lists that fit fully disable
     * overscroll.
     */
    fun updateRecyclerHeight(itemCount: Int) {
        val newHeight = when {
            itemCount < 1 -> {
                recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                singleRowHeight
            }
            itemCount < 5 -> {
                recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                singleRowHeight * itemCount
            }
            else -> {
                recyclerView.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
                singleRowHeight * 4
            }
        }

        // Assumes mainLayout sits inside a ConstraintLayout. Reassigning the params is what makes
        // the new height take effect.
        mainLayout.layoutParams = (mainLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = newHeight
        }
    }

    // endregion

    // region Adapter

    inner class ItemAdapter(private var items: MutableList<DlgListItem>) :
        RecyclerView.Adapter<ItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val root = LayoutInflater.from(parent.context).inflate(
                R.layout.custom_list_dlg_item,
                parent,
                false
            ) as ConstraintLayout
            return ItemViewHolder(root)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // Returns silently for a position outside the current list.
            val item = items.getOrNull(position) ?: return
            holder.checkBox.isSelected = item.checked
            holder.textView.text = item.text
            // The click lambda captures this bind's position and item; the full rebind after each
            // toggle refreshes them.
            holder.rowLayout.setOnClickListener {
                onItemClick(this, position, item, it)
            }
        }

        fun updateItems(temp: MutableList<DlgListItem>) {
            items = temp
            notifyDataSetChanged()
        }

        private fun onItemClick(adapter: ItemAdapter, position: Int, item: DlgListItem, view: View) {
            this@ListDialog.onDismissTimeout()
            onItemToggled(adapter, position, item, view)
        }

        private fun onItemToggled(adapter: ItemAdapter, position: Int, item: DlgListItem, view: View) {
            adapter.items[position].checked = !item.checked

            // Only Boolean-typed rows are persisted; other rows change only in memory.
            if (adapter.items[position].prefType == ValueKind.Boolean) {
                PreferenceManager2.getInstance().putBoolean2(item.prefKey, adapter.items[position].checked)
            }

            // For this key, the traffic-type flag follows the new checked state, the route line
            // color is set to 0 or 5 accordingly, and MSG_DISPLAY with DP_MSG_SETCURRENT_ON goes
            // to all UIActivity listeners.
            if (item.prefKey == "keySelectedRouteLineTrafficType") {
                val isChecked = adapter.items[position].checked
                if (isChecked) {
                    AppPrefs.setRouteTrafficTypeShown(true)
                    AppPrefs.setRouteLineColor(0)
                } else {
                    AppPrefs.setRouteTrafficTypeShown(false)
                    AppPrefs.setRouteLineColor(5)
                }
                val message = MainMessage().apply {
                    msgType = MainMessage.MSG_DISPLAY
                    code = MainMessageType.DP_MSG_SETCURRENT_ON
                }
                UIActivity.notifyListeners(message)
            }

            // Rebinds every row so the checkbox reflects the toggled state.
            adapter.notifyDataSetChanged()
        }
    }

    // endregion

    // region ViewHolder

    class ItemViewHolder(view: ConstraintLayout) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per inflated row and reused on each bind.
         */
        var rowLayout: ConstraintLayout = view.findViewById(R.id.clRowTextMain)
        var checkBox: ImageView = view.findViewById(R.id.ivCheckbox)
        var textView: NaviTextView = view.findViewById(R.id.tvMainText)
    }

    // endregion
}
