/*
 * Gathers one native ad config per network through a DSL: each network shortcut forwards to add,
 * which builds the config from a layout and block, and build returns the collected map.
 */
package com.zenrovel.adcash.platform.provider.adpopcorn

import androidx.annotation.LayoutRes

@NativeAdDsl
class NativeLoaderConfigBuilder {

    private val configs = mutableMapOf<NativeNetworkType, NativeConfig>()

    fun add(type: NativeNetworkType, @LayoutRes layoutRes: Int, block: NativeConfigBuilder.() -> Unit) {
        // A repeat call for the same type replaces the earlier config.
        configs[type] = NativeConfigBuilder(layoutRes).apply(block).build()
    }

    fun adpopcorn(@LayoutRes layoutRes: Int, block: NativeConfigBuilder.() -> Unit) {
        add(NativeNetworkType.AdPopcorn, layoutRes, block)
    }

    fun applovin(@LayoutRes layoutRes: Int, block: NativeConfigBuilder.() -> Unit) {
        add(NativeNetworkType.AppLovin, layoutRes, block)
    }

    fun pangle(@LayoutRes layoutRes: Int, block: NativeConfigBuilder.() -> Unit) {
        add(NativeNetworkType.Pangle, layoutRes, block)
    }

    fun vungle(@LayoutRes layoutRes: Int, block: NativeConfigBuilder.() -> Unit) {
        add(NativeNetworkType.Vungle, layoutRes, block)
    }

    fun build(): Map<NativeNetworkType, NativeConfig> {
        // This is the builder's own map, not a copy, so later add calls still change it.
        return configs
    }
}
