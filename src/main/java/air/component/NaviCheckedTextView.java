/*
 * Each constructor delegates to the matching CheckedTextView constructor and then calls applyFont
 * with the attribute set it received, or with null for the code-only constructor.
 */
package air.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import com.pritabex.melvotor.NavigationStateSource;

/**
 * CheckedTextView that takes its typeface from NavigationStateSource in every constructor.
 */
@SuppressLint("AppCompatCustomView")
public class NaviCheckedTextView extends CheckedTextView {

    public NaviCheckedTextView(Context context) {
        super(context);
        applyFont(context, null);
    }

    /**
     * Any exception from the typeface lookup or setTypeface is printed and swallowed, leaving the
     * view's existing typeface in place.
     */
    public final void applyFont(Context context, AttributeSet attrs) {
        try {
            setTypeface(NavigationStateSource.getTypeface(context, attrs));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public NaviCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs);
    }

    public NaviCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context, attrs);
    }
}
