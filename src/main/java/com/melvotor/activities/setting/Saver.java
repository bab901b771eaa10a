/*
 * Abstract holder for a list of check-list items and the key they are saved under, which
 * subclasses pair with a select(position) handler. It can be parceled: writeToParcel writes the
 * list, then the key. The Parcel constructor reads them back in that same order, so the two must
 * change together.
 */
package com.melvotor.activities.setting;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvotor.activities.setting.data.CheckListObj;

import java.util.ArrayList;

public abstract class Saver implements SelectionListener, Parcelable {

    ArrayList<CheckListObj> m_arrData;
    String m_strSaveKey;

    public Saver(ArrayList<CheckListObj> arrData, String strSaveKey) {
        m_arrData = arrData;
        m_strSaveKey = strSaveKey;
    }

    public ArrayList<CheckListObj> getData() {
        return m_arrData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(m_arrData);
        dest.writeString(m_strSaveKey);
    }

    public Saver(Parcel in) {
        // readTypedList fills an existing list, so an empty one is created first.
        m_arrData = new ArrayList<>();
        in.readTypedList(m_arrData, CheckListObj.CREATOR);
        m_strSaveKey = in.readString();
    }

}
