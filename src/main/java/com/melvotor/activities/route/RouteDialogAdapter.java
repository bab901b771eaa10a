/*
 * List adapter that shows each RouteDialogData as a row with a title, contents, an icon and an
 * underline. When useHtml is set, the title and contents are rendered through Html.fromHtml.
 * RouteSettingDialog creates it with the dialog's own list and HTML flag. Rows are inflated once
 * and then reused through a ViewHolder kept in the view's plain tag. The last row's underline is
 * green and every other row's is grey03.
 */
package com.melvotor.activities.route;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pritabex.melvotor.R;

import java.util.ArrayList;
import java.util.List;

import air.component.NaviTextView;

public class RouteDialogAdapter extends BaseAdapter {

	public Context context;
	public List<RouteDialogData> routes;
	/**
	 * Chosen at construction only; getView checks it on every bind.
	 */
	public boolean useHtml = false;

	public RouteDialogAdapter(Context ctx, List<RouteDialogData> data) {
		context = ctx;
		routes = data;
	}
	
	public RouteDialogAdapter(Context ctx, List<RouteDialogData> data, boolean useHtml) {
		context = ctx;
		routes = data;
		this.useHtml = useHtml;
	}

	/**
	 * A non-null list is copied, so later changes to the caller's list do not reach the adapter.
	 * Null clears the current list in place, and before any non-null update that list is the one
	 * passed to the constructor.
	 */
	public void updateRoutes(List<RouteDialogData> data) {
		if (data != null) routes = new ArrayList<RouteDialogData> (data);
		else routes.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return routes.size();
	}

	@Override
	public Object getItem(int position) {
		return routes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.map_guide_route_row, parent, false);
			ViewHolder holder = new ViewHolder();
			holder.titleView = (NaviTextView)convertView.findViewById(R.id.tv_row_title);
			holder.contentsView = (NaviTextView)convertView.findViewById(R.id.tv_row_contents);
			holder.iconView = (ImageView)convertView.findViewById(R.id.iv_row_btn);
			holder.underlineView = convertView.findViewById(R.id.iv_row_underline);
			convertView.setTag(holder);
		}
		
		RouteDialogData data = routes.get(position);
		// The holder is read back from the tag for both new and recycled views, since it was
		// attached when the row was inflated.
		ViewHolder holder = (ViewHolder)convertView.getTag();
		if (useHtml == false) {
			holder.titleView.setText(data.getmTitle());
			holder.contentsView.setText(data.getmContents());
		}
		else {
			holder.titleView.setText(Html.fromHtml(data.getmTitle()));
			holder.contentsView.setText(Html.fromHtml(data.getmContents()));
		}
		holder.iconView.setImageResource(data.getmResId());
		// Only position getCount() - 1 gets green; the else branch resets a recycled view that was
		// the last row before.
		if (position == (getCount() - 1)) holder.underlineView.setBackgroundColor(context.getResources().getColor(R.color.color_green));
		else holder.underlineView.setBackgroundColor(context.getResources().getColor(R.color.color_grey03));
		// Stores the row's type under the layout id as a keyed tag next to the plain ViewHolder
		// tag, so code holding the view can read it with getTag(R.layout.map_guide_route_row).
		convertView.setTag(R.layout.map_guide_route_row, data.getmType());
		return convertView;
	}
	
	/**
	 * Holds the four child views found at inflation so rebinding can skip findViewById.
	 */
	public class ViewHolder {
		public NaviTextView titleView = null;
		public NaviTextView contentsView = null;
		public ImageView iconView = null;
		public View underlineView = null;
	}
}
