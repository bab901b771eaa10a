/*
 * Hands window-inset dispatch for a view to ActyUserPoint.applyInsetsPadding and returns the
 * insets that method produces as this listener's result. Both constructors keep no state.
 */
package com.melvotor.activities.userpoints;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class UserPointInsetsListener implements OnApplyWindowInsetsListener {
    public UserPointInsetsListener() {}

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return ActyUserPoint.applyInsetsPadding(view, insets);
    }

    public UserPointInsetsListener(int i) {}
}
