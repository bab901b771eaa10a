/*
 * Forwards each window-insets pass to PointHomeService.applyBottomWindowInsets and returns its
 * insets; the alternate listener uses applyFloatWindowInsets instead.
 */
package com.zenrovel.pointhome.builder;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class PointHomeServiceInsetsListener implements OnApplyWindowInsetsListener {
    public PointHomeServiceInsetsListener() {}

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return PointHomeService.applyBottomWindowInsets(view, insets);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public PointHomeServiceInsetsListener(int ignored) {}
}
