/*
 * Presents one administrative address result as a search row, taking its coordinates, admin code
 * and address texts from an AdmObj. getMainTitle builds a short form of the address, highlights
 * the search keyword in it and caches the result. The sub titles and the new and old address forms
 * come from the inherited address helpers, which receive the object's four address fields. Only
 * the superclass state and the AdmObj are parcelled, so a restored copy rebuilds its title the
 * first time it is asked for.
 */
package com.melvotor.activities.search.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;

import com.melvotor.utils.TextHelper;
import com.melvotor.adapter.search.data.rsearch.AdmObj;

public class ViewDataAddress extends AbsRsearchMainView implements Parcelable, HasAccuracy {

    private AdmObj m_objAdm;
    /**
     * Cache of the built main title. The first getMainTitle call fills it, and nothing in this
     * class clears it.
     */
    private SpannedString m_spannedMain;

    public ViewDataAddress(AdmObj objAdm, int nRequestType) {

        m_objAdm = objAdm;
        setRequestType(nRequestType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        super.writeToParcel(dest, flags);
        dest.writeParcelable(m_objAdm, 0);
    }

    public static final Parcelable.Creator<ViewDataAddress> CREATOR = new Parcelable.Creator<ViewDataAddress>() {

        @Override
        public ViewDataAddress createFromParcel(Parcel source) {

            return new ViewDataAddress(source);
        }

        @Override
        public ViewDataAddress[] newArray(int size) {

            return new ViewDataAddress[size];
        }
    };

    public ViewDataAddress(Parcel source) {

        super(source);

        m_objAdm = source.readParcelable(AdmObj.class.getClassLoader());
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
    public int getAccuracy() {

        return m_objAdm.getAccuracy();
    }

    @Override
    public String getRPX() {

        return m_objAdm.getPosx();
    }

    @Override
    public String getRPY() {

        return m_objAdm.getPosy();
    }

    public String getDistance() {

        return null;
    }

    @Override
    public CharSequence getMainTitle() {

        if (m_spannedMain != null) {
            return m_spannedMain;
        }

        String strAdmAddress;
        String strAdmJibun;

        // Type "3" takes the road name and the road jibun; any other type takes the plain address
        // and jibun. Because equalsIgnoreCase is called on the literal, a null type falls to the
        // else branch instead of throwing.
        if ("3".equalsIgnoreCase(m_objAdm.getType())) {

            strAdmAddress = m_objAdm.getRoadname().trim();
            strAdmJibun = m_objAdm.getRoadjibun();

        } else {

            strAdmAddress = m_objAdm.getAddress().trim();
            strAdmJibun = m_objAdm.getJibun();
        }

        if (!TextUtils.isEmpty(strAdmJibun)) {

            strAdmJibun = strAdmJibun.trim();
        }

        if (!TextUtils.isEmpty(strAdmAddress) && strAdmAddress.lastIndexOf(" ") >= 0) {

            // Keeps only the text after the last space. For example, "A B C" with jibun "12"
            // becomes "C", and the title becomes "C 12".
            strAdmAddress = strAdmAddress.substring(strAdmAddress.lastIndexOf(" ")).trim();
        }

        String strAddress = (strAdmAddress + " " + strAdmJibun).trim();
        // When highlightKeywords returns null, the plain text is used instead, so the cached title
        // is never null once it has been built.
        SpannableString spannable = TextHelper.highlightKeywords(getKeyword(), strAddress, SPAN_TEXT_COLOR);

        if (spannable == null) {

            m_spannedMain = new SpannedString(strAddress);

        } else {

            m_spannedMain = new SpannedString(spannable);
        }

        return m_spannedMain;
    }

    private CharSequence roadAddress(int nIdx) {

        return getAddress(m_objAdm.getAddress(), m_objAdm.getJibun(), m_objAdm.getRoadname(),
                m_objAdm.getRoadjibun(), nIdx);
    }

    @Override
    public CharSequence getNewAddr() {

        // Passes index 0 to the inherited getAddress helper, while getOldAddr passes 1; both use
        // the same four AdmObj fields.
        return roadAddress(0);
    }

    @Override
    public CharSequence getOldAddr() {

        return roadAddress(1);
    }

    @Override
    public CharSequence getRPointName() {

        // The second getMainTitle call returns the cached value, so the text is built at most
        // once.
        return (getMainTitle() != null ? getMainTitle() : "");
    }

    @Override
    public String getDPX() {

        // getDPX and getDPY return the same posx and posy values as getRPX and getRPY.
        return m_objAdm.getPosx();
    }

    @Override
    public String getDPY() {

        return m_objAdm.getPosy();
    }

    @Override
    public String getAdminCode() {

        return m_objAdm.getAdmcode();
    }

    @Override
    public CharSequence getSubTitle() {

        return getSubTitle(false);
    }

    @Override
    public CharSequence getSubTitle(boolean bShowSpannable) {

        // The flag is ignored, so both overloads return the same inherited four-field address
        // text.
        return getAddress(m_objAdm.getAddress(), m_objAdm.getJibun(), m_objAdm.getRoadname(),
                m_objAdm.getRoadjibun());
    }

    @Override
    public CharSequence getSubOtherTitle(boolean isForTalking) {

        return getOtherAddress(m_objAdm.getAddress(), m_objAdm.getJibun(), m_objAdm.getRoadname(),
                m_objAdm.getRoadjibun());
    }

    @Override
    public int getSubOtherTitleImage() {
        return getOtherTitleImage();
    }

}
