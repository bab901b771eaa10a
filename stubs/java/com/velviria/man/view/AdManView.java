package com.velviria.man.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad network's ad view (the bundled SDK's view is not in the tree): a plain
 * container that shows nothing of its own; ScrollVisibilityChecker measures it like any view.
 */
public class AdManView extends FrameLayout {

    public AdManView(Context context) {
        super(context);
    }
}
