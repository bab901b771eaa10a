package unnamed;

import android.view.ViewTreeObserver;

import com.melvotor.activities.search.FragMapList;
import com.melvotor.activities.search.TWFragMapList;

/**
 * Once the host's title bar is laid out, the result list is placed below it (one time).
 */
public class TitleBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final TWFragMapList fragment;
    private final FragMapList list;

    public TitleBarLayoutListener(TWFragMapList fragment) {
        this.fragment = fragment;
        this.list = null;
    }

    public TitleBarLayoutListener(FragMapList list) {
        this.fragment = null;
        this.list = list;
    }

    @Override
    public void onGlobalLayout() {
        if (fragment != null)
            TWFragMapList.onTitleBarLaidOut(fragment, this);
        else
            FragMapList.onTitleBarLaidOut(list, this);
    }
}
