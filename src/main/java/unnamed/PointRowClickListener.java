package unnamed;

import android.view.View;

import com.melvotor.activities.timeprediction.PointViewListAdapter;

/**
 * Row of a PointViewListAdapter: hands the click to the adapter's onRowClick.
 */
public class PointRowClickListener implements View.OnClickListener {
    private final PointViewListAdapter adapter;

    public PointRowClickListener(PointViewListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.onRowClick(v);
    }
}
