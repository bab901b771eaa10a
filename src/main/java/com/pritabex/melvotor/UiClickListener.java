/*
 * Serves as the ClickCallback for a UIActivity, keeping a reference to that activity.
 */
package com.pritabex.melvotor;

import android.view.View;

import air.component.ClickCallback;

public final class UiClickListener implements ClickCallback {
    public UIActivity activity;

    public UiClickListener(UIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    }
}
