/*
 * Wraps a song as a search row. The title serves as the main title and the point name, and the
 * artist as the sub title from the no-argument overload. The location, address, category and admin
 * getters all return null or zero. The artist and then the title are written to a Parcel after the
 * superclass state.
 */
package com.melvotor.activities.search.view;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewDataAiMusic extends AbsRsearchMainView {

    private String mArtist;
    private String mTitle;

    /**
     * The artist comes first in the argument list, although the title is the row's main line.
     */
    public ViewDataAiMusic(String artistName, String titleName) {
        mArtist = artistName;
        mTitle = titleName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state is written first, then artist and title.
        super.writeToParcel(dest, flags);
        dest.writeString(mArtist);
        dest.writeString(mTitle);
    }

    public static final Parcelable.Creator<ViewDataAiMusic> CREATOR = new Parcelable.Creator<ViewDataAiMusic>() {

        @Override
        public ViewDataAiMusic createFromParcel(Parcel source) {
            return new ViewDataAiMusic(source);
        }

        @Override
        public ViewDataAiMusic[] newArray(int size) {
            return new ViewDataAiMusic[size];
        }
    };

    public ViewDataAiMusic(Parcel source) {
        super(source);

        // Artist and title are read in the order they were written.
        mArtist = source.readString();
        mTitle = source.readString();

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

        return mTitle;
    }

    @Override
    public CharSequence getRPointName() {

        // A null title becomes an empty string, so the point name is never null.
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

        // Only this no-argument overload returns the artist. The flagged overload below always
        // returns null, so the result depends on which overload a caller uses.
        return mArtist;
    }

    @Override
    public CharSequence getSubTitle(boolean bShowSpannable) {

        return null;
    }
}
