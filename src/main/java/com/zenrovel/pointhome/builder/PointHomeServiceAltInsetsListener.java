/*
 * Forwards each window-insets pass to PointHomeService.applyFloatWindowInsets and returns the
 * insets it yields, holding no state of its own.
 */
package com.zenrovel.pointhome.builder;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class PointHomeServiceAltInsetsListener implements OnApplyWindowInsetsListener {
    public PointHomeServiceAltInsetsListener() {}

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return PointHomeService.applyFloatWindowInsets(view, insets);
    }

    /**
     * Ignores its int argument, matching the no-argument constructor.
     */
    public PointHomeServiceAltInsetsListener(int ignored) {}
}
