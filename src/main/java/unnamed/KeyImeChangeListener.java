package unnamed;

import android.view.KeyEvent;

import com.melvotor.activities.search.FragActyAddr;
import com.melvotor.activities.search.FragmentAddrInput;

import air.component.NaviEditText;

/**
 * Back (on key up) while the address number input has the keyboard goes back to the sub type
 * choice of this input's type.
 */
public class KeyImeChangeListener implements NaviEditText.OnKeyPreImeListener {

    private final FragmentAddrInput fragment;

    public KeyImeChangeListener(FragmentAddrInput fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyPreIme2(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP)
            return;
        FragActyAddr.IndicatorListener listener = FragmentAddrInput.getSearchListener(fragment);
        if (listener != null && fragment.getArguments() != null)
            listener.onSubTypeChanged(fragment.getArguments().getInt("type"));
    }
}
