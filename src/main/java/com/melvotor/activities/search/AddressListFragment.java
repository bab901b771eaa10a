/*
 * Shows one page of addresses taken from its arguments bundle, which holds a page index, an
 * index-bar flag and a parcelable list under "data". A row tap goes to the select listener along
 * with that page index, and the done listener is called each time the view is built. With the
 * index bar on, an IndexerView filled with the admin names moves the list on tap. The bar shows
 * while scrolling and hides two seconds after scrolling stops or after a tap, through one shared
 * hide task. The listeners are set by the three-argument constructor or directly; the empty
 * constructor leaves them null.
 */
package com.melvotor.activities.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melvotor.adapter.search.data.address.ViewAddress;
import com.melvotor.common.component.indexer.IndexerView;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.R;

import java.util.ArrayList;

public class AddressListFragment extends Fragment {

    public FragActyAddr.AddressSelectListener itemListener;
    public FragActyAddr.SearchDoneListener loadedListener;
    public AddressAdapter adapter;

    /**
     * Passed back with every selection, alongside the row position.
     */
    public int index;
    public boolean showIndexBar;

    public ArrayList<ViewAddress> addresses;
    public IndexerView indexer;
    /**
     * Created only when the index bar is enabled.
     */
    public Runnable hideIndexerTask;
    public ListView listView;
    public TextView emptyText;

    /**
     * Read only when the view is created, so a later setScrollbarEnabled takes effect on the next
     * rebuilt view.
     */
    public boolean scrollbarEnabled = true;

    public AddressListFragment() {
    }

    @SuppressLint("ValidFragment")
    public AddressListFragment(FragActyAddr.AddressSelectListener itemListener, FragActyAddr.SearchDoneListener loadedListener, boolean scrollbarEnabled) {

        this();

        this.itemListener = itemListener;
        this.loadedListener = loadedListener;
        this.scrollbarEnabled = scrollbarEnabled;
    }

    public void setScrollbarEnabled(boolean enabled) {
        scrollbarEnabled = enabled;
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle must be set before creation; if getArguments returns null, this
        // line throws.
        index = getArguments().getInt("index");

        // index bar show
        showIndexBar = getArguments().getBoolean("index_bar");

        // May be null or empty, in which case onCreateView shows the empty view.
        addresses = getArguments().getParcelableArrayList("data");

        adapter = new AddressAdapter(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.search_addr_itemlist, container, false);

        listView = (ListView)root.findViewById(R.id.lvResult);
        emptyText = (TextView)root.findViewById(R.id.tvEmptyViewAddr);

        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(scrollbarEnabled);

        // The empty view is attached only for empty data. Otherwise the adapter takes its own
        // copy, while the click handler below still reads from addresses.
        if (addresses == null || addresses.size() == 0) {
            listView.setEmptyView(root.findViewById(R.id.tvEmptyViewAddr));
        } else {
            adapter.setAddresses(addresses);
            adapter.notifyDataSetChanged();
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (itemListener != null) {
                    // The position indexes addresses directly, which matches the adapter's rows
                    // because both hold the same entries in the same order.
                    itemListener.onAddressSelected(index, position, addresses.get(position));
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // If every row already fits on screen, scrolling never toggles the indexer.
                // Example: 5 rows all visible gives a first position of 0 and a last of 4, which
                // equals count minus 1, so the handler returns.
                if (listView.getFirstVisiblePosition() == 0 && listView.getLastVisiblePosition() == adapter.getCount() - 1)
                    return;

                if (indexer != null) {
                    // With an index count of two or fewer, the bar is left as it is.
                    if (indexer.getChosungIndexCount() <= 2) {
                        return;
                    }

                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        // 스크롤을 멈추고 2초뒤에 인덱서를 invisible...
                        indexer.postDelayed(hideIndexerTask, 2000);

                    } else {
                        // 스크롤 중에는 visible
                        indexer.removeCallbacks(hideIndexerTask);

                        ViewUtils.setVisibleOrGone(indexer, true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        indexer = (IndexerView)root.findViewById(R.id.indexView);
        if (showIndexBar) {
            indexer.setOnClickIndexBar(new IndexerView.OnClickIndexBarListener() {
                @Override
                public void onIndexClick(String character, int position) {
                    // Any pending hide is cancelled before a new one is posted, so each tap
                    // restarts the two-second countdown.
                    indexer.removeCallbacks(hideIndexerTask);
                    indexer.postDelayed(hideIndexerTask, 2000);
                    listView.setSelection(position);
                }
            });


            // indexer data set
            ArrayList<String> indexerData = new ArrayList<>(addresses.size());
            // Names are added in list order, the same order as the adapter's rows.
            for (int i = 0; i < addresses.size(); i++) {
                indexerData.add(addresses.get(i).getAdminName());
            }
            indexer.setData(indexerData);


            // Assigned before the view is returned, so it exists by the time a tap or scroll can
            // post it.
            hideIndexerTask = new Runnable() {
                @Override
                public void run() {
                    ViewUtils.setVisibleOrGone(indexer, false);
                }
            };
        }

        indexer.setVisibility(View.GONE);

        // This also fires when the view is rebuilt, not just the first time.
        if (loadedListener != null)
            loadedListener.onSearchDone();

        return root;
    }

    @Override
    public void onDestroyView() {
        // Empties the adapter when the view goes away; the data is kept for a recreated view.
        if (adapter != null) {
            adapter.setAddresses(new ArrayList<ViewAddress>());
            adapter.notifyDataSetChanged();
        }

        super.onDestroyView();
    }

}
