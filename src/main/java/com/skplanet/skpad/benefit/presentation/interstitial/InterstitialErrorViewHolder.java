package com.skplanet.skpad.benefit.presentation.interstitial;

import android.app.Activity;
import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * Subclasses need an accessible no-argument constructor, since InterstitialAdConfig creates them
 * reflectively.
 */
@SuppressWarnings("WeakerAccess")
public abstract class InterstitialErrorViewHolder {

    /**
     * 에러 상황에서 보여줄 뷰를 생성합니다.
     *
     * @param context 뷰를 생성할 Activity.
     */
    @NotNull
    public abstract View getErrorView(@NotNull Activity context);
}
