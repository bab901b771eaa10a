/*
 * Fetches remote feed UI settings and serves the "adn_banner" entry as a FeedBannerConfig. The
 * RemoteConfig is built from app id, unit id, ad id and auth token, and the init block starts a
 * refresh right away. Each refresh runs remoteConfig.update(), then parses the JSON stored under
 * skpad_feed_ui_config into configMap on the main thread. getFeedBannerConfig starts a new refresh
 * for each subscriber and reads configMap only after that refresh completes. configMap is shared
 * by all refreshes: entries are added or overwritten but never removed.
 */
package com.skplanet.skpad.benefit.presentation.feed

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.skplanet.dagger.base.qualifier.AppId
import com.skplanet.dagger.base.qualifier.UnitId
import com.skplanet.lib.SKPAdLog
import com.skplanet.lib.config.ConfigParams
import com.skplanet.lib.config.RemoteConfig
import com.skplanet.skpad.benefit.core.SKPAdBenefitCore
import com.skplanet.skpad.benefit.core.auth.AuthManager
import com.skplanet.skpad.benefit.presentation.feed.config.FeedBannerConfig
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The Disposables returned by subscribe in init and getFeedBannerConfig are not kept, which this
 * suppression allows.
 */
@SuppressLint("CheckResult")
class FeedRemoteConfig @Inject constructor (
    context: Context,
    @AppId private val appId: String,
    @UnitId private val unitId: String,
    private val authManager: AuthManager,
) {

    // 리모트 컨피그 인스턴스 준비
    private val remoteConfig: RemoteConfig = RemoteConfig(context, createRemoteConfigParams())
    private val gson: Gson = Gson()
    /**
     * A key that is absent yields null, which emitBannerConfig turns into a default config.
     */
    private val configMap = mutableMapOf<String, JsonElement?>()

    /**
     * Runs after the property initializers above, so remoteConfig and configMap already exist when
     * this first refresh begins.
     */
    init {
        createConfigObservable().subscribe(::emptyHook) {
            SKPAdLog.e("FeedRemoteConfig", "Failed to update remote config", it)
        }
    }

    fun getFeedBannerConfig(): Single<FeedBannerConfig> {
        return Single.create { emitter ->
            createConfigObservable().subscribe({
                emitBannerConfig(emitter)
            }, { error: Throwable ->
                if (!emitter.isDisposed) emitter.onError(error)
            })
        }
    }

    private fun emptyHook() {

    }

    private fun emitBannerConfig(emitter: SingleEmitter<FeedBannerConfig>) {
        if (emitter.isDisposed) return

        try {
            val bannerConfigJsonObject = configMap["adn_banner"]
            // Gson returns null for a null JsonElement, so a missing "adn_banner" key falls back
            // to FeedBannerConfig().
            val bannerConfig = gson.fromJson(bannerConfigJsonObject, FeedBannerConfig::class.java)
                ?: FeedBannerConfig()
            emitter.onSuccess(bannerConfig)
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    private fun createRemoteConfigParams(): ConfigParams {
        // unitId.toLong() throws NumberFormatException for a non-numeric unit id, and that happens
        // while the object is being constructed.
        return ConfigParams.Builder(appId, SKPAdBenefitCore.getBaseUrl())
            .unitId(unitId.toLong())
            .ifa(authManager.userProfile.adId)
            .sdkName("SKPAdBenefit")
            .sdkVersion("1.14.9")
            .sdkVersionCode(40000)
            .authToken(authManager.authToken)
            .build()
    }

    private fun initConfigMap() {
        // A missing key gives the empty default, and a blank string leaves configMap unchanged.
        val configDataJson: String = remoteConfig.getString(REMOTE_CONFIG_KEY, "")
        if (configDataJson.isNotBlank()) {
            try {
                val type = object : TypeToken<Map<String, JsonElement>>() {}.type
                val map: Map<String, JsonElement> = gson.fromJson(configDataJson, type)
                // Keys in the new data overwrite old values. Keys missing from it keep their
                // earlier values.
                configMap.putAll(map)
            } catch (e: Exception) {
                SKPAdLog.e("FeedRemoteConfig", "Failed to parse remote config data", e)
            }
        }
    }

    // Refreshes the remote config, then loads the stored values into configMap
    private fun createConfigObservable(): Completable {
        SKPAdLog.d("FeedRemoteConfig", "update() Called")
        return Completable.create { emitter ->
            SKPAdLog.d("FeedRemoteConfig", "update() request  remoteConfig.update()")
            // subscribeOn puts the update work on an io thread. observeOn delivers initConfigMap
            // and the emitter calls on the main thread.
            remoteConfig.update()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    initConfigMap()
                    // The map is still refreshed when the caller has disposed. Only the completion
                    // signal is skipped.
                    if (!emitter.isDisposed) emitter.onComplete()
                }, { error ->
                    if (!emitter.isDisposed) emitter.onError(error)
                })
        }
    }

    companion object {

        private const val REMOTE_CONFIG_KEY = "skpad_feed_ui_config"
    }
}
