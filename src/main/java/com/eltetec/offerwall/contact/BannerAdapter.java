/*
 * Feeds a RecyclerView with banner cards whose positions wrap around the list. One ImageLoader2 is
 * built with the adapter, and every bound card loads its image through it. Card clicks are passed
 * to the BannerClickListener along with the banner shown. The list is stored by reference, so its
 * contents are read again at each bind.
 */
package com.eltetec.offerwall.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.offerwall.R;

import java.util.List;

/**
 * Banners wrap around: the count is Integer.MAX_VALUE (0 with no banners) and positions map onto the list by modulo.
 * E.g. with 3 banners, position 7 shows banner 1.
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

    private final List<BannerItem> banners;
    private final ImageLoader2 imageLoader;
    private final BannerClickListener listener;

    public BannerAdapter(Context context, List<BannerItem> banners, BannerClickListener listener) {
        this.banners = banners;
        this.imageLoader = new ImageLoader2(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        // getItemCount is 0 for an empty list, so binding happens only with a non-empty list. That
        // means the modulo never divides by zero and the index stays within 0 to size-1.
        if (banners.size() > position % banners.size()) {
            holder.bind(banners.get(position % banners.size()));
        }
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view to itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.eltetec_fragment_banner_kt, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return banners.isEmpty() ? 0 : Integer.MAX_VALUE; // infinite scroll trick
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        CardView container;
        AppCompatImageView bannerImage;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.eltetec_container);
            bannerImage = itemView.findViewById(R.id.eltetec_banner);
        }

        public void bind(BannerItem item) {
            // A null item leaves the recycled card's previous image and click listener in place.
            if (item != null) {
                // Each bind replaces the card's listener, so a click on a recycled card reports
                // the banner it shows now, not an earlier one.
                container.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View view) {
                        listener.onBannerClick(item);
                    }
                });
                // ImageLoader2 tags the view with this url, so a download that finishes late for
                // the card's earlier banner is not drawn over it.
                imageLoader.display(item.getImageUrl(), bannerImage);
            }
        }
    }
}
