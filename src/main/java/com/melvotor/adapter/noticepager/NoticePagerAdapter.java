/*
 * Feeds notice items to a recycling pager. setItems stores the list and refreshes the pager,
 * getCount reports the list's size, and getView fills a new or reused row with the item's image.
 * Tapping the image passes that item to the NoticeListener given at construction.
 */
package com.melvotor.adapter.noticepager;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.melvotor.adapter.noticepager.viewpager.RecyclingPagerAdapter;
import com.pritabex.melvotor.R;

import java.util.ArrayList;

public class NoticePagerAdapter extends RecyclingPagerAdapter {
    public ArrayList<NoticeItem> items;
    public LayoutInflater inflater;

    public Context context;
    public NoticeListener listener;

    public NoticePagerAdapter(Context context, NoticeListener lis) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = lis;
    }

    @Override
    public int getCount() {
        // Until setItems runs, items is null and the pager shows no pages.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        NoticeViewHolder holder;

        // A new row gets a holder stored in its tag; a recycled row reuses that holder and skips
        // the view lookup.
        if (view == null) {
            view = inflater.inflate(R.layout.topbar_notice_pager_row, parent, false);
            holder = new NoticeViewHolder(view);

            view.setTag(holder);
        } else {
            holder = (NoticeViewHolder) view.getTag();
        }

        int orientation = view.getResources().getConfiguration().orientation;
        // In portrait the image is stretched to fill the view; in other orientations it keeps its
        // proportions inside the view.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        final NoticeItem item = items.get(position);

        byte[] imageArr = item.getImage();
        if (imageArr != null) {
            // decodeByteArray returns null when the bytes are not a decodable image.
            Bitmap image = BitmapFactory.decodeByteArray(imageArr, 0, imageArr.length);
            RoundedBitmapDrawable roundBitmapDraw = RoundedBitmapDrawableFactory.create(context.getResources(), image);
            roundBitmapDraw.setAntiAlias(true);
            holder.image.setImageDrawable(roundBitmapDraw);
        } else {
            // The image is cleared because a recycled row would otherwise still show the previous
            // item's image.
            holder.image.setImageResource(0);
            holder.image.setImageDrawable(null);
        }

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is captured for this position, so each click reports the page the row was
                // bound to; listener must be non-null by then.
                listener.onNoticeSelected(item);
            }
        });

        return view;
    }

    public void setItems(ArrayList<NoticeItem> arrNoticePopupList) {

        // A null or empty list throws IllegalArgumentException. An accepted list is kept by
        // reference, so later edits by the caller change what the pager shows once it refreshes.
        if (arrNoticePopupList == null || arrNoticePopupList.size() == 0) {
            throw new IllegalArgumentException("list can not be null or has an empty size");
        }

        this.items = arrNoticePopupList;

        notifyDataSetChanged();
    }
}
