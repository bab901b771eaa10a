/*
 * Holds one drive history row's views: title views with two check box images, title, distance and
 * a right arrow, plus llDetail and texts for start and end time, start and end place and distance.
 * The public fields are assigned from outside.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.melvotor.activities.mymenu.DriveHistoryEditAdapter;
import air.component.NaviTextView;

/**
 * Row views of DriveHistoryEditAdapter, kept in the row view's tag.
 */
public class DriveHistoryEditViewHolder {

    private final DriveHistoryEditAdapter adapter;

    public RelativeLayout rlTitle;
    public ImageView ivCheckBox;
    public ImageView ivCheckBoxGray;
    public NaviTextView txtTitle;
    public NaviTextView txtDistance;
    public ImageView ivRightArrow;
    public LinearLayout llDetail;
    public NaviTextView txtDetailStartTime;
    public NaviTextView txtDetailDistance;
    public NaviTextView txtDetailStartPlace;
    public NaviTextView txtDetailEndTime;
    public NaviTextView txtDetailEndPlace;

    public DriveHistoryEditViewHolder(DriveHistoryEditAdapter adapter, byte unused) {
        this.adapter = adapter;
    }
}
