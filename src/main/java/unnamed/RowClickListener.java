package unnamed;

import android.view.View;

import com.melvotor.common.component.singlerow.IRecyclerView;
import com.melvotor.common.component.singlerow.SingleRowListRecyclerAdapter;

/**
 * A tap on a single-line row goes to the adapter's listener with the row view.
 */
public class RowClickListener implements View.OnClickListener {

    private final SingleRowListRecyclerAdapter adapter;

    public RowClickListener(SingleRowListRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        IRecyclerView listener = SingleRowListRecyclerAdapter.getRecyclerListener(adapter);
        if (listener != null)
            listener.onRecyclerViewItemClick(v);
    }
}
