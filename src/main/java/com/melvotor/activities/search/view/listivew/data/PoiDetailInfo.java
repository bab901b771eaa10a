/*
 * Holds one row of a place-detail list (an index, a left image resource ID, a title, body text and
 * optional extra text) and carries it across a Parcel. The five-argument constructor turns the
 * extra text on, and isUseExtraContents reports it only when that text is also non-empty.
 * writeToParcel and the Parcel constructor must keep the same field order, and the round trip
 * keeps only the plain text of each CharSequence.
 */
package com.melvotor.activities.search.view.listivew.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class PoiDetailInfo implements Parcelable
{
	private int m_nIndex;
	private int m_nLeftImage;
	private String m_strTitle;
	private CharSequence m_csContents;
	private CharSequence m_csExtraContents;
	private boolean m_bUseExtraContents;
	
	
	public PoiDetailInfo(int nIndex, int nImageResourceID, String strTitle, CharSequence csContents)	
	{
		this.m_nIndex = nIndex;
		this.m_nLeftImage = nImageResourceID;
		this.m_strTitle = strTitle;
		this.m_csContents = csContents;
		// The four-argument form leaves m_csExtraContents null, so the flag stays false here.
		this.m_bUseExtraContents = false;
	}
	
	public PoiDetailInfo(int nIndex, int nImageResourceID, String strTitle, CharSequence csContents, CharSequence csExtraContents)
	{
		this.m_nIndex = nIndex;
		this.m_nLeftImage = nImageResourceID;
		this.m_strTitle = strTitle;
		this.m_csContents = csContents;
		this.m_csExtraContents = csExtraContents;
		this.m_bUseExtraContents = true;
	}
	
	public PoiDetailInfo(Parcel source)
	{
		m_nIndex = source.readInt();
		m_nLeftImage = source.readInt();
		m_strTitle = source.readString();
		// Both text fields come back as String, so styled spans in a CharSequence do not survive
		// the Parcel.
		m_csContents = source.readString();
		m_csExtraContents = source.readString();
		m_bUseExtraContents = source.readInt() == 1 ? true : false;
	}
	
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
				
		dest.writeInt(m_nIndex);
		dest.writeInt(m_nLeftImage);
		dest.writeString(m_strTitle);		
		// m_csContents must be non-null here because toString is called on it, while the extra
		// text below is null-checked.
		dest.writeString(m_csContents.toString());
		dest.writeString(m_csExtraContents == null ? null : m_csExtraContents.toString());
		dest.writeInt(m_bUseExtraContents ? 1 : 0);
	}
	
	public static final Parcelable.Creator<PoiDetailInfo> CREATOR = new Creator<PoiDetailInfo>() {

		@Override
		public PoiDetailInfo createFromParcel(Parcel source) {
			
			return new PoiDetailInfo(source);
		}

		@Override
		public PoiDetailInfo[] newArray(int size) {
			
			return new PoiDetailInfo[size];
		}
	};
	
	public CharSequence getContents()
	{
		return m_csContents;
	}
	
	public CharSequence getExtraContents()
	{
		return m_csExtraContents;
	}	
	
	
	public int getIndex()
	{
		return m_nIndex;		
	}
	
	public int getLeftImageResourceId()
	{
		return m_nLeftImage;	
	}

	public String getTitle()
	{		
		return m_strTitle;
	}	
		
	public boolean isUseExtraContents()
	{
		// A true flag with null or "" extra text still gives false, so callers can decide whether
		// to show the extra line from this result alone.
		if(m_bUseExtraContents == true && !TextUtils.isEmpty(m_csExtraContents))
			return true;
		else
			return false;
	}
}
