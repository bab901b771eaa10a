package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.melvotor.activities.search.FragActyAddr;
import com.melvotor.activities.search.FragmentAddrInput;
import com.melvotor.utils.ViewUtils;

/**
 * A touch on the address number input shows the keyboard and resets the indicator; the input
 * still gets the touch (focus, cursor).
 */
public class EditTouchListener implements View.OnTouchListener {

    private final FragmentAddrInput fragment;

    public EditTouchListener(FragmentAddrInput fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewUtils.visibleKeyboard(fragment.getActivity(), v, true);
        FragActyAddr.IndicatorListener listener = FragmentAddrInput.getSearchListener(fragment);
        if (listener != null)
            listener.onIndicatorReset();
        return false;
    }
}
