package air.component;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.pritabex.melvotor.PointSaveActivity;

/**
 * Delegates every insets callback to PointSaveActivity.applyInsetsPadding and returns its result. The
 * int constructor argument is ignored.
 */
public final class InsetsApplyListener implements OnApplyWindowInsetsListener {

    public InsetsApplyListener() {
    }

    public InsetsApplyListener(int i) {
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return PointSaveActivity.applyInsetsPadding(view, windowInsetsCompat);
    }
}
