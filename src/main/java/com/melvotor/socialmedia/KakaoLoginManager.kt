/*
 * Runs Kakao login, user lookup, logout and unlink through the Kakao SDK's UserApiClient and
 * reports each outcome to the KakaoAuthCallback given at construction. login uses the KakaoTalk
 * app when it is available. It falls back to Kakao account login with a forced login prompt when
 * the app is unavailable or the app login fails for any reason other than user cancellation. Both
 * paths report the access token through onSuccess, and fetchUserInfo takes that token and returns
 * it together with the fetched User. Every result arrives in an SDK callback, so listener methods
 * run after the call that started them has returned.
 */
package com.melvotor.socialmedia

import android.app.Activity
import android.util.Log

import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.auth.model.Prompt
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.user.UserApiClient
import com.kakao.sdk.user.model.User

class KakaoLoginManager (var mActivity: Activity, private val mKakaoAuthListener: KakaoAuthCallback) {

	private val logTag = "KaKaoV2"

	/**
	 * This callback is shared by the direct account login and the fallback after a failed
	 * KakaoTalk login, so both report errors with the same message.
	 */
	private val loginCallback: (OAuthToken?, Throwable?) -> Unit = {
			token,
			error -> handleLoginResult(token, error)
	}

	private fun handleLoginResult(token: OAuthToken?, error: Throwable?) {
		// When both error and token are null, no listener method is called.
		if (error != null) {
			mKakaoAuthListener.onError("로그인이 정상적으로 처리되지 않았습니다.")
		} else if (token != null) {
			mKakaoAuthListener.onSuccess(token.accessToken)
		}
	}

	/**
	 * Retrieve user information
	 * @param accessToken: The token of the user
	 */
	/**
	 * Get user information by using KAKAO API
	 */
	fun fetchUserInfo(accessToken: String) {
		UserApiClient.instance.me(callback = {
			user: User?,
			error: Throwable? -> handleUserInfoResult(accessToken, user, error)
		})
	}

	private fun handleUserInfoResult(
		accessToken: String,
		user: User?,
		error: Throwable?
	) {
		if (error != null) {
			Log.d(logTag, "사용자 정보 요청 실패")
			// A failed lookup still reports the access token, with a null user.
			mKakaoAuthListener.onUserInfo(null, accessToken)
		} else if (user != null) {
			Log.d(logTag, "사용자 정보 요청 성공")
			mKakaoAuthListener.onUserInfo(user, accessToken)
		}
	}

	fun login(activity: Activity) {
		val sdkInstance = UserApiClient
		if (sdkInstance.instance.isKakaoTalkLoginAvailable(activity)) {
			sdkInstance.instance.loginWithKakaoTalk(activity, callback = {
				token,
				error -> handleAccountLoginResult(activity, token, error)
			})
		} else {
			sdkInstance.instance.loginWithKakaoAccount(activity, prompts = listOf(Prompt.LOGIN), callback = loginCallback)
		}
	}

	private fun handleAccountLoginResult(activity: Activity, token: OAuthToken?, error: Throwable?) {
		if (error != null) {
			// Cancellation ends the flow without calling the listener and without trying account
			// login.
			if (error is ClientError && error.reason == ClientErrorCause.Cancelled) {
				return
			} else {
				UserApiClient.instance.loginWithKakaoAccount(activity, prompts = listOf(Prompt.LOGIN), callback = loginCallback)
			}
		} else if (token != null) {
			mKakaoAuthListener.onSuccess(token.accessToken)
		}
	}

	/**
	 * Logout
	 * @param notify: 콜백을 호출할 지 여부
	 */
	fun logout(notify: Boolean = true) {
		UserApiClient.instance.logout {
			error -> handleLogoutResult(notify, error)
		}
	}

	private fun handleLogoutResult(notify: Boolean, error: Throwable?) {
		if (error != null) {
			Log.d(logTag, "로그아웃 실패. SDK에 토큰 삭제됨 : $error")

		} else {
			Log.d(logTag, "로그아웃 성공. SDK에 토큰 삭제됨")
		}
		// onCancel is sent even when logout fails, whereas unlink notifies only on success.
		if (notify) {
			mKakaoAuthListener.onCancel()
		}
	}

	/**
	 * Unlink
	 * @param notify: 성공시 콜백을 호출할 지 여부
	 */
	fun unlink(notify: Boolean = true) {
		UserApiClient.instance.unlink {
			error -> handleUnlinkResult(notify, error)
		}
	}

	private fun handleUnlinkResult(notify: Boolean, error: Throwable?) {
		if (error != null) {
			Log.d(logTag, "연결 끊기 실패")
		} else {
			Log.d(logTag, "연결 끊기 성공. SDK에 토큰 삭제됨")
			if (notify) {
				mKakaoAuthListener.onCancel()
			}
		}
	}

}
