/*
 * Wraps a contact's name and phone number as a search row. The name serves as the main title and
 * the point name, and the number serves as the sub title. Every location, address and category
 * getter returns null or zero. The name and number are written to a Parcel after the superclass
 * state, name first.
 */
package com.melvotor.activities.search.view;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewDataAiContact extends AbsRsearchMainView {

    private String m_strNumber;
    private String m_strName;

    /**
     * Either argument may be null. getRPointName replaces a null name with an empty string, while
     * getSubTitle returns a null number unchanged.
     */
    public ViewDataAiContact(String strName, String strNumber) {

        m_strName = strName;
        m_strNumber = strNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state is written first, then name and number.
        super.writeToParcel(dest, flags);
        dest.writeString(m_strName);
        dest.writeString(m_strNumber);
    }

    public static final Parcelable.Creator<ViewDataAiContact> CREATOR = new Parcelable.Creator<ViewDataAiContact>() {

        @Override
        public ViewDataAiContact createFromParcel(Parcel source) {

            return new ViewDataAiContact(source);
        }

        @Override
        public ViewDataAiContact[] newArray(int size) {

            return new ViewDataAiContact[size];
        }
    };

    public ViewDataAiContact(Parcel source) {

        super(source);

        // Name and number are read in the order they were written.
        m_strName = source.readString();
        m_strNumber = source.readString();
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

        return m_strName;
    }

    @Override
    public CharSequence getRPointName() {

        // Never returns null, because a null name becomes an empty string.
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

        return getSubTitle(false);
    }

    @Override
    public CharSequence getSubTitle(boolean bShowSpannable) {

        // The flag is ignored, so both sub title overloads return the number.
        return m_strNumber;
    }
}
