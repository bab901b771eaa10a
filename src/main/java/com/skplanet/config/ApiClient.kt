package com.skplanet.config

/**
 * Where the config service is (basePath) and the headers sent with every call.
 */
class ApiClient {
    var basePath: String = ""
    val defaultHeaders = LinkedHashMap<String, String>()

    fun addDefaultHeader(key: String, value: String): ApiClient {
        defaultHeaders[key] = value
        return this
    }
}
