/*
 * Adapts one POIBaseObj into a list row whose main title adds an AdminManager point2icode lookup
 * of the POI's display coordinates to its name. The subtitle and second-line texts both come from
 * the base address helpers, so this row shows addresses regardless of any category type. The
 * constructor hands its request type to setRequestType on the base. Distance and category code are
 * always null, and only the base state and the POI go through a Parcel.
 */
package com.melvotor.activities.search.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.SpannedString;

import com.tw.quavato.AdminManager;
import com.melvotor.utils.TextHelper;
import com.melvotor.adapter.search.data.rsearch.ExternalLinkObj;
import com.melvotor.adapter.search.data.rsearch.POIBaseObj;
import com.melvotor.adapter.search.data.rsearch.SrchRPPointObj;

import java.util.ArrayList;

public class ViewDataICODE extends AbsRsearchMainView
{

	/**
	 * Rebuilds rows through the Parcel constructor, which reads the POI right after the base
	 * state.
	 */
	public static final Parcelable.Creator<ViewDataICODE> CREATOR = new Parcelable.Creator<ViewDataICODE>() {

		@Override
		public ViewDataICODE createFromParcel(Parcel source)
		{
			return new ViewDataICODE(source);
		}

		@Override
		public ViewDataICODE[] newArray(int size)
		{
			return new ViewDataICODE[size];
		}
	};

	private POIBaseObj m_objPOI;
	private SpannedString m_spannedMain;

	public ViewDataICODE(POIBaseObj objPOI, int nReq)
	{
		super();
		m_objPOI = objPOI;
		setRequestType(nReq);
	}

	/**
	 * getNewAddr passes 0 and getOldAddr passes 1 to the base getAddress.
	 */
	private CharSequence roadAddress(int requestType)
	{
		return getAddress(m_objPOI.getAddress(), m_objPOI.getJibun(), m_objPOI.getRoadname(), m_objPOI.getRoadjibun(),
				requestType);
	}

	@Override
	public CharSequence getMainTitle()
	{
		// Built once and cached. getDpx and getDpy must be integer strings, or Integer.parseInt
		// throws NumberFormatException. The result reads "name / <AdminManager point2icode result>".
		if (m_spannedMain == null)
		{
			String strMain = String.format("%s / %s", m_objPOI.getName1()
					, AdminManager.GetInstance().point2icode(Integer.parseInt(m_objPOI.getDpx()),Integer.parseInt(m_objPOI.getDpy())));

			SpannableString sdMain = TextHelper.highlightKeywords(getKeyword(), strMain,
					SPAN_TEXT_COLOR);
			if (sdMain == null)
			{
				m_spannedMain = new SpannedString(strMain);
			}
			else
			{
				m_spannedMain = new SpannedString(sdMain);
			}

		}
		return m_spannedMain;
	}

	@Override
	public CharSequence getSubOtherTitle(boolean bSomeBoolean)
	{
		return getOtherAddress(m_objPOI.getAddress(), m_objPOI.getJibun(), m_objPOI.getRoadname(), m_objPOI.getRoadjibun());
	}

	@Override
	public int getSubOtherTitleImage()
	{

		// The icon comes from the base getOtherTitleImage, with no per-type cases.
		return getOtherTitleImage();
	}

	@Override
	public CharSequence getSubTitle()
	{
		return getSubTitle(false);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeParcelable(m_objPOI, 0);
	}

	/**
	 * The flag is ignored, and the subtitle is always the primary address form from the base
	 * helper.
	 */
	@Override
	public CharSequence getSubTitle(boolean bSomeBoolean)
	{

		return getAddress(m_objPOI.getAddress(), m_objPOI.getJibun(), m_objPOI.getRoadname(), m_objPOI.getRoadjibun());
	}

	public ViewDataICODE(Parcel src)
	{
		super(src);
		// Must run after super(src), because writeToParcel writes the POI after the base state.
		m_objPOI = (POIBaseObj) src.readParcelable(POIBaseObj.class.getClassLoader());
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public String getAdminCode()
	{
		return m_objPOI.getAdmcode();
	}

	@Override
	public String getCateCode()
	{
		return null;
	}

	@Override
	public String getDistance()
	{
		// A null distance leaves this row without distance info.
		return null;
	}

	@Override
	public String getDPX()
	{
		return m_objPOI.getDpx();
	}

	@Override
	public String getDPY()
	{
		return m_objPOI.getDpy();
	}

	@Override
	public ArrayList<ExternalLinkObj> getExternalLink()
	{
		return m_objPOI.getExternalLink();
	}

	@Override
	public CharSequence getNewAddr()
	{
		return roadAddress(0);
	}

	@Override
	public CharSequence getOldAddr()
	{
		return roadAddress(1);
	}

	@Override
	public int getPOIID()
	{
		return m_objPOI.getPoiid();
	}

	@Override
	public String getRPX()
	{
		return m_objPOI.getRpx();
	}

	@Override
	public String getRPY()
	{
		return m_objPOI.getRpy();
	}

	
	@Override
	public CharSequence getRPointName()
	{
		return  (getMainTitle() != null) ? getMainTitle() : "";
		
	}

	@Override
	public int getRefType()
	{
		return 0;
	}

	@Override
	public ArrayList<SrchRPPointObj> getSrchRPoint()
	{
		return m_objPOI.getRoutePoints();
	}

	@Override
	public boolean hasSubPoiData()
	{
		return m_objPOI.getHassubpoi();
	}

}
