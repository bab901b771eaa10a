/*
 * Callback pair receiving a non-null android.graphics.Point through onPointSelected and
 * onPointMoved.
 */
package com.elrivan.carapp.navi;

import android.graphics.Point;

import org.jetbrains.annotations.NotNull;

public interface PointListener {

    void onPointSelected(@NotNull Point point);

    void onPointMoved(@NotNull Point point);
}
