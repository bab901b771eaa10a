/*
 * An InputFilter that checks only the inserted range from start to end and, on the first matching
 * character, vetoes the whole insertion; the int constructor argument is ignored.
 */
package air.component;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects the whole input when it contains a surrogate, currency-symbol or other-symbol character.
 */
public class ControlCharFilter implements InputFilter {
    public ControlCharFilter() {
    }

    public ControlCharFilter(int i) {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            char ch = source.charAt(i);
            int type = Character.getType(ch);
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL || type == Character.CURRENCY_SYMBOL) {
                // An empty result drops every inserted character, not just the one that matched.
                return "";
            }
        }
        // Null tells the framework to keep the insertion unchanged.
        return null;
    }
}
