/*
 * Shows a volume dialog with two sliders: one for the navigation voice volume kept by VoiceManager
 * and one for the device music stream read and written through AudioManager. Every slider move,
 * volume key or check row updates the navigation icon, the slider styling and the map volume
 * button, which is refreshed by a navigation message. A five second dismiss timer is started by
 * show and restarted by slider and volume changes, and dismiss and back cancel it. The mute and
 * auto volume rows toggle stored preferences. Showing and dismissing act only while ctxt is an
 * Activity that is not finishing.
 */
package tws.air.component

import air.component.NaviTextView
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.SeekBar

import com.melvotor.databuilder.voice.VoiceManager
import com.melvotor.utils.AppPrefs
import com.melvotor.utils.PrefManager
import com.melvotor.utils.timer.NaviTimer
import com.melvotor.utils.timer.TimerId
import com.pritabex.melvotor.MainMessage
import com.pritabex.melvotor.MainMessageType
import com.pritabex.melvotor.R
import com.pritabex.melvotor.UIActivity

/**
 * If ctxt is not an Activity, show never displays the dialog and no timer starts.
 */
class CustomVolumeDlg(val ctxt: Context) : Dialog(ctxt) {
    private var audioManager: AudioManager? = null
    /**
     * Last known music stream volume in device steps; when it is 0, syncNaviVolumeIcon always
     * shows sound_off for the navigation voice.
     */
    private var currentVolume: Int = 0

    private val mMuteSetting: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.cl_mute_setting) }
    private val mMuteText: NaviTextView by lazy {findViewById<NaviTextView>(R.id.text_mute_setting)}
    private val mMuteCheckBox: ImageView by lazy { findViewById<ImageView>(R.id.iv_mute_check) }
    private val mAutoVolSetting: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.cl_auto_vol_setting) }
    private val mAutoVolText: NaviTextView by lazy { findViewById<NaviTextView>(R.id.text_auto_vol_adj) }
    private val mAutoVolCheckBox: ImageView by lazy { findViewById<ImageView>(R.id.iv_auto_vol_check) }

    fun muteCheckBoxView() = mMuteCheckBox

    fun autoVolCheckBoxView() = mAutoVolCheckBox

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.custom_volume_dlg)
        // The layout also holds air.component.CustomVolumeDlg's mute and auto volume rows, which this dialog never fills.
        findViewById<View>(R.id.clSettingMute).visibility = View.GONE
        findViewById<View>(R.id.clSettingAutoVol).visibility = View.GONE
        setCanceledOnTouchOutside(true)
        VoiceManager.getInstance().setVolume(-1f)
        // Hardware volume keys that onKeyDown does not consume adjust the music stream.
        volumeControlStream = AudioManager.STREAM_MUSIC
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (ctxt.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.let { audioManager = it }

        findViewById<NaviTextView>(R.id.tvConfirmBtn).text = "확인"
        findViewById<NaviTextView>(R.id.tvConfirmBtn).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                    dismiss()
            }

        })

        findViewById<SeekBar>(R.id.sbNaviVolume).max = 10
        // The 0..1 voice volume maps to ten steps by truncation, e.g. 0.65 becomes 6. It is set
        // before the listener is attached, so it does not write back or start the timer.
        findViewById<SeekBar>(R.id.sbNaviVolume).progress = (VoiceManager.getInstance().getVolume() * 10).toInt()

        // The new drawable takes the old one's bounds so it draws at the same size without a new
        // layout pass.
        ContextCompat.getDrawable(ctxt, R.drawable.volume_ll_black_line)?.let { draw->
            findViewById<SeekBar>(R.id.sbNaviVolume).getProgressDrawable().let { draw.bounds = it.bounds }
            findViewById<SeekBar>(R.id.sbNaviVolume).progressDrawable = draw
        }
        findViewById<SeekBar>(R.id.sbNaviVolume).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // SeekBar calls this for programmatic changes too, so key presses and code updates
                // also restart the timer. Progress 7 stores a voice volume of 0.7.
                restartDismissTimer()
                VoiceManager.getInstance().setVolume(progress.toFloat() / 10f)
                findViewById<SeekBar>(R.id.sbNaviVolume).progress = progress
                updateMapButtonVolume()
                syncNaviVolumeIcon()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        findViewById<SeekBar>(R.id.sbDeviceVolume).max = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 10

        currentVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
        // Assigned before the listener below is attached, so the opening value is not written back
        // to the stream.
        findViewById<SeekBar>(R.id.sbDeviceVolume).progress = currentVolume
        ContextCompat.getDrawable(ctxt, R.drawable.volume_ll_black_line)?.let { draw->
            findViewById<SeekBar>(R.id.sbDeviceVolume).getProgressDrawable().let { draw.bounds = it.bounds }
            findViewById<SeekBar>(R.id.sbDeviceVolume).progressDrawable = draw
        }
        findViewById<SeekBar>(R.id.sbDeviceVolume).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                changeVolume(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // At device volume 0 this greys the navigation slider, and updateNaviVolumeUi below then
        // returns early and leaves it grey.
        updateDeviceVolumeUi(currentVolume)
        updateMapButtonVolume()

        mMuteText.setText("안내 볼륨 음소거")
        mAutoVolText.setText("안내 중 음악 볼륨 자동 조정")

        // Mute state is read here through PrefManager but written on click through AppPrefs.
        muteCheckBoxView().setSelected(PrefManager.getInstance().getBoolean("KeyMuteNaviVolume", false))
        updateNaviVolumeUi(muteCheckBoxView().isSelected)
        // Auto volume defaults to on when no value is stored.
        autoVolCheckBoxView().setSelected(PrefManager.getInstance().getBoolean("keyVoiceAutoVolume", true))

        mMuteSetting.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val check = muteCheckBoxView()
                // Toggles the checkbox, stores the new state, then restyles the navigation slider.
                val muteSelected = check.isSelected.not()
                check.isSelected = muteSelected
                AppPrefs.setNaviVolumeMuted(muteSelected)
                updateNaviVolumeUi(muteSelected)
            }
        })

        mAutoVolSetting.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                autoVolCheckBoxView().isSelected = autoVolCheckBoxView().isSelected.not()
                PrefManager.getInstance().putBoolean("keyVoiceAutoVolume", autoVolCheckBoxView().isSelected)
                // Sent after the preference is stored.
                UIActivity.SendNaviMessage(MainMessageType.VOICE_AUTO_VOLUME)
            }
        })

    }
    /**
     * A volume of 0 greys out the navigation controls as well, since no guidance can be heard.
     */
    private fun updateDeviceVolumeUi(volume: Int) {
        if (volume == 0) {
            setNaviVolumeMuted()
        } else {
            setNaviVolumeEnabled()
        }
    }

    private fun updateNaviVolumeUi(isMute: Boolean) {
        // Device volume 0 keeps the navigation slider disabled whatever the mute checkbox says;
        // e.g. unticking mute at device volume 0 leaves it grey.
        if (findViewById<SeekBar>(R.id.sbDeviceVolume).progress == 0) {
            return
        }
        val naviVolImage = if (isMute) R.drawable.sound_off else R.drawable.sound_on
        findViewById<ImageView>(R.id.ivNaviVol).setImageResource(naviVolImage)
        ContextCompat.getDrawable(
            ctxt,
            if (isMute) R.drawable.gray_line_rc3 else R.drawable.volume_ll_black_line
        )?.let { draw ->
            findViewById<SeekBar>(R.id.sbNaviVolume).getProgressDrawable()
                .let { draw.bounds = it.bounds }
            findViewById<SeekBar>(R.id.sbNaviVolume).progressDrawable = draw
        }
        findViewById<SeekBar>(R.id.sbNaviVolume).setEnabled(isMute.not())
        findViewById<NaviTextView>(R.id.tvVolumeNavi).setTextColor(
            ContextCompat.getColor(
                ctxt,
                if (isMute) R.color.settingsSelText else R.color.settingsText
            )
        )
    }

    /**
     * When mute is ticked, only the device icon changes and the navigation slider keeps its muted
     * styling.
     */
    private fun setNaviVolumeEnabled() {
        findViewById<ImageView>(R.id.ivDeviceVol).setImageResource(R.drawable.sound_on)
        if (muteCheckBoxView().isSelected) {
            return
        }
        syncNaviVolumeIcon()
        ContextCompat.getDrawable(ctxt, R.drawable.volume_ll_black_line)
            ?.let { draw ->
                findViewById<SeekBar>(R.id.sbNaviVolume).getProgressDrawable()
                    .let { draw.setBounds(it.bounds) }
                findViewById<SeekBar>(R.id.sbNaviVolume).progressDrawable = draw
            }
        findViewById<SeekBar>(R.id.sbNaviVolume).isEnabled = true
        findViewById<NaviTextView>(R.id.tvVolumeNavi).setTextColor(ContextCompat.getColor(ctxt, R.color.settingsText))
    }

    /**
     * As with setNaviVolumeEnabled, a ticked mute box leaves the navigation controls untouched
     * apart from the device icon.
     */
    private fun setNaviVolumeMuted() {
        findViewById<ImageView>(R.id.ivDeviceVol).setImageResource(R.drawable.sound_off)
        if (muteCheckBoxView().isSelected) {
            return
        }
        syncNaviVolumeIcon()
        ContextCompat.getDrawable(ctxt, R.drawable.gray_line_rc3)?.let {
            findViewById<SeekBar>(R.id.sbNaviVolume).getProgressDrawable()
                .let { draw -> it.bounds = draw.bounds }
            findViewById<SeekBar>(R.id.sbNaviVolume).progressDrawable = it
        }
        findViewById<SeekBar>(R.id.sbNaviVolume).isEnabled = false
        findViewById<NaviTextView>(R.id.tvVolumeNavi).setTextColor(
            ContextCompat.getColor(
                ctxt,
                R.color.settingsSelText
            )
        )
    }

    fun restartDismissTimer() {
        // Cancelling first keeps at most one timer under this id, so each interaction pushes
        // dismissal five seconds further out.
        cancelTimer()

        NaviTimer.getInstance().MakeTimer(
            TimerId.VOLUME_DIALOG_DISMISS, TimerId.PERIOD_5Sec,
            TimerId.PERIOD_None, object : Handler() {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    this@CustomVolumeDlg.dismiss()
                }
            })
    }

    override fun onBackPressed() {
        // The timer is cancelled even when the Activity is finishing and the back press is not
        // passed on.
        if (ctxt is Activity && !ctxt.isFinishing) {
            super.onBackPressed()
        }
        cancelTimer()
    }

    override fun dismiss() {
        // Cancelling also runs when super.dismiss is skipped, so no timer outlives the dialog.
        if (ctxt is Activity && !ctxt.isFinishing) {
            super.dismiss()
        }
        cancelTimer()
    }

    override fun show() {
        if (ctxt is Activity && !ctxt.isFinishing) {
            super.show()
            // The timer starts only once the dialog is really shown.
            restartDismissTimer()
        }
    }

    fun syncNaviVolumeIcon() {
        // The view tag caches the last voice step drawn, so the image is reset only when the step
        // changes; with no tag yet, -1 forces the first update.
        val tag = findViewById<ImageView>(R.id.ivNaviVol).getTag()
        val lastVolume = if (tag is Int) tag else -1
        val volume = (VoiceManager.getInstance().getVolume() * 10f).toInt()
        if (volume != lastVolume) {
            findViewById<ImageView>(R.id.ivNaviVol).setImageResource(
                if (volume == 0) {
                    R.drawable.sound_off
                } else {
                    R.drawable.sound_on
                }
            )
            findViewById<ImageView>(R.id.ivNaviVol).setTag(volume)
        }
        // Device volume 0 overrides the icon and sets the tag to 0, so a later call with, say,
        // step 3 draws sound_on again.
        if (currentVolume == 0) {
            findViewById<ImageView>(R.id.ivNaviVol).setImageResource(R.drawable.sound_off)
            findViewById<ImageView>(R.id.ivNaviVol).setTag(0)
        }
    }
    private fun adjustDeviceVolume(stepBy: Int) {
        (ctxt.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.let { audioManager ->
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, stepBy, 0)
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            // When the value changes, the slider listener calls changeVolume, which writes the
            // same volume again and restarts the timer.
            findViewById<SeekBar>(R.id.sbDeviceVolume).progress = currentVolume
            updateMapButtonVolume()
            updateDeviceVolumeUi(currentVolume)
        }
    }

    /**
     * Volume keys are consumed so the dialog's own slider reflects each step; other keys go to the
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                adjustDeviceVolume(1)
                return true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                adjustDeviceVolume(-1)
                return true
            }
            else -> {}
        }
        return super.onKeyDown(keyCode, event)
    }

    fun cancelTimer() {
        // Cancels only when a timer with this id exists.
        if (NaviTimer.getInstance().IsExistTimer(TimerId.VOLUME_DIALOG_DISMISS)) {
            NaviTimer.getInstance().CancleTimer(TimerId.VOLUME_DIALOG_DISMISS)
        }
    }

    /**
     * Called from the device slider listener; the value is a stream step between 0 and the stream
     * maximum.
     */
    fun changeVolume(volume: Int) {
        restartDismissTimer()
        currentVolume = volume
        try {
            // With no AudioManager this is false and the stream call below is skipped.
            val isMusicActive = audioManager?.isMusicActive ?: false
            // No feedback sound while music is playing
            audioManager?.setStreamVolume(
                AudioManager.STREAM_MUSIC, currentVolume,
                if (isMusicActive) AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE else AudioManager.FLAG_PLAY_SOUND
            )
            findViewById<SeekBar>(R.id.sbDeviceVolume).progress = currentVolume
        } catch (e: SecurityException) { }

        updateMapButtonVolume()
        updateDeviceVolumeUi(currentVolume)
    }

    companion object {
        @JvmStatic
        fun updateMapButtonVolume() {
            val msg = MainMessage()
            msg.setReqModule(3)
            msg.setMsgType(MainMessageType.DP_MSG_UPDATE_VOLUME_BTN)
            UIActivity.SendNaviMessage(msg)
        }
    }
}
