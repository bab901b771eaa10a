/*
 * Caches the views of one CCTV row so CctvListAdapter can bind them without searching the layout
 * again. The constructor looks up each field once from the inflated row, and the adapter then
 * reads and updates these views on every bind.
 */
package com.melvotor.adapter.trafficinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import air.component.NaviTextView;

import com.melvotor.common.component.videoview.TWVideoView;
import com.pritabex.melvotor.R;

public class CctvViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout singleWrapper;
    public RelativeLayout cctvTopLayout;
    public LinearLayout favoriteButton;
    public ImageView rightImage;
    public NaviTextView rightText;
    public NaviTextView cctvNameText;
    public ImageView thumbnailImage;
    public TWVideoView videoView;
    public RelativeLayout bottomLayout;
    public NaviTextView timeText;
    public NaviTextView offerText;

    /**
     * Compare-mode group. The adapter shows it only when compare mode is on and disables the
     * compare button on the first row.
     */
    public RelativeLayout compareLayout;
    public ImageView compareImage;
    public NaviTextView compareTimeText;


    public CctvViewHolder(View itemView) {
        super(itemView);

        // Each lookup depends on the row layout containing that id. An id missing from the
        // inflated layout leaves its field null.
        this.singleWrapper = itemView.findViewById(R.id.rlSingleWrapper);
        this.cctvTopLayout = itemView.findViewById(R.id.rlCctvTop);
        this.favoriteButton = itemView.findViewById(R.id.llCctvFavorite);
        this.rightImage = itemView.findViewById(R.id.ivRightImage);
        this.rightText = itemView.findViewById(R.id.tvRightText);
        this.cctvNameText = itemView.findViewById(R.id.tvCctvName);
        this.thumbnailImage = itemView.findViewById(R.id.ivCctvThumbnail);

        this.compareLayout = itemView.findViewById(R.id.rlCctvCompare);
        this.compareImage = itemView.findViewById(R.id.ivCctvCompare);
        this.compareTimeText = itemView.findViewById(R.id.tvCctvCompareTime);

        this.videoView = itemView.findViewById(R.id.videoCctv);
        this.bottomLayout = itemView.findViewById(R.id.rlCctvBottom);
        this.timeText = itemView.findViewById(R.id.tvCctvTime);
        this.offerText = itemView.findViewById(R.id.tvCctvOffer);
    }
}
