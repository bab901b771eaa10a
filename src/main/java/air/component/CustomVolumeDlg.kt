/*
 * Shows a volume popup with one bar for the guide voice volume, one for the device stream volume,
 * and rows for a guide mute flag and an auto volume flag kept in AppPrefs. The guide volume from
 * VoiceGuideManager runs from 0.0 to 1.0 and is shown on a 0 to 10 bar, while the device bar
 * mirrors AudioManager on AudioPlayer.streamType. The init block inflates the layout, and onCreate
 * then wires the bars before the setting rows. Most interactions restart a dismiss timer, and
 * volume changes post a DP_MSG_UPDATE_VOLUME_BTN message to UIActivity listeners. volumeLocked
 * must be set before the dialog is created for onCreate to apply it.
 */
package air.component

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.Window
import android.widget.ImageView
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.melvotor.databuilder.voice.AudioPlayer
import com.melvotor.databuilder.voice.VoiceGuideManager
import com.melvotor.utils.AppPrefs
import com.melvotor.utils.timer.TimerId
import com.melvotor.utils.timer.TimerManager
import com.pritabex.melvotor.MainMessage
import com.pritabex.melvotor.MainMessageType
import com.pritabex.melvotor.R
import com.pritabex.melvotor.UIActivity

class CustomVolumeDlg(val ctxt: Context) : Dialog(ctxt) {

    private val muteLayout by lazy { findViewById<ConstraintLayout>(R.id.clSettingMute) }
    private val muteText by lazy { findViewById<NaviTextView>(R.id.tvMuteText) }
    private val muteCheckbox by lazy { findViewById<ImageView>(R.id.ivMuteCheckbox) }
    private val autoVolLayout by lazy { findViewById<ConstraintLayout>(R.id.clSettingAutoVol) }
    private val autoVolText by lazy { findViewById<NaviTextView>(R.id.tvAutoVolText) }
    private val autoVolCheckbox by lazy { findViewById<ImageView>(R.id.ivAutoVolCheckbox) }
    private val deviceVolIcon by lazy { findViewById<ImageView>(R.id.ivDeviceVol) }
    private val naviVolIcon by lazy { findViewById<ImageView>(R.id.ivNaviVol) }
    private val confirmBtn by lazy { findViewById<NaviTextView>(R.id.tvConfirmBtn) }
    private val naviVolumeText by lazy { findViewById<NaviTextView>(R.id.tvVolumeNavi) }
    private val naviSeekBar by lazy { findViewById<SeekBar>(R.id.sbNaviVolume) }
    private val deviceSeekBar by lazy { findViewById<SeekBar>(R.id.sbDeviceVolume) }

    /**
     * Stays null if the system service is not an AudioManager; the device bar then uses a maximum
     * of 10 and a start of 0, and setVolume skips the stream write.
     */
    private var audioManager: AudioManager? = null

    /**
     * While true, the guide bar is drawn disabled and its drags leave VoiceGuideManager unchanged.
     */
    var volumeLocked = false

    private fun initVolumeControls() {
        ctxt.getSystemService(Context.AUDIO_SERVICE).let {
            if (it is AudioManager) {
                audioManager = it
            }
        }

        confirmBtn.apply {
            text = "확인"
            setOnClickListener {
                dismiss()
            }
        }

        naviSeekBar.max = 10
        // Guide volume is scaled to the bar, so 0.7 becomes 7, and toInt truncates, so 0.75 also
        // shows 7. Setting progress before the listener is attached keeps this value from being
        // written back.
        naviSeekBar.progress = (VoiceGuideManager.getInstance().getVolume() * 10).toInt()
        ContextCompat.getDrawable(ctxt, R.drawable.selector_volume_progress)?.let { dr ->
            dr.setBounds(naviSeekBar.progressDrawable.bounds)
            naviSeekBar.progressDrawable = dr
        }

        naviSeekBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seek: SeekBar, progress: Int, fromUser: Boolean) {
                    // The timer restarts even when locked, so any drag keeps the dialog open.
                    restartDismissTimer()

                    if (volumeLocked) return

                    // Progress maps back to the 0.0 to 1.0 range, so 4 gives 0.4.
                    VoiceGuideManager.getInstance().setVolume(progress / 10.0f)
                    naviSeekBar.progress = progress

                    notifyVolumeChanged()
                    updateVolumeIcon()
                }

                override fun onStartTrackingTouch(seek: SeekBar?) {
                }

                override fun onStopTrackingTouch(seek: SeekBar?) {
                }
            }
        )

        // As with the guide bar, progress is set before the listener below exists, so the starting
        // level is not written back to the stream.
        deviceSeekBar.max = audioManager?.getStreamMaxVolume(AudioPlayer.streamType) ?: 10
        currentVolume = audioManager?.getStreamVolume(AudioPlayer.streamType) ?: 0
        deviceSeekBar.progress = currentVolume


        ContextCompat.getDrawable(ctxt, R.drawable.selector_volume_progress)?.let { dr ->
            dr.setBounds(deviceSeekBar.progressDrawable.bounds)
            deviceSeekBar.progressDrawable = dr
        }

        deviceSeekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar, progress: Int, fromUser: Boolean) {
                // Fires for user drags and also for progress set in code when the value changes,
                // so adjustVolume's update also runs through setVolume.
                setVolume(progress)
            }
            override fun onStartTrackingTouch(bar: SeekBar?) {

            }
            override fun onStopTrackingTouch(bar: SeekBar?) {

            }

        })

        // This runs before initSettingRows loads the saved mute flag into muteCheckbox, so the
        // guide bar styling here uses whatever the checkbox held before; updateMuteState reapplies
        // it afterwards.
        updateVolumeState(currentVolume)

        notifyVolumeChanged()
    }

    private fun initSettingRows() {
        muteText.text = "안내 볼륨 음소거"
        autoVolText.text = "음악 볼륨 자동 조절"

        muteCheckbox.isSelected = AppPrefs.isNaviVolumeMuted()
        updateMuteState(muteCheckbox.isSelected)

        autoVolCheckbox.isSelected = AppPrefs.isVoiceAutoVolumeEnabled()

        muteLayout.setOnClickListener {
            restartDismissTimer()

            // Toggling saves the flag and restyles the guide bar; the guide volume value itself is
            // left as it was.
            muteCheckbox.isSelected = !muteCheckbox.isSelected
            AppPrefs.setNaviVolumeMuted(muteCheckbox.isSelected)
            updateMuteState(muteCheckbox.isSelected)
            // forces the next icon update to redraw the guide volume icon
            naviVolIcon.tag = -1
            notifyVolumeChanged()
        }

        autoVolLayout.setOnClickListener {
            restartDismissTimer()
            autoVolCheckbox.isSelected = !autoVolCheckbox.isSelected

            // Only the saved preference and the checkbox change here.
            AppPrefs.setVoiceAutoVolumeEnabled(autoVolCheckbox.isSelected)
        }
    }

    /**
     * It returns early when the device bar is at 0 or volumeLocked is set, leaving the disabled
     * styling from showMutedState or disableVolumeBar in place.
     */
    private fun updateMuteState(mute: Boolean) {
        if (deviceSeekBar.progress == 0) {
            return
        }

        if (volumeLocked) {
            return
        }

        if (mute) {
            naviVolIcon.setImageResource(R.drawable.inv_popup_ic_mute)
            ContextCompat.getDrawable(ctxt, R.drawable.selector_volume_progress_disable)?.let { dr ->
                dr.setBounds(naviSeekBar.progressDrawable.bounds)
                naviSeekBar.progressDrawable = dr
            }

            naviSeekBar.isEnabled = false

            naviVolumeText.setTextColor(ContextCompat.getColor(ctxt, R.color.color_grey03))
        } else {
            naviVolIcon.setImageResource(R.drawable.inv_popup_ic_volume)

            ContextCompat.getDrawable(ctxt, R.drawable.selector_volume_progress)?.let { dr ->
                dr.setBounds(naviSeekBar.progressDrawable.bounds)
                naviSeekBar.progressDrawable = dr
            }

            naviSeekBar.isEnabled = true

            naviVolumeText.setTextColor(ContextCompat.getColor(ctxt, R.color.inv_color_gray05))
        }
    }

    /**
     * Last device stream level this dialog read or set, in the stream's own steps from 0 to its
     * maximum; updateVolumeIcon forces the mute icon when it is 0.
     */
    private var currentVolume = 0

    private fun init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.custom_volume_dlg)
        // The layout also holds tws.air.component.CustomVolumeDlg's mute and auto volume rows, which this dialog never fills.
        findViewById<android.view.View>(R.id.cl_mute_setting).visibility = android.view.View.GONE
        findViewById<android.view.View>(R.id.cl_auto_vol_setting).visibility = android.view.View.GONE
        setCanceledOnTouchOutside(true)

        VoiceGuideManager.getInstance().setVolume(-1f)

        // Lets hardware volume keys act on AudioPlayer.streamType while this window has focus;
        // onKeyDown intercepts the up and down keys itself.
        setVolumeControlStream(AudioPlayer.streamType)
    }

    override fun show() {
        // The dialog is only shown on a live Activity; with any other context show does nothing.
        // The timer starts with the dialog, so it closes itself unless touched.
        if (ctxt is Activity) {
            if (!ctxt.isFinishing) {
                super.show()
                restartDismissTimer()
            }
        }
    }

    override fun dismiss() {
        if (ctxt is Activity && !ctxt.isFinishing) {
            super.dismiss()
        }
        // The timer is cancelled even when the Activity is finishing and super.dismiss is skipped.
        cancelDismissTimer()
    }

    override fun onBackPressed() {
        if (ctxt is Activity && !ctxt.isFinishing) {
            super.onBackPressed()
        }
        cancelDismissTimer()
    }

    /**
     * Volume keys are consumed so they step the stream and update the bars instead of reaching
     * default handling; other keys go to Dialog.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                adjustVolume(AudioManager.ADJUST_RAISE)
                true
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                adjustVolume(AudioManager.ADJUST_LOWER)
                true
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    private fun adjustVolume(direction: Int) {
        val audioManager = ctxt.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return
        // With flags 0 the stream steps without the system volume panel or a feedback sound.
        audioManager.adjustStreamVolume(AudioPlayer.streamType, direction, 0)

        currentVolume = audioManager.getStreamVolume(AudioPlayer.streamType)
        // When the level moved, this fires the device bar's listener, which calls setVolume with
        // the same level and restarts the dismiss timer.
        deviceSeekBar.progress = currentVolume
        notifyVolumeChanged()

        updateVolumeState(currentVolume)
    }

    private fun notifyVolumeChanged() {
        val appMsg = MainMessage()
        appMsg.msgType = MainMessage.MSG_DISPLAY
        appMsg.code = MainMessageType.DP_MSG_UPDATE_VOLUME_BTN
        UIActivity.notifyListeners(appMsg)
    }

    /**
     * The lock wins over the device level; otherwise level 0 goes to showMutedState and any other
     * level, such as 5, to showUnmutedState.
     */
    private fun updateVolumeState(vol: Int) {
        if (volumeLocked) {
            disableVolumeBar()
            return
        }

        if (vol == 0) {
            showMutedState()
        } else {
            showUnmutedState()
        }
    }

    private fun disableVolumeBar() {
        ContextCompat.getDrawable(ctxt, R.drawable.selector_volume_progress_disable)?.let { dr ->
            dr.setBounds(naviSeekBar.progressDrawable.bounds)
            naviSeekBar.progressDrawable = dr
        }
        naviSeekBar.isEnabled = false
        naviVolumeText.setTextColor(ContextCompat.getColor(ctxt, R.color.color_grey03))
    }

    private fun showMutedState() {
        deviceVolIcon.setImageResource(R.drawable.inv_popup_ic_mute)
        // When the guide mute box is ticked, updateMuteState already styles the guide bar, so only
        // the device icon changes here.
        if (muteCheckbox.isSelected == true) {
            return
        }

        updateVolumeIcon()

        ContextCompat.getDrawable(ctxt, R.drawable.selector_volume_progress_disable)?.let { dr ->
            dr.setBounds(naviSeekBar.progressDrawable.bounds)
            naviSeekBar.progressDrawable = dr
        }
        naviSeekBar.isEnabled = false
        naviVolumeText.setTextColor(ContextCompat.getColor(ctxt, R.color.color_grey03))
    }

    private fun showUnmutedState() {
        deviceVolIcon.setImageResource(R.drawable.inv_popup_ic_volume)

        if (muteCheckbox.isSelected == true) {
            return
        }

        updateVolumeIcon()

        ContextCompat.getDrawable(ctxt, R.drawable.selector_volume_progress)?.let { dr ->
            dr.setBounds(naviSeekBar.progressDrawable.bounds)
            naviSeekBar.progressDrawable = dr
        }
        naviSeekBar.isEnabled = true
        naviVolumeText.setTextColor(ContextCompat.getColor(ctxt, R.color.inv_color_gray05))
    }

    private fun restartDismissTimer() {
        cancelDismissTimer()

        // Cancelling first keeps a single pending timer under VOLUME_DIALOG_DISMISS; the handler
        // is bound to the main looper, so dismiss runs on the UI thread.
        TimerManager.getInstance().schedule2(TimerId.VOLUME_DIALOG_DISMISS, TimerId.FIVE_SECONDS,TimerId.ZERO, object: Handler(Looper.getMainLooper()){
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                dismiss()
            }
        })
    }

    fun cancelDismissTimer() {
        if (TimerManager.getInstance().isScheduled(TimerId.VOLUME_DIALOG_DISMISS)) {
            TimerManager.getInstance().cancelTimer(TimerId.VOLUME_DIALOG_DISMISS)
        }
    }

    fun setVolume(volume: Int) {
        restartDismissTimer()
        currentVolume = volume

        try {
            // While music plays, the change is made with FLAG_REMOVE_SOUND_AND_VIBRATE; otherwise
            // FLAG_PLAY_SOUND plays the system tone at the new level.
            val musicActive = audioManager?.isMusicActive() ?: false
            audioManager?.setStreamVolume(
                AudioPlayer.streamType,
                currentVolume,
                if (musicActive) AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE else AudioManager.FLAG_PLAY_SOUND
            )
            deviceSeekBar.progress = currentVolume
        } catch (e: SecurityException) {
            // ignored when the volume change is not permitted
        }

        // Listeners are notified and the bars restyled even when the stream write was refused.
        notifyVolumeChanged()

        updateVolumeState(currentVolume)
    }

    private fun updateVolumeIcon() {
        // The tag caches the last guide level drawn, so the image is only swapped when the scaled
        // level changes; for example, tag 5 and level 0 swap to the mute icon and store 0. A
        // missing tag counts as -1.
        val last = naviVolIcon.tag as? Int ?: -1
        val current = (VoiceGuideManager.getInstance().getVolume() * 10).toInt()
        if (current != last) {
            naviVolIcon.setImageResource(if (current == 0) R.drawable.inv_popup_ic_mute else R.drawable.inv_popup_ic_volume)
            naviVolIcon.tag = current
        }

        // A silent device stream overrides the guide level and shows the mute icon.
        if (currentVolume == 0) {
            naviVolIcon.setImageResource(R.drawable.inv_popup_ic_mute)
            naviVolIcon.tag = 0
        }
    }

    init {
        // Runs during construction, so the layout exists before any lazy view property is read.
        init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initVolumeControls()

        initSettingRows()

        // A locked dialog shows the saved previous guide volume, scaled the same way, so 0.3 gives
        // 3; setting progress fires the guide listener, which only restarts the timer because
        // volumeLocked is set.
        if (volumeLocked) {
            disableVolumeBar()
            naviSeekBar.progress = (AppPrefs.getPrevVolume() * 10).toInt()
        }
    }
}
