/*
 * Builds Firebase Dynamic Links that wrap a given URI under one fixed domain prefix. A link comes
 * back either as a long link returned at once or as a short link delivered later through a
 * LinkCallback. buildDynamicLink2 and createShortLink set the same Android and iOS parameters,
 * while requestShortLink sets neither. The short-link methods return immediately, and the Firebase
 * task's completion listener passes the result to a private handler. That handler calls onSuccess
 * with the short link text or onError with the original URI and the task's exception.
 */
package com.melvotor.firebase

import android.net.Uri

import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink

class DynamicLinkHelper {

	companion object {
		private const val DOMAIN_URI_PREFIX = "https://shortlinks.example"

		@JvmStatic
		fun buildDynamicLink2(uriString: String): String {
			// The long link is assembled locally with no network round trip, so its full text can
			// be returned synchronously.
			val dynamicLink = FirebaseDynamicLinks.getInstance()
				.createDynamicLink()
				.setLink(Uri.parse(uriString))
				.setDomainUriPrefix(DOMAIN_URI_PREFIX)
				.setAndroidParameters(
					DynamicLink.AndroidParameters.Builder()
						.build()
				)
				.setIosParameters(
					DynamicLink.IosParameters.Builder("com.example.ios")
						.build()
				)
				.buildDynamicLink()

			return dynamicLink.uri.toString()
		}

		@JvmStatic
		fun createShortLink(
			uriString: String,
			handler: LinkCallback
		) {
			FirebaseDynamicLinks.getInstance()
				.createDynamicLink()
				.setLink(Uri.parse(uriString))
				.setDomainUriPrefix(DOMAIN_URI_PREFIX)
				.setAndroidParameters(
					DynamicLink.AndroidParameters.Builder()
						.build()
				)
				.setIosParameters(
					DynamicLink.IosParameters.Builder("com.example.ios")
						.build()
				)
				.buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
				.addOnCompleteListener { task ->
					onShortLinkCreated(handler, uriString, task)
				}
		}

		private fun onShortLinkCreated(
			handler: LinkCallback,
			uriString: String,
			task: Task<ShortDynamicLink?>
		) {
			if (task.isSuccessful) {
				val shortLink = task.result?.shortLink
				val link = shortLink.toString()
				handler.onSuccess(link)
			} else {
				// The input URI is passed back with the exception, which identifies the request
				// that failed.
				handler.onError(uriString, task.exception)
			}
		}

		@JvmStatic
		fun requestShortLink(uriString: String, handler: LinkCallback) {
			FirebaseDynamicLinks.getInstance()
				.createDynamicLink()
				.setLink(Uri.parse(uriString))
				.setDomainUriPrefix(DOMAIN_URI_PREFIX)
				.buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
				.addOnCompleteListener { task ->
					onShortLinkRequested(handler, uriString, task)
				}
		}

		private fun onShortLinkRequested(
			handler: LinkCallback,
			uriString: String, task: Task<ShortDynamicLink?>
		) {
			if (task.isSuccessful) {
				val shortLink = task.result?.shortLink
				val link = shortLink.toString()
				handler.onSuccess(link)
			} else {
				handler.onError(uriString, task.exception)
			}
		}

	}

}
