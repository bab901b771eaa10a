/*
 * Adapts ClickCallback by passing every clicked view straight to
 * UserPointCreateNEditActivity.noOpViewClick. The int constructor ignores its argument and keeps
 * no state.
 */
package com.melvotor.activities.userpoints;

import android.view.View;

import air.component.ClickCallback;

public final class UserPointCreateClickListener implements ClickCallback {
    public UserPointCreateClickListener() {}

    @Override
    public final void onClick(View it) {
        UserPointCreateNEditActivity.noOpViewClick(it);
    }

    public UserPointCreateClickListener(int i) {}
}
