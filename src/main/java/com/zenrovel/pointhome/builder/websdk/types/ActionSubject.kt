/*
 * Names the subjects a bridge message can target, each keyed by its exact wire string.
 */
package com.zenrovel.pointhome.builder.websdk.types

enum class ActionSubject(val value: String) {
    ADID("adid"),
    TOKEN("token"),
    REQUEST("request"),
    EXPIRE("expire"),
    SETTING("setting");

    companion object {
        /**
         * Matching is case-sensitive; returns null when nothing matches.
         */
        fun fromValue(value: String): ActionSubject? = entries.firstOrNull { it.value == value }
    }
}
