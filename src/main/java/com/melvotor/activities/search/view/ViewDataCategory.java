/*
 * Adapts one POIBaseObj search result into the row texts and icons that the AbsRsearchMainView
 * base asks for. A static category type, set through setCateType and shared by every instance,
 * picks how getSubTitle and getSubOtherTitle read. Types 1 and 2 show fuel prices, 3 shows charger
 * types, 5 shows rating text, and any other value shows addresses. Charger icons come from two
 * static Drawable arrays, which initEvcDrawable must fill before getSubTitle(true) runs for type
 * 3. The POI, direction and category type go through a Parcel in a fixed order that the Parcel
 * constructor reads back.
 */
package com.melvotor.activities.search.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.melvotor.activities.search.utils.MangoFilter;
import com.melvotor.utils.TextHelper;
import com.melvotor.utils.UnitUtils;
import com.melvotor.adapter.search.data.rsearch.EvcStationObj;
import com.melvotor.adapter.search.data.rsearch.EvcSummaryObj;
import com.melvotor.adapter.search.data.rsearch.ExternalLinkObj;
import com.melvotor.adapter.search.data.rsearch.OilObj;
import com.melvotor.adapter.search.data.rsearch.POIAObj;
import com.melvotor.adapter.search.data.rsearch.POIBaseObj;
import com.melvotor.adapter.search.data.rsearch.SrchRPPointObj;
import com.melvotor.utils.PrefManager;
import com.pritabex.melvotor.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class ViewDataCategory extends AbsRsearchMainView	implements
																	Parcelable
{

	/**
	 * Rebuilds instances through the Parcel constructor, which must read fields in the order
	 * writeToParcel writes them.
	 */
	public static final Parcelable.Creator<ViewDataCategory> CREATOR = new Parcelable.Creator<ViewDataCategory>() {

		@Override
		public ViewDataCategory createFromParcel(Parcel source)
		{
			return new ViewDataCategory(source);
		}

		@Override
		public ViewDataCategory[] newArray(int size)
		{
			return new ViewDataCategory[size];
		}
	};

	/**
	 * getEvcDrawable compares charger names against these exactly, and each one maps to one slot
	 * in the two drawable arrays.
	 */
	private final static String EVC_TYPE_DC_CHADEMO = "DC차데모";
	private final static String EVC_TYPE_AC_THREE_PHASE = "AC3상";
	private final static String EVC_TYPE_DC_COMBO = "DC콤보";
	private final static String EVC_TYPE_AC_SLOW = "AC완속";

	private POIBaseObj m_objPOI;
	private int m_nDirection;
	private SpannedString m_spannedMain;
	/**
	 * This field is static, so one value governs every instance. Reading any instance from a
	 * Parcel overwrites it for all of them.
	 */
	private static int m_nCateType;

	/**
	 * Index order 0 to 3 matches the switch in getEvcDrawable. initEvcDrawable fills these once,
	 * and they are reused afterwards.
	 */
	private static Drawable[] m_evcDrawableNormal;
	private static Drawable[] m_evcDrawableDisabled;

	public ViewDataCategory(POIBaseObj objPOI, int nDirection)
	{
		super();
		m_objPOI = objPOI;
		m_nDirection = nDirection;
	}

	/**
	 * Maps a charger name to slot 0 to 3, then takes the normal array when bNormal is true and the
	 * disabled array otherwise. A name that matches no constant keeps index 0 and gets the first
	 * icon. Throws NullPointerException if initEvcDrawable has not filled the arrays.
	 */
	private Drawable getEvcDrawable(String strName, boolean bNormal)
	{
		int nIndex = 0;
		switch (strName)
		{
			case EVC_TYPE_DC_CHADEMO:
				nIndex = 0;
				break;
			case EVC_TYPE_AC_THREE_PHASE:
				nIndex = 1;
				break;
			case EVC_TYPE_DC_COMBO:
				nIndex = 2;
				break;
			case EVC_TYPE_AC_SLOW:
				nIndex = 3;
				break;
		}
		return bNormal ? m_evcDrawableNormal[nIndex] : m_evcDrawableDisabled[nIndex];
	}

	/**
	 * Builds the type 5 rating line from the external links. The scan keeps the last Mango-named
	 * entry and the last entry whose site equals plog, ignoring case. A Mango rate that is empty,
	 * 0 or 0.0 gives the placeholder text; any other rate gives the prefix and the rate. A plog
	 * rate that is neither empty nor the text null is appended after a slash. Example: rates 4.2
	 * and 3.9 give the prefix, then 4.2 / 3.9. With neither site found the result is an empty
	 * string, and with only plog it starts with the slash.
	 */
	private CharSequence getMangoPlateSubOtherTitle()
	{
		ArrayList<ExternalLinkObj> arrLinkObj = m_objPOI.getExternalLink();
		if (arrLinkObj == null)
		{
			return "평점 없음";
		}
		else
		{
			if (arrLinkObj.isEmpty())
			{
				return "평점 없음";
			}
			else
			{
				ExternalLinkObj objMango = null;
				ExternalLinkObj objPlog = null;
				String strSite = null;
				for (ExternalLinkObj obj : arrLinkObj)
				{
					strSite = obj.getSite();
					if (MangoFilter.isMangoName(strSite))
					{
						objMango = obj;
					}
					else if (strSite.equalsIgnoreCase("plog"))
					{
						objPlog = obj;
					}
				}

				StringBuilder builder = new StringBuilder();
				if (objMango != null)
				{
					String strMango = objMango.getSite();
					String strRate = objMango.getExtraInfo1();
					String strWiki = objMango.getExtraInfo2();
					String nMangoID = objMango.getID();
					if (TextUtils.isEmpty(strRate) || strRate.equalsIgnoreCase("0.0") || strRate.equalsIgnoreCase("0"))
					{
						builder.append("평점 없음");
					}
					else
					{
						builder.append("평점 : ");
						builder.append(strRate);
					}
				}
				if (objPlog != null)
				{
					String strPlog = objPlog.getSite();
					String strRate = objPlog.getExtraInfo1();
					String strWiki = objPlog.getExtraInfo2();
					String nPlogID = objPlog.getID();
					if (TextUtils.isEmpty(strRate) || strRate.equalsIgnoreCase("null"))
					{
						builder.append("");
					}
					else
					{
						builder.append(" / ".concat(strRate));
					}
				}
				return builder.toString();
			}
		}
	}

	/**
	 * Fills each static array only while it is still null, so later calls with another Context
	 * keep the first drawables. A null Context leaves both arrays unset.
	 */
	public static void initEvcDrawable(Context context)
	{
		if (context == null)
		{
			return;
		}
		if (m_evcDrawableNormal == null)
		{
			m_evcDrawableNormal = new Drawable[4];
			m_evcDrawableNormal[0] = ContextCompat.getDrawable(context, R.drawable.tkl_listsel_ic_evc_dc_chademo_normal);
			m_evcDrawableNormal[1] = ContextCompat.getDrawable(context,
					R.drawable.tkl_listsel_ic_evc_ac_three_phase_normal);
			m_evcDrawableNormal[2] = ContextCompat.getDrawable(context, R.drawable.tkl_listsel_ic_evc_dc_combo_normal);
			m_evcDrawableNormal[3] = ContextCompat.getDrawable(context, R.drawable.tkl_listsel_ic_evc_ac_slow_normal);
		}

		if (m_evcDrawableDisabled == null)
		{
			m_evcDrawableDisabled = new Drawable[4];
			m_evcDrawableDisabled[0] = ContextCompat.getDrawable(context,
					R.drawable.tkl_listsel_ic_evc_dc_chademo_disabled);
			m_evcDrawableDisabled[1] = ContextCompat.getDrawable(context,
					R.drawable.tkl_listsel_ic_evc_ac_three_phase_disabled);
			m_evcDrawableDisabled[2] = ContextCompat.getDrawable(context,
					R.drawable.tkl_listsel_ic_evc_dc_combo_disabled);
			m_evcDrawableDisabled[3] = ContextCompat.getDrawable(context,
					R.drawable.tkl_listsel_ic_evc_ac_slow_disabled);
		}
	}

	/**
	 * getNewAddr passes 0 and getOldAddr passes 1; the base getAddress decides what each value
	 * selects.
	 */
	private CharSequence roadAddress(int requestType)
	{
		return getAddress(m_objPOI.getAddress(), m_objPOI.getJibun(), m_objPOI.getRoadname(), m_objPOI.getRoadjibun(),
				requestType);
	}

	/**
	 * getDistance never returns empty here, so only the "0" check can return null. Digits go
	 * through UnitUtils.formatDistance. Other text, such as "-5", comes back as "-5m".
	 */
	public CharSequence getDistanceStr()
	{
		String strDistance = getDistance();
		if (TextUtils.isEmpty(strDistance))
		{
			return null;
		}
		// A distance of 0 is treated as unknown and shows nothing.
		if ("0".equalsIgnoreCase(strDistance.toString()))
		{
			return null;
		}
		else
		{
			if (TextUtils.isDigitsOnly(strDistance))
			{
				return UnitUtils.formatDistance(Integer.parseInt(strDistance.toString()), true);
			}
			else
			{
				return strDistance + "m";
			}
		}
	}

	@Override
	public int getInfoCount()
	{
		return 1;
	}

	@Override
	public CharSequence getInfos(int nIdx, boolean bIsTunnel)
	{
		// A missing POI gives no info text. The tunnel flag is not used.
		if (m_objPOI == null)
		{
			return null;
		}
		return getNormalCaseInfo(nIdx);
	}

	@Override
	public int getInfoIcon(int nIdx)
	{
		if (m_objPOI == null)
		{
			return 0;
		}
		return getNormalCaseIcon(nIdx);
	}

	@Override
	public CharSequence getMainTitle()
	{
		// The title is built on the first call and then cached, so the keyword in effect at that
		// moment stays highlighted on later calls. A null name formats as the text null. When
		// highlightKeywords returns null, the plain name is kept without spans.
		if (m_spannedMain == null)
		{
			String strMain = String.format("%s", m_objPOI.getName1());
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
	public CharSequence getSubOtherTitle(boolean bSomeBoolean)
	{
		// Types 1, 2, 3 and 5 put their details in getSubTitle, so they have no second line. Any
		// other type shows the alternate address form.
		switch (m_nCateType)
		{
			case 1:
			case 2:
				return null;
			case 3:
				return null;
			case 5:
				return null;
			default:
				return getOtherAddress(m_objPOI.getAddress(), m_objPOI.getJibun(), m_objPOI.getRoadname(),
						m_objPOI.getRoadjibun());
		}
	}

	@Override
	public int getSubOtherTitleImage()
	{
		// Types 1, 2, 3 and 5 have no other-address line, so they get no address icon. The icon
		// follows the "keyMySetAddr" preference, where 0 means the old-address icon.
		switch (m_nCateType)
		{
			case 5:
			case 1:
			case 2:
			case 3:
				return 0;
			default:
				if (PrefManager.getInstance().getInteger("keyMySetAddr", 0) == 0)
				{
					return R.drawable.tkl_listsel_ic_address_old;
				}
				else
				{
					return R.drawable.tkl_listsel_ic_address_new;
				}
		}
	}

	@Override
	public CharSequence getSubTitle()
	{
		return getSubTitle(false);
	}

	@Override
	public CharSequence getSubTitle(boolean bSomeBoolean)
	{
		// The flag only matters for type 3: true draws charger icons and false lists charger
		// names.
		switch (m_nCateType)
		{
			// Prices of 0 are skipped, and each printed gasoline or diesel price is followed by
			// two spaces. Example: gasoline 1650, diesel 0 and premium 1890 give the gasoline
			// label with 1,650, two spaces, then the premium label with 1,890. When every price is
			// 0 the result is an empty string, not the placeholder.
			case 1:
			{
				final StringBuilder stringBuilder = new StringBuilder();
				final OilObj oilObj = m_objPOI.getOildata();
				final NumberFormat formatter = new DecimalFormat("#,###");
				int oilprice = 0;

				if (oilObj == null)
				{
					return "정보없음";
				}

				oilprice = oilObj.getGasoline();
				if (oilprice != 0)
				{
					stringBuilder.append("휘발유:");
					stringBuilder.append(formatter.format(oilprice));
					stringBuilder.append("  ");
				}

				oilprice = oilObj.getDiesel();
				if (oilprice != 0)
				{
					stringBuilder.append("경유:");
					stringBuilder.append(formatter.format(oilprice));
					stringBuilder.append("  ");
				}

				oilprice = oilObj.getHighGasoline();
				if (oilprice != 0)
				{
					stringBuilder.append("고급:");
					stringBuilder.append(formatter.format(oilprice));
				}

				return stringBuilder.toString();
			}
			// Shows only the LPG price. A price of 0 leaves an empty string.
			case 2:
			{
				final StringBuilder stringBuilder = new StringBuilder();
				final OilObj oilObj = m_objPOI.getOildata();
				final NumberFormat formatter = new DecimalFormat("#,###");
				int oilprice = 0;

				if (oilObj == null)
				{
					return "정보없음";
				}

				oilprice = oilObj.getLPG();
				if (oilprice != 0)
				{
					stringBuilder.append("LPG:");
					stringBuilder.append(formatter.format(oilprice));
				}

				return stringBuilder.toString();
			}
			// Needs a station with a non-empty summary list; otherwise the placeholder is
			// returned.
			case 3:
			{
				final EvcStationObj evcObj = m_objPOI.getEvcstation();
				if (evcObj == null)
				{
					return "정보없음";
				}
				ArrayList<EvcSummaryObj.EvcSimpleObj> arrSimple = evcObj.getSummarySimple();
				if (arrSimple == null)
				{
					return "정보없음";
				}
				if (arrSimple.isEmpty())
				{
					return "정보없음";
				}
				EvcSummaryObj.EvcSimpleObj objSimple = null;
				final SpannableStringBuilder sb = new SpannableStringBuilder();
				String strName = null;
				int nSize = arrSimple.size();
				// Entries with empty names are skipped. In icon mode each charger gets its
				// drawable followed by a space, using the normal icon when isCharge is true and
				// the disabled icon otherwise.
				for (int i = 0; i < nSize; i++)
				{
					objSimple = arrSimple.get(i);
					boolean bCharge = objSimple.isCharge();
					strName = objSimple.getName();
					if (TextUtils.isEmpty(strName) == false)
					{
						if (bSomeBoolean)
						{
							Drawable draw = getEvcDrawable(strName, bCharge);
							if (draw != null)
							{
								sb.append(TextHelper.drawableToSpannable(draw));
								sb.append(" ");
							}
						}
						else
						{
							sb.append(String.format("%s", strName));
							// The comma depends on position alone, so names A and B give A, B.
							if (i < (nSize - 1))
							{
								sb.append(", ");
							}
						}
					}
				}
				// An empty builder, as when every name is empty, falls back to the placeholder.
				if (sb.length() > 0)
					return sb;
				else
					return "정보없음";
			}
			case 5:
			{
				return getMangoPlateSubOtherTitle();
			}
		}

		// Any category type without a case above shows the primary address.
		return getAddress(m_objPOI.getAddress(), m_objPOI.getJibun(), m_objPOI.getRoadname(), m_objPOI.getRoadjibun());

	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Writes the super state, then the POI, the direction and the category type; the Parcel
		// constructor reads them in the same order.
		super.writeToParcel(dest, flags);
		dest.writeParcelable(m_objPOI, 0);
		dest.writeInt(m_nDirection);
		dest.writeInt(m_nCateType);
	}

	public ViewDataCategory(Parcel src)
	{
		super(src);
		// Reads with the POIAObj class loader and casts the result to POIBaseObj.
		m_objPOI = (POIBaseObj) src.readParcelable(POIAObj.class.getClassLoader());
		m_nDirection = src.readInt();
		m_nCateType = src.readInt();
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

		return m_objPOI.getCatecode();
	}

	@Override
	public String getDistance()
	{
		// The result is always a decimal integer string. It may be negative but is never empty.
		return Integer.toString(m_objPOI.getDistance());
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

	public POIBaseObj getData()
	{
		return m_objPOI;
	}

	@Override
	public ArrayList<ExternalLinkObj> getExternalLink()
	{
		return m_objPOI.getExternalLink();
	}

	@Override
	public int getPOIID()
	{
		if (m_objPOI == null)
		{
			return 0;
		}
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
	public ArrayList<SrchRPPointObj> getSrchRPoint()
	{
		return m_objPOI.getRoutePoints();
	}

	@Override
	public CharSequence getRPointName()
	{
		return getMainTitle() != null ? getMainTitle() : "";
	}

	/**
	 * Only index 0 has an icon, the distance drawable; every other index gives 0.
	 */
	public int getNormalCaseIcon(int nIdx)
	{

		int dist = R.drawable.search_iv_dist;
		switch (nIdx)
		{
			case 0:
				return dist;
		}

		return 0;
	}

	private CharSequence getNormalCaseInfo(int nIdx)
	{

		switch (nIdx)
		{
			case 0:
				// getDistance is never empty here, so index 0 always defers to getDistanceStr.
				if (TextUtils.isEmpty(getDistance()))
				{
					return null;
				}
				else
				{
					return getDistanceStr();
				}
		}
		return null;
	}

	@Override
	public int getRefType()
	{
		return 0;
	}

	@Override
	public int getRightButtonImage()
	{

		return R.drawable.selector_tkl_list_ic_go;
	}

	public static int getCateType()
	{
		return m_nCateType;
	}

	/**
	 * Changing the type changes the texts of every existing instance the next time getSubTitle or
	 * getSubOtherTitle is called.
	 */
	public static void setCateType(int nCateType)
	{
		m_nCateType = nCateType;
	}

	@Override
	public boolean hasSubPoiData()
	{

		return m_objPOI.getHassubpoi();
	}

	@Override
	public boolean isPopularPOI()
	{
		// Without a POI the row is never marked popular.
		if (m_objPOI == null)
			return false;
		return m_objPOI.isPopularity();
	}
}
