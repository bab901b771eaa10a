package com.zenrovel.cashblock.domain.basement.block

/**
 * The host's block session: keys, token and session type the data behaviors sign requests with.
 */
interface IBlockConfig {
    val blockSessionType: BlockSessionType
    val appId: String
    val appSecret: String
    val accessToken: String
    val metaData: String

    fun clearBlockSession(callback: () -> Unit)
}
