/*
 * Base class whose subclasses supply a session type, metadata, a token, an app id and secret, and
 * handlers for forbidden, unauthorized, service-closed and inspection outcomes. The shared methods
 * build authorization header values from those credentials.
 */
package com.zenrovel.cashblock.domain.model.basement.entity

import android.util.Base64
import com.zenrovel.cashblock.domain.basement.block.BlockSessionType
import java.nio.charset.Charset

abstract class BlockDataBehaviorVerifier {

    abstract val sessionType: BlockSessionType

    abstract val metaData: String

    abstract val token: String

    abstract val appId: String

    abstract val appSecret: String

    abstract fun actionForbidden()

    abstract fun actionUnauthorized()

    abstract fun actionServiceClosed()

    abstract fun actionInspection()

    /**
     * True only when both the app id and the secret are non-empty, the two inputs the basic branch
     * encodes.
     */
    fun isKeyValid(): Boolean = appId.isNotEmpty() && appSecret.isNotEmpty()

    /**
     * The bearer form uses the token as-is after a lowercase scheme; LINE_NEWS_BASIC and UNDEFINE
     * reach else and get an empty string.
     */
    fun createAccessToken(blockNetworkTokenType: BlockNetworkTokenType): String = when (blockNetworkTokenType) {
        BlockNetworkTokenType.BLOCK_BEARER -> "bearer $token"
        BlockNetworkTokenType.BLOCK_BASIC -> {
            val credentials = "$appId:$appSecret"
            // NO_WRAP leaves out line breaks and the trailing newline, so the header value stays
            // on a single line.
            val basic = Base64.encodeToString(credentials.toByteArray(Charset.forName("UTF-8")), Base64.NO_WRAP)
            "Basic %s".format(basic)
        }
        else -> ""
    }
}
