/*
 * List row for a filter choice rather than a location: the title is the filter name, and the
 * right-side button image is the id passed to the constructor. Every location getter returns null
 * or 0, and the row never reports itself as empty or as a progress placeholder. Only the name
 * survives parceling.
 */
package com.melvotor.activities.userpoints.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvotor.activities.search.view.AbsRsearchMainView;

public class ViewDataUserPointFilter extends AbsRsearchMainView implements Parcelable {
    public static final Creator<ViewDataUserPointFilter> CREATOR = new Creator<ViewDataUserPointFilter>() {
        public ViewDataUserPointFilter createFromParcel(Parcel parcel) {
            return new ViewDataUserPointFilter(parcel);
        }

        public ViewDataUserPointFilter[] newArray(int size) {
            return new ViewDataUserPointFilter[size];
        }
    };
    private String m_strFilterName;
    /**
     * Returned by getRightButtonImage despite its name, and reset to 0 when restored from a
     * Parcel.
     */
    private int m_nLeftImageId;

    public ViewDataUserPointFilter(int leftImageId, String filterName) {
        this.m_nLeftImageId = leftImageId;
        this.m_strFilterName = filterName;
    }

    public int describeContents() {
        return 0;
    }

    public String getAdminCode() {
        return null;
    }

    public String getCateCode() {
        return null;
    }

    public String getDPX() {
        return null;
    }

    public String getDPY() {
        return null;
    }

    public String getDistance() {
        return null;
    }

    public CharSequence getMainTitle() {
        return this.m_strFilterName;
    }

    public CharSequence getNewAddr() {
        return null;
    }

    public CharSequence getOldAddr() {
        return null;
    }

    public int getPOIID() {
        return 0;
    }

    public String getRPX() {
        return null;
    }

    public String getRPY() {
        return null;
    }

    /**
     * Falls back to an empty string so the point name is never null.
     */
    public CharSequence getRPointName() {
        return this.getMainTitle() != null ? this.getMainTitle() : "";
    }

    public int getRefType() {
        return 0;
    }

    public int getRightButtonImage() {
        return this.m_nLeftImageId;
    }

    public CharSequence getSubTitle() {
        return this.getSubTitle(false);
    }

    /**
     * There is no subtitle whatever the flag, and the no-argument form forwards false.
     */
    public CharSequence getSubTitle(boolean flag) {
        return null;
    }

    public boolean hasSubPoiData() {
        return false;
    }

    public boolean isEmptyItem() {
        return false;
    }

    public boolean isProgressView() {
        return false;
    }

    /**
     * Reads the base fields and then the name, mirroring writeToParcel; the image id is not
     * written, so getRightButtonImage returns 0 after restore.
     */
    public ViewDataUserPointFilter(Parcel parcel) {
        super(parcel);
        this.m_nLeftImageId = 0;
        this.m_strFilterName = parcel.readString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.m_strFilterName);
    }
}
