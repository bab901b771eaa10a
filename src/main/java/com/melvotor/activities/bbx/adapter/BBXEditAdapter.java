/*
 * Lists video entries for an edit screen, each row with a selection indicator and no play button.
 * Entries and their checked flags sit in two parallel lists that share positions: setData refills
 * both together and unchecks every row, and every later call indexes both lists by the same
 * position. Callers change flags through setItemChecked and read them back through isItemChecked
 * or getCheckedItemCount, while getView paints each flag onto its row's selector.
 */
package com.melvotor.activities.bbx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melvotor.R;
import com.melvotor.activities.bbx.data.BBXDataSet;
import com.melvotor.utils.ViewUtils;

import java.util.ArrayList;

import air.component.NaviTextView;

/**
 * bbx 편집 어뎁터
 */
public class BBXEditAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<BBXDataSet> dataSets;
    // 체크 상태 저장
    private ArrayList<Boolean> checkedStates;

    public BBXEditAdapter(Context context) {
        this.context = context;
        dataSets = new ArrayList<>();
        checkedStates = new ArrayList<>();
    }

    /**
     * Clears both lists before copying, so earlier entries and flags are dropped; an empty list
     * leaves the adapter with zero rows.
     */
    public void setData(ArrayList<BBXDataSet> list) {
        dataSets.clear();
        checkedStates.clear();
        for(BBXDataSet set : list) {
            dataSets.add(set);
            checkedStates.add(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Throws for a position outside the current data. It does not notify the list, so the selector
     * changes only when the row is next bound.
     */
    public void setItemChecked(int position, boolean checked) {
        checkedStates.set(position, checked);
    }
    /**
     * Flags are unboxed here; setData stores only false, so each slot holds a value.
     */
    public boolean isItemChecked(int position) {
        if(checkedStates.get(position) == true)
            return true;
        else
            return false;
    }

    /**
     * Counts all tracked entries, checked or not, which is the same number as getCount.
     */
    public int getCheckedItemSize() {
        return checkedStates.size();
    }

    /**
     * Scans every flag, e.g. flags [false, true, true] give 2.
     */
    public int getCheckedItemCount() {
        int checkedCount = 0;
        for(int i=0;i<checkedStates.size();i++) {
            if(checkedStates.get(i) == true) {
                checkedCount++;
            }
        }
        return checkedCount;
    }

    @Override
    public int getCount() {
        return dataSets.size();
    }

    @Override
    public BBXDataSet getItem(int position) {
        return dataSets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Builds the holder only for a new row; a recycled convertView keeps the holder stored in its
     * tag by an earlier call.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder = null;
        if(view == null) {
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_bbx_list, parent, false);
            view = layout;
            holder = new ViewHolder();
            holder.selector = (ImageView) layout.findViewById(R.id.iv_selector);
            holder.fileName = (NaviTextView) layout.findViewById(R.id.tv_name);
            holder.firstLocation = (NaviTextView) layout.findViewById(R.id.tv_first_location);
            holder.locationIcon = (ImageView) layout.findViewById(R.id.iv_indicator_location);
            holder.lastLocation = (NaviTextView) layout.findViewById(R.id.tv_last_location);
            holder.playButton = (ImageView) layout.findViewById(R.id.iv_play);
            holder.subTitle = (NaviTextView) layout.findViewById(R.id.tv_sub_title);
            layout.setTag(holder);
        }

        BBXDataSet item = dataSets.get(position);

        // Reads the holder from the tag so both the new-row and recycled paths bind the same way.
        holder = (ViewHolder) view.getTag();
        /** SET ViewHolder */
        holder.fileName.setText(item.getFileName());
        holder.subTitle.setText(item.getFileSize() + "MB");
        ViewUtils.visibleGoneView(holder.selector, true);
        ViewUtils.visibleGoneView(holder.playButton, false);

        view.setBackgroundResource(R.drawable.list_item_selector);
        // Recycled rows must have their selected state reset from this position's flag, or they
        // would show another row's selection.
        holder.selector.setSelected(checkedStates.get(position));


        String firstLocation = item.getFirstLocation();
        String endLocation = item.getLastLocation();

        // 장소 셋팅
        ViewUtils.setTextVisibleGone(holder.firstLocation, firstLocation);
        // When the first location is the no-route text, the last location and the indicator icon
        // are hidden and only the first location stays.
        boolean noResult = firstLocation.equals("경로없음");
        if(!noResult) {
            ViewUtils.setTextVisibleGone(holder.lastLocation, endLocation);
        }
        ViewUtils.visibleGoneView(holder.locationIcon, !noResult);
        ViewUtils.visibleGoneView(holder.lastLocation, !noResult);

        // Uses a keyed tag so the position is kept beside the holder stored by setTag(Object).
        view.setTag(R.id.position_checkbox, position);

        return view;
    }

    class ViewHolder{
        ImageView selector;            // 셀렉터뷰
        NaviTextView fileName;         // 파일 이름
        NaviTextView firstLocation;    // 시작 위치
        ImageView locationIcon;        // 위치 표시 아이콘
        NaviTextView lastLocation;     // 종료 위치
        ImageView playButton;          // play 버튼
        NaviTextView subTitle;         // 서브 타이틀(파일 사이즈)
    }
}
