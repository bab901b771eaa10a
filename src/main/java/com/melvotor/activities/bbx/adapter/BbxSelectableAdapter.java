/*
 * Shows recording data sets as checkable rows, keeping a parallel list of Boolean flags in step
 * with the items. setItems rebuilds both lists together, with every item starting unchecked.
 * Callers then read and write flags by position with isChecked and setChecked, and count them with
 * getCheckedCount. getView reuses the plain list's row layout, shows the left image with its
 * selected state taken from the flag, and hides the more button.
 */
package com.melvotor.activities.bbx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melvotor.activities.bbx.data.BBXDataSet;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.R;

import java.util.ArrayList;

import air.component.NaviTextView;

public class BbxSelectableAdapter extends BaseAdapter {
    public Context context;
    /**
     * After setItems this has the same length and order as dataSets, so index i flags item i.
     */
    public ArrayList<Boolean> checkedStates;
    public ArrayList<BBXDataSet> dataSets;

    public class ViewHolder {
        public ImageView imageLeft;
        public NaviTextView fileName;
        public NaviTextView locationStart;
        public ImageView locationArrow;
        public NaviTextView locationEnd;
        public ImageView moreButton;
        public NaviTextView fileSize;
    }

    public BbxSelectableAdapter(Context context) {
        this.context = context;
        this.dataSets = new ArrayList<>();
        this.checkedStates = new ArrayList<>();
    }

    /**
     * Counts the true flags in one pass; for example, flags [true, false, true] give 2.
     */
    public int getCheckedCount() {
        int count = 0;
        for (int i = 0; i < this.checkedStates.size(); i++) {
            if (this.checkedStates.get(i)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Size of the flag list, which equals getCount once setItems has run.
     */
    public int getSize() {
        return this.checkedStates.size();
    }

    /**
     * Both lists are cleared before refilling so they stay aligned. The list must be non-null,
     * since the loop iterates it directly.
     */
    public void setItems(ArrayList<BBXDataSet> list) {
        this.dataSets.clear();
        this.checkedStates.clear();
        for (BBXDataSet dataSet : list) {
            this.dataSets.add(dataSet);
            this.checkedStates.add(false);
        }
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public BBXDataSet getItem(int position) {
        return this.dataSets.get(position);
    }

    public boolean isChecked(int position) {
        return this.checkedStates.get(position).booleanValue();
    }

    /**
     * Changes only the flag. The row's selected image updates only after the caller triggers a
     * redraw such as notifyDataSetChanged, because getView is what reads the flags.
     */
    public void setChecked(int position, boolean isChecked) {
        this.checkedStates.set(position, Boolean.valueOf(isChecked));
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.dataSets.size();
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return 0L;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its views cached in a ViewHolder tag. No click listeners are
        // attached in this class.
        if (convertView == null) {
            convertView = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.bbx_setting_list_row, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.imageLeft = (ImageView) convertView.findViewById(R.id.ivLeftImage);
            holder.fileName = (NaviTextView) convertView.findViewById(R.id.tvBbxListFileName);
            holder.locationStart = (NaviTextView) convertView.findViewById(R.id.tvBbxListLocationStart);
            holder.locationArrow = (ImageView) convertView.findViewById(R.id.ivBbxListLocationArrow);
            holder.locationEnd = (NaviTextView) convertView.findViewById(R.id.tvBbxListLocationEnd);
            holder.moreButton = (ImageView) convertView.findViewById(R.id.ivBbxListMore);
            holder.fileSize = (NaviTextView) convertView.findViewById(R.id.tvBbxListFileSize);
            convertView.setTag(holder);
        }
        BBXDataSet dataSet = this.dataSets.get(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.fileName.setText(dataSet.getFileName());
        holder.fileSize.setText(dataSet.getFileSize() + "MB");
        ViewUtils.setVisibleOrGone(holder.imageLeft, true);
        ViewUtils.setVisibleOrGone(holder.moreButton, false);
        convertView.setBackgroundResource(R.drawable.iv_grey01_grey02_selector);
        // The check look comes from the image's selected state, which is reapplied on each bind so
        // a recycled row shows this item's flag.
        holder.imageLeft.setSelected(this.checkedStates.get(position).booleanValue());
        String startLocation = dataSet.getFirstLocation();
        String endLocation = dataSet.getLastLocation();
        ViewUtils.setTextOrGone(holder.locationStart, startLocation);
        // a recording without a route shows no end location
        boolean isUnknownLocation = startLocation.equals("\uacbd\ub85c\uc5c6\uc74c");
        // Same sentinel check as the list adapter, so startLocation must be non-null.
        if (!isUnknownLocation) {
            ViewUtils.setTextOrGone(holder.locationEnd, endLocation);
        }
        ViewUtils.setVisibleOrGone(holder.locationArrow, !isUnknownLocation);
        ViewUtils.setVisibleOrGone(holder.locationEnd, !isUnknownLocation);
        // Stored under the rlRowMain key because the default tag holds the ViewHolder.
        convertView.setTag(R.id.rlRowMain, Integer.valueOf(position));
        return convertView;
    }
}
