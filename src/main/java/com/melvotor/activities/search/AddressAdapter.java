/*
 * Shows addresses in a list, one single-line row per entry with its admin name and the right-hand
 * image hidden. setAddresses copies the entries into the adapter's own list, and callers then call
 * notifyDataSetChanged. Each row keeps its text view in a ViewHolder stored in the view's tag, so
 * recycled rows skip the lookups.
 */
package com.melvotor.activities.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melvotor.adapter.search.data.address.ViewAddress;
import com.pritabex.melvotor.R;

import java.util.ArrayList;

import air.component.NaviTextView;

public class AddressAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<ViewAddress> addresses = new ArrayList<ViewAddress>();

    public class ViewHolder {

        public NaviTextView titleText;
    }

    public AddressAdapter(Context context) {
        this.context = context;
    }

    public void setAddresses(ArrayList<ViewAddress> addresses) {

        // Clearing comes first, so a null argument leaves the adapter empty instead of keeping the
        // old rows.
        this.addresses.clear();
        if (addresses != null)
            this.addresses.addAll(addresses);
    }

    @Override
    public int getCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses == null ? null : addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View view;

        // Only a newly inflated row gets a holder and has its right image hidden; a recycled row
        // already has both and reuses the holder from its tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.common_row_singleline, parent, false);

            holder = new ViewHolder();
            holder.titleText = (NaviTextView)view.findViewById(R.id.tvTitle);

            ImageView rightImageView = (ImageView)view.findViewById(R.id.ivRightImage);
            rightImageView.setVisibility(View.GONE);

            view.setTag(holder);

        } else {
            view = convertView;
            holder = (ViewHolder)view.getTag();
        }

        // getAdminName must not return null, since the comparison below calls a method on it; the
        // comparison ignores case, so a name that differs from the shown text only in letter case
        // leaves the old text in place.
        String text = addresses.get(position).getAdminName();
        // 뷰 갱신할때 최대한 적게하자
        if (!text.equalsIgnoreCase(holder.titleText.getText().toString()))
            holder.titleText.setText(text);

        return view;
    }
}
