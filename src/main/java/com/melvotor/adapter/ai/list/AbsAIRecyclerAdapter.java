/*
 * Holds the rows, the current page number and the page size shared by the list adapters, which
 * subclass it and supply onBindViewHolder. Every holder is inflated from ai_view_base_item and
 * given the same click listener. Subclasses read rows with getItem and use getCurrentPage and
 * getPageItemCount to number them or to find their slot within a page.
 */
package com.melvotor.adapter.ai.list;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvotor.R;
import com.melvotor.activities.search.view.listivew.ListRowObj;

import java.util.ArrayList;
import java.util.List;

/**
 * 에어 인디터페이스
 * Adapter
 */
public abstract class AbsAIRecyclerAdapter extends RecyclerView.Adapter<AICommonRecyclerHolder> {

    private Context context;
    private ArrayList<ListRowObj> items;
    /**
     * Defaults to 5 until setPageItemCount is called; subclasses use it for numbering and for
     * working out page slots.
     */
    private int pageItemCount = 5;          // 현재 설정된 최대 갯수
    private int currentPage = 0;
    private AIItemClickListener itemClickListener;

    public AbsAIRecyclerAdapter(Context context, AIItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.items = new ArrayList<>();
    }

    @Override
    public AICommonRecyclerHolder onCreateViewHolder(ViewGroup parent, final int i) {
        View mainView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_view_base_item, parent, false);
        AICommonRecyclerHolder holder = new AICommonRecyclerHolder(mainView, itemClickListener);

        return holder;
    }

    public Context getContext() {
        return context;
    }

    public void setData(int page, List<ListRowObj> items) {
        // The old rows are replaced with the elements of the given list, which must not be null,
        // or addAll throws.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();

        // The page is stored after notifying, and subclass binds read it to number the rows.
        this.currentPage = page;
    }

    public ArrayList<ListRowObj> getItems() {
        // An empty list is returned as null rather than as an empty list, so callers must check
        // for null; the field itself is set in the constructor and is never null.
        return ((this.items == null || this.items.size() == 0) ? null : this.items);
    }

    public void setPageItemCount(int pageItemCount) {
        this.pageItemCount = pageItemCount;
    }

    public int getPageItemCount() {
        return pageItemCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public ListRowObj getItem(int position) {
        // An out-of-range position gives null, and the subclasses call getMainViewInfo on the
        // result without checking it, so binding relies on positions being within getItemCount.
        return (position >= 0 && position < items.size()) ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // The item id is simply the position, so an id stays with its place in the list, not with
        // the row object that sits there.
        return i;
    }
}
