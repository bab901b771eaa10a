/*
 * Click listener that passes each clicked view to the static TWRouteSettingActivity.ignoreClick.
 * It keeps no state, so both constructors, including the one that ignores its int, build
 * equivalent listeners.
 */
package com.melvotor.activities.route;

import android.view.View;

public final class SettingClickListener implements View.OnClickListener {
    public SettingClickListener() {}

    public SettingClickListener(int ignored) {}

    @Override
    public final void onClick(View it) {
        TWRouteSettingActivity.ignoreClick(it);
    }
}
