/*
 * Binds SingleLineViewData entries into single_line_listitem rows for a RecyclerView, and keeps
 * the IRecyclerView callback given at construction. Each created row view gets a RowClickListener
 * built from this adapter, which can reach the callback through getRecyclerListener. Unlike the
 * list adapter, it sets no padding, no selection and no spanned drive log title.
 */
package com.melvotor.common.component.singlerow;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.R;

import java.util.ArrayList;

import unnamed.RowClickListener;

public class SingleRowListRecyclerAdapter extends RecyclerView.Adapter<SingleRowRecyclerHolder>{

	private ArrayList<SingleLineViewData> data;
	private IRecyclerView listener;
	
	/**
	 * A static accessor lets outside code holding the adapter read its private callback.
	 */
	public static IRecyclerView getRecyclerListener(SingleRowListRecyclerAdapter adapter) {
		return adapter.listener;
	}
	
	public SingleRowListRecyclerAdapter(ArrayList<SingleLineViewData> data, IRecyclerView listener){
		this.data = data;
		this.listener = listener;
	}
	
	@Override
	public SingleRowRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_line_listitem, parent, false);
		// The click listener is set once per created view, not per bind. It receives the adapter
		// rather than a position.
		itemView.setOnClickListener(new RowClickListener(this));
		SingleRowRecyclerHolder retval = new SingleRowRecyclerHolder(itemView);
		return retval;
	}

	@Override
	public void onBindViewHolder(SingleRowRecyclerHolder holder, int position) {
		int leftImage = data.get(position).getLeftImage();
		ViewUtils.visibleGoneView(holder.leftImage, leftImage != 0);
		holder.leftImage.setImageResource(leftImage);
		
		ViewUtils.setTextIfChanged(holder.title, data.get(position).getTitle());
		
		int rightImage = data.get(position).getRightImage();
		ViewUtils.visibleGoneView(holder.rightImage, rightImage != 0);
		holder.rightImage.setImageResource(rightImage);
		holder.rightImage.setSelected(data.get(position).isSelectedRightImage());
		
		int rightImage2 = data.get(position).getRightImage2();
		ViewUtils.visibleGoneView(holder.rightImage2, rightImage2 != 0);
		holder.rightImage2.setImageResource(rightImage2);
		
		ViewUtils.setTextIfChanged(holder.rightText, data.get(position).getRightText());
		
		// The right images carry their bound position as tag, rewritten on each bind.
		holder.rightImage.setTag(position);
		holder.rightImage2.setTag(position);
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero items.
		return data == null ? 0 : data.size();
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
}
