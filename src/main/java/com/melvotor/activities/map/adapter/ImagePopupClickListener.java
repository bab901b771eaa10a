/*
 * Forwards each click's view to ImagePopupLayer.emptyClick; neither constructor does anything, and
 * the int argument is ignored.
 */
package com.melvotor.activities.map.adapter;

import android.view.View;

public final class ImagePopupClickListener
implements View.OnClickListener {
    public ImagePopupClickListener() {
    }

    @Override
    public final void onClick(View view) {
        ImagePopupLayer.emptyClick(view);
    }

    public ImagePopupClickListener(int i) {
    }
}
