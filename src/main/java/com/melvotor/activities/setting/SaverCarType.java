/*
 * Manages a car settings list with two kinds of rows. Rows 1 and 2 are independent hi-pass and
 * discount toggles, and rows 4 to 10 are a single choice of car type, kept as an offset from row
 * 4. Each select call updates the list and writes the matching preference at once. Choosing or
 * leaving car type 6 also enables or disables the two toggle rows and rewrites the route option
 * preference. The values given at construction are kept so isChanged can report any difference.
 */
package com.melvotor.activities.setting;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvotor.activities.setting.data.CheckListObj;
import com.melvotor.utils.PrefManager;

import java.util.ArrayList;

public class SaverCarType extends Saver implements Parcelable
{
	
	private static final int INDEX_RANGE_DISCOUNT_OPTION_MIN = 1;
	private static final int INDEX_RANGE_DISCOUNT_OPTION_MAX = 2;
	private static final int INDEX_RANGE_CAR_TYPE_MIN = 4;
	private static final int INDEX_RANGE_CAR_TYPE_MAX = 10;
	
	private static final int INDEX_HIPASS = 1;	// 하이패스

	private int m_nPrevSelectedIndex;
	private int m_nSelectedIndex;	
	private boolean m_bIsHipass;
	private boolean m_bIsDiscount;
	private boolean m_bPrevIsHipass;
	private boolean m_bPrevIsDiscount;
	private String m_strHipassSaveKey;
	private String m_strDiscountSaveKey;
	
	public SaverCarType(ArrayList<CheckListObj> data, String strSaveKey, String strHippasSaveKey, String strDiscountSaveKey, int nSelectedIndex, boolean bIsHipass, boolean bIsDiscount)
	{
		super(data, strSaveKey);	       
		
		this.m_strHipassSaveKey = strHippasSaveKey;
		this.m_strDiscountSaveKey = strDiscountSaveKey;
		this.m_nSelectedIndex = nSelectedIndex;
		this.m_bIsHipass = bIsHipass;
		this.m_bIsDiscount = bIsDiscount;
		
		this.m_nPrevSelectedIndex = nSelectedIndex;
		this.m_bPrevIsHipass = bIsHipass;
		this.m_bPrevIsDiscount = bIsDiscount;
		// Called with the same index twice, so only a starting type of 6 touches the route option
		// preference; any other starting type just enables both toggle rows.
		this.changeOptionName(nSelectedIndex, nSelectedIndex);
	}
	
	/**
	 * Both arguments are offsets from row 4, and the toggle rows are rows 1 and 2. Entering type 6
	 * disables them and saves "motorcycle". Leaving 6 for another type enables them and saves
	 * "recommendation". Any other change only enables them, without writing.
	 */
	private void changeOptionName(int nPrevSelectedIndex, int nSelectedIndex)
	{
		CheckListObj hipass = m_arrData.get(INDEX_HIPASS);
		CheckListObj discount =  m_arrData.get(INDEX_HIPASS + 1);

		if (nSelectedIndex == 6) // 오토바이
		{
			hipass.setEnable(false);
			discount.setEnable(false);
			PrefManager.getInstance().setString("keyRoutePlanOpt1", "motorcycle");
		}
		else if(nPrevSelectedIndex == 6 && nSelectedIndex != 6)
		{
			hipass.setEnable(true);
			discount.setEnable(true);
			PrefManager.getInstance().setString("keyRoutePlanOpt1", "recommendation");
		}
		else
		{
			hipass.setEnable(true);
			discount.setEnable(true);
		}
	}

	public void select(int nSelectedIndex)
	{
		if((m_arrData == null) || (m_arrData.size() == 0)) return;
		if(m_arrData.size() <= nSelectedIndex) return;

		// Rows whose right image ID is -999 are ignored.
		if(m_arrData.get(nSelectedIndex).getRightImageID() == -999) return;

		if(nSelectedIndex >= INDEX_RANGE_DISCOUNT_OPTION_MIN && nSelectedIndex <= INDEX_RANGE_DISCOUNT_OPTION_MAX)			
		{
			CheckListObj selObj = m_arrData.get(nSelectedIndex);			
								        
	        boolean bChecked = !selObj.isSelected();
	        selObj.setSelected(bChecked);
			
			// Row 1 maps to hi-pass and row 2 to discount, each saved under its own key.
			if(nSelectedIndex == INDEX_RANGE_DISCOUNT_OPTION_MIN)
			{				
				m_bIsHipass = bChecked;
				PrefManager.getInstance().setBoolean(m_strHipassSaveKey, m_bIsHipass);
			}
			else
			{
				m_bIsDiscount = bChecked;
				PrefManager.getInstance().setBoolean(m_strDiscountSaveKey, m_bIsDiscount);
			}	
		
		}

		else if(nSelectedIndex >= INDEX_RANGE_CAR_TYPE_MIN && nSelectedIndex <= INDEX_RANGE_CAR_TYPE_MAX)
		{			
			// 라디오버튼 해제 및 설정
			m_arrData.get(INDEX_RANGE_CAR_TYPE_MIN + m_nSelectedIndex).setSelected(false);
			// m_nSelectedIndex still holds the old offset, so adding 4 gave the row just cleared;
			// for example, an old type 2 clears row 6.
			m_arrData.get(nSelectedIndex).setSelected(true);
		
			int nSelOption = nSelectedIndex - INDEX_RANGE_CAR_TYPE_MIN;		
			
			// Must run before m_nSelectedIndex is updated, because it needs the old offset to
			// detect leaving type 6. For example, going from row 10 to row 4 passes (6, 0) and
			// saves "recommendation".
			this.changeOptionName(this.m_nSelectedIndex, nSelOption);						

			// The preference saved below holds this offset from 0 to 6, not the row number.
			this.m_nSelectedIndex = nSelOption;

			// 세이브
			PrefManager.getInstance().setInteger(m_strSaveKey, m_nSelectedIndex);
		}
	}

	public int getPrevSelectedCarType()
	{
		return m_nPrevSelectedIndex;
	}
	
	public int getSelectedCarType()
	{
		return m_nSelectedIndex;
	}

	public boolean getPrevHipassInfo()
	{
		return m_bPrevIsHipass;
	}
	
	public boolean getHipassInfo()
	{
		return m_bIsHipass;
	}
	
	public boolean getPrevDiscountInfo()
	{
		return m_bPrevIsDiscount;
	}
	
	public boolean getDiscountInfo()
	{
		return m_bIsDiscount;
	}
	
	public ArrayList<CheckListObj> getData()
	{
		return m_arrData;
	}
	
	public boolean isChanged()
	{
		// True if any of the three tracked values differs from its value at construction.
		if(m_nPrevSelectedIndex != m_nSelectedIndex || m_bPrevIsDiscount != m_bIsDiscount || m_bPrevIsHipass != m_bIsHipass)
			return true;
		else
			return false;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The order below must match the Parcel constructor field for field.
		super.writeToParcel(dest, flags);
		
		dest.writeString(m_strHipassSaveKey);
		dest.writeString(m_strDiscountSaveKey);
		
		dest.writeInt(m_nSelectedIndex);
		dest.writeInt(m_bIsHipass ? 1 : 0);
		dest.writeInt(m_bIsDiscount ? 1 : 0);
		
		dest.writeInt(m_nPrevSelectedIndex);
		dest.writeInt(m_bPrevIsHipass ? 1 : 0);
		dest.writeInt(m_bPrevIsDiscount ? 1 : 0);	
	}	

	public SaverCarType(Parcel source)
	{
		super(source);
		
		m_strHipassSaveKey = source.readString();
		m_strDiscountSaveKey = source.readString();
		
		m_nSelectedIndex = source.readInt();
		m_bIsHipass = source.readInt() == 1 ? true : false;
		m_bIsDiscount = source.readInt() == 1 ? true : false;
		
		m_nPrevSelectedIndex = source.readInt();
		m_bPrevIsHipass = source.readInt() == 1 ? true : false;
		m_bPrevIsDiscount = source.readInt() == 1 ? true : false;		
	}	
	
	@Override
	public int describeContents(){ return 0; }
	
	
	public static final Parcelable.Creator<SaverCarType> CREATOR = new Creator<SaverCarType>(){

		@Override
		public SaverCarType createFromParcel(Parcel source)
		{
			return new SaverCarType(source);
		}

		@Override
		public SaverCarType[] newArray(int size)
		{
			return new SaverCarType[size];
		}
	};

}
