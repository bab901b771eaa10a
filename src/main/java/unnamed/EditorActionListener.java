/*
 * Handles the IME action of the address number input. It ignores unrelated keys and acts once per
 * key press. It then either refuses empty input or forwards the search to the fragment's indicator
 * listener, with index, type and admincode read from the fragment's arguments.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.melvotor.activities.search.FragActyAddr;
import com.melvotor.activities.search.FragmentAddrInput;
import com.pritabex.melvotor.ToastUtil;

/**
 * Enter or the search key on the address number input asks for the search of the typed number
 * (the untrimmed text); empty input shows a toast and clears the field instead.
 */
public class EditorActionListener implements TextView.OnEditorActionListener {

    private final FragmentAddrInput fragment;

    public EditorActionListener(FragmentAddrInput fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Goes on for IME_ACTION_SEARCH or a hardware Enter or D-pad center key event; any other
        // action returns false, so the default handling runs.
        if ((event == null || (event.getKeyCode() != KeyEvent.KEYCODE_ENTER && event.getKeyCode() != KeyEvent.KEYCODE_DPAD_CENTER))
                && actionId != EditorInfo.IME_ACTION_SEARCH)
            return false;
        // A key press arrives as a down and an up event; only ACTION_DOWN runs the search, and the
        // up is consumed so it is not handled twice.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN)
            return true;
        String term = view.getText().toString();
        // Input such as "   " counts as empty, and the field is cleared only while the activity
        // still exists.
        if (TextUtils.isEmpty(term.trim())) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                ToastUtil.makeToastWithDuration(activity, "검색어를 입력하세요.", Toast.LENGTH_SHORT).show();
                view.setText("");
            }
            return true;
        }
        FragActyAddr.IndicatorListener listener = FragmentAddrInput.getSearchListener(fragment);
        // Without arguments or a listener, the event is still consumed but no search starts;
        // getInt returns 0 for a missing key.
        if (listener != null && fragment.getArguments() != null) {
            listener.onSearchRequested(fragment.getArguments().getInt("index"), fragment.getArguments().getInt("type"),
                    fragment.getArguments().getString("admincode"), term);
        }
        return true;
    }
}
