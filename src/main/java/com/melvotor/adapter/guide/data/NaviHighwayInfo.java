/*
 * Carries one highway facility ahead on the route, such as a rest area, junction or toll gate, for
 * guidance screens. A converting constructor fills the route fields from a JHighwayInfo.
 * setOilInfo then adds fuel station data from an OilObjInRest, and setItem or clone copy an entry.
 * isExistMyOilPrice ties the stored prices to the fuel type saved in preferences.
 */
package com.melvotor.adapter.guide.data;

import com.melvotor.adapter.route.RouteCodeDef.TRAFFICCOND;
import com.melvotor.adapter.search.data.around.OilObjInRest;
import com.melvotor.utils.PrefManager;
import com.pritabex.melvotor.air_util;
import com.tw.sg.JHighwayInfo;

public class NaviHighwayInfo implements Cloneable {

	/**
	 * 휴게소
	 */
	public static final int REST_AREA = 0;

	public static final int JC = 1;

	/**
	 * 나들목(IC,OS)
	 */
	public static final int  IC = 2;

	public static final int  TG = 3;

	/**
	 * 임시휴게소
	 */
	public static final int TEMP_REST = 4;

	/**
	 * 졸음쉼터
	 */
	public static final int DOZE_REST = 5;

	public int m_nIndex;
	public int m_nDist;
	public int m_nTime;
	public int m_nRestCode;
	public int m_nAvgSpeed;

	public TRAFFICCOND trfCond;

	/**
	 * 휘발유(00), 경유(01), LPG(02), 전체휴게소(03);
	 */
	public char m_cOilCode;

	public char m_cType;
	public char m_cService;
	public char m_cOutItem;

	public String m_bArrDirName = null;
	public String m_bArrName = null;

	/**
	 * Neither constructor fills this field, so it stays 0 unless setItem copies a value in.
	 */
	public int m_nTollCost;

	// 주유소 id
	public String n_id;
	// 주유소 주유기 SEQUENCE
	public int n_pole;
	// 주유소 경도 좌표
	public int n_x;
	// 주유소 위도 좌표
	public int n_y;
	// 변경 일자
	public int n_update_date;
	// 변경 시간
	public int n_update_time;
	// 휘발유 가격
	public int n_g_price;
	// 경유 가격
	public int n_k_price;
	// 등유 가격
	public int n_d_price;
	// LPG 가격
	public int n_l_price;
	// 고급휘발유 가격
	public int n_hg_price;
	// 휴게소 명
	public String n_saname;

	public String n_name;

	/**
	 * Init runs after the two name fields are cleared and resets every field, including the fuel
	 * station ones.
	 */
	public NaviHighwayInfo() {
		m_bArrDirName = null;
		m_bArrName = null;
		Init();
	}

	/**
	 * Copies the route fields only. The fuel station fields and m_nTollCost are not touched and
	 * keep the Java defaults of 0 or null until setOilInfo or setItem fills them.
	 */
	public NaviHighwayInfo(JHighwayInfo hwayinfo) {
		m_nIndex		= hwayinfo.m_nIndex ;
		m_nDist		    = hwayinfo.m_nDist	;
		m_nTime		    = hwayinfo.m_nTime	;
		m_nRestCode	    = hwayinfo.m_nRestCode ;
		m_nAvgSpeed	    = hwayinfo.m_nAvgSpeed ;

		// Maps the numeric traffic type 0 to 3 onto a TRAFFICCOND. Any other value, for example 7,
		// leaves trfCond null, so readers must allow for a missing condition.
		if(hwayinfo.m_nTrfType == 0)
			trfCond =  TRAFFICCOND.TRAFFIC_POORREC ;
		else if(hwayinfo.m_nTrfType == 1)
			trfCond =  TRAFFICCOND.TRAFFIC_LIGHT ;
		else if(hwayinfo.m_nTrfType == 2)
			trfCond =  TRAFFICCOND.TRAFFIC_HOLDUP ;
		else if(hwayinfo.m_nTrfType == 3)
			trfCond =  TRAFFICCOND.TRAFFIC_GRIDLOCK ;

		m_cOilCode	    = hwayinfo.m_cOilCode	;
		m_cType		    = hwayinfo.m_cType		;

		m_cService	    = hwayinfo.m_cService	;
		m_cOutItem	    = hwayinfo.m_cOutItem	;

		// The source names arrive as raw fields and are passed through air_util.EUC2UTF to get the
		// Strings kept here.
		m_bArrDirName	= air_util.EUC2UTF(hwayinfo.m_bArrDirName);
		m_bArrName	    = air_util.EUC2UTF(hwayinfo.m_bArrName);

	}

	public void Init() {
		m_nIndex = 0;
		m_nDist = 0;
		m_nTime = 0;
		m_nRestCode = 0;
		m_nAvgSpeed = 0;

		trfCond = null ;

		m_cOilCode = 0;
		m_cType = 0;
		m_cService = 0;
		m_cOutItem = 0;

		m_bArrDirName = null;
		m_bArrName = null;
		m_nTollCost =0;

		n_id = null;
		n_pole = 0;
		n_x = 0;
		n_y = 0;
		n_update_date = 0;
		n_update_time = 0;
		n_g_price = 0;
		n_k_price = 0;
		n_d_price = 0;
		n_l_price = 0;
		n_hg_price =0;
		n_saname = null;
		n_name = null;

	}

	/**
	 * Overwrites only the fuel station fields. Route fields such as distance and type keep their
	 * values, so this can run after the JHighwayInfo constructor.
	 */
	public void setOilInfo(OilObjInRest oilObjInRest) {
		n_id = oilObjInRest.getId();
		n_pole = oilObjInRest.getPole();
		n_x = oilObjInRest.getX();
		n_y = oilObjInRest.getY();
		n_update_date = oilObjInRest.getUpdate_date();
		n_update_time = oilObjInRest.getUpdate_time();
		n_g_price = oilObjInRest.getGasolinePrice();
		n_k_price = oilObjInRest.getDieselPrice();
		n_hg_price = oilObjInRest.getHighGasolinePrice();
		n_d_price = oilObjInRest.getKerosenePrice();
		n_l_price = oilObjInRest.getLpgPrice();

		n_saname = oilObjInRest.getSaname();

		n_name = oilObjInRest.getName();

	}

	@Override
	public String toString() {
		// Char codes are cast to int so they print as numbers, not as characters; a type of 2
		// shows as 2 instead of a control character.
		return "타입 : " + (int) m_cType + ", 행정명 : " + m_bArrName + ", outItem : " + (int) m_cOutItem + ", dist : " + m_nDist+ ", m_nIndex : "+ m_nIndex
				+ ", m_cService : " + (int) m_cService+ ", time : " + m_nTime+ ", avgSpeed : " + m_nAvgSpeed+ ", gPrice : " + n_g_price+ ", sname : " + n_saname+ " , nnname : " + n_name;
	}

	/**
	 * A shorter dump limited to index, distance, time, toll and the gasoline and diesel prices.
	 */
	public String totoString() {
		return "m_nIndex : " + m_nIndex + ", m_nDist : " + m_nDist
				+ ", m_nTime: "+ m_nTime + ", m_nTollCost: "+ m_nTollCost
				+ ", n_g_price : " + n_g_price + " , n_k_price: "+ n_k_price;
	}

	public boolean isExistMyOilPrice() {

		boolean isExistOil = false;

		// When no fuel choice is stored, the default of 0 is used, and it is handled the same as
		// 1.
		int mySelectOil  = PrefManager.getInstance().getInteger("keySetMyOil",0);


		// Values 0 and 1 accept either gasoline price, 2 checks diesel and 3 checks LPG, and any
		// other value returns false. For example, choice 2 with n_k_price 1650 gives true, while
		// choice 3 with n_l_price 0 gives false. The kerosene price is never consulted.
		switch (mySelectOil) {

			case 0 :
			case 1:
				if (n_g_price != 0 || n_hg_price != 0) {
					isExistOil = true;
				}

				break;
			case 2:
				if (n_k_price != 0) {
					isExistOil = true;
				}
				break;
			case 3:
				if (n_l_price != 0) {
					isExistOil = true;
				}
				break;

		}


		return isExistOil;
	}

	/**
	 * Copies the identifying, toll, rest code and fuel fields from another entry but leaves
	 * m_nTime, m_nAvgSpeed, trfCond and m_cOutItem as they were. String fields are shared by
	 * reference.
	 */
	public void setItem(NaviHighwayInfo hwayinfo) {
		m_nIndex = hwayinfo.m_nIndex;
		m_nDist = hwayinfo.m_nDist;

		m_cOilCode = hwayinfo.m_cOilCode;
		m_cType = hwayinfo.m_cType;
		m_cService = hwayinfo.m_cService;

		m_nTollCost =hwayinfo.m_nTollCost;


		m_bArrDirName = hwayinfo.m_bArrDirName;
		m_bArrName = hwayinfo.m_bArrName;
		m_nTollCost =hwayinfo.m_nTollCost;


		n_id = hwayinfo.n_id;
		n_pole = hwayinfo.n_pole;
		n_x = hwayinfo.n_x;
		n_y = hwayinfo.n_y;
		n_update_date = hwayinfo.n_update_date;
		n_update_time = hwayinfo.n_update_time;
		n_g_price = hwayinfo.n_g_price;
		n_k_price = hwayinfo.n_k_price;
		n_d_price = hwayinfo.n_d_price;
		n_l_price = hwayinfo.n_l_price;
		n_hg_price =hwayinfo.n_hg_price;

		n_saname = hwayinfo.n_saname;
		n_name = hwayinfo.n_name;

		m_nRestCode = hwayinfo.m_nRestCode;

	}


	/**
	 * Makes a shallow copy via Object.clone. Because the class implements Cloneable, super.clone
	 * succeeds here, and any throwable is rethrown unchanged through sneakyThrow instead of being
	 * wrapped.
	 */
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (Throwable e) {
			// sneakyThrow is declared to return RuntimeException so that this line can be written
			// as a throw statement the compiler accepts. It never actually returns.
			throw sneakyThrow(e);
		}
	}

	// Rethrows the checked exception unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original throwable propagates as it is while
		// the compiler treats T as unchecked.
		throw (T) thrown;
	}
}
