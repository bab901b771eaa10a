/*
 * Lets the user sign in through one of three login rows and keeps a progress overlay up while the
 * shared SocialMediaManager singleton works. onCreate inflates the binding, wires the back arrow,
 * gives the manager a Google sign-in client and a login listener, and then binds the rows. On
 * success, a dialog asks whether to sync places. The answer stores a registration flag, may
 * register a move option on the server first, and then calls onLoginResult, whose refresh ends at
 * uiHandler with result 219. Error paths hide the overlay, may sign out using the stored social
 * type, and show a toast, while back navigation clears the manager's listeners and returns 202.
 */
package com.melvotor.activities.setting

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.melvotor.activities.ai.JsonHelper
import com.melvotor.activities.map.adapter.views.dpToPxInt
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.adapter.newuserpoint.base.UserPointResponse
import com.melvotor.adapter.newuserpoint.RegPointMove
import com.melvotor.network.module.RequestEngine
import com.melvotor.network.module.RequestProcessListener
import com.melvotor.socialmedia.SocialMediaManager
import com.melvotor.socialmedia.SocialMediaManager.LoginListener
import com.melvotor.utils.PreferenceManager2
import com.pritabex.melvotor.R
import com.pritabex.melvotor.databinding.ActySettingSocialLoginBinding
import com.pritabex.melvotor.ToastUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import air.component.ActionDialog
import air.component.DialogButtonListener

/**
 * 소셜 미디어 로그인 화면 액티비티 클래스입니다.
 */
class ActyAirSettingSocialLogin : SettingItemBinder(0), GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /** 소셜 미디어 라이브러리 매니저 */
    private val socialManager: SocialMediaManager = SocialMediaManager.getInstance()
    /**
     * Assigned in onCreate before any helper runs; every method below reads it, so touching it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActySettingSocialLoginBinding
    /**
     * Holds the same listener object that initManager registers with the manager; it is only
     * written in the shown code.
     */
    private var socialListener: LoginListener? = null

    override fun onConnected(bundle: Bundle?) {
        // 구글 API인, GoogleApiClient 가 성공적으로 연결되었을 때, 호출
    }

    override fun onConnectionSuspended(cause: Int) {
        // 연결이 중단되었을 때 호출
    }

    /**
     * Needed because enableAutoManage(this, this) registers the activity as the failure listener;
     * the body is empty, so this screen shows nothing on a failed connection.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        // 연결에 실패했을 때 호출
    }

    /**
     * 백버튼을 눌렀을때 호출
     */
    override fun onBackPressed() {
        // 진행 표시가 보이는 동안에는 뒤로 가기를 막는다
        if (binding.progressArea.root != null && binding.progressArea.root.isVisible) {
            // Returning without finishing keeps the screen open while a login or refresh runs; an
            // error path or uiHandler must hide the overlay before back works again.
            return
        }
        // The same three exit steps as the back arrow: clear the singleton's listeners, set the
        // result, and finish.
        SocialMediaManager.getInstance().clearListeners()
        // The caller receives 202 for a plain back exit, while uiHandler reports 219 after a
        // completed refresh.
        setResult(202)
        finish()
    }

    /**
     * 화면 방향 변경 시, 호출
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Rebuilds the constraints of clContents from their current state. In portrait the icon block
     * sits above the buttons and the buttons' bottom constraint is cleared; otherwise the two
     * blocks sit side by side, each spanning from parent top to bottom.
     */
    private fun updateLayoutForOrientation(newConfig: Configuration) {
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 세로 레이아웃
            val set = ConstraintSet()
            // Cloning copies the existing constraints, so only the connections listed below
            // change; width 0 means match-constraints, so each block fills the space between its
            // start and end anchors.
            set.clone(binding.clContents)
            set.constrainWidth(binding.clLoginIcon.id, 0)
            set.connect(binding.clLoginIcon.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, dpToPxInt(28, binding.clContents))
            set.connect(binding.clLoginIcon.id, ConstraintSet.BOTTOM, binding.clLoginButtons.id, ConstraintSet.TOP, dpToPxInt(12, binding.clContents))
            set.connect(binding.clLoginIcon.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            set.connect(binding.clLoginIcon.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            set.constrainWidth(binding.clLoginButtons.id, 0)
            set.connect(binding.clLoginButtons.id, ConstraintSet.TOP, binding.clLoginIcon.id, ConstraintSet.BOTTOM)
            set.clear(binding.clLoginButtons.id, ConstraintSet.BOTTOM)
            set.connect(binding.clLoginButtons.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            set.connect(binding.clLoginButtons.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            set.applyTo(binding.clContents)

            // A second set edits the inner clLoginIcon layout: portrait gives the image a 20dp top
            // and 24dp bottom margin, and landscape sets only the 20dp top and keeps whatever
            // bottom margin was cloned.
            val icon = ConstraintSet()
            icon.clone(binding.clLoginIcon)
            icon.setMargin(binding.ivLoginImg.id, ConstraintSet.TOP, dpToPxInt(20, binding.clLoginIcon))
            icon.setMargin(binding.ivLoginImg.id, ConstraintSet.BOTTOM, dpToPxInt(24, binding.clLoginIcon))
            icon.applyTo(binding.clLoginIcon)
        } else {
            // 가로 레이아웃
            val set = ConstraintSet()
            set.clone(binding.clContents)
            set.constrainWidth(binding.clLoginIcon.id, 0)
            set.connect(binding.clLoginIcon.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, dpToPxInt(15, binding.clContents))
            set.connect(binding.clLoginIcon.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            set.connect(binding.clLoginIcon.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            // The icon's end anchors to the buttons' start and the buttons' start anchors to the
            // icon's end, so the two blocks form a horizontal chain that shares the width.
            set.connect(binding.clLoginIcon.id, ConstraintSet.END, binding.clLoginButtons.id, ConstraintSet.START)
            set.constrainWidth(binding.clLoginButtons.id, 0)
            set.connect(binding.clLoginButtons.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, dpToPxInt(20, binding.clContents))
            set.connect(binding.clLoginButtons.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            set.connect(binding.clLoginButtons.id, ConstraintSet.START, binding.clLoginIcon.id, ConstraintSet.END)
            set.connect(binding.clLoginButtons.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            set.applyTo(binding.clContents)

            val icon = ConstraintSet()
            icon.clone(binding.clLoginIcon)
            icon.setMargin(binding.ivLoginImg.id, ConstraintSet.TOP, dpToPxInt(20, binding.clLoginIcon))
            icon.applyTo(binding.clLoginIcon)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = layoutInflater
        // Inflated with no parent and not attached; the root then becomes the content view. It
        // must be assigned before the three helpers below.
        binding = ActySettingSocialLoginBinding.inflate(inflater, null, false)
        setContentView(binding.root)

        // At OnCreate
        bindBackButton()

        // At OnCreate
        initManager()

        // At OnCreate
        bindLoginButtons()
    } // end [onCreate]

    /**
     * At OnCreate
     */
    private fun bindBackButton() {
        // The debounced lambda repeats the exit steps of onBackPressed, but without the
        // progress-visibility check.
        binding.ivBack.setDebouncedClickListenerLambda {

            SocialMediaManager.getInstance().clearListeners()
            setResult(202)
            finish()
        }
    }

    /**
     * At OnCreate
     */
    // GoogleSignInOptions 객체 초기화
    private fun initManager() {
        // DEFAULT_SIGN_IN is extended to request an ID token for the web client id resource and
        // the account email.
        val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.google_web_client_id)).requestEmail() // 이메일 주소도 요청
            .build()

        // GoogleApiClient 객체 초기화
        val googleApiClient = GoogleApiClient.Builder(this).addApi(Auth.GOOGLE_SIGN_IN_API, gso).addConnectionCallbacks(this).enableAutoManage(this, this).build()

        // enableAutoManage ties the client's connection to this activity's lifecycle; the manager
        // receives the client before any Google row can be tapped.
        socialManager.setGoogleClient(googleApiClient)

        val listener: LoginListener = object : LoginListener {

            // Progress is hidden first. A toast is shown only for a non-empty message and is
            // launched on the main dispatcher, whichever thread the callback runs on.
            override fun onLoginError(message: String, needClearLoginType: Boolean) {
                hideProgress()
                if (!TextUtils.isEmpty(message)) {
                    CoroutineScope(Dispatchers.Main).launch {
                        ToastUtil.makeToastWithDuration(this@ActyAirSettingSocialLogin, message, Toast.LENGTH_LONG).show()
                    }
                }
                if (needClearLoginType) {
                    // When nothing is stored, the empty default string is passed on to
                    // startSignOut unchanged.
                    val `val` = PreferenceManager2.getInstance().getString("keySocialMediaType", "")
                    SocialMediaManager.getInstance().startSignOut(`val`)
                }
            }

            // The dialog is built on the UI thread and ignores outside touches, so the user must
            // choose. Negative stores flag "m" and refreshes with false; positive either goes
            // through server registration or stores "s" and refreshes with true.
            override fun onLoginSuccess(isUseGuest: Boolean) {
                runOnUiThread {
                    val dialog = ActionDialog(this@ActyAirSettingSocialLogin)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setContents("내 장소를 동기화 하시겠습니까? \r\n기기 변경 시에도 등록된 내 장소를 그대로 사용할 수 있습니다.").setButtonListener(object : DialogButtonListener {
                        override fun onNegativeClick(view: View) {
                            PreferenceManager2.getInstance().putString("keySocialMediaRegFlag", "m")
                            onLoginResult(false)
                        }

                        override fun onPositiveClick(view: View) {
                            if (isUseGuest) {
                                // In the guest case, the "s" flag and onLoginResult(true) are set
                                // only after the server reply in registerUserPoint.
                                registerUserPoint()
                            } else {
                                PreferenceManager2.getInstance().putString("keySocialMediaRegFlag", "s")
                                onLoginResult(true)
                            }
                        }
                    }).show()
                }
            }
        }
        socialListener = listener
        socialManager.setLoginListener(listener) // 리스너 설정
    }

    /**
     * At OnCreate
     */
    private fun bindLoginButtons() {
        // Only the Kakao row has its background, icon, label and label colour set here.
        updateNormalItemLayout(
            view = binding.itemLoginKakao.root,
            bgType = BackgroundType.YELLOW,
            iconResId = R.drawable.btn_login_talk,
            name = "Kakao로 로그인",
            nameColor = R.color.airre_color_161616,
        )
        // Each row shows the overlay before starting its flow, so back presses and further taps
        // are blocked until a listener callback or uiHandler hides it.
        binding.itemLoginTw.setDebouncedClickListenerLambda {
            showProgress()
            socialManager.startUnitedLogin(this@ActyAirSettingSocialLogin)
        }
        binding.itemLoginGoogle.setDebouncedClickListenerLambda {
            showProgress()
            socialManager.startGoogleLogin(this@ActyAirSettingSocialLogin)
        }
        binding.itemLoginKakao.root.setDebouncedClickListenerLambda {
            showProgress()
            socialManager.startKakaoLogin(this@ActyAirSettingSocialLogin)
        }
    }

    /**
     * 포인트 이동 옵션을 등록하고, 성공하면 로그인 결과를 처리한다.
     */
    fun registerUserPoint() {
        // The request carries move option "1", and the reply string is parsed as
        // UserPointResponse.
        val request = RegPointMove()
        request.setMoveOption("1")

        RequestEngine<String>().requestForStringSync(request, object : RequestProcessListener<String?>() {
            override fun successCommand(response: String?) {
                // A null or empty reply counts as a server error: the overlay is hidden, the
                // stored type is signed out, and the toast reads "<server error text> (-1)".
                if (TextUtils.isEmpty(response)) {
                    hideProgress()
                    val type = PreferenceManager2.getInstance().getString("keySocialMediaType", "")
                    SocialMediaManager.getInstance().startSignOut(type)
                    val s = getString(R.string.common_agent_server_error)
                    ToastUtil.makeToastWithDuration(
                        this@ActyAirSettingSocialLogin, String.format("%s (%d)", s, -1), Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                // Only resultCode 0 counts as success. A null parse result reports -1 and any
                // other code is shown as is, e.g. 500 gives "<server error text> (500)".
                val result = JsonHelper.fromJson2(response, UserPointResponse::class.java) as UserPointResponse?
                if (result != null && result.resultCode == 0) {
                    PreferenceManager2.getInstance().putString("keySocialMediaRegFlag", "s")
                    onLoginResult(true)
                } else {
                    hideProgress()
                    val type = PreferenceManager2.getInstance().getString("keySocialMediaType", "")
                    SocialMediaManager.getInstance().startSignOut(type)
                    ToastUtil.makeToastWithDuration(
                        this@ActyAirSettingSocialLogin, String.format("%s (%d)", getString(R.string.common_agent_server_error), result?.resultCode ?: -1), Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun failedCommand(errCode: Int, strErr: String) {
                hideProgress()
                val `val` = PreferenceManager2.getInstance().getString("keySocialMediaType", "")
                SocialMediaManager.getInstance().startSignOut(`val`)
                // Here the toast is posted with runOnUiThread, whereas successCommand shows its
                // toasts directly.
                runOnUiThread {
                    ToastUtil.makeToastWithDuration(
                        this@ActyAirSettingSocialLogin, String.format("%s (%d)", getString(R.string.common_agent_server_error), errCode), Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }

    companion object {
        const val TAG: String = "GoogleAuthManager"
        /**
         * Intent extra key that onResume reads to show a one-time toast.
         */
        const val EXTRA_TOAST_MSG: String = "KEY_TOAST_MSG"
    }

    /**
     * 핸들러 클래스
     */
    private val uiHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Any message ends the screen, whatever its fields: the overlay is hidden, listeners are
        // cleared, and the result is 219. The handler uses the main looper, so this runs on the UI
        // thread.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            hideProgress()
            SocialMediaManager.getInstance().clearListeners()
            setResult(219)
            finish()
        }
    }

    override fun hideProgress() {
        super.hideProgress()
        // The overlay consumes taps only while it is shown; it is made non-clickable again when
        // hidden.
        binding.progressArea.root.isClickable = false
    }

    override fun showProgress() {
        super.showProgress()
        binding.progressArea.root.isClickable = true
        // The overlay is transparent, so the screen stays visible underneath it while taps are
        // held.
        binding.progressArea.root.setBackgroundResource(R.color.inv_color_transparent)
    }

    fun onLoginResult(isSuccess: Boolean) {
        showProgress()
        // The manager receives the success flag, this activity and uiHandler; a message to
        // uiHandler is what finishes the screen.
        socialManager.refreshUserDataAsync(isSuccess, this, uiHandler)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is forwarded to the manager, so sign-in flows started with this
        // activity can complete.
        socialManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // The manager is stopped before super.onDestroy runs.
        socialManager.onStop()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Orientation is locked to sensor portrait on every resume.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        setLightSystemBars(false)

        // At OnResume
        // 토스트 메시지가 있다면 Toast 표시
        intent?.let { ittn ->
            ittn.getStringExtra(EXTRA_TOAST_MSG)?.takeIf { it.isNotEmpty() }?.also { toastMsg ->
                ittn.removeExtra(EXTRA_TOAST_MSG)
                // The extra was removed first, so a later resume with the same intent does not
                // show the toast again.
                ToastUtil.makeToastWithDuration(this, toastMsg, Toast.LENGTH_LONG).show()
            }
        }

    }
}
