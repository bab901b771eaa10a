package com.zenrovel.pointhome.builder

import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.zenrovel.pointhome.PointHomeSDK
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.error.PointHomeError
import com.zenrovel.pointhome.network.entity.DAUFunction
import com.zenrovel.pointhome.network.entity.ProfileFunctions
import com.zenrovel.pointhome.repository.PrefRepository
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Entry points the builders, presenters and the host share: the service data of one app, the user
 * key it runs under, the profile request and the window insets of the point-home views.
 */
object PointHomeService {

    private const val TAG = "[PointHomeService]"

    /**
     * Profile parts the account server returns; value is the name sent in the "resource" param.
     */
    enum class Resource(val value: String) {
        PROFILE("profile"),
        BUTTON("button")
    }

    /**
     * Empty credentials fall back to the ones given to PointHomeSDK.initializer.
     */
    fun initServiceData(appID: String, appSecret: String): PointHomeServiceData {
        return PointHomeServiceData(
            originAppID = appID.ifEmpty { PointHomeSDK.appID },
            appSecret = appSecret.ifEmpty { PointHomeSDK.appSecret }
        )
    }

    /**
     * Stores the key the account calls sign in with for this app.
     */
    fun userKeySetting(userKey: String, data: PointHomeServiceData) {
        PrefRepository.Account(data.appID).userKey = userKey
        PointHomeSDK.userKeyInitialized = true
    }

    /**
     * Posts the daily active use in the background; a failure is only logged.
     */
    fun checkDAU(serviceData: PointHomeServiceData) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                DAUFunction.requestDAUSettings(serviceData)
            } catch (e: Exception) {
                LogTracer.e { "$TAG checkDAU Exception: $e" }
            }
        }
    }

    /**
     * Asks the account server for the given profile parts of the user; a null userKey means the
     * device's guest key.
     */
    fun getUserProfile(userKey: String?, resources: Array<Resource>, callback: UserProfileCallback?) {
        val data = initServiceData("", "")
        userKeySetting(userKey ?: PointHomeSDK.androidID, data)
        ProfileFunctions.hostRequestProfile(
            resources = resources,
            serviceData = data,
            success = { callback?.success(it) },
            fail = { callback?.fail(PointHomeError.of(it)) }
        )
    }

    /**
     * Keeps the view clear of the navigation bar; the insets go on to the children.
     */
    @JvmStatic
    fun applyBottomWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, systemBars.bottom)
        return insets
    }

    /**
     * Keeps a floating view clear of every system bar and consumes the insets, so its children
     * are not padded twice.
     */
    @JvmStatic
    fun applyFloatWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        return WindowInsetsCompat.CONSUMED
    }
}
