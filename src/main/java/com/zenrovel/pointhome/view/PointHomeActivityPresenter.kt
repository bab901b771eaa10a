/*
 * Hosts a PointHomePresenter view full screen and reports the outcome to the launching code
 * through an optional ResultReceiver. onCreate reads the serviceData extra (falling back to
 * PointHomeService.initServiceData), then the serviceKey string (falling back to the app setting's
 * open page), then the receiver. It then builds the presenter, adds it to the root layout and
 * starts setup. A successful start sends RESULT_CODE_SUCCESS and keeps the activity open, the
 * presenter's close callback sends RESULT_CODE_CLOSED and finishes, and errors send
 * RESULT_CODE_FAIL and finish.
 */
package com.zenrovel.pointhome.view

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver
import android.widget.FrameLayout
import androidx.activity.enableEdgeToEdge
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.zenrovel.adcash.platform.provider.adhouse.interstitialad.loader.ErrorMessageBuilder
import com.zenrovel.pointhome.builder.PointHomeService
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.databinding.PhActivityLayoutBinding
import com.zenrovel.pointhome.repository.PrefRepository
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData
import com.zenrovel.pointhome.view.base.BasePointHomePresenter

/**
 * Keeps the activity class from being removed or renamed by code shrinking, so it can still be
 * launched by its class name.
 */
@Keep
class PointHomeActivityPresenter : AppCompatActivity() {

    private val TAG = "[PointHomeActivityPresenter]"

    private lateinit var binding: PhActivityLayoutBinding

    /**
     * Set only when onCreate gets past the binding step and cleared in onDestroy; every lifecycle
     * forward uses a safe call, so a failed creation leaves them doing nothing.
     */
    private var pointHomePresenter: PointHomePresenter? = null

    /**
     * Result codes are sent with a null Bundle, so the code is the only information the receiver
     * gets.
     */
    companion object {
        const val EXTRA_RESULT_RECEIVER = "extra_result_receiver"
        const val RESULT_CODE_SUCCESS = 100
        const val RESULT_CODE_CLOSED = 101
        const val RESULT_CODE_FAIL = 102
    }

    /**
     * Stays null when the caller passed no receiver or parsing failed; all sends use a safe call,
     * so results are then dropped.
     */
    private var resultReceiver: ResultReceiver? = null

    private fun serviceException() {
        LogTracer.e { "$TAG serviceException() called" }
        resultReceiver?.send(RESULT_CODE_FAIL, null)
        finish()
    }

    private fun serviceFinish() {
        LogTracer.d { "$TAG serviceFinish() called" }
        resultReceiver?.send(RESULT_CODE_CLOSED, null)
        finish()
    }

    /**
     * Unlike the other two result paths this does not call finish, so the presenter stays on
     * screen.
     */
    private fun serviceSuccess() {
        LogTracer.d { "$TAG serviceSuccess() called" }
        resultReceiver?.send(RESULT_CODE_SUCCESS, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogTracer.d { "$TAG onCreate() called" }
        binding = PhActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge()
        // Edge-to-edge drawing puts content behind the system bars, so the root is padded by the
        // bar insets; returning the insets unchanged still passes them to child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // SerivceData 받기
        var serviceData: PointHomeServiceData? = null
        try {
            // API 33 and later use the typed overload; older versions read untyped and safe-cast,
            // so a value of another type gives null instead of throwing.
            serviceData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13 (API 33) 이상
                intent.getParcelableExtra("serviceData", PointHomeServiceData::class.java)
            } else {
                // Android 13 미만
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("serviceData") as? PointHomeServiceData
            }
        } catch (e: Exception) {
            LogTracer.e { ErrorMessageBuilder.build(e, StringBuilder("$TAG serviceData Exception :: ")) }
            serviceData = null
        }

        if (serviceData == null) {
            try {
                LogTracer.e { "$TAG serviceData Call FailBack" }
                // Builds service data from two empty strings when the extra is missing or
                // unreadable.
                serviceData = PointHomeService.initServiceData("", "")
            } catch (e: Exception) {
                LogTracer.e { ErrorMessageBuilder.build(e, StringBuilder("$TAG serviceData fallbackEx :: ")) }
                serviceData = null
            }
        }

        // resultReceiver has not been parsed yet here, so serviceException finishes the activity
        // without sending any result code.
        if (serviceData == null) {
            LogTracer.e { "$TAG serviceData fallbackEx :: serviceData NULL" }
            serviceException()
            return
        }

        // receivedService 받기
        var receivedService: String? = null
        try {
            receivedService = intent.getStringExtra("serviceKey")
        } catch (e: Exception) {
            LogTracer.e { ErrorMessageBuilder.build(e, StringBuilder("$TAG receivedService Exception ")) }
            receivedService = null
        }

        if (receivedService == null) {
            LogTracer.e { "$TAG receivedService :: receivedService NULL" }
            // takeIf turns an empty page into null. For example, a pointhome value of "" or a null
            // openPage both give "", which is then used as the base host.
            receivedService = serviceData.appSettingData?.openPage?.pointhome?.takeIf { it.isNotEmpty() } ?: ""
        }

        // ResultReceiver 받기
        try {
            resultReceiver = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13 (API 33) 이상
                intent.getParcelableExtra(
                    EXTRA_RESULT_RECEIVER,
                    ResultReceiver::class.java
                )
            } else {
                // Android 13 미만
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(EXTRA_RESULT_RECEIVER) as? ResultReceiver
            }
        } catch (e: Exception) {
            LogTracer.e { ErrorMessageBuilder.build(e, StringBuilder("$TAG ResultReceiver 파싱 실패: ")) }
            resultReceiver = null
        }

        try {
            // Set for the account keyed by this app ID before the presenter is created.
            PrefRepository.Account(serviceData.appID).refreshWhether = true

            LogTracer.d { "$TAG Creating PointHomePresenter instance" }
            // Closing the presenter routes to serviceFinish; the browsing-mode callback is
            // ResultListener, which ignores its Boolean.
            pointHomePresenter =
                PointHomePresenter(
                    this,
                    closedCallback = { serviceFinish() },
                    serviceData = serviceData,
                    inWebBrowsingMode = ResultListener,
                )
            binding.root.addView(
                pointHomePresenter,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            LogTracer.d { "$TAG PointHomePresenter instance created and added to root" }
        } catch (ex: Exception) {
            LogTracer.e { ErrorMessageBuilder.build(ex, StringBuilder("$TAG ActivityPresenter Binding Exception :: ")) }
            serviceException()
            return
        }

        // Success is reported only if startServiceSetup returns without throwing.
        try {
            LogTracer.d { "$TAG Starting service setup with baseHost: $receivedService" }
            pointHomePresenter?.startServiceSetup(baseHost = receivedService)
            serviceSuccess()
        } catch (ex: Exception) {
            LogTracer.e { ErrorMessageBuilder.build(ex, StringBuilder("$TAG ActivityPresenter Start Exception :: ")) }
            serviceException()
            return
        }
    }

    /**
     * A no-op function object, used so the presenter gets a non-null callback.
     */
    private object ResultListener : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {}
    }

    /**
     * super.onDestroy runs first, then the presenter is released and both references are dropped;
     * an exception from the presenter is only logged.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogTracer.d { "$TAG onDestroy() called" }
        try {
            pointHomePresenter?.onDestroyed()
            pointHomePresenter = null
            resultReceiver = null
        } catch (ex: Exception) {
            LogTracer.e { ErrorMessageBuilder.build(ex, StringBuilder("$TAG ActivityPresenter onDestroy Exception :: ")) }
        }
    }

    /**
     * Forwards the pause to the presenter; exceptions are logged and do not stop the lifecycle.
     */
    override fun onPause() {
        super.onPause()
        LogTracer.d { "$TAG onPause() called" }
        try {
            pointHomePresenter?.onPaused()
        } catch (ex: Exception) {
            LogTracer.e { ErrorMessageBuilder.build(ex, StringBuilder("$TAG ActivityPresenter onPause Exception :: ")) }
        }
    }

    /**
     * Forwards the resume to the presenter; exceptions are logged only.
     */
    override fun onResume() {
        super.onResume()
        LogTracer.d { "$TAG onResume() called" }
        try {
            pointHomePresenter?.onResumed()
        } catch (ex: Exception) {
            LogTracer.e { ErrorMessageBuilder.build(ex, StringBuilder("$TAG ActivityPresenter onResume Exception :: ")) }
        }
    }

}
