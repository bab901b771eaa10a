package air.component;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Delegates every insets callback to WindowInsetsHelper.applyInsets and returns its result. The
 * int constructor argument is ignored.
 */
public final class InsetsApplyListener implements OnApplyWindowInsetsListener {

    public InsetsApplyListener() {
    }

    public InsetsApplyListener(int i) {
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        WindowInsetsCompat applyInsets;
        applyInsets = WindowInsetsHelper.applyInsets(view, windowInsetsCompat);
        return applyInsets;
    }
}
