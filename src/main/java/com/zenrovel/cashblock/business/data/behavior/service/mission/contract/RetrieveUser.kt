/*
 * Fetches one mission's state with a GET to mission/user, sending only missionID. The state comes
 * back through the response lambda as a BehaviorResult of MissionData. It parses the body with the
 * same ResMission that PostAction uses, so both calls hand back the same MissionData shape.
 */
package com.zenrovel.cashblock.business.data.behavior.service.mission.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.mission.response.ResMission
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.mission.entity.MissionData

/**
 * The user's progress in one mission.
 */
internal class RetrieveUser(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        missionId: String,
        response: (BehaviorResult<MissionData>) -> Unit
    ) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "mission/user",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            manualQueryFields = hashMapOf<String, Any?>().apply {
                // This is the only request field. appId and the token type are not added here,
                // because they are passed to the executor as separate arguments.
                this["missionID"] = missionId
            },
            modelClass = ResMission::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResMission> {
                // Any failure from the executor is passed through unchanged inside postFailure.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // Only the parsed MissionData leaves this method; the ResMission wrapper is
                // dropped.
                override fun onSuccess(success: ResMission) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
