package com.zenrovel.cashblock.domain.basement.block

/**
 * The block service a session belongs to; value is the block service id sent to the server.
 */
enum class BlockSessionType(val value: String) {
    CASH_BLOCK("cashBlock"),
}
