package com.skplanet.skpad.benefit.presentation.feed.fab;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

/**
 * 옵트인과 함께 앱설치형 광고를 보여주는 기능의 커맨드
 */
public interface OptInAndShowCommand {
    /**
     * 옵트인과 함께 앱설치형 광고를 보여줍니다.
     *
     * @param context     문맥 객체
     * @param placementId 광고를 요청할수 있는 ID
     */
    void execute(@NotNull Context context, @NotNull String placementId);

    /**
     * 해당 기능이 사용가능한지 여부를 반환합니다.
     *
     * @return 해당 기능이 사용가능한지 반환한다.
     */
    boolean isEnabled();
}
