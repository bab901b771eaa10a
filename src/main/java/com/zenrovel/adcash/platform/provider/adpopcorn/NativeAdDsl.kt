package com.zenrovel.adcash.platform.provider.adpopcorn

/**
 * Marks the native-ad configuration builders, so an inner block cannot reach an outer builder.
 */
@DslMarker
annotation class NativeAdDsl
