/*
 * Describes one canned response: status code, URL and response body text.
 */
package com.skplanet.lib.mock

data class MockConfig(
    val code: Int,
    val url: String,
    val response: String
)
