/*
 * Starts the ActyLoginResult screen for a login and turns its activity result into a
 * TWUnitedLoginInfo that is handed to the UnitedLoginCallback. The app and web entry points launch
 * the same screen with the same extra. They differ only in the request code, 147 or 148, which
 * onActivityResult uses to tag the callback. For either code, a missing Intent or data that
 * TWUnitedLoginInfo judges invalid is reported through onError with code 999, and any other
 * request code is ignored. The report methods let a caller signal success directly with a null
 * info, and they do nothing when passed false.
 */
package com.melvotor.socialmedia

import android.app.Activity
import android.content.Intent

import com.melvotor.activities.extern.ActyLoginResult
import com.melvotor.socialmedia.data.TWUnitedLoginInfo

class TwUnitedLoginManager (var activity: Activity, private val mAuthListener: UnitedLoginCallback) {

	fun startWebLogin(activity: Activity) {
		val intent = Intent(activity, ActyLoginResult::class.java)
		intent.putExtra("KEY_LOAD_LOGIN_WEB", true)
		activity.startActivityForResult(intent, LOGIN_REQUEST_WEB_RESULT_CODE)
	}

	fun startAppLogin(activity: Activity) {
		val intent = Intent(activity, ActyLoginResult::class.java)
		intent.putExtra("KEY_LOAD_LOGIN_WEB", true)
		activity.startActivityForResult(intent, LOGIN_REQUEST_RESULT_CODE)
	}

	fun reportAppLoginCompleted(isSuccessiful: Boolean) {
		// 앱을 사용한 로그인 결과
		if (isSuccessiful)
			mAuthListener.onResult(null, LOGIN_REQUEST_RESULT_CODE)
	}

	fun reportWebLoginCompleted(isSuccessiful: Boolean) {
		if (isSuccessiful)
			mAuthListener.onResult(null, LOGIN_REQUEST_RESULT_CODE)
	}

	/**
	 * Only requestCode and data decide the outcome; resultCode is not read.
	 */
	fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		when (requestCode) {
			LOGIN_REQUEST_RESULT_CODE -> {
				// 모바일 앱
				if (data != null) {
					// The login result is carried in the Intent's data URI rather than in extras.
					val info = TWUnitedLoginInfo(data.data)
					if (info.isValid()) {
						mAuthListener.onResult(info, LOGIN_REQUEST_RESULT_CODE)
					} else {
						mAuthListener.onError(
							"로그인이 정상적으로 처리되지 않았습니다.",
							LOGIN_REQUEST_RESULT_CODE,
							999
						)
					}
				} else {
					mAuthListener.onError(
						"로그인이 정상적으로 처리되지 않았습니다.",
						LOGIN_REQUEST_RESULT_CODE,
						999
					)
				}
			}

			LOGIN_REQUEST_WEB_RESULT_CODE -> {
				// 웹 사용
				if (data != null) {
					val info = TWUnitedLoginInfo(data.data)
					if (info.isValid()) {
						mAuthListener.onResult(info, LOGIN_REQUEST_WEB_RESULT_CODE)
					} else {
						mAuthListener.onError(
							"로그인이 정상적으로 처리되지 않았습니다.",
							LOGIN_REQUEST_WEB_RESULT_CODE,
							999
						)
					}
				} else {
					mAuthListener.onError(
						"로그인이 정상적으로 처리되지 않았습니다.",
						LOGIN_REQUEST_WEB_RESULT_CODE,
						999
					)
				}
			} else -> Unit
		}
	}

	companion object {
		const val LOGIN_REQUEST_RESULT_CODE = 147
		// 웹으로 로그인 결과시 반환됩니다.
		const val LOGIN_REQUEST_WEB_RESULT_CODE = 148

	}
}
