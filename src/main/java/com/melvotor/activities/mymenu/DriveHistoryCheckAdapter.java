/*
 * Shows one flat list of drive-history rows with a checkbox per row, keeping a Boolean flag per
 * item in a parallel list. setItems rebuilds both lists together, so an index refers to the same
 * row in each. Callers set flags with setChecked and read them with isChecked or getSelectedCount.
 * getView only reflects the flags and never changes them. Group rows are styled by their type and
 * use the first checkbox; detail rows use the second one.
 */
package com.melvotor.activities.mymenu;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.melvotor.activities.mymenu.data.DriveHistoryDetailObj;
import com.melvotor.activities.mymenu.data.DriveHistoryListObj;
import com.melvotor.activities.mymenu.data.DriveHistoryObj;
import com.melvotor.kt.userpoint.FormatUtils;
import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.R;

import java.util.ArrayList;

import air.component.NaviTextView;

public class DriveHistoryCheckAdapter extends BaseAdapter {
    public Context context;
    /**
     * Parallel to checkedStates: position i in one matches position i in the other.
     */
    public ArrayList<DriveHistoryObj> items;
    public ArrayList<Boolean> checkedStates;

    public DriveHistoryCheckAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.checkedStates = new ArrayList<>();
    }

    /**
     * Counts the true flags, while getStateCount counts all of them; flags [true, false, true]
     * give 2 of 3.
     */
    public int getSelectedCount() {
        int size = checkedStates.size();
        int selectedCount = 0;
        for (int i = 0; i < size; i++) {
            selectedCount += checkedStates.get(i) ? 1 : 0;
        }
        return selectedCount;
    }

    public int getStateCount() {
        return checkedStates.size();
    }

    @Override
    public DriveHistoryObj getItem(int position) {
        if (items == null) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean isChecked(int position) {
        // Flags are set only by setItems, which sets them false, and by setChecked.
        return checkedStates.get(position);
    }

    public void setItems(ArrayList<? extends DriveHistoryObj> list) {
        // A null list is ignored and the previous contents stay.
        if (list == null) return;

        items.clear();
        checkedStates.clear();
        for (DriveHistoryObj obj : list) {
            // Null entries are skipped, so positions refer to the filtered list: input [a, null,
            // b] puts b at position 1.
            if (obj == null) continue;

            items.add(obj);
            // Every item starts unchecked, so any earlier selection is discarded.
            checkedStates.add(false);
        }
    }

    public void setChecked(int position, boolean isChecked) {
        // The position must be within the current items. The list is not refreshed here, so the
        // caller must redraw to show the change.
        checkedStates.set(position, isChecked);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckViewHolder holder = null;
        if (convertView == null) {
            convertView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.common_row_drive_history, parent, false);

            holder = new CheckViewHolder();
            holder.container = (RelativeLayout) convertView.findViewById(R.id.rlDriveHistoryList);
            holder.leftCheck = (ImageView) convertView.findViewById(R.id.ivLeftImage);
            holder.leftCheckAlt = (ImageView) convertView.findViewById(R.id.ivLeftImage2);
            holder.title = (NaviTextView) convertView.findViewById(R.id.tvTitle);
            holder.rightText = (NaviTextView) convertView.findViewById(R.id.tvRightText);
            holder.rightImage = (ImageView) convertView.findViewById(R.id.ivRightImage);
            holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.llDriveHistoryDetail);
            holder.startTimeView = (NaviTextView) convertView.findViewById(R.id.tvDrivingStartTime);
            holder.endTimeView = (NaviTextView) convertView.findViewById(R.id.tvDrivingEndTime);
            holder.distanceView = (NaviTextView) convertView.findViewById(R.id.tvDrivingDistance);
            holder.startAddrView = (NaviTextView) convertView.findViewById(R.id.tvDrivingStart);
            holder.endAddrView = (NaviTextView) convertView.findViewById(R.id.tvDrivingEnd);

            convertView.setTag(holder);
        } else {
            holder = (CheckViewHolder) convertView.getTag();
        }

        if (items == null) {
            return convertView;
        }

        DriveHistoryObj item = items.get(position);
        if (item == null) {
            return convertView;
        }

        // Both halves are hidden first because a recycled row may have shown the other kind.
        ViewUtils.setVisibleOrGone(holder.container, false);
        ViewUtils.setVisibleOrGone(holder.detailLayout, false);

        // Both checkboxes get the selector drawable on every bind, and the right arrow is hidden
        // for every row.
        holder.leftCheck.setImageResource(R.drawable.selector_inv_list_bt_checkbox);
        holder.leftCheckAlt.setImageResource(R.drawable.selector_inv_list_bt_checkbox);
        ViewUtils.setVisibleOrGone(holder.rightImage, false);
        if (item instanceof DriveHistoryListObj) {
            ViewUtils.setVisibleOrGone(holder.container, true);
            DriveHistoryListObj groupObj = (DriveHistoryListObj) item;

            // Type 0 rows are 34dp high with a medium 14dp grey title. Other types are 60dp high
            // with a bold 17dp title. Types 1 and 2 get distinct backgrounds.
            boolean isBig = (groupObj.getType() == 0);
            holder.title.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_common_tv_row1_maintxt));
            if (groupObj.getType() == 0) {
                holder.container.setBackgroundResource(R.color.color_grey02);
                holder.title.setTextColor(ContextCompat.getColor(context, R.color.color_grey07));

            } else if (groupObj.getType() == 1) {
                holder.container.setBackgroundResource(R.drawable.selector_common_list_item);

            } else if (groupObj.getType() == 2) {
                holder.container.setBackgroundResource(R.drawable.selector_common_sub_list_item);
            }

            // 위치 마진 조정
            Resources resources = context.getResources();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.container.getLayoutParams();
            params.height = UnitUtils.dpToPx(isBig ? 34 : 60, resources);
            holder.container.setLayoutParams(params);

            holder.title.setTypeface(isBig ? holder.title.getMediumTypeface(context) : holder.title.getBoldTypeface(context));
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isBig ? 14 : 17);

            holder.rightText.setTextColor(ContextCompat.getColor(context, isBig ? R.color.color_grey07 : R.color.inv_color_blue01));
            holder.rightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

            String title = groupObj.getTitleText();
            if (groupObj.getType() == 1) {
                // For type 1, every "월" becomes "." and every "일" is removed, so "3월 15일" becomes
                // "3. 15".
                title = title.replaceAll("월", ".").replaceAll("일", "");
            }

            ViewUtils.setTextOrGone(holder.title, title);
            ViewUtils.setTextOrGone(holder.rightText, FormatUtils.formatCountShort(groupObj.getDistance()));

            // The selected state drives the checkbox selector, and the checkbox is hidden on type
            // 0 rows.
            holder.leftCheck.setSelected(checkedStates.get(position));
            ViewUtils.setVisibleOrGone(holder.leftCheck, !isBig);

        } else {
            ViewUtils.setVisibleOrGone(holder.detailLayout, true);

            DriveHistoryDetailObj detailObj = (DriveHistoryDetailObj) item;

            ViewUtils.setTextOrGone(holder.startTimeView, detailObj.getStartDriveTime());
            ViewUtils.setTextOrGone(holder.endTimeView, detailObj.getEndDriveTime());
            ViewUtils.setTextOrGone(holder.distanceView, detailObj.getDistance());
            ViewUtils.setTextOrGone(holder.startAddrView, detailObj.getStartAddr());
            ViewUtils.setTextOrGone(holder.endAddrView, detailObj.getEndAddr());

            // Detail rows show the second checkbox, which is always visible and follows the same
            // flag.
            holder.leftCheckAlt.setSelected(checkedStates.get(position));
            ViewUtils.setVisibleOrGone(holder.leftCheckAlt, true);
        }

        return convertView;
    }

    public class CheckViewHolder {
        public RelativeLayout container;
        public ImageView leftCheck;
        public ImageView leftCheckAlt;
        public NaviTextView title;
        public NaviTextView rightText;
        public ImageView rightImage;

        public LinearLayout detailLayout;
        public NaviTextView startTimeView;
        public NaviTextView endTimeView;
        public NaviTextView distanceView;
        public NaviTextView startAddrView;
        public NaviTextView endAddrView;
    }
}
