/*
 * Names the network token schemes with their string values and maps incoming strings back to a
 * scheme.
 */
package com.zenrovel.cashblock.domain.model.basement.entity

enum class BlockNetworkTokenType(val value: String) {
    BLOCK_BASIC("basic"),
    BLOCK_BEARER("bearer"),
    LINE_NEWS_BASIC("lineNewsBasic"),
    UNDEFINE("none"),
    ;

    companion object {
        /**
         * Matching ignores case, so "BEARER" gives BLOCK_BEARER; any string that does not match,
         * including "none", gives UNDEFINE.
         */
        fun from(value: String): BlockNetworkTokenType = when {
            value.equals("bearer", ignoreCase = true) -> BLOCK_BEARER
            value.equals("basic", ignoreCase = true) -> BLOCK_BASIC
            value.equals("lineNewsBasic", ignoreCase = true) -> LINE_NEWS_BASIC
            else -> UNDEFINE
        }
    }
}
