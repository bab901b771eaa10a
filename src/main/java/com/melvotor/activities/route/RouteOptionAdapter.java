/*
 * Adapter for a radio-style list of route options where at most one row is selected at a time; the
 * first row also carries an expandable sub-list of bridges. Clicking a row moves the selection
 * through rowClickListener, using the position that getView stores in the row's tag. The first
 * click on the open/close area loads the bridge list through BridgeListLoader on the main looper,
 * and the reply toggles expanded and feeds the items to BridgeOptionAdapter; once items are held,
 * clicks only toggle. getView sizes the sub-list as the bridge count times a 56dp row height.
 * Options marked alternative are shown disabled, with their route number.
 */
package com.melvotor.activities.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.UIActivity;

import java.util.ArrayList;

import air.component.NaviTextView;

public class RouteOptionAdapter extends BaseAdapter {

	public boolean bridgeMode;
	public Context context = null;
	public ArrayList<RouteOptionData> routeOptions = null;
	public ArrayList<BridgeItem> bridgeItems = new ArrayList<>();
	public BridgeOptionAdapter subAdapter = null;
	/**
	 * Selected option index, -1 when none; rowClickListener and setRouteOptions keep it in step
	 * with the options' selected flags.
	 */
	public int selectedIndex = -1;
	/**
	 * Whether row 0's bridge sub-list is open; expandClickListener toggles it and collapse clears
	 * it.
	 */
	public boolean expanded = false;
	/**
	 * Pixel height of one bridge row, converted from 56dp in the constructor and multiplied by the
	 * bridge count to size the sub-list.
	 */
	public int rowHeight = 0;
    public View.OnClickListener rowClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            if (routeOptions != null) {
                // Clears the previous selection before flagging the new one, so at most one option
                // carries the selected flag.
                if (selectedIndex >= 0) {
                    routeOptions.get(selectedIndex).setSelected(false);
                }

                // Reads the Integer position that getView stored on this row at its last bind.
                int position = (int) view.getTag(R.id.routeoptionLyaout);
                routeOptions.get(position).setSelected(true);
                selectedIndex = position;
            }

            notifyDataSetChanged();
        }
    };

    public View.OnClickListener expandClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A null or empty list starts a load and the toggle then happens in the reply; a
            // non-empty list toggles immediately without reloading.
            if ((bridgeItems == null) || bridgeItems.size() < 1) {
                loadBridgeItems();
            } else {
                subAdapter.setData(context, bridgeItems);
                expanded = !expanded;
                subAdapter.setData(context, bridgeItems);

                notifyDataSetChanged();
            }
        }

        public final void loadBridgeItems() {
            // The handler is bound to the main looper so that the reply changes adapter state and
            // calls notifyDataSetChanged on the UI thread.
            BridgeListLoader.getInstance().requestBridgeList(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {

                    super.handleMessage(msg);

                    // Any what other than -1 is handled as a reply whose obj is a
                    // BridgeListResult; on -1 nothing changes, so the next click tries the load
                    // again.
                    if (msg.what != -1) {

                        BridgeListResult devInfoRes = (BridgeListResult) msg.obj;
                        // Takes the response's list reference itself rather than a copy.
                        bridgeItems = devInfoRes.getBridge_list();
                        expanded = !expanded;
                        subAdapter.setData(context, bridgeItems);

                        notifyDataSetChanged();
                    }
                }
            });
        }
    };

	public RouteOptionAdapter(Context ctx, ArrayList<RouteOptionData> data) {
		context = ctx;
		routeOptions = data;
		if (bridgeItems == null) {
			bridgeItems = new ArrayList<>();
		}
		// The sub-adapter starts with the same bridgeItems list and is given it again with setData
		// whenever that list is replaced or the sub-list is toggled.
		subAdapter = new BridgeOptionAdapter();
		subAdapter.setData(ctx, bridgeItems);
		rowHeight = UnitUtils.dpToPx(56.0f, ctx.getResources());
	}

	@Override
	public int getCount() {
		return routeOptions.size();
	}

	@Override
	public Object getItem(int position) {
		return routeOptions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RouteOptionViewHolder holder = null;
		ViewGroup itemViewGroup = null;

		// Inflation happens only for a new view; the row click listener and the ViewHolder are
		// attached here once and reused afterwards.
		if (convertView == null) {
			holder = new RouteOptionViewHolder();

			itemViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.rp_routeoption_row, parent, false);
			holder.topLayout = (RelativeLayout) itemViewGroup.findViewById(R.id.rlTop);
			holder.titleView = (NaviTextView) itemViewGroup.findViewById(R.id.tvOption);
			holder.iconView = (ImageView) itemViewGroup.findViewById(R.id.ivOption);
			holder.addInfoView = (NaviTextView) itemViewGroup.findViewById(R.id.tvAddInfo);

			holder.bottomLayout = (RelativeLayout) itemViewGroup.findViewById(R.id.rlBottom);
			// Looked up inside bottomLayout so that they resolve to the bottom copies of tvOption
			// and ivOption, ids that the top views also use.
			holder.openCloseLayout = (RelativeLayout) holder.bottomLayout.findViewById(R.id.rlOpenClose);
			holder.dividerView = holder.bottomLayout.findViewById(R.id.vDivide);
			holder.subTitleView = (NaviTextView) holder.bottomLayout.findViewById(R.id.tvOption);
			holder.subIconView = (ImageView) holder.bottomLayout.findViewById(R.id.ivOption);
			holder.subListView = (ListView) holder.bottomLayout.findViewById(R.id.lvSub);
			itemViewGroup.setOnClickListener(rowClickListener);
			itemViewGroup.setTag(holder);
			convertView = itemViewGroup;
		}

		holder = (RouteOptionViewHolder) convertView.getTag();
		
		RouteOptionData option = routeOptions.get(position);
		String name = option.getOptionNm();
		boolean selected = option.isSelected();
		boolean alternative = option.isAlternative();
		
		int iconRes = selected ? R.drawable.tkl_list_radio_selected : R.drawable.selector_inv_list_radio;
		int textColorRes = selected ? R.color.color_green : R.color.tv_grey09_red_selector;
		int bgRes = R.drawable.iv_grey01_grey02_selector;

        View view = convertView;
        view.setBackgroundResource(bgRes);

		// hideViewIfVisible is tried first; only when it returns false is the bottom part shown
		// for row 0 and hidden for the other rows.
		if (!UIActivity.hideViewIfVisible(holder.bottomLayout)) {
			ViewUtils.setVisibleOrGone(holder.bottomLayout, (position == 0));
		}

        // The sub-list shows only on row 0 while expanded; its adapter is likewise attached only
        // while expanded.
        ViewUtils.setVisibleOrGone(holder.subListView, (position == 0) && expanded);
	        
        if (position == 0) {
	        	holder.subIconView.setImageResource(expanded ? R.drawable.selector_tkl_list_ic_arrow3 : R.drawable.selector_tkl_list_ic_arrow2);
		        holder.subTitleView.setText("대교경유 옵션");
		        holder.subTitleView.setTextColor(ContextCompat.getColor(context, R.color.color_grey10));
		        holder.subListView.setAdapter(expanded ? subAdapter : null);


                // For example, 4 bridges with a rowHeight of 168 px give a 672 px sub-list.
                int height = bridgeItems.size() * rowHeight;

                // -1 is MATCH_PARENT and rule 3 is RelativeLayout.BELOW, which places the sub-list
                // under the open/close bar.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, height);
                params.addRule(3, R.id.rlOpenClose);
                holder.subListView.setLayoutParams(params);
	        }
        
		// Set on every bind so that recycled views keep the listener.
		holder.openCloseLayout.setOnClickListener(expandClickListener);
		holder.openCloseLayout.setEnabled(true);

		// The divider shows only while the sub-list is collapsed.
		ViewUtils.setVisibleOrGone(holder.dividerView, !expanded);

        holder.titleView.setText(TextUtils.isEmpty(name) ? "" : name);
		holder.iconView.setImageResource(alternative ? R.drawable.tkl_list_radio_selected_disabled : iconRes);
		holder.titleView.setTextColor(ContextCompat.getColor(context, alternative ? R.color.color_grey09_50 : textColorRes));
		ViewUtils.setVisibleOrGone(holder.addInfoView, alternative);
		// Alternative options show their route number counted from 1 with two digits, so
		// getRouteIndex 0 shows as 경로01.
		holder.addInfoView.setText(alternative ? String.format("경로%02d", option.getRouteIndex() + 1) : "");
		
		// A disabled row does not fire rowClickListener, so an alternative option cannot be
		// selected.
		convertView.setEnabled(!alternative);
		// Refreshed on every bind so that a recycled view reports its current row to
		// rowClickListener.
		convertView.setTag(R.id.routeoptionLyaout, position);
		
		return convertView;
	}
	
	public int getSelectedPosition() {
		return selectedIndex;
	}

	/**
	 * Closes the sub-list and clears the sub-adapter's selection; bridgeItems stays loaded, so
	 * reopening does not request it again.
	 */
	public void collapse() {
        expanded = false;
        if (subAdapter != null) { subAdapter.clearSelection(); }
        notifyDataSetChanged();
    }

	/**
	 * Copies a non-null list, or clears the current one for null, then rescans so selectedIndex
	 * ends on the last option flagged selected, or -1 if none is; with flags at 1 and 3 it becomes
	 * 3.
	 */
	public void setRouteOptions(ArrayList<RouteOptionData> data) {
		if (data != null) {
			routeOptions = new ArrayList<>(data);
		} else {
			routeOptions.clear();
		}

		selectedIndex = -1;
		for (int i = 0; i < routeOptions.size(); i++) {
			RouteOptionData option = routeOptions.get(i);
			if (option.isSelected()) {
				selectedIndex = i;
			}
		}

		notifyDataSetChanged();
	}

    public void setBridgeMode(boolean mode) {
        bridgeMode = mode;
    }

	public class RouteOptionViewHolder {
		public RelativeLayout topLayout;
		public NaviTextView titleView;
		public ImageView iconView;
		public NaviTextView addInfoView;
		public RelativeLayout bottomLayout;
		public RelativeLayout openCloseLayout;
		public NaviTextView subTitleView;
		public ImageView subIconView;
        public View dividerView;
        public ListView subListView;
	}
}
