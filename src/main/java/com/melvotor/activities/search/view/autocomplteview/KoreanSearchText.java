/*
 * Decomposes a string character by character for Hangul-aware matching. It keeps the source, a
 * per-character jamo array, a concatenated choseong text and the first choseong piece. The
 * constructors store the source and call prepare, which sizes initials to the source length and
 * empties jamoText. Only then does decompose fill both, so decompose relies on prepare having just
 * run.
 */
package com.melvotor.activities.search.view.autocomplteview;

import android.text.TextUtils;

import com.melvotor.utils.HangulUtils;

public class KoreanSearchText {
    public static final String TAG = "SearchMain";
    public String[] initials;
    public String jamoText;
    public String sourceText;
    public String firstJamo;

    public KoreanSearchText(String source) {
        setSourceText(source);

        prepare();
    }

    /**
     * Passing null throws NullPointerException from toString before anything is stored.
     */
    public KoreanSearchText(CharSequence source) {
        this(source.toString());
    }

    public void prepare() {
        initials = new String[getSourceText().length()];
        jamoText = "";

        decompose();
    }

    /**
     * A Hangul syllable puts its full jamo string into initials[i] and appends its choseong string
     * to jamoText. Any other character goes into both unchanged, e.g. "a1" gives initials
     * ["a","1"] and jamoText "a1". firstJamo keeps the first non-empty piece appended.
     */
    public void decompose() {

        firstJamo = "";
        for (int i = 0; i < getSourceText().length(); i++) {
            char c;
            String initialChar, initialJamo;
            c = getSourceText().charAt(i);
            if (HangulUtils.isHangulSyllable(c)) {
                int[] decomposed = HangulUtils.decomposeSyllable(c);
                initialJamo = HangulUtils.toJamoString(decomposed);
                initialChar = HangulUtils.toChoseongString(decomposed);
            } else {
                initialChar = String.format("%c", c);
                initialJamo = String.format("%c", c);
            }
            getInitials()[i] = initialJamo;
            jamoText += initialChar;
            if (TextUtils.isEmpty(firstJamo)) firstJamo = initialChar;
        }
    }

    public String getFirstJamo() {
        return firstJamo;
    }

    public String getJamoText() {
        return jamoText;
    }

    public String[] getInitials() {
        return initials;
    }

    public String getSourceText() {
        return sourceText;
    }

    public void setJamoText(String jamoText) {
        this.jamoText = jamoText;
    }

    public void setInitials(String[] initials) {
        this.initials = initials;
    }

    public void setSourceText(String sourceText) {
        this.sourceText = sourceText;
    }
}
