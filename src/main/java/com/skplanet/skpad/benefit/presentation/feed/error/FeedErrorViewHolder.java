package com.skplanet.skpad.benefit.presentation.feed.error;

import android.app.Activity;
import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * 리스트 에러 발생 시 노출할 View 를 생성, 관리하는 클래스
 */
public abstract class FeedErrorViewHolder {
    /**
     * 피드 에러가 발생하는 경우 응답할 {@link View} 를 반환합니다.
     *
     * @param activity 호출하는 {@link Activity}
     * @return {@link Activity}의 에러 뷰
     */
    @NotNull
    public abstract View getErrorView(@NotNull Activity activity);
}
