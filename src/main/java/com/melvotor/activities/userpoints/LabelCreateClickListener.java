/*
 * Adapts ClickCallback by forwarding each clicked view to LabelCreateNEditActivity.onEmptyClick.
 * Both constructors build the same stateless forwarder.
 */
package com.melvotor.activities.userpoints;

import android.view.View;

import air.component.ClickCallback;

public final class LabelCreateClickListener implements ClickCallback {
    public LabelCreateClickListener() {}

    @Override
    public final void onClick(View it) {
        LabelCreateNEditActivity.onEmptyClick(it);
    }

    public LabelCreateClickListener(int i) {}
}
