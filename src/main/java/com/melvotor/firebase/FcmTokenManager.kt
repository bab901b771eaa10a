/*
 * Fetches the device's Firebase Cloud Messaging token asynchronously and stores it through
 * LinkHolder, where getToken reads it back. getToken only returns the fetched token after
 * requestToken's task has completed or setToken has been called with a non-null value.
 */
package com.melvotor.firebase

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

class FcmTokenManager  {
    // 디바이스의 FCM 토큰 처리 코드

	fun setToken (token: String?)  {
		if(token != null) {
			LinkHolder.setLink(token)
		}
	}

	companion object {

		@JvmStatic
		fun handleTokenTask(task: Task<String>) {
		    storeTokenFromTask(task)
		}


		private fun storeTokenFromTask(task: Task<String>) {
			// A failed task leaves the stored value unchanged.
			if (task.isSuccessful) {
				val token = task.result
				LinkHolder.setLink(token ?: "")
			}
		}

		/**
		 * 디바이스의 토큰 정보를 가져온다.
		 * @return : 디바이스의 토큰 정보
		 */
		@JvmStatic
		fun getToken(): String {
			return LinkHolder.getLink()
		}

		@JvmStatic
		fun requestToken() {
			FirebaseMessaging.getInstance().token.addOnCompleteListener { task -> handleTokenTask(task) }
		}
	}
}
