/*
 * Plain holder of one list row's views; the public fields are filled and read from outside, and
 * the holder has no behaviour of its own.
 */
package unnamed;

import android.widget.ImageView;
import com.melvotor.activities.userpoints.view.UserPointListAdapter;
import com.melvotor.common.component.layout.TWRelativeLayout;
import air.component.NaviTextView;

/**
 * Row views of UserPointListAdapter, kept in the row view's tag.
 */
public class UserPointListViewHolder {

    private final UserPointListAdapter adapter;

    public TWRelativeLayout itemLayout;
    /**
     * The check state is shown by an ImageView rather than a CheckBox widget.
     */
    public ImageView checkBox;
    public ImageView homeOftenImage;
    public NaviTextView nameText;
    public NaviTextView addressText;
    /**
     * Edit control of the row, also an ImageView.
     */
    public ImageView editButton;

    public UserPointListViewHolder(UserPointListAdapter adapter) {
        this.adapter = adapter;
    }
}
