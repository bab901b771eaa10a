/*
 * A field bag with no behaviour of its own: every field is public and mutable, and each starts
 * null until assigned.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import air.component.NaviTextView;
import air.component.PointInfoLayout;

/**
 * Row views of PointViewListAdapter, kept in the row view's tag.
 */
public class PointRowHolder {

    public ImageView checkBox;
    public RelativeLayout btnLayout;
    public ImageView btn;
    public NaviTextView topLeftText;
    public NaviTextView topRightText;
    public ImageView topDivider;
    public NaviTextView topRightSecondText;
    /**
     * The departure stop and both via stops each pair with a line view; the arrive stop has none.
     */
    public PointInfoLayout departure;
    public View departureLine;
    public PointInfoLayout via1;
    public View via1Line;
    public PointInfoLayout via2;
    public View via2Line;
    public PointInfoLayout arrive;
}
