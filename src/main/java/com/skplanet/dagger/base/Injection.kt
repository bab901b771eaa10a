package com.skplanet.dagger.base

/**
 * Where each SDK module leaves its component provider under a key ("SKPAdBenefit", the pop key)
 * for the screens that inject themselves later.
 */
object Injection {
    val providerMap: MutableMap<String, Any> = HashMap()
}
