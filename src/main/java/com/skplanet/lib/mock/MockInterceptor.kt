package com.skplanet.lib.mock

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor meant for fake responses in tests; in this build it always refuses to run.
 */
class MockInterceptor(private val mockConfigs: List<MockConfig>) : Interceptor {

	/**
	 * Never calls chain.proceed; every request throws, whatever mockConfigs contains.
	 */
	override fun intercept(chain: Interceptor.Chain): Response {
		val requestedUrl = chain.request().url.toString()

		// Mocking is not available outside the debug environment
		throw IllegalAccessException("MockInterceptor must be used on debug environment.")
	}
}
