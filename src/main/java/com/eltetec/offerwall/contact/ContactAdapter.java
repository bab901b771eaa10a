/*
 * Supplies contact-type names as rows of an AdapterView. When no list is given, it builds four
 * default entries from string resources. Rows are recycled through a ViewHolder stored in each
 * view's tag, so findViewById runs only once per inflated row.
 */
package com.eltetec.offerwall.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.eltetec.offerwall.R;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends BaseAdapter {
    private final List<ContactItem> items;
    private final Context context;

    public ContactAdapter(Context context, List<ContactItem> items) {
        this.context = context;
        // context must be assigned before this line because createDefaultItems reads it. Only null
        // is replaced by the defaults; an empty list stays empty and shows no rows.
        this.items = items == null ? createDefaultItems() : items;
    }

    private List<ContactItem> createDefaultItems() {
        List<ContactItem> defaults = new ArrayList<>();
        defaults.add(new ContactItem(context.getString(R.string.eltetec_offerwall_contact_type2)));
        defaults.add(new ContactItem(context.getString(R.string.eltetec_offerwall_contact_type3)));
        defaults.add(new ContactItem(context.getString(R.string.eltetec_offerwall_contact_type4)));
        defaults.add(new ContactItem(context.getString(R.string.eltetec_offerwall_contact_type5)));
        return defaults;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its holder saved as the tag. A recycled row gets its holder
        // back from that tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_contact_dialog, parent, false);
            holder.contentView = convertView.findViewById(R.id.eltetec_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null entry leaves the recycled row's earlier text unchanged.
        if (items.get(position) != null) {
            holder.contentView.setText(items.get(position).getName());
        }

        return convertView;
    }

    public static class ViewHolder {
        AppCompatTextView contentView;
    }
}
