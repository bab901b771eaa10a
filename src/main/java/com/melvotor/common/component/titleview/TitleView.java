/*
 * Builds a title bar by inflating a fixed layout into this frame and keeping its back, exit and
 * function buttons, two right texts and title text. The constructor reads XML attributes into
 * public fields and applyType sets the text size. refreshLayout then pushes the fields onto the
 * views: edge paddings, centered or left title placement, title or hint sizing and right-text
 * visibility. Visibility and type setters update the fields and rerun refreshLayout; the other
 * setters change one view directly.
 */
package com.melvotor.common.component.titleview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.R;

import air.component.NaviTextView;

public class TitleView extends FrameLayout {

    /**
     * Any type other than TYPE_LEFT is laid out as centered.
     */
    public static final int TYPE_CENTER = 0;
    public static final int TYPE_LEFT = 1;

    /**
     * The inflated bar; paddings and background color are applied to it rather than to this frame.
     */
    public ViewGroup rootView;

    public RelativeLayout titleMain;
    public ImageView backButton;

    public ImageView exitButton;
    public ImageView funcButton;
    public NaviTextView rightText;
    public NaviTextView rightText2;
    public ViewGroup titleContainer;
    public NaviTextView titleTextView;

    /**
     * Title size in pixels; applyType overwrites it with 17dp before refreshLayout uses it, so the
     * XML value read in the constructor never reaches the view.
     */
    public float textSize;
    public ColorStateList hintColor;
    /**
     * Pixel size used for the title while only the hint shows; defaults to 15dp.
     */
    public float hintTextSize;
    public int type;

    public String titleText;
    public String rightTextValue;
    public String rightText2Value;
    public String hintText;

    public boolean backVisible;
    public boolean exitVisible;
    public boolean funcVisible;

    public boolean titleBold;

    /**
     * The inflated bar's XML paddings, restored by refreshLayout whenever the 22dp edge padding is
     * not needed.
     */
    private int initialPaddingLeft;
    private int initialPaddingRight;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.common_layout_title, this, false);

        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        rootView = view;
        initialPaddingLeft = view.getPaddingLeft();
        initialPaddingRight = view.getPaddingRight();

        titleMain = (RelativeLayout) view.findViewById(R.id.rlTitleMain);
        backButton = (ImageView) view.findViewById(R.id.ivBack);
        exitButton = (ImageView) view.findViewById(R.id.ivExit);
        funcButton = (ImageView) view.findViewById(R.id.ivFunc);

        rightText = (NaviTextView) view.findViewById(R.id.tvRightText);
        rightText2 = (NaviTextView) view.findViewById(R.id.tvRightText2);
        titleContainer = (ViewGroup) view.findViewById(R.id.llTitlebarContain);
        titleTextView = (NaviTextView) titleContainer.findViewById(R.id.tvTitle);
        addView(view);

        // Attributes are read by index into R.styleable.TitleView, so the indices must
        // follow that array's order.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.TitleView,
                0, 0);

        // Defaults when an attribute is absent: centered layout, back and exit visible, function
        // hidden, not bold, and no title, hint or right texts.
        type = a.getInt(9, TYPE_CENTER);
        titleText = a.getString(6);
        textSize = a.getDimensionPixelSize(8, -1);
        hintText = a.getString(0);
        hintColor = a.getColorStateList(1);
        hintTextSize = a.getDimensionPixelSize(2,
                UnitUtils.dpToPx(15, getResources()));
        rightTextValue = a.getString(4);
        rightText2Value = a.getString(5);
        backVisible = a.getBoolean(10, true);
        exitVisible = a.getBoolean(11, true);
        funcVisible = a.getBoolean(12, false);
        titleBold = a.getBoolean(13, false);

        // A missing hint color falls back to the grey resource.
        if (hintColor == null) {
            hintColor = getResources().getColorStateList(R.color.color_grey03);
        }

        // applyType must run before refreshLayout, because refreshLayout applies textSize to the
        // title.
        applyType(type);

        refreshLayout();
        // A failed recycle is only logged, so construction still completes.
        try {
            a.recycle();
        } catch (RuntimeException t) {
            t.printStackTrace();
        }
    }

    public void disableRightText() {
        if (rightText != null) {
            rightText.setEnabled(false);
        }
    }


    public void enableRightText() {
        if (rightText != null) {
            rightText.setEnabled(true);
        }

    }

    /**
     * The left padding check reads the back button's visibility before backVisible is applied
     * below, and the right check reads the exit button before exitVisible is applied. A visibility
     * change therefore reaches the paddings only if the view was updated first, as setBackVisible
     * and setExitVisible do.
     */
    public void refreshLayout() {
        if (backButton.getVisibility() == GONE) {
            int pT = rootView.getPaddingTop();
            int pR = rootView.getPaddingRight();
            int pB = rootView.getPaddingBottom();
            // With the back button gone, the bar is indented 22dp on the left; otherwise the XML
            // left padding returns.
            rootView.setPadding(UnitUtils.dpToPx(22, getResources()), pT, pR, pB);
        } else {
            rootView.setPadding(initialPaddingLeft, rootView.getPaddingTop(), rootView.getPaddingRight(), rootView.getPaddingBottom());
        }

        ViewUtils.setVisibleOrGone(backButton, backVisible);
        titleTextView.setBackgroundResource(0);

        if (type == TYPE_LEFT) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleContainer.getLayoutParams();
            // Left type: 0 removes horizontal centering, and the title container is anchored
            // between the back button and the second right text.
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            lp.addRule(RelativeLayout.LEFT_OF, R.id.tvRightText2);
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.ivBack);

            if (type == TYPE_LEFT) {
                titleTextView.setFocusableInTouchMode(false);
            } else {
                titleTextView.setFocusableInTouchMode(true);
            }

            titleTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

            MarginLayoutParams mp = (MarginLayoutParams) backButton.getLayoutParams();
            mp.rightMargin = UnitUtils.dpToPx(0, getResources());
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleContainer.getLayoutParams();
            // Center type: -1 enables centering and 0 clears the left and right anchors, so
            // switching from the left type undoes its rules.
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            lp.addRule(RelativeLayout.LEFT_OF, 0);
            lp.addRule(RelativeLayout.RIGHT_OF, 0);

            titleTextView.setFocusableInTouchMode(false);
            titleTextView.setGravity(Gravity.CENTER);

            MarginLayoutParams mp = (MarginLayoutParams) backButton.getLayoutParams();
            mp.rightMargin = 0;
        }

        titleTextView.setText(titleText);
        // Example: an empty title with hint "Search" uses hintTextSize (15dp by default); any
        // non-empty title uses textSize (17dp).
        if (TextUtils.isEmpty(titleText) && !TextUtils.isEmpty(hintText)) {
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintTextSize);
        } else {
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        titleTextView.setHint(hintText);
        if(hintColor != null) {
            titleTextView.setHintTextColor(hintColor);
        }
        // The right texts are set from their stored values before the padding check below reads
        // rightText's resulting visibility.
        ViewUtils.setTextOrGone(rightText, rightTextValue);
        ViewUtils.setTextOrGone(rightText2, rightText2Value);

        // The right edge gets 22dp only when neither the exit button nor the first right text is
        // shown; otherwise the XML right padding returns.
        if (exitButton.getVisibility() == GONE && rightText.getVisibility() == GONE) {
            int pL = rootView.getPaddingLeft();
            int pT = rootView.getPaddingTop();
            int pB = rootView.getPaddingBottom();
            rootView.setPadding(pL, pT, UnitUtils.dpToPx(22, getResources()), pB);
        } else {
            rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop(), initialPaddingRight, rootView.getPaddingBottom());
        }

        ViewUtils.setVisibleOrGone(exitButton, exitVisible);
        // Keeps the exit button vertically centered; addRule with one argument enables the rule.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) exitButton.getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        exitButton.setLayoutParams(lp);
    }

    /**
     * Stores the type and sets the title size, which is 17dp in both branches; callers run
     * refreshLayout to apply it.
     */
    public void applyType(int type) {
        this.type = type;
        if (type == TYPE_LEFT) {
            textSize = UnitUtils.dpToPx(17, getResources());
        } else {
            textSize = UnitUtils.dpToPx(17, getResources());
        }
    }

    public void applyTypeface() {
        titleTextView.setTypeface(titleTextView.getMediumTypeface(titleTextView.getContext()));
    }

    /**
     * Picks one of two fixed sets of bar background, button icons and text colors; refreshLayout
     * leaves these in place.
     */
    public final void applyTheme(boolean isTiara) {
        if (isTiara) {
            titleMain.setBackgroundResource(R.color.inv_color_gray09);
            backButton.setBackgroundResource(R.drawable.common_iv_prev_ic);
            exitButton.setBackgroundResource(R.drawable.common_iv_close_ic_selector);
            rightText.setTextColor(getResources().getColorStateList(R.color.common_tv_topbartext_selector, null));
            rightText2.setTextColor(getResources().getColorStateList(R.color.common_tv_topbartext_selector, null));
            titleTextView.setTextColor(getResources().getColor(R.color.airre_color_ffffff, null));
        } else {
            titleMain.setBackgroundResource(R.color.airre_color_ffffff);
            backButton.setBackgroundResource(R.drawable.airre_selector_sys_back_ic);
            exitButton.setBackgroundResource(R.drawable.airre_selector_sys_close_ic);
            rightText.setTextColor(getResources().getColorStateList(R.color.airre_common_tv_topbartext_selector, null));
            rightText2.setTextColor(getResources().getColorStateList(R.color.airre_common_tv_topbartext_selector, null));
            titleTextView.setTextColor(getResources().getColor(R.color.airre_color_161616, null));
        }
    }

    /**
     * The view is updated before refreshLayout, so its left-padding check already sees the new
     * state.
     */
    public void setBackVisible(boolean visible) {
        ViewUtils.setVisibleOrGone(backButton, visible);
        backVisible = visible;
        refreshLayout();
    }

    public float getHintTextSizeInPixel() {
        return hintTextSize;
    }

    public float getTextSizeInPixel() {
        return textSize;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setExitVisible(boolean visible) {
        ViewUtils.setVisibleOrGone(exitButton, visible);
        exitVisible = visible;
        refreshLayout();
    }

    public void setRightTextVisible(boolean visible) {
        ViewUtils.setVisibleOrGone(rightText, visible);
    }

    public void setRightText2Visible(boolean visible) {
        ViewUtils.setVisibleOrGone(rightText2, visible);
    }

    /**
     * Overridden so the color lands on the inflated bar instead of this frame.
     */
    @Override
    public void setBackgroundColor(int color) {
        rootView.setBackgroundColor(color);
    }

    public void setFuncImage(int resId) {
        if (funcButton == null) {
            return;
        }
        funcButton.setBackgroundResource(resId);
    }

    /**
     * Null or empty becomes "", so toString cannot fail and the stored hint matches the view.
     */
    public void setHintText(CharSequence hintText) {
        if (TextUtils.isEmpty(hintText)) {
            hintText = "";
        }

        this.hintText = hintText.toString();
        titleTextView.setHint(hintText);
    }

    public void setOnRightClickListener(OnClickListener l) {
        if (exitButton == null) {
            return;
        }
        exitButton.setOnClickListener(l);
    }

    public void setRightImage(int resourceId) {
        if (exitButton == null) {
            return;
        }
        exitButton.setBackgroundResource(resourceId);
    }

    /**
     * Writes only the view; refreshLayout sets it again from rightTextValue.
     */
    public void setRightText(CharSequence rightText) {
        this.rightText.setText(rightText);
    }

    public void setRightText2(CharSequence rightText2) {
        this.rightText2.setText(rightText2);
    }

    /**
     * titleText must be non-null because toString is called on it; the stored copy lets
     * refreshLayout reapply it.
     */
    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText.toString();
        titleTextView.setText(titleText);
    }

    /**
     * Switching to centered also clears the hint; applyType then resets textSize and refreshLayout
     * rearranges the title.
     */
    public void setTitleType(int type) {
        this.type = type;
        if (type == TYPE_CENTER) {
            setHintText(null);
        }
        applyType(this.type);
        refreshLayout();
    }

}
