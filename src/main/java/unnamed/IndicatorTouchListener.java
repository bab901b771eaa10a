/*
 * Forwards each touch on the drag bar to TWFragMapList.onIndicatorTouch, which does all the
 * resizing; this listener keeps no state of its own.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.melvotor.activities.search.TWFragMapList;

/**
 * Touches on the list's drag bar resize the result list.
 */
public class IndicatorTouchListener implements View.OnTouchListener {

    private final TWFragMapList fragment;

    public IndicatorTouchListener(TWFragMapList fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The returned value decides whether the touch is consumed and whether later events of the
        // same gesture arrive here.
        return TWFragMapList.onIndicatorTouch(fragment, v, event);
    }
}
