package unnamed;

import android.view.View;

import com.melvotor.activities.timeprediction.PointViewListAdapter;

/**
 * Right button of a PointViewListAdapter row: hands the click to the adapter's onRightButtonClick.
 */
public class PointRightButtonListener implements View.OnClickListener {
    private final PointViewListAdapter adapter;

    public PointRightButtonListener(PointViewListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.onRightButtonClick(v);
    }
}
