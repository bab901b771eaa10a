/*
 * Backs an Android list of recent destinations that shows a check mark per row. setData copies the
 * points into pointList and builds a parallel checkedList of false values, so both lists share
 * indices. The check methods and getView read checkedList by position. getView inflates or reuses
 * a row, keeps its views in a holder stored as the row's tag, and puts the row position on the
 * item layout's tag for the shared click listener.
 */
package com.melvotor.adapter.recentpositions;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melvotor.adapter.recentpositions.data.PointData;
import com.melvotor.common.component.layout.TWRelativeLayout;
import com.melvotor.utils.ViewUtils;

import java.util.ArrayList;

import air.component.NaviTextView;

import unnamed.RecentDestViewHolder;

public class RecentDestListAdapter extends BaseAdapter {

    private Activity activity = null;
    private View.OnClickListener clickListener = null;
    /**
     * Points at the holder of whichever row getView bound last, and each call overwrites it.
     */
    private RecentDestViewHolder viewHolder = null;
    private ArrayList<PointData> pointList = new ArrayList<PointData>();
    private ArrayList<Boolean> checkedList = new ArrayList<Boolean>();
    private LayoutInflater inflater = null;

    public RecentDestListAdapter(Activity ctx, ArrayList<PointData> list) {
        this.activity = ctx;
        this.inflater = LayoutInflater.from(ctx);
        // With a null list the adapter starts empty, because both lists are allocated at
        // declaration.
        if (list == null) return;
                           
        setData(list);
    }

    public void setData(ArrayList<PointData> list) {
        if (list == null) return;

        // Clearing both lists first keeps them the same length, with one false entry per point;
        // e.g. 3 points give [false,false,false].
        pointList.clear();
        checkedList.clear();
        int count = list.size();
        for (int i=0; i<count; i++) {
            pointList.add(list.get(i));
            checkedList.add(false);
        }
    }

    public void setItemChecked(int location, boolean value) {
        checkedList.set(location, value);
    }

    public boolean isItemChecked(int location) {
        return checkedList.get(location);
    }

    /**
     * Returns how many rows are tracked, not how many are checked.
     */
    public int getCheckedItemSize() {
        return checkedList.size();
    }

    /**
     * Counts the true entries; e.g. [true,false,true] gives 2.
     */
    public int getCheckedItemCount() {
        int checkedCount = 0;
        int count = checkedList.size();
        for (int i=0; i<count; i++) {
            if (checkedList.get(i)) {
                checkedCount++;
            }
        }
        return checkedCount;
    }

    /**
     * Returns the internal list itself, so a caller's changes alter the rows shown.
     */
    public ArrayList<PointData> getData() {
        return pointList;
    }

    public void setClickListener(View.OnClickListener l) {
        this.clickListener = l;
    }

    @Override
    public boolean isEmpty() {


        return false;
    }

    @Override
    public int getCount() {
        if (pointList == null) return 0;

        return pointList.size();
    }

    @Override
    public Object getItem(int location) {
        return pointList.get(location);
    }

    @Override
    public long getItemId(int location) {


        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views are looked up once.
        if (convertView == null) {
            viewHolder = new RecentDestViewHolder(this);
            convertView = inflater.inflate(R.layout.air_navi_widget_recent_dest_item, null, false);
            viewHolder.layout = (TWRelativeLayout) convertView.findViewById(R.id.item_layout);
            viewHolder.checkImage = (ImageView)convertView.findViewById(R.id.check_image);
            viewHolder.nameText = (NaviTextView)viewHolder.layout.findViewById(R.id.name_text);
            viewHolder.addrText = (NaviTextView)viewHolder.layout.findViewById(R.id.addr_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RecentDestViewHolder)convertView.getTag();
        }

        ViewGroup.LayoutParams params = viewHolder.layout.getLayoutParams();
        // The height comes from a dimension resource and is reapplied on every bind, recycled rows
        // included.
        params.height = activity.getResources().getDimensionPixelSize(R.dimen.recent_dest_dialog_item_height);
        viewHolder.layout.setLayoutParams(params);

        viewHolder.layout.setOnClickListener(clickListener);

        PointData item = (PointData)(getItem(position));
        ViewUtils.setTextVisibleGone(viewHolder.nameText, item.getStrName());
        ViewUtils.setTextVisibleGone(viewHolder.addrText, item.getNewAddr());
        viewHolder.checkImage.setSelected(checkedList.get(position));
        // The listener receives this layout view, so this tag is what tells the rows apart.
        viewHolder.layout.setTag(position);

        return convertView;
    }
}
