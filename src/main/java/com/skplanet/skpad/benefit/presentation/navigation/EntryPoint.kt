/*
 * Carries, through a Parcelable, where a flow was entered from: a Type plus an optional unit id,
 * session id and name postfix.
 */
package com.skplanet.skpad.benefit.presentation.navigation

import android.os.ParcelUuid
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EntryPoint @JvmOverloads constructor(
    val type: Type,
    val unitId: String? = null,
    val sessionId: ParcelUuid? = null,
    val namePostfix: String? = null,
) : Parcelable {

    /**
     * 진입점에 대한 구분을 위한 이름
     */
    val name: String
        get() = namePostfix?.let {
            "${type}_$it"
        } ?: type.toString()

    /**
     * 진입점이 어떤 서비스/영역에서 발생한 것인지에 대한 구분자
     */
    enum class Type(private val key: String) {
        NATIVE("native"),
        NATIVE_TO_FEED_OVERLAY("native_to_feed_overlay"),
        INTERSTITIAL("interstitial"),
        POP("pop"),
        POP_SERVICE_NOTI("pop_service_noti"),
        IN_APP_POP("in_app_pop"),
        PUSH("push"),
        PUSH_SERVICE_NOTI("push_service_noti"),
        CUSTOM_PUSH("custom_push"),
        CUSTOM_TAB_HOME("custom_tab_home"),

        // 기타 커스텀 진입점에 대한 구분을 위한 타입
        CUSTOM_ENTRY_POINT("custom_entry_point"),
        ;

        // Returns the lowercase key, so string templates such as the one in name use it.
        override fun toString(): String {
            return key
        }
    }
}
