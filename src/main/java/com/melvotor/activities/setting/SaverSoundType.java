/*
 * Handles a checklist holding two separate radio groups, voice output at rows 1 and 2 and speeding
 * type at rows 4 and 5, each stored as a zero-based value under its own preference key. select
 * finds the group from the tapped row, moves the tick and saves at once, and a voice change is
 * also passed to VoiceGuideManager. isChanged reports whether either value differs from the one
 * given at construction.
 */
package com.melvotor.activities.setting;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvotor.databuilder.voice.VoiceGuideManager;
import com.melvotor.activities.setting.data.CheckListObj;
import com.melvotor.utils.PrefManager;

import java.util.ArrayList;

public class SaverSoundType extends Saver implements Parcelable
{
	private int m_nOverSpeedSelectedIndex;
	private int m_nOverSpeedPrevSelectedIndex;
	private String m_strVoiceKey;
	private int m_nVoiceSelectedIndex;
	private int m_nVoicePrevSelectedIndex;

	/**
	 * Row = stored value + group minimum, so voice value 0 or 1 sits on row 1 or 2 and speeding
	 * value 0 or 1 on row 4 or 5; taps on rows 0 and 3 match neither group and change nothing.
	 */
	private static final int INDEX_RANGE_VOICE_OPTION_MIN = 1;	//음성 출력 옵션 리스트 아이템의 최소 루프 위치
	private static final int INDEX_RANGE_VOICE_OPTION_MAX = 2;	//음성 출력 옵션 리스트 아이템의 최대 루프 위치
	private static final int INDEX_RANGE_OVERSPEED_TYPE_MIN = 4;	//과속 유형 리스트 아이템의 최소 루프 위치
	private static final int INDEX_RANGE_OVERSPEED_TYPE_MAX = 5;	//과속 유형 리스트 아이템의 최대 루프 위치

	/**
	 * @param arrList 리스트 데이터
	 * @param strSaveKey 과속 유형 값 저장 키
	 * @param nOverspeedSelIndex 과속 유형 선택 index
	 * @param voiceKey 음성선호도 값 저장 키
	 * @param nVoiceSelIndex 음성 선호도 index
	 */
	public SaverSoundType(ArrayList<CheckListObj> arrList, String strSaveKey, int nOverspeedSelIndex, String voiceKey, int nVoiceSelIndex)
	{
		super(arrList, strSaveKey);
		m_nOverSpeedSelectedIndex = nOverspeedSelIndex;
		m_nOverSpeedPrevSelectedIndex = nOverspeedSelIndex;
		m_strVoiceKey = voiceKey;
		m_nVoiceSelectedIndex = nVoiceSelIndex;
		m_nVoicePrevSelectedIndex = nVoiceSelIndex;
	}
	
	/**
	 * 수정 여부 파악
	 */
	public boolean isChanged()
	{
		if (m_nOverSpeedPrevSelectedIndex == m_nOverSpeedSelectedIndex && m_nVoicePrevSelectedIndex == m_nVoiceSelectedIndex)
			return false;
		
		return true;
	}
	
	@Override
	public ArrayList<CheckListObj> getData()
	{
		return m_arrData;
	}

	public int getOverspeedPrevSelectedIndex()
	{
		return m_nOverSpeedPrevSelectedIndex;
	}

	public int getOverspeedSelectedIndex()
	{
		return m_nOverSpeedSelectedIndex;
	}
	
	public int getVoicePrevSelectedIndex()
	{
		return m_nVoicePrevSelectedIndex;
	}

	public int getVoiceSelectedIndex()
	{
		return m_nVoiceSelectedIndex;
	}

	@Override
	public void select(int index) {
        if(m_arrData == null || m_arrData.size() == 0) return;
        if(m_arrData.size() <= index) return;

        if (m_arrData.get(index).getRightImageID() == -999) return;	//라디오,체크버튼이 아닌 이미지가 표시 되는 항목입니다.

        if (index >= INDEX_RANGE_VOICE_OPTION_MIN && index <= INDEX_RANGE_VOICE_OPTION_MAX)	//음성 출력 Option 부분
        {
            // E.g. voice value 0 and a tap on row 2: row 1 is cleared, row 2 ticked and 1 saved;
            // the 1 subtracted below equals INDEX_RANGE_VOICE_OPTION_MIN.
            m_arrData.get(m_nVoiceSelectedIndex + INDEX_RANGE_VOICE_OPTION_MIN).setSelected(false);
            m_arrData.get(index).setSelected(true);
            m_nVoiceSelectedIndex = index - 1;
            PrefManager.getInstance().setInteger(m_strVoiceKey, m_nVoiceSelectedIndex);

            {    //TTS 음성 종류 변경 처리
                // Applies the new mode as soon as the row is tapped.
                VoiceGuideManager.getInstance().setVoiceMode(m_nVoiceSelectedIndex);
            }
        }
        else if (index >= INDEX_RANGE_OVERSPEED_TYPE_MIN && index <= INDEX_RANGE_OVERSPEED_TYPE_MAX)	//과속 유형 부분
        {
            m_arrData.get(m_nOverSpeedSelectedIndex + INDEX_RANGE_OVERSPEED_TYPE_MIN).setSelected(false);
            m_arrData.get(index).setSelected(true);

            // The 4 equals INDEX_RANGE_OVERSPEED_TYPE_MIN, so a tap on row 5 stores 1 and row 4
            // stores 0.
            m_nOverSpeedSelectedIndex = index - 4;
            PrefManager.getInstance().setInteger(m_strSaveKey, m_nOverSpeedSelectedIndex);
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
		// SaverSoundType(Parcel) reads these in the same order after super(in), so both have to
		// change together.
		dest.writeInt(m_nOverSpeedSelectedIndex);
		dest.writeInt(m_nOverSpeedPrevSelectedIndex);
		dest.writeString(m_strVoiceKey);
		dest.writeInt(m_nVoiceSelectedIndex);
		dest.writeInt(m_nVoicePrevSelectedIndex);
	}

	public SaverSoundType(Parcel in)
	{
		super(in);
		m_nOverSpeedSelectedIndex = in.readInt();
		m_nOverSpeedPrevSelectedIndex = in.readInt();
		m_strVoiceKey = in.readString();
		m_nVoiceSelectedIndex = in.readInt();
		m_nVoicePrevSelectedIndex = in.readInt();
	}

	public static final Parcelable.Creator<SaverSoundType> CREATOR = new Parcelable.Creator<SaverSoundType>()
	{
        @Override
        public SaverSoundType createFromParcel(Parcel source)
        {
            return new SaverSoundType(source);
        }

        @Override
        public SaverSoundType[] newArray(int size)
        {
            return new SaverSoundType[size];
        }
    };
}
