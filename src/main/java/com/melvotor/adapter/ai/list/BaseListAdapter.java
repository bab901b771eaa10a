/*
 * Base RecyclerView adapter that holds the row list, the current page and a column count, leaving
 * only onBindViewHolder to subclasses. Every subclass inflates the same double-line row layout and
 * gives the shared click listener to each ActionViewHolder. Callers fill it through setRows, and
 * subclasses read getPage and getColumns to number rows across pages.
 */
package com.melvotor.adapter.ai.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.melvotor.activities.search.view.listivew.ListRowObj;
import com.pritabex.melvotor.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter extends RecyclerView.Adapter<ActionViewHolder>{
    /**
     * Created once in the constructor and never replaced; setRows clears and refills this same
     * list.
     */
    public ArrayList<ListRowObj> rows;
    public ItemClickListener listener;
    public Context context;
    public int columns = 5; // 기본값 5
    public int page = 0;

    public BaseListAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        rows = new ArrayList<>();
    }

    public Context getContext() {
        return context;
    }

    public int getPage() {
        return page;
    }

    @Nullable
    public ListRowObj getRow(int position) {
        // A position out of range gives null instead of throwing, and so does any position while
        // the list is empty.
        if ( position < 0 || position >= rows.size()){
            return null;
        }

        return rows.get(position);
    }


    public ArrayList<ListRowObj> getRows() {
        // Returns null, not an empty list, when there are no rows, so callers must check for null.
        if (rows == null || rows.size() == 0) return null;
        return rows;
    }


    public int getColumns() {
        return columns;
    }


    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @NonNull
    @Override
    public ActionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_row_ai_doubleline, parent, false);

        return new ActionViewHolder(v, listener);
    }


    public void setRows( int page, List<ListRowObj> rows) {
        // The elements are copied into the existing list, so later changes to the caller's list do
        // not reach the adapter.
        this.rows.clear();
        this.rows.addAll(rows);
        notifyDataSetChanged();
        this.page = page;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }
}
