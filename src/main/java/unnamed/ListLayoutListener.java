package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import com.melvotor.common.component.popup.bottom.NaviBottomDialog;

/**
 * After the bottom dialog's list is first laid out, its height is capped at 60% of the screen
 * area it sits in, so a long list scrolls instead of covering the whole screen.
 */
public class ListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private static final float MAX_HEIGHT_RATIO = 0.6f;

    private final NaviBottomDialog dialog;
    private final ListView listView;

    public ListLayoutListener(NaviBottomDialog dialog, ListView listView) {
        this.dialog = dialog;
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        View root = listView.getRootView();
        int maxHeight = (int) (root.getHeight() * MAX_HEIGHT_RATIO);
        if (maxHeight > 0 && listView.getHeight() > maxHeight) {
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = maxHeight;
            listView.setLayoutParams(params);
        }
    }
}
