package com.skplanet.skpad.browser;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 광고 랜딩 정보를 정의하는 클래스입니다.
 */
public class LandingInfo implements Parcelable {
    /** 광고 랜딩 페이지 타이틀. */
    @Nullable
    private String landingTitle;

    /** 광고 클릭시 발생한 url. */
    @NonNull
    private String landingUrl;

    /** 광고 체류 시간. 단위는 ms. 체류시간이 없는 객체의 경우 0입니다.*/
    private long landingDurationMillis;

    /** 광고 체류 보상 금액. 체류시간이 없는 객체의 경우 0입니다. */
    private int landingReward;

    /** 액션바 숨김 여부. */
    private boolean hideActionBar;

    /** 객체가 생성된 시간. */
    private final long createdTimeMillis;

    /**
     * 광고 클릭 정보를 담는 생성자.
     *
     * @param landingUrl 광고 클릭시 발생한 url.
     */
    public LandingInfo(@NonNull String landingUrl) {
        // A plain click: reward 0, duration 0, no title, action bar shown.
        this(landingUrl, 0, 0, null, false);
    }

    /**
     * 광고 클릭 정보를 담는 생성자.
     *
     * @param landingUrl 광고 클릭시 발생한 url.
     */
    public LandingInfo(@NonNull String landingUrl, int landingReward, long landingDurationMillis, @Nullable String landingTitle, boolean hideActionBar) {
        this.landingUrl = landingUrl;
        this.landingReward = landingReward;
        this.landingDurationMillis = landingDurationMillis;
        this.landingTitle = landingTitle;
        // The creation time is taken here, not passed in. The Parcel constructor restores the
        // stored value instead, so the original time survives parceling.
        this.createdTimeMillis = System.currentTimeMillis();
        this.hideActionBar = hideActionBar;
    }

    /**
     * 광고 클릭시 발생한 url.
     */
    @NonNull
    public String getLandingUrl() {
        return landingUrl;
    }

    /**
     * 광고 체류 시간. 단위는 ms.
     * @return 광고 체류 시간. 체류시간이 없는 객체의 경우 0입니다.
     */
    public long getLandingDurationMillis() {
        return landingDurationMillis;
    }

    /**
     * 광고 체류 보상 금액.
     * @return 광고 체류 보상 금액. 체류시간이 없는 객체의 경우 0입니다.
     */
    public int getLandingReward() {
        return landingReward;
    }

    /**
     * 광고 랜딩 페이지의 타이틀.
     */
    @Nullable
    public String getLandingTitle() {
        return landingTitle;
    }

    /**
     * 객체가 생성된 시점.
     */
    public long getCreatedTimeMillis() {
        return createdTimeMillis;
    }

    /**
     * 액션바 숨김 여부를 반환합니다.
     */
    public boolean isHideActionBar() {
        return hideActionBar;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them: url, reward, duration,
     * title, created time, hide flag. Any mismatch shifts every later field.
     */
    public LandingInfo(Parcel in){
        this.landingUrl = in.readString();
        this.landingReward = in.readInt();
        this.landingDurationMillis = in.readLong();
        this.landingTitle = in.readString();
        this.createdTimeMillis = in.readLong();
        // The flag travels as a long. Only 1 means hidden; any other value reads as shown.
        this.hideActionBar = in.readLong() == 1;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.landingUrl);
        dest.writeInt(this.landingReward);
        dest.writeLong(this.landingDurationMillis);
        dest.writeString(this.landingTitle);
        dest.writeLong(this.createdTimeMillis);
        // The flag is written as long 1 or 0 to match readLong in the Parcel constructor. Changing
        // the type on one side only misaligns the read.
        dest.writeLong(this.hideActionBar ? 1 : 0);
    }

    public static final Parcelable.Creator<LandingInfo> CREATOR = new Parcelable.Creator<LandingInfo>() {
        @Override
        public LandingInfo createFromParcel(Parcel source) {
            return new LandingInfo(source);
        }

        @Override
        public LandingInfo[] newArray(int size) {
            return new LandingInfo[size];
        }
    };
}
