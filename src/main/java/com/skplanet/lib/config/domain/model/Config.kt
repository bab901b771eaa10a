/*
 * Wraps a key-value map; getValue returns null for any key that is absent.
 */
package com.skplanet.lib.config.domain.model

class Config(
    private val entities: Map<String, String>
) {
    fun getValue(key: String): String? = entities[key]
}
