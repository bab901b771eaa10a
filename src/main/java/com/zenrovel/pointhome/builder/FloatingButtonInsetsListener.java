/*
 * Forwards each window-insets pass to FloatingButtonManager.onApplyWindowInsets and returns
 * whatever insets it yields.
 */
package com.zenrovel.pointhome.builder;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class FloatingButtonInsetsListener implements OnApplyWindowInsetsListener {
    public FloatingButtonInsetsListener() {}

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return PointHomeActivityBuilder.FloatingButtonManager.onApplyWindowInsets(view, insets);
    }

    /**
     * The int argument is ignored, so both constructors make the same stateless listener.
     */
    public FloatingButtonInsetsListener(int ignored) {}
}
