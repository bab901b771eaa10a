/*
 * Holds the reward outcome of one roulette participation, graded by an integer.
 */
package com.zenrovel.cashblock.domain.model.roulette.entity

data class RouletteParticipateData(
    val participateID: String = "",
    val rewardId: String = "",
    val rewardGrade: Int = 0,
    val rewardText: String = ""
) {
    /**
     * True only when rewardGrade is 1, so a default grade of 0 gives false.
     */
    fun isDisplayBoard(): Boolean {
        return rewardGrade == 1
    }

    /**
     * Uses the same grade-1 test as isDisplayBoard.
     */
    fun isWin(): Boolean {
        return rewardGrade == 1
    }
}
