package com.skplanet.skpad.benefit.presentation.feed.feedback;

import android.content.Context;
import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * 사용자가 피드백을 줄 수 있는 액션에 대한 이벤트 핸들러 입니다.
 */
public interface FeedFeedbackHandler {
    /**
     * 기본 리워드 알림 View 를 생성합니다.
     *
     * @param context 리워드 알림 View를 생성하기 위한 {@link Context} 인스턴스
     * @param rewardAmount 사용자가 액션을 취한 후 지급될 리워드 금액
     * @return 생성된 리워드 알림 View
     */
    @NotNull
    View getBaseRewardNotificationView(@NotNull Context context, int rewardAmount);
}
