/*
 * Backs a list view with IWidgetBaseData items and shows each item's getStrName in a recycled row.
 * setData keeps the caller's list object itself, so clear empties that same list. Each row's icon
 * carries its position as a tag and passes clicks to the listener from setOnClickListenerInRow.
 * That listener must be set before rows are built, because it is attached only when a row is first
 * inflated.
 */
package com.melvotor.appwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import air.component.NaviTextView;

import unnamed.RowViewHolder;

public class WidgetListAdapter extends BaseAdapter {
    /**
     * Null until setData; getCount then reports 0.
     */
    private ArrayList<IWidgetBaseData> items;
    LayoutInflater inflater;
    private View.OnClickListener rowClickListener;

    public WidgetListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<IWidgetBaseData> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        ArrayList<IWidgetBaseData> arrayList = this.items;
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowViewHolder rowViewHolder;
        // A new row is inflated only when there is no view to recycle, and its holder is stored as
        // the row's tag for reuse.
        if (convertView == null) {
            RelativeLayout relativeLayout = (RelativeLayout) this.inflater.inflate(2131558469, parent, false);
            rowViewHolder = new RowViewHolder(this);
            rowViewHolder.text = (NaviTextView) relativeLayout.findViewById(2131363014);
            rowViewHolder.icon = (ImageView) relativeLayout.findViewById(2131362318);
            rowViewHolder.icon.setOnClickListener(this.rowClickListener);
            rowViewHolder.icon.setImageResource(2131232134);
            relativeLayout.setTag(rowViewHolder);
            convertView = relativeLayout;
        } else {
            rowViewHolder = (RowViewHolder) convertView.getTag();
        }
        IWidgetBaseData item = this.items.get(position);
        rowViewHolder.text.setText(item.getStrName());
        // The position tag is rewritten on every bind, so a recycled row's icon reports the row it
        // now shows.
        rowViewHolder.icon.setTag(Integer.valueOf(position));
        return convertView;
    }

    public void clear() {
        ArrayList<IWidgetBaseData> arrayList = this.items;
        if (arrayList != null) {
            arrayList.clear();
        }
        notifyDataSetChanged();
    }

    public void setOnClickListenerInRow(View.OnClickListener onClickListener) {
        this.rowClickListener = onClickListener;
    }
}
