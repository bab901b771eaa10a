/*
 * Builds and opens the point home screen for a host Activity. Callers set credentials, keys and a
 * listener through chained setters, then call start() or showAsFloatingButton(). start() runs a
 * main-thread coroutine that creates service data, loads app settings and binds a user key
 * (prepareSetting), checks stored membership or signs in (prepareAccount), and finally resolves a
 * page URL and starts PointHomeActivityPresenter through launch. showAsFloatingButton() skips the
 * setting and account phases: it binds a user key directly and gives FloatingButtonManager a click
 * action that calls the same launch. Failures on either path reach the caller through
 * listener.openFail, and both paths write the shared serviceData field.
 */
package com.zenrovel.pointhome.builder

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.zenrovel.pointhome.PointHomeSDK
import com.zenrovel.pointhome.R
import com.zenrovel.pointhome.button.FloatingButtonLayout
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.error.PointHomeError
import com.zenrovel.pointhome.core.utils.error.PointHomeErrorUnit
import com.zenrovel.pointhome.core.utils.toStringValue
import com.zenrovel.pointhome.repository.PrefRepository
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData
import com.zenrovel.pointhome.statehelper.PointHomeDataValidate
import com.zenrovel.pointhome.view.PointHomeActivityPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Instances come only from with(), because the constructor is internal. The setters return this
 * for chaining and only store values; nothing is checked until start() or showAsFloatingButton()
 * runs.
 */
@Keep
class PointHomeActivityBuilder internal constructor(val activity: Activity) {
    /**
     * appID and appSecret default to empty strings and are passed to initServiceData as they are.
     */
    internal var appID: String = ""
        private set
    internal var appSecret: String = ""
        private set
    internal var userKey: String? = null
        private set
    internal var listener: DashboardStateListener? = null
        private set
    internal var serviceKey: String? = null
        private set
    /**
     * Stays null until an entry point runs. start() replaces it on every call, while
     * showAsFloatingButton() reuses an existing value.
     */
    internal var serviceData: PointHomeServiceData? = null
        private set

    /**
     * App credentials
     * @param appID
     * @param appSecret
     */
    fun appCredentials(appID: String, appSecret: String): PointHomeActivityBuilder {
        this.appID = appID
        this.appSecret = appSecret
        return this
    }

    /**
     * Listener
     * @param listener
     */
    fun listener(listener: DashboardStateListener?): PointHomeActivityBuilder {
        this.listener = listener
        return this
    }

    /**
     * Service key
     * @param serviceKey
     */
    fun serviceKey(serviceKey: String?): PointHomeActivityBuilder {
        this.serviceKey = serviceKey
        return this
    }

    /**
     * User key
     * @param userKey
     */
    fun userKey(userKey: String?): PointHomeActivityBuilder {
        this.userKey = userKey
        return this
    }

    /**
     * Expects serviceData to have been set by start(). Every failure is thrown as PointHomeError
     * so that start's catch reports it. The app settings request must leave appSettingData filled
     * in, because it is read right after and its absence throws.
     */
    private suspend fun prepareSetting() {
        val serviceData = this.serviceData ?: run {
            LogTracer.i { "$TAG serviceData is null" }
            throw PointHomeError.of(PointHomeErrorUnit.EXCEPTION)
        }
        PointHomeDataValidate.appSettingRequest(serviceData).run {
            if (!isSuccess) {
                LogTracer.i { "$TAG _pointHomeActivity: 설정 조회에 실패했어요" }
                // Uses the error carried by the result if there is one, otherwise a generic
                // EXCEPTION unit.
                throw error ?: PointHomeError.of(PointHomeErrorUnit.EXCEPTION)
            }
        }
        val appSettingData = serviceData.appSettingData ?: run {
            throw PointHomeError.of(PointHomeErrorUnit.EXCEPTION)
        }
        // In channeling mode the caller's userKey is required, and a null or empty key throws
        // INVALID_USERKEY. In the other branch the device androidID is bound and any caller
        // userKey is ignored.
        if (appSettingData.isChanneling) {
            //채널링 설정 SDK인경우 userkey 세팅 필요
            if (userKey.isNullOrEmpty()) {
                LogTracer.i { "$TAG 채널링 설정인데, userKey가 없어요" }
                throw PointHomeError.of(PointHomeErrorUnit.INVALID_USERKEY)
            }
            // userKey is a mutable property, so the isNullOrEmpty check does not smart-cast it. It
            // is read again here to get a non-null String.
            val channelingUserKey = userKey ?: run {
                LogTracer.i { "$TAG 채널링 설정인데, userKey가 없어요" }
                throw PointHomeError.of(PointHomeErrorUnit.INVALID_USERKEY)
            }
            PointHomeService.userKeySetting(channelingUserKey, serviceData)
            LogTracer.i { "$TAG 채널링 설정에 성공했어요" }
        } else {
            PointHomeService.userKeySetting(PointHomeSDK.androidID, serviceData)
            LogTracer.i { "$TAG 게스트 설정에 성공했어요" }
        }
    }

    /**
     * Chooses between validating stored member data and signing in, based on isNeededLogin. Both
     * requests return a result with isSuccess and error, and a failure is rethrown like in
     * prepareSetting.
     */
    private suspend fun prepareAccount() {
        val serviceData = this.serviceData ?: run {
            LogTracer.i { "$TAG serviceData is null" }
            throw PointHomeError.of(PointHomeErrorUnit.EXCEPTION)
        }
        // The else branch covers true, meaning no stored member data is available.
        when (PointHomeDataValidate.isNeededLogin(serviceData)) {
            false -> {
                LogTracer.i { "$TAG 저장된 회원정보가 있어요. 검증할께요." }
                PointHomeDataValidate.dataValidateRequest(serviceData)
            }

            else -> {
                LogTracer.i { "$TAG 저장된 회원정보가 없어요. 로그인할께요." }
                PointHomeDataValidate.signInRequest(serviceData)
            }
        }.run {
            if (!isSuccess) {
                LogTracer.i { "$TAG _pointHomeActivity: 회원정보 조회에 실패했어요" }
                throw error ?: PointHomeError.of(PointHomeErrorUnit.EXCEPTION)
            }
        }
    }

    /**
     * Start PointHomeActivity
     */
    fun start() {
        // A new scope is created for each call and is never cancelled here. The phases run in
        // order, so the account phase starts only after a user key has been bound.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // Each call re-creates the service data, so settings and the user key are fetched
                // again.
                serviceData = PointHomeService.initServiceData(appID, appSecret)
                val serviceData = this@PointHomeActivityBuilder.serviceData ?: run {
                    LogTracer.i { "$TAG serviceData is null" }
                    listener?.openFail(PointHomeError.of(PointHomeErrorUnit.EXCEPTION))
                    return@launch
                }

                // Setting phase
                prepareSetting()

                // Account phase
                prepareAccount()

                // Launch phase
                launch(serviceData, listener, serviceKey, activity)

            } catch (e: PointHomeError) {
                LogTracer.e { e.toString() }
                listener?.openFail(e)
            } catch (e: Exception) {
                LogTracer.e { "Unexpected error: $e" }
                listener?.openFail(PointHomeError.of(PointHomeErrorUnit.EXCEPTION))
            }
        }
    }

    /**
     * A null userKey falls back to androidID, but an empty string is passed through unchanged, and
     * channeling settings are not consulted. If serviceData is still null after initialisation,
     * nothing happens and onButtonCreated is never called.
     */
    fun showAsFloatingButton(position: PointF? = null, onButtonCreated: (FloatingButtonLayout?) -> Unit) {
        var finalUserKey = userKey
        if (finalUserKey == null) {
            finalUserKey = PointHomeSDK.androidID
        }

        if (serviceData == null) {
            serviceData = PointHomeService.initServiceData(appID, appSecret)
        }
        serviceData?.let { data ->
            PointHomeService.userKeySetting(finalUserKey, data)
            LogTracer.d { "$TAG _pointHomeActivity: finalUserKey = $finalUserKey" }

            // The click lambda reads the builder's listener and serviceKey at click time, so
            // setter calls made after the button appears take effect.
            FloatingButtonManager(
                activity = activity,
                serviceData = data,
                position = position,
                onError = {
                    listener?.openFail(PointHomeError.of(PointHomeErrorUnit.EXCEPTION))
                },
                onClick = {
                    launch(
                        serviceData = data,
                        listener = listener,
                        serviceKey = serviceKey,
                        context = activity,
                    )
                    LogTracer.d { "$TAG _pointHomeActivity: clickAction" }
                },
            ).start(onButtonCreated)
        }
    }

    private fun launch(
        serviceData: PointHomeServiceData,
        listener: DashboardStateListener?,
        serviceKey: String?,
        context: Context,
    ) {
        // The receiver uses a main-looper Handler and travels to the presenter in the intent
        // extras, so results can reach the listener.
        val resultReceiver = DashboardResultReceiver(Handler(Looper.getMainLooper()), listener)

        try {
            val pageUrl = try {
                when {
                    serviceKey.isNullOrEmpty() -> {
                        serviceData.appSettingData?.openPage?.pointhome ?: ""
                    }

                    serviceKey.startsWith("192") -> {
                        "http://$serviceKey"
                    }

                    else -> {
                        val openPageRaw = serviceData.appSettingData?.openPage?.raw
                        if (openPageRaw == null) {
                            ""
                        } else {
                            val jsonObject = JSONObject(openPageRaw)
                            jsonObject.toStringValue(key = serviceKey, fallback = "") ?: ""
                        }
                    }
                }
            } catch (e: JSONException) {
                LogTracer.e { "Failed to parse page URL from JSON. $e" }
                ""
            }

            // An empty URL is reported through openFail, and the activity is not started.
            if (pageUrl.isNullOrEmpty()) {
                LogTracer.w { "Failed to launch: Page URL is null or empty" }
                listener?.openFail(PointHomeError.of(PointHomeErrorUnit.EXCEPTION, "Page URL is null or empty"))
                return
            }

            val intent = Intent(context, PointHomeActivityPresenter::class.java).apply {
                // The "serviceKey" extra carries the resolved URL, not the raw service key.
                putExtra("serviceKey", pageUrl)
                putExtra("serviceData", serviceData)
                putExtra("extra_result_receiver", resultReceiver)
            }

            // 개발 전용 옵션이 켜져 있으면 경고 로그를 남긴다
            if (PointHomeSDK.logTraceValue || PointHomeSDK.setDevelopMode) {
                Log.w("DevWarning", "================================================")
                Log.w("DevWarning", "경고: 개발 전용 기능이 활성화되었습니다.")
                Log.w("DevWarning", "릴리즈시 setLogTrace, setDevelopMode값이 false로 설정되어야 합니다.")
                Log.w("DevWarning", "================================================")
            }

            // context is always the builder's Activity, so starting the activity needs no new-task
            // flag.
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LogTracer.e { "Activity not found. Did you register PointHomeActivityPresenter in AndroidManifest.xml? $e" }
            listener?.openFail(PointHomeError.of(PointHomeErrorUnit.EXCEPTION, "Activity not registered in Manifest"))
        } catch (e: Exception) {
            LogTracer.e { "Failed to launch PointHomeActivity: $e" }
            listener?.openFail(PointHomeError.of(PointHomeErrorUnit.EXCEPTION, e.message ?: "Unknown launch error"))
        }
    }

    /**
     * Registers itself as an SDK lifecycle observer for the activity and places a
     * FloatingButtonLayout in a reusable container inside android.R.id.content. It refreshes the
     * button on each later resume, and on destroy it drops the button and unregisters.
     */
    internal class FloatingButtonManager(
        private val activity: Activity,
        private val serviceData: PointHomeServiceData,
        private val position: PointF?,
        private val onError: () -> Unit,
        private val onClick: () -> Unit,
    ) : PointHomeSDK.SdkLifecycleObserver {

        private var floatingButton: FloatingButtonLayout? = null
        /**
         * Skips the refresh on the first ON_RESUMED after registration. A click also clears it, so
         * returning from the opened screen refreshes the button even if that first resume never
         * arrived.
         */
        var isFirst = true

        companion object {
        @JvmStatic
        fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            LogTracer.d { "onApplyWindowInsets: left=${systemBars.left}, top=${systemBars.top}, right=${systemBars.right}, bottom=${systemBars.bottom}" }
            LogTracer.d { "before padding: paddingLeft=${view.paddingLeft}, paddingTop=${view.paddingTop}, paddingRight=${view.paddingRight}, paddingBottom=${view.paddingBottom}" }

            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            LogTracer.d { "after padding: paddingLeft=${view.paddingLeft}, paddingTop=${view.paddingTop}, paddingRight=${view.paddingRight}, paddingBottom=${view.paddingBottom}" }
            return WindowInsetsCompat.CONSUMED
        }
        }

        override fun onLifecycleEvent(event: PointHomeSDK.LifecycleEvent) {
            when (event) {
                PointHomeSDK.LifecycleEvent.ON_RESUMED -> {
                    if (isFirst) {
                        isFirst = false
                        return
                    }
                    floatingButton?.floatingButtonRefresh()
                }

                PointHomeSDK.LifecycleEvent.ON_DESTROYED -> {
                    floatingButton = null
                    PointHomeSDK.unregister(activity, this)
                }

                else -> Unit
            }
        }

        /**
         * Registration happens before the try block, so the observer stays registered even when
         * showing the button fails and onButtonCreated receives null.
         */
        fun start(onButtonCreated: (FloatingButtonLayout?) -> Unit) {
            PointHomeSDK.register(activity, this)
            try {
                // Get container
                val parentViewGroup = activity.findViewById<ViewGroup>(android.R.id.content) ?: run {
                    throw Exception("not support ui")
                }

                val decorView = activity.window.decorView
                // Before the decor view has root insets, this falls back to Insets.NONE, with all
                // four sides 0.
                val rawInsets = ViewCompat.getRootWindowInsets(decorView)?.getInsets(WindowInsetsCompat.Type.systemBars()) ?: Insets.NONE
                LogTracer.d { "rawInsets: left=${rawInsets.left}, top=${rawInsets.top}, right=${rawInsets.right}, bottom=${rawInsets.bottom}" }

                // An edge counts as handled only if the parent has non-zero padding at least as
                // large as the inset. For example, paddingTop 63 with inset 63 is true, and
                // paddingTop 0 is false even when the inset is 0.
                val systemBarApplyTop = parentViewGroup.paddingTop != 0 && parentViewGroup.paddingTop >= rawInsets.top
                val systemBarApplyBottom = parentViewGroup.paddingBottom != 0 && parentViewGroup.paddingBottom >= rawInsets.bottom
                // The container is found by id and reused, so repeated calls never stack
                // containers. clipToPadding is turned off on the parent only when the container is
                // first created.
                val childContainer = parentViewGroup.findViewById<FrameLayout>(R.id.ph_sdk_container) ?: run {
                    FrameLayout(activity).apply {
                        id = R.id.ph_sdk_container
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        )
                        parentViewGroup.clipToPadding = false
                        parentViewGroup.addView(this)
                    }
                }
                LogTracer.d { "parentViewGroup InsetState: topApplied=$systemBarApplyTop, value: ${parentViewGroup.paddingTop} bottomApplied=$systemBarApplyBottom, value: ${parentViewGroup.paddingBottom}" }

                // If either edge is unhandled, the container pads itself on all four sides from
                // the live insets.
                if (!systemBarApplyTop || !systemBarApplyBottom) {
                    ViewCompat.setOnApplyWindowInsetsListener(childContainer) { v, insets ->
                        onApplyWindowInsets(v, insets)
                    }
                    ViewCompat.requestApplyInsets(childContainer)
                }

                // Create floating button layout
                val layout = FloatingButtonLayout(activity, serviceData).apply {
                    onInitError = {
                        onError()
                    }
                    setOnClickListener {
                        isFirst = false
                        onClick()
                    }
                }

                // 중복 floatingButton 방지
                childContainer.removeAllViews()

                // add layout floating button
                childContainer.addView(layout)
                floatingButton = layout

                // The caller's position is used only when both saved coordinates equal 10f;
                // otherwise the saved point wins. For example, position (200,400) with saved
                // (10,10) gives (200,400), while saved (50,300) gives (50,300).
                val currentPosition = PrefRepository.FloatingButton
                val savePosition = when {
                    (position != null && currentPosition.positionX == 10f && currentPosition.positionY == 10F) -> {
                        position
                    }

                    else -> {
                        PointF(currentPosition.positionX, currentPosition.positionY)
                    }
                }
                // set floating button position
                parentViewGroup.post {
                    layout.floatingViewHolder.setButtonPosition(savePosition)
                }

                // The callback fires right away, before the posted position is applied.
                onButtonCreated(layout)
            } catch (e: Exception) {
                LogTracer.e { "[FloatingButtonManager] Exception while showing button: $e" }
                onButtonCreated(null)
            }
        }
    }

    /**
     * TAG prefixes every log line from this builder.
     */
    companion object {
        private const val TAG = "[PointHomeActivityBuilder]"

        /**
         * PointHomeActivityBuilder를 생성합니다.
         * @param activity 액티비티
         * @return PointHomeActivityBuilder 객체
         */
        @JvmStatic
        fun with(activity: Activity): PointHomeActivityBuilder {
            return PointHomeActivityBuilder(activity)
        }
    }
}
