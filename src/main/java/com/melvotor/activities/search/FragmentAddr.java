/*
 * Shows a list of address entries passed in the fragment arguments, with an optional index bar
 * built from their names. onCreate reads the arguments and creates the adapter, and onCreateView
 * inflates the list, fills the adapter and wires the click, scroll and index-bar listeners. Those
 * listener classes reach the list view, indexer, rows and select listener through the static
 * getters. onDestroyView empties the adapter and leaves the argument list as it was.
 */
package com.melvotor.activities.search;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melvotor.R;
import com.melvotor.adapter.search.data.address.ViewAddress;
import com.melvotor.common.component.indexer.IndexerView;

import java.util.ArrayList;

import unnamed.AddressItemClickListener;
import unnamed.AddressScrollListener;
import unnamed.IndexBarClickListener;
import unnamed.IndexBarRunnable;

// 주소검색 목록 프래그먼트
public class FragmentAddr extends Fragment {
    private int index;
    private boolean showIndexBar;
    private ArrayList<ViewAddress> addressList;
    private ListView listView;
    private AddressListAdapter adapter;
    private TextView emptyTextView;
    private IndexerView indexerView;
    /**
     * Set only when the index bar is enabled, so it stays null otherwise.
     */
    public Runnable indexBarRunnable;
    private boolean scrollbarVisible = true;
    private FragActyAddr.AddressSelectListener onClickAddressListener;
    FragActyAddr.SearchDoneListener onShowResultListener = null;

    public void setScrollbarVisible(boolean scrollbarVisible) {
        this.scrollbarVisible = scrollbarVisible;
    }

    public FragmentAddr() {
    }

    /**
     * These listeners and the scrollbar flag are not put in the arguments, so an instance built
     * through the no-argument constructor has null listeners and the scrollbar shown.
     */
    public FragmentAddr(FragActyAddr.AddressSelectListener onClickAddressListener, FragActyAddr.SearchDoneListener onShowResultListener, boolean scrollbarVisible) {
        this();
        this.onClickAddressListener = onClickAddressListener;
        this.onShowResultListener = onShowResultListener;
        this.scrollbarVisible = scrollbarVisible;
    }

    /**
     * Static accessors let the listener classes, which get this fragment as a parameter, read its
     * private fields.
     */
    public static ListView getListView(FragmentAddr fragment) {
        return fragment.listView;
    }

    public static IndexerView getIndexerView(FragmentAddr fragment) {
        return fragment.indexerView;
    }

    public static ArrayList<ViewAddress> getAddressList(FragmentAddr fragment) {
        return fragment.addressList;
    }

    public static FragActyAddr.AddressSelectListener getOnClickAddressListener(FragmentAddr fragment) {
        return fragment.onClickAddressListener;
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Arguments must be set with the keys "index", "index_bar" and "data". A missing key gives the
     * type's default value, while missing arguments throw.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.index = this.getArguments().getInt("index");
        this.showIndexBar = this.getArguments().getBoolean("index_bar");
        this.addressList = this.getArguments().getParcelableArrayList("data");
        this.adapter = new AddressListAdapter(this.getActivity());
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        this.listView = (ListView) view.findViewById(R.id.lv_result);
        this.emptyTextView = (TextView) view.findViewById(R.id.tv_empty);
        this.listView.setAdapter(this.adapter);
        this.listView.setVerticalScrollBarEnabled(this.scrollbarVisible);
        // The empty view is set only when the list is null or has no rows. With rows, the data is
        // copied into the adapter and redrawn at once.
        if (null != this.addressList && 0 != this.addressList.size()) {
            this.adapter.setData(this.addressList);
            this.adapter.notifyDataSetChanged();
        } else {
            this.listView.setEmptyView(view.findViewById(R.id.tv_empty));
        }

        this.listView.setOnItemClickListener(new AddressItemClickListener(this));
        this.listView.setOnScrollListener(new AddressScrollListener(this));
        this.indexerView = (IndexerView) view.findViewById(R.id.indexer);
        // When "index_bar" is true, "data" must be non-null, because its size is read here.
        if (this.showIndexBar) {
            this.indexerView.setOnClickIndexBar(new IndexBarClickListener(this));
            ArrayList<String> addressNameList = new ArrayList(this.addressList.size());

            // Names are added in row order, so entry i of the indexer matches row i of the list.
            for (int standardIndex = 0; standardIndex < this.addressList.size(); ++standardIndex) {
                addressNameList.add(this.addressList.get(standardIndex).getAdminName());
            }

            this.indexerView.setData(addressNameList);
            this.indexBarRunnable = new IndexBarRunnable(FragmentAddr.this);
        }

        // The indexer is hidden here in both cases, even when it has just been filled.
        this.indexerView.setVisibility(View.GONE);
        // The done callback runs after the view and its listeners are set up. It is skipped when
        // no listener was passed in.
        if(onShowResultListener != null){
            onShowResultListener.onSearchDone();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // setData copied the rows, so the adapter is emptied on its own and the argument list is kept.
        if(adapter != null){
            adapter.setData(new ArrayList<ViewAddress>());
            adapter.notifyDataSetChanged();
        }
        super.onDestroyView();
    }
}
