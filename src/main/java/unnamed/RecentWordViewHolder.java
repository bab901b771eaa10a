/*
 * A field bag for one RecentWordAdapter row. It holds six public view fields, null until assigned,
 * plus the adapter passed to the constructor, which is held final.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.melvotor.activities.search.view.autocomplteview.RecentWordAdapter;
import air.component.NaviTextView;

/**
 * Row views of RecentWordAdapter, kept in the row view's tag.
 */
public class RecentWordViewHolder {

    private final RecentWordAdapter adapter;

    public RelativeLayout container;
    public RelativeLayout content;
    public NaviTextView title;
    public NaviTextView action;
    public ImageView icon;
    public ImageView arrow;

    public RecentWordViewHolder(RecentWordAdapter adapter) {
        this.adapter = adapter;
    }
}
