/*
 * A bar of three text buttons (left, middle, right) in a row, plus a divider, a top divider and a
 * shadow strip, built from route_menu_layout. The XML constructor inflates the children, reads
 * R.styleable.RouteMenuLayout into the plain fields, then applyAttributes pushes those fields into
 * the views through the same setters callers use. Most setters return this for chaining and
 * dereference the child views directly, so they need an instance made by that constructor. The is*
 * queries instead fall back to false when a view is missing.
 */
package air.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.R;

public class RouteMenuLayout extends RelativeLayout {

    /**
     * Position codes for setPosShadow and setPosTopDivider: 0 aligns to the parent's top, and any
     * other value, not only 1, aligns to the bottom.
     */
    public static final int POS_BOTTOM = 1;
    public static final int POS_TOP = 0;

    public LinearLayout buttonParent;
    public NaviTextView leftTv;
    public NaviTextView midTv;
    public NaviTextView rightTv;

    public View dividerView;
    public ImageView shadowView;
    public View topDividerView;

    /**
     * These values are read once from XML in the two-argument constructor; changing them later has
     * no visible effect unless applyAttributes runs again.
     */
    public String leftText;
    public ColorStateList leftTextColor;
    public int leftBgRes;
    public boolean leftEnabled;
    /**
     * Text sizes are held in dp, rounded from the pixel dimension the attribute resolves to.
     */
    public int leftTextSize;

    public String midText;
    public ColorStateList midTextColor;
    public int midBgRes;
    public boolean midEnabled;
    public int midTextSize;

    public String rightText;
    public ColorStateList rightTextColor;
    public int rightBgRes;
    public boolean rightEnabled;
    public int rightTextSize;

    public int dividerColor;
    public boolean dividerShow;
    public boolean shadowShow;
    public int posShadow;

    public int posTopDivider;
    public int topDividerColor;
    public boolean topDividerShow;

    /**
     * The size is applied as dp, not sp, so the system font scale does not enlarge it.
     */
    public RouteMenuLayout setMidTextSize(int sizeDp) {
        NaviTextView naviTextView = this.midTv;
        naviTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        return this;
    }

    public RouteMenuLayout setRightBgRes(int resourceId) {
        this.rightTv.setBackgroundResource(resourceId);
        return this;
    }

    public RouteMenuLayout setRightClickListener(View.OnClickListener onClickListener) {
        this.rightTv.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * A null list is ignored, so an absent XML color leaves the color the layout gives the button.
     */
    public RouteMenuLayout setRightTextColor(ColorStateList colorStateList) {
        if (colorStateList != null) {
            this.rightTv.setTextColor(colorStateList);
        }
        return this;
    }

    public RouteMenuLayout setRightEnabled(boolean enabled) {
        this.rightTv.setEnabled(enabled);
        return this;
    }

    public RouteMenuLayout setRightSelected(boolean selected) {
        this.rightTv.setSelected(selected);
        return this;
    }

    public RouteMenuLayout setRightTextSize(int size) {
        this.rightTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) size);
        return this;
    }

    public RouteMenuLayout setRightText(String text) {
        ViewUtils.setTextOrGone(this.rightTv, text);
        return this;
    }

    /**
     * Has the same effect as setRightTextSize.
     */
    public RouteMenuLayout setRightTextSizeAlt(int size) {
        this.rightTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) size);
        return this;
    }

    public RouteMenuLayout setTopDividerColor(int color) {
        this.topDividerView.setBackgroundColor(color);
        return this;
    }

    public RouteMenuLayout setDividerVisible(boolean visible) {
        // Uses setVisibleOrInvisible, while the other visibility setters here use
        // setVisibleOrGone.
        ViewUtils.setVisibleOrInvisible(this.dividerView, visible);
        return this;
    }

    public RouteMenuLayout setShadowVisible(boolean visible) {
        ViewUtils.setVisibleOrGone(this.shadowView, visible);
        return this;
    }

    public void clearTexts() {
        // Each call passes null to ViewUtils.setTextOrGone.
        setLeftText(null);
        setMidText(null);
        setRightText(null);
    }

    /**
     * Colors and sizes are applied first, then texts, then shadow and divider placement,
     * visibility and color, then backgrounds. A background id of 0, the default when the attribute
     * is absent, clears a button's background, and a color of 0 makes a divider transparent.
     */
    public void applyAttributes() {
        setLeftTextColor(this.leftTextColor);
        setMidTextColor(this.midTextColor);
        setRightTextColor(this.rightTextColor);
        setLeftTextSize(this.leftTextSize);
        // The middle size goes through setMidTextSizeAlt, which also sets dp.
        setMidTextSizeAlt(this.midTextSize);
        setRightTextSize(this.rightTextSize);
        setLeftText(this.leftText);
        setMidText(this.midText);
        setRightText(this.rightText);
        // Position comes first because setPosShadow replaces the shadow's layout params;
        // visibility is set afterwards.
        setPosShadow(this.posShadow);
        setShadowVisible(this.shadowShow);
        setDividerVisible(this.dividerShow);
        setDividerColor(this.dividerColor);
        setLeftBgRes(this.leftBgRes);
        setMidBgRes(this.midBgRes);
        setRightBgRes(this.rightBgRes);
        setPosTopDivider(this.posTopDivider);
        setVisibleTopDivider(this.topDividerShow);
        setTopDividerColor(this.topDividerColor);
    }

    /**
     * Returns false rather than throwing when the view was never inflated, as with the one- and
     * three-argument constructors.
     */
    public boolean isLeftEnabled() {
        NaviTextView naviTextView = this.leftTv;
        if (naviTextView != null) {
            return naviTextView.isEnabled();
        }
        return false;
    }

    public boolean isLeftSelected() {
        NaviTextView naviTextView = this.leftTv;
        if (naviTextView != null) {
            return naviTextView.isSelected();
        }
        return false;
    }

    public boolean isMidEnabled() {
        NaviTextView naviTextView = this.midTv;
        if (naviTextView != null) {
            return naviTextView.isEnabled();
        }
        return false;
    }

    public boolean isMidSelected() {
        NaviTextView naviTextView = this.midTv;
        if (naviTextView != null) {
            return naviTextView.isSelected();
        }
        return false;
    }

    public boolean isRightEnabled() {
        NaviTextView naviTextView = this.rightTv;
        if (naviTextView != null) {
            return naviTextView.isEnabled();
        }
        return false;
    }

    /**
     * Exposes the button views directly; they are null when the layout was built without
     * attributes.
     */
    public NaviTextView getLeftTv() {
        return this.leftTv;
    }

    public NaviTextView getMidTv() {
        return this.midTv;
    }

    public NaviTextView getRightTv() {
        return this.rightTv;
    }

    public boolean isRightSelected() {
        NaviTextView naviTextView = this.rightTv;
        if (naviTextView != null) {
            return naviTextView.isSelected();
        }
        return false;
    }

    /**
     * This and setButtonParentBgRes replace the same background, so the later call wins.
     */
    public RouteMenuLayout setButtonParentColor(int color) {
        this.buttonParent.setBackgroundColor(color);
        return this;
    }

    public RouteMenuLayout setButtonParentBgRes(int resourceId) {
        this.buttonParent.setBackgroundResource(resourceId);
        return this;
    }

    public RouteMenuLayout setDividerColor(int color) {
        this.dividerView.setBackgroundColor(color);
        return this;
    }

    public RouteMenuLayout setLeftBgRes(int resourceId) {
        this.leftTv.setBackgroundResource(resourceId);
        return this;
    }

    public RouteMenuLayout setLeftClickListener(View.OnClickListener onClickListener) {
        this.leftTv.setOnClickListener(onClickListener);
        return this;
    }

    public RouteMenuLayout setLeftTextColor(ColorStateList colorStateList) {
        if (colorStateList != null) {
            this.leftTv.setTextColor(colorStateList);
        }
        return this;
    }

    public RouteMenuLayout setLeftEnabled(boolean enabled) {
        this.leftTv.setEnabled(enabled);
        return this;
    }

    public RouteMenuLayout setLeftSelected(boolean selected) {
        this.leftTv.setSelected(selected);
        return this;
    }

    public RouteMenuLayout setLeftTextSize(int size) {
        this.leftTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) size);
        return this;
    }

    public RouteMenuLayout setLeftText(String text) {
        ViewUtils.setTextOrGone(this.leftTv, text);
        return this;
    }

    public RouteMenuLayout setLeftTextSizeAlt(int size) {
        this.leftTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) size);
        return this;
    }

    public void setLeftShow(boolean isShow) {
        ViewUtils.setVisibleOrGone(this.leftTv, isShow);
    }

    public void setMidShow(boolean isShow) {
        ViewUtils.setVisibleOrGone(this.midTv, isShow);
    }

    public void setPosShadow(int position) {
        int alignRule;
        // Fresh params are built on each call: width -1 is MATCH_PARENT and the height is 3dp
        // converted by UnitUtils.dpToPx, so any margins or rules from the layout XML are
        // discarded. For example, position 1 adds only ALIGN_PARENT_BOTTOM.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, UnitUtils.dpToPx(3.0f, getResources()));
        if (position == 0) {
            alignRule = RelativeLayout.ALIGN_PARENT_TOP;
        } else {
            alignRule = RelativeLayout.ALIGN_PARENT_BOTTOM;
        }
        layoutParams.addRule(alignRule);
        this.shadowView.setLayoutParams(layoutParams);
        // Moved to the end of its parent's child order, so it draws after the button row rather
        // than beneath it.
        this.shadowView.bringToFront();
    }

    public void setPosTopDivider(int position) {
        int alignRule;
        // Same scheme as setPosShadow, with a 1dp height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, UnitUtils.dpToPx(1.0f, getResources()));
        if (position == 0) {
            alignRule = RelativeLayout.ALIGN_PARENT_TOP;
        } else {
            alignRule = RelativeLayout.ALIGN_PARENT_BOTTOM;
        }
        layoutParams.addRule(alignRule);
        this.topDividerView.setLayoutParams(layoutParams);
        this.topDividerView.bringToFront();
    }

    public void setRightShow(boolean isShow) {
        ViewUtils.setVisibleOrGone(this.rightTv, isShow);
    }

    public void setVisibleTopDivider(boolean visible) {
        ViewUtils.setVisibleOrGone(this.topDividerView, visible);
    }

    public RouteMenuLayout setMidBgRes(int resourceId) {
        this.midTv.setBackgroundResource(resourceId);
        return this;
    }

    public RouteMenuLayout setMidClickListener(View.OnClickListener onClickListener) {
        this.midTv.setOnClickListener(onClickListener);
        return this;
    }

    public RouteMenuLayout setMidTextColor(ColorStateList colorStateList) {
        if (colorStateList != null) {
            this.midTv.setTextColor(colorStateList);
        }
        return this;
    }

    public RouteMenuLayout setMidEnabled(boolean enabled) {
        this.midTv.setEnabled(enabled);
        return this;
    }

    public RouteMenuLayout setMidSelected(boolean selected) {
        this.midTv.setSelected(selected);
        return this;
    }

    public RouteMenuLayout setMidTextSizeAlt(int size) {
        this.midTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) size);
        return this;
    }

    public RouteMenuLayout setMidText(String text) {
        ViewUtils.setTextOrGone(this.midTv, text);
        return this;
    }

    /**
     * Inflates nothing and reads no attributes, so every view field stays null.
     */
    public RouteMenuLayout(Context context) {
        super(context);
    }

    public RouteMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the parent with attachToRoot false gives the inflated root layout params
        // from its XML, which the explicit addView below then uses.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.route_menu_layout, this, false);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.shadowView = (ImageView) view.findViewById(R.id.ivMenuShadow);
        this.dividerView = view.findViewById(R.id.vDivider);
        this.topDividerView = view.findViewById(R.id.topDivider);
        this.buttonParent = (LinearLayout) view.findViewById(R.id.llBtnParent);
        // The buttons are looked up inside buttonParent, so they must be its descendants in
        // route_menu_layout.
        this.leftTv = (NaviTextView) this.buttonParent.findViewById(R.id.tvBtnLeft);
        this.midTv = (NaviTextView) this.buttonParent.findViewById(R.id.tvBtnMiddle);
        this.rightTv = (NaviTextView) this.buttonParent.findViewById(R.id.tvBtnRight);
        addView(view);
        // The numeric indices point into R.styleable.RouteMenuLayout and must follow
        // the order of that array. Moving an entry there makes this code read a different
        // attribute.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RouteMenuLayout, 0, 0);
        // Missing attributes take the defaults given in these calls: false, 0 or null.
        // applyAttributes then skips null colors and passes null texts to setTextOrGone.
        this.shadowShow = obtainStyledAttributes.getBoolean(21, false);
        this.posShadow = obtainStyledAttributes.getInt(13, 0);
        this.posTopDivider = obtainStyledAttributes.getInt(14, 0);
        this.topDividerShow = obtainStyledAttributes.getBoolean(22, false);
        this.topDividerColor = obtainStyledAttributes.getColor(1, 0);
        this.leftText = obtainStyledAttributes.getString(6);
        this.midText = obtainStyledAttributes.getString(11);
        this.rightText = obtainStyledAttributes.getString(18);
        this.leftTextColor = obtainStyledAttributes.getColorStateList(4);
        this.midTextColor = obtainStyledAttributes.getColorStateList(9);
        this.rightTextColor = obtainStyledAttributes.getColorStateList(16);
        this.dividerColor = obtainStyledAttributes.getColor(2, 0);
        this.leftBgRes = obtainStyledAttributes.getResourceId(3, 0);
        this.midBgRes = obtainStyledAttributes.getResourceId(8, 0);
        this.rightBgRes = obtainStyledAttributes.getResourceId(15, 0);
        this.leftEnabled = obtainStyledAttributes.getBoolean(5, false);
        this.midEnabled = obtainStyledAttributes.getBoolean(10, false);
        this.rightEnabled = obtainStyledAttributes.getBoolean(17, false);
        this.dividerShow = obtainStyledAttributes.getBoolean(20, false);
        // getDimension returns pixels already scaled by density (and by font scale for sp values);
        // dividing by density and rounding gives dp for the DIP setters. The default 17 * density
        // px becomes 17. Example: at density 3.0, 14dp resolves to 42px and comes back as 14; 14sp
        // with a linear font scale of 1.3 resolves to 54.6px, which gives 18.2, rounded to 18 and
        // applied as 18dp.
        float density = getResources().getDisplayMetrics().density;
        this.leftTextSize = Math.round(obtainStyledAttributes.getDimension(7, 17 * density) / density);
        this.midTextSize = Math.round(obtainStyledAttributes.getDimension(12, 17 * density) / density);
        this.rightTextSize = Math.round(obtainStyledAttributes.getDimension(19, 17 * density) / density);
        // Runs before recycle, once every value has been copied out of the TypedArray.
        applyAttributes();
        try {
            // recycle throws a RuntimeException if the array was already recycled; the exception
            // is logged and construction continues.
            obtainStyledAttributes.recycle();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the one-argument constructor, this one inflates no children and reads no attributes.
     */
    public RouteMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
