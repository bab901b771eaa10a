/*
 * Maps environment names to a fixed set of environment values.
 */
package com.zenrovel.pointhome.core.network

import java.util.Locale

enum class BehaviorEnvironmentType(val value: String) {
    DEV("dev"), QA("qa"), STAGE("stage"), LIVE("live");

    companion object {
        fun from(value: String): BehaviorEnvironmentType {
            // Lowercasing with Locale.ROOT keeps "QA" matching on any device locale, and any
            // unknown name falls back to LIVE.
            return when (value.lowercase(Locale.ROOT)) {
                "dev" -> DEV
                "qa" -> QA
                "stage" -> STAGE
                "live" -> LIVE
                else -> LIVE
            }
        }
    }
}
