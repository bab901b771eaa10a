/*
 * Bridges an external browser login back into the app. When started with the login-web extra,
 * onResume opens the member login URL from the service-gate cache in a browser. A redirect
 * carrying the login scheme reaches onCreate, which forwards the parsed login result to UIActivity
 * and closes. A valid result sent to a running instance through onNewIntent is stored, and the
 * next onResume returns it with setResult before finishing.
 */
package com.melvotor.activities.extern

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import com.melvotor.adapter.servicegate.ServiceGateCache
import com.melvotor.socialmedia.data.TWUnitedLoginInfo
import com.melvotor.utils.CrashlyticsLogger
import com.pritabex.melvotor.R
import com.pritabex.melvotor.ToastUtil
import com.pritabex.melvotor.UIActivity

class ActyLoginResult: Activity() {
    companion object {
        const val LOGIN_WEB_EXTRA_KEY: String = "KEY_LOAD_LOGIN_WEB"
        const val LOGIN_SCHEME: String = "twauthair3"
    }

    @JvmField
    var loginInfo: TWUnitedLoginInfo? = null
    @JvmField
    var lastIntent: Intent? = null

    /**
     * Closes without a transition animation.
     */
    public override fun finish() {
        super.finish()

        overridePendingTransition(0, 0)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = getIntent()

        if (intent == null) {
            finish()
            return
        }

        val data = intent.data
        val scheme = data?.getScheme()

        // Only a URI with the login scheme is forwarded here. Any other launch stays open until
        // onResume, which then opens the browser or finishes.
        if (scheme == ActyLoginResult.LOGIN_SCHEME) {
            val i = Intent(this, UIActivity::class.java)
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            i.setAction(Intent.ACTION_MAIN)
            i.addCategory(Intent.CATEGORY_LAUNCHER)
            i.putExtra("IS_EXTERN", true)
            i.putExtra("RUN_TYPE", 1015)
            // The result is attached only when valid, but UIActivity is started either way.
            val info = TWUnitedLoginInfo(intent.getData())
            if (info.isValid()) {
                loginInfo = info
                i.putExtra("KEY_LOGIN_RESULT", info)
            }
            startActivity(i)
            finish()
        }
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // lastIntent is kept only together with valid data, so setResult in onResume returns the
        // intent that produced loginInfo.
        if (!isFinishing()) {
            val data = TWUnitedLoginInfo(intent.getData())
            if (data.isValid()) {
                lastIntent = intent
                loginInfo = data
            }
        }
    }

    public override fun onResume() {
        super.onResume()

        if (!isFinishing()) {
            val intent = getIntent()

            if (intent != null && intent.getBooleanExtra(LOGIN_WEB_EXTRA_KEY, false)) {
                // Removing the extra stops the browser from opening again when the user returns.
                // That later resume takes the result or finish branch instead.
                getIntent()?.removeExtra(LOGIN_WEB_EXTRA_KEY)

                val url = ServiceGateCache.getInstance().getData().getMemberLoginUrl()
                var i: Intent? = null

                try {
                    i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                } catch(e: Exception) {
                    // An unparsable URL leaves the intent null and is handled below
                }

                if (i == null || url.length == 0) {
                    ToastUtil.makeToastWithDuration(this, "로그인이 정상적으로 처리되지 않았습니다.", Toast.LENGTH_LONG).show()
                    finish()
                } else {
                    try {
                        startActivity(i)
                    } catch(e: Exception) {
                        // If starting the viewer throws, the error is logged and the activity
                        // closes with a message.
                        CrashlyticsLogger.logException(e)
                        ToastUtil.makeToastWithDuration(this, getString(R.string.err_no_webview), Toast.LENGTH_LONG).show()
                        finish()
                    }
                }
            } else if (loginInfo != null && loginInfo!!.isValid()) {
                setResult(225, lastIntent)
                finish()
            } else {
                finish()
            }
        }
    }
}
