/*
 * A dialog for choosing one of four map view modes (normal, aerial 3D, cartoon, nature), with each
 * row shown or hidden by server-provided type flags. The selection lives only in the four icons'
 * isSelected flags, and getSelectedViewMode maps them to 0–3, the same codes read from the stored
 * theme preference. Showing the dialog or changing the selection restarts a shared five-second
 * timer, which logs the current mode and dismisses the dialog when it fires. Choosing 3D for the
 * first time opens a confirmation alert, and confirming it is the only path here that stores the
 * theme and reapplies the map's day/night effect.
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
import android.view.View
import android.view.Window
import com.melvotor.adapter.log.LogAdapter
import com.melvotor.adapter.map.DayNight
import com.melvotor.adapter.servicegate.ServiceGateInfos
import com.melvotor.utils.PrefManager
import com.melvotor.utils.timer.NaviTimer
import com.melvotor.utils.timer.TimerId
import com.pritabex.melvotor.UIActivity

/**
 * The setters return this so calls can be chained, and the constructor context is kept so that
 * show, dismiss and back handling can check it as an Activity.
 */
class CustomViewModeDlg(ctxt: Context) : Dialog(ctxt) {

    /**
     * Called from onBackPressed only when useBackPressed is true and the Activity is not
     * finishing.
     */
    private var onBackpressedListener: OnBackpressedListener? = null

    /**
     * show, dismiss and onBackPressed act only when this is an Activity. With any other context
     * the dialog is never shown and never truly dismissed.
     */
    private val context = ctxt

    private val mMainLine1 : ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.dlg_main_line_1)
    }

    /**
     * Hidden in onCreate, so only the first line of modes is laid out.
     */
    private val mMainLine2 : ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.dlg_main_line_2)
    }

    /**
     * Target of setBtnName and setOnClickListener. Like every lazy view here, it resolves against
     * the layout set in init.
     */
    private val mConfirmBtn : NaviTextView by lazy {
        findViewById<NaviTextView>(R.id.tv_positive_btn)
    }

    /**
     * The content view is set in the constructor so the lazy findViewById lookups work even before
     * onCreate runs.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dlg_v1_for_3dmap_theme)
        setCanceledOnTouchOutside(true)
    }

    companion object {
        @JvmStatic
        fun cancelDismissTimer() {
            if (NaviTimer.getInstance().IsExistTimer(TimerId.VIEWMODE_DIALOG_DISMISS)) {
                NaviTimer.getInstance().CancleTimer(TimerId.VIEWMODE_DIALOG_DISMISS)
            }
        }
    }

    /**
     * Stops auto-dismiss and blocks outside-touch closing while the alert is up. Only the confirm
     * button restores outside-touch closing, so the alert's own back handling is turned off. The
     * 3D icon is selected only when the alert is confirmed.
     */
    private fun showExtream3DAlertDlg() {
        // Cancels the timer so this dialog does not close underneath the alert.
        cancelDismissTimer()
        setCanceledOnTouchOutside(false)
        val description = """[익스트림에어3D] 는 항공사진을 반영하여 "일반 뷰모드" 대비 추가 데이터를 사용합니다.
                    |
                    |※ 도심 30분거리 왕복 시 최초 약 150MB 사용
                    |※ 가입하신 요금제 확인 후 이용해 주세요.""".trimMargin()
        CustomDlg(getCtxt()).apply {
            setContents(description)
            setUseBackPressed(false)
            setOnClickListener(object : OnConfirmListener{
                override fun onClick(v: View) {
                    this@CustomViewModeDlg.setCanceledOnTouchOutside(true)
                    // Storing 1 makes the 3D click check (value < 1) skip this alert from then on.
                    PrefManager.getInstance().setInteger("KEY_CHECK_AERO_CONFIRM", 1)
                    mNormalViewIcon.isSelected = false
                    m3DViewIcon.isSelected = true
                    mCartoonViewIcon.isSelected = false
                    mNatureViewIcon.isSelected = false
                    // Called after the icons are switched, so getSelectedViewMode returns 1 when
                    // the theme is stored.
                    this@CustomViewModeDlg.changeMapTheme()
                }
            })
            setBtnName("확인(시작하기)")
            show()
        }
    }

    // Stores the selected theme and applies it to the map
    private fun changeMapTheme() {
        (getCtxt() as? UIActivity)?.let { ctxt ->
            PrefManager.getInstance().setInteger("KEY_USING_SPECIAL_MAP_THEME", getSelectedViewMode())
            ctxt.mapAdapter.needDayNight()
            ctxt.mapAdapter.processDayAndNightEffect(DayNight.get().isNight)
            updateTimer()
        }
    }

    private val mNormalViewMode : ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.layout_normal_view_mode)
    }

    private val m3DViewMode : ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.layout_aero_view_mode)
    }


    private val mCartoonViewMode : ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.layout_cartoon_view_mode)
    }

    private val mNatureViewMode : ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.layout_nature_view_mode)
    }

    /**
     * When false, onBackPressed does nothing at all, including cancelling the timer.
     */
    private var useBackPressed = true


    /**
     * The icon selection flags are the dialog's whole state. The click handlers keep exactly one
     * selected, but a stored theme outside 0–3 leaves none selected.
     */
    val mNormalViewIcon : View by lazy {
        findViewById<View>(R.id.img_normal_view_mode)
    }

    val m3DViewIcon : View by lazy {
        findViewById<View>(R.id.img_aero_3d_view_mode)
    }

    val mCartoonViewIcon : View by lazy {
        findViewById<View>(R.id.img_cartoon_view_mode)
    }

    val mNatureViewIcon : View by lazy {
        findViewById<View>(R.id.img_nature_view_mode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mMainLine2.visibility = View.GONE
        mNormalViewMode.visibility = View.VISIBLE
        // A missing gate or response counts as 0, which hides the 3D row.
        val aeroType = ServiceGateInfos.getInstance()?.resServiceGate?.aeroType ?: 0
        m3DViewMode.visibility = if (aeroType > 0) View.VISIBLE else View.GONE

        val cartoonType = ServiceGateInfos.getInstance()?.resServiceGate?.cartoonType ?: 0
        // 1 shows the row with the icon enabled, 2 shows it with the icon disabled, and any other
        // value hides the row.
        mCartoonViewMode.visibility = when(cartoonType) {
            1 -> {
                mCartoonViewIcon.isEnabled = true
                View.VISIBLE
            }
            2 -> {
                mCartoonViewIcon.isEnabled = false
                View.VISIBLE
            }
            else -> {
                mCartoonViewIcon.isEnabled = false
                View.GONE
            }
        }

        val natureType = ServiceGateInfos.getInstance()?.resServiceGate?.natureType ?: 0
        mNatureViewMode.visibility = when(natureType) {
            1 -> {
                mNatureViewIcon.isEnabled = true
                View.VISIBLE
            }
            2 -> {
                mNatureViewIcon.isEnabled = false
                View.VISIBLE
            }
            else -> {
                mNatureViewIcon.isEnabled = false
                View.GONE
            }
        }

        // Restores the last stored theme. For example, stored 2 selects the cartoon icon, and a
        // missing value selects normal.
        when (PrefManager.getInstance().getInteger("KEY_USING_SPECIAL_MAP_THEME", 0)) {
            0 -> mNormalViewIcon.isSelected = true
            1 -> m3DViewIcon.isSelected = true
            2 -> mCartoonViewIcon.isSelected = true
            3 -> mNatureViewIcon.isSelected = true
        }

        mNormalViewMode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Tapping the mode that is already selected returns after this cancel, so no
                // dismiss timer runs until a different mode is chosen.
                cancelDismissTimer()
                when (mNormalViewIcon.isSelected) {
                    true -> return
                    false -> {
                        mNormalViewIcon.isSelected = true
                        m3DViewIcon.isSelected = false
                        mCartoonViewIcon.isSelected = false
                        mNatureViewIcon.isSelected = false
                        updateTimer()
                    }
                }
            }
        })

        m3DViewMode.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                cancelDismissTimer()
                when (m3DViewIcon.isSelected) {
                    true -> return
                    false -> {
                        // Before the first confirmation, the icons stay unchanged here. The
                        // alert's confirm button selects 3D instead.
                        if (PrefManager.getInstance().getInteger("KEY_CHECK_AERO_CONFIRM", 0) < 1) {
                            showExtream3DAlertDlg()
                        } else {
                            mNormalViewIcon.isSelected = false
                            m3DViewIcon.isSelected = true
                            mCartoonViewIcon.isSelected = false
                            mNatureViewIcon.isSelected = false
                            updateTimer()
                        }
                    }
                }
            }

        })

        mCartoonViewMode.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                cancelDismissTimer()
                when (mCartoonViewIcon.isSelected) {
                    true -> return
                    false -> {
                        mNormalViewIcon.isSelected = false
                        m3DViewIcon.isSelected = false
                        mCartoonViewIcon.isSelected = true
                        mNatureViewIcon.isSelected = false
                        updateTimer()
                    }
                }

            }

        })

        mNatureViewMode.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                cancelDismissTimer()
                when (mNatureViewIcon.isSelected) {
                    true -> return
                    false -> {
                        mNormalViewIcon.isSelected = false
                        m3DViewIcon.isSelected = false
                        mCartoonViewIcon.isSelected = false
                        mNatureViewIcon.isSelected = true
                        updateTimer()
                    }
                }
            }

        })

    }

    // Restarts the timer that logs the chosen theme and closes the dialog
    fun updateTimer() {
        cancelDismissTimer()
        // The no-argument Handler binds to the calling thread's Looper, so the log and dismiss run
        // on that thread.
        val timeCheckTimer = object : Handler() {
            override fun handleMessage(msg: Message?) {
                super.handleMessage(msg)
                LogAdapter.getInstance().sendMapTheme(getSelectedViewMode())
                dismiss()
            }
        }
        // Registered under the shared id that cancelDismissTimer checks, so any later selection,
        // back press or dismiss stops it.
        NaviTimer.getInstance().MakeTimer(TimerId.VIEWMODE_DIALOG_DISMISS, TimerId.PERIOD_5Sec, TimerId.PERIOD_None, timeCheckTimer)
    }

    /**
     * Checked in a fixed order. With no icon selected, it falls back to 0, the normal mode.
     */
    fun getSelectedViewMode(): Int {
        when {
            mNormalViewIcon.isSelected -> return 0
            m3DViewIcon.isSelected -> return 1
            mCartoonViewIcon.isSelected -> return 2
            mNatureViewIcon.isSelected -> return 3
        }
        return 0
    }

    fun setBtnName(confirmBtn: String) : CustomViewModeDlg {
        mConfirmBtn.text = confirmBtn
        return this
    }

    /**
     * Wraps the listener so the confirm button forwards its clicks to it.
     */
    fun setOnClickListener(listener: OnConfirmListener) : CustomViewModeDlg {
        mConfirmBtn.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View) {
                listener.onClick(v)
            }

        })
        return this
    }

    fun getCtxt() = context

    fun setOnBackpressedListener(listener: OnBackpressedListener): CustomViewModeDlg {
        this.onBackpressedListener = listener
        return this
    }

    fun setUseBackPressed(useBackPressed: Boolean) : CustomViewModeDlg {
        this.useBackPressed = useBackPressed
        return this
    }

    /**
     * The listener is notified and the mode is logged before the dialog is cancelled.
     */
    override fun onBackPressed() {
        if (useBackPressed) {
            (context as? Activity)?.let {
                if (!it.isFinishing) {
                    onBackpressedListener?.onBackClick()
                    LogAdapter.getInstance().sendMapTheme(getSelectedViewMode())
                    super.onBackPressed()
                }
            }
            // Runs whenever back handling is enabled, even if the context is not an Activity or is
            // finishing.
            cancelDismissTimer()
        }
    }

    /**
     * The real dismiss happens only for an Activity context that is not destroyed, even while it
     * is finishing. The timer is cancelled in every case.
     */
    override fun dismiss() {
        (context as? Activity)?.let {
            if (!it.isDestroyed) {
                super.dismiss()
            }
        }
        cancelDismissTimer()
    }

    /**
     * The timer starts only after a real show, so when the Activity is finishing, nothing is shown
     * or scheduled.
     */
    override fun show() {
        (context as? Activity)?.let {
            if (!it.isFinishing) {
                super.show()
                updateTimer()
            }
        }

    }

}
