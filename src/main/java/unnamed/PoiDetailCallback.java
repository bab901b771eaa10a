/*
 * Routes the detail load result for one result row back to the list that asked for it. Each
 * constructor nulls the other reference, and the row position with the status and view, or with
 * the error code, goes to that class's static onPoiDetail or onPoiDetailFail.
 */
package unnamed;

import com.melvotor.activities.search.FragMapList;
import com.melvotor.activities.search.TWFragMapList;
import com.melvotor.activities.search.engine.DetailCallback;
import com.melvotor.activities.search.view.AbsRsearchDetailView;

/**
 * Detail of one result row: it is put on the row with the row's new status.
 */
public class PoiDetailCallback implements DetailCallback {

    private final TWFragMapList fragment;
    private final FragMapList list;
    private final int position;

    public PoiDetailCallback(TWFragMapList fragment, int position) {
        this.fragment = fragment;
        this.list = null;
        this.position = position;
    }

    public PoiDetailCallback(FragMapList list, int position) {
        this.fragment = null;
        this.list = list;
        this.position = position;
    }

    @Override
    public void onDetailLoaded(int status, AbsRsearchDetailView detailView) {
        // A null fragment means the FragMapList constructor was used, so the list reference is the
        // one set.
        if (fragment != null)
            TWFragMapList.onPoiDetail(fragment, position, status, detailView);
        else
            FragMapList.onPoiDetail(list, position, status, detailView);
    }

    @Override
    public void fail(int code, String message) {
        if (fragment != null)
            TWFragMapList.onPoiDetailFail(fragment, position, code);
        else
            FragMapList.onPoiDetailFail(list, position, code);
    }
}
