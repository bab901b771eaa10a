/*
 * Supplies the rows of the bottom sheet's list or grid from a list of BottomItem objects, filling
 * each row from one item's fields. TYPE_LIST rows use the list item layout and a selector
 * background, while TYPE_SIMPLE and TYPE_GRID rows share the grid item layout and a plain color
 * background. Inflated rows are reused through a ViewHolder kept as the view's tag, and the bound
 * item is also kept on the row as a keyed tag.
 */
package com.melvotor.common.component.popup.bottom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import com.melvotor.common.component.popup.bottom.items.BottomItem;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.R;

import java.util.List;

import air.component.NaviTextView;

public class BottomItemAdapter extends BaseAdapter {
    public static final int TYPE_LIST = 0x00;
    /**
     * Besides choosing the grid item layout here, TYPE_SIMPLE makes BottomDialog use a taller
     * header.
     */
    public static final int TYPE_SIMPLE = 0x01;
    public static final int TYPE_GRID = 0x02;

    private LayoutInflater inflater;
    private Context context = null;
    /**
     * Null until setItems() is called; getCount() then reports 0.
     */
    private List<BottomItem> items = null;
    private int layoutType;

    public BottomItemAdapter(Context context, int layoutType) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.layoutType = layoutType;
    }

    public void setItems(List<BottomItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }

        return items.size();
    }

    @Override
    public Object getItem(int position) {
        if (items == null) {
            return null;
        }

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row has id 0.
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        return items.get(position).isEnabled();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled() for each row, so rows whose item is
        // disabled cannot be clicked.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = null;

        ViewHolder holder;

        // A fresh row is inflated only when there is none to reuse; the holder saves the child
        // lookups on later binds.
        if (convertView == null) {
            holder = new ViewHolder();
            itemView = inflater.inflate(layoutType == TYPE_LIST ? R.layout.bottom_dialog_list_item : R.layout.bottom_dialog_grid_item, parent, false);

            holder.layout = (LinearLayout) itemView.findViewById(R.id.llItem);
            holder.icon = (ImageView) itemView.findViewById(R.id.ivItemImage);
            holder.title = (NaviTextView) itemView.findViewById(R.id.tvItemTitle);
            holder.contents = (NaviTextView) itemView.findViewById(R.id.tvItemContents);

            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            itemView = convertView;
        }

        BottomItem item = items.get(position);

        int itemLayoutWidth = item.getLayoutWidth();
        int itemHeight = item.getHeight();

        ViewGroup.LayoutParams params = holder.layout.getLayoutParams();
        // A positive item height is applied; 0 or less wraps the content, which also resets a
        // reused row.
        params.height = itemHeight > 0 ? itemHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.layout.setLayoutParams(params);

        // setup icon view
        int resourceId = item.getResId();
        // An item without an icon (id 0) hides the icon view.
        holder.icon.setVisibility(resourceId == 0 ? View.GONE : View.VISIBLE);
        holder.icon.setImageResource(resourceId);

        // setup title and contents text
        String itemTitle = item.getTitle().toString();
        String itemContents = item.getSubtitle().toString();

        // The title is parsed as HTML; the contents are set as plain text.
        ViewUtils.setTextOrGone(holder.title, Html.fromHtml(itemTitle));
        ViewUtils.setTextOrGone(holder.contents, itemContents);

        // setup title text size
        int size = item.getBadgeResId();
        // The value from getBadgeResId is used as the title size in dip, but only when it is
        // positive.
        if (size > 0) {
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }

        // The item's tint colors the title text; without one, a shared color state list is set, so
        // a reused row never keeps an old tint.
        ColorStateList iconTint = item.getIconTint();
        if (iconTint != null) {
            holder.title.setTextColor(iconTint);
        } else {
            holder.title.setTextColor(ResourcesCompat.getColorStateList(this.context.getResources(), R.color.tw_n_gray05_p_blue01_d_gray05_30, null));
        }

        // setup contents text size
        int contentsSize = item.getTextAppearance();
        // Likewise, the getTextAppearance value, when positive, sets the contents size in dip.
        if (contentsSize > 0) {
            holder.contents.setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentsSize);
        }

        // In grids, full-width items are centered when they have an icon and left-aligned
        // otherwise; in lists they are always left-aligned. Any other width value is OR'ed into
        // the gravity with CENTER_VERTICAL.
        if (layoutType == TYPE_GRID) {
            if (itemLayoutWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
                ((LinearLayout) itemView).setGravity(resourceId == 0 ? Gravity.CENTER_VERTICAL | Gravity.LEFT : Gravity.CENTER);
            } else {
                ((LinearLayout) itemView).setGravity(Gravity.CENTER_VERTICAL | itemLayoutWidth);
            }
        } else {
            if (itemLayoutWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
                ((LinearLayout) itemView).setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            } else {
                ((LinearLayout) itemView).setGravity(Gravity.CENTER_VERTICAL | itemLayoutWidth);
            }
        }

        itemView.setEnabled(item.isEnabled());
        // The item is kept as a keyed tag next to the holder tag.
        itemView.setTag(R.id.llItem, item);

        // getSubtitleResId gives the row background; 0 falls back to a selector drawable for
        // TYPE_LIST and a plain color for the other types.
        int iconResId = items.get(position).getSubtitleResId();
        if (iconResId == 0) {
            if (layoutType == TYPE_LIST) {
                iconResId = R.drawable.iv_grey01_grey02_selector;
            } else {
                iconResId = R.color.color_grey01;
            }
        }
        itemView.setBackgroundResource(iconResId);
        return itemView;
    }

    /**
     * Cached child views of one row: the llItem container whose height is set, and the icon, title
     * and contents.
     */
    private static class ViewHolder {
        LinearLayout layout;
        ImageView icon;
        NaviTextView title;
        NaviTextView contents;
    }
}
