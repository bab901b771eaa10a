/*
 * Contract whose getPoint returns a non-null android.graphics.Point on each call.
 */
package com.elrivan.carapp.navi;

import android.graphics.Point;

import org.jetbrains.annotations.NotNull;

public interface PointProvider {

    @NotNull
    Point getPoint();
}
