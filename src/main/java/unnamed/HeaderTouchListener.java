package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.melvotor.activities.search.FragMapList;

/**
 * Touches on the list's header bar resize the result list.
 */
public class HeaderTouchListener implements View.OnTouchListener {

    private final FragMapList list;

    public HeaderTouchListener(FragMapList list) {
        this.list = list;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return FragMapList.onHeaderTouch(list, v, event);
    }
}
