/*
 * Holds one place record as strings, plus two lists of title/value entries, filled through setters
 * and read back through getters. Every setter stores String.format("%s", value), so a null
 * argument is kept as the text "null"; only fields never set stay null. Three getters give
 * defaults for a never-set field: the address reads as "", and the two counts read as "0". The
 * count strings and the entry arrays are set separately, so nothing here keeps a count equal to
 * its array's length.
 */
package com.melvotor.adapter.search.data.oldsearch;

public class PidBase {
	private String poiId;
	private String depth;
	private String dpX;
	private String dpY;
	private String rpX;
	private String rpY;
	private String name1;
	private String name2;
	private String name3;
	private String name4;
	private String admCode;
	private String jibun;
	private String addr;
	private String roadName;
	private String roadJibun;
	private String detailAddr;
	private String fullAddr;
	private String zip;
	private String homePage;
	private String email;
	private String howToGo;
	private String tel1;
	private String tel2;
	private String fax1;
	private String fax2;
	private String cateCode;
	private String cateName;
	private String icode;
	private String detailCnt;
	private String etcCnt;
	
	private DetailInfo[] detailInfos;
	private DetailInfo[] etcInfos;

	
	/**
	 * Every string field starts null so the getters' defaults apply until a setter runs; the entry
	 * arrays keep their default null, so their index getters return null until filled.
	 */
	public PidBase()
	{

		poiId 			= null;	
		depth 			= null;  
		dpX 			= null;	
		dpY 			= null;	
		rpX 			= null;	
		rpY 			= null;	
		name1 			= null;	
		name2 			= null;	
		name3 			= null;	
		name4 			= null;	
		admCode 		= null;	
		jibun 			= null;	
		addr 			= null;	
		roadName 		= null;	
		roadJibun 		= null;	
		detailAddr 		= null;
		fullAddr 		= null;	
		zip 			= null;	
		homePage 		= null;	
		email 			= null;	
		howToGo 		= null;	
		tel1 			= null;	
		tel2 			= null;	
		fax1 			= null;	
		fax2 			= null;	
		cateCode 		= null;	
		cateName 		= null;	
		icode 			= null;	
		detailCnt 		= null;	
		etcCnt 			= null;	
	}
	
	
	
	public void SetPOIID(String poiID)
	{
		// Formatting with "%s" stores the argument's string form; for example SetPOIID(null)
		// stores "null", so GetPOIID then returns that text rather than null. The same holds for
		// each setter below.
		poiId = String.format("%s",poiID);
	}
	
	public void SetDepth(String dp)
	{
		depth = String.format("%s",dp);
	}


	public void SetDPX(String dPX)
	{
		dpX = String.format("%s",dPX);
	}
	
	public void SetDPY(String dPY)
	{
		dpY = String.format("%s",dPY);
	}
	
	public void SetRPX(String rPX)
	{
		rpX = String.format("%s",rPX);
	}
	
	public void SetRPY(String rPY)
	{
		rpY = String.format("%s",rPY);
	}
	
	public void SetName1(String n1)
	{
		name1 = String.format("%s",n1);
	}
	
	public void SetName2(String n2)
	{
		name2 = String.format("%s",n2);
	}
	
	public void SetName3(String n3)
	{
		name3 = String.format("%s",n3);
	}
	
	public void SetName4(String n4)
	{
		name4 = String.format("%s",n4);
	}

	public void SetAdmCode(String adm)
	{
		admCode = String.format("%s",adm);
	}
	
	public void SetJibun(String jibun)
	{
		this.jibun = String.format("%s",jibun);
	}
	
	
	public void SetAddr(String addr)
	{
		this.addr = String.format("%s",addr);
		
		// Trimming here means the stored address has no outer spaces, for example "  12 Main St "
		// is kept as "12 Main St".
		this.addr = this.addr.trim();
	}
	
	public void SetRoadName(String rName)
	{
		this.roadName = String.format("%s",rName);
	}
	
	public void SetRoadJibun(String rJibun)
	{
		this.roadJibun = String.format("%s",rJibun);
		
	}
	
	public void SetDetailAddr(String detail)
	{
		this.detailAddr = String.format("%s",detail);
		
	}
	
	public void SetFullAddr(String FullAddr)
	{
		this.fullAddr = String.format("%s",FullAddr);
		
	}
	
	public void SetZip(String Zip)
	{
		this.zip = String.format("%s",Zip);
		
	}
	
	public void SetHomePage(String hpage)
	{
		this.homePage = String.format("%s",hpage);
		
	}
	
	public void SetEmail(String mail)
	{
		this.email = String.format("%s",mail);
		
	}
	
	public void SetHowtogo(String howtogo)
	{
		this.howToGo = String.format("%s",howtogo);
	
	}
	
	
	
	public void SetTel1(String tel1)
	{
		this.tel1 = String.format("%s",tel1);
	
	}
	
	
	
	public void SetTel2(String tel2)
	{
		this.tel2 = String.format("%s",tel2);
	
	}
	
	public void SetFax1(String fax1)
	{
		this.fax1 = String.format("%s",fax1);
	
	}
	
	public void SetFax2(String fax2)
	{
		this.fax2 = String.format("%s",fax2);
	
	}
	
	public void SetCateCode(String cate)
	{
		this.cateCode = String.format("%s",cate);
	
	}
	
	public void SetCateName(String cate)
	{
		this.cateName = String.format("%s",cate);
	
	}
	
	public void SetICODE(String icode)
	{
		this.icode = String.format("%s",icode);
	
	}
	
	
	public void SetDetailCnt(String Detailcnt)
	{
		this.detailCnt = String.format("%s",Detailcnt);
	
	}
	
	public void SetEtcCnt(String Etc)
	{
		this.etcCnt = String.format("%s",Etc);
	
	}
	
	
	
	public String GetPOIID()
	{
		return poiId;
	}
	
	public String GetDepth()
	{
		return depth;
	}


	public String GetDPX()
	{
		return dpX;
	}
	
	public String GetDPY()
	{
		return dpY;
	}
	
	public String GetRPX()
	{
		return rpX;
	}
	
	public String GetRPY()
	{
		return rpY;
	}
	
	public String GetName1()
	{
		return name1;
	}
	
	public String GetName2()
	{
		return name2;
	}
	
	public String GetName3()
	{
		return name3;
	}
	
	public String GetName4()
	{
		return name4;
	}

	public String GetAdmCode()
	{
		return admCode;
	}
	
	public String GetJibun()
	{
		return jibun;
	}
	
	
	public String GetAddr()
	{
		// Only a never-set address is null; it is replaced by "" and that empty string is written
		// back into the field, so later calls take the trim path.
		if(addr == null)
		{
			addr = "";
			return addr;
		}
		
		return addr.trim();
	}
	
	public String GetRoadName()
	{
		return this.roadName;
	}
	
	public String GetRoadJibun()
	{
		return this.roadJibun;
		
	}
	
	public String GetDetailAddr()
	{
		return this.detailAddr;
		
	}
	
	public String GetFullAddr()
	{
		return this.fullAddr;
		
	}
	
	public String GetZip()
	{
		return this.zip;
		
	}
	
	public String GetHomePage()
	{
		return this.homePage;
		
	}
	
	public String GetEmail()
	{
		
		return this.email;
		
	}
	
	public String GetHowtogo()
	{
		return this.howToGo;
	}
	
	
	
	public String GetTel1()
	{
		return this.tel1;
	}
	
	
	
	public String GetTel2()
	{
		return this.tel2;
	}
	
	public String GetFax1()
	{
		return this.fax1;
	}
	
	public String GetFax2()
	{
		return this.fax2;
	}

	public String GetCateCode()
	{
		return this.cateCode;
	}
	
	public String GetCateName()
	{
		return this.cateName;
	}
	
	public String GetICODE()
	{
		return this.icode;
	}
	
	public String GetDetailCnt()
	{
		
		// A never-set count reads as "0" and that "0" is saved in the field; any value given to
		// SetDetailCnt, even one made from null, is returned as stored.
		if(detailCnt == null)
			detailCnt = "0";
		
		return this.detailCnt;
	}
	
	public String GetEtcCnt()
	{ 

		if(etcCnt == null)
			etcCnt = "0";

		return this.etcCnt;	
	}
	
	
	/////////////////////////////////////////
	// 세부 정보
	public void SetDetailInfo(DetailInfo[] detail)
	{
		int i;
		
		// A null or empty input returns at once and leaves the earlier entries in place, so they
		// stay readable through GetDetatilInfo.
		if(detail == null)
			return;
		
		if(detail.length == 0)
			return;
		
		
		// 기존 정보 삭제
		
		if(detailInfos != null)
		{
			// The old array is emptied and dropped before a new one sized to the input is made, so
			// afterwards exactly detail.length entries are held.
			for(i = 0 ; i < detailInfos.length ; i++)
			{
				detailInfos[i] = null;
				
			}
			detailInfos = null;
		}
		
		// 새로운 할당
		detailInfos = new DetailInfo[detail.length];
		
		// 복사
		for(i = 0 ; i < detail.length ; i++)
		{
			// Only references go into the fresh array: later changes to the caller's array do not
			// reach detailInfos, but changes to a DetailInfo's n_title or n_value are seen through
			// both.
			detailInfos[i] = detail[i];
		}
		
	}
	
	public void SetEtcInfo(DetailInfo[] etc)
	{
		int i;
		
		// Same rules as SetDetailInfo: null or empty input keeps the current etcInfos, anything
		// else replaces them with a fresh array of the same entry objects.
		if(etc == null)
			return;
		
		if(etc.length == 0)
			return;
		
		// 기존 정보 삭제
		if(etcInfos != null)
		{
			for(i = 0 ; i < etcInfos.length ; i++)
			{
				etcInfos[i] = null;
			}
			etcInfos = null;
		}
		
		// 새로운 할당
		etcInfos = new DetailInfo[etc.length];
		
		// 복사
		for(i = 0 ; i < etc.length ; i++)
		{			
			etcInfos[i] = etc[i];
		}
		
	}
	
	
	/**
	 * Returns null when no entries are set or the index is at or past the end; for example with 3
	 * entries, index 3 gives null while 2 gives the last one. A negative index passes these
	 * checks, so the array access throws ArrayIndexOutOfBoundsException.
	 */
	public DetailInfo GetDetatilInfo(int index)
	{
		
		if(detailInfos == null)
			return null;
		
		
		if(detailInfos.length <= 0)
			return null;
		
		if(detailInfos.length <= index)
			return null;
		
		return detailInfos[index];
	}
	
	
	/**
	 * Same bounds rule as GetDetatilInfo, applied to the entries set by SetEtcInfo.
	 */
	public DetailInfo GetEtcInfo(int index)
	{
		
		if(etcInfos == null)
			return null;
		
		
		if(etcInfos.length <= 0)
			return null;
		
		if(etcInfos.length <= index)
			return null;
		
		return etcInfos[index];
	}

}
