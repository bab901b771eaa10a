/*
 * Every constructor applies the typeface through applyFont and turns off font padding; only the
 * two attribute-taking constructors read the no-wrap flag, from index 2 of the NaviTextView
 * styleable. applyFont caches the typeface it sets, and getTypeface returns that cached value,
 * which is null if the lookup threw. setText checks the flag, so changing it later affects only
 * text set afterwards.
 */
package air.component;

import com.pritabex.melvotor.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.melvotor.utils.SpanRegexReplacer;
import com.pritabex.melvotor.air_util;
import com.pritabex.melvotor.NavigationStateSource;

/**
 * AppCompatTextView with a NavigationStateSource typeface and no font padding. It has an optional
 * no-wrap mode in which spaces become non-breaking spaces.
 */
public class NaviTextView extends AppCompatTextView {

    public boolean disableWordWrap = false;

    public Typeface typeface;

    public NaviTextView(Context context) {
        super(context);
        applyFont(context, null);

        setIncludeFontPadding(false);
    }

    /**
     * These helpers return fonts from air_util without applying them; a caller must pass the
     * result to setTypeface.
     */
    public Typeface getMediumTypeface(Context context) {
        return air_util.getMediumTypeface(context);
    }

    public Typeface getBoldTypeface(Context context) {
        return air_util.GetBoldFont(context);
    }

    public Typeface getRegularTypeface(Context context) {
        return air_util.GetDefaultFont(context);
    }

    public final void applyFont(Context context, AttributeSet attrs) {
        try {
            typeface = NavigationStateSource.getTypeface(context, attrs);
            setTypeface(typeface);
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.NaviTextView);
            arr.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Typeface getTypeface() {
        return typeface;
    }

    public NaviTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs);
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.NaviTextView);
        // Read after super returns, so any text the superclass sets from XML during construction
        // keeps its ordinary spaces.
        disableWordWrap = styledAttrs.getBoolean(2, false);
        try {
            styledAttrs.recycle();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        setIncludeFontPadding(false);
    }

    public NaviTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context, attrs);

        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.NaviTextView);
        disableWordWrap = styledAttrs.getBoolean(2, false);
        try {
            styledAttrs.recycle();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        setIncludeFontPadding(false);

    }

    public void setDisableWordWrap(boolean flag) {
        disableWordWrap = flag;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (disableWordWrap) {
            text = SpanRegexReplacer.replaceWithSpans(text, " ", "\u00A0");

            super.setText(text, type);
        } else {
            super.setText(text, type);
        }
    }
}
