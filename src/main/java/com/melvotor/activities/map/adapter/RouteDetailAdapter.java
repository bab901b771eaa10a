/*
 * Shows a list of highway stops in reverse order, so the last element of items becomes row 0. Each
 * getView call loads its HighwayInfo into the single shared RouteDetailItemInfo, then reads from
 * it the name, distance, fuel price, icons, connector colors and open time. layoutMode selects
 * compact or normal widths, margins and text sizes. updateItems swaps in new data and a new mode.
 */
package com.melvotor.activities.map.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.melvotor.adapter.guide.data.HighwayInfo;
import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.R;

import java.util.Vector;

import air.component.NaviArrivalLayout;
import air.component.NaviTextView;

public class RouteDetailAdapter extends BaseAdapter {

    public Context context;

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_COMPACT = 2;

    /**
     * The constructor and updateItems copy element references into this Vector, so later changes
     * to the caller's Vector do not affect the rows.
     */
    public Vector<HighwayInfo> items = null;

    /**
     * One instance serves every row. Each bind passes its item to setGuideItem before reading any
     * text or icon.
     */
    public RouteDetailItemInfo itemInfo = null;
    public int displayMode = 0;
    public int sortMode = 0;

    /**
     * Only updateItems changes this field. getView reads it for widths, margins and text sizes.
     */
    public int layoutMode = TYPE_NORMAL;

    public RouteDetailAdapter(Context ctx, Vector<HighwayInfo> item) {
        this.context = ctx;
        this.items = new Vector<>();
        this.items.clear();
        this.items.addAll(item);
        this.itemInfo = new RouteDetailItemInfo();
    }

    @Override
    public int getCount() {
        if (this.items == null) {
            return 0;
        } else {
            return this.items.size();
        }
    }

    @Override
    public HighwayInfo getItem(int position) {

        // With no list, a blank HighwayInfo is returned instead of throwing.
        if (this.items == null) {
            return new HighwayInfo();
        } else {
            // Example: with 5 items, position 0 maps to index 4 and position 4 maps to index 0.
            return this.items.get(this.getCount() - 1 - position);
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            // attachToRoot is false because the list attaches the returned row itself.
            convertView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.common_route_detail_layout, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.leftInfo = (ConstraintLayout) convertView.findViewById(R.id.cl_left_info);
            viewHolder.mainIcon = (ImageView) convertView.findViewById(R.id.iv_main);
            viewHolder.topLink = (ImageView) convertView.findViewById(R.id.iv_top_link);
            viewHolder.bottomLink = (ImageView) convertView.findViewById(R.id.iv_bottom_link);

            viewHolder.mainInfo = (RelativeLayout) convertView.findViewById(R.id.rl_main_info);
            viewHolder.mainTopText = (NaviTextView) convertView.findViewById(R.id.tv_main_top);
            viewHolder.categoryIcon = (ImageView) convertView.findViewById(R.id.iv_cate);

            viewHolder.detailLayout = (NaviArrivalLayout) convertView.findViewById(R.id.ll_detail);
            // The detail and right-info blocks share the ids tv_text and iv_img. Each lookup is
            // therefore made inside its own container, because a lookup from the row root could
            // return the other block's view.
            viewHolder.detailText = (NaviTextView) viewHolder.detailLayout.findViewById(R.id.tv_text);
            viewHolder.detailIcon = (ImageView) viewHolder.detailLayout.findViewById(R.id.iv_img);

            viewHolder.mainBottomText = (NaviTextView) convertView.findViewById(R.id.tv_main_bottom);

            viewHolder.rightInfoLayout = (NaviArrivalLayout) convertView.findViewById(R.id.ll_right_info);
            viewHolder.rightText = (NaviTextView) viewHolder.rightInfoLayout.findViewById(R.id.tv_text);
            viewHolder.rightIcon = (ImageView) viewHolder.rightInfoLayout.findViewById(R.id.iv_img);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The width is set on every bind because a recycled row may still carry the other mode's
        // size. It is 61dp in compact mode and 73dp otherwise.
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) viewHolder.leftInfo.getLayoutParams();
        params2.width = layoutMode == TYPE_COMPACT ? UnitUtils.dpToPx(61, context.getResources()) : UnitUtils.dpToPx(73, context.getResources());;
        viewHolder.leftInfo.setLayoutParams(params2);

        HighwayInfo item = getItem(position);

        // This must run before any itemInfo getter below; otherwise they would read the previous
        // row's data.
        itemInfo.setGuideItem(item);

        // The category icon is always hidden and cleared. The top connector is hidden only on row
        // 0.
        ViewUtils.setVisibleOrGone(viewHolder.categoryIcon, false);
        viewHolder.mainIcon.setImageResource(itemInfo.getCategoryIcon());
        ViewUtils.setVisibleOrGone(viewHolder.topLink, position != 0);
        viewHolder.categoryIcon.setImageResource(0);

        viewHolder.mainBottomText.setText(itemInfo.getName());
        viewHolder.mainBottomText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        viewHolder.mainTopText.setText(itemInfo.getDistanceText());
        viewHolder.detailText.setText(itemInfo.getPriceText());
        viewHolder.detailIcon.setImageResource(itemInfo.getIconRes());

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.detailIcon.getLayoutParams();
        params.setMargins(0, 0, UnitUtils.dpToPx(2, context.getResources()), 0);
        viewHolder.detailIcon.setLayoutParams(params);

        // The detail block appears only when the item has a fuel price.
        viewHolder.detailText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, layoutMode == TYPE_NORMAL ? 14 : 12);
        ViewUtils.setVisibleOrGone(viewHolder.detailLayout, item.hasFuelPrice());

        // Index 0 colors the bottom connector and index 1 the top one. getColors fills both from
        // the item's average speed.
        int colorPair[] = itemInfo.getColorPair();
        viewHolder.bottomLink.setBackgroundColor(colorPair[0]);
        viewHolder.topLink.setBackgroundColor(colorPair[1]);

        String openTime = itemInfo.getOpenTime();
        // getOpenTime returns an empty string unless the item's type is 0 and its time is
        // non-zero. For example, 50400 gives hour 14, which is shown as 02:00 with the afternoon
        // prefix.
        if(TextUtils.isEmpty(openTime)){
            ViewUtils.setVisibleOrGone(viewHolder.rightInfoLayout, false);
        }else{
            ViewUtils.setVisibleOrGone(viewHolder.rightInfoLayout, true);
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) viewHolder.rightInfoLayout.getLayoutParams();
            // The right margin is 10dp in compact mode and 22dp otherwise, with a 4dp bottom
            // margin.
            params3.setMargins(0, 0, layoutMode == TYPE_COMPACT ? UnitUtils.dpToPx(10, context.getResources()) : UnitUtils.dpToPx(22, context.getResources()),
                    UnitUtils.dpToPx(4, context.getResources()));
            viewHolder.rightInfoLayout.setLayoutParams(params3);

            viewHolder.rightText.setText(openTime);
            viewHolder.rightText.setTextColor(ContextCompat.getColor(context, R.color.color_white));
            viewHolder.rightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

            LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) viewHolder.rightIcon.getLayoutParams();
            params4.setMargins(0, 0, UnitUtils.dpToPx(1, context.getResources()), 0);
            viewHolder.rightIcon.setLayoutParams(params4);

        }

        return convertView;
    }

    /**
     * Does not notify the list, so the caller has to trigger a redraw. Returns true only when the
     * count changes, so a same-size swap returns false even though the rows are replaced.
     */
    public boolean updateItems(Vector<HighwayInfo> newItems, int mode) {

        this.layoutMode = mode;

        int oldSize = items.size();
        items.clear();
        items.addAll(newItems);

        return newItems.size() != oldSize;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    public void setDisplayMode(int displayMode) {
        // Values other than TYPE_NORMAL and TYPE_COMPACT leave displayMode unchanged.
        if (displayMode == TYPE_NORMAL) {
            this.displayMode = TYPE_NORMAL;
        } else if (displayMode == TYPE_COMPACT) {
            this.displayMode = TYPE_COMPACT;
        }
    }

    /**
     * Holds one row's child views, looked up once when the row is inflated.
     */
    public class ViewHolder {
        public ConstraintLayout leftInfo;
        public ImageView mainIcon;
        public ImageView topLink;
        public ImageView bottomLink;

        public RelativeLayout mainInfo;
        public NaviTextView mainTopText;
        public ImageView categoryIcon;

        public NaviArrivalLayout detailLayout;
        public NaviTextView detailText;
        public ImageView detailIcon;

        public NaviTextView mainBottomText;

        public NaviArrivalLayout rightInfoLayout;
        public NaviTextView rightText;
        public ImageView rightIcon;
    }





}
