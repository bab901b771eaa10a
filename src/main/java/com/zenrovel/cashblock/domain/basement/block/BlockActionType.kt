package com.zenrovel.cashblock.domain.basement.block

/**
 * The block states broadcast to the host app: a code for the pending-message queue and the
 * broadcast action name.
 */
internal enum class BlockActionType(val actionCode: Int, val actionName: String) {
    UNAUTHORIZED(401, "com.zenrovel.cashblock.action.UNAUTHORIZED"),
    FORBIDDEN(403, "com.zenrovel.cashblock.action.FORBIDDEN"),
    SERVICE_CLOSED(410, "com.zenrovel.cashblock.action.SERVICE_CLOSED"),
    INSPECTION(503, "com.zenrovel.cashblock.action.INSPECTION"),
}
