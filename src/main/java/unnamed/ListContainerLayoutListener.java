package unnamed;

import android.view.ViewTreeObserver;

import com.melvotor.activities.search.TWFragMapList;

/**
 * Once the result list container is laid out, its measured height sets up the list resizer
 * (TWFragMapList.initResizer builds it only once).
 */
public class ListContainerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final TWFragMapList fragment;

    public ListContainerLayoutListener(TWFragMapList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        TWFragMapList.initResizer(fragment);
    }
}
