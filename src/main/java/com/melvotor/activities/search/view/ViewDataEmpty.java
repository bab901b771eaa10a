/*
 * Placeholder row for the search list that holds at most a title and a subtitle, or a height. It
 * answers every location and POI query with null, 0 or false. A row counts as empty whenever its
 * main title is null or empty, so both the no-argument constructor and the height constructor make
 * empty items. getRefType returns the stored height in place of a reference type.
 */
package com.melvotor.activities.search.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ViewDataEmpty extends AbsRsearchMainView implements Parcelable
{
	public static final Parcelable.Creator<ViewDataEmpty> CREATOR = new Parcelable.Creator<ViewDataEmpty>() {

		@Override
		public ViewDataEmpty createFromParcel(Parcel source)
		{
			return new ViewDataEmpty(source);
		}

		@Override
		public ViewDataEmpty[] newArray(int size)
		{
			return new ViewDataEmpty[size];
		}
	};

	private String m_strMainTitle = null;
	private String m_strSubTitle = null;
	private int m_nHeight = 0;

	public ViewDataEmpty()
	{
		super();
	}

	public ViewDataEmpty(String strMain, String strSub)
	{
		super();
		m_strMainTitle = strMain;
		m_strSubTitle = strSub;
	}

	public ViewDataEmpty(int nHeight)
	{
		super();
		m_nHeight = nHeight;
	}

	@Override
	public boolean isEmptyItem()
	{
		return TextUtils.isEmpty(m_strMainTitle);
	}

	@Override
	public boolean isProgressView()
	{
		return false;
	}

	@Override
	public String getMainTitle()
	{
		return m_strMainTitle;
	}

	@Override
	public CharSequence getNewAddr()
	{
		return null;
	}

	@Override
	public CharSequence getOldAddr()
	{

		return null;
	}

	@Override
	public CharSequence getSubTitle()
	{
		return getSubTitle(false);
	}

	@Override
	public CharSequence getSubTitle(boolean bSomeBoolean)
	{
		return m_strSubTitle;
	}

	/**
	 * Only the base state is written, so the titles and height are not parceled. The Parcel
	 * constructor therefore restores an empty item with height 0.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);

	}

	public ViewDataEmpty(Parcel src)
	{
		super(src);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public String getAdminCode()
	{
		return null;
	}

	@Override
	public String getCateCode()
	{
		return null;
	}

	@Override
	public String getDistance()
	{
		return null;
	}

	@Override
	public String getDPX()
	{
		return null;
	}

	@Override
	public String getDPY()
	{
		return null;
	}

	@Override
	public int getPOIID()
	{
		return 0;
	}

	@Override
	public String getRPX()
	{
		return null;
	}

	@Override
	public String getRPY()
	{
		return null;
	}

	
	@Override
	public CharSequence getRPointName()
	{
		// Gives an empty string when no title was set.
		return  (getMainTitle() != null) ? getMainTitle() : "";
		
	}


	@Override
	public int getRefType()
	{
		return m_nHeight;
	}

	@Override
	public int getRightButtonImage()
	{

		return 0;
	}

	@Override
	public boolean hasSubPoiData()
	{
		return false;
	}

}
