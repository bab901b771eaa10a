/*
 * Converts a dp margin to whole pixels using ExtensionKt.dpToPxInt against the parent. It passes
 * startSide and endSide as the first two arguments of ConstraintSet.setMargin with that pixel
 * value, then returns the parent's id for the caller to use.
 */
package com.melvotor.activities.route;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.melvotor.activities.map.adapter.views.ExtensionKt;

public final class ConstraintMarginHelper {
    public static int setMarginAndGetId(int marginDp, ConstraintLayout parent, ConstraintSet constraintSet, int startSide, int endSide) {
        int margin = ExtensionKt.dpToPxInt(marginDp, parent);
        constraintSet.setMargin(startSide, endSide, margin);
        return parent.getId();
    }
}
