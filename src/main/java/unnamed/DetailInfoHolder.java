/*
 * Holds references to one detail row's views so the adapter can fill them without looking each one
 * up again. The view fields are public and assigned from outside.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import com.melvotor.activities.search.view.listivew.PoiDetailInfoListAdapter;
import air.component.NaviTextView;

/**
 * Row views of PoiDetailInfoListAdapter, kept in the row view's tag.
 */
public class DetailInfoHolder {

    private final PoiDetailInfoListAdapter adapter;

    public LinearLayout copyLayout;
    public NaviTextView titleText;
    public ImageView leftImage;
    public NaviTextView contentsText;
    public ImageView rightImage;
    public LinearLayout extraLayout;
    public NaviTextView extraText;

    public DetailInfoHolder(PoiDetailInfoListAdapter adapter) {
        this.adapter = adapter;
    }
}
