/*
 * Adapts a stored PointData recent destination to the AbsRsearchMainView row interface and carries
 * it through Parcels. Titles, ids and addresses are read from the wrapped PointData. The address
 * style depends on the "keyMySetAddr" preference, which is read again on every call. Parcelling
 * writes the base-class state first and then the PointData, and the Parcel constructor reads them
 * back in that order.
 */
package com.melvotor.activities.map.adapter;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.melvotor.activities.search.view.AbsRsearchMainView;
import com.melvotor.adapter.recentpositions.data.PointData;
import com.melvotor.utils.PrefManager;
import com.pritabex.melvotor.R;

public class ViewDataRecentDest extends AbsRsearchMainView implements Parcelable {
    private PointData m_objRecetDest;

    public ViewDataRecentDest(PointData objRecent, int nReqType) {
        m_objRecetDest = objRecent;
        setRequestType(nReqType);
    }

    @Override
    public String getDPX() {
        // %d turns the integer coordinate into a decimal string, e.g. a dp_x of 12345 gives
        // "12345"; the three getters below work the same way.
        return String.format("%d", m_objRecetDest.dp_x);
    }

    @Override
    public String getDPY() {
        return String.format("%d", m_objRecetDest.dp_y);
    }

    @Override
    public String getRPX() {
        return String.format("%d", m_objRecetDest.x);
    }

    @Override
    public String getRPY() {
        return String.format("%d", m_objRecetDest.y);
    }

    @Override
    public CharSequence getSubOtherTitle(boolean bIsImageVisible) {
        boolean bOldAddr = false;
        bOldAddr = PrefManager.getInstance().getInt("keyMySetAddr", 0) == 0; //0:old, 1:new

        // The bIsImageVisible argument is not read. With the preference at 0, this passes false to
        // getCompactAddress, which is the opposite flag to the one getSubTitle passes to
        // getAddress for the same setting.
        return m_objRecetDest.getCompactAddress(!bOldAddr);
    }

    @Override
    public int getSubOtherTitleImage() {
        // No icon (0) is used when the compact address is empty; otherwise the icon follows the
        // same preference value.
        if (TextUtils.isEmpty(getSubOtherTitle(false))) {
            return 0;
        }
        if (PrefManager.getInstance().getInt("keyMySetAddr", 0) == 0) {
            return R.drawable.tkl_listsel_ic_address_old;
        }
        return R.drawable.tkl_listsel_ic_address_new;
    }

    @Override
    public CharSequence getSubTitle() {
        return getSubTitle(false);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base-class fields go first so that the Parcel constructor's super(in) reads them before
        // the PointData.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(m_objRecetDest, 0);
    }

    @Override
    public CharSequence getSubTitle(boolean bIsNewAdder) {
        // Returns null when no PointData is held. The argument is not read; the stored preference
        // decides the address form instead.
        if (m_objRecetDest == null) return null;

        boolean bOldAddr = false;
        bOldAddr = PrefManager.getInstance().getInt("keyMySetAddr", 0) == 0; //0:old, 1:new

        return m_objRecetDest.getAddress(bOldAddr);
    }

    /**
     * None Static createfromparcel
     */
    public ViewDataRecentDest(Parcel in) {
        super(in);
        m_objRecetDest = in.readParcelable(PointData.class.getClassLoader());
    }

    public static final Parcelable.Creator<ViewDataRecentDest> CREATOR = new Parcelable.Creator<ViewDataRecentDest>() {

        @Override
        public ViewDataRecentDest createFromParcel(Parcel source) {
            return new ViewDataRecentDest(source);
        }

        @Override
        public ViewDataRecentDest[] newArray(int size) {
            return new ViewDataRecentDest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getAdminCode() {
        return null;
    }

    @Override
    public int getButtonIcon(int index) {
        if (index == 2) {
            return 0; //button 2 is always hidden
        }

        return super.getButtonIcon(index);
    }

    @Override
    public CharSequence getButtonText(int index) {
        if (index == 2) {
            return null; //button 2 is always hidden
        }
        return super.getButtonText(index);
    }

    @Override
    public String getCateCode() {
        return null;
    }

    public PointData getData() {
        return m_objRecetDest;
    }

    @Override
    public String getDistance() {
        return null;
    }

    @Override
    public CharSequence getMainTitle() {
        return m_objRecetDest.reservedstr;
    }

    @Override
    public CharSequence getNewAddr() {
        return m_objRecetDest.getNewAddr();
    }

    @Override
    public CharSequence getOldAddr() {
        return m_objRecetDest.getOldAddr();
    }

    @Override
    public int getPOIID() {
        return m_objRecetDest.poiid;
    }

    @Override
    public CharSequence getRPointName() {
        // Falls back to an empty string so callers get non-null text when the destination has no
        // reserved name.
        return getMainTitle() != null ? getMainTitle() : "";
    }

    @Override
    public int getRefType() {
        return 0;
    }

    @Override
    public boolean hasSubPoiData() {
        return false;
    }

    @Override
    public boolean isVisibleButton(int index) {
        // Index 2 reports invisible here, matching the zero icon and null text above; other
        // indexes use the base class.
        if (index == 2) {
            return false;
        }
        return super.isVisibleButton(index);
    }
}
