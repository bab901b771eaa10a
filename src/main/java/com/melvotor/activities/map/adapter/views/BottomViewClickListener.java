/*
 * A click listener that passes each clicked view to TWBottomView.noopView. Neither constructor
 * stores anything.
 */
package com.melvotor.activities.map.adapter.views;

import android.view.View;

public final class BottomViewClickListener implements View.OnClickListener {
    public BottomViewClickListener() {
    }

    @Override
    public final void onClick(View view) {
        TWBottomView.noopView(view);
    }

    public BottomViewClickListener(int ignored) {
    }
}
