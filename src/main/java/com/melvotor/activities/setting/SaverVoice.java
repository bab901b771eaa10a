/*
 * Handles a checklist whose rows 0 and 1 form a radio group for voice output; the tapped row index
 * itself is the stored value, saved to PrefManager and passed to VoiceGuideManager on each tap. It
 * also carries two alert flags with their construction-time copies, which select does not touch
 * but isChanged and the parcel methods include. Taps on other rows, and on rows whose right image
 * id is -999, change nothing.
 */
package com.melvotor.activities.setting;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvotor.databuilder.voice.VoiceGuideManager;
import com.melvotor.activities.setting.data.CheckListObj;
import com.melvotor.utils.PrefManager;

import java.util.ArrayList;

public class SaverVoice extends Saver implements Parcelable
{
	private String m_strLongTimeDriveSaveKey;
	private String m_strOverSpeedAlertSaveKey;
	/**
	 * Construction-time copies; isChanged returns true once the index or either flag differs from
	 * them.
	 */
	private int m_nPrevSelectedIndex;
	private int m_nSelectedIndex;
	private boolean m_bIsLongTimeDriveAlert;
	private boolean m_bPrevIsLongTimeDriveAlert;
	private boolean m_bIsOverSpeedAlert;
	private boolean m_bPrevIsOverSpeedAlert;

	/**
	 * The row index equals the stored value with no offset, unlike the other Saver classes here.
	 */
	public static final int INDEX_RANGE_VOICE_TYPE_MIN = 0;
	public static final int INDEX_RANGE_VOICE_TYPE_MAX = 1;
	private static final int INDEX_RANGE_VOICE_EXTRA_MIN = 4;
	private static final int INDEX_RANGE_VOICE_EXTRA_MAX = 6;
	private static final int INDEX_LONG_TIME_DRIVE_ALERT = 4;
	private static final int INDEX_OVER_SPEED_ALERT = 5;

	/**
	 * @param arrList 리스트 데이터
	 * @param strSaveKey 음성 출력 옵션 값 저장 키
	 * @param strLongTimeDriveSaveKey 장시간 운전 값 저장 키
	 * @param strOverSpeedAlertSaveKey 과속 알림 값 저장 키 
	 * @param nSelectedIndex 음성 출력 옵션 index
	 * @param bIsLongTimeDriveAlert 장시간 운전 값
	 * @param bIsOverSpeedAlert 과속 알림 값
	 */
	public SaverVoice(ArrayList<CheckListObj> arrList, String strSaveKey, String strLongTimeDriveSaveKey, String strOverSpeedAlertSaveKey, int nSelectedIndex, boolean bIsLongTimeDriveAlert, boolean bIsOverSpeedAlert)
	{
		super(arrList, strSaveKey);
		m_strLongTimeDriveSaveKey = strLongTimeDriveSaveKey;
		m_strOverSpeedAlertSaveKey = strOverSpeedAlertSaveKey;
		m_nSelectedIndex = nSelectedIndex;
		m_nPrevSelectedIndex = m_nSelectedIndex;
		m_bIsLongTimeDriveAlert = bIsLongTimeDriveAlert;
		m_bPrevIsLongTimeDriveAlert = bIsLongTimeDriveAlert;
		m_bIsOverSpeedAlert = bIsOverSpeedAlert;
		m_bPrevIsOverSpeedAlert = bIsOverSpeedAlert;
	}

	/**
	 * 수정 사항 변화 여부 파악
	 */
	public boolean isChanged()
	{
		if (m_nPrevSelectedIndex == m_nSelectedIndex && m_bPrevIsLongTimeDriveAlert == m_bIsLongTimeDriveAlert && m_bPrevIsOverSpeedAlert == m_bIsOverSpeedAlert)
			return false;
		
		return true;
	}
	
	@Override
	public ArrayList<CheckListObj> getData()
	{
		return m_arrData;
	}

	public int getPrevSelectedIndex()
	{
		return m_nPrevSelectedIndex;
	}

	public int getSelectedIndex()
	{
		return m_nSelectedIndex;
	}
	
	public boolean getLongTimeDriveAlert()
	{
		return m_bIsLongTimeDriveAlert;
	}
	
	public boolean getOverSpeedAlert()
	{
		return m_bIsOverSpeedAlert;
	}
	

	public boolean getPrevLongTimeDriveAlert()
	{
		return m_bPrevIsLongTimeDriveAlert;
	}
	
	public boolean getPrevOverSpeedAlert()
	{
		return m_bPrevIsOverSpeedAlert;
	}

	@Override
	public void select(int index)
	{
        if(m_arrData == null || m_arrData.size() == 0) return;
        if(m_arrData.size() <= index) return;

        if (m_arrData.get(index).getRightImageID() == -999) return;	//라디오,체크버튼이 아닌 이미지가 표시 되는 항목입니다.
        if (index >= INDEX_RANGE_VOICE_TYPE_MIN && index <= INDEX_RANGE_VOICE_TYPE_MAX)
        {
            // E.g. value 0 and a tap on row 1 clears row 0, ticks row 1, stores 1 and sets voice
            // mode 1; tapping the current row again leaves it ticked.
            m_arrData.get(m_nSelectedIndex).setSelected(false);
            m_arrData.get(index).setSelected(true);
            m_nSelectedIndex = index;
            PrefManager.getInstance().setInteger(m_strSaveKey, m_nSelectedIndex);
            VoiceGuideManager.getInstance().setVoiceMode(m_nSelectedIndex);

        }
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		// Fields follow whatever super.writeToParcel writes, and SaverVoice(Parcel) reads them in
		// this order; changing one side alone misaligns every later field.
		dest.writeString(m_strSaveKey);
		dest.writeString(m_strLongTimeDriveSaveKey);
		dest.writeString(m_strOverSpeedAlertSaveKey);
		dest.writeInt(m_nSelectedIndex);
		dest.writeInt(m_nPrevSelectedIndex);
		// Flags go in as 1 or 0 and come back through == 1, so any other int read at that spot
		// becomes false.
		dest.writeInt(m_bIsLongTimeDriveAlert ? 1 : 0);
		dest.writeInt(m_bPrevIsLongTimeDriveAlert ? 1 : 0);
		dest.writeInt(m_bIsOverSpeedAlert ? 1 : 0);
		dest.writeInt(m_bPrevIsOverSpeedAlert ? 1 : 0);
	}

	public SaverVoice(Parcel in)
	{
		super(in);
		m_strSaveKey = in.readString();
		m_strLongTimeDriveSaveKey = in.readString();
		m_strOverSpeedAlertSaveKey = in.readString();
		m_nSelectedIndex = in.readInt();
		m_nPrevSelectedIndex = in.readInt();
		m_bIsLongTimeDriveAlert = (in.readInt() == 1);
		m_bPrevIsLongTimeDriveAlert = (in.readInt() == 1);
		m_bIsOverSpeedAlert = (in.readInt() == 1);
		m_bPrevIsOverSpeedAlert = (in.readInt() == 1);
	}

	public static final Parcelable.Creator<SaverVoice> CREATOR = new Parcelable.Creator<SaverVoice>()
	{
        @Override
        public SaverVoice createFromParcel(Parcel source)
        {
            return new SaverVoice(source);
        }

        @Override
        public SaverVoice[] newArray(int size)
        {
            return new SaverVoice[size];
        }
    };
}
