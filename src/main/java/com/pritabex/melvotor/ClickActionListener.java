/*
 * Click callback that, on any click, asks the given DrivingMessageHandler to restart the app with
 * the MainMessage captured at construction; the clicked view is ignored.
 */
package com.pritabex.melvotor;

import android.view.View;

import air.component.ClickCallback;

public final class ClickActionListener implements ClickCallback {

    public final MainMessage route;

    public final DrivingMessageHandler controller;

    public ClickActionListener(DrivingMessageHandler controller,
                               MainMessage appMessage) {
        this.controller = controller;
        this.route = appMessage;
    }

    @Override
    public final void onClick(View v) {
        controller.restartApp(route);
    }

}
