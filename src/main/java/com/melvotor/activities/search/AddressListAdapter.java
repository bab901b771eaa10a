/*
 * Binds a list of address entries to rows of a list view and shows each entry's admin name. Rows
 * are recycled: a row view and its holder are built once, and later calls only update the text.
 */
package com.melvotor.activities.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melvotor.R;
import com.melvotor.adapter.search.data.address.ViewAddress;

import java.util.ArrayList;

import air.component.NaviTextView;

import unnamed.AddressViewHolder;

// 주소 목록 어댑터
public class AddressListAdapter extends BaseAdapter {
    /**
     * Holds the adapter's own rows; setData copies into this list, so later changes to the
     * caller's list do not reach the adapter.
     */
    public ArrayList<ViewAddress> m_arrAdm = new ArrayList();
    private Context context;

    public AddressListAdapter(Context context) {
        this.context = context;
    }


    /**
     * Clears and then copies, so a null argument leaves the adapter empty. The caller must still
     * call notifyDataSetChanged for the list to redraw.
     */
    public void setData(ArrayList<ViewAddress> arrAdm) {
        this.m_arrAdm.clear();
        if (null != arrAdm) {
            this.m_arrAdm.addAll(arrAdm);
        }
    }


    public View getView(int position, View view, ViewGroup viewGroup) {
        AddressViewHolder viewHolder = null;
        // A holder is built only when the row is first inflated, and the row's multi-destination
        // icon is hidden once at that point.
        if (null == view) {
            viewHolder = new AddressViewHolder(this, (byte) 0);
            LayoutInflater inflater = LayoutInflater.from(this.context);
            view = inflater.inflate(R.layout.item_destination, viewGroup, false);
            viewHolder.nameView = (NaviTextView) view.findViewById(R.id.tv_destination);
            ImageView addFavoriteView = (ImageView) view.findViewById(R.id.image_multi_destination);
            addFavoriteView.setVisibility(View.GONE);
            view.setTag(viewHolder);
        }
        viewHolder = (AddressViewHolder) view.getTag();
        ViewAddress viewAddress = this.m_arrAdm.get(position);
        String title = viewAddress.getAdminName();
        // The compare ignores case, so setText is skipped when a recycled row already shows the
        // same name.
        if (!title.equalsIgnoreCase(viewHolder.nameView.getText().toString())) {
            viewHolder.nameView.setText(title);
        }

        return view;
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public int getCount() {
        return null == this.m_arrAdm ? 0 : this.m_arrAdm.size();
    }

    public Object getItem(int position) {
        return null == this.m_arrAdm ? null : this.m_arrAdm.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }
}
