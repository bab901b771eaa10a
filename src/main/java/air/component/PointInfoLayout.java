/*
 * Compound row view that inflates route_setting_point_row and shows a main icon, an event icon and
 * a text label. Only the two-argument constructor inflates the row and reads attributes, so the
 * setters, which use the child views directly, depend on that constructor having run. The last
 * values are kept in iconResId, eventResId and text, and refresh pushes all three back to the
 * children. The icon, text and margin setters return this for chaining.
 */
package air.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.R;

public class PointInfoLayout extends LinearLayout {
    public NaviTextView nameText;
    public ImageView titleImage, eventImage;
    public View rootView;
    /**
     * main icon
     */
    public int iconResId = 0;

    /**
     * event icon
     */
    public int eventResId = 0;

    public int margin = 0;

    public CharSequence text;

    public final void refresh() {
        setIcon(iconResId);
        setEventIcon(eventResId);
        setInfoText(text);
    }

    /**
     * The argument is converted from dp to pixels for the right margin of the icon's parent, which
     * must be a RelativeLayout whose layout params are LinearLayout.LayoutParams.
     */
    public PointInfoLayout setRightMargin(int pixel) {
        RelativeLayout centerView = (RelativeLayout) titleImage.getParent();
        LayoutParams params = (LayoutParams) centerView.getLayoutParams();
        params.setMargins(0, 0, UnitUtils.dpToPx(pixel, getResources()), 0);
        centerView.setLayoutParams(params);
        return this;
    }

    public PointInfoLayout setIcon(int resId) {
        // Id 0 means no icon; the view becomes invisible rather than gone, so it keeps its space.
        ViewUtils.setVisibleOrInvisible(titleImage, resId != 0);
        titleImage.setImageResource(resId);
        return this;
    }

    public PointInfoLayout setEventIcon(int resId) {
        ViewUtils.setVisibleOrInvisible(eventImage, resId != 0);
        eventImage.setImageResource(resId);
        return this;
    }

    public PointInfoLayout setInfoText(CharSequence text) {
        // Null or empty text is replaced by a fixed placeholder string, and the placeholder is
        // what gets stored in the field.
        if (TextUtils.isEmpty(text)) text = "없음";
        this.text = text;
        nameText.setText(text);
        return this;
    }

    public void setAvailableClick(boolean availableClick) {
        rootView.setClickable(availableClick);
    }

    public PointInfoLayout(Context context) {
        super(context);
    }

    public PointInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.route_setting_point_row, this, false);
        rootView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        titleImage = (ImageView) rootView.findViewById(R.id.title);
        eventImage = (ImageView) rootView.findViewById(R.id.event_btn);
        nameText = (NaviTextView) rootView.findViewById(R.id.name);
        addView(rootView);
        TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PointInfoLayout, 0, 0);
        // Indices are positions in R.styleable.PointInfoLayout; missing icon attributes default to
        // 0, which hides those icons in refresh.
        iconResId = styledAttrs.getResourceId(0, 0);
        margin = styledAttrs.getInteger(1, 0);
        eventResId = styledAttrs.getResourceId(2, 0);
        text = styledAttrs.getString(3);
        refresh();
        try {
            styledAttrs.recycle();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public PointInfoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
