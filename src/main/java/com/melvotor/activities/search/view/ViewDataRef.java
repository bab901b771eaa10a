/*
 * Adapts a reference search result (ReferenceObj), together with the search request that produced
 * it (SrchObj), into the main-list view data of AbsRsearchMainView. Rows use it for a highlighted
 * title, address subtitles, route coordinates and the reference-search parameters. Both objects
 * are parcelled after the superclass state, in a fixed order that the Parcel constructor mirrors.
 * The highlighted title is built once and cached. Subtitle and address getters hand the
 * reference's four address fields to the superclass address formatters.
 */
package com.melvotor.activities.search.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.melvotor.utils.TextHelper;
import com.melvotor.adapter.search.data.rsearch.ReferenceObj;
import com.melvotor.adapter.search.data.rsearch.SrchObj;

public class ViewDataRef extends AbsRsearchMainView implements Parcelable {

    private ReferenceObj m_objRef = null;


    // MainTitle 호출 시점에 초기화 하고, 기억하고 있는다.
    private SpannedString m_spannedMain;


    public static final @NonNull
    Creator<ViewDataRef> CREATOR = new Creator<ViewDataRef>() {
        @Override
        public @NonNull
        ViewDataRef createFromParcel(@NonNull Parcel in) {
            return new ViewDataRef(in);
        }

        @Override
        public @NonNull
        ViewDataRef[] newArray(int size) {
            return new ViewDataRef[size];
        }
    };

    /**
     * The request type is kept by the superclass through setRequestType, not in a field of this
     * class.
     */
    public ViewDataRef(@NonNull ReferenceObj objRef, @NonNull SrchObj srchObj, int requestType) {
        m_objRef = objRef;

        m_objSrch = srchObj;
        setRequestType(requestType);
    }

    /**
     * Read order must match writeToParcel exactly: superclass fields first, then the reference,
     * then the search object.
     */
    public ViewDataRef(Parcel in) {
        super(in);

        m_objRef = in.readParcelable(ReferenceObj.class.getClassLoader());

        m_objSrch = in.readParcelable(SrchObj.class.getClassLoader());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(m_objRef, 0);
        parcel.writeParcelable(m_objSrch, 0);
    }

    @Override
    public CharSequence getMainTitle() {
        // The keyword is read from AbsRsearchMainView.getKeyword() only on the first call, so
        // later keyword changes do not affect an already cached title.
        if (m_spannedMain == null) {
            String strTitle = m_objRef.getName();

            String keyword = AbsRsearchMainView.getKeyword();
            SpannableString span = TextHelper.highlightKeywords(keyword, strTitle, SPAN_TEXT_COLOR);
            // When highlightKeywords gives no span, the plain name is used; both branches wrap the
            // text in an immutable SpannedString.
            if (span == null) {
                m_spannedMain = new SpannedString(strTitle);
            } else {
                m_spannedMain = new SpannedString(span);
            }
        }
        return m_spannedMain;
    }

    @Override
    public CharSequence getSubTitle(boolean de) {

        // An empty or null address gives no subtitle at all, even if jibun or road fields are set.
        if (TextUtils.isEmpty(m_objRef.getAddress())) {
            return null;
        }

        return getAddress(m_objRef.getAddress(), m_objRef.getJibun(), m_objRef.getRoadname(), m_objRef.getRoadjibun());
    }

    @Override
    public CharSequence getSubOtherTitle(boolean de) {
        return getOtherAddress(m_objRef.getAddress(), m_objRef.getJibun(), m_objRef.getRoadname(), m_objRef.getRoadjibun());
    }

    @Override
    public int getSubOtherTitleImage() {
        return getOtherTitleImage();
    }

    @Override
    public CharSequence getSubTitle() {
        return getSubTitle(false);
    }

    @Override
    public String getRPX() {
        return m_objRef.getRpx();
    }

    @Override
    public String getRPY() {
        return m_objRef.getRpy();
    }

    @Override
    public String getDPX() {
        return m_objRef.getDpx();
    }

    @Override
    public String getDPY() {
        return m_objRef.getDpy();
    }

    @Override
    public CharSequence getRPointName() {
        return (getMainTitle() != null) ? getMainTitle() : "";
    }

    @Override
    public CharSequence getNewAddr() {
        // roadAddress(0) backs getNewAddr and roadAddress(1) backs getOldAddr; the number picks
        // the form in the superclass getAddress overload.
        return roadAddress(0);
    }

    @Override
    public CharSequence getOldAddr() {
        return roadAddress(1);
    }

    @Override
    public String getAdminCode() {
        return m_objRef.getAdmcode();
    }

    @Override
    public int getPOIID() {
        return m_objRef.getId();
    }

    /**
     * May be null, which getRefRadius and getRefKeyword check for.
     */
    private SrchObj m_objSrch;


    @Override
    public boolean hasSubPoiData() {
        // Sub-POI data exists only when the reference reports a count above zero.
        return m_objRef.getCount() > 0;
    }

    @Override
    public int getRefType() {
        return m_objRef.getType();
    }

    @Override
    public int getRefRadius() {

        // Without a search object, the radius falls back to 0 and the keyword to null.
        if (m_objSrch != null)
            return m_objSrch.getRadius();

        return 0;
    }

    @Override
    public String getRefKeyword() {
        if (m_objSrch != null)
            return m_objSrch.getKeyword();

        return null;
    }

    @Override
    public String getDistance() {
        return null;
    }

    @Override
    public String getCateCode() {
        return m_objSrch.getCatecode();
    }

    private CharSequence roadAddress(int Type) {
        return getAddress(m_objRef.getAddress(), m_objRef.getJibun(), m_objRef.getRoadname(), m_objRef.getRoadjibun(), Type);
    }
}
