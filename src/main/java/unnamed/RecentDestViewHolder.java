/*
 * A field bag for one RecentDestListAdapter row. It holds public view fields that stay null until
 * assigned, plus the adapter given to the constructor, which is kept final for the holder's life.
 */
package unnamed;

import android.widget.ImageView;
import com.melvotor.adapter.recentpositions.RecentDestListAdapter;
import com.melvotor.common.component.layout.TWRelativeLayout;
import air.component.NaviTextView;

/**
 * Row views of RecentDestListAdapter, kept in the row view's tag.
 */
public class RecentDestViewHolder {

    private final RecentDestListAdapter adapter;

    public TWRelativeLayout layout;
    public ImageView checkImage;
    public NaviTextView nameText;
    public NaviTextView addrText;

    public RecentDestViewHolder(RecentDestListAdapter adapter) {
        this.adapter = adapter;
    }
}
