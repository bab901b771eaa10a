/*
 * Declares the Java side of a native guidance engine. Every method in SGuidance is native, so each
 * call crosses JNI into a native library, and the class holds no Java fields or logic of its own.
 * Results come back in two shapes. Some methods return an object or array. Others have native code
 * write into objects and arrays the caller passes in, usually returning a boolean or an int. No
 * static initializer here loads the library, so it has to be loaded before the first call, or the
 * JVM throws UnsatisfiedLinkError.
 */
package com.tw.sg;

public class SGuidance
{
	native public int Initialize(String szMapPath, String szEnginePath, int nHandle, int nNo, int nOut);
	native public void Destroy();
	
	/**
	 * This fills a JProjectionInfo that the caller supplies and reports through its boolean.
	 * FindLinkAndNodeObj instead returns a JProjectionInfo. The fill form lets a caller reuse one
	 * object across repeated lookups.
	 */
	native public boolean FindLinkAndNode(int nX, int nY, int nMapID, JProjectionInfo projInfo, int nSearchRadius );
	native public boolean FindLinkAndNodeExceptHighway(int nX, int nY, int nMapID, JProjectionInfo projInfo, 
			int nSearchRadius, boolean bExceptHighwayLink, boolean bExceptSideroad);
	
	native public JProjectionInfo FindLinkAndNodeObj(int nX, int nY, int nMapID, int nSearchRadius );
	native public JProjectionInfo FindLinkAndNodeObjExceptHighway(int nX, int nY, int nMapID, int nSearchRadius 
			, boolean bExceptHighwayLink, boolean bExceptSideroad);
	
	native public boolean ClearTempGuideBuffer();
	native public boolean ClearRouteFile();
	native public void SetTruck (boolean bTruck);
	native public int MakeRoadInfoList();
	/**
	 * Like the other array-taking getters, this writes into an array the caller allocates. Native
	 * code cannot resize a Java array, so its length fixes how many elements can be filled.
	 */
	native public boolean GetRoadInfoFromTemp (JRoadInfo[] pRoadInfo);
	native public int GetRoadInfoCntFromTemp ();
	native public int GetRouteSummaryCnt ();
	native public boolean GetRouteSummaryInfo (JRouteSummary[] pSummaryInfo);	
	native public JRoadInfo[] GetRoadInfoList ();
	native public JHighwayInfo[] GetHighwayList ();
	/**
	 * Returns raw bytes with no charset applied on the Java side, so the caller decodes them when
	 * it needs a String.
	 */
	native public byte[] GetCurrentRoadName();
	native public int MakeHighwayList();
	native public boolean SetRouteFile(byte[] uArr, byte[] sArr, boolean bRecal, int Reseved);
	native public boolean SetTempGuideBuffer(byte[] pBuf);

	native public boolean SetCarType(int nCarType);
	native public boolean SetSkipGuidance (boolean bSkip);
	
	native public void SetGPSInfo (JGPSInfo pGPSInfo, boolean bOnlyFile); 
	
	native public boolean CheckLightSignalExistDB ();
	
	/**
	 * Both JBasicLink arrays are filled in place, so each has to be allocated by the caller before
	 * the call.
	 */
	native public int GetArrangeLinks(JBasicLink[] pLinks, int nCurLinkIdx, JBasicLink[] pLinks2); 
	native public int GetSoundIndex (int[] szIndex);
	native public boolean GetLaneInfo (JLaneInfo pLaneInfo);
	native public JLaneInfo GetLaneInfoObj ();
	native public boolean SetLaneRecommendOpt (boolean bLaneRecom); 
	/**
	 * Both JTurnInfo arguments are written in place. JTurnInfo.Init can reset a reused object
	 * between calls, which sets m_nIndex to -1, every other number to 0 and every name array to
	 * null.
	 */
	native public boolean GetTurnInfo (JTurnInfo pCurTurnInfo, JTurnInfo pNextTurnInfo);
	native public JSoundInfo GetSoundInformation();	
	native public boolean RunGuidance(boolean bForce);
	native public boolean IsEndGuidance();
	native public JCamInfo GetCamInfoObj ();	
	native public boolean GetCamInfo(JCamInfo pCamInfo);
	native public JNotiInfo GetNotiInfo ();

	native public boolean SetTrafficInfo (byte[] pSettingBuf);

	/**
	 * A JVVMSInfo built by its constructor starts with m_strID and m_strMessage empty rather than
	 * null, and with m_nDistance at -1.
	 */
	native public boolean SetVVMSInfo (JVVMSInfo[] pVVMSInfo, int nSize);
	native public JVVMSInfo GetVVMSInfo ();

	/**
	 * GetVRInfoObj returns a JVRInfo, while GetVRInfo writes into one the caller holds. A JVRInfo
	 * fresh from its constructor has both table indexes at -1, its map, link and direction fields
	 * at 0 and m_arrName null.
	 */
	native public JVRInfo GetVRInfoObj();
	native public boolean AddUserAddCam(int nX, int nY, int nAddDir);
	native public boolean AddUserDelCam(int nX, int nY, int nDelDir);
	public native void SetDirToCamver(boolean bDirCamver);
	native public boolean DeleteUserAddCam(int nIndex, int nDir);
	native public boolean DeleteUserDelCam(int nIndex, int nDir);
	
	public native int GetViaDistance(int nViaIndex, int nStartLink, int nTurnIndex);
	public native int GetViaTime(int nViaIndex, int nStartLink, int nTurnIndex);
	public native int GetViaRatio(int nViaIndex, int nCurIndex);
	
	native public boolean IsEscape();

	native public boolean SetTollInfoOpt (int onFreewayOpt, int onNationwayOpt, int onUrbanExprwayOpt, int onRoadwayOpt);
	/**
	 * The array length here is chosen by native code, unlike the getters that fill arrays the
	 * caller sizes.
	 */
	native public int[] GetTurnRtblIndex ();
	native public void SetAppOtherInfo (boolean onAppOpt);
	
	native public void SetAllGuideOpt(boolean bOpt) ;
	native public void SetTurnInfoOpt(int bOpt) ;
	native public void SetCamInfoOpt(int bOpt) ;
	native public void SetSafeInfoOpt(int bOpt) ;
	native public void SetFunAlertOpt(int bOpt) ;
	native public boolean SetLightSignalDB (JLightSignalDB[] pDB, int nDBNum); 
	native public boolean SetOilInfo(JOilInfo[] pOil , int nOilNum); 
	native public boolean SetSmartVVMSInfo( JSmartVVMSInfo[] pVVMSInfo, int nVVMSNum);
	native public void SetUserOilOpt(int nType, int nOpt) ;
	native public void SetCamGuideOnlyOpt(boolean onOpt) ;
	native public void SetCamGuideOpt(boolean onOpt) ;
	native public void SetSafeGuideOpt(boolean onOpt) ;
	
	native public JLinkTrafficInfo[] GetLinkTrafficInfoObj();	

	public native void SetLinkTrafficInfo(JLinkTrafficInfo pSrcInfo, JLinkTrafficInfo pDstInfo);
	native public void GetLinkTrafficInfo(JLinkTrafficInfo pSrcInfo, JLinkTrafficInfo pDstInfo);

	native public JRestAreaInfo GetRestAreaInfoObj () ;	
	native public boolean GetRestAreaInfo(JRestAreaInfo pRestInfo);
	
	native public int GetInfoUTurnNarrowCntTemp ();
	native public JTruckInfo [] GetInfoUTurnNarrowDataTemp ();
	/**
	 * nRidx is a short, so only values from -32768 to 32767 can be passed.
	 */
	native public void GetCoastRoadLinkInfoFromTemp (short nRidx, JCoastLink[] pLink);
	native public void GetCoastRoadLinkInfo (JCoastLink[] pLink);
	native public int GetSchoolZoneInfoCntFromTemp ();
	native public JSchoolInfo[] GetSchoolZoneInfoFromTemp ();
	native public boolean MakeSchoolZoneInfoFromTemp ();

	native public boolean IsReRoute ();
	
	/**
	 * The return type is void, so the caller gets no success flag. It sees only what is written
	 * into pCongestionInfo.
	 */
	native public void GetCongestionInfo (JCongestionInfo pCongestionInfo);
	native public JCongestionInfo GetCongestionInfoObj ();
	native public JLightSignalInfo GetLightSignalInfoObj ();
	native public boolean GetLightSignalInfo (JLightSignalInfo pLightInfo);
	
	native public void SetMMCResult(JMMCResult pMMC);
	native public void GetVRInfo(JVRInfo pVRINfo);
	native public boolean SetTollCostForGuide(int nLinkID, int nDir, int nTollCost);
	native public boolean ReadyLightSignalDB ();
	
	native public boolean GetSafeInfo(JSafeInfo pSafeInfo);
	native public JSafeInfo GetSafeInfoObj();
	native public int GetDownLoadInfoCnt ();
	native public boolean GetDownLoadInfo (JDownLoadInfo[] pDownload);
	
	/**
	 * The AI...UTF methods write text into byte arrays the caller allocates. No charset conversion
	 * happens on the Java side.
	 */
	native public boolean GetAICurLocationUTF(byte[] pLocation, int nSize, byte[] pHint);
	native public boolean GetAIGoalTimeUTF(byte[] pGoal, boolean bIsTrucK, int nTime, int nCharSize, byte[] pHint);
	native public boolean GetAITollPayUTF(byte[] pPay, int nOptIndex, int nCharSize, byte[] pHint);
	native public boolean GetAILowestOilUTF(byte[] pOil, byte[] pHint); 
	native public boolean GetAINearRestUTF(byte[] pLimit, byte[] pHint, byte[] pPireLeft, byte[] pFilePath); 
	native public boolean GetAINearCameraUTF(byte[] pLimit, byte[] pHint, byte[] pFilePath); 
	native public boolean GetAITrafficInfoUTF(byte[] pFilePath, int nICode, int nSum, int nCount, int nJam, int nDanger, int[] nCodes, int nCount2, byte[] nPrint); 

	native public int GetRSumCnt ();
	/**
	 * Fills a caller-allocated JRSumInfo array. The array length caps how many entries fit, the
	 * same as for the other RSum getters below.
	 */
	native public boolean GetRSumInfo (JRSumInfo[] pRSumInfo);
	native public int GetRSumMajorRoadCnt ();
	native public boolean GetRSumMajorRoadInfo (JRSumMajorRoad[] pMajorRoad); 

	native public int GetRSumCntFromTemp ();
	native public boolean GetRSumInfoFromTemp (JRSumInfo[] pRSumInfo);
	native public int GetRSumMajorRoadCntFromTemp ();
	native public boolean GetRSumMajorRoadInfoFromTemp (JRSumMajorRoad[] pMajorRoad); 
	
	//[rsum info of current route]
	native public int GetRSumInfoFromTempForCurrent (JRSumInfo[] pRSumInfo, int nCurLinkIdx);
	
	native public JCCTVAlternativeInfo GetCCTVAlternativeInfoObj() ;
	/**
	 * Writes into the JCCTVAlternativeInfo the caller passes and returns nothing.
	 * GetCCTVAlternativeInfoObj returns an object instead.
	 */
	public native void GetCCTVAlternativeInfo(JCCTVAlternativeInfo pAlternativeInfo);

	native public boolean GetBusLaneGuideInfo(JBusLaneGuideInfo pSrcInfo);
	native public JBusLaneGuideInfo GetBusLaneGuideInfoObj();
	
	native public JTruckInfo GetTruckInfoObj();
	
	native public boolean GetMRLinkRecord (int nMapID, int nLinkID, JMRLinkRecord  pMRLinkInfo);	
	native public int GetCamFileVersion() ;
	native public int GetCamSvrVersion() ;

	native public int GetCntUserAddCam() ;
	native public int GetCntUserDelCam() ;

	/**
	 * pDateTime is a caller buffer, and whatever is written into it stays undecoded bytes in Java.
	 */
	native public boolean GetCompileDateTime(byte[] pDateTime);
	/**
	 * Versions come back as byte arrays, so comparing the local and server values needs
	 * Arrays.equals or decoding. Using == on the arrays compares references only.
	 */
	native public byte[] GetGuideVersionLocal();
	native public byte[] GetGuideVersionServer();
	
	/**
	 * Both coast-road methods fill a caller-supplied JCoastRoadInfo and return void, so neither
	 * reports success to the Java side.
	 */
	native public void GetCoastRoadInfoFromTemp(JCoastRoadInfo pInfo);
	native public void GetCoastRoadInfo(JCoastRoadInfo pInfo);
}
