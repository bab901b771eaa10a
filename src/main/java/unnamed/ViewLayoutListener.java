package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.melvotor.activities.search.FragMapList;

/**
 * After a rotation, once the fragment's view is laid out again, the list resizer takes the new
 * width (one time).
 */
public class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final FragMapList list;
    private final View target;

    public ViewLayoutListener(FragMapList list, View target) {
        this.list = list;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        FragMapList.onRotatedLayout(list, target, this);
    }
}
