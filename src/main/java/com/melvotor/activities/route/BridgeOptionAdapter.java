/*
 * List adapter for picking a single bridge option with a radio icon. The selection is kept in two
 * places that must agree: selectedPosition, which is -1 for none, and the selected flag on the
 * matching BridgeItem. Every row shares itemClickListener. getView stores the row's position in a
 * keyed tag, and the listener reads it back to know which row was tapped. Tapping the selected row
 * clears the selection. setData must supply a list before the adapter is attached, since getCount
 * calls items.size() directly.
 */
package com.melvotor.activities.route;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.pritabex.melvotor.R;

import java.util.ArrayList;

import air.component.NaviTextView;

public class BridgeOptionAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<BridgeItem> items;
    /**
     * -1 means nothing is selected. Otherwise it is an index into items, and that item's selected
     * flag is true.
     */
    public int selectedPosition = -1;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Does nothing when nothing is selected. Otherwise it clears the item's flag, resets the index
     * to -1, and redraws the rows so the radio icons update.
     */
    public void clearSelection() {
        if (selectedPosition == -1) return;

        if (items != null)
            items.get(selectedPosition).selected = false;

        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public class BridgeOptionViewHolder {
        public NaviTextView titleView;
        public ImageView iconView;
    }

    /**
     * Replaces the list reference and context together and then redraws. Selection flags already
     * set on the new items stay as they are, but selectedPosition is not reset here.
     */
    public void setData(Context context, ArrayList<BridgeItem> items) {
        this.items = items;
        this.context = context;
        notifyDataSetChanged();
    }

    /**
     * Example: with row 2 selected, tapping row 2 clears its flag and sets selectedPosition to -1.
     * Tapping row 4 instead clears row 2, flags row 4 and sets selectedPosition to 4. The old flag
     * is cleared before the comparison so that both paths leave at most one flagged item.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (items != null) {
                if (selectedPosition != -1) {
                    items.get(selectedPosition).selected = false;
                }

                // The key R.layout.option_list_row matches the one used in getView. Because that
                // tag is rewritten on each bind, a recycled row reports its current position.
                int index = (Integer) v.getTag(R.layout.option_list_row);

                if (selectedPosition == index) {
                    selectedPosition = -1;
                    notifyDataSetChanged();
                    return;
                }

                items.get(index).selected = true;
                selectedPosition = index;
            }

            notifyDataSetChanged();
        }
    };

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A row is inflated only when no recycled view is offered. The holder goes in the plain
        // tag and the position in the keyed tag, so the two do not overwrite each other.
        if (view == null) {
            BridgeOptionViewHolder holder = new BridgeOptionViewHolder();

            ViewGroup convertView = (ViewGroup) LayoutInflater.from(context).
                    inflate(R.layout.option_list_row, viewGroup, false);
            holder.titleView = convertView.findViewById(R.id.tvOption);
            holder.iconView = convertView.findViewById(R.id.ivOption);

            convertView.setOnClickListener(itemClickListener);
            convertView.setTag(holder);
            view = convertView;
        }

        BridgeItem item = this.items.get(position);
        // Background and text colour are set again on every bind, so a recycled row never keeps
        // the look of another row.
        view.setBackgroundResource(R.drawable.iv_grey02_grey03_selector);

        BridgeOptionViewHolder holder = (BridgeOptionViewHolder) view.getTag();
        holder.titleView.setText(item.name);
        holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.selector_common_tv_row2_maintxt));

        // The icon follows the item's own selected flag, not selectedPosition. This is why the
        // click listener keeps the two in step.
        int icon = item.selected ? R.drawable.tkl_list_radio_selected : R.drawable.selector_inv_list_radio;
        holder.iconView.setImageResource(icon);

        view.setTag(R.layout.option_list_row, position);

        return view;
    }
}
