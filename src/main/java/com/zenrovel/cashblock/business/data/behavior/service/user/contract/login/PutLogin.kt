/*
 * Sends a PUT login request to the path user/login/cashBlock and hands the mapped UserLogin back
 * through a callback. invoke builds a BehaviorExecutor from the shared BehaviorContext and sends
 * the login details as query fields. ResLogin parses the reply. The executor's success or failure
 * is then wrapped in a BehaviorResult for the caller.
 */
package com.zenrovel.cashblock.business.data.behavior.service.user.contract.login

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.user.response.login.ResLogin
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.user.entity.UserLogin

internal class PutLogin(
    private val behaviorContext: BehaviorContext,
) {
    /**
     * deviceAdid defaults to an empty string, so a caller without one still sends a deviceADID
     * field. Nothing is returned, because the outcome arrives only through response once the
     * executor calls back.
     */
    operator fun invoke(
        appUserId: String,
        deviceAdid: String = "",
        gender: String,
        birthDate: String,
        response: (result: BehaviorResult<UserLogin>) -> Unit,
    ) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BASIC,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "user/login/cashBlock",
            version = "1.0.0",
            method = BehaviorExecutor.Method.PUT,
            manualQueryFields = hashMapOf(
                "appID" to behaviorContext.appId,
                "appUserID" to appUserId,
                "deviceADID" to deviceAdid,
                "gender" to gender,
                "birthDate" to birthDate
            ),
            modelClass = ResLogin::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResLogin> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // Only the parsed UserLogin is passed on, and the ResLogin wrapper is dropped.
                override fun onSuccess(success: ResLogin) {
                    response.invoke(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
