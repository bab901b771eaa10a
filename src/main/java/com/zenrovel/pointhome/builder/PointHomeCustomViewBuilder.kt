/*
 * Gathers settings for a custom point-home view and turns them into a PointHomeCustomPresenter.
 * Each public setter stores its argument and returns the same builder, so calls can be chained.
 * Outside code can read the stored values only internally. The app ID and secret feed serviceData,
 * which is built on its first read and reused afterwards. build() first sets up the user key with
 * PointHomeService, then creates the presenter from the context, service data, service key and
 * listener.
 */
package com.zenrovel.pointhome.builder

import android.content.Context
import com.zenrovel.pointhome.PointHomeSDK
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData
import com.zenrovel.pointhome.view.PointHomeCustomPresenter

class PointHomeCustomViewBuilder(private val context: Context) {
    companion object {
        private const val TAG = "[PointHomeWidget]"
    }

    internal var customViewListener: CustomViewListener? = null
        private set
    internal var serviceKey: String? = null
        private set

    internal var userKey: String? = null
        private set

    internal var appID: String = ""
        private set
    internal var appSecret: String = ""
        private set

    internal var customData: String = ""
        private set
    internal var widgetID: String = ""
        private set
    internal var actionID: String = ""
        private set

    /**
     * The first read fixes this value from the appID and appSecret held at that moment. Without an
     * appCredentials call, both are empty strings. A later credential change has no effect once
     * this has been read.
     */
    internal val serviceData: PointHomeServiceData by lazy {
        PointHomeService.initServiceData(appID = appID, appSecret = appSecret)
    }

    fun widgetID(widgetID: String): PointHomeCustomViewBuilder {
        this.widgetID = widgetID
        return this
    }

    fun actionID(actionID: String): PointHomeCustomViewBuilder {
        this.actionID = actionID
        return this
    }

    fun customData(customData: String): PointHomeCustomViewBuilder {
        this.customData = customData
        return this
    }

    fun listener(customViewListener: CustomViewListener?): PointHomeCustomViewBuilder {
        this.customViewListener = customViewListener
        return this
    }

    fun appCredentials(appID: String, appSecret: String): PointHomeCustomViewBuilder {
        this.appID = appID
        this.appSecret = appSecret
        return this
    }

    fun userKey(userKey: String?): PointHomeCustomViewBuilder {
        this.userKey = userKey
        return this
    }

    fun serviceKey(serviceKey: String?): PointHomeCustomViewBuilder {
        this.serviceKey = serviceKey
        return this
    }

    fun build(): PointHomeCustomPresenter {
        // A null userKey falls back to PointHomeSDK.androidID. The let block ignores the value
        // userKeySetting returns. Its only job is to make that call run before the presenter is
        // created.
        return PointHomeService.userKeySetting(
            userKey = this.userKey ?: PointHomeSDK.androidID, data = serviceData
        ).let {
            PointHomeCustomPresenter(
                context = this.context, serviceData = serviceData, serviceKey = this.serviceKey, listener = this.customViewListener
            )
        }
    }
}
