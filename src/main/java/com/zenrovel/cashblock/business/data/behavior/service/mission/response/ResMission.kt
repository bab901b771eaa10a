/*
 * Parses one JSON object into MissionData holding the mission id, actionValue, goalValue and the
 * completed flag. PostAction and RetrieveUser both use this class as their model class.
 */
package com.zenrovel.cashblock.business.data.behavior.service.mission.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.mission.entity.MissionData
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONObject

internal class ResMission : BehaviorFactory() {

    var result: MissionData = MissionData()
        private set

    override fun mapper(responseValue: String) {
        // One JSONObject serves all four reads. A body that is not an object throws here, before
        // result changes.
        val resObject = JSONObject(responseValue)
        result = MissionData(
            missionId = resObject.toStringValue("missionID"),
            actionValue = resObject.toIntValue("actionValue"),
            goalValue = resObject.toIntValue("goalValue"),
            completed = resObject.toBooleanValue("completed")
        )
    }
}
