/*
 * Adapts ClickCallback by forwarding each clicked view to ViewPositionActivity.onNoOpClick. Both
 * constructors build the same stateless forwarder.
 */
package com.melvotor.activities.userpoints;

import android.view.View;

import air.component.ClickCallback;

public final class ViewPositionClickListener implements ClickCallback {
    public ViewPositionClickListener() {}

    @Override
    public final void onClick(View it) {
        ViewPositionActivity.onNoOpClick(it);
    }

    public ViewPositionClickListener(int i) {}
}
