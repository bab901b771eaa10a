/*
 * Supplies the settings icon's notification count as a Single that emits zero, which the
 * count-aware layouts here treat as "no badge".
 */
package com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.inquiry

import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.presenter.usecase.GetNotificationCountUseCase
import io.reactivex.Single
import javax.inject.Inject

/**
 * 설정 아이콘 알림 카운트 조회 유즈케이스
 */
class SettingsGetNotificationCountUseCase @Inject constructor() : GetNotificationCountUseCase {

    override fun execute(): Single<Int> {
        // Emits the constant 0 on subscribe, with no lookup.
        return Single.just(0)
    }
}
