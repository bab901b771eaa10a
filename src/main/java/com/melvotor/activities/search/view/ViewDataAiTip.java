/*
 * Holds a help tip row with an image resource, a main title, a sub title, a sample text and a
 * longer content text. The flagged sub title overload chooses between the sample text and the
 * content text. The location, address and category getters return null or zero. Only the
 * superclass state is written to a Parcel, and the Parcel constructor resets every tip field to
 * zero or null. As a result, a restored row has no title and reports itself empty.
 */
package com.melvotor.activities.search.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ViewDataAiTip extends AbsRsearchMainView implements Parcelable {

    /**
     * getRightButtonImage returns this value, which comes from the constructor's nId argument and
     * is zero when the row is rebuilt from a Parcel.
     */
    private int m_nLeftImageResource;

    private String m_strMainTitle;
    private String m_strSubTitle;
    private String m_strSampleText;
    private String m_strContent;

    public ViewDataAiTip(int nId, String titleText, String subTitleText, String sampleText, String contentTxt) {

        m_nLeftImageResource = nId;

        m_strMainTitle = titleText;
        m_strSubTitle = subTitleText;
        m_strSampleText = sampleText;
        m_strContent = contentTxt;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

    }

    public static final Parcelable.Creator<ViewDataAiTip> CREATOR = new Parcelable.Creator<ViewDataAiTip>() {

        @Override
        public ViewDataAiTip createFromParcel(Parcel source) {
            return new ViewDataAiTip(source);
        }

        @Override
        public ViewDataAiTip[] newArray(int size) {
            return new ViewDataAiTip[size];
        }
    };

    public ViewDataAiTip(Parcel source) {
        super(source);

        m_nLeftImageResource = 0;

        m_strMainTitle = null;
        m_strSubTitle = null;
        m_strSampleText = null;
        m_strContent = null;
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
    public int getRightButtonImage() {
        return m_nLeftImageResource;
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
    public String getDPX() {

        return null;
    }

    @Override
    public String getDPY() {

        return null;
    }

    @Override
    public String getDistance() {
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

    @Override
    public CharSequence getRPointName() {

        // A null main title becomes an empty string.
        return getMainTitle() != null ? getMainTitle() : "";
    }

    @Override
    public String getAdminCode() {
        return null;
    }

    @Override
    public String getMainTitle() {
        return m_strMainTitle;
    }

    @Override
    public CharSequence getSubTitle() {

        return m_strSubTitle;
    }

    @Override
    public CharSequence getSubTitle(boolean bShowSpannable) {

        // true returns the content text and false returns the sample text. The no-argument
        // getSubTitle does not route here; it returns the sub title field instead.
        if (bShowSpannable) {
            return m_strContent;
        } else {
            return m_strSampleText;
        }
    }

    @Override
    public boolean isEmptyItem() {
        // The row counts as empty when the main title is null or an empty string, which is always
        // the case for a row rebuilt from a Parcel.
        return TextUtils.isEmpty(m_strMainTitle);
    }

    @Override
    public boolean isProgressView() {
        // A tip row is never reported as a progress row.
        return false;
    }
}
