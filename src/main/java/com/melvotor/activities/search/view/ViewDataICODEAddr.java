/*
 * Wraps one AddrObj as a reverse-search result row whose address and coordinates come straight
 * from that object, with no POI id, distance, category or sub-POI data. Its main title joins part
 * of the address with the AdminManager point2icode text for the point and highlights the current
 * keyword. That title is built once and then reused. Parcelling writes the base state first and
 * the AddrObj after it, and the Parcel constructor reads them back in that order.
 */
package com.melvotor.activities.search.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.SpannedString;

import com.tw.quavato.AdminManager;
import com.melvotor.utils.TextHelper;
import com.melvotor.adapter.search.data.rsearch.AddrObj;

public class ViewDataICODEAddr extends AbsRsearchMainView implements Parcelable {

    /**
     * Source of every address and coordinate this row reports; the Parcel constructor restores it
     * from the parcel.
     */
    private AddrObj m_objAddr;
    /**
     * Cached main title, null until getMainTitle first runs; it is not written to the parcel, so a
     * restored instance rebuilds it.
     */
    private SpannedString m_spannedMain;


    public ViewDataICODEAddr(AddrObj addr, int requestType)
    {
        m_objAddr = addr;

        setRequestType(requestType);
    }

    @Override
    public int getPOIID() {
        return 0;
    }

    @Override
    public CharSequence getNewAddr() {
        return m_objAddr.getAddress();
    }

    @Override
    public CharSequence getOldAddr() {
        return m_objAddr.getAddress();
    }

    @Override
    public CharSequence getRPointName() {
        return getMainTitle() != null ? getMainTitle() : "";
    }

    @Override
    public String getDistance() {
        return null;
    }

    @Override
    public boolean hasSubPoiData() {
        return false;
    }

    @Override
    public int getRefType() {
        return 0;
    }

    @Override
    public String getCateCode() {
        return null;
    }

    /**
     * Route and destination points use the same AddrObj X/Y strings, so getRPX matches getDPX and
     * getRPY matches getDPY.
     */
    @Override
    public String getRPX() {
        return m_objAddr.getX();
    }

    @Override
    public String getRPY() {
        return m_objAddr.getY();
    }

    @Override
    public String getDPX() {
        return m_objAddr.getX();
    }

    @Override
    public String getDPY() {
        return m_objAddr.getY();
    }

    @Override
    public String getAdminCode() {
        return m_objAddr.getAdmcode();
    }

    @Override
    public CharSequence getMainTitle() {
        // The title is computed on the first call only, so a keyword change afterwards does not
        // update the cached highlight.
        if(m_spannedMain == null) {
            // For an address "Seoul Jung-gu" the kept part is " Jung-gu", giving " Jung-gu / "
            // followed by the point2icode text.
            String address = m_objAddr.getAddress();

            // The address is kept from its first space onward (whole when it has none), leading space included, and
            // followed by " / " and the AdminManager point2icode text for X and Y. Both coordinates must parse as
            // ints.
            String mainTitle = address.substring(Math.max(0, address.indexOf(" "))) + " / " + AdminManager.GetInstance().point2icode(Integer.parseInt(m_objAddr.getX()), Integer.parseInt(m_objAddr.getY()));
            // When TextHelper.highlightKeywords returns null the plain title is used unhighlighted.
            SpannableString spannable = TextHelper.highlightKeywords(getKeyword(), mainTitle, SPAN_TEXT_COLOR);
            if(spannable == null) {
                m_spannedMain = new SpannedString(mainTitle);
            }else{
                m_spannedMain = new SpannedString(spannable);
            }
        }
        return m_spannedMain;
    }

    @Override
    public CharSequence getSubTitle() {
        return getSubTitle(false);
    }

    @Override
    public CharSequence getSubTitle(boolean isOnlyVoice) {
        return m_objAddr.getAddress();
    }

    // //////////////////////////////////////////////////////
    // Parcelable. implement
    // //////////////////////////////////////////////////////
    public ViewDataICODEAddr(Parcel in) {
        super(in);
        m_objAddr = in.readParcelable(AddrObj.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base class fields must be written before the AddrObj so that they match the read order
        // in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(m_objAddr, 0);
    }

    public static final Creator<ViewDataICODEAddr> CREATOR = new Creator<ViewDataICODEAddr>() {
        public ViewDataICODEAddr createFromParcel(Parcel in) {
            return new ViewDataICODEAddr(in);
        }

        public ViewDataICODEAddr[] newArray(int size) {
            return new ViewDataICODEAddr[size];
        }
    };
}
