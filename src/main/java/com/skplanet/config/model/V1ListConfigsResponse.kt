package com.skplanet.config.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of the config list call.
 */
data class V1ListConfigsResponse(@SerializedName("configs") val configs: List<V1Config> = emptyList())
