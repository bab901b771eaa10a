/*
 * Fetches the remote config list over a plain HttpURLConnection. listConfigs builds the query from
 * its arguments, sends apiClient's default headers, and decodes the JSON body into
 * V1ListConfigsResponse with Gson. The call blocks the calling thread until the reply is read.
 */
package com.skplanet.config.api

import com.google.gson.Gson
import com.skplanet.config.ApiClient
import com.skplanet.config.model.V1ListConfigsResponse
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Client of the remote config service: listConfigs is a blocking GET of {basePath}/v1/configs.
 */
class ConfigServiceApi {
    val apiClient = ApiClient()

    fun listConfigs(appId: String, unitId: String, ifa: String?): V1ListConfigsResponse {
        // A null ifa is dropped from the query rather than sent empty, so app_id=a, unit_id=u,
        // ifa=null gives "app_id=a&unit_id=u". Values are URL-encoded as UTF-8; keys are not.
        val query = listOf("app_id" to appId, "unit_id" to unitId, "ifa" to ifa)
            .filter { it.second != null }
            .joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }
        // trimEnd avoids a double slash when basePath ends with '/'.
        val connection = URL(apiClient.basePath.trimEnd('/') + "/v1/configs?" + query).openConnection() as HttpURLConnection
        try {
            apiClient.defaultHeaders.forEach { (key, value) -> connection.setRequestProperty(key, value) }
            // Any status other than 200, including other 2xx codes, is raised as an IOException.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("listConfigs: HTTP " + connection.responseCode)
            }
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            return Gson().fromJson(body, V1ListConfigsResponse::class.java)
        } finally {
            // The finally block disconnects even when the status check or decoding throws.
            connection.disconnect()
        }
    }
}
