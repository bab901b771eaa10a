/*
 * Translates numeric guidance and safety-camera codes into zero-based indexes, label texts and
 * image types used for drawing route guidance. Every method is static and keeps no state. The
 * turn-symbol and camera lookups return -1 for codes they do not map, so callers must check the
 * result before using it as an index. IsNeedToDrawSafeSymbol and GetSafeSymbolGageResId read the
 * same nOnThePlan flag, where 1 and 2 select the longer distance limits.
 */
package com.melvotor.adapter.guide.def;

public class NaviGuideTransDef {
	
	// Image Type //
	public static final int SAFESYMBOL_SPEEDCAMERA = 0;
	/**
	 * These four values are exactly the results GetSafeSymbolImgType can return.
	 */
	public static final int SAFESYMBOL_SIGNALCAMERA = 1;
	public static final int SAFESYMBOL_ETCCAMERA = 2;
	public static final int SAFESYMBOL_MOVEBOXCAMERA = 3;

	/**
	 * Resolves a code in two passes: the first switch folds aliases onto one code, the second maps
	 * that code to an index from 0 to 35, and anything else gives -1. For example 18 folds to 17
	 * and returns 13, and 58 folds to 16 and returns 12. 59 survives the first pass but has no
	 * index, so it returns -1.
	 */
	public static int GetTurnSymbolGuideCodeToResId(int nGuideCode)
	{
		int nResLoc = -1;
		
		// Fold related guide codes onto one representative code
		switch (nGuideCode) 
		{
		case 3:
			nGuideCode = 3;
			break;
			
		case 4:
			nGuideCode = 4;
			break;
			
		case 5:
			nGuideCode = 5;
			break;
			
		case 6:
			nGuideCode = 6;
			break;			
			
		case 7:		
			nGuideCode = 7;
			break;
			
		case 8:		
			nGuideCode = 8;
			break;
			
		case 9:
			nGuideCode = 9;
			break;
			
		case 10:
			nGuideCode = 10;
			break;
			
		case 11:
			nGuideCode = 11;
			break;
			
		case 12:
			nGuideCode = 12;
			break;
			
		case 13:
			nGuideCode = 13;
			break;
			
		case 14:
		case 22:
			nGuideCode = 14;
			break;
			
		case 15:
		case 16:
		case 58:	// Passenger Check Point (승하차 위치)
			nGuideCode = 16;
			break;
			
		case 17:	// Left Passenger Check Point   (좌측방면 승하차 위치)
		case 18:	// Right Passenger Check Point  (우측방면 승하차 위치)
			nGuideCode = 17;
			break;			
			
		case 19:
			nGuideCode = 19;
			break;			
			
		case 20:
		case 21:
			nGuideCode = 21;
			break;			
			
		case 23:
		case 24:
			nGuideCode = 23;
			break;			
			
		case 25:
			nGuideCode = 25;
			break;			
			
		case 26:
		case 27:
			nGuideCode = 27;
			break;
			
		case 28:
		case 29:
			nGuideCode = 28;
			break;			
			
		case 30:
			nGuideCode = 30;
			break;
			
		case 31:
		case 32:
		case 33:
			nGuideCode = 31;
			break;
			
		case 34:
		case 35:
			nGuideCode = 34;
			break;			
			
		case 36:
			nGuideCode = 36;
			break;			
			
		case 37:
		case 38:
		case 39:
			nGuideCode = 37;
			break;			
			
		case 40:
			nGuideCode = 40;
			break;
			
		case 42:
			nGuideCode = 42;
			break;
			
		case 43:
			nGuideCode = 43;
			break;
			
		case 46:
		case 47:
			nGuideCode = 46;
			break;
			
		case 48:
			nGuideCode = 48;
			break;
			
		case 49:
		case 50:
			nGuideCode = 49;
			break;
			
		case 52:
		case 53:
			nGuideCode = 52;
			break;
			
		case 54:
			nGuideCode = 54;
			break;
			
		case 55:	// 		직진 - 뚝섬유원지
		case 56:	//		엠코타워
			nGuideCode = 55;
			break;						
			
		case 57:	//구글 들어가는 지점표출
			nGuideCode = 57;
			break;
			
		case 59:
			nGuideCode = 59;
			break;
			
		case 60:	//intercity bus
		case 61:	//select one among 3-destinations.
		case 62:	//select one among 3-destinations. 
		case 63:	//select one among 3-destinations. 
			nGuideCode = 60;
			break;	
			
		default:
			break;
		}
		
		switch (nGuideCode)
		{
		case 3:
			nResLoc = 0;
			break;
			
		case 4:
			nResLoc = 1;
			break;
			
		case 5:
			nResLoc = 2;
			break;

		case 6:
			nResLoc = 3;
			break;
			
		case 7:
			nResLoc = 4;
			break;
			
		case 8:		
			nResLoc = 5;
			break;
			
		case 9:
			nResLoc = 6;
			break;
			
		case 10:
			nResLoc = 7;
			break;
			
		case 11:
			nResLoc = 8;
			break;
			
		case 12:
			nResLoc = 9;
			break;
			
		case 13:	// Touch N GO
			nResLoc = 10;
			break;
			
		// 51 passes through the first switch unchanged and is caught here, sharing index 11 with
		// 14 and 22.
		case 14:
		case 22:
		case 51:	// IBS IPASS
			nResLoc = 11;
			break;
			
		case 15:
		case 16:
			nResLoc = 12;
			break;
			
		case 17:	// Left Passenger Check Point   (좌측방면 승하차 위치)
		case 18:	// Right Passenger Check Point  (우측방면 승하차 위치)			
			nResLoc = 13;
			break;
			
		case 19:	
			nResLoc = 14;
			break;					
			
		case 20:
		case 21:	
			nResLoc = 15;
			break;			
			
		case 23:
		case 24:	
			nResLoc = 16;
			break;			
			
		case 25:	
			nResLoc = 17;
			break;			
			
		case 26:
		case 27:	
			nResLoc = 18;
			break;			
			
		case 28:
		case 29:	
			nResLoc = 19;
			break;			
			
		case 30:
			nResLoc = 20;
			break;			
			
		// 33 arrives here already folded to 31, so 31 to 33 all give 21.
		case 31:
		case 32:
			nResLoc = 21;
			break;	
			
		case 34:
		case 35:
			nResLoc = 22;
			break;			
			
		case 36:	
			nResLoc = 23;
			break;			
			
		case 37:
		case 38:		
			nResLoc = 24;
			break;			
			
		case 40:
			nResLoc = 25;
			break;			
			
		case 42:
			nResLoc = 26;
			break;			
			
		case 43:	
			nResLoc = 27;
			break;			
			
		case 46:
		case 47:	
			nResLoc = 28;			
			break;
			
		case 48:
			nResLoc = 29;
			break;
			
		case 49:
		case 50:
			nResLoc = 30;
			break;	
			
		case 52:
		case 53:
			nResLoc = 31;
			break;	
			
		case 54:
			nResLoc = 32;
			break;				
			
		case 55:	// 		직진 - 뚝섬유원지
		case 56:	//		엠코타워
			nResLoc = 33;
			break;
			
		case 57:	//구글 들어가는 지점표출
			nResLoc = 34;
			break;
			
		case 60:	//intercity bus
		case 61:	//select one among 3-destinations.
		case 62:	//select one among 3-destinations. 
		case 63:	//select one among 3-destinations. 
			nResLoc = 35;
			break;
			
		default:
			nResLoc = -1;
			break;
		}
		
		// The result is limited to 0..35, the span the second switch assigns.
		if( (0 <= nResLoc) && (36 > nResLoc) )
			return nResLoc;
		else
			return -1;

	}
	
	/**
	 * For cameraType 2, the DPTR type picks an index from a fixed table valid over 0..9; 4 and 7
	 * both give 1, and 19 gives 6. Any other cameraType is treated as a speed camera, and its
	 * speed picks an index valid over 0..11.
	 */
	public static int GetSafeSymbolCameraTypeToResId(int cameraType, int cameraTypeFromDPTR, int nSpeed)
	{
		int nRes = -1, nTenCnt = 10;
		
		switch(cameraType)
		{
		case 2:
			switch(cameraTypeFromDPTR)
			{
			case 3:
				nRes = 0;
				break;
			case 4: nRes = 1; break;
			case 5: nRes = 2; break;
			case 7: nRes = 1; break;
			case 8: nRes = 3; break;
			case 9: nRes = 4; break;
			case 10: nRes = 5; break;
			case 16: nRes = 7; break;
			case 17: nRes = 8; break;
			case 18: nRes = 9; break;
			case 19: nRes = 6; break;
			default: nRes = -1; break;
			}
			break;
		default:	//speed camera
			// Integer division buckets the speed by tens: 60 and 65 give 5 and 120 gives 11. 130
			// gives 12 and speeds below 10 give -1, so both are rejected below.
			nRes = (nSpeed/10) - 1;
			nTenCnt = 12;
			break;
		}
		
		// This check runs after the switch, so a DPTR type of 0 returns -1 even when the speed
		// alone would yield a valid index.
		if(cameraTypeFromDPTR == 0)
			return -1;
		
		if( (0 <= nRes) && (nTenCnt > nRes) )
			return nRes;
		else
			return -1;
	}
	
	/**
	 * Negative distances give false. Otherwise a symbol shows up to 999 when nOnThePlan is not 1
	 * or 2, and up to 1200 when it is; for example, 1100 gives false with 0 and true with 1.
	 */
	public static boolean IsNeedToDrawSafeSymbol(int nDistance, int nOnThePlan)
	{
		boolean nRet = false;
		int nStandardDistance = 1000;
		int nEXTDistance = 1200;
		
		if( nDistance < 0 )
			return nRet;

		if( !(1 == nOnThePlan || 2 == nOnThePlan) && (nDistance >= nStandardDistance) )
		{
			return nRet;
		}

		
		if( nDistance <= nEXTDistance )
		{
			nRet = true;
		}
		
		return nRet;
	}
	
	/**
	 * Picks a gauge step from 1 at the largest distance to 8 at the smallest. Plans 0 and 3 share
	 * the short thresholds, 1 and 2 use longer ones, and codes 11 and 12 get the longest. Codes 0
	 * and 16 to 18 give -1, while unlisted codes and unlisted plan values keep the initial 8.
	 */
	public static int GetSafeSymbolGageResId(int nSafeCode, int nDistance, int nOnThePlan)
	{
		int nRes = 8;
		int nMaxCnt = 9;
		
		switch(nSafeCode)
		{
		case 0:
		case 16:
		case 17:
		case 18:
			nRes = -1;
			break;
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11://단속구간
		case 12:
		case 15:
		case 19:
			if( 0 == nOnThePlan )
			{
				if (nDistance < 90) nRes = 8;
				else if (nDistance < 140) nRes = 7;
				else if (nDistance < 190) nRes = 6;
				else if (nDistance < 260) nRes = 5;
				else if (nDistance < 330) nRes = 4;
				else if (nDistance < 390) nRes = 3;
				else if (nDistance < 450) nRes = 2;
				else nRes = 1;
			}
			else if( 1 == nOnThePlan || 2 == nOnThePlan )
			{
				if( 11 == nSafeCode || 12 == nSafeCode )
				{
					// Example: code 11 at distance 700 on plan 1 is under 900 and gives 6, while
					// code 1 at the same distance gives 4 from the table below.
					if (nDistance < 400) nRes = 8;
					else if (nDistance < 640) nRes = 7;
					else if (nDistance < 900) nRes = 6;
					else if (nDistance < 1160) nRes = 5;
					else if (nDistance < 1420) nRes = 4;
					else if (nDistance < 1640) nRes = 3;
					else if (nDistance < 1860) nRes = 2;
					else nRes = 1;
				}
				else 
				{
					if (nDistance < 200) nRes = 8;
					else if (nDistance < 320) nRes = 7;
					else if (nDistance < 450) nRes = 6;
					else if (nDistance < 580) nRes = 5;
					else if (nDistance < 710) nRes = 4;
					else if (nDistance < 820) nRes = 3;
					else if (nDistance < 930) nRes = 2;
					else nRes = 1;
				}
			}
			else if( 3 == nOnThePlan )
			{
				if (nDistance < 90) nRes = 8;
				else if (nDistance < 140) nRes = 7;
				else if (nDistance < 190) nRes = 6;
				else if (nDistance < 260) nRes = 5;
				else if (nDistance < 330) nRes = 4;
				else if (nDistance < 390) nRes = 3;
				else if (nDistance < 450) nRes = 2;
				else nRes = 1;
			}
			break;
			
		default:
			break;
		}
		
		if( nMaxCnt <= nRes || nRes < 0 )
			return -1;
		else
			return nRes;
	}
	
	/**
	 * Returns a Korean label: caution for 1 to 5 and 8 to 10, moving for 6, 7 and 15, section for
	 * 11 and 12, and child protection, construction zone or senior protection for 16 to 18. Any
	 * other type, including 0, 13, 14 and 19, gives null.
	 */
	public static String GetSafeSymbolText(int cameraType)
	{
		String strRet = null;

		switch(cameraType)
		{
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 8:
		case 9:
		case 10:
			strRet = "주의";
			break;
		case 6:
		case 7:
		case 15:
			strRet = "이동";
			break;
		case 11:
		case 12:
			strRet = "구간";
			break;
		case 16:
			strRet = "어린이보호";
			break;
		case 17:
			strRet = "공사구간";
			break;
		case 18:
			strRet = "노인보호";
			break;
		default:
			return strRet;
		}
		
		return strRet;
	}
	
	/**
	 * Codes 1, 6, 11 and 12 map to the speed-camera value 0, 2 maps to 1, and 15 maps to 3.
	 * Everything else, including unknown codes, maps to 2.
	 */
	public static int GetSafeSymbolImgType(int nSafeImgType)
	{
		int nRetImgType = 2;
		switch (nSafeImgType) 
		{
		case 1:
		case 6:
		case 11:
		case 12:
			nRetImgType = 0;
			break;
			
		case 2:
			nRetImgType = 1;
			break;
			
		case 15:
			nRetImgType = 3;
			break;
			
		default:
			break;
		}
		return nRetImgType;
	}

}
