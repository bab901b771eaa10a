package com.pritabex.melvotor;

/**
 * Told the padding the system bars leave on each side (BaseActivity.setInsetsListener).
 */
public interface BoundsListener {
    void onBoundsChanged(int left, int top, int right, int bottom);
}
