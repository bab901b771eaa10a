/*
 * Forwards the result-list resizer's status changes and touch actions to the list screen it was
 * built for, through that screen's static hooks. Each constructor sets one target and leaves the
 * other null, and each callback checks the fragment first, so the FragMapList is used only when no
 * fragment was given.
 */
package unnamed;

import com.melvotor.activities.search.FragMapList;
import com.melvotor.activities.search.TWFragMapList;
import com.melvotor.activities.search.utils.Resizer;

/**
 * Status changes and touches of the result list's resizer.
 */
public class ResizerStatusListener implements Resizer.OnResizeStatusChangeListener {

    /**
     * At most one of these two is non-null, and that one receives every callback.
     */
    private final TWFragMapList fragment;
    private final FragMapList list;

    public ResizerStatusListener(TWFragMapList fragment) {
        this.fragment = fragment;
        this.list = null;
    }

    public ResizerStatusListener(FragMapList list) {
        this.fragment = null;
        this.list = list;
    }

    @Override
    public void onChange(int state, int state2, int prevState) {
        if (fragment != null)
            TWFragMapList.onResizerStatus(fragment, state, state2, prevState);
        else
            FragMapList.onResizerStatus(list, state, state2, prevState);
    }

    @Override
    public void onTouchAction(int action) {
        if (fragment != null)
            TWFragMapList.onResizerTouchAction(fragment, action);
        else
            FragMapList.onResizerTouchAction(list, action);
    }
}
