/*
 * Adapts ActySettingClause.filter to the InputFilter interface, passing every argument through
 * unchanged so that static method decides what an edit may insert.
 */
package com.melvotor.activities.setting;

import android.text.InputFilter;
import android.text.Spanned;

public final class ClauseInputFilter
        implements InputFilter {
    public ClauseInputFilter() {}

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return ActySettingClause.filter(source, start, end, dest, dstart, dend);
    }

    public ClauseInputFilter(int i) {}
}
