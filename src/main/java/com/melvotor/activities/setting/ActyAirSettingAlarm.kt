/*
 * Shows three notification settings rows (push, cash and info consent), each with a toggle whose
 * state is read back from PreferenceManager2 in loadSwitchStates. A tap takes the opposite of the
 * toggle's current state and handles it by row type. Push is sent through requestSaveSetting and
 * stored only on result 0. Cash is stored locally at once. Info consent first shows a dialog, and
 * its confirm button starts a ClauseAgreement request that stores the choice and the returned
 * private key on success. Leaving by back press or by the back icon both set result 202.
 */
package com.melvotor.activities.setting

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.Toast
import air.component.ActionDialog
import air.component.ClickCallback
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.adapter.clause.ClauseAgreement
import com.melvotor.adapter.clause.data.ClauseCompanyInfo
import com.melvotor.utils.DeviceIdentity
import com.melvotor.utils.PreferenceManager2
import com.pritabex.melvotor.InaviUtils
import com.pritabex.melvotor.R
import com.pritabex.melvotor.ToastUtil
import com.pritabex.melvotor.databinding.AlarmSettingBinding

class ActyAirSettingAlarm : SettingItemLayout() {

    private lateinit var binding: AlarmSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AlarmSettingBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        initBackButton()
        bindSettingRows()
    }

    override fun onBackPressed() {
        // Both exits set the same result code, 202, so the caller sees one result whichever way
        // the screen is closed.
        setResult(202)
        finish()
    }

    private fun initBackButton() {
        binding.searchBar.findViewById<View>(R.id.ivBack).setDebouncedClickListenerLambda {
            setResult(202)
            finish()
        }
    }

    private fun reinitSettingRows() = bindSettingRows()

    private fun bindSettingRows() {
        // Rows are laid out before their listeners and toggle states are applied, and calling this
        // method again rebinds all three rows.
        updateTwoLineItemLayout(binding.alarmPush.root, RowBackground.TOP, 0, "PUSH", "공지 및 이벤트, 혜택 알림 수신", 0, true)
        updateTwoLineItemLayout(binding.cashPush.root, RowBackground.BOTTOM, 0, "에어캐시 적립", "적립 가능한 캐시 알림 수신", 0, true)
        updateTwoLineItemLayout(binding.infoPush.root, RowBackground.WHITE, 0, "정보 및 광고 수신 동의", "신규 기능 및 광고, 제휴 서비스 안내", 0, true)

        binding.alarmPush.root.setDebouncedClickListenerLambda {
            // The requested state is the inverse of what the toggle shows now. The toggle is not
            // flipped here; it changes only after the server accepts and loadSwitchStates rereads
            // the preference.
            saveNaviPush(!binding.alarmPush.toggle.isChecked)
        }
        binding.cashPush.root.setDebouncedClickListenerLambda {
            with(PreferenceManager2.getInstance()) {
                // Cash push needs no server call: the inverted value is written locally, and the
                // reload that follows makes the toggle match it.
                putBoolean2("keyCashPush", !binding.cashPush.toggle.isChecked)
            }
            loadSwitchStates()
        }
        binding.infoPush.root.setDebouncedClickListenerLambda {
            // Only the dialog's confirm button goes on to requestClauseAgreement, so the
            // preference is not written until the user confirms.
            showConsentDialog(!binding.infoPush.toggle.isChecked)
        }
        loadSwitchStates()
    }

    // region NaviPush TG 설정
    private fun saveNaviPush(on: Boolean) {
        PreferenceManager2.getInstance().requestSaveSetting(if (on) "1" else "0") { resultCode ->
            runOnUiThread {
                // On is sent as "1" and off as "0". For any code other than 0, for example 7, the
                // toast shows the server error text followed by " (7)", and the stored value stays
                // unchanged.
                if (resultCode == 0) {
                    // 성공
                    with(PreferenceManager2.getInstance()) {
                        putBoolean2("keyNaviPush", on)
                    }
                    loadSwitchStates()
                } else {
                    // 에러
                    val errorStr = String.format("%s (%d)", getString(R.string.common_agent_server_error), resultCode)
                    ToastUtil.makeToastWithDuration(this, errorStr, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
    // endregion

    // region InfoPush TG 설정
    private fun showConsentDialog(isOn: Boolean) {
        // The dialog text has three lines: a fixed first line, the current time as yyyy.MM.dd
        // HH:mm, and a result line chosen by isOn. The result line is shown before the request has
        // been sent.
        var format = "처리자 : (주)샘플컴퍼니\n일시 : "
        format += InaviUtils.formatCurrentTime("yyyy.MM.dd HH:mm")
        format += "\n내용 : "
        format += "%s".format(if (isOn) "수신 동의 처리완료" else "수신 거부 처리완료")
        val dialog = ActionDialog(this)
        dialog.setContents(format).setConfirmListener(object : ClickCallback {
            override fun onClick(v: View) {
                requestClauseAgreement(isOn)
            }
        }).show()
    }

    // The stored option is the passed value
    private fun requestClauseAgreement(isOn: Boolean) {
        // Without a network connection only a toast appears; no progress is shown and nothing is
        // stored.
        if (!InaviUtils.isNetworkConnectedWith(this)) {
            ToastUtil.makeToast(this, "네트워크 연결을 확인해주세요.").show()
            return
        }

        val deviceId = DeviceIdentity.getInstance().getDeviceUuid(this)
        // The choice confirmed in the dialog decides adStatus.
        val isAgree = isOn
        // Third-party offer consent is not changed on this screen. Its stored value, false by
        // default, is resent as it is, and mymenuStatus is always "1".
        val isProvAgree = PreferenceManager2.getInstance().getBoolean("keyClause3rdOfferOption", false)

        // Progress is shown before the request and hidden first in handleMessage, whatever the
        // outcome.
        showProgress()

        val builder = ClauseAgreement.ClauseAgreementBuilder()
        builder.deviceId = deviceId
        builder.adStatus = if (isAgree) "1" else "0"
        builder.mymenuStatus = "1"
        builder.provStatus = if (isProvAgree) "1" else "0"

        val clauseAgreement = ClauseAgreement(builder)
        // This Handler runs on the main looper, so handleMessage runs on the UI thread.
        clauseAgreement.requestAgree(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                hideProgress()
                // A what value of 0 means success, with a ClauseCompanyInfo in obj. Any other
                // value is a failure, and its error code is read from arg1.
                if (msg.what == 0) {
                    val private_key = (msg.obj as ClauseCompanyInfo).private_key
                    with(PreferenceManager2.getInstance()) {
                        // keyClauseOption holds the chosen consent and drives the info toggle.
                        // keyClauseAgree records that an agreement was made, and the returned
                        // private_key is kept as well.
                        putBoolean2("keyClauseOption", isAgree)
                        putBoolean2("keyClauseAgree", true)
                        putString("keyPrivateKey", private_key)
                    }

                    runOnUiThread {
                        loadSwitchStates()
                    }
                } else {
                    runOnUiThread {
                        val errorStr = String.format("%s (%d)", getString(R.string.common_agent_server_error), msg.arg1)
                        ToastUtil.makeToastWithDuration(this@ActyAirSettingAlarm, errorStr, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    override fun showProgress() {
        super.showProgress()
        binding.progressArea.root.apply {
            // A clickable overlay takes the taps while a request runs, so the rows behind it don't
            // receive them. hideProgress turns this off again.
            isClickable = true
            setBackgroundResource(R.color.inv_color_transparent)
        }
    }

    override fun hideProgress() {
        super.hideProgress()
        binding.progressArea.root.isClickable = false
    }
    // endregion

    private fun loadSwitchStates() {
        // Each toggle is set from its preference with a default of true, so a key never written
        // shows as on. In this class, this is the only place isChecked is set.
        with(binding.alarmPush.toggle) {
            isChecked = PreferenceManager2.getInstance().getBoolean("keyNaviPush", true)
        }
        with(binding.cashPush.toggle) {
            isChecked = PreferenceManager2.getInstance().getBoolean("keyCashPush", true)
        }
        with(binding.infoPush.toggle) {
            isChecked = PreferenceManager2.getInstance().getBoolean("keyClauseOption", true)
        }
    }
}
