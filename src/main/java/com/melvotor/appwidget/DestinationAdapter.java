/*
 * List adapter that shows one Destination2 per row as a single-line title with a right-hand image
 * button. The caller supplies the list with setItems and the click handler with setClickListener
 * before rows are built. Each row's button carries its row position as its tag, so one shared
 * listener can tell which item was tapped. Rows are recycled through a ViewHolder stored in the
 * row's tag.
 */
package com.melvotor.appwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pritabex.melvotor.R;

import java.util.ArrayList;

import air.component.NaviTextView;

public class DestinationAdapter extends BaseAdapter {

	/**
	 * May be null until setItems is called; getCount then reports 0 rows, but getItem would throw.
	 */
	public ArrayList<Destination2> items;
	public LayoutInflater inflater;
	public View.OnClickListener clickListener;

	public DestinationAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Empties the caller's list in place, because the same object is held, and then refreshes the
	 * view. With no list set it only refreshes.
	 */
	public void clear() {
		if (items != null) {
			items.clear();
		}
		notifyDataSetChanged();
	}

	public void setItems(ArrayList<Destination2> items) {
		// Keeps the caller's list object without copying it and does not call
		// notifyDataSetChanged, so the caller must trigger the refresh.
		this.items = items;
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when there is no recycled view; recycled rows reuse the holder
		// stored in their tag.
		if (convertView == null) {
			convertView = (RelativeLayout) inflater.inflate(R.layout.common_row_singleline, parent, false);
			ViewHolder holder = new ViewHolder();
			holder.title = (NaviTextView) convertView.findViewById(R.id.tvTitle);
			holder.rightImage = (ImageView) convertView.findViewById(R.id.ivRightImage);
			// The listener is attached only when a row is first built, so setClickListener must be
			// called before rows are created for the rows to receive it.
			holder.rightImage.setOnClickListener(clickListener);
			holder.rightImage.setImageResource(R.drawable.selector_tkl_list_ic_go);
			convertView.setTag(holder);
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();
		Destination2 item = items.get(position);

		holder.title.setText(item.getStrName());

		// Recycled rows are tagged again on every bind, so the tag always matches the row's
		// current position, for example 3 for the fourth item.
		holder.rightImage.setTag(position);

		return convertView;
	}

	public class ViewHolder {
		public NaviTextView title;
		public ImageView rightImage;
	}
}
