/*
 * Tracks a single-choice checklist where the stored value is just the tapped row index, saved to
 * PrefManager on every tap. isChanged compares it with the index given at construction, and the
 * Parcel constructor restores both in the order writeToParcel wrote them.
 */
package com.melvotor.activities.setting;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvotor.activities.setting.data.CheckListObj;
import com.melvotor.utils.PrefManager;

import java.util.ArrayList;

public class SaverOne extends Saver implements Parcelable
{
	private int m_nSelectedIndex;
	private int m_nPrevSelIndex;
	
	public SaverOne(ArrayList<CheckListObj> arrList, String strSaveKey, int nSelIdx)
	{
		super(arrList, strSaveKey);
		m_nSelectedIndex = nSelIdx;
		m_nPrevSelIndex = m_nSelectedIndex;
	}
	
	/**
	 * 변경 여부 파악
	 */
	public boolean isChanged()
	{
		return (m_nPrevSelIndex == m_nSelectedIndex) == false;
	}
	
	@Override
	public ArrayList<CheckListObj> getData()
	{
		return m_arrData;
	}

	public int getPrevSelectedIndex()
	{
		return m_nPrevSelIndex;
	}

	public int getSelectedIndex()
	{
		return m_nSelectedIndex;
	}
	
	@Override
	public void select(int index)
	{
        if(m_arrData == null || m_arrData.size() == 0) return;
        if(m_arrData.size() <= index) return;
        // The old row is cleared before the new one is set, so tapping the current row again
        // leaves it selected; indexes at or past the end of the list are ignored above.
        m_arrData.get(m_nSelectedIndex).setSelected(false);
        m_arrData.get(index).setSelected(true);
        m_nSelectedIndex = index;
        
        PrefManager.getInstance().setInteger(m_strSaveKey, m_nSelectedIndex);
    }
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		// SaverOne(Parcel) reads these in the same order after super(src).
		super.writeToParcel(out, flags);
		out.writeInt(m_nSelectedIndex);
		out.writeInt(m_nPrevSelIndex);
	}
	
	public SaverOne(Parcel src)
	{
		super(src);
		m_nSelectedIndex = src.readInt();
		m_nPrevSelIndex = src.readInt();
	}
	
	public static final Parcelable.Creator<SaverOne> CREATOR = new Parcelable.Creator<SaverOne>()
	{
        @Override
        public SaverOne createFromParcel(Parcel source)
        {
            return new SaverOne(source);
        }

        @Override
        public SaverOne[] newArray(int size)
        {
            return new SaverOne[size];
        }
    };
}
