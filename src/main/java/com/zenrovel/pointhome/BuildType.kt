/*
 * Holds one constant whose value is a dotted configuration key string.
 */
package com.zenrovel.pointhome

enum class BuildType(val value: String) {
    CONFIG_ENVIRONMENT("pointhome.config.host")
}
