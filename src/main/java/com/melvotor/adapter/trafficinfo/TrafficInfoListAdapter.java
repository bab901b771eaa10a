/*
 * An expandable list adapter for traffic information. Its groups are the single list in groupItems
 * stored under groupKey, and its children are the entries of childItems whose keys start with
 * childPrefix; every group gets that same child set whatever its position. Callers fill both maps
 * with addGroup and addChild, then choose what is shown with setGroupKey and setChildPrefix. Group
 * and child rows share one layout and a RowHolder cached in the view tag. getGroupView styles each
 * row by groupKey and item type, asks FavoriteTrafficStore for favourite state, and wires
 * clickListener to the star image with the group position as its tag.
 */
package com.melvotor.adapter.trafficinfo;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.melvotor.adapter.trafficinfo.data.CctvListObj;
import com.melvotor.adapter.trafficinfo.data.MapListObj;
import com.melvotor.adapter.trafficinfo.data.RoadEventObj;
import com.melvotor.adapter.trafficinfo.data.TitledItem;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import air.component.NaviTextView;

/**
 * getGroup, getGroupView and applyPathName read groupItems.get(groupKey) without a null check, so
 * a key whose list was added with addGroup must be selected before those calls.
 */
public class TrafficInfoListAdapter extends BaseExpandableListAdapter {

    public static final String MAP_ROOT_KEY = "MAP_ROOT";
    public static final String CCTV_ROOT_KEY = "CCTV_ROOT";

    /**
     * Used for inflating rows, reading dimensions and colours, and building the favourite store.
     */
    public Context context;
    /**
     * Selects which list in groupItems is shown as the groups; MAP_ROOT_KEY, CCTV_ROOT_KEY, a key
     * starting with "FAVORITE" and a four-digit key each get different row styling in
     * getGroupView.
     */
    public String groupKey;
    /**
     * Key prefix that filters childItems; the same filtered set is returned as the children of
     * every group.
     */
    public String childPrefix;
    /**
     * Each map keeps insertion order, so iteration order, and therefore child position, is the
     * order in which keys were first added.
     */
    public LinkedHashMap<String, ArrayList<? extends TitledItem>> groupItems;
    public LinkedHashMap<String, TitledItem> childItems;
    public View.OnClickListener clickListener;
    public FavoriteTrafficStore favoriteStore;

    /**
     * Caches the views found in a row so recycled rows skip findViewById; the holder is stored as
     * the row's tag.
     */
    public class RowHolder {
        public RelativeLayout contentLayout;
        public LinearLayout textLayout;
        public NaviTextView titleView;
        public NaviTextView subTitleView;
        public NaviTextView countView;
        public ImageView rightImageView;
    }

    public TrafficInfoListAdapter(Context context) {
        super();
        this.context = context;
        groupItems = new LinkedHashMap<>();
        childItems = new LinkedHashMap<>();
        // The store answers every favourite and favourite-count query made while binding group
        // rows.
        favoriteStore = new FavoriteTrafficStore(context);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return super.areAllItemsEnabled();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public TitledItem getChild(int groupPosition, int childPosition) {
        // With no prefix there are no children, matching getChildrenCount returning 0.
        if(TextUtils.isEmpty(childPrefix)) {
            return null;
        }

        // groupPosition is ignored; the position counts only keys matching the prefix, in
        // insertion order. Example: keys "A1", "B1", "A2" with prefix "A" give child 1 as the item
        // under "A2".
        int index = 0;
        for(String key : childItems.keySet()) {
            if(key.startsWith(childPrefix)) {
                if(index == childPosition) {
                    return childItems.get(key);
                }
                index++;
            }
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions, which is consistent with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        RowHolder holder;
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = (RelativeLayout) vi.inflate(R.layout.common_row_traffic_list, parent, false);
            holder = new RowHolder();
            holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.rlSingleContents);
            holder.textLayout = (LinearLayout) convertView.findViewById(R.id.llTrafficInfoText);
            holder.titleView = (NaviTextView) convertView.findViewById(R.id.tvTitle);
            holder.subTitleView = (NaviTextView) convertView.findViewById(R.id.tvSubTitle);
            holder.countView = (NaviTextView) convertView.findViewById(R.id.tvCount);
            holder.rightImageView = (ImageView) convertView.findViewById(R.id.ivRightImage);
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }

        // Reset on every bind because a recycled view may last have been used as a group row.
        holder.contentLayout.setBackgroundResource(R.drawable.common_list_item_child_bg_selector);

        // Walks the same prefix-filtered, insertion-ordered keys as getChild to find the item for
        // childPosition.
        int index = 0;
        for(String key : childItems.keySet()) {
            if(!key.startsWith(childPrefix)) {
                continue;
            }
            if(index == childPosition) {
                TitledItem item = childItems.get(key);
                String groupTitle = item.getTitle();
                holder.titleView.setText(groupTitle);
                // Under group 0 each child is cast to RoadEventObj, so the children shown there
                // must be RoadEventObj instances or the cast throws ClassCastException.
                boolean isMapRoot = groupPosition == 0 ? true : false;
                if (isMapRoot) {
                    RoadEventObj roadEventObj = (RoadEventObj) childItems.get(key);
                    // Accident count is formatted as a plain decimal integer; the count view is
                    // shown only under group 0.
                    holder.countView.setText(String.format("%d", roadEventObj.getAccidentCount()));
                } else {
                    holder.countView.setText("");
                }
                ViewUtils.setVisibleOrGone(holder.countView, isMapRoot);
                break;
            }
            index++;
        }
        // Child rows never show a subtitle or the right image, whatever the recycled row last
        // displayed.
        ViewUtils.setVisibleOrGone(holder.subTitleView, false);
        ViewUtils.setVisibleOrGone(holder.rightImageView, false);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts keys starting with the prefix, so the result matches how far getChild and
        // getChildView can index.
        if(TextUtils.isEmpty(childPrefix)) {
            return 0;
        }
        int count = 0;
        for(String key : childItems.keySet()) {
            if(key.startsWith(childPrefix)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public TitledItem getGroup(int groupPosition) {
        return groupItems.get(groupKey).get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Returns 0 when nothing is stored under groupKey, including a null groupKey.
        ArrayList list = groupItems.get(groupKey);
        return list == null ? 0 : list.size();
    }

    public String getChildPrefix() {
        return childPrefix;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public boolean hasChildWithPrefix(String prefix) {
        // An empty or null prefix is reported as having no children rather than matching every
        // key.
        if(TextUtils.isEmpty(prefix)) {
            return false;
        }

        for (String key : childItems.keySet()) {
            if(key.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasGroupWithPrefix(String prefix) {
        // Unlike hasChildWithPrefix there is no empty check: an empty prefix matches every key, so
        // the result is true whenever any group exists.
        for (String key : groupItems.keySet()) {
            if(key.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    public void addChild(String key, TitledItem item) {
        // Re-adding an existing key replaces its item but keeps its original position in the
        // iteration order.
        childItems.put(key, item);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        RowHolder holder;
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = (RelativeLayout) vi.inflate(R.layout.common_row_traffic_list, parent, false);
            holder = new RowHolder();
            holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.rlSingleContents);
            holder.textLayout = (LinearLayout) convertView.findViewById(R.id.llTrafficInfoText);
            holder.titleView = (NaviTextView) convertView.findViewById(R.id.tvTitle);
            holder.subTitleView = (NaviTextView) convertView.findViewById(R.id.tvSubTitle);
            holder.countView = (NaviTextView) convertView.findViewById(R.id.tvCount);
            holder.rightImageView = (ImageView) convertView.findViewById(R.id.ivRightImage);
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        // The same list is read again after the branches to set the title, so every branch shares
        // one source for the row's item.
        ArrayList<? extends TitledItem> items = groupItems.get(groupKey);
        Resources res = context.getResources();
        // In the MAP_ROOT list the arrow icon is chosen by expansion state but kept hidden and not
        // clickable; only row height, title colour and count change.
        if (TextUtils.equals(groupKey, MAP_ROOT_KEY)) {

            holder.rightImageView.setImageResource(isExpanded ? R.drawable.selector_tkl_list_ic_arrow3 : R.drawable.selector_tkl_list_ic_arrow2);
            ViewUtils.setVisibleOrGone(holder.rightImageView, false);
            holder.rightImageView.setOnClickListener(null);
            holder.rightImageView.setClickable(false);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
            params.height = res.getDimensionPixelSize(R.dimen.common_list_single_row_height);
            holder.contentLayout.setLayoutParams(params);

            ViewUtils.setVisibleOrGone(holder.subTitleView, false);
            // Group 0 is the summary row: green title and its accident count, shown only while the
            // group is collapsed.
            boolean isMapRoot = groupPosition == 0 ? true : false;
            if (isMapRoot) {
                holder.titleView.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_common_tv_green));
                RoadEventObj roadEventObj = (RoadEventObj) items.get(groupPosition);
                holder.countView.setText(String.format("%d", roadEventObj.getAccidentCount()));
            } else {
                holder.titleView.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_common_tv_row1_maintxt));
                holder.countView.setText("");
            }

            ViewUtils.setVisibleOrGone(holder.countView, isMapRoot && !isExpanded);

        } else if (TextUtils.equals(groupKey, CCTV_ROOT_KEY)) { //cctv
            arrangeRow(holder, true);
            holder.rightImageView.setImageResource(R.drawable.selector_tkl_list_ic_star);
            ViewUtils.setVisibleOrGone(holder.rightImageView, false);
            if(clickListener != null) {
                holder.rightImageView.setOnClickListener(clickListener);
                // The click listener reads the group position from this tag to know which row's
                // star was pressed.
                holder.rightImageView.setTag(groupPosition);
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
            params.height = res.getDimensionPixelSize(R.dimen.common_list_single_row_height);
            holder.contentLayout.setLayoutParams(params);

            holder.titleView.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_common_tv_row1_maintxt));

            //use holder.countView for displaying cctv count
            CctvListObj root = (CctvListObj) items.get(groupPosition);
            if (root != null) {
                String subtitle = root.getTitle();
                holder.subTitleView.setText(subtitle);
                String cctvRoadId = root.getId();
                String cctvTitle = root.getRoadName();
                // A count of 0 leaves the count view empty rather than showing "0"; for example 3
                // favourites on the road show "3".
                int countOfChildren = this.favoriteStore.countCctvsByRoadId(cctvRoadId);
                if (countOfChildren > 0) {
                    holder.countView.setText(String.format("%s", countOfChildren));
                } else {
                    holder.countView.setText("");
                }
                boolean isFavorite = this.favoriteStore.isCctvFavorite(cctvRoadId, cctvTitle);
                holder.rightImageView.setSelected(isFavorite);
            }
            // The subtitle text is set above but hidden in this list; only the count stays
            // visible.
            ViewUtils.setVisibleOrGone(holder.subTitleView, false);
            ViewUtils.setVisibleOrGone(holder.countView, true);
        } else {
            TitledItem item = items.get(groupPosition);

            // True for any groupKey starting with "FAVORITE"; in that case map and CCTV rows use
            // double height with a visible subtitle.
            final boolean IS_NOT_MAP_ROOT = groupKey.startsWith("FAVORITE");
            // True only for a key of exactly four digits, such as "1234"; "123" or "12A4" give
            // false.
            boolean is4dgitLevel = TextUtils.isDigitsOnly(groupKey) && groupKey.length() == 4;

            if (item instanceof MapListObj) { //map item

                arrangeRow(holder, true);
                holder.rightImageView.setImageResource(R.drawable.selector_tkl_list_ic_star);
                ViewUtils.setVisibleOrGone(holder.rightImageView, false);
                if (IS_NOT_MAP_ROOT || is4dgitLevel) { //즐겨찾기에 있는 것들 중 code 4자리 , 즉 하위 뎁스는 별 설정 가능하도록
                    if(clickListener != null) {
                        holder.rightImageView.setOnClickListener(clickListener);
                        holder.rightImageView.setTag(groupPosition);
                    }
                } else {
                    holder.rightImageView.setOnClickListener(null);
                    holder.rightImageView.setClickable(false);
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
                // Double height in favourite lists holds the path-name subtitle; other lists use
                // single height with no subtitle.
                params.height = res.getDimensionPixelSize(IS_NOT_MAP_ROOT ? R.dimen.common_list_double_row_height :
                        R.dimen.common_list_single_row_height);
                holder.contentLayout.setLayoutParams(params);
                holder.titleView.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_common_tv_row1_maintxt));
                MapListObj root = (MapListObj) item;
                // Outside favourite lists the subtitle is cleared so a recycled row shows no stale
                // path.
                String subtitle = (IS_NOT_MAP_ROOT ? root.getPathName() : "");
                holder.subTitleView.setText(subtitle);
                // Star selection always reflects the stored favourite state, even when the star is
                // not clickable.
                boolean isFavorite = this.favoriteStore.isMapFavorite(root.getCode());
                holder.rightImageView.setSelected(isFavorite);
                ViewUtils.setVisibleOrGone(holder.subTitleView, IS_NOT_MAP_ROOT);
                ViewUtils.setVisibleOrGone(holder.countView, false);

            } else if (item instanceof RoadEventObj) { //traffic issue
                // Passing false puts the title before the subtitle, unlike the map and CCTV rows.
                arrangeRow(holder, false);
                //rlSingleContents height 값설정
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
                RoadEventObj roadEventObj = null;
                // In a favourite list, group 0 is a header row: single height, green title and a
                // hidden, non-clickable arrow.
                if (IS_NOT_MAP_ROOT && groupPosition == 0) {
                    params.height = res.getDimensionPixelSize(R.dimen.common_list_single_row_height);
                    holder.titleView.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_common_tv_green));
                    holder.rightImageView.setImageResource(isExpanded ? R.drawable.selector_tkl_list_ic_arrow3 : R.drawable.selector_tkl_list_ic_arrow2);
                    ViewUtils.setVisibleOrGone(holder.rightImageView, false);
                    holder.rightImageView.setOnClickListener(null);
                    holder.rightImageView.setClickable(false);
                } else {
                    params.height = res.getDimensionPixelSize(R.dimen.common_list_double_row_height);
                    holder.titleView.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_common_tv_row1_maintxt));
                    // Clearing the image resource stops a recycled row from keeping a star or
                    // arrow drawable.
                    holder.rightImageView.setImageResource(0);
                    ViewUtils.setVisibleOrGone(holder.rightImageView, false);
                }
                holder.contentLayout.setLayoutParams(params);
                roadEventObj = (RoadEventObj) item;
                holder.subTitleView.setText( roadEventObj.getSubTitle());
                // The event subtitle is visible only outside favourite lists.
                ViewUtils.setVisibleOrGone(holder.subTitleView, !IS_NOT_MAP_ROOT);
                holder.countView.setText("");
                ViewUtils.setVisibleOrGone(holder.countView, false);
            } else { //cctv
                arrangeRow(holder, true);
                holder.rightImageView.setImageResource(R.drawable.selector_tkl_list_ic_star);
                ViewUtils.setVisibleOrGone(holder.rightImageView, false);
                // Any item that is neither MapListObj nor RoadEventObj is cast to CctvListObj
                // here; its star is clickable only in favourite lists.
                if(IS_NOT_MAP_ROOT) {
                    if(clickListener != null) {
                        holder.rightImageView.setOnClickListener(clickListener);
                        holder.rightImageView.setTag(groupPosition);
                    }
                } else {
                    holder.rightImageView.setOnClickListener(null);
                    holder.rightImageView.setClickable(false);
                }

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
                params.height = res.getDimensionPixelSize(IS_NOT_MAP_ROOT ?
                        R.dimen.common_list_double_row_height : R.dimen.common_list_single_row_height);
                holder.contentLayout.setLayoutParams(params);
                holder.titleView.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_common_tv_row1_maintxt));
                CctvListObj root = (CctvListObj) item;
                if (root != null) {
                    String subtitle = root.getSubTitle();
                    holder.subTitleView.setText(subtitle);
                    String cctvRoadId = root.getId();
                    String cctvTitle = root.getRoadName();
                    boolean isFavorite = this.favoriteStore.isCctvFavorite(cctvRoadId, cctvTitle);
                    holder.rightImageView.setSelected(isFavorite);
                }
                ViewUtils.setVisibleOrGone(holder.subTitleView, IS_NOT_MAP_ROOT);
                holder.countView.setText("");
                // The count view stays empty here; it is made visible outside favourite lists and
                // hidden inside them.
                ViewUtils.setVisibleOrGone(holder.countView, !IS_NOT_MAP_ROOT);
            }
        }

        // The title is set last, after every branch, from the same list entry used above.
        TitledItem item = items.get(groupPosition);
        String groupTitle = item.getTitle();
        holder.titleView.setText(groupTitle);
        return convertView;
    }

    /**
     * Changing the prefix changes the children of every group at once.
     */
    public void setChildPrefix(String prefix) {
        this.childPrefix = prefix;
    }

    public void addGroup(String key, ArrayList<? extends TitledItem> list) {
        groupItems.put(key, list);
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Sets the path name on items from the start of the current list and stops at the first item
     * that is not a MapListObj. Example: [map, map, event, map] updates only the first two.
     */
    public void applyPathName(String pathName) {
        ArrayList<? extends TitledItem> list = groupItems.get(groupKey);
        for (TitledItem item : list) {
            if (!(item instanceof MapListObj)) {
                break;
            }
            ((MapListObj) item).setPathName(pathName);
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public void setGroupKey(String key) {
        this.groupKey = key;
    }

    public final void arrangeRow(RowHolder holder, boolean hasSubTitle) {
        // Detaches the text layout's children first so the title and subtitle can be added again
        // in the new order without failing on a view that already has a parent.
        holder.textLayout.removeAllViews();
        if(hasSubTitle) {
            // With a subtitle the subtitle view is placed first and the title second; without one
            // the title comes first.
            holder.textLayout.addView(holder.subTitleView);
            holder.textLayout.addView(holder.titleView);
        } else {
            holder.textLayout.addView(holder.titleView);
            holder.textLayout.addView(holder.subTitleView);
        }
    }
}
