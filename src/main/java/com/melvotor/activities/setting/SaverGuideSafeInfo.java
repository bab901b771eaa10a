/*
 * Treats every row as an independent toggle. Each select call flips one row, rebuilds the saved
 * code string from all selected rows, writes it to the preference and then posts a guidance
 * message through UIActivity.notifyListeners. The string given at construction is kept so
 * isChanged can compare against it.
 */
package com.melvotor.activities.setting;

import android.os.Parcel;
import android.os.Parcelable;

import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.MainMessageType;
import com.melvotor.activities.setting.data.CheckListObj;
import com.melvotor.utils.PrefManager;
import com.pritabex.melvotor.UIActivity;

import java.util.ArrayList;

/**
 * Independent toggles. The saved value lists the DefSetting.GUIDE_SAFE_INFO_ITEM_VALUE entry at each selected row's position,
 * joined by "|".
 */
public class SaverGuideSafeInfo extends Saver implements Parcelable {
	private String m_strSelectedValues;	
	private String m_strPreSelectValues;
	
	public SaverGuideSafeInfo(ArrayList<CheckListObj> data, String strSaveKey, String strSelectedValues)
	{
		super(data, strSaveKey);
		this.m_strSelectedValues = strSelectedValues;
		this.m_strPreSelectValues = strSelectedValues;
	}
	
	public void select(int nSelectedIndex)
	{
		if((m_arrData == null) || (m_arrData.size() == 0)) return;				
		if(m_arrData.size() <= nSelectedIndex) return;
		
		CheckListObj CurObj = m_arrData.get(nSelectedIndex);
		
		boolean bCurSel = CurObj.isSelected();
		boolean bChange = !bCurSel;
		
		// Only the clicked row changes, and no other row's state depends on it.
		CurObj.setSelected(bChange);
		
		// 설정값 저장		
		StringBuilder sb = new StringBuilder();
		
		// The string is rebuilt from every row on each call rather than edited, so it matches the
		// list after every call. With no rows selected it becomes "".
		for(int i=0; i<m_arrData.size(); i++)
		{
			if(m_arrData.get(i).isSelected())
			{
				if(sb.length() > 0) sb.append("|");
				// Codes come from row positions, so DefSetting.GUIDE_SAFE_INFO_ITEM_VALUE must have at least as many entries as
				// there are rows. For example, rows 0 and 2 selected give "F3[0]|F3[2]".
				sb.append(String.format("%d", DefSetting.GUIDE_SAFE_INFO_ITEM_VALUE[i]));
			}
		}
		
		m_strSelectedValues = sb.toString();
		// The preference is written before the message is built, so a listener that reads it on
		// receipt sees the new string.
		PrefManager.getInstance().setString(m_strSaveKey, m_strSelectedValues);
		
		MainMessage req = new MainMessage();
		req.msgType = MainMessage.MSG_GUIDANCE;
		req.code = MainMessageType.GUIDANCE_APPLY_GUIDE_OPT_BY_PREFERENCE;
		UIActivity.notifyListeners(req);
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
		// m_strPreSelectValues must be non-null. The codes are digits and "|", so ignoring case
		// changes nothing.
		if(m_strPreSelectValues.equalsIgnoreCase(m_strSelectedValues))
			return false;
		else
			return true;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		
		// The order below must match the Parcel constructor.
		dest.writeString(m_strSelectedValues);
		dest.writeString(m_strPreSelectValues);
	}	

	public SaverGuideSafeInfo(Parcel source)
	{
		super(source);
		
		m_strSelectedValues  = source.readString();
		m_strPreSelectValues = source.readString();
	}
	
	@Override
	public int describeContents(){ return 0; }
	
	
	public static final Parcelable.Creator<SaverGuideSafeInfo> CREATOR = new Creator<SaverGuideSafeInfo>(){

		@Override
		public SaverGuideSafeInfo createFromParcel(Parcel source)
		{
			return new SaverGuideSafeInfo(source);
		}

		@Override
		public SaverGuideSafeInfo[] newArray(int size)
		{
			return new SaverGuideSafeInfo[size];
		}
	};

}
