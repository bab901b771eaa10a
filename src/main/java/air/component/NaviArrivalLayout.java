/*
 * Compound view that inflates arrival_detail_layout, holding an image and a NaviTextView, and
 * configures them from XML attributes. Only the two-argument constructor inflates the child and
 * reads attributes; the other two leave imageView, textView and context null, which is why
 * setImgRes, setText and setTextColor check for null first. Attribute values are stored in the
 * public fields and then pushed to the children through the same setters callers use later.
 */
package air.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.R;

public class NaviArrivalLayout extends LinearLayout {

    public ImageView imageView;
    public NaviTextView textView;
    public Context context;
    public boolean imgVisible;
    public boolean textVisible;
    public int imgRes;
    public int textColor;
    public String text;

    public NaviArrivalLayout(Context context) {
        super(context);
    }

    public NaviArrivalLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            return;
        }
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false, so the returned root is the inflated child itself,
        // which addView below then attaches explicitly.
        View layout = inflater.inflate(R.layout.arrival_detail_layout, this, false);
        layout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        imageView = layout.findViewById(R.id.iv_img);
        textView = layout.findViewById(R.id.tv_text);
        addView(layout);
        TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NaviArrivalLayout, 0, 0);

        // Indices are positions in the R.styleable.NaviArrivalLayout array; the defaults hide the
        // image, show the text and use the color_white_80 resource for the text.
        imgVisible = styledAttrs.getBoolean(3, false);
        textVisible = styledAttrs.getBoolean(4, true);
        imgRes = styledAttrs.getResourceId(0, 2131234100);
        text = styledAttrs.getString(1);
        textColor = styledAttrs.getColor(2, ContextCompat.getColor(context, R.color.color_white_80));

        // Fixed at 16 dp here, replacing any size the inflated layout gave.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        setVisibleImg(imgVisible);
        setVisibleText(textVisible);
        setImgRes(imgRes);
        setText(text);
        // The resolved color value is applied directly here, whereas setTextColor expects a color
        // resource id.
        textView.setTextColor(textColor);

        try {
            styledAttrs.recycle();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public NaviArrivalLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImgRes(int imgRes) {
        if (imageView == null) {
            return;
        }
        imageView.setImageResource(imgRes);
    }

    public void setText(String text) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
        }

        textView.setText(text);
    }

    /**
     * Resolves a color resource id through the stored context, so it does nothing on views from
     * constructors that leave context null.
     */
    public void setTextColor(int colorID) {
        if (context == null) {
            return;
        }
        if (textView == null) {
            return;
        }
        textView.setTextColor(ContextCompat.getColor(context, colorID));
    }

    public void setVisibleImg(boolean visible) {
        ViewUtils.setVisibleOrGone(imageView, visible);
    }

    public void setVisibleText(boolean visible) {
        ViewUtils.setVisibleOrGone(textView, visible);
    }
}
