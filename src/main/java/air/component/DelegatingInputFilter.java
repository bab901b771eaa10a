/*
 * Wraps the static CustomPhoneDlg.filter as an InputFilter instance, passing every argument
 * through and returning its result; the int constructor argument is ignored.
 */
package air.component;

import android.text.InputFilter;
import android.text.Spanned;

public final class DelegatingInputFilter implements InputFilter {
    public DelegatingInputFilter() {
    }

    public DelegatingInputFilter(int i) {
    }

    @Override public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return CustomPhoneDlg.filter(source, start, end, dest, dstart, dend);
    }
}
