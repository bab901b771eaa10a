/*
 * Screen result listener whose onScreenResult discards whatever result object it receives, null
 * included.
 */
package com.elrivan.carapp.model;

import androidx.car.app.OnScreenResultListener;

public final class ScreenResultHandler implements OnScreenResultListener {

    public ScreenResultHandler() {
    }

    public ScreenResultHandler(int ignored) {
    }

    @Override
    public final void onScreenResult(Object result) {
    }
}
