package com.zenrovel.cashblock.domain.model.mission.entity

/**
 * The user's progress in a mission: the value reached, the goal and whether it is completed.
 */
data class MissionData(
    val missionId: String = "",
    val actionValue: Int = 0,
    val goalValue: Int = 0,
    val completed: Boolean = false,
)
