/*
 * Flattens the server's key/value list into one Config map; when a key repeats, the later entry
 * overwrites the earlier one.
 */
package com.skplanet.lib.config.data

import com.skplanet.config.model.V1Config
import com.skplanet.lib.config.domain.model.Config

class ConfigMapper {
    fun transform(configs: List<V1Config>): Config {
        val configMap = HashMap<String, String>()

        for (config in configs) {
            val key = config.key
            val value = config.value

            configMap[key] = value
        }

        return Config(configMap)
    }
}
