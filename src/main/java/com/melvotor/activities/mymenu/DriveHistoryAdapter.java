/*
 * Drives one ListView through a hierarchy of drive-history lists, each stored in a map under a
 * string key; only the list under currentKey is shown. navigateTo switches the visible key and can
 * push the previous one onto a stack, and goBack or popKey take it off again. Rows are either
 * DriveHistoryListObj group rows, styled by their type, or detail rows showing times, distance and
 * addresses. Both kinds share one layout and the unused half is hidden. Apart from goBack, the
 * mutators do not refresh the list, so callers call notifyDataSetChanged themselves.
 */
package com.melvotor.activities.mymenu;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Stack;

import air.component.NaviTextView;

public class DriveHistoryAdapter extends BaseAdapter {
    /**
     * isRoot compares currentKey against this key.
     */
    public static final String ROOT_KEY = "DRIVE_HISTORY_ROOT";

    public Context context;
    /**
     * LinkedHashMap keeps the keys in insertion order, which is the order pruneExceptCurrent walks
     * them.
     */
    public LinkedHashMap<String, ArrayList<? extends DriveHistoryObj>> groups;

    public String currentKey;
    /**
     * Raw stack of earlier keys, cast back to String when popped. Pushes come only from
     * navigateTo; popping it when empty throws EmptyStackException.
     */
    public Stack keyStack;

    public DriveHistoryAdapter(Context context) {
        this.context = context;
        this.groups = new LinkedHashMap<>();
        this.keyStack = new Stack<String>();
    }

    /**
     * Removes every list except the current one, going through the iterator so the map is not
     * changed under a running loop. The match ignores case, so a key differing from currentKey
     * only in case also survives. The key stack is untouched, so going back to a pruned key shows
     * no rows.
     */
    public void pruneExceptCurrent() {
        Iterator<String> iterator = groups.keySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equalsIgnoreCase(currentKey)) {
                continue;
            }

            iterator.remove();
        }
    }

    /**
     * Drops all lists but keeps currentKey and the key stack.
     */
    public void clear() {
        groups.clear();
    }

    public ArrayList<? extends DriveHistoryObj> getCurrentList() {
        // Null when nothing has been stored under the current key.
        return groups.get(currentKey);
    }

    public String getCurrentKey() {
        return currentKey;
    }

    @Override
    public DriveHistoryObj getItem(int position) {
        if (TextUtils.isEmpty(currentKey)) {
            return null;
        }
        // Assumes a list exists for a non-empty currentKey.
        return groups.get(currentKey).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean hasItems(String key) {
        if (groups == null) return false;

        ArrayList<? extends DriveHistoryObj> list = groups.get(key);
        if (list == null) {
            return false;
        }

        return !list.isEmpty();
    }

    public boolean isRoot() {
        return TextUtils.equals(currentKey, ROOT_KEY);
    }

    @Override
    public int getCount() {
        // No key, or no list under it, counts as zero rows.
        if (TextUtils.isEmpty(currentKey)) {
            return 0;
        }

        ArrayList<? extends DriveHistoryObj> list = groups.get(currentKey);
        return list != null ? list.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A view holder is built once per inflated row and stored as its tag, so recycled rows
        // skip the findViewById lookups.
        if (convertView == null) {
            convertView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.common_row_drive_history, parent, false);

            holder = new ViewHolder();
            holder.container = (RelativeLayout) convertView.findViewById(R.id.rlDriveHistoryList);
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
            holder = (ViewHolder) convertView.getTag();
        }

        // With no current key the row is returned without binding.
        if (TextUtils.isEmpty(currentKey)) {
            return convertView;
        }

        ArrayList<? extends DriveHistoryObj> list = groups.get(currentKey);
        DriveHistoryObj item = list.get(position);

        if (item == null) {
            return convertView;
        }

        // Both halves are hidden first because a recycled row may have shown the other kind.
        ViewUtils.setVisibleOrGone(holder.container, false);
        ViewUtils.setVisibleOrGone(holder.detailLayout, false);

        // Anything that is not a DriveHistoryListObj is cast to DriveHistoryDetailObj.
        if (item instanceof DriveHistoryListObj) {
            ViewUtils.setVisibleOrGone(holder.container, true);
            DriveHistoryListObj groupObj = (DriveHistoryListObj) item;

            // Type 0 rows are 34dp high with a medium 14dp grey title, grey right text and no
            // arrow. Every other type is 60dp high with a bold 17dp title, blue right text and an
            // arrow.
            boolean isBig = (groupObj.getType() == 0);
            // The colour selector is set first for types 1 and 2. Type 0 replaces it with a fixed
            // grey. A type outside 0–2 keeps whatever background the recycled row had.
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
            holder.container.setPadding(UnitUtils.dpToPx(22, resources), 0, UnitUtils.dpToPx(22, resources), 0);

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

            // Resource id 0 clears the image on type 0 rows.
            holder.rightImage.setImageResource(isBig ? 0 : R.drawable.selector_inv_setting_ic_arrow);
            ViewUtils.setVisibleOrGone(holder.rightImage, !isBig);

        } else {
            ViewUtils.setVisibleOrGone(holder.detailLayout, true);
            DriveHistoryDetailObj detailObj = (DriveHistoryDetailObj) item;

            ViewUtils.setTextOrGone(holder.startTimeView, detailObj.getStartDriveTime());
            ViewUtils.setTextOrGone(holder.endTimeView, detailObj.getEndDriveTime());
            ViewUtils.setTextOrGone(holder.distanceView, detailObj.getDistance());
            ViewUtils.setTextOrGone(holder.startAddrView, detailObj.getStartAddr());
            ViewUtils.setTextOrGone(holder.endAddrView, detailObj.getEndAddr());
        }

        return convertView;
    }

    public void navigateTo(String key, boolean saveKey) {
        // Nothing is pushed when no key is set yet, so the first navigation leaves the stack empty
        // and goBack would then throw.
        if (saveKey && !TextUtils.isEmpty(currentKey)) {
            keyStack.push(currentKey);
        }

        // Switching the key does not refresh the list.
        currentKey = key;
    }

    public void putList(String key, ArrayList<? extends DriveHistoryObj> list) {
        groups.put(key, list);
    }

    public void goBack() {
        // Pops the previous key and refreshes; an empty stack throws EmptyStackException.
        currentKey = (String) keyStack.pop();
        notifyDataSetChanged();
    }

    /**
     * Pops the stack without changing currentKey or refreshing.
     */
    public String popKey () {
        return (String)keyStack.pop();
    }

    public void setCurrentList(ArrayList<? extends DriveHistoryObj> list) {
        // Replaces whatever list is stored under currentKey.
        groups.put(currentKey, list);
    }

    @Override
    public boolean isEmpty() {
        // A list holding only one type 0 group row counts as empty, as does a zero row count. So
        // [one type 0 row] makes this return true even though getCount is 1.
        ArrayList<? extends DriveHistoryObj> list = groups.get(currentKey);
        if (list != null && list.size() == 1 && list.get(0) instanceof DriveHistoryListObj) {
            DriveHistoryObj o = (DriveHistoryObj) list.get(0);
            if (((DriveHistoryListObj) o).getType() == 0) {
                return true;
            }
        }

        if (getCount() == 0) {
            return true;
        }

        return false;
    }

    public class ViewHolder {
        public RelativeLayout container;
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
