/*
 * A click listener that hands every clicked view to TWMainBottomView.resetView; neither
 * constructor stores anything.
 */
package com.melvotor.activities.map.adapter.views;

import android.view.View;

public final class MainBottomClickListener implements View.OnClickListener {
    public MainBottomClickListener() {
    }

    @Override
    public final void onClick(View view) {
        TWMainBottomView.resetView(view);
    }

    public MainBottomClickListener(int ignored) {
    }
}
