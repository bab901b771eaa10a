/*
 * Keeps the oil-settings checklist rows in step with taps and stores each choice in PrefManager as
 * soon as it is made. select splits rows into a radio group at rows 1 to 5, whose zero-based value
 * is saved under m_strSaveKey, and a checkbox group at rows 7 to 12, whose ticked texts are joined
 * into one string. Changing the radio value can rebuild the checkbox rows in place, so what the
 * list holds depends on the stored value. isChanged compares the current value and string with
 * those given at construction, and the Parcel methods carry all of this state across.
 */
package com.melvotor.activities.setting;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.MainMessageType;
import com.melvotor.activities.setting.data.CheckListObj;
import com.melvotor.utils.PrefManager;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.UIActivity;

import java.util.ArrayList;

public class SaverOilInfo extends Saver implements Parcelable
{
	/**
	 * Key for the joined checkbox string when the stored radio value is not 4.
	 */
	private String m_strFavorOilSaveKey;
	/**
	 * Key for the joined checkbox string in value 4 mode; radio changes that rebuild rows write
	 * "전체" under both this key and m_strFavorOilSaveKey.
	 */
	private String m_strEvcTypeKey;
	/**
	 * Set at construction and otherwise only restored from a parcel, so isChanged measures edits
	 * made since this object was built.
	 */
	private int m_nPrevSelectedIndex;
	private int m_nSelectedIndex;
	private String m_strSelectedValues;
	private String m_strPreSelectValues;
	/**
	 * Row of the select-all checkbox; select walks from this row to the end of the list when
	 * ticking or reading checkboxes.
	 */
	private int m_nAllSelIndex = -1;

	/**
	 * Rows 1 to 5 map to stored values 0 to 4, so row = value + INDEX_RANGE_OIL_TYPE_MIN.
	 */
	private static final int INDEX_RANGE_OIL_TYPE_MIN = 1;
	private static final int INDEX_RANGE_OIL_TYPE_MAX = 5;
	/**
	 * Taps on rows 7 to 12 go to the checkbox handling; row 6 is the header whose text switches
	 * between the two row sets.
	 */
	private static final int INDEX_RANGE_FAVOR_OIL_MIN = 7;
	private static final int INDEX_RANGE_FAVOR_OIL_MAX = 12;

	/**
	 * @param arrList 리스트 데이터
	 * @param strSaveKey 선호휘발유 타입 저장 키
	 * @param stringFavorOilSaveKey 선호주유소 목록 저장 키
	 * @param strEvcTypeKey 전기차 충전기 타입 저장 키
	 * @param nSelectedIndex 선호휘발유 타입 index
	 * @param strSelectedValues 선호주유소 목록 값
	 * @param nAllSelIndex '전체' 체크박스 인덱스
	 */
	public SaverOilInfo(ArrayList<CheckListObj> arrList, String strSaveKey, String stringFavorOilSaveKey, String strEvcTypeKey, int nSelectedIndex , String strSelectedValues, int nAllSelIndex)
	{
		super(arrList, strSaveKey);
		m_strFavorOilSaveKey = stringFavorOilSaveKey;
		m_strEvcTypeKey = strEvcTypeKey;
		m_nSelectedIndex = m_nPrevSelectedIndex = nSelectedIndex;
		m_strSelectedValues = strSelectedValues;
		m_nAllSelIndex = nAllSelIndex;
		m_strPreSelectValues = strSelectedValues;
	}

	/**
	 * 수정 사항이 존재 하는지 파악
	 */
	public boolean isChanged()
	{
		// TextUtils.equals treats two nulls as equal, so a null string that stays null does not
		// count as a change.
		if (m_nPrevSelectedIndex != m_nSelectedIndex || TextUtils.equals(m_strPreSelectValues, m_strSelectedValues) == false)
			return true;

		return false;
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

	public String getSelectedValues()
	{
		return m_strSelectedValues;
	}

	public String getPrevSelectedValues()
	{
		return m_strPreSelectValues;
	}

	@Override
	public void select(int index) {
        if(m_arrData == null || m_arrData.size() == 0) return;
        if(m_arrData.size() <= index) return;

        if (m_arrData.get(index).getRightImageID() == -999) return;	//라디오,체크버튼이 아닌 이미지가 표시 되는 항목입니다.

        if (index >= INDEX_RANGE_OIL_TYPE_MIN && index <= INDEX_RANGE_OIL_TYPE_MAX)	//선호휘발유 부분
        {
            // The old row is cleared before the tapped one is set; e.g. with stored value 1 and a
            // tap on row 4, row 2 is cleared, row 4 is ticked and 3 becomes the value.
            m_arrData.get(m_nSelectedIndex + INDEX_RANGE_OIL_TYPE_MIN).setSelected(false);
            m_arrData.get(index).setSelected(true);

            m_nSelectedIndex = index - INDEX_RANGE_OIL_TYPE_MIN;

            int nPrevIdx = PrefManager.getInstance().getInteger(m_strSaveKey, 0);

            if (nPrevIdx != m_nSelectedIndex) {	// 선호휘발유 타입이 바뀐 경우에만 목록 갱신
                // Each flag marks entering or leaving value 4 or value 3; moving from 3 to 4 sets
                // both bIsEvc and bIsNotLngCng.
                boolean bIsEvc = m_nSelectedIndex == INDEX_RANGE_OIL_TYPE_MAX - 1 && nPrevIdx != INDEX_RANGE_OIL_TYPE_MAX - 1;
                boolean bIsNotEvc = m_nSelectedIndex != INDEX_RANGE_OIL_TYPE_MAX - 1 && nPrevIdx == INDEX_RANGE_OIL_TYPE_MAX - 1;

                boolean bIsLngCng = m_nSelectedIndex == INDEX_RANGE_OIL_TYPE_MAX - 2 && nPrevIdx != INDEX_RANGE_OIL_TYPE_MAX - 2;
                boolean bIsNotLngCng = m_nSelectedIndex != INDEX_RANGE_OIL_TYPE_MAX - 2 && nPrevIdx == INDEX_RANGE_OIL_TYPE_MAX - 2;

                if (bIsEvc) {
                    m_arrData.get(6).setText("충전기 타입");
                    // Row 12 goes before row 11 so the second index still points at the intended
                    // row; the other order would shift the old row 12 into slot 11 and remove it
                    // instead.
                    m_arrData.remove(12);
                    m_arrData.remove(11);

                    // Overwrites rows from 7 onward in place. DefSetting.EVC_TYPE must not be longer than the
                    // rows left after the two removals.
                    for (int i = 0; i < DefSetting.EVC_TYPE.length; ++i) {
                        CheckListObj obj = m_arrData.get(i + 7);
                        obj.setLeftImageID(DefSetting.EVC_TYPE_ICON[i]);
                        obj.setText(DefSetting.EVC_TYPE[i]);
                    }
                } else if (bIsNotEvc) {
                    m_arrData.get(6).setText("선호주유소");

                    int nCount = DefSetting.FAVOR_OIL_TYPE.length;

                    // The remaining rows get all but the last two FAVOR_OIL_TYPE entries, then the
                    // last two are appended, which restores the two rows dropped on entering value
                    // 4.
                    for (int i = 0; i < nCount - 2; ++i) {
                        CheckListObj obj = m_arrData.get(i + 7);
                        obj.setLeftImageID(DefSetting.FAVOR_OIL_ICON[i]);
                        obj.setText(DefSetting.FAVOR_OIL_TYPE[i]);
                    }

                    for (int i = nCount - 2; i < nCount; ++i)
                        m_arrData.add(new CheckListObj(DefSetting.FAVOR_OIL_ICON[i], DefSetting.FAVOR_OIL_TYPE[i], R.drawable.selector_inv_list_bt_checkbox, true));
                }

                if (bIsEvc || bIsNotEvc || bIsLngCng || bIsNotLngCng) {
                    // Outside value 4 the last row is enabled and ticked only when entering value
                    // 3 and disabled otherwise, so it joins the select-all pass below only for
                    // value 3.
                    if(m_nSelectedIndex != INDEX_RANGE_OIL_TYPE_MAX - 1)
                    {
                        m_arrData.get(m_arrData.size()-1).setSelected(bIsLngCng);
                        m_arrData.get(m_arrData.size()-1).setEnable(bIsLngCng);
                    }
                    // After any transition every enabled row from the select-all row on is ticked
                    // and both keys store "전체", so the stored string matches the fresh rows.
                    for(int i=m_nAllSelIndex;i<m_arrData.size();++i)
                    {
                        if (!m_arrData.get(i).isEnabled())
                            continue;
                        m_arrData.get(i).setSelected(true);
                    }
                    m_strSelectedValues = "전체";
                    PrefManager.getInstance().setString(m_strFavorOilSaveKey, m_strSelectedValues);
                    PrefManager.getInstance().setString(m_strEvcTypeKey, m_strSelectedValues);

                }

            }

            // Saved even when the value did not change, after the comparison above has used the
            // old one.
            PrefManager.getInstance().setInteger(m_strSaveKey, m_nSelectedIndex);

            {    // 이벤트 처리
                // Listeners are notified on every radio tap, including a repeat tap on the current
                // row.
                MainMessage dealMsgEvent = new MainMessage();
                dealMsgEvent.msgType = MainMessage.MSG_GUIDANCE;
                dealMsgEvent.code = MainMessageType.GUIDANCE_APPLY_GUIDE_USER_OIL_OPT;
                UIActivity.notifyListeners(dealMsgEvent);
            }
        }
        else if (index >= INDEX_RANGE_FAVOR_OIL_MIN && index <= INDEX_RANGE_FAVOR_OIL_MAX)	//선호주유소 부분
        {
            // When the value PrefManager.getInstance().getInteger returns for m_strSaveKey is 4, the row at
            // m_nAllSelIndex is toggled like any other row and is not kept in sync.
            boolean bLC = PrefManager.getInstance().getInteger(m_strSaveKey, 0) == 4;
            // In the normal mode, tapping the select-all row flips it and copies its new state to
            // every enabled row after it; disabled rows keep their state.
            if(index == m_nAllSelIndex && !bLC)
            {
                boolean bIsAllSel = !m_arrData.get(index).isSelected();
                for(int i=m_nAllSelIndex;i<m_arrData.size();++i)
                {
                    if (!m_arrData.get(i).isEnabled())
                        continue;
                    m_arrData.get(i).setSelected(bIsAllSel);
                }
            }
            else
            {
                boolean bIsSel = !m_arrData.get(index).isSelected();
                m_arrData.get(index).setSelected(bIsSel);

                // After one row is toggled the select-all row is recomputed: it ends up ticked
                // only when every enabled, non-null row after it is ticked, and also when no such
                // row exists.
                if(m_nAllSelIndex >= 0 && !bLC)
                {
                    boolean bSel = true;
                    for(int i=m_nAllSelIndex+1;i<m_arrData.size();++i)
                    {
                        CheckListObj o = m_arrData.get(i);
                        if(o != null && o.isEnabled())
                        {
                            if(o.isSelected() == false)
                            {
                                bSel = false;
                                break;
                            }
                        }
                    }
                    m_arrData.get(m_nAllSelIndex).setSelected(bSel);
                }
            }

            // nMxCnt is the count that value 4 mode treats as a full selection.
            StringBuilder favoritOilCo = new StringBuilder();
            int nMxCnt;
            if(bLC)
                nMxCnt = DefSetting.EVC_TYPE.length;
            else
                nMxCnt = DefSetting.FAVOR_OIL_TYPE.length;
            int nSelCnt = 0;
            // Reads enabled rows with text from the select-all row on; a ticked row whose text is
            // "전체" ends the scan so the string is just "전체", otherwise ticked texts are joined
            // with "|", e.g. ticked A and C with B clear give "A|C".
            for(int i=m_nAllSelIndex;i<m_arrData.size();++i)
            {
                CheckListObj ob = m_arrData.get(i);
                if(ob == null)
                    continue;
                if(ob.isEnabled() == false)
                    continue;

                String str = ob.getText();
                if(TextUtils.isEmpty(str))
                    continue;

                boolean bIsSel = ob.isSelected();
                if(str.equals("전체") && bIsSel)
                {
                    favoritOilCo.append(str);
                    break;
                }

                if(ob.isSelected())
                {
                    ++nSelCnt;
                    if(favoritOilCo.length() > 0)
                        favoritOilCo.append("|");
                    favoritOilCo.append(str);
                }
            }

            m_strSelectedValues = favoritOilCo.toString();
            // In value 4 mode, selecting as many rows as DefSetting.EVC_TYPE has entries collapses the value to
            // "전체".
            if(bLC && nSelCnt == nMxCnt)
                m_strSelectedValues = "전체";

            // Stored under the key for the current mode, so each mode keeps its own selection
            // string.
            PrefManager.getInstance().setString(bLC ? m_strEvcTypeKey : m_strFavorOilSaveKey, m_strSelectedValues);
        }
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Fields follow whatever super.writeToParcel writes, and SaverOilInfo(Parcel) reads them
		// back in exactly this order; adding or reordering a field means changing both together.
		super.writeToParcel(dest, flags);
		dest.writeString(m_strSaveKey);
		dest.writeString(m_strFavorOilSaveKey);
		dest.writeString(m_strEvcTypeKey);
		dest.writeInt(m_nSelectedIndex);
		dest.writeInt(m_nPrevSelectedIndex);
		dest.writeString(m_strSelectedValues);
		dest.writeInt(m_nAllSelIndex);
		dest.writeString(m_strPreSelectValues);
	}

	public SaverOilInfo(Parcel in)
	{
		// super(in) has to consume the superclass part first so the reads below line up with
		// writeToParcel.
		super(in);
		m_strSaveKey = in.readString();
		m_strFavorOilSaveKey  = in.readString();
		m_strEvcTypeKey  = in.readString();
		m_nSelectedIndex = in.readInt();
		m_nPrevSelectedIndex = in.readInt();
		m_strSelectedValues = in.readString();
		m_nAllSelIndex = in.readInt();
		m_strPreSelectValues = in.readString();
	}

	/**
	 * Lets Android rebuild instances from a Parcel through the Parcel constructor.
	 */
	public static final Parcelable.Creator<SaverOilInfo> CREATOR = new Parcelable.Creator<SaverOilInfo>()
	{
        @Override
        public SaverOilInfo createFromParcel(Parcel source)
        {
            return new SaverOilInfo(source);
        }

        @Override
        public SaverOilInfo[] newArray(int size)
        {
            return new SaverOilInfo[size];
        }
    };
}
