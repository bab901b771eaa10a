/*
 * Keeps a single-choice list of car images. select moves the one checked row and saves the chosen
 * image's value from DefSetting.CAR_IMG_MAP under the save key. The index given at construction is
 * kept so isChanged can compare against it later.
 */
package com.melvotor.activities.setting;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvotor.activities.setting.data.CheckListObj;
import com.melvotor.utils.PrefManager;

import java.util.ArrayList;

public class SaverCarImg extends Saver implements Parcelable
{
	private int m_nSelectedIndex;
	private int m_nPrevSelIndex;
	
	/**
	 * nSelectedIndex must be a valid row, since select clears that row before checking the new
	 * one.
	 */
	public SaverCarImg(ArrayList<CheckListObj> data, String strSaveKey, int nSelectedIndex)
	{
		super(data, strSaveKey);
		this.m_nSelectedIndex = nSelectedIndex;
		this.m_nPrevSelIndex = nSelectedIndex;
	}
	
	public void select(int nSelectedIndex)
	{
		if((m_arrData == null) || (m_arrData.size() == 0)) return;				
		if(m_arrData.size() <= nSelectedIndex) return;
		
		// 라디오버튼 해제 및 설정
		m_arrData.get(m_nSelectedIndex).setSelected(false);
		m_arrData.get(nSelectedIndex).setSelected(true);
		// From here m_nSelectedIndex is the new row, and the preference below stores
		// DefSetting.CAR_IMG_MAP's value for it, not the row number.
		this.m_nSelectedIndex = nSelectedIndex;
		
		// 세이브
		PrefManager.getInstance().setInteger(m_strSaveKey, DefSetting.CAR_IMG_MAP.get(m_nSelectedIndex));

	}	
	
	public int getPrevSelectedIndex()
	{
		return m_nPrevSelIndex;
	}
	
	public int getSelectedIndex()
	{
		return m_nSelectedIndex;
	}
	
	public ArrayList<CheckListObj> getData()
	{
		return m_arrData;
	}
	
	public boolean isChanged()
	{
		if(m_nPrevSelIndex == m_nSelectedIndex)
			return false;
		else
			return true;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Base fields go first, and the order below must match the Parcel constructor.
		super.writeToParcel(dest, flags);		
		
		dest.writeInt(m_nSelectedIndex);
		dest.writeInt(m_nPrevSelIndex);
	}	

	public SaverCarImg(Parcel source)
	{
		super(source);
		
		m_nSelectedIndex = source.readInt();
		m_nPrevSelIndex = source.readInt();
	}
	
	@Override
	public int describeContents(){ return 0; }
	
	
	public static final Parcelable.Creator<SaverCarImg> CREATOR = new Creator<SaverCarImg>(){

		@Override
		public SaverCarImg createFromParcel(Parcel source)
		{
			return new SaverCarImg(source);
		}

		@Override
		public SaverCarImg[] newArray(int size)
		{
			return new SaverCarImg[size];
		}
	};
	
}
