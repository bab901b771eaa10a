/*
 * Binds Java calls to native code for a store of user points and labels. Every method after the
 * constants is native and passes NUserPoint and NUserLabel objects, id arrays and header values
 * across the JNI boundary. Several operations come in pairs, where the WithCTS variant adds a long
 * of the same kind that nativeSetHeaderCTS takes and nativeGetHeaderCTS returns. The int constants
 * form separate named sets of codes.
 */
package com.tw.cynebex;

public class NativeUserpoint {

	/**
	 * The four ADDUSERPOINT codes run 0 to 3 and overlap in value with the type and Different_
	 * codes below, so a number alone does not say which set it belongs to.
	 */
	public final static int ADDUSERPOINT_FAIL = 0;
	public final static int ADDUSERPOINT_SUCCESS = 1;
	public final static int ADDUSERPOINT_DUP = 2;
	public final static int ADDUSERPOINT_NOSTORAGE = 3;


	public final static int DP_REG_TYPE = 0;
	public final static int SEARCH_REG_TYPE = 1;
	public final static int LONLAT_TYPE = 2;
	public final static int DP_TYPE = 3;
	public final static int RP_TYPE = 4;

	/**
	 * Home, often and other use 10, 20 and 30, outside the 0 to 4 ranges of the other sets.
	 */
	public final static int USERPOINT_HOME = 10;
	public final static int USERPOINT_OFTEN = 20;
	public final static int USERPOINT_OTHER = 30;

	/**
	 * The three Different_ names match the three header arguments that nativeSetHeaderInfo and
	 * nativeCheckUserPointHeader take; Error_LoadFile continues the same numbering at 4.
	 */
	public final static int Different_None = 0;
	public final static int Different_lCTS = 1;
	public final static int Different_strUserID = 2;
	public final static int Different_strMemberCode = 3;
	public final static int Error_LoadFile = 4;

	public native int Initialize(long lCTS, String strContextPath, String strData1, String strData2, String s);

	public native void nativeSetMaxCount(int maxCount);

	public native void nativeSetHeaderCTS(long lCTS);

	public native void nativeSetHeaderInfo(long lCTS, String strUserID, String strMemberCode);

	public native NUserPoint[] nativeGetUserpointArray();

	/**
	 * Takes a caller-supplied NUserPoint instead of returning one, and gives only a boolean as its
	 * result.
	 */
	public native boolean nativeGetUserpoint(int index, NUserPoint point);

	public native int nativeSetUserpoint(NUserPoint point);

	public native boolean nativeSetUserpointNameChange(int nID, String strName);

	public native int nativeSetUserpointLabel(String strNewLabelName, int nColorID);

	public native boolean nativeSetUserpointLabelChange(int nLabelID, String strNewLabelName, int nColorID);

	public native boolean nativeCheckUserPointID(int nID);

	/**
	 * The array methods take an explicit size beside the array, so the count passed can differ
	 * from the array length.
	 */
	public native boolean nativeSetUserpointArray(NUserPoint[] pPoint, int size);

	public native NUserLabel[] nativeGetLabelArray();

	public native int nativeGetLabelCount();

	public native void nativeSetUserPointPosition(NUserPoint point, int nJibPoi, int nRouPoi, int nX_Y);

	public native int nativeCheckUserPointDupIndex(NUserPoint point);

	public native int nativeCheckUserPointDupID(NUserPoint point);

	public native int nativeSetUserpointLabelWithID(int nNewLabelID, String strNewLabelName, int nColorID);

	public native int nativeSetUserpointWithCTS(NUserPoint point, long CTS);

	public native boolean nativeDeleteUserpointID(int nID);

	public native boolean nativeDeleteUserpointIDWithCTS(int nID, long lCTS);

	public native boolean nativeDeleteUserpointWithCTS(int[] nParrID, int size, long lCTS);

	public native boolean nativeDeleteUserpoint(int[] nParrID, int size);

	public native boolean nativeSetFavoritepoint(NUserPoint pPoint);

	public native boolean nativeSetFavoritepointWithCTS(NUserPoint pPoint, long lCTS);

	public native boolean nativeSetHomepoint(NUserPoint pPoint);

	public native boolean nativeSetHomepointWithCTS(NUserPoint pPoint, long lCTS);

	public native boolean nativeIsFavoritepoint();

	public native boolean nativeIsHomepoint();

	public native boolean nativeGetFavoritepoint(NUserPoint pPoint);

	public native boolean nativeGetHomepoint(NUserPoint pPoint);

	public native boolean nativeDeleteFavoritepoint();

	public native boolean nativeDeleteHomepoint();

	public native  NUserPoint[] nativeGetUserPointArrayFromLabel(int nLabelID);

	public native int nativeGetLabelCountFromUserPoint(int nLabelID);

	public native int nativeGetLabelCountFromHomePoint();

	public native int nativeGetLabelCountFromFavoritePoint();

	public native int nativeGetLabelIndex(int nLabelID);

	public native int nativeGetUserPointCount();

	public native boolean nativeDeleteAllUserPoint();

	public native boolean nativeDeleteAllUserPointLabel();

	public native int nativeGetUserPointCountFromLabel(int nLabelID);

	public native int nativeGetUserPointTotalCount();

	public native int nativeGetUserPointWithoutHomeFavoriteCountFromLabel(int nLabelID);

	/**
	 * KATEC and WGS84 are coordinate systems; the converted values come back in a double array
	 * rather than in an NUserPoint.
	 */
	public native double[] nativeConvertKATECToWGS84(double x, double y);

	public native boolean nativeCheckUserPointDupLabelName(String strLabelNameNew);

	public native boolean nativeCheckUserPointDup(NUserPoint point);

	/**
	 * Old and new label ids go in as two separate arrays with no length argument.
	 */
	public native boolean nativeSetFavoritePointLabelIDUpdate( int[] nParrOldLabelID, int[] nParrNewLabelID);

	public native boolean nativeSetHomePointLabelIDUpdate( int[] nParrOldLabelID, int[] nParrNewLabelID);

	public native boolean nativeSetUserpointLabelIDUpdate( int[] nParrLabelsID, int[] nParrOldLabelID, int[] nParrNewLabelID);

	public native boolean nativeDeleteUserPointLabels( int[] nParrLabelsID, int size);

	public native boolean nativeSetUserpointAddress(int i, String jibun, String road);

	public native int nativeGetNextLabelId();

	public native int nativeCheckUserPointHeader(long cts, String userId, String membercode);

	public native void nativeSetBasePath(String szBasePath);

	public native boolean nativeWriteFile();

	public native void nativeClosePrintLog();

	public native void nativeShowPrintLog();

	public native boolean nativeDeleteSubUserPointLabel(int nLabelID);
	public native void nativeDestroy();
	public native boolean nativeDeleteUserPointLabel(int nLabelID);
	public native boolean nativeDeleteFile();
	/**
	 * Returns a long of the same kind as the header value that nativeSetHeaderCTS and
	 * nativeSetHeaderInfo take.
	 */
	public native long nativeGetHeaderCTS();
}
