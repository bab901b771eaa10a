/*
 * Collects MockConfig entries through chained add calls; object responses are first serialized to
 * JSON with Gson.
 */
package com.skplanet.lib.mock

import com.google.gson.Gson

class MockConfigsBuilder {

    private val gson = Gson()
    private val configs = mutableListOf<MockConfig>()

    fun add(code: Int, url: String, response: Any): MockConfigsBuilder = add(code, url, gson.toJson(response))

    fun add(code: Int, url: String, jsonResponse: String): MockConfigsBuilder {
        configs.add(
            MockConfig(code = code, url = url, response = jsonResponse)
        )
        return this
    }

    /**
     * Returns the internal list itself, so later add calls also show up in it.
     */
    fun build(): List<MockConfig> = configs
}
