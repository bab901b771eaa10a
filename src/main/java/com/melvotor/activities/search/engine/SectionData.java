/*
 * Holds one section of search results: a section type, an optional header line, a total count and
 * an ordered list of row view objects. It carries all of these across a Parcel. Rows go in through
 * addViewData or addViewDataAll and come out through getViewData. The Parcel constructor and
 * writeToParcel must keep the same field order: type, then header, then count, then rows.
 */
package com.melvotor.activities.search.engine;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvotor.activities.search.view.AbsRsearchMainView;

import java.util.ArrayList;

public class SectionData implements Parcelable {

    private int m_nSectionType;

    private String m_strHeaderRow;

    /**
     * Rows in insertion order. getViewData hands out this same list, so any change a caller makes
     * to it shows up in the section.
     */
    private ArrayList<AbsRsearchMainView> m_arrList;

    /**
     * Only setTotalCount sets this value, and it is never derived from the list size, so it can
     * differ from the number of rows held.
     */
    private int m_nTotalCnt;

    public SectionData(int nSectionType) {

        m_nSectionType = nSectionType;
        m_arrList = new ArrayList<AbsRsearchMainView>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(m_nSectionType);
        dest.writeString(m_strHeaderRow);
        dest.writeInt(m_nTotalCnt);

        int nCnt = m_arrList.size();
        // The list is copied into an array because writeParcelableArray takes an array. Each row
        // is written with its own class, so each subclass is read back through its own CREATOR.
        Parcelable[] pararray = new Parcelable[nCnt];

        for (int i = 0; i < nCnt; i++) {
            pararray[i] = m_arrList.get(i);
        }

        dest.writeParcelableArray(pararray, 0);
    }

    public static final Parcelable.Creator<SectionData> CREATOR = new Parcelable.Creator<SectionData>() {

        @Override
        public SectionData createFromParcel(Parcel source) {

            return new SectionData(source);
        }

        @Override
        public SectionData[] newArray(int size) {

            return new SectionData[size];
        }
    };

    public SectionData(Parcel source) {

        m_nSectionType = source.readInt();
        m_strHeaderRow = source.readString();
        m_nTotalCnt = source.readInt();

        // The row class loader lets the Parcel find each subclass's CREATOR. An empty section
        // reads back a zero-length array and so becomes an empty list.
        Parcelable temp_parar[] = source.readParcelableArray(AbsRsearchMainView.class.getClassLoader());
        m_arrList = new ArrayList<AbsRsearchMainView>(temp_parar.length);

        for (int i = 0; i < temp_parar.length; i++) {
            m_arrList.add((AbsRsearchMainView) temp_parar[i]);
        }
    }

    public void setHeaderRow(String strText) {

        m_strHeaderRow = strText;
    }

    /**
     * 문자열 리턴.
     *
     * @return 문자열.
     */
    public String getHeaderText() {

        return m_strHeaderRow;
    }

    /**
     * Rsearch main view 데이터를 넣는다.
     *
     * @param data 데이터.
     */
    public void addViewData(AbsRsearchMainView data) {

        m_arrList.add(data);
    }

    /**
     * Rsearch main view 데이터를 모두 넣는다.
     *
     * @param arrList 배열 리스트
     */
    public void addViewDataAll(ArrayList<AbsRsearchMainView> arrList) {

        m_arrList.addAll(arrList);
    }

    /**
     * 사전에 넣은 데이터를 지운다.
     */
    public void clearViewData() {

        m_arrList.clear();
    }

    public int getSectionType() {

        return m_nSectionType;
    }

    public ArrayList<AbsRsearchMainView> getViewData() {

        return m_arrList;
    }

    public void setTotalCount(int cnt) {

        m_nTotalCnt = cnt;
    }

    public int getTotalCount() {

        return m_nTotalCnt;
    }
}
