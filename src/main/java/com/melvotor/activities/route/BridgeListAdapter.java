/*
 * Shows a single-choice list of BridgeItem names with a check icon on each row. Tapping a row
 * clears the selected flag on the previous row, sets it on the tapped row and redraws, while
 * preSelectedIdx tracks the chosen row (-1 for none). setData must run before the list draws,
 * because the count, the rows and the inflater all rely on items and context.
 */
package com.melvotor.activities.route;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import air.component.NaviTextView;

public class BridgeListAdapter extends BaseAdapter {

	private ArrayList<BridgeItem> items;
	Context context;

	/**
	 * Kept in step with the items' selected flags, so at most one item is marked through this
	 * adapter.
	 */
	private int preSelectedIdx = -1;

	public class Holder {
		NaviTextView nameText;
		ImageView checkIcon;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}
	
	public int getPreSelectedIdx()
	{
		return preSelectedIdx;
	}
	
	/**
	 * Takes the caller's list itself rather than a copy. Replacing it does not reset
	 * preSelectedIdx, which may then point into the new list.
	 */
	public void setData(Context c, ArrayList<BridgeItem> items) {
		this.items = items;
		this.context = c;
		notifyDataSetChanged();
	}

	/**
	 * Clears the current choice, both the item flag and the index, and then redraws. When nothing
	 * is chosen it returns early without a redraw.
	 */
	public void initSelector() {
		if (preSelectedIdx == -1) {
			return;
		}

		if (items != null) {
			BridgeItem item = items.get(preSelectedIdx);
			item.selected = false;
		}
		preSelectedIdx = -1;				
		notifyDataSetChanged();
	}

	View.OnClickListener onRowClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// row position is stored under the row layout id
			int selIdx = (int)v.getTag(2131558532);

			// Clearing the old flag first keeps only one item selected. Tapping the row that is
			// already chosen clears it and sets it again, so it stays chosen.
			if (preSelectedIdx != -1) {
				items.get(preSelectedIdx).selected = false;
			}				
			items.get(selIdx).selected = true;
			preSelectedIdx = selIdx;
			
			notifyDataSetChanged();
		}
	};
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		Holder holder;
		if (v == null) {
			holder = new Holder();
			LayoutInflater vi = LayoutInflater.from(context);
			v = vi.inflate(2131558532, parent, false);

			holder.nameText = (NaviTextView) v
					.findViewById(2131362970);
			holder.checkIcon = (ImageView) v
					.findViewById(2131362313);
			
			// The listener is attached only when a row view is first created, and reused views
			// keep it. The tapped row is found from the position tag rather than captured here.
			v.setOnClickListener(onRowClickListener);
			
			v.setTag(holder);
		}
		
		BridgeItem item = items.get(position);

		// The background, text color and icon are set on every call, so a recycled view never
		// shows a previous row's state.
		v.setBackgroundResource(2131232002);

		holder = (BridgeListAdapter.Holder) v.getTag();
		holder.nameText.setText(item.name);
		holder.nameText.setTextColor(ContextCompat.getColor(context, 2131100023));

		int checkId = (item.selected) ? 2131232289 : 2131232083;

		holder.checkIcon.setImageResource(checkId);
		// Stored under a separate key so it does not replace the Holder kept in the default tag.
		// onRowClickListener reads it back with the same key.
		v.setTag(2131558532, position);
		
		return v;
	}

}
