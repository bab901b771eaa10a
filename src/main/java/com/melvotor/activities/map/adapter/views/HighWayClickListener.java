/*
 * A click listener that forwards every click to TWHighWayView's static onHighWayClick with the
 * clicked view; it stores nothing.
 */
package com.melvotor.activities.map.adapter.views;

import android.view.View;

public final class HighWayClickListener implements View.OnClickListener {
    public HighWayClickListener() {
    }

    @Override
    public final void onClick(View view) {
        TWHighWayListView.onHighWayClick(view);
    }

    public HighWayClickListener(int ignored) {
    }
}
