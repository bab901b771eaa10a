package com.zenrovel.cashblock.domain.model.remote.entity.item

/**
 * The remote setting of the roulette section: the name it is shown under.
 */
data class RouletteSetting(
    val name: String = "",
)
