/*
 * Every constructor runs the superclass constructor, then applyFont, then turns off font padding.
 * The code-only constructor passes a null attribute set to the typeface lookup.
 */
package air.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.pritabex.melvotor.NavigationStateSource;

/**
 * Button that takes its typeface from NavigationStateSource and has font padding turned off in every
 * constructor.
 */
@SuppressLint("AppCompatCustomView") public class NaviButton extends Button {

    public NaviButton(Context context) {
        super(context);
        applyFont(context, null);

        setIncludeFontPadding(false);
    }

    /**
     * Final, so subclasses can't replace it while constructors call it; any exception from the
     * lookup is printed and the existing typeface remains.
     */
    public final void applyFont(Context context, AttributeSet attrs) {
        try {
            setTypeface(NavigationStateSource.getTypeface(context, attrs));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public NaviButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs);

        setIncludeFontPadding(false);
    }

    public NaviButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context, attrs);

        setIncludeFontPadding(false);
    }
}
