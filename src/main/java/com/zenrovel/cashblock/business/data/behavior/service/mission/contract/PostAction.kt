/*
 * Sends a mission action as a POST to mission/action and reports back the mission state parsed by
 * ResMission. invoke itself returns nothing. The outcome reaches the caller only through the
 * response lambda, wrapped as a BehaviorResult failure or success.
 */
package com.zenrovel.cashblock.business.data.behavior.service.mission.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.mission.response.ResMission
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.mission.entity.MissionData

internal class PostAction(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        missionId: String,
        actionValue: Int,
        response: (BehaviorResult<MissionData>) -> Unit
    ) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "mission/action",
            version = "1.0.0",
            method = BehaviorExecutor.Method.POST,
            manualQueryFields = hashMapOf<String, Any?>().apply {
                // missionID and actionValue are the only request fields; actionValue is put in as
                // an Int, unconverted.
                this["missionID"] = missionId
                this["actionValue"] = actionValue
            },
            modelClass = ResMission::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResMission> {
                // The executor's Failure is forwarded unchanged inside BehaviorResult.postFailure.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // The ResMission instance is unwrapped, so the caller sees only its MissionData
                // result.
                override fun onSuccess(success: ResMission) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
