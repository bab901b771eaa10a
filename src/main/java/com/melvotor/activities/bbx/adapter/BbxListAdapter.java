/*
 * Binds a list of recording data sets into reused rows and forwards taps back through a
 * BbxItemListener. getView inflates a row once, caches its child views in a ViewHolder held as the
 * row's tag, then on every bind fills in the name, size and location text. Each row and its more
 * button carry their list position in tags, and the two shared click listeners read those tags to
 * look up the item and call onItemClick or onMoreClick. shareVideo separately hands a video URI to
 * an ACTION_SEND activity.
 */
package com.melvotor.activities.bbx.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melvotor.activities.bbx.BbxItemListener;
import com.melvotor.activities.bbx.data.BBXDataSet;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.R;

import java.util.ArrayList;
import java.util.List;

import air.component.NaviTextView;

public class BbxListAdapter extends BaseAdapter {
    /**
     * Both click listeners call this directly, so it must be non-null before any row is tapped.
     */
    public BbxItemListener callback;
    public Context context;
    /**
     * The constructor keeps the caller's list itself, while setItems with a non-null list swaps in
     * a copy.
     */
    public ArrayList<BBXDataSet> items;

    public class ViewHolder {
        public NaviTextView fileName;
        public ImageView deleteButton;
        public NaviTextView fileSize;
        public ImageView locationArrow;
        public NaviTextView locationEnd;
        public NaviTextView locationStart;
        public ImageView moreButton;
    }

    public BbxListAdapter(Context context, ArrayList<BBXDataSet> items, BbxItemListener callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    /**
     * Sends the URI as the attached stream with MIME type video/mp4 and empty email, subject and
     * text extras, started from the adapter's context.
     */
    public final void shareVideo(Uri uri) {
        Intent emailIntent = new Intent("android.intent.action.SEND");
        emailIntent.setType("video/mp4");
        emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{""});
        emailIntent.putExtra("android.intent.extra.SUBJECT", "");
        emailIntent.putExtra("android.intent.extra.TEXT", "");
        emailIntent.putExtra("android.intent.extra.STREAM", uri);
        this.context.startActivity(emailIntent);
    }

    /**
     * A non-null list is copied, so later edits to the caller's list don't reach the adapter. Null
     * clears the current list in place, which also empties the caller's list if it is still the
     * one given to the constructor. Either way the view redraws.
     */
    public void setItems(List<BBXDataSet> items) {
        if (items != null) {
            this.items = new ArrayList<>(items);
        } else {
            this.items.clear();
        }
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return 0L;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated and wired. A recycled convertView already holds its
        // ViewHolder and more-button listener, so those steps are not repeated. One listener can
        // serve every row because it reads the position from the button's tag.
        if (convertView == null) {
            convertView = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.bbx_setting_list_row, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.fileName = (NaviTextView) convertView.findViewById(R.id.tvBbxListFileName);
            holder.locationStart = (NaviTextView) convertView.findViewById(R.id.tvBbxListLocationStart);
            holder.locationArrow = (ImageView) convertView.findViewById(R.id.ivBbxListLocationArrow);
            holder.locationEnd = (NaviTextView) convertView.findViewById(R.id.tvBbxListLocationEnd);
            holder.moreButton = (ImageView) convertView.findViewById(R.id.ivBbxListMore);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.btn_bbxlist_row_del);
            holder.fileSize = (NaviTextView) convertView.findViewById(R.id.tvBbxListFileSize);
            holder.moreButton.setOnClickListener(this.moreClickListener);
            convertView.setTag(holder);
        }
        BBXDataSet dataSet = this.items.get(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.fileName.setText(dataSet.getFileName());
        // The size gets an MB suffix, so a file size of 12 shows as 12MB.
        holder.fileSize.setText(dataSet.getFileSize() + "MB");
        convertView.setBackgroundResource(R.drawable.iv_grey01_grey02_selector);
        String startLocation = dataSet.getFirstLocation();
        String endLocation = dataSet.getLastLocation();
        ViewUtils.setTextOrGone(holder.locationStart, startLocation);
        // a recording without a route shows no end location
        boolean isUnknownLocation = startLocation.equals("\uacbd\ub85c\uc5c6\uc74c");
        // getFirstLocation must not return null here, since equals is called on it. When the start
        // matches the sentinel, the end text is not set.
        if (!isUnknownLocation) {
            ViewUtils.setTextOrGone(holder.locationEnd, endLocation);
        }
        // Visibility is set on every bind, not only on inflation, because a recycled row keeps
        // whatever state its previous item left.
        ViewUtils.setVisibleOrGone(holder.locationArrow, !isUnknownLocation);
        ViewUtils.setVisibleOrGone(holder.locationEnd, !isUnknownLocation);
        // The row's default tag already holds the ViewHolder, so the row stores its position under
        // the rlRowMain key instead. For position 3, both tags hold 3, and a tap on either reaches
        // items.get(3).
        holder.moreButton.setTag(Integer.valueOf(position));
        convertView.setTag(R.id.rlRowMain, Integer.valueOf(position));
        convertView.setOnClickListener(this.rowClickListener);
        return convertView;
    }

    /**
     * Ignores taps while the list is empty, then maps the stored position back to an item. A null
     * entry is skipped rather than passed to the callback.
     */
    public View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            if (BbxListAdapter.this.items == null || BbxListAdapter.this.items.isEmpty()) {
                return;
            }
            int position = ((Integer) view.getTag()).intValue();
            BBXDataSet item = BbxListAdapter.this.items.get(position);
            if (item == null) {
                return;
            }
            BbxListAdapter.this.callback.onMoreClick(item);
        }
    };
    /**
     * Same lookup as moreClickListener, but it reads the rlRowMain tag and reports onItemClick.
     */
    public View.OnClickListener rowClickListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            if (BbxListAdapter.this.items == null || BbxListAdapter.this.items.isEmpty()) {
                return;
            }
            int position = ((Integer) view.getTag(R.id.rlRowMain)).intValue();
            BBXDataSet item = BbxListAdapter.this.items.get(position);
            if (item == null) {
                return;
            }
            BbxListAdapter.this.callback.onItemClick(item);
        }
    };
}
