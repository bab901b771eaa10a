/*
 * Bundles a type code, a title, contents text and a resource id so they can pass between
 * components as a Parcelable and be changed afterwards through the setters.
 */
package com.melvotor.activities.route;

import android.os.Parcel;
import android.os.Parcelable;

public class RouteDialogData implements Parcelable {

    private int mType;

    private String mTitle;
    private String mContents;

    private int mResId;

    public static final Creator<RouteDialogData> CREATOR = new Creator<RouteDialogData>()
    {
        @Override
        public RouteDialogData createFromParcel(Parcel in)
        {
            return new RouteDialogData(in);
        }

        @Override
        public RouteDialogData[] newArray(int size)
        {
            return new RouteDialogData[size];
        }
    };

    /**
     * Arguments come in the order type, title, contents, resId, which differs from the parcel
     * order.
     */
    public RouteDialogData(int type, String title, String contents, int resId){
        mTitle = title;
        mContents = contents;
        mResId = resId;
        mType = type;
    }

    /**
     * Writes title, contents, resId, type, which is the same sequence the Parcel constructor
     * reads. Both must change together or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mContents);
        dest.writeInt(mResId);
        dest.writeInt(mType);
    }

    public RouteDialogData(Parcel in){
        mTitle = in.readString();
        mContents = in.readString();
        mResId = in.readInt();
        mType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getmContents() {
        return mContents;
    }

    public int getmResId() {
        return mResId;
    }

    public String getmTitle() {
        return mTitle;
    }


    public void setmContents(String mContents) {
        this.mContents = mContents;
    }

    public void setmResId(int mResId) {
        this.mResId = mResId;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }
}
