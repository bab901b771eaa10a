/*
 * Collects creative maps in call order, adding one map for each creativeNative or creativeVideo
 * call.
 */
package com.skplanet.lib.mock.builder

import kotlinx.serialization.Serializable

class Creatives : ArrayList<Map<String, @Serializable Any>>() {
    fun creativeNative(block: CreativeNativeBuilder.() -> Unit) {
        CreativeNativeBuilder().apply {
            block.invoke(this)
            // This add reaches Creatives.add because HashMap has no add method, while build() is
            // the builder's own.
            add(build())
        }
    }

    fun creativeVideo(block: CreativeVideoBuilder.() -> Unit) {
        CreativeVideoBuilder().apply {
            block.invoke(this)
            add(build())
        }
    }
}
