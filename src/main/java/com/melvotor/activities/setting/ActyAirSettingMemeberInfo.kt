/*
 * Shows the member's account screen: the linked social account, the birthday and gender rows, and
 * actions to switch to membership login or to log out. onCreate inflates the binding, then
 * initSocialLogin registers a Google client and three listener objects on the shared
 * SocialMediaManager, and only then are the rows bound and click handlers attached. Link and
 * unlink successes run a point sync on a worker thread and then post to mainHandler, which closes
 * the screen with result 220, while back navigation closes it with 202. Birthday and gender edits
 * open ActySettingSetBirthday under request code 129, and onActivityResult rebinds those rows when
 * it returns.
 */
package com.melvotor.activities.setting

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.melvotor.activities.map.adapter.views.setDebouncedClickListener
import com.melvotor.activities.mymenu.ActySettingSetBirthday
import com.melvotor.adapter.advertisement.AirAdSkpManager
import com.melvotor.adapter.clause.ClauseAgreement
import com.melvotor.adapter.clause.data.ClauseCompanyInfo
import com.melvotor.adapter.onair.OnAirManager
import com.melvotor.databuilder.userpoints.UserPointManager
import com.melvotor.socialmedia.SocialMediaManager
import com.melvotor.socialmedia.data.TWUnitedLoginInfo
import com.melvotor.utils.DeviceIdentity
import com.melvotor.utils.PreferenceManager2
import com.pritabex.melvotor.InaviUtils
import com.pritabex.melvotor.PathUtils
import com.pritabex.melvotor.PrefKeys
import com.pritabex.melvotor.R
import com.pritabex.melvotor.ToastUtil
import com.pritabex.melvotor.databinding.SettingMemberInfoBinding
import air.component.ActionDialog
import air.component.CustomSingleAgreementDlg
import air.component.DialogButtonListener
import air.component.DialogDismissListener
import air.component.SingleAgreementInfo

class ActyAirSettingMemeberInfo : SettingItemBinder(), GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    companion object {
        /**
         * Intent extra read once in onResume to show a toast when the screen comes back to the
         * front.
         */
        const val TOAST_MSG_KEY = "KEY_TOAST_MSG"
        const val IS_CHANGED_KEY = "isChanged"
    }

    private lateinit var binding: SettingMemberInfoBinding
    /**
     * Shared singleton: the listeners set on it in initSocialLogin stay there until clearListeners
     * is called on every exit path.
     */
    private var socialManager: SocialMediaManager = SocialMediaManager.getInstance()
    /**
     * Kept as fields so the listener objects given to socialManager are also referenced by this
     * activity.
     */
    private var linkCallback: SocialMediaManager.LoginResultListener? = null
    private var unlinkCallback: SocialMediaManager.LogoutListener? = null
    private var loginListener: SocialMediaManager.UnitedLoginListener? = null

    /**
     * Runs on the main looper and ignores msg.what, so any message from a worker thread or from
     * refreshUserDataAsync ends the screen. It clears the singleton's listeners before finishing,
     * so they do not keep calling into a finished activity.
     */
    private val mainHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            hideProgress()
            SocialMediaManager.getInstance().clearListeners()
            setResult(220)
            finish()
        }
    }

    override fun onDestroy() {
        // Stops the social manager before the activity's own teardown.
        socialManager.onStop()
        super.onDestroy()
    }

    /**
     * A nested class with no reference to the activity, so it can outlive the screen while the
     * request is in flight. Only what == 0 is handled: obj must then be a ClauseCompanyInfo or the
     * cast throws, and its private_key is stored under "keyPrivateKey". Other what values are
     * ignored.
     */
    class ClauseAgreeHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    val rsp = msg.obj as ClauseCompanyInfo
                    val privateKey = rsp.private_key
                    PreferenceManager2.getInstance().putString("keyPrivateKey", privateKey)
                }
            }
        }
    }

    private fun sendClauseAgreement() {
        // With no network the agreement is not sent and nothing is retried; the local flags
        // written by the caller stay set.
        if (InaviUtils.isNetworkConnectedWith(this)) {
            val airDeviceId = DeviceIdentity.getInstance().getDeviceUuid(this)
            val clauseOption = PreferenceManager2.getInstance().getBoolean("keyClauseOption", false)
            val clause3rdOfferOption: Boolean =
                PreferenceManager2.getInstance().getBoolean("keyClause3rdOfferOption", false)
            // just for mymenu is AGREE
            val clauseBuilder = ClauseAgreement.ClauseAgreementBuilder()
            clauseBuilder.deviceId = airDeviceId
            // Booleans are sent as "1"/"0" strings. Example: ad option true and third-party option
            // false give adStatus "1" and provStatus "0".
            clauseBuilder.adStatus =
                if (clauseOption) {
                    "1"
                } else {
                    "0"
                }
            clauseBuilder.provStatus =
                if (clause3rdOfferOption) {
                    "1"
                } else {
                    "0"
                }
            clauseBuilder.mymenuStatus = "1"

            val clause = ClauseAgreement(clauseBuilder)
            // The handler is built on the main looper, so the preference write in
            // ClauseAgreeHandler happens on the UI thread.
            clause.requestAgree(ClauseAgreeHandler(Looper.getMainLooper()))
        }
    }

    private fun setupBackButton() {
        // Matches onBackPressed except that it is not blocked while the progress overlay is shown.
        binding.searchBar
            .findViewById<View>(R.id.ivBack)
            .setDebouncedClickListener {
                SocialMediaManager.getInstance().clearListeners()
                setResult(202)
                finish()
            }
    }

    private fun setupContent() {
        // Needs binding to be inflated first, so it must run after setContentView in onCreate.
        bindSocialProfile()
        setupBirthGenderClicks()
        setupSocialClicks()
    }

    private fun initSocialLogin() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.google_web_client_id))
            .requestEmail()
            .build()

        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle.
        // That is why the connection callbacks below can stay empty.
        val googleClient =
            GoogleApiClient.Builder(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addConnectionCallbacks(this)
                .enableAutoManage(this, this)
                .build()
        socialManager.setGoogleClient(googleClient)

        linkCallback = object : SocialMediaManager.LoginResultListener {
            override fun onSuccess() {
                // SNS preferences are cleared before the sync, so the worker thread and the later
                // screen close see the new state.
                SocialMediaManager.getInstance().clearSnsPreferences()
                AirAdSkpManager.preloadAds(true)
                // syncFromServer runs off the UI thread. mainHandler is posted only after it
                // returns, so the screen closes with 220 only once the sync call has finished.
                Thread {
                    UserPointManager().syncFromServer(
                        this@ActyAirSettingMemeberInfo,
                        PathUtils.getStoragePath(PrefKeys.StoragePathKey.INAVIDATA.value),
                        -1
                    )
                    mainHandler.sendEmptyMessage(0)
                }.start()
            }

            override fun onFailure(reason: String) {
                // Progress is hidden on every failure, but a toast is shown only when reason is
                // non-empty.
                runOnUiThread { hideProgress() }
                if (!TextUtils.isEmpty(reason)) {
                    runOnUiThread {
                        ToastUtil.makeToastWithDuration(
                            this@ActyAirSettingMemeberInfo,
                            reason,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
        unlinkCallback = object : SocialMediaManager.LogoutListener {
            // Same flow as the link success, except that ads are not preloaded.
            override fun onSuccess() {
                SocialMediaManager.getInstance().clearSnsPreferences()
                Thread {
                    UserPointManager().syncFromServer(
                        this@ActyAirSettingMemeberInfo,
                        PathUtils.getStoragePath(PrefKeys.StoragePathKey.INAVIDATA.value),
                        -1
                    )
                    mainHandler.sendEmptyMessage(0)
                }.start()
            }

            override fun onFailure(reason: String) {
                runOnUiThread { hideProgress() }
                if (!TextUtils.isEmpty(reason)) {
                    runOnUiThread {
                        ToastUtil.makeToastWithDuration(
                            this@ActyAirSettingMemeberInfo,
                            reason,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
        loginListener = object : SocialMediaManager.UnitedLoginListener {
            override fun onLoginSuccess() {
                // The only difference between the branches is the boolean passed: true when
                // "keySocialMediaRegFlag" is "s", false for any other value, including the default
                // "m" when unset. mainHandler is handed over so the result can close this screen.
                showProgress()
                if ("s" == PreferenceManager2.getInstance()
                        .getString("keySocialMediaRegFlag", "m")
                ) {
                    socialManager.refreshUserDataAsync(
                        true,
                        this@ActyAirSettingMemeberInfo,
                        mainHandler
                    )
                } else {
                    socialManager.refreshUserDataAsync(
                        false,
                        this@ActyAirSettingMemeberInfo,
                        mainHandler
                    )
                }
            }

            override fun onNewMember(sns: TWUnitedLoginInfo) {
                // Dialog work is moved to the UI thread because this callback may arrive from
                // another thread.
                runOnUiThread {
                    hideProgress()
                    val snsType =
                        PreferenceManager2.getInstance()
                            .getString("keySocialMediaType", "")
                    socialManager.getSnsDisplayName(snsType)
                    val dialog = ActionDialog(this@ActyAirSettingMemeberInfo)
                    // With back press disabled the user must pick a button. Cancel leaves the
                    // account unchanged and progress is already hidden.
                    dialog.backPressEnabled = false
                    dialog.setContents("연결된 계정을 해제하고, 사용자 정보를 PRITABEX 멤버십 계정으로 전환합니다.\n계속 진행하시겠습니까?")
                    dialog.setButtons(
                        "취소",
                        "확인"
                    )
                    dialog.setButtonListener(object : DialogButtonListener {
                        override fun onPositiveClick(v: View) {
                            showProgress()
                            // Progress stays visible until a listener callback or mainHandler
                            // hides it.
                            socialManager.requestUnitedMemberLogin(sns)
                        }

                        override fun onNegativeClick(v: View) {
                        }
                    })
                    dialog.show()
                }
            }

            override fun onAlreadyRegistered(sns: TWUnitedLoginInfo) {
                val self = this@ActyAirSettingMemeberInfo
                // The login listener is replaced before the dialog is shown, so it is in place
                // before loginWithUnitedInfo can report. It stays set even if the user cancels.
                socialManager.setLoginListener(object : SocialMediaManager.LoginListener {
                    override fun onLoginSuccess(isNewUser: Boolean) {
                        // Same flag check as onLoginSuccess above: "s" selects true, anything else
                        // false.
                        if ("s" == PreferenceManager2.getInstance()
                                .getString("keySocialMediaRegFlag", "m")
                        ) {
                            socialManager.refreshUserDataAsync(
                                true,
                                this@ActyAirSettingMemeberInfo,
                                mainHandler
                            )
                        } else {
                            socialManager.refreshUserDataAsync(
                                false,
                                this@ActyAirSettingMemeberInfo,
                                mainHandler
                            )
                        }
                    }

                    override fun onLoginError(msg: String, withWebLogin: Boolean) {
                        runOnUiThread {
                            hideProgress()
                            ToastUtil.makeToastWithDuration(self, msg, Toast.LENGTH_SHORT).show()
                        }
                    }
                })

                runOnUiThread {
                    hideProgress()
                    val dialog = ActionDialog(this@ActyAirSettingMemeberInfo)
                    dialog.backPressEnabled = false
                    dialog.setContents("PRITABEX 멤버십 계정으로 로그인 정보를 변경합니다.\n기존 연결된 계정의 정보는 그대로 유지됩니다.")
                    dialog.setButtons(
                        "취소",
                        "확인"
                    )
                    dialog.setButtonListener(object : DialogButtonListener {
                        override fun onNegativeClick(v: View) {
                        }

                        override fun onPositiveClick(v: View) {
                            showProgress()
                            socialManager.loginWithUnitedInfo(sns)
                        }
                    })
                    dialog.show()
                }
            }

            override fun onError(errString: String, errCode: Int) {
                // Shows errString as given and ignores errCode.
                runOnUiThread {
                    hideProgress()
                    ToastUtil.makeToastWithDuration(
                        this@ActyAirSettingMemeberInfo,
                        errString,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        // Listeners are registered only after all three objects exist. Calling this again replaces
        // them on the singleton.
        socialManager.setLoginResultListener(linkCallback)
        socialManager.setLogoutListener(unlinkCallback)
        socialManager.setUnitedLoginListener(loginListener)
    }

    override fun onConnected(connectionHint: Bundle?) {
    }

    override fun onConnectionSuspended(cause: Int) {
    }

    override fun onConnectionFailed(connResult: ConnectionResult) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is forwarded to socialManager first, so sign-in results reach it whatever
        // the request code.
        socialManager.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // 129 is the request code used by both the birthday and gender launches, so both rows
            // are rebound on any return, even a cancel.
            129 -> {
                bindBirthGenderRows()
                if (data != null) {
                    // "isChanged" is the same string as IS_CHANGED_KEY. Settings are saved only
                    // when it is true, and a missing extra or null data skips the save.
                    val isKeepagreement = data.getBooleanExtra("isChanged", false)
                    if (isKeepagreement) {
                        PreferenceManager2.getInstance().requestSaveSetting(null, null)
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // While the progress overlay is visible, back is swallowed so a login or sync in progress
        // cannot be abandoned midway.
        if (binding.progressArea.root != null && binding.progressArea.root.visibility == View.VISIBLE) {
            // do nothing
        } else {
            SocialMediaManager.getInstance().clearListeners()
            setResult(202)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = layoutInflater
        binding = SettingMemberInfoBinding.inflate(inflater, null, false)
        setContentView(binding.root)

        initSocialLogin()
        setupBackButton()
        setupContent()
    }

    override fun onResume() {
        super.onResume()
        // The toast extra is removed after showing, so later resumes do not repeat it. An empty
        // string is ignored and left in the intent.
        intent?.let {
            it.getStringExtra(TOAST_MSG_KEY)?.let { msg ->
                if (msg.isNotEmpty()) {
                    it.removeExtra(TOAST_MSG_KEY)
                    ToastUtil.makeToastWithDuration(
                        this@ActyAirSettingMemeberInfo,
                        msg,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    fun bindSocialProfile() {
        val bgType = BackgroundType.WHITE
        // The masked name is shown only if it contains "@". Otherwise, including when unset, the
        // fixed "connected" label replaces it. Example: "ab***@mail" is kept, "홍*동" becomes "연결
        // 완료". The !! requires getString to return non-null for this key.
        var mediaName = PreferenceManager2.getInstance()
            .getString("keySocialMediaDisplayNameMask", "")!!
        if (!mediaName.contains("@")) {
            mediaName = "연결 완료"
        }
        val snsType = PreferenceManager2.getInstance().getString("keySocialMediaType", "")
        // "k" and "k2" both show as Kakao. An empty or unknown type falls back to PRITABEX.
        val (typeIcon, typeLabel) = when (snsType) {
            "k", "k2" -> R.drawable.icon_detail_kakao_off to "Kakao"
            "g" -> R.drawable.icon_option_google to "Google"
            else -> R.drawable.icon_option_mymenu to "PRITABEX"
        }
        updateRowTitle(binding.rowTitleMyInfo.root, "계정 정보")
        updateSecondNameItemLayout(
            binding.accountInfoItem.root,
            bgType,
            typeIcon,
            typeLabel,
            R.color.airre_color_161616,
            mediaName,
            R.color.airre_color_161616,
        )
    }

    fun bindBirthGenderRows() {
        updateRowTitle(binding.rowTitleExtraInfo.root, "부가 정보")
        updateTwoLineItemLayout(
            binding.extraBirthday.root,
            BackgroundType.TOP,
            0,
            "생년월일시",
            getBirthdayText()
        )
        updateTwoLineItemLayout(
            binding.extraGender.root,
            BackgroundType.BOTTOM,
            0,
            "성별",
            getGenderText()
        )
    }

    fun bindSocialSection() {
        val snsType = PreferenceManager2.getInstance().getString("keySocialMediaType", "")
        // The membership switch row is hidden only for type "u". Any other value, including an
        // empty or unset type, shows it.
        binding.changeMembership.root.visibility = if ("u" != snsType) View.VISIBLE else View.GONE
        updateNormalItemLayout(
            binding.changeMembership.root,
            BackgroundType.RED,
            0,
            "PRITABEX 멤버십 전환",
            R.color.airre_color_ffffff
        )
        updateNormalItemLayout(
            binding.accountLogoutItem.root,
            BackgroundType.WHITE,
            0,
            "로그아웃",
            R.color.airre_color_161616
        )
    }

    fun setupBirthGenderClicks() {
        bindBirthGenderRows()

        binding.extraBirthday.root.setDebouncedClickListener {
            startBirthdaySetup()
        }
        binding.extraGender.root.setDebouncedClickListener {
            openGenderSettings()
        }
    }

    fun setupSocialClicks() {
        bindSocialSection()

        binding.changeMembership.root.setDebouncedClickListener {
            // Triggers the united sign-out flow, whose outcome comes back through the listeners
            // set in initSocialLogin.
            socialManager.signOutUnited(this)
        }
        binding.accountLogoutItem.root.setDebouncedClickListener {
            showLogoutConfirm()
        }
    }

    fun getBirthdayText(): String {
        val birthString = PreferenceManager2.getInstance().getString("keySocialMediaBirthday", "")
        val birthTime = PreferenceManager2.getInstance().getString("keySocialMediaBirthTime", "")
        val birthType = PreferenceManager2.getInstance().getString("keySocialMediaBirthType", "")
        // Time is stored as HHMM digits and only the hour is shown. Example: "0930" gives 930 /
        // 100 = 9 and then "09시". Empty, "DNK" or non-numeric values give an empty hour. The !!
        // requires a non-null stored time.
        val hour = if (birthTime!!.isNotEmpty() && "DNK" != birthTime) {
            try {
                "%02d시".format(birthTime.toInt() / 100)
            } catch (e: Exception) {
                ""
            }
        } else {
            ""
        }
        // The calendar type is only shown when a time is stored. An empty time blanks it even if
        // the type is set, and unknown type codes also give "".
        val solarLunar = if (birthTime.isNotEmpty() && birthType != null) {
            when (birthType) {
                "S" -> "양력"
                "L" -> "음력"
                "LI" -> "음력윤달"
                else -> ""
            }
        } else {
            ""
        }

        var birthText = ""
        // All three parts present gives "date hour (type)". Date and type without an hour gives
        // "date (type)". Anything else gives an empty string. Example: "1990.01.01", "1430", "L"
        // gives "1990.01.01 14시 (음력)". "DNK" with "S" gives "1990.01.01 (양력)".
        if (birthString!!.isEmpty() || hour.isEmpty() || solarLunar.isEmpty()) {
            if (birthString.isNotEmpty() && solarLunar.isNotEmpty()) {
                birthText = String.format("%s (%s)", birthString, solarLunar)
            }
        } else {
            birthText = String.format("%s %s (%s)", birthString, hour, solarLunar);
        }

        return birthText
    }

    fun getGenderText(): String {
        val gender = PreferenceManager2.getInstance().getString("keySocialMediaGender", "")
        // Matching ignores case, so "m" and "M" both map to male. Null, empty or other values give
        // an empty string.
        return when {
            gender.equals("M", ignoreCase = true) -> "남성"
            gender.equals("F", ignoreCase = true) -> "여성"
            else -> ""
        }
    }

    fun startBirthdaySetup() {
        val intentToAction = Intent(this@ActyAirSettingMemeberInfo, ActySettingSetBirthday::class.java)
        val clause3rdOfferOption = PreferenceManager2.getInstance().getBoolean("keyClause3rdOfferOption", false)

        // The setup screen opens directly at the DATE step if third-party consent is already on or
        // the confirm dialog was answered "yes" before. Otherwise the dialog decides.
        if (clause3rdOfferOption) {
            intentToAction.putExtra("KEY_STEP", ActySettingSetBirthday.Step.DATE.ordinal)
            startActivityForResult(intentToAction, 129)
        } else {
            val notiFriendOnce = PreferenceManager2.getInstance().getBoolean("keyNotiMemberInfoConfirmBirthDayOnce", false)
            if (notiFriendOnce) {
                intentToAction.putExtra("KEY_STEP", ActySettingSetBirthday.Step.DATE.ordinal)
                startActivityForResult(intentToAction, 129)
            } else {
                val info = SingleAgreementInfo(
                    getText(R.string.fortune_confirm_birthday_only),
                    getText(R.string.fortune_confirm_birthday_sub),
                    "예",
                    "나중에",
                    false
                )

                val clauseDlg = CustomSingleAgreementDlg(this@ActyAirSettingMemeberInfo, info) { dlg, isComplete, isAgree ->
                    if (isAgree) {
                        PreferenceManager2.getInstance()
                            .putBoolean2("keyNotiMemberInfoConfirmBirthDayOnce", true)
                        PreferenceManager2.getInstance().putBoolean2("keyClause3rdOfferOption", true)
                        sendClauseAgreement()
                    }
                    if (isComplete) {
                        intentToAction.putExtra("KEY_STEP", ActySettingSetBirthday.Step.DATE.ordinal)
                        startActivityForResult(intentToAction, 129)
                    }
                }
                clauseDlg.show()
            }
        }
    }

    fun refreshSocialProfile() {
        bindSocialProfile()
    }

    fun openGenderSettings() {
        // Same target and request code as the birthday flow, but starts at the GENDER step with no
        // consent check.
        val intent = Intent(this, ActySettingSetBirthday::class.java)
        intent.putExtra("KEY_STEP", ActySettingSetBirthday.Step.GENDER.ordinal)
        startActivityForResult(intent, 129)
    }

    fun showLogoutConfirm() {
        val dialog = ActionDialog(this)
        dialog.setContents("로그아웃 하시겠습니까?")
        dialog.setButtons("취소", "로그아웃")
        dialog.setButtonListener(object : DialogButtonListener {
            override fun onNegativeClick(v: View) {
                //do nothing
            }

            override fun onPositiveClick(v: View) {
                // The stored on-air start is turned off before the account call. loginWithWeb is
                // true only when the registration flag equals "s" ignoring case, and the default
                // "m" gives false.
                OnAirManager.instance.saveOnAirStart(false)
                val loginWithWeb = PreferenceManager2.getInstance()
                    .getString("keySocialMediaRegFlag", "m")
                    .equals("s", ignoreCase = true)
                val snsType = PreferenceManager2.getInstance().getString("keySocialMediaType", "")
                SocialMediaManager.getInstance().loginWithType(snsType, loginWithWeb)
            }
        })
        dialog.setDismissListener(object : DialogDismissListener {
            override fun onDismiss() {
            }
        })
        dialog.show()
    }

    override fun showProgress() {
        super.showProgress()
        // 버튼 클릭 막음
        binding.progressArea.root.isClickable = true
        binding.progressArea.root.setBackgroundResource(R.color.inv_color_transparent)
    }

    override fun hideProgress() {
        super.hideProgress()
        // 버튼 클릭 허용
        binding.progressArea.root.isClickable = false
    }
}
