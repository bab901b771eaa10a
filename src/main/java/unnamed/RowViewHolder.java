package unnamed;

import android.widget.ImageView;
import com.melvotor.appwidget.WidgetListAdapter;
import air.component.NaviTextView;

/**
 * Row views of WidgetListAdapter, kept in the row view's tag.
 */
public class RowViewHolder {

    private final WidgetListAdapter adapter;

    public NaviTextView text;
    public ImageView icon;

    public RowViewHolder(WidgetListAdapter adapter) {
        this.adapter = adapter;
    }
}
