/*
 * Fetches the app's settings from app/settings/cashblock with a GET using the basic token type,
 * and hands the outcome to the caller's lambda. ResSettings is the parsed response model, and its
 * result field becomes the SettingData inside a success BehaviorResult. Failures reported by
 * BehaviorExecutor come back wrapped by postFailure instead.
 */
package com.zenrovel.cashblock.business.data.behavior.service.app.contract.settings

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.app.response.settings.ResSettings
import com.zenrovel.cashblock.domain.model.app.entity.SettingData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

class RetrieveSetting(private val behaviorContext: BehaviorContext) {

    operator fun invoke(keys: List<String>? = null, response: (BehaviorResult<SettingData>) -> Unit) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BASIC,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "app/settings/cashblock",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            manualQueryFields = hashMapOf<String, String>().apply {
                this["appID"] = behaviorContext.appId
                // Keys are sent comma-joined, so ["theme", "sound"] becomes "theme,sound"; a null
                // or empty list leaves the keys field out entirely.
                if (!keys.isNullOrEmpty()) put("keys", keys.joinToString(","))
            },
            modelClass = ResSettings::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResSettings> {
                override fun onSuccess(success: ResSettings) {
                    response(BehaviorResult.postSuccess(success.result))
                }

                // Failure details pass through unchanged, so the caller can inspect them.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }
            }
        ).execute()
    }
}
