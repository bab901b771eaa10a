/*
 * Stateless click listener that hands each clicked view to the static
 * MainLayerMenuView.onMenuButtonClick; the int constructor argument is never read.
 */
package com.melvotor.activities.map.adapter.views.mainlayer;

import android.view.View;

public final class ForwardingClickListenerA implements View.OnClickListener {
    public ForwardingClickListenerA() {}

    @Override
    public final void onClick(View view) {
        MainLayerMenuView.onMenuButtonClick(view);
    }

    public ForwardingClickListenerA(int ignored) {}
}
