/*
 * Each constructor applies the typeface, then appends the default filters, then removes font
 * padding. Filters are never replaced: setInputFilters copies the current array and adds one more
 * entry, so filters already set from XML run before the two defaults, and calling
 * applyDefaultFilters again would append duplicates. Pre-IME key events go to an optional listener
 * and are not consumed.
 */
package air.component;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;

import com.pritabex.melvotor.NavigationStateSource;

/**
 * EditText with a NavigationStateSource typeface and no font padding. Two filters are appended to any
 * taken from attributes: control-character filtering and a 500-character cap.
 */
public class NaviEditText extends EditText {

    public interface OnKeyPreImeListener {
        void onKeyPreIme2(int keyCode, KeyEvent event);
    }
    public static final int MAX_LENGTH = 500;

    public OnKeyPreImeListener keyImeChangeListener;

    public NaviEditText(Context context) {
        super(context);
        applyFont(context, null);
        applyDefaultFilters();
        setIncludeFontPadding(false);
    }

    public NaviEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs);
        applyDefaultFilters();
        setIncludeFontPadding(false);
    }

    public NaviEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context, attrs);
        applyDefaultFilters();
        setIncludeFontPadding(false);
    }

    public final void applyFont(Context context, AttributeSet attrs) {
        try {
            setTypeface(NavigationStateSource.getTypeface(context, attrs));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applyDefaultFilters() {
        // ControlCharFilter is appended first, so the length cap applies to text that has already
        // passed the control-character filter.
        setInputFilters(new ControlCharFilter(0));
        setInputFilters(new InputFilter.LengthFilter(MAX_LENGTH));
    }

    @Override
    public boolean onKeyPreIme(int aKeyCode, KeyEvent event) {
        if (keyImeChangeListener != null) {
            Log.d("TEST", "keyCode: " + aKeyCode + " " + event);
            keyImeChangeListener.onKeyPreIme2(aKeyCode, event);
        }
        return false;
    }

    public void setInputFilters(InputFilter addFilter) {
        if (addFilter == null) {
            return;
        }

        InputFilter[] oldFilters = getFilters();
        if (oldFilters == null) {
            return;
        }

        // Example: with one filter from XML the new array has length 2, holding the old filter at
        // index 0 and addFilter at index 1.
        InputFilter[] newFilters = new InputFilter[getFilters().length + 1];

        for (int i = 0; i < oldFilters.length; i++) {
            newFilters[i] = oldFilters[i];
        }

        newFilters[oldFilters.length] = addFilter;

        try {
            setFilters(newFilters);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void setKeyImeChangeListener(OnKeyPreImeListener listener) {
        keyImeChangeListener = listener;
    }
}
