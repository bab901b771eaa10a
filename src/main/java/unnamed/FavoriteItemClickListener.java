/*
 * Forwards the clicked position of the save-place list to TWFragMapList.onFavoriteItemClick,
 * together with the result row's view, its data and two coordinate pairs.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.melvotor.activities.search.TWFragMapList;
import com.melvotor.activities.search.view.PoiSearchItem;
import com.melvotor.activities.search.view.SearchResultItem;

/**
 * Item of the "save place" bottom dialog of a result row: home, often-visited place, my places or
 * a home-screen shortcut.
 */
public class FavoriteItemClickListener implements AdapterView.OnItemClickListener {

    private final TWFragMapList fragment;
    private final SearchResultItem mainView;
    private final PoiSearchItem mainData;
    /**
     * dpX/dpY and rpX/rpY are fixed at construction and passed on as they stand; this listener
     * neither reads nor changes them.
     */
    private final int dpX;
    private final int dpY;
    private final int rpX;
    private final int rpY;

    public FavoriteItemClickListener(TWFragMapList fragment, SearchResultItem mainView, PoiSearchItem mainData,
            int dpX, int dpY, int rpX, int rpY) {
        this.fragment = fragment;
        this.mainView = mainView;
        this.mainData = mainData;
        this.dpX = dpX;
        this.dpY = dpY;
        this.rpX = rpX;
        this.rpY = rpY;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the position is forwarded; parent, view and id are ignored.
        TWFragMapList.onFavoriteItemClick(fragment, position, mainView, mainData, dpX, dpY, rpX, rpY);
    }
}
