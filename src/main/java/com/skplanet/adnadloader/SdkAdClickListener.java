package com.skplanet.adnadloader;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * Has a single method, so it can be supplied as a lambda.
 */
public interface SdkAdClickListener {

    /**
     * 광고 클릭시 호출되는 handler 함수
     *
     * @param view 클릭된 뷰
     */
    void onAdClicked(@NotNull View view);
}
