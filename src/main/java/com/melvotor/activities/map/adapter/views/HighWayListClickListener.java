/*
 * A click listener that forwards every click to TWHighWayListView.onHighWayListClick with the
 * clicked view; neither constructor stores anything.
 */
package com.melvotor.activities.map.adapter.views;

import android.view.View;

public final class HighWayListClickListener implements View.OnClickListener {
    public HighWayListClickListener() {
    }

    @Override
    public final void onClick(View view) {
        TWHighWayListView.onHighWayListClick(view);
    }

    public HighWayListClickListener(int ignored) {
    }
}
