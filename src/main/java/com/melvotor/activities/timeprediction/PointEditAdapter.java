/*
 * Backs the point list with one row per route entry. Each entry is wrapped in a
 * CheckableRoutePointItem so its check state sits beside the data. getView reuses recycled rows
 * through a view holder, fills them via one shared RoutePointTextHelper, and sets the visibility
 * of the buttons, via views and dividers on every bind. In checkable mode a row click toggles that
 * row's check and reports it through RoutePointEventListener; in normal mode clicks build detail
 * intents. Type 9 or 10 chooses the row icon, header visibility and event button behaviour.
 */
package com.melvotor.activities.timeprediction;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melvotor.adapter.routepoint.RPointInfo;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.R;

import java.util.ArrayList;

import air.component.NaviTextView;
import air.component.PointInfoLayout;

public class PointEditAdapter extends BaseAdapter {

    public static final int MODE_NORMAL = 0;
    public static final int MODE_CHECKABLE = 1;

    public Context context = null;
    /**
     * Adapter-owned wrappers. This list is null until setItems first runs, so setAllChecked and
     * getCheckedPositions need setItems to have been called.
     */
    public ArrayList<CheckableRoutePointItem> items;
    /**
     * One helper serves every row; getView points it at the current item before reading any text.
     */
    public RoutePointTextHelper rowText;

    public RoutePointEventListener listener;
    public int selectedPosition = -1;
    public int mode = MODE_NORMAL;
    public int type = 0;

    public PointEditAdapter(Context context, int mode,int type) {
        this.context = context;
        this.rowText = new RoutePointTextHelper(0);
        this.mode = mode;
        this.type = type;
    }

    private int getMode() {

        return mode;
    }

    /**
     * Sets every wrapper's flag and redraws without calling the listener, so the caller must keep
     * its own count, as checkAllClickListener does.
     */
    public void setAllChecked(boolean checked) {
        int size = items.size();

        for (int index = 0; index < size; index++) {
            items.get(index).setSelected(checked);
        }

        notifyDataSetChanged();
    }

    @Override
    public CheckableRoutePointItem getItem(int position) {

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {


        return 0;
    }

    /**
     * Collects positions in ascending order: checks on rows 0 and 2 of three give [0, 2].
     */
    public ArrayList<Integer> getCheckedPositions() {
        ArrayList<Integer> pos = new ArrayList<Integer>();

        int index = 0;

        for (CheckableRoutePointItem item : items) {
            if (item.isSelected())
                pos.add(index);

            index++;
        }
        return pos;
    }

    // Row click: toggles the check in checkable mode, otherwise opens the route detail
    public OnClickListener rowClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            // The position is read from the keyed tag that getView stores on the row, because the
            // row's plain tag holds the view holder.
            int position = (Integer) v.getTag(R.layout.common_point_view_row);

            if (getMode() == MODE_CHECKABLE) {
                // Toggles the wrapper and reports the new state so the listener can move its count
                // by one.
                boolean currentlyChecked = items.get(position).isSelected();

                items.get(position).setSelected(!currentlyChecked);
                if (listener != null) {
                    listener.onCheckChanged(!currentlyChecked);
                    notifyDataSetChanged();
                }
            } else {
                // A via that getVias() does not hold is put as null. A listener must also be set.
                if (type == 10 || type == 9) {
                    Intent intent = new Intent();
                    CheckableRoutePointItem rpj = items.get(position);
                    RPointInfo start = rpj.getStart();
                    RPointInfo goal = rpj.getGoal();
                    // Vias are taken by raw list position here, whereas getView's via names count
                    // only valid vias, so the two can refer to different points.
                    RPointInfo via0 = rpj.getVias() != null && rpj.getVias().size() > 0 ? rpj.getVias().get(0) : null;
                    RPointInfo via1 = rpj.getVias() != null && rpj.getVias().size() > 1 ? rpj.getVias().get(1) : null;

                    intent.putExtra("rp_start", start);
                    intent.putExtra("rp_goal", goal);
                    intent.putExtra("rp_via0", via0);
                    intent.putExtra("rp_via1", via1);

                    listener.onDetailIntent(intent);
                }
            }
        }
    };

    @Override
    public int getCount() {
        // Returns zero before setItems has created the list.
        return items != null ? items.size() : 0;
    }

    public OnClickListener eventClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // This tag is on the event button layout, not on the row, so it holds the bare
            // position.
            int position = (Integer)v.getTag();

            // Type 9 only passes the position to onItemClick. Type 10 builds the same start, goal
            // and two-via intent as a normal-mode row click. Other types do nothing.
            if(getType() == 9){
                if (listener != null)
                    listener.onItemClick(position);
            }else if(type == 10){
                Intent intent = new Intent();
                CheckableRoutePointItem rpj = items.get(position);
                RPointInfo start = rpj.getStart();
                RPointInfo goal = rpj.getGoal();
                RPointInfo via0 = rpj.getVias() != null && rpj.getVias().size() > 0 ? rpj.getVias().get(0) : null;
                RPointInfo via1 = rpj.getVias() != null && rpj.getVias().size() > 1 ? rpj.getVias().get(1) : null;

                intent.putExtra("rp_start", start);
                intent.putExtra("rp_goal", goal);
                intent.putExtra("rp_via0", via0);
                intent.putExtra("rp_via1", via1);

                listener.onDetailIntent(intent);
            }
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PointEditViewHolder holder = null;

        // A recycled row already carries its holder; only new rows are inflated and have their
        // child views looked up, once each.
        if (convertView == null) {
            holder = new PointEditViewHolder();

            RelativeLayout view =
                    (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.common_point_view_row, parent, false);

            holder.leftButton = view.findViewById(R.id.ivLeftBtn);
            holder.eventButtonLayout = view.findViewById(R.id.rlEventBtn);
            holder.eventButton = view.findViewById(R.id.ivEventBtn);
            holder.leftText = view.findViewById(R.id.tvLeft);
            holder.rightText1 = view.findViewById(R.id.tvRight1);
            holder.dividerView = view.findViewById(R.id.vDividier);
            holder.rightText2 = view.findViewById(R.id.tvRight2);

            holder.startView = view.findViewById(R.id.start);
            holder.divider1 = view.findViewById(R.id.vDivider1);
            holder.via0View = view.findViewById(R.id.via0);
            holder.divider2 = view.findViewById(R.id.vDivider2);
            holder.via1View = view.findViewById(R.id.via1);
            holder.divider3 = view.findViewById(R.id.vDivider3);
            holder.goalView = view.findViewById(R.id.goal);

            view.setTag(holder);
            convertView = view;
        }

        // Every view below is rebound on each call, because a recycled row keeps the text,
        // visibility and check state of whatever it last showed.
        holder = (PointEditViewHolder) convertView.getTag();

        RoutePointItem item = items.get(position);

        // Must come before the getters below, which all read the helper's current item.
        rowText.setItem(item);
        holder.leftText.setText(rowText.getLeftTopText());
        holder.rightText1.setText(rowText.getRightTopText1());
        holder.rightText2.setText(rowText.getRightTopText2());

        CharSequence startPoint = rowText.getStartName();
        // getStartName returns null for an invalid or unnamed start, so this fallback supplies the
        // none text. getGoalName already returns that text itself.
        holder.startView.setInfoText(TextUtils.isEmpty(startPoint) ? "없음" : startPoint).setRightMargin(8);
        holder.startView.setAvailableClick(false);

        CharSequence goalPoint = rowText.getGoalName();
        holder.goalView.setInfoText(TextUtils.isEmpty(goalPoint) ? "없음" : goalPoint).setRightMargin(8);
        holder.goalView.setAvailableClick(false);

        CharSequence via0Point = rowText.getViaName(0);
        holder.via0View.setInfoText(via0Point).setRightMargin(8);
        holder.via0View.setAvailableClick(false);
        // A via view is hidden when the helper finds no valid, named via at that index.
        ViewUtils.setVisibleOrGone(holder.via0View, !TextUtils.isEmpty(via0Point));

        CharSequence via1Point = rowText.getViaName(1);
        holder.via1View.setInfoText(via1Point).setRightMargin(8);
        holder.via1View.setAvailableClick(false);
        ViewUtils.setVisibleOrGone(holder.via1View, !TextUtils.isEmpty(via1Point));

        // Dividers follow the count of valid vias: with one valid via, divider1 and divider2 show
        // and divider3 is gone; with none, only divider1 shows.
        int viaCount = rowText.getViaCount();
        ViewUtils.setVisibleOrGone(holder.divider1, true);
        ViewUtils.setVisibleOrGone(holder.divider2, viaCount >= 1);
        ViewUtils.setVisibleOrGone(holder.divider3, viaCount >= 2);

        // The event button gets the position as its plain tag, and the row gets it under a key
        // further down; each tag is read back by its own listener.
        holder.eventButtonLayout.setTag(position);
        holder.eventButtonLayout.setOnClickListener(eventClickListener);

        // Types 9 and 10 have their own icons; any other type passes 0.
        holder.eventButton.setImageResource(rowText.getRowIcon(type));
        convertView.setBackgroundResource(R.drawable.iv_grey01_grey02_selector);

        // The two header texts and the divider between them show only for types other than 10, and
        // only when both texts are non-empty.
        ViewUtils.setVisibleOrGone(holder.rightText1, rowText.isRightTextVisible(mode,type));
        ViewUtils.setVisibleOrGone(holder.dividerView, rowText.isDividerVisible(type));
        ViewUtils.setVisibleOrGone(holder.rightText2, rowText.isRightTextVisible(mode,type));
        // Mode 0 shows the event button; any other mode shows the left check button, drawn
        // selected from the wrapper's flag.
        ViewUtils.setVisibleOrGone(holder.leftButton, mode == 0 ? false : true);
        ViewUtils.setVisibleOrGone(holder.eventButton, mode == 0 ? true : false);

        holder.leftButton.setSelected(items.get(position).isSelected());
        convertView.setOnClickListener(rowClickListener);

        convertView.setTag(R.layout.common_point_view_row, position);

        return convertView;
    }


    /**
     * Wraps each given item in a new CheckableRoutePointItem, so all checks reset, and a null
     * argument empties the adapter. The adapter keeps its own list, so later changes to the
     * caller's list show only after this is called again.
     */
    public void setItems(ArrayList<RoutePointItem> items) {

        if (items == null) {
            if (this.items == null)
                this.items = new ArrayList<CheckableRoutePointItem>();

            this.items.clear();

            notifyDataSetChanged();
        } else {
            if (this.items == null)
                this.items = new ArrayList<CheckableRoutePointItem>();

            this.items.clear();
            int size = items.size();

            for (int n = 0; n < size; n++) {
                this.items.add(new CheckableRoutePointItem(items.get(n)));
            }
            notifyDataSetChanged();
        }
    }

    public void setListener(RoutePointEventListener listener) {

        this.listener = listener;
    }

    /**
     * Caches a row's child views; getView stores it as the row's plain tag.
     */
    public class PointEditViewHolder {
        public RelativeLayout eventButtonLayout;
        public ImageView eventButton;
        public ImageView leftButton;

        public PointInfoLayout startView;
        public PointInfoLayout via0View;
        public PointInfoLayout via1View;
        public PointInfoLayout goalView;

        public View divider1;
        public View divider2;
        public View divider3;

        public NaviTextView leftText;
        public NaviTextView rightText1;
        public ImageView dividerView;
        public NaviTextView rightText2;

        public PointEditViewHolder() {
            super();
        }
    }

    public int getType() {
        return type;
    }
}
