package com.melvotor.utils;

import android.os.Parcel;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replace regex matches in a CharSequence with the contents of another CharSequence while
 * maintaining the spans of the original CharSequence.
 * <p/>
 * I.e.: Replace "{abc}" in "hello, {abc}" with "world" while maintaining
 * all the formatting of the original CharSequence.
 */
public class SpanRegexReplacer {

    public final CharSequence source;
    public final CharSequence replacement;
    public final Matcher matcher;
    /**
     * Index in source just past the last replaced match. Text from here on has not been copied
     * yet.
     */
    public int lastEnd;
    public final boolean isSpannable;

    public SpanRegexReplacer(CharSequence source, Matcher matcherToReplace, CharSequence replacement) {
        this.source = source;
        this.replacement = replacement;
        this.matcher = matcherToReplace;
        this.lastEnd = 0;
        // Only a Spannable replacement is copied for each match. Plain text is appended as is.
        this.isSpannable = replacement instanceof Spannable;
    }

    public static CharSequence replaceWithSpans(CharSequence target, String patternToReplace,
                                                CharSequence replacement) {
        return new SpanRegexReplacer(target, Pattern.compile(patternToReplace).matcher(target), replacement).buildResult();
    }

    /**
     * Call only after a successful matcher.find(), because start() and end() refer to that match.
     */
    public final void appendMatch(SpannableStringBuilder result){
        // about to replace this section, start with what's leading up to this
        result.append(source.subSequence(lastEnd, matcher.start()));
        // append the replacement
        result.append(isSpannable? copySpannable(replacement) : replacement);
        // mark where, in the source CharSequence, to resume next
        this.lastEnd = matcher.end();
    }

    public SpannableStringBuilder appendRemainder(SpannableStringBuilder result){
        // append everything from the last replacement to the end
        result.append(source.subSequence(lastEnd, source.length()));
        return result;
    }

    /**
     * Round-trips through a Parcel so each match gets fresh span objects. Appending the same span
     * objects again would move the existing spans rather than add new ones. The Parcel is recycled
     * even if unparceling throws.
     */
    public final CharSequence copySpannable(CharSequence spannable){
        Parcel p = Parcel.obtain();

        try {
            TextUtils.writeToParcel(spannable, p, 0);
            p.setDataPosition(0);
            return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    /**
     * The matcher and lastEnd are not reset, so a second call returns only the text after the last
     * match.
     */
    public final CharSequence buildResult() {
        SpannableStringBuilder result = new SpannableStringBuilder();
        while (matcher.find())
            appendMatch(result);

        return appendRemainder(result);
    }
}
