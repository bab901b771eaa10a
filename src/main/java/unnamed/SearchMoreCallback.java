/*
 * Passes the outcome of a next-page search to the list screen it was built for. Loaded sections go
 * to onMoreLoaded with the failure flag false. A failure sends null sections with the flag true,
 * and its code and message are not used. The TWFragMapList target is used when set, otherwise the
 * FragMapList one.
 */
package unnamed;

import com.melvotor.activities.search.FragMapList;
import com.melvotor.activities.search.TWFragMapList;
import com.melvotor.activities.search.engine.SectionCallback;
import com.melvotor.activities.search.engine.SectionData;

import java.util.ArrayList;

/**
 * Next page of results for the list.
 */
public class SearchMoreCallback implements SectionCallback {

    /**
     * At most one of these is non-null, and it picks which screen's onMoreLoaded is called.
     */
    private final TWFragMapList fragment;
    private final FragMapList list;

    public SearchMoreCallback(TWFragMapList fragment) {
        this.fragment = fragment;
        this.list = null;
    }

    public SearchMoreCallback(FragMapList list) {
        this.fragment = null;
        this.list = list;
    }

    @Override
    public void onSectionsLoaded(ArrayList<SectionData> sectionDatas) {
        if (fragment != null)
            TWFragMapList.onMoreLoaded(fragment, sectionDatas, false);
        else
            FragMapList.onMoreLoaded(list, sectionDatas, false);
    }

    @Override
    public void fail(int code, String message) {
        if (fragment != null)
            TWFragMapList.onMoreLoaded(fragment, null, true);
        else
            FragMapList.onMoreLoaded(list, null, true);
    }
}
