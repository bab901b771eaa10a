/*
 * Sets a margin on one view in a ConstraintSet and returns the id of the padding view used for the
 * size.
 */
package com.melvotor.activities.map.adapter.views;

import androidx.constraintlayout.widget.ConstraintSet;

import com.melvotor.activities.route.TWMapPaddingView;

public final class ConstraintMarginUtils {

    public static int applyMargin(int dpValue,
                                  TWMapPaddingView paddingView,
                                  ConstraintSet constraintSet,
                                  int targetViewId,
                                  int topToBottom) {
        // The margin value is ExtensionKt.dpToPxInt(dpValue, paddingView), set on side topToBottom
        // of targetViewId. It affects only the set until the set is applied to a layout.
        constraintSet.setMargin(targetViewId, topToBottom, ExtensionKt.dpToPxInt(dpValue, paddingView));
        return paddingView.getId();
    }
}
