/*
 * Stateless click listener that hands each clicked view to the static
 * MainLayerMenuView.onMenuBackgroundClick; the int constructor argument is never read.
 */
package com.melvotor.activities.map.adapter.views.mainlayer;

import android.view.View;

public final class ForwardingClickListenerB implements View.OnClickListener {
    public ForwardingClickListenerB() {}

    @Override
    public final void onClick(View view) {
        MainLayerMenuView.onMenuBackgroundClick(view);
    }

    public ForwardingClickListenerB(int ignored) {}
}
