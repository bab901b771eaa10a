/*
 * Holds the child views of one highway list row in three groups: left, center and right. The
 * fields are public, set from outside, and stay null until assigned.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.melvotor.activities.map.adapter.HighwayListAdapter;
import air.component.NaviArrivalLayout;
import air.component.NaviTextView;

/**
 * Row views of HighwayListAdapter, kept in the row view's tag.
 */
public class HighwayViewHolder {

    private final HighwayListAdapter adapter;

    /**
     * Left column: a layout with an icon and line images above and below it.
     */
    public ConstraintLayout leftLayout;
    public ImageView leftImage;
    public ImageView bottomLineLeft;
    public ImageView topLineLeft;
    public RelativeLayout centerInfoLayout;
    /**
     * Center column: top text, a bottom line image, an arrival block of text and image, and bottom
     * text.
     */
    public NaviTextView centerTopText;
    public ImageView bottomLineCenter;
    public NaviArrivalLayout centerArrivalLayout;
    public NaviTextView centerArrivalText;
    public ImageView centerArrivalImage;
    public NaviTextView centerBottomText;
    /**
     * The right column holds only an arrival block.
     */
    public NaviArrivalLayout rightArrivalLayout;
    public NaviTextView rightArrivalText;
    public ImageView rightArrivalImage;

    public HighwayViewHolder(HighwayListAdapter adapter) {
        this.adapter = adapter;
    }
}
