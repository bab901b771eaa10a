package com.elrivan.carapp.model;

import androidx.car.app.model.OnClickListener;

public final class ClickHandler implements OnClickListener {

    public ClickHandler() {
    }

    public ClickHandler(int ignored) {
    }

    /**
     * Every click goes to static RouteData.handleClick; no per-instance state is used.
     */
    @Override
    public final void onClick() {
        RouteData.handleClick();
    }
}
