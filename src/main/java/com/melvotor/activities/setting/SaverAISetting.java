/*
 * Tracks an AI settings list whose rows have fixed roles: row 0 turns the trigger word on or off,
 * rows 2 and 3 are a two-way choice of trigger word, and row 5 toggles voice calling. Each select
 * call flips or moves row state in the list inherited from Saver and writes the matching
 * preference at once. The trigger word choice is kept as an offset from row 2. The starting choice
 * and on/off state are kept so callers can tell afterwards what changed.
 */
package com.melvotor.activities.setting;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvotor.activities.setting.data.CheckListObj;
import com.melvotor.utils.PrefManager;

import java.util.ArrayList;

public class SaverAISetting extends Saver implements Parcelable
{
	public static final int INDEX_TRIGGER_HEY_GENIE = 2;
	public static final int INDEX_TRIGGER_GIGAGENIE = 3;
	public static final int INDEX_USE_VOICE_CALL = 5;

	private int m_selectIdx, m_preSelectIdx;
	private boolean mUseTrigger, mPreUseTrigger;
	private boolean mUseVoiceCall;
	private String m_keyTriggerNm, m_keyVoiceCall;
	/**
	 * datas must hold at least four rows, since rows 2 and 3 are read here, and their enabled
	 * state follows useTrigger from the start. selectIdx is relative: 0 means row 2 and 1 means
	 * row 3.
	 */
	public SaverAISetting(ArrayList<CheckListObj> datas, String saveKey, String keyTriggerNm, String keyVoiceCall, boolean useTrigger, boolean useVoiceCall, int selectIdx)
	{
		super(datas, saveKey);
		m_keyTriggerNm = keyTriggerNm;
		m_selectIdx = selectIdx;
		m_preSelectIdx = selectIdx;
		mUseTrigger = useTrigger;
		mPreUseTrigger = useTrigger;

		m_keyVoiceCall = keyVoiceCall;
		mUseVoiceCall = useVoiceCall;

		m_arrData.get(INDEX_TRIGGER_HEY_GENIE).setEnable(useTrigger);
		m_arrData.get(INDEX_TRIGGER_GIGAGENIE).setEnable(useTrigger);

	}
	
	@Override
	public void select(int nSelIndex)
	{
		if((m_arrData == null) || (m_arrData.size() == 0)) return;				
		if(m_arrData.size() <= nSelIndex) return;

		
		// Rows whose right image ID is -999 are ignored, and rows 1 and 4 match no branch below,
		// so they also do nothing.
		if(m_arrData.get(nSelIndex).getRightImageID() == -999) return;	// [예외처리]
		
		if(nSelIndex == 0)
		{
			CheckListObj selObj = m_arrData.get(nSelIndex);
			boolean isSel = !selObj.isSelected();
			selObj.setSelected(isSel);
			mUseTrigger = isSel;

			m_arrData.get(INDEX_TRIGGER_HEY_GENIE).setEnable(isSel);
			m_arrData.get(INDEX_TRIGGER_GIGAGENIE).setEnable(isSel);
			PrefManager.getInstance().setBoolean(m_strSaveKey, isSel);
		}
		else if( nSelIndex >= INDEX_TRIGGER_HEY_GENIE && nSelIndex <= INDEX_TRIGGER_GIGAGENIE )
		{
			// m_selectIdx is relative, so 2 is added to reach the row to clear. For example, a
			// current choice of 1 clears row 3, then row 2 is set and m_selectIdx becomes 0.
			m_arrData.get(m_selectIdx + INDEX_TRIGGER_HEY_GENIE).setSelected(false);
			m_arrData.get(nSelIndex).setSelected(true);
			m_selectIdx = nSelIndex - INDEX_TRIGGER_HEY_GENIE;
			// The preference stores the value DefSetting.GET_AI_KEY_FROM_IDX maps from the relative index, not the row
			// number.
			PrefManager.getInstance().setString(m_keyTriggerNm, DefSetting.GET_AI_KEY_FROM_IDX(DefSetting.AI_TRIGGER_MAP, m_selectIdx));
		}
		else if( nSelIndex == INDEX_USE_VOICE_CALL )
		{
			CheckListObj selObj = m_arrData.get(nSelIndex);
			boolean isSel = !selObj.isSelected();
			selObj.setSelected(isSel);
			mUseVoiceCall = isSel;
			PrefManager.getInstance().setBoolean(m_keyVoiceCall, isSel);
		}
	}

	/* Custom */
	public int getSelectIdx() { return m_selectIdx; }
	/**
	 * Compares with the value given at construction, not with the previous select call.
	 */
	public boolean isChgTriggerNm() { return m_preSelectIdx != m_selectIdx; }
	public boolean getOnOff() { return mUseTrigger; }
	public boolean isChgTriggerOnOff() { return mUseTrigger != mPreUseTrigger; }

	/* Parcelable */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The base fields go first, and the order below must match the Parcel constructor field
		// for field.
		super.writeToParcel(dest, flags);
		dest.writeInt(m_selectIdx);
		dest.writeInt(m_preSelectIdx);
		dest.writeByte(mUseTrigger ? (byte) 1 : (byte) 0);
		dest.writeByte(mPreUseTrigger ? (byte) 1 : (byte) 0);
		dest.writeString(m_keyTriggerNm);

		dest.writeString(m_keyVoiceCall);
		dest.writeByte(mUseVoiceCall ? (byte) 1 : (byte) 0);

	}

	public SaverAISetting(Parcel in)
	{
		super(in);
		m_selectIdx = in.readInt();
		m_preSelectIdx = in.readInt();
		mUseTrigger = in.readByte() != 0;
		mPreUseTrigger = in.readByte() != 0;
		m_keyTriggerNm = in.readString();

		m_keyVoiceCall = in.readString();
		mUseVoiceCall = in.readByte() != 0;
	}

	@Override
	public int describeContents() { return 0; }

	public static final Creator<SaverAISetting> CREATOR = new Creator<SaverAISetting>()
	{
		public SaverAISetting createFromParcel(Parcel in)
		{
			return new SaverAISetting(in);
		}

		public SaverAISetting[] newArray(int size)
		{
			return new SaverAISetting[size];
		}
	};
}
