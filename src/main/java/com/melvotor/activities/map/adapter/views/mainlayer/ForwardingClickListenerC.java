/*
 * Stateless click listener that hands each clicked view to the static
 * MainLayerBottomView.onBottomViewClick; the int constructor argument is never read.
 */
package com.melvotor.activities.map.adapter.views.mainlayer;

import android.view.View;

public final class ForwardingClickListenerC implements View.OnClickListener {
    public ForwardingClickListenerC() {}

    @Override
    public final void onClick(View view) {
        MainLayerBottomView.onBottomViewClick(view);
    }

    public ForwardingClickListenerC(int ignored) {}
}
