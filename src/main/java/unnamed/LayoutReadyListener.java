package unnamed;

import android.view.ViewTreeObserver;

import com.melvotor.activities.search.FragMapList;

/**
 * Once the resizable list layout is laid out, its measured height sets up the list resizer
 * (FragMapList.initResizer builds it only once).
 */
public class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final FragMapList list;

    public LayoutReadyListener(FragMapList list) {
        this.list = list;
    }

    @Override
    public void onGlobalLayout() {
        FragMapList.initResizer(list);
    }
}
