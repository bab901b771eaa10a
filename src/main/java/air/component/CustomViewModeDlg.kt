/*
 * Lets the user pick one of four map view modes, offering only the modes that the cached service
 * data allows and preselecting the stored theme. Views are configured in onCreate, which runs on
 * first show. Each new selection goes through startAero, which saves it, reapplies the map's
 * day/night effect on a UIActivity and restarts a shared auto-dismiss timer. show starts that
 * timer, while dismiss, back and the 3D confirmation cancel it, so the dialog closes by itself
 * only after a quiet interval. Confirm, timeout and back log the selected theme before closing.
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
import android.view.View
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import com.melvotor.adapter.log.LogAdapter
import com.melvotor.adapter.map.DayNightManager
import com.melvotor.adapter.servicegate.ServiceGateCache
import com.melvotor.utils.AppPrefs
import com.melvotor.utils.PreferenceManager2
import com.melvotor.utils.timer.TimerId
import com.melvotor.utils.timer.TimerManager
import com.pritabex.melvotor.R
import com.pritabex.melvotor.UIActivity

class CustomViewModeDlg(val ctxt: Context) : Dialog(ctxt) {
    private var backListener: DialogDismissListener? = null
    private var cancelable = true

    private val line1Container by lazy { findLine1Container() }
    private val line2Container by lazy { findLine2Container() }
    private val confirmButton by lazy { findConfirmButton() }

    private val normalContainer by lazy { findNormalContainer() }
    private val threeDContainer by lazy { findThreeDContainer() }
    private val cartoonContainer by lazy { findCartoonContainer() }
    private val natureContainer by lazy { findNatureContainer() }

    private val normalOption by lazy { findNormalOption() }
    private val threeDOption by lazy { findThreeDOption() }
    private val cartoonOption by lazy { findCartoonOption() }
    private val natureOption by lazy { findNatureOption() }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setContentView(R.layout.custom_viewmode_dlg)

        setCanceledOnTouchOutside(true)
        cancelable = true
    }

    /**
     * Maps the selected option to 0 normal, 1 3D, 2 cartoon or 3 nature, the same codes initLayout
     * reads from AppPrefs; with nothing selected, for example when the stored theme was 5, it
     * reports 0.
     */
    fun getSelectedType(): Int {
        var type = 0
        if(normalOption.isSelected) {
            type = 0
        } else if(threeDOption.isSelected) {
            type = 1
        } else if(cartoonOption.isSelected) {
            type = 2
        } else if(natureOption.isSelected) {
            type = 3
        }

         return type
    }

    /**
     * Runs from onCreate, after the content view exists; the second row stays hidden and the
     * normal option is always offered.
     */
    private fun initLayout() {
        line2Container.visibility = View.GONE
        normalContainer.visibility = View.VISIBLE

        val aeroType = ServiceGateCache.getInstance()?.data?.aeroType
        var isAeroType = false

        // A null or non-positive aeroType hides the 3D option; unlike cartoon and nature, it has
        // no visible-but-disabled state.
        if(aeroType != null && aeroType > 0) {
            isAeroType = true
        }

        threeDContainer.visibility = if (isAeroType) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val cartoonType = ServiceGateCache.getInstance()?.data?.cartoonType
        // Code 1 shows an enabled option, 2 shows it disabled so its click handler returns early,
        // and any other value, null included, hides it.
        cartoonContainer.visibility = when(cartoonType) {
            1 -> {
                cartoonOption.isEnabled = true
                View.VISIBLE
            }

            2 -> {
                cartoonOption.isEnabled = false
                View.VISIBLE
            }

            else -> {
                cartoonOption.isEnabled = false
                View.GONE
            }
        }

        val natureType = ServiceGateCache.getInstance()?.data?.natureType
        natureContainer.visibility = when(natureType) {
            1 -> {
                natureOption.isEnabled = true
                View.VISIBLE
            }

            2 -> {
                natureOption.isEnabled = false
                View.VISIBLE
            }

            else -> {
                natureOption.isEnabled = false
                View.GONE
            }
        }


        // A stored value outside 0..3 leaves every option unselected.
        val currentMapTheme = AppPrefs.getSpecialMapTheme()
        when(currentMapTheme) {
            0 -> {
                normalOption.isSelected = true
            }

            1 -> {
                threeDOption.isSelected = true
            }

            2 -> {
                cartoonOption.isSelected = true
            }

            3 -> {
                natureOption.isSelected = true
            }
        }

        normalContainer.setOnClickListener {
            // Reselecting the current mode returns early, so nothing is saved again and the timer
            // is not restarted.
            if(normalOption.isSelected)
                return@setOnClickListener

            // Each handler writes all four flags, so after a click exactly one option is selected.
            normalOption.isSelected = true
            threeDOption.isSelected = false
            cartoonOption.isSelected = false
            natureOption.isSelected = false

            startAero()
        }

        threeDContainer.setOnClickListener {
            if(threeDOption.isSelected)
                return@setOnClickListener

            normalOption.isSelected = false
            threeDOption.isSelected = true
            cartoonOption.isSelected = false
            natureOption.isSelected = false

            // The aerial 3D mode needs a one-time data usage confirmation
            val isConfirmAccepted = PreferenceManager2.getInstance().getInt("KEY_CHECK_AERO_CONFIRM", 0)
            // Until the flag holds 1, the choice is only displayed; saving and the map change wait
            // for confirmation, which also stores 1 so later 3D selections skip the prompt.
            if(isConfirmAccepted != 1) {
                showConfirmDialog()
            } else {
                startAero()
            }
        }

        cartoonContainer.setOnClickListener {
            if(cartoonOption.isSelected || !cartoonOption.isEnabled)
                return@setOnClickListener

            normalOption.isSelected = false
            threeDOption.isSelected = false
            cartoonOption.isSelected = true
            natureOption.isSelected = false

            startAero()
        }

        natureContainer.setOnClickListener {
            if(natureOption.isSelected || !natureOption.isEnabled)
                return@setOnClickListener

            normalOption.isSelected = false
            threeDOption.isSelected = false
            cartoonOption.isSelected = false
            natureOption.isSelected = true

            startAero()
        }
    }

    fun setConfirmText(confirmBtn: String) = apply {
        confirmButton.text = confirmBtn
    }

    fun setBackListener(listener: DialogDismissListener) =
            apply { backListener = listener }

    /**
     * Logs the theme, then dismisses, which also cancels the timer, before passing the click on.
     */
    fun setConfirmListener(listener: ClickCallback) = apply {
        confirmButton.setOnClickListener {
            LogAdapter.getInstance().sendMapTheme(getSelectedType())
            dismiss()
            listener.onClick(it)
        }
    }

    fun setBackCancelable(cancelable: Boolean) = apply {
        this.cancelable = cancelable
    }


    private fun showConfirmDialog() {
        // Stops the auto-dismiss so this dialog stays open beneath the confirmation; outside
        // touches stay blocked until the user confirms, and the confirm handler turns them back
        // on.
        cancelTimer()

        setCanceledOnTouchOutside(false)
        ActionDialog(ctxt)
                .setContents("[익스트림에어3D] 는 항공사진을 반영하여 \"일반 뷰모드\" 대비 추가 데이터를 사용합니다.\n\n※ 도심 30분거리 왕복 시 최초 약 150MB 사용\n※ 가입하신 요금제 확인 후 이용해 주세요.").apply {
                    setBackPressEnabled(false)
                    setConfirmListener(object : ClickCallback {
                        override fun onClick(v: View) {
                            this@CustomViewModeDlg.setCanceledOnTouchOutside(true)
                            PreferenceManager2.getInstance().putInt("KEY_CHECK_AERO_CONFIRM", 1)
                            startAero()
                        }
                    })
                    setConfirmButton("확인(시작하기)").show()
                }
    }

    private fun startDismissTimer() {
        // Cancelling first keeps at most one pending dismiss, so each change restarts the full
        // FIVE_SECONDS delay.
        cancelTimer()

        TimerManager.getInstance().schedule2(TimerId.VIEWMODE_DIALOG_DISMISS, TimerId.FIVE_SECONDS, TimerId.ZERO, object : Handler(Looper.getMainLooper()) {
            // Runs on the main looper because it touches the dialog, and logs the theme just as
            // confirm does.
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                LogAdapter.getInstance().sendMapTheme(getSelectedType())
                dismiss()
            }
        })
    }

    /**
     * The window is dismissed while the Activity is finishing, but left alone once it is destroyed;
     * the timer is always cancelled. An outside-touch cancel also ends here but, unlike confirm,
     * timeout and back, does not log the theme.
     */
    override fun dismiss() {
        if((ctxt as? Activity)?.isDestroyed == false)
            super.dismiss()

        cancelTimer()
    }

    override fun onBackPressed() {
        // With back-cancel turned off, back does nothing and the timer keeps running.
        if (cancelable) {
            if ((ctxt as? Activity)?.isFinishing == false) {
                backListener?.onDismiss()
                LogAdapter.getInstance().sendMapTheme(getSelectedType())
                super.onBackPressed()
            }

            // The timer is cancelled even when the Activity is finishing and the dialog is left on
            // screen.
            cancelTimer()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLayout()
    }

    private fun cancelTimer() {
        // Only a pending timer is cancelled.
        if(TimerManager.getInstance().isScheduled(TimerId.VIEWMODE_DIALOG_DISMISS)) {
            TimerManager.getInstance().cancelTimer(TimerId.VIEWMODE_DIALOG_DISMISS)
        }
    }

    override fun show() {
        // True only for an Activity that is not finishing; the timer starts only after the window
        // is actually shown.
        if((ctxt as? Activity)?.isFinishing == false) {
            super.show()
            startDismissTimer()
        }
    }

    private fun startAero() {
        // Outside a UIActivity, a selection is displayed but not saved or applied, and the timer
        // is not restarted.
        if(ctxt is UIActivity)
        {
            // The theme is saved before the map is refreshed, and the day/night effect uses
            // whether it is dark at the current position.
            AppPrefs.setSpecialMapTheme(getSelectedType())

            (ctxt as UIActivity).mapAdapter.needDayNight()
            (ctxt as UIActivity).mapAdapter.processDayAndNightEffect(DayNightManager.getInstance().isDarkAtCurrentPosition)
            startDismissTimer()
        }
    }

    /**
     * These resolve the same view IDs as the option finders further down.
     */
    private fun findNormalLine() = findViewById<View>(R.id.view_main_line1_normal)
    private fun findThreeDLine() = findViewById<View>(R.id.view_main_line1_3d)
    private fun findCartoonLine() = findViewById<View>(R.id.view_main_line1_cartoon)
    private fun findNatureLine() = findViewById<View>(R.id.view_main_line1_nature)

    private fun findNormalContainer() = findViewById<ConstraintLayout>(R.id.cl_main_line1_normal)
    private fun findThreeDContainer() = findViewById<ConstraintLayout>(R.id.cl_main_line1_3d)
    private fun findCartoonContainer() = findViewById<ConstraintLayout>(R.id.cl_main_line1_cartoon)
    private fun findNatureContainer() = findViewById<ConstraintLayout>(R.id.cl_main_line1_nature)

    private fun findLine1Container() = findViewById<ConstraintLayout>(R.id.cl_main_line1)
    private fun findLine2Container() = findViewById<ConstraintLayout>(R.id.cl_main_line2)
    private fun findConfirmButton() = findViewById<NaviTextView>(R.id.tvConfirmBtn)

    private fun findNormalOption() = findViewById<View>(R.id.view_main_line1_normal)
    private fun findThreeDOption() = findViewById<View>(R.id.view_main_line1_3d)
    private fun findCartoonOption() = findViewById<View>(R.id.view_main_line1_cartoon)
    private fun findNatureOption() = findViewById<View>(R.id.view_main_line1_nature)
}
