package com.melvotor.activities.setting;

import android.text.InputFilter;
import android.text.Spanned;

public final class ClauseInputFilter
        implements InputFilter {
    public ClauseInputFilter() {}

    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        return ActySettingClause.filter(charSequence, i, i2, spanned, i3, i4);
    }

    public ClauseInputFilter(int i) {}
}
