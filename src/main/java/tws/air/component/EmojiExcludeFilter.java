/*
 * Input filter that rejects any inserted text containing a surrogate, currency-symbol or
 * other-symbol character.
 */
package tws.air.component;

import android.text.InputFilter;
import android.text.Spanned;

public class EmojiExcludeFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int index = start; index < end; index++) {
            int type = Character.getType(source.charAt(index));

            // Emoji outside the Basic Multilingual Plane arrive as surrogate pairs, so the
            // surrogate check catches them.
            if (type == Character.SURROGATE || type == Character.CURRENCY_SYMBOL || type == Character.OTHER_SYMBOL) {
                // Returning an empty string drops the whole inserted range, while null at the end
                // keeps the input unchanged.
                return "";
            }
        }
        return null;
    }
}
