package unnamed;

import android.view.ViewTreeObserver;

import com.melvotor.activities.search.FragMapList;
import com.melvotor.activities.search.TWFragMapList;

/**
 * Once the result list is laid out, whether it takes part in nested scrolling is set (one time).
 */
public class NestedScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final TWFragMapList fragment;
    private final FragMapList list;

    public NestedScrollLayoutListener(TWFragMapList fragment) {
        this.fragment = fragment;
        this.list = null;
    }

    public NestedScrollLayoutListener(FragMapList list) {
        this.fragment = null;
        this.list = list;
    }

    @Override
    public void onGlobalLayout() {
        if (fragment != null)
            TWFragMapList.onListLaidOut(fragment, this);
        else
            FragMapList.onListLaidOut(list, this);
    }
}
