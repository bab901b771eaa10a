package com.skplanet.lib.auth

/**
 * 계정 정보를 관리 하는 class
 *
 * @property appId 앱 아이디
 * @property publisherUserId 퍼블리셔의 사용자 아이디
 * @constructor
 * 세션 토큰을 요청하는데 사용됨.
 */
class Account(val appId: String, val publisherUserId: String)
