/*
 * Forwards each window-insets dispatch to PointSaveActivity.applyWindowInsets and returns its
 * result unchanged.
 */
package com.pritabex.melvotor;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsListener implements OnApplyWindowInsetsListener {

    public WindowInsetsListener() {
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return PointSaveActivity.applyWindowInsets(view, windowInsetsCompat);
    }

    /**
     * The int argument is ignored, so both constructors build the same listener.
     */
    public WindowInsetsListener(int variant) {
    }
}
