/*
 * Wraps a single text as a search row, using it as both the main title and the point name. Every
 * other getter, including both sub title overloads, returns null or zero. The text is written to a
 * Parcel right after the superclass state.
 */
package com.melvotor.activities.search.view;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewDataAiRpOpt extends AbsRsearchMainView {

    private String mStrRpOpt;

    public ViewDataAiRpOpt(String strRpOpt) {
        // The text may be null; only getRPointName replaces a null text, with an empty string.
        mStrRpOpt = strRpOpt;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state is written first, followed by the text.
        super.writeToParcel(dest, flags);
        dest.writeString(mStrRpOpt);
    }

    public static final Parcelable.Creator<ViewDataAiRpOpt> CREATOR = new Parcelable.Creator<ViewDataAiRpOpt>() {

        @Override
        public ViewDataAiRpOpt createFromParcel(Parcel source) {
            return new ViewDataAiRpOpt(source);
        }

        @Override
        public ViewDataAiRpOpt[] newArray(int size) {
            return new ViewDataAiRpOpt[size];
        }
    };

    public ViewDataAiRpOpt(Parcel source) {
        super(source);

        // The text is read back after the superclass state.
        mStrRpOpt = source.readString();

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

        // The row keeps no point id or reference type, so both getters return zero.
        return 0;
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

        // The row keeps no distance, address, coordinates or admin code, so each of those getters
        // returns null.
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

        return mStrRpOpt;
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

        // There is no second line, so both sub title overloads return null.
        return null;
    }

    @Override
    public CharSequence getSubTitle(boolean bShowSpannable) {

        return null;
    }
}
