/*
 * Binds SingleRowItem data into RecyclerView rows that always use the standard single-line layout.
 * Each row click is forwarded to the ItemClickListener given at construction.
 */
package com.melvotor.common.component.singlerow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.R;

import java.util.ArrayList;

public class SingleRowRecyclerAdapter extends RecyclerView.Adapter<SingleRowViewHolder> {

  public ArrayList<SingleRowItem> items;
  public ItemClickListener listener;


  public SingleRowRecyclerAdapter(ArrayList<SingleRowItem> items, ItemClickListener l) {
    super();
    this.items = items;
    this.listener = l;
  }

  @Override
  public long getItemId(int position) {
    // Ids equal positions, so an item's id changes when it moves.
    return position;
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }


  @Override
  public SingleRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v;
    int res = R.layout.common_row_singleline;

    v = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
    // The whole row is clickable and passes its own view to the listener, which must be non-null
    // when a click happens.
    v.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onRecyclerViewItemClick(v);
      }
    });
    return new SingleRowViewHolder(v);
  }

  @Override
  public void onBindViewHolder(SingleRowViewHolder holder, int position) {
    // Each bind refills every field, so a recycled holder shows only this item's data.
    int leftRes = items.get(position).getLeftImageRes();
    ViewUtils.setVisibleOrGone(holder.leftImage, leftRes != 0);
    holder.leftImage.setImageResource(leftRes);

    ViewUtils.setTextIfChanged(holder.title, items.get(position).getTitle());


    int rightRes = items.get(position).getRightImageRes();
    ViewUtils.setVisibleOrGone(holder.rightImage, rightRes != 0);
    holder.rightImage.setImageResource(rightRes);
    holder.rightImage.setSelected(items.get(position).isRightImageSelected());

    int rightRes2 = items.get(position).getRightImage2Res();
    ViewUtils.setVisibleOrGone(holder.rightImage2, rightRes2 != 0);
    holder.rightImage2.setImageResource(rightRes2);

    ViewUtils.setTextIfChanged(holder.rightText, items.get(position).getRightText());

    // Position tags on the right images let click handlers find the row.
    holder.rightImage.setTag(position);
    holder.rightImage2.setTag(position);

  }


}
