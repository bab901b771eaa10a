/*
 * Binds a list of CCTV entries into RecyclerView rows that show a thumbnail, a stream video view,
 * the name, the capture time, the provider and a favorite toggle. The caller sets items, view
 * type, grid size, footer, streaming and compare-mode data through the setters, and every bind
 * reads those fields. A full bind sizes the row for grid or list layout, fills text and thumbnail,
 * then starts or releases the stream and arranges the view layering. A bind that carries
 * FAVORITE_UPDATE_PAYLOAD only refreshes the favorite state from FavoriteTrafficStore, and
 * recycling a row releases its player.
 */
package com.melvotor.adapter.trafficinfo;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melvotor.adapter.guide.data.NaviCCTVAlternativeInfo;
import com.melvotor.adapter.trafficinfo.data.CctvDetailObj;
import com.melvotor.common.component.videoview.TWVideoView;
import com.melvotor.utils.ImageLoader2;
import com.melvotor.utils.TimeUtil;
import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CctvListAdapter extends RecyclerView.Adapter<CctvViewHolder> {

    /**
     * Payload for a partial rebind that refreshes the favorite button without reloading the
     * thumbnail or touching the stream.
     */
    public static final String FAVORITE_UPDATE_PAYLOAD = "UPDATE_FAVORITE_BUTTON";

    public Context context;
    public ImageLoader2 imageLoader;

    /**
     * getItemViewType returns this value for every position. The value 2 selects the grid layout,
     * and any other value selects the list layout.
     */
    public int viewType;
    /**
     * In grid mode with two or more items, each cell takes half of gridWidth. listHeight sets the
     * row height in list mode.
     */
    public int gridWidth;
    public int listHeight;
    public boolean hasFooter = false;
    /**
     * When true, a full bind starts the row's stream URL. When false, it tears down the player and
     * its surface.
     */
    public boolean playStream;
    public boolean compareMode;

    /**
     * Durations shown in compare mode: currentTime for the row at position 0 and compareTime for
     * every other row. A value of 0 or less leaves the text blank.
     */
    public int currentTime;
    public int compareTime;
    /**
     * Supplies the road names added to the titles in compare mode, so it must be set before any
     * bind while compareMode is true.
     */
    public NaviCCTVAlternativeInfo alternativeInfo;

    public FavoriteTrafficStore favoriteStore;

    public View.OnClickListener clickListener;

    public ArrayList<CctvDetailObj> cctvList;


    public CctvListAdapter(Context context) {
        this.context = context;
        this.imageLoader = new ImageLoader2();
        this.favoriteStore = new FavoriteTrafficStore(context);
    }


    @Override
    public long getItemId(int position) {
        // The position is used as the item id, so ids follow positions, not items.
        return position;
    }

    /**
     * Returns null when no list has been set. An out-of-range position still throws from
     * ArrayList.get.
     */
    public CctvDetailObj getItem(int position) {
        return (this.cctvList == null) ? null : this.cctvList.get(position);
    }


    @Override
    public void onBindViewHolder(CctvViewHolder holder, int position, List<Object> payloads) {
        CctvDetailObj detail = this.cctvList.get(position);
        String id         = detail.getId();
        String title      = detail.getCctvName();
        String streamUrl  = detail.getStreamUrl();
        // The tracker is installed on every bind so its callbacks act on the holder now showing
        // this position. onReady hides the video surface and raises the thumbnail, and onFinished
        // shows the surface and raises the video. Both then raise the bottom and compare overlays
        // so these stay on top.
        holder.videoView.setStatusTracker(new TWVideoView.StatusTracker() {

            @Override
            public void onReady() {
                holder.videoView.setSurfaceShown(false);
                holder.thumbnailImage.bringToFront();
                holder.bottomLayout.bringToFront();
                holder.compareLayout.bringToFront();
            }

            @Override
            public void onFinished() {
                holder.videoView.setSurfaceShown(true);
                holder.videoView.bringToFront();
                holder.bottomLayout.bringToFront();
                holder.compareLayout.bringToFront();
            }
        });

        if (payloads.isEmpty()) {
            // The full bind runs first so layout and text are in place before the stream starts.
            onBindViewHolder(holder, position);

            if (this.playStream) {
                if (!TextUtils.isEmpty(streamUrl)) {
                    holder.videoView.playUrl(streamUrl);
                }
            } else {
                // Without streaming, the player and surface are dropped, so a reused holder cannot
                // keep playing an earlier URL.
                holder.videoView.releasePlayer();
                holder.videoView.removeSurfaceView();
            }

            holder.cctvTopLayout.bringToFront();
            holder.bottomLayout.bringToFront();
            holder.compareLayout.bringToFront();

            if (this.compareMode) {
                holder.compareLayout.setVisibility(View.VISIBLE);
                // The first row is the current entry, so its compare button is disabled while the
                // other rows stay selectable.
                if (position == 0) {
                    holder.compareImage.setEnabled(false);
                } else {
                    holder.compareImage.setEnabled(true);
                }
            } else {
                holder.compareLayout.setVisibility(View.GONE);
                holder.rightImage.setVisibility(View.VISIBLE);
            }
        } else if (payloads.contains(FAVORITE_UPDATE_PAYLOAD)) {
            boolean isFavorite = this.favoriteStore.isCctvFavorite(id, title);
            holder.favoriteButton.setSelected(isFavorite);
        }
    }

    @Override
    public void onBindViewHolder(CctvViewHolder holder, int position) {
        CctvDetailObj detail = this.cctvList.get(position);
        String thumbnailUrl = detail.getThumbnailUrl();
        String id = detail.getId();
        String title = detail.getCctvName();

        if (!TextUtils.isEmpty(thumbnailUrl)) {
            this.imageLoader.setImageFromUrl(thumbnailUrl, holder.thumbnailImage);
        }

        String cctvName = detail.getCctvName();
        String time = detail.getTime();
        String offer = detail.getOffer();
        // Provider text with its Korean caption in front. It is cleared below when there is no
        // provider.
        String offerText = String.format("제공처 : %s", detail.getOffer());

        if (offer == null || offer.length() == 0) {
            offerText = "";
        }

        Resources resources = context.getResources();
        // 그리드 형태
        if (this.viewType == 2) {
            // A single grid item fills the width on a black background and keeps the video aspect
            // ratio with FIT_CENTER. Two or more items each take half of gridWidth and stretch
            // with FIT_XY.
            if (this.cctvList.size() == 1) {
                holder.videoView.setAspectRatio(true);
                holder.thumbnailImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                RecyclerView.LayoutParams singleParams = (RecyclerView.LayoutParams) holder.singleWrapper.getLayoutParams();
                singleParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                holder.singleWrapper.setLayoutParams(singleParams);
                holder.singleWrapper.setBackgroundColor(ContextCompat.getColor(this.context, R.color.color_black));

            } else {
                holder.videoView.setAspectRatio(false);
                holder.thumbnailImage.setScaleType(ImageView.ScaleType.FIT_XY);

                RecyclerView.LayoutParams singleParams = (RecyclerView.LayoutParams) holder.singleWrapper.getLayoutParams();
                singleParams.width = this.gridWidth / 2;
                holder.singleWrapper.setLayoutParams(singleParams);
                holder.singleWrapper.setBackgroundColor(ContextCompat.getColor(this.context, R.color.color_grey08));
            }
        } else {
            holder.videoView.setAspectRatio(false);
            holder.thumbnailImage.setScaleType(ImageView.ScaleType.FIT_XY);

            // Two list rows share the visible height. Example: if 45dp comes to 90px and the
            // footer's 100dp to 200px, a listHeight of 1000 gives (1000 - 290) / 2 = 355px per
            // row.
            int bottomSpace = UnitUtils.dpToPx(45f, resources);
            if (this.hasFooter) {
                bottomSpace += UnitUtils.dpToPx(100f, resources);
            }
            int itemHeight = (this.listHeight - bottomSpace) / 2;

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.singleWrapper.getLayoutParams();
            layoutParams.height = itemHeight;
            holder.singleWrapper.setLayoutParams(layoutParams);
            holder.singleWrapper.setBackgroundColor(ContextCompat.getColor(this.context, R.color.color_grey08));
        }

        // 이미지가 없는 경우 기본 이미지 사용
        if(TextUtils.isEmpty(thumbnailUrl)) {
            // This runs after the layout branch, so a missing thumbnail gets CENTER in place of
            // the scale type set above.
            holder.thumbnailImage.setScaleType(ImageView.ScaleType.CENTER);
            holder.thumbnailImage.setBackgroundColor(ContextCompat.getColor(this.context, R.color.color_black));
            holder.thumbnailImage.setImageResource(R.drawable.tkl_map_sec_ic_default);
        }

        boolean isFavorite = this.favoriteStore.isCctvFavorite(id, title);
        holder.favoriteButton.setSelected(isFavorite);

        // Turns a yyyyMMddHHmmss capture time into a Korean AM/PM clock. Calendar.HOUR runs 0-11,
        // so noon reads 0 and is shown as 12, while midnight stays 00. Example: a value ending in
        // 133005 gives "오후 01:30". If parsing fails, the raw string is shown unchanged.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            Date date = dateFormat.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            int amPm = calendar.get(Calendar.AM_PM);
            int hour = calendar.get(Calendar.HOUR);
            int minute = calendar.get(Calendar.MINUTE);

            String amPmText = (amPm == Calendar.AM) ? "오전" : "오후";
            if (amPm == Calendar.PM && hour == 0) {
                hour = 12;
            }
            time = String.format("%s %02d:%02d", amPmText, hour, minute);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (this.clickListener != null) {
            // In compare mode the listener goes on the compare button. Otherwise it goes on the
            // favorite button, which is tagged with the adapter position.
            if (this.compareMode) {
                holder.compareImage.setOnClickListener(this.clickListener);
            } else {
                holder.favoriteButton.setOnClickListener(this.clickListener);
                holder.favoriteButton.setTag(position);
            }
        }

        // 비교 모드
        if (this.compareMode) {
            // INVISIBLE hides the right image but keeps its space in the layout.
            holder.rightImage.setVisibility(View.INVISIBLE);

            if (position == 0) {
                holder.rightText.setText("현재");

                String duration = TimeUtil.formatDurationClock(this.currentTime);
                ViewUtils.setTextOrGone(holder.compareTimeText, duration);
                // Clears the text for a zero or negative duration after setTextOrGone has run.
                if (this.currentTime <= 0) {
                    holder.compareTimeText.setText("");
                }

                // Row 0 gets the major road name, and every other row gets the minor road name.
                cctvName = String.format("%s | %s", cctvName, this.alternativeInfo.m_Major_RoadName);

            } else {
                holder.rightText.setText("비교");

                String duration = TimeUtil.formatDurationClock(this.compareTime);
                ViewUtils.setTextOrGone(holder.compareTimeText, duration);
                if (this.compareTime <= 0) {
                    holder.compareTimeText.setText("");
                }

                cctvName = String.format("%s | %s", cctvName, this.alternativeInfo.m_Minor_RoadName);
            }
        }

        holder.cctvNameText.setText(cctvName);
        holder.timeText.setText(time);
        holder.offerText.setText(offerText);
    }

    @Override
    public CctvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_row_cctv_list, parent, false);
        return new CctvViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return (this.cctvList == null) ? 0 : this.cctvList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.viewType;
    }

    @Override
    public void onViewRecycled(CctvViewHolder holder) {
        super.onViewRecycled(holder);

        holder.thumbnailImage.bringToFront();
        // Releases the player and surface so a recycled row stops streaming, and raises the
        // thumbnail for the next bind.
        holder.videoView.releasePlayer();
        holder.videoView.removeSurfaceView();
    }

    public void setAlternativeInfo(NaviCCTVAlternativeInfo alternativeInfo) {
        this.alternativeInfo = alternativeInfo;
    }

    public void setCompareTime(int compareTime) {
        this.compareTime = compareTime;
    }

    public void setGridSize(int width, int height) {
        this.gridWidth = width;
        this.listHeight = height;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public void setItems(ArrayList<CctvDetailObj> cctvList) {
        this.cctvList = cctvList;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setHasFooter(boolean hasFooter) {this.hasFooter = hasFooter;}

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setPlayStream(boolean playStream) {
        this.playStream = playStream;
    }

    public void setCompareMode(boolean compareMode) {
        this.compareMode = compareMode;
    }
}
