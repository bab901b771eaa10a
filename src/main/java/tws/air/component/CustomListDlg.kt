/*
 * A list dialog shows checkable rows and a confirm button, and it closes itself after a countdown.
 * setListItems hands the rows to the nested DlgListAdapter, sizes the list container from the row
 * count and swaps in the empty text when needed. show starts a one-shot timer in NaviTimer under
 * the fixed id LIST_DIALOG_DISMISS, and dismiss and the back key cancel it. The setters return the
 * dialog, so calls can be chained before show.
 */
package tws.air.component

import air.component.NaviTextView
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView

import com.melvotor.utils.timer.NaviTimer
import com.melvotor.utils.timer.TimerId
import com.pritabex.melvotor.R

class CustomListDlg(val ctxt: Context) : Dialog(ctxt) {
    /**
     * The lazy views are looked up on first use, which comes after setContentView in init has set
     * the layout.
     */
    private val mRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rvMainList) }
    private val mEmptyView: NaviTextView by lazy { findViewById<NaviTextView>(R.id.tvEmpty) }
    /**
     * The adapter starts with no rows, and setListItems replaces its list.
     */
    private val mAdapter: DlgListAdapter by lazy { DlgListAdapter(this, listOf()) }
    private val mLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(context) }
    private val mConfirmBtn: NaviTextView by lazy { findViewById<NaviTextView>(R.id.btnConfirm) }

    /**
     * This row height in pixels is the unit setListItems uses to size the list container.
     */
    private val itemHeight =
        ctxt.resources.getDimensionPixelSize(2131165272)
    private var backPressedListener: OnBackpressedListener? = null
    /**
     * When false, onBackPressed does nothing: the dialog stays open, the listener is not called
     * and the timer keeps running.
     */
    private var useBackPressed = true

    /**
     * The title feature must be requested before setContentView, so the order of these calls
     * matters.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(2131558475)
        setCanceledOnTouchOutside(true)
    }

    /**
     * The adapter and layout manager are attached here, and setListItems can run before this
     * because it only changes the adapter's list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val recyclerView = mRecyclerView
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = mLayoutManager
    }

    /**
     * Restarts the 5-second countdown: any pending timer under the same id is cancelled first, and
     * the new handler calls dismiss when it fires.
     */
    fun updateTimer() {
        cancelDismissTimer()
        NaviTimer.getInstance()
            .MakeTimer(TimerId.LIST_DIALOG_DISMISS, TimerId.PERIOD_5Sec, TimerId.PERIOD_None, object :
                Handler() {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    dismiss()
                }
            })
    }

    /**
     * Cancels only if the timer exists, so a call with nothing pending has no effect.
     */
    private fun cancelDismissTimer() {
        if (NaviTimer.getInstance().IsExistTimer(TimerId.LIST_DIALOG_DISMISS)) {
            NaviTimer.getInstance().CancleTimer(TimerId.LIST_DIALOG_DISMISS)
        }
    }

    /**
     * 버튼이름 설정
     */
    fun setBtnName(confirmBtn: String): CustomListDlg {
        mConfirmBtn.text = confirmBtn
        return this
    }

    /**
     * list item을 설정한다.
     */
    fun setListItems(itemList: List<DlgListItem>): CustomListDlg {
        this.mAdapter.updateList(itemList)
        var height: Int = 0
        val size = itemList.size

        // Height is capped at four rows: with itemHeight 100, an empty list gets 100 (room for the
        // empty text), 3 items get 300, and 7 items get 400 and can scroll.
        if (size <= 0) {
            mRecyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            height = 1 * itemHeight
        } else if (size < 5) {
            mRecyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            height = size * itemHeight
        } else {
            mRecyclerView.overScrollMode = RecyclerView.OVER_SCROLL_IF_CONTENT_SCROLLS
            height = 4 * itemHeight
        }
        // The new height is written back through layoutParams so the container lays itself out
        // again.
        val clMain = findViewById<ConstraintLayout>(R.id.clListMain)
        val params = clMain.layoutParams as ConstraintLayout.LayoutParams
        params?.let {
            it.height = height
            val clMain =
                findViewById<ConstraintLayout>(R.id.clListMain)
            clMain.layoutParams = it
        }
        // The empty case switches the list to the empty text; a non-empty list switches it back.
        if (itemList.isEmpty()) {
            mRecyclerView.visibility = View.GONE
            mEmptyView.visibility = View.VISIBLE
        } else {
            mRecyclerView.visibility = View.VISIBLE
            mEmptyView.visibility = View.GONE
        }
        return this
    }


    /**
     * 확인 버튼 클릭 listener
     */
    fun setOnClickListener(listener: OnConfirmListener): CustomListDlg {
        // The listener gets the clicked view and this dialog, and a click does not close the
        // dialog.
        mConfirmBtn.setOnClickListener { v: View ->
            listener.onConfirmClick(v, this)
        }

        return this
    }

    /**
     * back key 리스너.
     */
    fun setOnBackpressedListener(listener: OnBackpressedListener): CustomListDlg {
        this.backPressedListener = listener
        return this
    }

    /**
     * back button 처리 여부.
     */
    fun setUseBackPressed(useBackPressed: Boolean): CustomListDlg {
        this.useBackPressed = useBackPressed
        return this
    }

    /**
     * The listener runs before super closes the dialog, and only while the context is an
     * unfinished Activity. The timer is cancelled in either case.
     */
    override fun onBackPressed() {
        if (useBackPressed) {
            val ctxt = ctxt
            if (ctxt is Activity && !ctxt.isFinishing) {
                backPressedListener?.onBackClick()
                super.onBackPressed()
            }
            cancelDismissTimer()
        }
    }

    /**
     * Skips closing when the context is not an Activity or it is destroyed (a finishing one still
     * closes), but always cancels the timer.
     */
    override fun dismiss() {
        val ctxt = ctxt
        if (ctxt is Activity && !ctxt.isDestroyed) {
            super.dismiss()
        }
        cancelDismissTimer()
    }

    /**
     * If the context is not an Activity or is finishing, nothing is shown and no timer starts.
     */
    override fun show() {
        val ctxt = ctxt
        if (ctxt is Activity && !ctxt.isFinishing) {
            super.show()
            updateTimer()
        }
    }

    /**
     * Dialog Custom Adapter
     */
    class DlgListAdapter(
            val dialog: CustomListDlg, var itemList: List<DlgListItem> = listOf()

    ) : RecyclerView.Adapter<DlgListHolderItem>() {

        /**
         * The row count follows whatever list updateList last set.
         */
        override fun getItemCount(): Int {
            return itemList.count()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DlgListHolderItem {
            return DlgListHolderItem(
                    LayoutInflater.from(parent.context)
                            .inflate(2131558476, parent, false) as ConstraintLayout
            )
        }

        override fun onBindViewHolder(holder: DlgListHolderItem, position: Int) {
            // A position outside the list leaves the holder unbound.
            val item = itemList.getOrNull(position) ?: return

            holder.ivCheckBox.isSelected = item.checked
            holder.tvMainText.text = item.text

            // The click passes the bound position, the dialog and the tapped row to that item's
            // own optional listener.
            holder.clRowTextMain.setOnClickListener {
                item.listener?.onItemClick(
                        dialog,
                        position,
                        it
                )
            }
        }

        /**
         * Replaces the whole list and redraws every row.
         */
        fun updateList(temp: List<DlgListItem>) {
            itemList = temp
            notifyDataSetChanged()
        }
    }

    /**
     * Row views are looked up once, when the holder is created.
     */
    class DlgListHolderItem(view: ConstraintLayout) : RecyclerView.ViewHolder(view) {
        var clRowTextMain: ConstraintLayout = itemView.findViewById(R.id.clRowTextMain)
        var ivCheckBox: ImageView = itemView.findViewById(R.id.ivCheckbox)
        var tvMainText: NaviTextView = itemView.findViewById(R.id.tvMainText)
    }
}
