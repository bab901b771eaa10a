/*
 * Connects startSide of the given layout to endSide of view endId in the ConstraintSet and returns
 * the layout's id. The set changes nothing on screen until it is applied.
 */
package com.melvotor.activities.map.adapter.views;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

public final class MapConstraintUtils {

    public static int connectSide(ConstraintLayout constraintLayout, ConstraintSet constraintSet, int startSide, int endId, int endSide) {
        constraintSet.connect(constraintLayout.getId(), startSide, endId, endSide);
        return constraintLayout.getId();
    }
}
