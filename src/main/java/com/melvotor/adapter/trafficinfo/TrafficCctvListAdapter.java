/*
 * Adapter that binds a list of CctvDetailObj to cctvlist_holder views. For each row it loads the
 * thumbnail, sizes the cell from the content size and view type, marks the favourite button from
 * FavoriteTrafficManager and formats the capture time. The payload-aware onBindViewHolder is the
 * entry point. With no payload it runs the full bind, then starts or stops video and shows or
 * hides the compare layer. With UPDATE_FAVORITE_BUTTON it only refreshes the favourite state.
 * Callers set the data, content size, view type, play flag, compare mode, remaining times and
 * cctvInfo through setters before notifying the adapter.
 */
package com.melvotor.adapter.trafficinfo;

import android.content.Context;
import android.content.res.Resources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melvotor.R;
import com.melvotor.adapter.guide.data.NaviCCTVAlternativeInfo;
import com.melvotor.adapter.trafficinfo.data.CctvDetailObj;
import com.melvotor.utils.ConvertUtil;
import com.melvotor.utils.DrawableManager;
import com.melvotor.utils.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.CctvStatusTracker;

public class TrafficCctvListAdapter extends RecyclerView.Adapter<CctvViewHolder> {
    /**
     * Payload passed to notifyItemChanged to refresh only the favourite button, without rebinding
     * video and layout.
     */
    public static final String UPDATE_FAVORITE_BUTTON = "UPDATE_FAVORITE_BUTTON";
    private Context context;
    private DrawableManager drawableManager;
    private FavoriteTrafficManager favoriteManager;

    private ArrayList<CctvDetailObj> cctvList;

    /**
     * Cell sizes are derived from these values; both stay 0 until setContentSize is called.
     */
    private int contentWidth;
    private int contentHeight;

    private boolean playVideo;
    private boolean compareMode;
    /**
     * Returned for every position. A value of 2 selects the side-by-side width layout in
     * onBindViewHolder, and any other value selects the half-height layout.
     */
    private int itemViewType;
    /**
     * Remaining times shown in compare mode: currentRemainTime on row 0 and compareRemainTime on
     * every other row. A value of 0 or less leaves the label empty.
     */
    private int currentRemainTime;
    private int compareRemainTime;

    private NaviCCTVAlternativeInfo cctvInfo;
    private View.OnClickListener clickListener;

    public TrafficCctvListAdapter(Context context) {
        this.context = context;
        drawableManager = new DrawableManager();
        favoriteManager = new FavoriteTrafficManager(context);
    }

    public void setData(ArrayList<CctvDetailObj> cctvList) {
        this.cctvList = cctvList;
    }

    public void setPlayVideo(boolean playVideo) {
        this.playVideo = playVideo;
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setbCompareType(boolean state) {
        compareMode = state;
    }

    public void setCurrentRemainTime(int remainTime) {
        currentRemainTime = remainTime;
    }

    public void setCompareRemainTime(int remainTime) {
        compareRemainTime = remainTime;
    }

    /**
     * Must be set before binding in compare mode, because row titles read m_Major_RoadName and
     * m_Minor_RoadName from it.
     */
    public void setCctvInfo(NaviCCTVAlternativeInfo cctvInfo) {
        this.cctvInfo = cctvInfo;
    }

    @Override
    public CctvViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.cctvlist_holder, parent, false);
        CctvViewHolder viewHolder = new CctvViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CctvViewHolder holder, int position) {
        // This local cctvInfo shadows the field of the same name, so the road names further down
        // are read through this.cctvInfo.
        CctvDetailObj cctvInfo = cctvList.get(position);
        String thumbnailUrl = cctvInfo.getThumbnailUrl();
        String tfcdId = cctvInfo.getId();
        String tfcdName = cctvInfo.getCctvName();
        if (!TextUtils.isEmpty(thumbnailUrl)) {
            drawableManager.fetchDrawableOnThread(thumbnailUrl, holder.thumbnailImage);
        }

        // cctv 정보 설정
        String title = cctvInfo.getCctvName();
        String time = cctvInfo.getTime();
        String offer = cctvInfo.getOffer();
        String offerText = String.format("제공처 : %s", cctvInfo.getOffer());
        // Blanks the label when there is no provider, rather than showing the format with an empty
        // or null value.
        offerText = (offer == null || offer.length() == 0) ? "" : offerText;

        // video 와 image 의 크기 조정
        Resources res = context.getResources();

        // With a single item the cell fills the parent width and keeps the video's aspect ratio.
        // With several items each cell is half of contentWidth wide and stretched, e.g. 1080 gives
        // 540.
        if (this.itemViewType == 2) {
            if (cctvList.size() == 1) {
                holder.videoView.setAspectRatio(true);
                holder.thumbnailImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

                //width, height 설정
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.singleWrapper.getLayoutParams();
                params.width = RecyclerView.LayoutParams.MATCH_PARENT;
                holder.singleWrapper.setLayoutParams(params);
                holder.singleWrapper.setBackgroundColor(ContextCompat.getColor(context, R.color.black_color));
            } else {
                holder.videoView.setAspectRatio(false);
                holder.thumbnailImage.setScaleType(ImageView.ScaleType.FIT_XY);

                //width, height 설정
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.singleWrapper.getLayoutParams();
                params.width = contentWidth / 2;
                holder.singleWrapper.setLayoutParams(params);
                holder.singleWrapper.setBackgroundColor(ContextCompat.getColor(context, R.color.black_color_deep));
            }
        } else {
            holder.videoView.setAspectRatio(false);
            holder.thumbnailImage.setScaleType(ImageView.ScaleType.FIT_XY);
            int topBottomHeight = ConvertUtil.DIP2PX(45, res);
            // Half the content height minus a 45dp top/bottom allowance. If 45dp converts to
            // 135px, a contentHeight of 1920 gives (1920 - 135) / 2 = 892 by integer division.
            int height = (contentHeight - topBottomHeight) / 2;

            //width, height 설정
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.singleWrapper.getLayoutParams();
            params.height = height;
            holder.singleWrapper.setLayoutParams(params);
            holder.singleWrapper.setBackgroundColor(ContextCompat.getColor(context, R.color.black_color_deep));
        }

        // 섬네일 없을때 기본 아이콘 설정
        if (TextUtils.isEmpty(thumbnailUrl)) {
            // Overrides the scale type chosen above, so the placeholder icon is centred on black
            // instead of stretched.
            holder.thumbnailImage.setScaleType(ImageView.ScaleType.CENTER);
            holder.thumbnailImage.setBackgroundColor(ContextCompat.getColor(context, R.color.black_color));
            holder.thumbnailImage.setImageResource(R.drawable.ic_preloding_thumbnail);
        }

        //도로명이나 길이 즐겨찾기에 있다면 배경을 채운다.
        boolean isFavorite = favoriteManager.isExistFavoriteCctv(tfcdId, tfcdName);
        holder.favoriteButton.setSelected(isFavorite);

        // Falls back to the raw time string if it cannot be parsed. Calendar.HOUR runs 0-11, so
        // 13:05 shows "오후 01:05" and 12:30 (PM, hour 0) is turned into "오후 12:30", while 00:30
        // stays "오전 00:30".
        String changeString = time;
        SimpleDateFormat beforeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            Date date = beforeFormat.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int ampm = calendar.get(Calendar.AM_PM);
            int hour = calendar.get(Calendar.HOUR);
            int minute = calendar.get(Calendar.MINUTE);
            String ampmText = ampm == 0 ? "오전" : "오후";
            hour = ampm == 1 && hour == 0 ? 12 : hour;
            changeString = String.format("%s %02d:%02d", ampmText, hour, minute);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // In compare mode only the compare image gets the listener. Otherwise the favourite button
        // gets it and is tagged with the position, so one shared listener can tell which row was
        // tapped.
        if (this.clickListener != null) {
            if (compareMode) {
                holder.compareImage.setOnClickListener(this.clickListener);
            } else {
                holder.favoriteButton.setOnClickListener(this.clickListener);
                holder.favoriteButton.setTag(position);
            }
        }

        // Row 0 is labelled "현재" with the current remaining time and the major road name. Every
        // other row is labelled "비교" with the compare remaining time and the minor road name.
        if (compareMode) {
            holder.rightImage.setVisibility(View.INVISIBLE);
            if (position == 0) {
                holder.rightText.setText("현재");
                String compareText = com.melvotor.utils.Date.MakeRequireTimeText(currentRemainTime);
                ViewUtils.setTextVisibleGone(holder.compareTimeText, compareText);
                if (currentRemainTime <= 0) {
                    holder.compareTimeText.setText("");
                }
                title = String.format("%s | %s", title, this.cctvInfo.m_Major_RoadName);
            } else {
                holder.rightText.setText("비교");
                String compareText = com.melvotor.utils.Date.MakeRequireTimeText(compareRemainTime);
                ViewUtils.setTextVisibleGone(holder.compareTimeText, compareText);
                if (compareRemainTime <= 0) {
                    holder.compareTimeText.setText("");
                }
                title = String.format("%s | %s", title, this.cctvInfo.m_Minor_RoadName);
            }
        }

        holder.cctvNameText.setText(title);
        holder.timeText.setText(changeString);
        holder.offerText.setText(offerText);
    }

    @Override
    public void onBindViewHolder(CctvViewHolder holder, int position, List<Object> payloads) {
        CctvDetailObj cctvInfo = cctvList.get(position);

        String tfcdId = cctvInfo.getId();
        String tfcdName = cctvInfo.getCctvName();
        String alias = cctvInfo.getStreamUrl();

        // 갱신
        holder.videoView.setStatusTracker(new CctvStatusTracker(this, holder));

        // An empty payload list means a full rebind: content first, then the video state, so the
        // player starts on an already laid-out cell.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);

            if (playVideo) {
                // video 실행
                if (!TextUtils.isEmpty(alias)) {
                    holder.videoView.playUrl(alias);
                }
            } else {
                // video 중지
                holder.videoView.releasePlayer();
                holder.videoView.removeSurfaceView();
            }

            //레이어 layer 변경
            holder.cctvTopLayout.bringToFront();
            holder.bottomLayout.bringToFront();

            //CCTV 비교
            holder.compareLayout.bringToFront();
            if (this.compareMode) {
                holder.compareLayout.setVisibility(View.VISIBLE);
                // 비교 버튼 활성화 설정
                if (position == 0) {
                    holder.compareImage.setEnabled(false);
                } else {
                    holder.compareImage.setEnabled(true);
                }
            } else {
                holder.compareLayout.setVisibility(View.GONE);
                holder.rightImage.setVisibility(View.VISIBLE);
            }
        } else {
            // 즐겨찾기 갱신
            if (payloads.contains(UPDATE_FAVORITE_BUTTON)) {
                boolean isFavorite = favoriteManager.isExistFavoriteCctv(tfcdId, tfcdName);
                holder.favoriteButton.setSelected(isFavorite);
            }
        }
    }

    /**
     * Returns null before setData has been called. An index outside the list still throws from
     * ArrayList.get.
     */
    public CctvDetailObj getItem(int index) {
        if (cctvList == null) {
            return null;
        }
        return cctvList.get(index);
    }

    @Override
    public void onViewRecycled(final CctvViewHolder holder) {
        super.onViewRecycled(holder);
        holder.thumbnailImage.bringToFront();
        holder.videoView.releasePlayer();
        holder.videoView.removeSurfaceView();
    }

    @Override
    public int getItemViewType(int position) {
        return this.itemViewType;
    }

    public void setItemViewType(int type) {
        this.itemViewType = type;
    }

    public void setContentSize(int width, int height) {
        this.contentWidth = width;
        this.contentHeight = height;
    }

    @Override
    public int getItemCount() {
        if (cctvList == null) {
            return 0;
        } else {
            return cctvList.size();
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
