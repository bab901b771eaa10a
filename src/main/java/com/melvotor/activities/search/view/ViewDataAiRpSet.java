/*
 * Shows one TitledBottomItem as a search row. The item's title serves as the main title and point
 * name, its subtitle as the sub title, and its resource id as the point id. Only the height,
 * title, subtitle and enabled flag are parcelled. A restored row is built from a fresh Builder
 * that holds those four values. The RP_SET and RP_CANCEL constants form two separate numbered code
 * sets.
 */
package com.melvotor.activities.search.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvotor.common.component.popup.bottom.items.TitledBottomItem;

/**
 * Row view backed by a TitledBottomItem value, which supplies the id, title and subtitle.
 */
public class ViewDataAiRpSet extends AbsRsearchMainView {

    /**
     * The set codes run from 0 (NONE) to 5, and the cancel codes below also run from 0 to 5, so
     * the same number means different things in each set.
     */
    public static final int RP_SET_NONE        = 0;
    public static final int RP_SET_START       = 1;
    public static final int RP_SET_GOAL        = 2;
    public static final int RP_SET_VIA0        = 3;
    public static final int RP_SET_VIA1        = 4;
    public static final int RP_SET_CLR_N_GOAL  = 5;

    public static final int RP_CANCEL_NONE     = 0;
    public static final int RP_CANCEL_VIA0     = 1;
    public static final int RP_CANCEL_VIA1     = 2;
    public static final int RP_CANCEL_GOAL     = 3;
    public static final int RP_CANCEL_VIAS     = 4;
    public static final int RP_CANCEL_ALL      = 5;

    private TitledBottomItem mData;

    public ViewDataAiRpSet(TitledBottomItem data) {
        mData = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // mData is written field by field, as TitledBottomItem is not Parcelable.
        super.writeToParcel(dest, flags);
        dest.writeInt(mData.getHeight());
        // Title and subtitle are cast to String, so each must be a String or null for the write to
        // succeed.
        dest.writeString((String) mData.getTitle());
        dest.writeString((String) mData.getSubtitle());
        // The boolean is stored as 1 or 0, and the reader treats any non-zero int as enabled.
        dest.writeInt(mData.isEnabled() ? 1 : 0);
    }

    public static final Parcelable.Creator<ViewDataAiRpSet> CREATOR = new Parcelable.Creator<ViewDataAiRpSet>() {

        @Override
        public ViewDataAiRpSet createFromParcel(Parcel source) {
            return new ViewDataAiRpSet(source);
        }

        @Override
        public ViewDataAiRpSet[] newArray(int size) {
            return new ViewDataAiRpSet[size];
        }
    };

    public ViewDataAiRpSet(Parcel source) {
        super(source);
        // Fields are read in the order writeToParcel wrote them: height, title, subtitle, enabled.
        TitledBottomItem.Builder builder = new TitledBottomItem.Builder();
        builder.height = source.readInt();
        builder.title = source.readString();
        builder.subtitle = source.readString();
        builder.enabled = source.readInt() != 0;
        mData = new TitledBottomItem(builder);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean hasSubPoiData() {

        return false;
    }

    @Override
    public int getPOIID() {

        // Returns the item's resource id as the point id.
        return mData.getResId();
    }

    @Override
    public int getRefType() {

        return 0;
    }

    @Override
    public String getCateCode() {

        return null;
    }

    @Override
    public CharSequence getDistance() {

        return null;
    }

    @Override
    public CharSequence getNewAddr() {

        return null;
    }

    @Override
    public CharSequence getOldAddr() {

        return null;
    }

    public CharSequence getMainTitle() {

        return mData.getTitle();
    }

    @Override
    public CharSequence getRPointName() {

        return (getMainTitle() != null ? getMainTitle() : "");
    }

    @Override
    public String getRPX() {

        return null;
    }

    @Override
    public String getRPY() {

        return null;
    }

    @Override
    public String getAdminCode() {

        return null;
    }

    @Override
    public CharSequence getSubTitle() {

        return mData.getSubtitle();
    }

    @Override
    public CharSequence getSubTitle(boolean bShowSpannable) {

        // Only the no-argument overload returns the subtitle; this flagged overload always returns
        // null.
        return null;
    }
}
