/*
 * Replaces every regex match in a CharSequence with a replacement while keeping the spans of the
 * unmatched text. The static replace drives a private cursor. It finds the next match, appends the
 * text since the last match, appends the replacement, then advances past the match, and finally
 * appends the remainder.
 */
package com.melvotor.utils;

import android.os.Parcel;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextReplacer {
    private final CharSequence source;
    private final CharSequence replacement;
    private final Matcher matcher;
    private final boolean replacementSpannable;
    /**
     * End of the last consumed match; source text before it has already been appended.
     */
    private int position;

    public static CharSequence replace(CharSequence source,
                                       String pattern,
                                       CharSequence replacement) {
        Pattern tagPattern = Pattern.compile(pattern);
        Matcher matcher = tagPattern.matcher(source);
        TextReplacer replacer = new TextReplacer(source, matcher, replacement);

        SpannableStringBuilder result = new SpannableStringBuilder();
        while (replacer.find()) {
            // prefix must be read before next(), because next() moves position to the match end.
            result.append(replacer.prefix());
            result.append(replacer.replacement());
            replacer.next();
        }
        // replace("a1b22c", "\d+", "#") yields "a#b#c".
        result = replacer.appendTail(result);

        return result;
    }

    private TextReplacer(CharSequence source,
                         Matcher matcher,
                         CharSequence replacement) {
        this.source = source;
        this.replacement = replacement;
        this.matcher = matcher;
        this.position = 0;
        this.replacementSpannable = replacement instanceof Spanned;
    }

    private boolean find() {
        return matcher.find();
    }

    private void next() {
        position = matcher.end();
    }

    private CharSequence prefix() {
        return source.subSequence(position, matcher.start());
    }

    private CharSequence replacement() {
        // A span object attached twice to one Spannable is moved rather than duplicated. So a
        // spanned replacement is copied for each match, which keeps every occurrence styled.
        return replacementSpannable ? copyCharSequence(replacement) : replacement;
    }

    public SpannableStringBuilder appendTail(SpannableStringBuilder result) {
        result.append(source.subSequence(position, source.length()));
        return result;
    }

    /**
     * Copies a char sequence with its spans by writing it to a parcel and reading it back.
     */
    private static CharSequence copyCharSequence(CharSequence sequence) {
        Parcel parcel = Parcel.obtain();
        try {
            TextUtils.writeToParcel(sequence, parcel, 0);
            // Rewinds so the data just written can be read back.
            parcel.setDataPosition(0);
            return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
