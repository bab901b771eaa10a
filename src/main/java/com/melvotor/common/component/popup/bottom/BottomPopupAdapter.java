/*
 * Turns a list of Iitem entries into rows for a ListView or GridView, with the layout, default
 * background and gravity rules picked by the type given at construction. getView inflates one of
 * two layouts and caches its child views in a BottomItemViewHolder stored as the view tag. For
 * each row it then applies the item's height, icon, title (parsed as HTML), contents, text sizes,
 * title color, gravity, enabled state and background. Until setData supplies a list, getCount
 * reports zero, so no rows are requested.
 */
package com.melvotor.common.component.popup.bottom;

import android.content.Context;
import android.content.res.ColorStateList;
import androidx.core.content.res.ResourcesCompat;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvotor.common.component.popup.bottom.items.Iitem;
import com.melvotor.utils.ViewUtils;

import java.util.List;

import air.component.NaviTextView;

import unnamed.BottomItemViewHolder;

public class BottomPopupAdapter extends BaseAdapter{

    /**
     * TYPE_LIST selects the tts item layout and the clickable selector background, and TYPE_GRID
     * changes the gravity rules; NaviBottomDialog also builds a GridView for TYPE_GRID and a
     * taller header for TYPE_LIST_ROUTE_INFO.
     */
    public static final int TYPE_LIST = 0;
    public static final int TYPE_LIST_ROUTE_INFO = 1;
    public static final int TYPE_GRID = 2;

    private Context context = null;
    private List<Iitem> items = null;
    private int type;
    private LayoutInflater inflater;

    public BottomPopupAdapter(Context context, int type) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.type = type;
    }

    /**
     * Keeps the caller's list by reference and sends no change notification, so it is meant to be
     * set before the adapter is attached.
     */
    public void setData(List<Iitem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        if (items == null) return null;
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        BottomItemViewHolder holder = null;
        if (convertView == null) {
            holder = new BottomItemViewHolder();
            v = inflater.inflate((type == TYPE_LIST) ? R.layout.navi_bottom_dialog_item_tts : R.layout.navi_bottom_dialog_item, parent, false);
            holder.layout = (LinearLayout) v.findViewById(R.id.bottom_item_layout);
            holder.icon = (ImageView) v.findViewById(R.id.bottom_item_img);
            holder.title = (NaviTextView) v.findViewById(R.id.bottom_item_title);
            holder.contents  = (NaviTextView) v.findViewById(R.id.bottom_item_contents);
            v.setTag(holder);

        } else {
            // Recycled rows already carry their holder in the default tag; the item itself goes
            // under a separate key further down so it does not replace the holder.
            holder = (unnamed.BottomItemViewHolder) v.getTag();
        }

        Iitem item = items.get(position);
        int gravity = item.getGravity();
        int h = item.getHeight();
        // A non-positive height falls back to wrap content, e.g. 0 gives WRAP_CONTENT and 120
        // gives a fixed 120.
        int height = (h > 0) ? h : ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.LayoutParams params = holder.layout.getLayoutParams();
        params.height = height;
        holder.layout.setLayoutParams(params);

        int res_id = item.getResId();
        // A resource id of 0 hides the icon, and setImageResource(0) also clears any image left
        // from a recycled row.
        holder.icon.setVisibility(res_id == 0 ? View.GONE : View.VISIBLE);
        holder.icon.setImageResource(res_id);

        String title = item.getTitle().toString();
        String contents = item.getContents().toString();
        // Only the title goes through Html.fromHtml, so markup renders in titles while contents
        // are shown as plain text.
        ViewUtils.setTextVisibleGone(holder.title, Html.fromHtml(title));
        ViewUtils.setTextVisibleGone(holder.contents, contents);

        int titleSize = item.getTitleTextSize();
        // The size is applied only when it is positive; otherwise a recycled row keeps whatever
        // size it had before.
        if (titleSize > 0){
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
        }

        ColorStateList colorStates = item.getTitleTextColor();
        // The color is set on every bind, so a recycled row never keeps another item's custom
        // color.
        if (colorStates != null) {
            holder.title.setTextColor(colorStates);
        } else {
            holder.title.setTextColor(ResourcesCompat.getColorStateList(context.getResources(), R.color.navi_black_transp_90, null));
        }

        int contentsTextSize = item.getContentsTextSize();
        if (contentsTextSize > 0){
            holder.contents.setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentsTextSize);
        }

        // In a grid, gravity -1 centers rows that have an icon and left-aligns rows without one;
        // any other value is ORed with CENTER_VERTICAL, e.g. Gravity.RIGHT gives right and
        // vertically centered; the casts require the inflated root to be a LinearLayout.
        if (type == TYPE_GRID) {
            if (gravity == -1) {
                ((LinearLayout)v).setGravity(res_id == 0 ? Gravity.LEFT|Gravity.CENTER_VERTICAL : Gravity.CENTER);
            }else {
                ((LinearLayout)v).setGravity(gravity|Gravity.CENTER_VERTICAL);
            }

        } else {
            if (gravity == -1) {
                ((LinearLayout)v).setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            }else {
                ((LinearLayout)v).setGravity(gravity|Gravity.CENTER_VERTICAL);
            }
        }

        v.setEnabled(item.isEnabled());
        // Stores the item on the row under its own key so click handlers can read the Iitem back
        // from the view.
        v.setTag(R.id.bottom_item_layout, item);

        int bgID = items.get(position).getBgColorId();
        // Background id 0 means the default: the click selector for TYPE_LIST, the plain dialog
        // color otherwise.
        if (bgID == 0){
            bgID = (type == TYPE_LIST) ? R.drawable.selector_normal_click_background : R.color.navi_bottom_dialog_background;
        }
        v.setBackgroundResource(bgID);
        return v;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each position, so disabled items do not
        // take clicks.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return items.get(position).isEnabled();
    }
}
