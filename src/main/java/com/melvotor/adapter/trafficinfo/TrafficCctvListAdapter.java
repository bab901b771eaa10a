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

/**
 * Binds CctvDetailObj items to cctvlist_holder rows. Every row reports the same view type, set
 * through setItemViewType.
 */
public class TrafficCctvListAdapter extends RecyclerView.Adapter<CctvViewHolder> {
    public static final String UPDATE_FAVORITE_BUTTON = "UPDATE_FAVORITE_BUTTON";
    private Context context;
    private DrawableManager drawableManager;
    private FavoriteTrafficManager favoriteManager;

    private ArrayList<CctvDetailObj> cctvList;

    private int contentWidth;
    private int contentHeight;

    private boolean playVideo;
    private boolean compareMode;
    private int itemViewType;
    private int currentRemainTime;
    private int compareRemainTime;

    private NaviCCTVAlternativeInfo cctvInfo;
    private View.OnClickListener clickListener;

    public TrafficCctvListAdapter(Context context) {
        this.context = context;
        drawableManager = new DrawableManager();
        favoriteManager = new FavoriteTrafficManager(context);
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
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
        CctvDetailObj cctvInfo = cctvList.get(position);
        String thumbnailUrl = cctvInfo.getThumbnailUrl();
        String tfcdId = cctvInfo.getId();
        String tfcdName = cctvInfo.getCctvName();
        if (!TextUtils.isEmpty(thumbnailUrl)) {
            drawableManager.fetchDrawableOnThread(thumbnailUrl, holder.ivCctvThumbnail);
        }

        // cctv 정보 설정
        String title = cctvInfo.getCctvName();
        String time = cctvInfo.getTime();
        String offer = cctvInfo.getOffer();
        String offerText = String.format("제공처 : %s", cctvInfo.getOffer());
        offerText = (offer == null || offer.length() == 0) ? "" : offerText;

        // video 와 image 의 크기 조정
        Resources res = context.getResources();

        // View type 2 sizes rows by width. A single item fills the width and keeps its aspect
        // ratio, while several items each take half of contentWidth. setContentSize must run
        // before binding, or the sizes come out as 0.
        if (this.itemViewType == 2) {
            if (cctvList.size() == 1) {
                holder.videoCctv.setAspectRatio(true);
                holder.ivCctvThumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);

                //width, height 설정
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.rlSingleWrapper.getLayoutParams();
                params.width = RecyclerView.LayoutParams.MATCH_PARENT;
                holder.rlSingleWrapper.setLayoutParams(params);
                holder.rlSingleWrapper.setBackgroundColor(ContextCompat.getColor(context, R.color.black_color));
            } else {
                holder.videoCctv.setAspectRatio(false);
                holder.ivCctvThumbnail.setScaleType(ImageView.ScaleType.FIT_XY);

                //width, height 설정
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.rlSingleWrapper.getLayoutParams();
                params.width = contentWidth / 2;
                holder.rlSingleWrapper.setLayoutParams(params);
                holder.rlSingleWrapper.setBackgroundColor(ContextCompat.getColor(context, R.color.black_color_deep));
            }
        } else {
            holder.videoCctv.setAspectRatio(false);
            holder.ivCctvThumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
            int topBottomHeight = ConvertUtil.DIP2PX(45, res);
            // With contentHeight 1000px and 45dp equal to 90px, each row is (1000 - 90) / 2 =
            // 455px high.
            int height = (contentHeight - topBottomHeight) / 2;

            //width, height 설정
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.rlSingleWrapper.getLayoutParams();
            params.height = height;
            holder.rlSingleWrapper.setLayoutParams(params);
            holder.rlSingleWrapper.setBackgroundColor(ContextCompat.getColor(context, R.color.black_color_deep));
        }

        // 섬네일 없을때 기본 아이콘 설정
        if (TextUtils.isEmpty(thumbnailUrl)) {
            holder.ivCctvThumbnail.setScaleType(ImageView.ScaleType.CENTER);
            holder.ivCctvThumbnail.setBackgroundColor(ContextCompat.getColor(context, R.color.black_color));
            holder.ivCctvThumbnail.setImageResource(R.drawable.ic_preloding_thumbnail);
        }

        //도로명이나 길이 즐겨찾기에 있다면 배경을 채운다.
        boolean isFavorite = favoriteManager.isExistFavoriteCctv(tfcdId, tfcdName);
        holder.llCctvFavorite.setSelected(isFavorite);

        String changeString = time;
        SimpleDateFormat beforeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            Date date = beforeFormat.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int ampm = calendar.get(Calendar.AM_PM);
            // Calendar.HOUR runs 0-11, so a noon hour would show as 00. 12:30 becomes "오후 12:30",
            // while 00:30 stays "오전 00:30". If parsing fails, the raw time string is shown
            // instead.
            int hour = calendar.get(Calendar.HOUR);
            int minute = calendar.get(Calendar.MINUTE);
            String ampmText = ampm == 0 ? "오전" : "오후";
            hour = ampm == 1 && hour == 0 ? 12 : hour;
            changeString = String.format("%s %02d:%02d", ampmText, hour, minute);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (this.clickListener != null) {
            if (compareMode) {
                holder.ivCctvCompare.setOnClickListener(this.clickListener);
            } else {
                holder.llCctvFavorite.setOnClickListener(this.clickListener);
                // The tag carries the position so the shared listener can tell which item was
                // tapped. In compare mode no tag is set.
                holder.llCctvFavorite.setTag(position);
            }
        }

        if (compareMode) {
            holder.ivRightImage.setVisibility(View.INVISIBLE);
            // Position 0 is the current CCTV and every other position is a comparison. Compare
            // mode reads cctvInfo, so setCctvInfo must be called before these rows are bound.
            if (position == 0) {
                holder.tvRightText.setText("현재");
                String compareText = com.melvotor.utils.Date.MakeRequireTimeText(currentRemainTime);
                ViewUtils.setTextVisibleGone(holder.tvCctvCompareTime, compareText);
                // A remaining time of zero or less clears the text shown under the title.
                if (currentRemainTime <= 0) {
                    holder.tvCctvCompareTime.setText("");
                }
                title = String.format("%s | %s", title, this.cctvInfo.m_Major_RoadName);
            } else {
                holder.tvRightText.setText("비교");
                String compareText = com.melvotor.utils.Date.MakeRequireTimeText(compareRemainTime);
                ViewUtils.setTextVisibleGone(holder.tvCctvCompareTime, compareText);
                if (compareRemainTime <= 0) {
                    holder.tvCctvCompareTime.setText("");
                }
                title = String.format("%s | %s", title, this.cctvInfo.m_Minor_RoadName);
            }
        }

        holder.tvCctvName.setText(title);
        holder.tvCctvTime.setText(changeString);
        holder.tvCctvOffer.setText(offerText);
    }

    @Override
    public void onBindViewHolder(CctvViewHolder holder, int position, List<Object> payloads) {
        CctvDetailObj cctvInfo = cctvList.get(position);

        String tfcdId = cctvInfo.getId();
        String tfcdName = cctvInfo.getCctvName();
        String alias = cctvInfo.getStreamUrl();

        // 갱신
        holder.videoCctv.setStatusTracker(new CctvStatusTracker(this, holder));

        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);

            if (playVideo) {
                // video 실행
                if (!TextUtils.isEmpty(alias)) {
                    holder.videoCctv.start(alias);
                }
            } else {
                // video 중지
                holder.videoCctv.release();
                holder.videoCctv.removeSurfaceView();
            }

            //레이어 layer 변경
            holder.rlCctvTop.bringToFront();
            holder.rlCctvBottom.bringToFront();

            //CCTV 비교
            holder.rlCctvCompare.bringToFront();
            if (this.compareMode) {
                holder.rlCctvCompare.setVisibility(View.VISIBLE);
                // 비교 버튼 활성화 설정
                if (position == 0) {
                    // The first row is the current CCTV itself, so its compare button stays
                    // disabled.
                    holder.ivCctvCompare.setEnabled(false);
                } else {
                    holder.ivCctvCompare.setEnabled(true);
                }
            }
        } else {
            // 즐겨찾기 갱신
            if (payloads.contains(UPDATE_FAVORITE_BUTTON)) {
                boolean isFavorite = favoriteManager.isExistFavoriteCctv(tfcdId, tfcdName);
                holder.llCctvFavorite.setSelected(isFavorite);
            }
        }
    }

    /**
     * Returns null while no list has been set. An index out of range throws.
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
        holder.ivCctvThumbnail.bringToFront();
        holder.videoCctv.release();
        holder.videoCctv.removeSurfaceView();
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

    /**
     * The item id is the position, so it changes whenever the list order changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }
}
