/*
 * Lists the action types the web bridge routes on, keyed by wire string.
 */
package com.zenrovel.pointhome.builder.websdk.types

enum class ActionType(val value: String) {
    REQUEST("request"),
    AUTH("auth"),
    OPEN("open");

    companion object {
        /**
         * Matching is case-sensitive; returns null if none match.
         */
        fun fromValue(value: String): ActionType? = entries.firstOrNull { it.value == value }
    }
}
