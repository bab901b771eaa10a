/*
 * Keeps a multi-choice list with an optional "select all" row. After each select call it saves the
 * text of every selected row, joined by "|". When m_nAllSelIndex names a row, clicking that row
 * sets every enabled row to its new state. Clicking any other row recomputes whether the all row
 * should be checked. The string given at construction is kept so isChanged can compare against it.
 */
package com.melvotor.activities.setting;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvotor.activities.setting.data.CheckListObj;
import com.melvotor.utils.PrefManager;

import java.util.ArrayList;

public class SaverCheck extends Saver implements Parcelable
{
	private String m_strSelectedValues;	
	private String m_strPreSelectValues;
	private int m_nAllSelIndex = -1;	// -1일 때 전체 선택 기능 비활성화
	
	public SaverCheck(ArrayList<CheckListObj> data, String strSaveKey, String strSelectedValues, int nAllSelIndex)
	{
		super(data, strSaveKey);
		this.m_strSelectedValues = strSelectedValues;
		this.m_nAllSelIndex= nAllSelIndex;
		this.m_strPreSelectValues = strSelectedValues;
	}
		
	
	public void select(int nSelectedIndex)
	{
		if((m_arrData == null) || (m_arrData.size() == 0)) return;				
		if(m_arrData.size() <= nSelectedIndex) return;
		
		boolean bCurSel = m_arrData.get(nSelectedIndex).isSelected();
		boolean bChange = !bCurSel;
		
		// 전체 클릭
		if(m_nAllSelIndex == nSelectedIndex)
		{
			// The loop includes the all row itself, so it flips along with the others when
			// enabled. Disabled rows keep their current state.
			for(int i=0; i<m_arrData.size(); i++)							// 전체선택
			{
				if(m_arrData.get(i).isEnabled())							// 비활성화 항목을 제외하고
					m_arrData.get(i).setSelected(bChange);
			}
		}
		else
		{
			m_arrData.get(nSelectedIndex).setSelected(bChange);				// 체크박스 설정
			
			boolean bAllSelCheck = true;									// 클릭 후 전체선택용
			
			if(m_nAllSelIndex >= 0)	// 전체 선택 기능이 활성화되어 있을 경우에만 동작 수행
			{			
				for(int i=0; i<m_arrData.size(); i++)						// 전체선택 기능
				{
					// Disabled rows and the all row are skipped. For example, rows [All, A, B
					// disabled] with A checked leave All checked.
					if((m_nAllSelIndex != i) && (m_arrData.get(i).isEnabled()))
					{
						if(m_arrData.get(i).isSelected() == false)
						{
							bAllSelCheck = false;
							break;
						}
					}
				}
				m_arrData.get(m_nAllSelIndex).setSelected(bAllSelCheck);		// 전체선택 반영
			}						
		}
		
		
		// 설정값 저장		
		StringBuilder sb = new StringBuilder();
		
		// The all row is not skipped here, so its own text is saved too. For example, rows [All,
		// A, B] all checked give "All|A|B", where each name is that row's getText().
		for(int i=0; i<m_arrData.size(); i++)
		{
			if(m_arrData.get(i).isSelected())
			{
				if(sb.length() > 0) sb.append("|");
				sb.append(m_arrData.get(i).getText());
			}
		}
		
		m_strSelectedValues = sb.toString();
		PrefManager.getInstance().setString(m_strSaveKey, m_strSelectedValues);
	}	
	
	public String getPrevSelectedValues()
	{
		return m_strPreSelectValues;
	}
	
	public String getSelectedValues()
	{
		return m_strSelectedValues;
	}	
	
	public ArrayList<CheckListObj> getData()
	{
		return m_arrData;
	}
	
	public boolean isChanged()
	{
		// Case is ignored in the comparison, and m_strPreSelectValues must be non-null.
		if(m_strPreSelectValues.equalsIgnoreCase(m_strSelectedValues))
			return false;
		else
			return true;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		
		dest.writeString(m_strSelectedValues);
		dest.writeInt(m_nAllSelIndex);
		dest.writeString(m_strPreSelectValues);
	}	

	public SaverCheck(Parcel source)
	{
		super(source);
		
		this.m_nAllSelIndex = -1;
		m_strSelectedValues  = source.readString();
		m_nAllSelIndex = source.readInt();
		m_strPreSelectValues = source.readString();
	}
	
	@Override
	public int describeContents(){ return 0; }
	
	
	public static final Parcelable.Creator<SaverCheck> CREATOR = new Creator<SaverCheck>(){

		@Override
		public SaverCheck createFromParcel(Parcel source)
		{
			return new SaverCheck(source);
		}

		@Override
		public SaverCheck[] newArray(int size)
		{
			return new SaverCheck[size];
		}
	};

}
