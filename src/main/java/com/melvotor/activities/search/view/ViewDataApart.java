/*
 * Presents one POIAObj place result as a search row. The place name, with the search keyword
 * highlighted, is cached and serves as the main title. The address fields feed the inherited
 * helpers that build the sub titles and the new and old address forms. Unlike the address row,
 * this row returns the object's rpx/rpy and dpx/dpy values separately. Only the superclass state
 * and the POIAObj are parcelled, so a restored copy rebuilds its title cache.
 */
package com.melvotor.activities.search.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.SpannedString;

import com.melvotor.utils.TextHelper;
import com.melvotor.adapter.search.data.rsearch.POIAObj;

public class ViewDataApart extends AbsRsearchMainView implements Parcelable {

    private POIAObj m_objApart;
    /**
     * getMainTitle builds this on its first call and keeps it for the life of the object, so the
     * keyword in effect at that first call decides the highlighting.
     */
    private SpannedString m_spannedMain;

    public ViewDataApart(POIAObj objApart, int nRequestType) {

        m_objApart = objApart;
        setRequestType(nRequestType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        super.writeToParcel(dest, flags);
        dest.writeParcelable(m_objApart, 0);
    }

    public static final Parcelable.Creator<ViewDataApart> CREATOR = new Parcelable.Creator<ViewDataApart>() {

        @Override
        public ViewDataApart createFromParcel(Parcel source) {

            return new ViewDataApart(source);
        }

        @Override
        public ViewDataApart[] newArray(int size) {

            return new ViewDataApart[size];
        }
    };

    public ViewDataApart(Parcel source) {

        super(source);

        // Read after super(source) because writeToParcel writes the superclass state first.
        m_objApart = source.readParcelable(POIAObj.class.getClassLoader());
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
    public String getRPX() {

        return m_objApart.getRpx();
    }

    @Override
    public String getRPY() {

        return m_objApart.getRpy();
    }

    @Override
    public String getDPX() {

        return m_objApart.getDpx();
    }

    @Override
    public String getDPY() {

        return m_objApart.getDpy();
    }

    public String getDistance() {

        return null;
    }

    private CharSequence roadAddress(int nIdx) {

        return getAddress(m_objApart.getAddress(), m_objApart.getJibun(), m_objApart.getRoadname(),
                m_objApart.getRoadjibun(), nIdx);
    }

    @Override
    public CharSequence getNewAddr() {

        // Passes index 0 to the inherited getAddress, while getOldAddr passes 1; both use the same
        // four POIAObj fields.
        return roadAddress(0);
    }

    @Override
    public CharSequence getOldAddr() {

        return roadAddress(1);
    }

    @Override
    public CharSequence getMainTitle() {
        if (m_spannedMain != null)
            return m_spannedMain;
        String strName = m_objApart.getName1();
        // If highlightKeywords returns null, the plain name is used instead. In either case the
        // text is wrapped as an immutable SpannedString before it is cached.
        SpannableString spannable = TextHelper.highlightKeywords(getKeyword(), strName, SPAN_TEXT_COLOR);

        if (spannable == null) {
            m_spannedMain = new SpannedString(strName);
        } else {
            m_spannedMain = new SpannedString(spannable);
        }

        return m_spannedMain;
    }

    @Override
    public CharSequence getRPointName() {

        return (getMainTitle() != null ? getMainTitle() : "");
    }

    @Override
    public String getAdminCode() {

        return m_objApart.getAdmcode();
    }

    @Override
    public CharSequence getSubTitle() {

        return getSubTitle(false);
    }

    @Override
    public CharSequence getSubTitle(boolean bShowSpannable) {

        // The flag is ignored, so both overloads return the same four-field address.
        return getAddress(m_objApart.getAddress(), m_objApart.getJibun(), m_objApart.getRoadname(),
                m_objApart.getRoadjibun());
    }

    @Override
    public CharSequence getSubOtherTitle(boolean isForTalking) {

        // The result is the same whatever isForTalking is, and the image also comes from an
        // inherited helper.
        return getOtherAddress(m_objApart.getAddress(), m_objApart.getJibun(), m_objApart.getRoadname(),
                m_objApart.getRoadjibun());
    }

    @Override
    public int getSubOtherTitleImage() {
        return getOtherTitleImage();
    }

}
