/*
 * Click listener that forwards each click, with its view, to TWRouteTotalActivity.onEmptyClick;
 * both constructors keep no state.
 */
package com.melvotor.activities.route;

import android.view.View;

public final class RouteClickListener implements View.OnClickListener {
    public RouteClickListener() {}

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TWRouteTotalActivity.onEmptyClick(view);
    }

    public RouteClickListener(int i) {}
}
