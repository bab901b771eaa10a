package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;

import air.component.NaviTextView;

/**
 * Row views of a bottom dialog item.
 */
public class BottomItemViewHolder {

    public LinearLayout layout;
    public ImageView icon;
    public NaviTextView title;
    public NaviTextView contents;
}
