/*
 * Converts between longitude/latitude in thousandths of a second, a linear registration grid, a
 * screen DP grid whose X is registration X times 1.2, a six-part grid code held in TWICode, and
 * WGS84 degrees, and checks that route points are far enough apart. The grid converters are
 * offset-and-scale pairs (lonlat2Reg and reg2LonLat) built from the static start and ratio fields.
 * The WGS84 paths pass degrees through Moledensky and then Second2RegularPos. ICodeToCoord and
 * CoordToICode invert each other over the same 10000-unit blocks. The distance helpers feed
 * checkValidPoints, which hands routes with several via points to checkViaPointsDistance. Many
 * converters write their result into element 0 of arrays the caller supplies.
 */
package com.melvotor.utils;

import com.melvotor.adapter.location.CurLocationAdapter;
import com.melvotor.adapter.routepoint.RPointInfo;

import java.util.ArrayList;

/**
 * 地理坐标或区域方法类
 */
public class NaviGeo {
	
	/** 畫面DP座標 */
	public static final int  COORDTYPE_REG_DP   = 0;
	/** 搜定區域座標 */
	public static final int  COORDTYPE_REG_SRCH = 1;
	/** 經緯度 */
	public static final int  COORDTYPE_LONLAT   = 2;
	
	
	/**
	 * These are the same factors that GetDiffRatio applies as literals to X and Y differences.
	 */
	public  static double XRATIO = 0.27654;
	public  static double YRATIO = 0.30879;
	
	/**
	 * These hold the X and Y values above swapped, to within floating-point rounding.
	 */
	public  static double HXRATIO = 0.308789998292923;
	public  static double HYRATIO = 0.27654001116752625;
	
	/** 開始秒 */
	public  static float _START_SEC_X = (float)(45000 * 1000);
	/**
	 * This is the start in whole seconds, which Second2RegularPos subtracts. _START_SEC_X uses
	 * thousandths of a second instead.
	 */
	public  static double _START_SEC_X_ = (double)(450 * 1000);
	public  static float _START_SEC_Y = (float)(11910 * 1000);
	public  static double _START_SEC_Y_ = 119100.0;
	
	/** 結束秒 */
	public  static float _END_SEC_X = (float)(47160 * 1000);
	public  static float _END_SEC_Y = (float)(13890 * 1000);
	
	/** 經度擴張比例 1.0 / _REG_LONLAT_XRATIO = Reg_X / (DLong * 3600.0 * 1000.0) */
	public  static float _REG_LONLAT_XRATIO = (float)3.75;
	/** 緯度擴張比例 1.0 / _REG_LONLAT_YRATIO = Reg_Y / (DLat * 3600.0 * 1000.0)*/
	public  static float _REG_LONLAT_YRATIO = (float)3.00;
	
	/** 圓周率(float) */
	public  static float M_PI = (float) 3.1415926535897932385;
	
	public static final double thVAL_PI = 3.141592653589793;
	
	/**
	 * Each entry is paired by index with _TM_MINOR. Arldensky uses index 0 for the ellipsoid it
	 * starts from and index 1 for the ellipsoid it ends on.
	 */
	public static final double[] _TM_MAJOR = { 6377397.155, 6378137 };
	public static final double[] _TM_MINOR = 
		{ 6356078.96325, 6356752.31420 }; 
	
	/**
	 * @param lon :longitude (10^-3秒)
	 * @param regX :登錄座標X
	 */
	public static void lon2Reg(int lon/*longitude: 10^-3秒*/, double[] regX){
		// The offset is subtracted in float arithmetic because _START_SEC_X is a float.
		lon = (int)(lon - _START_SEC_X);
		// The result is truncated to a whole grid unit even though it is stored in a double.
		// Example: lon 45,000,375 gives 375 after the offset, and 375 / 3.75 gives 100.
		regX[0] = (int)(lon * (1.0f / _REG_LONLAT_XRATIO));  
	}
	
	/**
	 * @param lat :latitude (10^-3秒)
	 * @param regY :登錄座標Y
	 */
	public static void lat2Reg(int lat/*latitude:	10^-3秒*/, double[] regY){
		// Works like lon2Reg, with _START_SEC_Y and a ratio of 3.0. For example, 300 past the
		// start gives 100.
		lat = (int)(lat - _START_SEC_Y);
		regY[0] = (int)(lat * (1.0f / _REG_LONLAT_YRATIO));
	}
	
	/**
	 * @param lon longitude (10^-3秒)
	 * @param lat latitude (10^-3秒)
	 * @param regX :登錄座標X
	 * @param regY :登錄座標Y
	 */
	public static void lonlat2Reg(int lon/*longitude: 10^-3秒*/, int lat/*latitude:	10^-3秒*/,
			double[] regX, double[] regY){//經緯度換算成登錄座標(座標X, 座標Y)
		
		//經緯度補正
		lon = (int)(lon - _START_SEC_X);
		lat = (int)(lat - _START_SEC_Y);
		
		// This int overload truncates both the offset value and the scaled result. The double
		// overload below keeps the fractions.
		regX[0] = (int)(lon * (1.0f / _REG_LONLAT_XRATIO));
		regY[0] = (int)(lat * (1.0f / _REG_LONLAT_YRATIO));
	}
	
	/**
	 * @param lon longitude (10^-3秒)
	 * @param lat latitude (10^-3秒)
	 * @param regX :登錄座標X
	 * @param regY :登錄座標Y
	 */
	public static void lonlat2Reg(double lon/*longitude: 10^-3秒*/, double lat/*latitude:	10^-3秒*/,
			double[] regX, double[] regY){//經緯度換算成登錄座標(座標X, 座標Y)
		
		//經緯度補正
		lon = lon - _START_SEC_X;
		lat = lat - _START_SEC_Y;
		
		// Nothing is truncated here, so regX[0] can hold fractional grid units.
		regX[0] = lon * (1.0f / _REG_LONLAT_XRATIO);
		regY[0] = lat * (1.0f / _REG_LONLAT_YRATIO);
	}
	
	/**
	 * @param lon longitude (10^-3秒)
	 */
	public static double lonlat2RegX(double lon/*longitude: 10^-3秒*/){//經度換算成登錄座標X
		//經緯度補正
		double x = 0;
		lon = lon - _START_SEC_X;
		// Matches the X half of the double lonlat2Reg overload, fraction included.
		x = lon * (1.0f / _REG_LONLAT_XRATIO);
		return x;
	}
	
	/**
	 * @param lat latitude (10^-3秒)
	 */
	public static double lonlat2RegY(double lat/*latitude:	10^-3秒*/){//緯度換算成登錄座標Y
		
		//經緯度補正
		double y = 0;
		lat = lat - _START_SEC_Y;
		// Matches the Y half of the double lonlat2Reg overload.
		y = lat * (1.0f / _REG_LONLAT_YRATIO);
		return y;
	}
	
	/**
	 * @param regX 登錄座標X
	 * @param regY 登錄座標Y
	 * @param lon :longitude (10^-3秒)
	 * @param lat :latitude (10^-3秒)
	 */
	public static void reg2LonLat(double regX, double regY, // 登錄座標(座標X, 座標Y)
			int[] lon/*longitude: 10^-3秒*/, int[] lat/*latitude:	10^-3秒*/){//登錄座標換算成經緯度
		
		// Scales back to thousandths of a second and truncates before adding the start offset.
		// Example: regX 100 gives 375, plus 45,000,000, which is 45,000,375 and undoes lon2Reg
		// exactly.
		regX = (double)(int)(regX * _REG_LONLAT_XRATIO);
		regY = (double)(int)(regY * _REG_LONLAT_YRATIO);
		
		regX = regX + _START_SEC_X;
		regY = regY + _START_SEC_Y;
		
		lon[0] = (int) regX;
		lat[0] = (int) regY;
	}
	
	/**
	 * @param regX 登錄座標X
	 * @return longitude (10^-3秒)
	 */
	public static int reg2Lon(double regX){//登錄座標換算成經度
		double x;
		
		// Truncation comes before the offset is added. Example: regX 100.5 gives 376.875, which
		// becomes 376, and the result is 45,000,376.
		x = (double)(int)(regX * _REG_LONLAT_XRATIO);
		
		x = x + _START_SEC_X;
		
		return (int)x;
	}
	
	/**
	 * @param regY 登錄座標Y
	 * @return latitude (10^-3秒)
	 */
	public static int reg2Lat(double regY){//登錄座標換算成緯度
		double y;
		
		// Same scheme as reg2Lon, using the Y ratio of 3.0 and the Y start.
		y = (double)(int)(regY * _REG_LONLAT_YRATIO);

		y = y + _START_SEC_Y;
		
		return (int)y;
	}
	
	/**
	 * Takes float degrees and returns hundredths of a second after the Moledensky shift. It always
	 * returns 0.
	 */
	public static int WGS84_LongLati2TWLonLat(float longitude, float latitude, int lon[], int lat[] )
	{
	      long tw_x[] = new long[1];
	      long tw_y[] = new long[1];
	      int tw_h[] = new int[1];
	      
	      longitude *= 3600.0f;
	      latitude *= 3600.0f;
	      
	      // Degrees times 3600 become seconds, and times 1000 become thousandths of a second,
	      // which is the unit Moledensky expects.
	      tw_x[0] = (int) (longitude * 1000.0);
	      tw_y[0] = (int) (latitude * 1000.0);
	      //-----------------------
	      Moledensky( tw_x, tw_y, tw_h );
	      //-----------------------
	      lon[0] = (int) (tw_x[0] / 10);
	      // Integer division by 10 converts thousandths to hundredths of a second, truncating
	      // toward zero.
	      lat[0] = (int) (tw_y[0] / 10);   
	      
	      return 0;
	}

	/**
	 * Same as WGS84_LongLati2TWNor, but X is then multiplied by 1.2 and truncated to give the DP
	 * grid. It always returns 0.
	 */
	public static int WGS84_LongLati2TWNorDP(double longitude, double latitude, int DPx[], int DPy[]){
		int[] x = new int[1];
		int[] y = new int[1];
		WGS84_LongLati2TWNor(longitude, latitude, x, y);
		DPx[0] = (int) (x[0] * 1.2);
		DPy[0] = y[0];
		return 0;
	}

	/**
	 * Path: degrees become thousandths of a second, Moledensky shifts them in place, dividing by
	 * 1000 gives seconds, and Second2RegularPos produces grid units. Both outputs are truncated to
	 * int.
	 */
	public static int WGS84_LongLati2TWNor(double longitude, double latitude, int tw_xx[], int tw_yy[])
	{
	      double x[] = new double[1];
	      double y[] = new double[1];

	      long tw_x[] = new long[1];
	      long tw_y[] = new long[1];
	      int tw_h[] = new int[1];
	      
	      //度轉成10^-3秒
	      tw_x[0] = (int) (longitude * 3600.0 * 1000.0);
	      tw_y[0] = (int) (latitude * 3600.0 * 1000.0);
	      //-----------------------
	      Moledensky( tw_x, tw_y, tw_h );
	      //-----------------------
	      Second2RegularPos(tw_x[0] / 1000.0, tw_y[0] / 1000.0, x, y);
	      tw_xx[0]=(int) x[0];
	      tw_yy[0]=(int) y[0];
	      
	      return 0;
	}
	
	//測地座標(度)轉地心直角座標
	public static void Geod2ECEF(double lat, double lon, double hgt, double[] x, double[] y, double[] z, double maj, double min){
		// f is the flattening derived from the two semi-axes, and e2 = 2f − f² is the first
		// eccentricity squared.
		double f = (maj-min)/maj;
		double e2 = 2.0*f - f*f;
		double radlon = Math.PI*lon/180.0;
		double radlat = Math.PI*lat/180.0;
		// nj is the prime-vertical radius of curvature at this latitude. Example: at lat 0 and lon
		// 0 with hgt 0, the outputs are x = maj, y = 0 and z = 0.
		double nj = maj/Math.sqrt(1.0-Math.sin(radlat)*e2*Math.sin(radlat));
		x[0] = (nj+hgt)*Math.cos(radlat)*Math.cos(radlon);
		y[0] = (nj+hgt)*Math.cos(radlat)*Math.sin(radlon);
		z[0] = (nj*(1.0-e2)+hgt)*Math.sin(radlat);
	}
	
	//地心直角座標轉測地座標(度),緯度以一次近似求得
	public static void ECEF2Geod(double x, double y, double z, double[] lat, double[] lon, double[] hgt, double maj, double min){
		double a = maj;
		double b = min;
		double p = Math.sqrt(x*x+y*y);
		// latn is a starting latitude estimate. A single correction follows, and there is no
		// iteration.
		double latn = Math.atan(z*a/(p*b));
		double b2 = b*b;
		double f = (a-b)/a;
		double e2 = 2.0*f - f*f;
		double flat = Math.atan( (z + (a*a - b2)/b2 * b*Math.sin(latn)*Math.sin(latn)*Math.sin(latn))
				/ (p - e2*a*Math.cos(latn)*Math.cos(latn)*Math.cos(latn)) );
		// atan2 keeps the longitude in the correct quadrant over the full range of ±180 degrees.
		double flon = Math.atan2(y, x);
		lat[0] = flat*180.0/Math.PI;
		lon[0] = flon*180.0/Math.PI;
		// The height is measured above the ellipsoid given by maj and min, using the corrected
		// latitude flat.
		hgt[0] = p/Math.cos(flat) - a / Math.sqrt(1.0-e2*Math.sin(flat)*Math.sin(flat));
		
	}
	
	/**
	 * Input and output are in hundredths of a second (1 degree is 360000). The point goes to
	 * Cartesian on one ellipsoid, gets a fixed translation, and comes back on the other ellipsoid.
	 */
	public static void Arldensky(int longitude, int latitude, int[] xx, int[] yy){
		double x[] = new double[1];
		double y[] = new double[1];
		double z[] = new double[1];
		double lon[] = new double[1];
		double lat[] = new double[1];
		double hgt[] = new double[1];
		
		//10^-2秒轉成度
		lon[0] = (double)longitude/360000.0;
		lat[0] = (double)latitude/360000.0;
		Geod2ECEF(lat[0], lon[0], 0.0, x, y, z, _TM_MAJOR[0], _TM_MINOR[0]);
		// A fixed translation in metres along each Cartesian axis, applied between the two
		// ellipsoids.
		x[0] += -147.0;
		y[0] += 506.0;
		z[0] += 687.0;
		ECEF2Geod( x[0], y[0], z[0], lat, lon, hgt, _TM_MAJOR[1], _TM_MINOR[1] );
		//度轉回10^-2秒
		xx[0] = (int) (lon[0]*3600.0*100);
		yy[0] = (int) (lat[0]*3600.0*100);
	}
	
	public static void Moledensky(long[] longitude, long[] latitude, int[] hor)//hor: 高度
	{
		//Bessel橢球長半徑
		final double Imaj	= 6377397.155;
		
		// Squaring ki in e2 below recovers this constant.
		double ki = Math.sqrt(0.0066743722309354405);
		//緯度(10^-3秒)轉弧度
		double sinSeita = Math.sin((double)latitude[0]*M_PI/180.0/3.6E06);
		//経度(10^-3秒)轉弧度
		double sinRamda = Math.sin((double)longitude[0]*M_PI/180.0/3.6E06);
		double cosSeita = Math.cos((double)latitude[0]*M_PI/180.0/3.6E06);
		double cosRamda = Math.cos((double)longitude[0]*M_PI/180.0/3.6E06);
		double beta = ki*sinSeita;
		// fnui is the prime-vertical radius of curvature and fro is the meridian radius. Both
		// depend on the original latitude.
		double fnui = Imaj/Math.sqrt( 1.0-Math.pow(beta,2.0) );//卯酉線曲率半径
		double e2 = ki*ki;
		double fro = (1.0-e2)*Imaj/Math.pow( 1.0-Math.pow(beta,2.0), 1.5 );//子午線曲率半径
		double h = (double)hor[0];
		
		// All sines and cosines were taken before this update, so the longitude and height updates
		// below still use the input latitude. Each correction is converted from radians to
		// thousandths of a second and truncated to long before being subtracted.
		latitude[0] = latitude[0] - (long)( ( -(sinSeita*-128.0*cosRamda) + ( -(sinSeita*481.0*sinRamda) + cosSeita*664.0 )
				+ 739.845*fnui*e2*sinSeita*cosSeita/Imaj
				+ (1.003353984792155*fro + 0.99665722681826*fnui)*1.0037483e-05*sinSeita*cosSeita )
				* (1.0/(fro+h)) * 180.0/M_PI*3.6E06 );
		// The longitude shift is divided by (fnui + h)·cos(latitude). This makes it very large
		// near the poles.
		longitude[0] = longitude[0] - (long)( (128.0*sinRamda + cosRamda*481.0) * (1.0/((fnui+h)*cosSeita)) * 180.0/M_PI*3.6E06 );
		// hor is shifted in place as well, so a caller's starting height carries into the
		// correction.
		hor[0] -= (int)( cosSeita*-128.0*cosRamda + (cosSeita*481.0*sinRamda + sinSeita*664.0)
				+ Imaj/fnui*-739.845 + fnui*1.0003929971015428e-05*sinSeita*sinSeita );
	}

	/**
	 * The inputs are in seconds. Example: longitude 450,216 gives x = 216 × 480000 / 21600 = 4800.
	 * A span of 21600 seconds maps to 480000 units in X, and 19800 seconds maps to 660000 units in
	 * Y.
	 */
	public static void Second2RegularPos(double longitude, double latitude, double[] tw_xx, double[] tw_yy){
		double x = longitude - _START_SEC_X_;
		double y = latitude - _START_SEC_Y_;
		x = (x * 480000.0)/21600;
		y = (y * 660000.0)/19800;
		tw_xx[0] = x;
		tw_yy[0] = y;
	}

	public static boolean GetDistanceDiff
	(int prex, int prey, int tarx, int tary, int threshold) {
		// Any coordinate of zero or less is reported as exceeding the threshold, without measuring
		// anything.
		if( prex <= 0 || prey <= 0 || tarx <= 0 || tary <= 0 )
			return true;
		int ratio = GetDiffRatio( prex, prey, tarx, tary );
		return ratio > threshold;
	}
	
	/**
	 * Converts both grid points with reg2LonLat, then measures with GetDist, which returns
	 * kilometres.
	 */
	public static double GetDistReg
	(int startx, int starty, int endx, int endy ) {
		int sLon[] = new int[1];
		int sLat[] = new int[1];
		reg2LonLat(  startx, starty, sLon, sLat );
		
		int eLon[] = new int[1];
		int eLat[] = new int[1];
		reg2LonLat( endx, endy, eLon, eLat );
		return GetDist( sLon[0], sLat[0], eLon[0], eLat[0] );
	}
	
	public static double GetDist
	(int startx, int starty, int endx, int endy ) {
		// Inputs are divided by 360000, so they are read as hundredths of a second.
		double lat1 = (double)starty / (3600.0*100.0);
		double lat2 = (double)endy / (3600.0*100.0);
		double lon1 = (double)startx / (3600.0*100.0);
		double lon2 = (double)endx / (3600.0*100.0);
		double R = 6371; // km
		double dLat = (lat2-lat1)*(Math.PI/180);
		double dLon = (lon2-lon1)*(Math.PI/180);
		lat1 = lat1*(Math.PI/180);
		lat2 = lat2*(Math.PI/180);

		double a = Math.sin(dLat/2) * Math.sin(dLat/2) +
		        Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon/2) * Math.sin(dLon/2); 
		// Haversine great-circle distance on a sphere of radius 6371 km. Example: a latitude
		// difference of 360000 (one degree) gives about 111.19 km. Callers multiply by 1000 to get
		// metres.
		double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a)); 
		double d = R * c;
		return d;
	}
	
	/** 取得兩點之有效距離 */
	public static int GetDiffRatio
	(int prex, int prey, int tarx, int tary) {
		int ratio = 0;
		// The X and Y grid steps are weighted separately before the Euclidean length is taken.
		// Example: dx 100 and dy 0 gives 27.654, which truncates to 27.
		double dx = (tarx-prex) * 0.27654;
		double dy = (tary-prey) * 0.30879;
		double dis = dx*dx + dy*dy;
		dis = Math.sqrt( dis );
		ratio = (int)dis;
		return ratio;
	}
	
	/**
	 * @param ccode
	 * @param lon longitude (10^-3秒)
	 * @param lat latitude (10^-3秒)
	 * @param type
	 * @return
	 */
	public static boolean ICodeToCoord(  TWICode ccode, int[] lon /*10^-3秒*/ , int[] lat /*10^-3秒*/ , int type){
		boolean result = false;
		if( ccode == null )
			return result;
		if( lon == null )
			return result;
		if( lat == null )
			return result;
		
		// Each 450 step in X1*3600+X2*450 minus 3600 becomes one 10000-unit block. The tail adds
		// tens, and +5 centres the point inside its 10-unit cell. Example: X1 1, X2 1 and tail 0
		// gives 450 / 450 = 1, so the result is 10005.
		lon[0] = ( ccode.GetX1()*3600 
				+ ccode.GetX2()*450
				+ (446400-450000) ) / 450 * 10000 
				+ ccode.GetTailX()*10 + 5;
		
		// Same layout for Y, using steps of 2400 and 300 and an offset of 300.
		lat[0] = ( ccode.GetY1()*2400 
				+ ccode.GetY2()*300 
				+ (118800-119100) ) / 300 * 10000 
				+ ccode.GetTailY()*10 + 5;
		
		// Bounds are checked before any scaling to DP, and a failure leaves the partly filled
		// outputs in place.
		if( lon[0] < 0 || lon[0] >= 576000.0 || lat[0] < 0 || lat[0] >= 660000.0 ){
			return result;
		}
		
		// A type of 0 or 2 matches the COORDTYPE values. Any other type returns the unscaled grid
		// value.
		if( type == 0 ){
			//取得畫面DP座標
			lon[0] = (int)( lon[0] * 1.2 );
		} else if( type == 2 ){
			lon[0] = (int)( lon[0] * 1.2 );
			int tmplon[] = new int[1];
			int tmplat[] = new int[1];
			// For type 2 the DP-scaled X is passed to reg2LonLat as-is.
			NaviGeo.reg2LonLat( lon[0], lat[0], tmplon, tmplat );
			lon[0] = tmplon[0];
			lat[0] = tmplat[0];
		}
		result = true;
		return result;
	}
	
	public static boolean CoordToICode( int x, int y, TWICode ccode, int type ){
		boolean result = false;
		if( ccode == null ){
			return result;
		}
		// Type 0 undoes the 1.2 DP scaling. Type 2 treats x and y as longitude and latitude in
		// thousandths of a second.
		if( type == 0 ){
			//取得登錄座標
			x = (int) ( (double)x / 1.2 );
		} else if( type == 2 ){
			double tmpx[] = new double[1];
			double tmpy[] = new double[1];
			NaviGeo.lonlat2Reg( (double)x, (double)y, tmpx, tmpy );
			x = (int) ( tmpx[0] / 1.2 );
			y = (int) tmpy[0];
		}
		
		if( ccode == null ){
			return result;
		}
		
		// Accepts the same ranges that ICodeToCoord produces before scaling.
		if( x<0 || x>=576000.0 || y<0 || y>=660000.0 ){
			return result;
		}
		
		int absx,absy,sx,sy;
		
		sx = (int) ((480000.0/480000.0) * x);
		sy = y;
		
		// absx counts whole 10000-unit blocks, and sx is the position inside the block. 10000 ×
		// 0.045 = 450, so one block spans one 450-second step.
		absx = sx/10000;
		absy = sy/10000;
		sx %= 10000;
		sy %= 10000;
		
		double a1 = (double)(450*absx) + 450000.0 + ((double)sx)*(0.045);
		double a2 = (double)(300*absy) + 119100.0 + ((double)sy)*(0.03);
		// Points whose second-based values fall below 446400 or 118800 cannot be encoded.
		if( a1 < (446400) || a2 < (118800) ){
			return result;
		}
		
		a1 -= 446400.0;
		a2 -= 118800.0;
		
		int a11 = (int) (a1);
		int a22 = (int) (a2);
		
		// Splits the seconds into 3600 and 450 steps for X, and 2400 and 300 steps for Y. These
		// are the inverse of ICodeToCoord.
		int b1 = a11/3600;
		int b2 = a22/2400;
		a11 -= b1*3600;
		a22 -= b2*2400;
		int c1 = a11/450;
		int c2 = a22/300;
		x -= absx * 10000;
		y -= absy * 10000;
		
		// The tail is the position inside the block divided by 10. Example: x 10005 gives absx 1,
		// a1 about 450450.2, then 4050 after the offset, so b1 = 1, c1 = 1 and d1 = 0.
		int d1 = x/10;
		int d2 = y/10;
		// Tails go first, then the first parts, then the second parts. This order differs from the
		// computation order above.
		ccode.SetData( d1, d2, b1, b2, c1, c2 );
		result = true;
		return result;
	}
	
	
	/**
	 * @param x1 登錄座標X1
	 * @param y1 登錄座標Y1
	 * @param x2 登錄座標X2
	 * @param y2 登錄座標Y2
	 * @param dispXratio Dot比例尺X
	 * @param dispYratio Dot比例尺Y
	 * @param dispScale 比例尺(Reg->DP)
	 * @return
	 */
	public static double PXLengthToDPlength(
			double x1, double y1, double x2, double y2,
			int dispXratio, int dispYratio, int dispScale ){
		
		double ratio = 0.0, ratioX = 0.0, ratioY = 0.0;
		
		//longitude
		ratioX = (x2 - x1) / dispXratio;
		//latitude
		ratioY = (y1 - y2) / dispYratio;
		
		// Compares signed values, so whichever axis grew more in its own units sets the length.
		// Example: an X difference of 100 over ratio 10 gives 10, and a Y difference of 50 over
		// ratio 10 gives 5, so with scale 2 the result is 20.
		if( ratioX > ratioY ){
			ratio = ratioX * dispScale;
		} else {
			ratio = ratioY * dispScale;
		}
		
		return ratio;
	}
	
	/** 座標轉換 */
	public static void pointConvert(int coordType, float lon, float lat, int[] xx, int[] yy){
		// −1 is returned for a sentinel input of −1 or for any coordType other than 3001, 3002 or
		// 3003.
		xx[0] = -1;
		yy[0] = -1;
		
		if( lon != -1 && lat != -1 ){
			
			if( coordType == 3001 ){
				//經緯度
				double tmpx[] = new double[1];
				double tmpy[] = new double[1];
				NaviGeo.lonlat2Reg( (double)lon, (double)lat, tmpx, tmpy );
				// Divides by 1.2, the same grid step that CoordToICode takes for type 2.
				xx[0] = (int) ( tmpx[0] / 1.2 );
				yy[0] = (int) tmpy[0];
			} else if( coordType == 3002 ){
				//登錄座標
				xx[0] = (int) lon;
				yy[0] = (int) lat;
			} else if( coordType == 3003 ){
				int[] x = new int[1];
				int[] y = new int[1];
				
				// The float inputs are read as WGS84 degrees here.
				WGS84_LongLati2TWNor(lon, lat, x, y);
				xx[0] = x[0];
				yy[0] = y[0];
			}
		}
	}
	
	
	/** GPS路線 有效停靠點數目
	 * @param list
	 * @return 結果數目
	 */
	public static int getValidViaPoints(ArrayList<RPointInfo> list){
		int count = 0;
		if( list == null ){
			return count;
		}
		int viamaxcount = list.size();
		if( viamaxcount <= 0 ){
			return count;
		}
		for(int i=0;i<viamaxcount;i++){
			RPointInfo rpvia =  list.get(i);
			// Null entries and entries that fail IsValid are skipped, not counted.
			if( rpvia != null && rpvia.IsValid() ){
				count++;
			}
		}
		return count;
	}
	
	/** GPS路線 路徑有效性檢查
	 * @param viapoints 停靠點
	 * @return 檢查結果代碼
	 */
	public static int checkValidPoints
	(RPointInfo pstart, RPointInfo pend, ArrayList<RPointInfo> viapoints){
		// Works on copies made with SetRPointInfo, so the caller's points are never passed to the
		// helpers.
		RPointInfo vstart = new RPointInfo();
		vstart.SetRPointInfo(pstart);
		RPointInfo vend = new RPointInfo();
		vend.SetRPointInfo(pend);
		ArrayList<RPointInfo> oplist = new ArrayList<RPointInfo>();
		// Placeholders are added first so that set(i) in the loop below has a slot to replace.
		for(int i=0;viapoints != null && i<viapoints.size();i++){
			oplist.add(new RPointInfo());
		}
		
		if( viapoints != null ){
			//copy一份路線
			int viapmaxcount = viapoints.size();
			if( viapmaxcount > 0 ){
				for(int i=0;i<viapmaxcount;i++){
					RPointInfo oprp = new RPointInfo();
					oprp.Init();
					oprp.SetRPointInfo( viapoints.get(i) );
					oplist.set(i, oprp);
				}
			}
		}
		
		int errorno = 0;
		
		//終點有效性檢查
		int endregx = vend.GetRpRegX();
		int endregy = vend.GetRpRegY();
		// The end must pass CurLocationAdapter's position check and must not be (0, 0). Otherwise
		// −1 is returned.
		boolean fend = CurLocationAdapter.getInstance().IsCheckValidPos(0, endregx, endregy)
				&& ( endregx != 0 || endregy != 0 );
		if( !fend ){
			return -1;//終點
		}
		
		// A negative stored longitude or latitude means it is rebuilt from the grid position, with
		// X scaled by 1.2.
		int endlon = vend.GetRpLon(), endlat = vend.GetRpLat();
		if( endlon < 0 || endlat < 0  ){
			endlon = reg2Lon((double)endregx*1.2);
			endlat = reg2Lat((double)endregy);
		}
		
		if( vstart.IsValid() ){
			int startlon = vstart.GetRpLon(), startlat = vstart.GetRpLat();
			if( startlon < 0 || startlat < 0  ){
				int regx = vstart.GetRpRegX();
				int regy = vstart.GetRpRegY();
				if( !CurLocationAdapter.getInstance().IsCheckValidPos(0, regx, regy) || ( regx==0 && regy==0 ) ){
					return -2;//起點
				}
				startlon = reg2Lon((double)regx*1.2);
				startlat = reg2Lat((double)regy);
			}
			
			// The switch uses the count of valid copied via points. A count above 5 skips every
			// distance check and returns 0.
			int v = getValidViaPoints(oplist);
			
			switch( v ){
			case 0/* 沒有記點*/:
				{
					// With no via points, a start and end closer than 35 metres gives code 5.
					double distEndToStart = GetDist( endlon, endlat, startlon, startlat )*1000.0;
					if( distEndToStart < 35 ){
						return 5;
					}
				}
				break;
			case 1/* 一点记点 */:
				{
					// Reads the first entry of the caller's list, not the copies.
					RPointInfo vio = viapoints.get(0);
					if( vio == null  ){
						return -3;
					}
					
					int vlon = vio.GetRpLon();
					int vlat = vio.GetRpLat();
					
					if( vlon < 0 || vlat < 0 ){
						vlon = reg2Lon( (double)vio.GetRpRegX() * 1.2 );
						vlat = reg2Lat( (double)vio.GetRpRegY() );
					}
					
					double distStartToVia = GetDist( vlon, vlat, startlon, startlat )*1000.0;
					if( distStartToVia < 35 ){
						return 6;
					}
					
					double distEndToVia = GetDist( vlon, vlat, endlon, endlat )*1000.0;
					if( distEndToVia < 35 ){
						return 9;
					}
				}
				break;
			case 2/* 两点记点 */:
				{
					RPointInfo vio = viapoints.get(0);
					if( vio == null  ){
						return -3;
					}
					vio = viapoints.get(1);
					if( vio == null  ){
						return -4;
					}
					// Checks only the first v entries for null, with codes −3 to −7 by position,
					// before the pairwise spacing check.
					errorno = checkViaPointsDistance( startlon, startlat, endlon, endlat, viapoints );
				}
				break;
			case 3/* 三点记点 */:
				{
					RPointInfo vio = viapoints.get(0);
					if( vio == null  ){
						return -3;
					}
					vio = viapoints.get(1);
					if( vio == null  ){
						return -4;
					}
					vio = viapoints.get(2);
					if( vio == null  ){
						return -5;
					}
					errorno = checkViaPointsDistance( startlon, startlat, endlon, endlat, viapoints );
				}
				break;
			case 4/* 四点记点 */:
				{
					RPointInfo vio = viapoints.get(0);
					if( vio == null  ){
						return -3;
					}
					vio = viapoints.get(1);
					if( vio == null  ){
						return -4;
					}
					vio = viapoints.get(2);
					if( vio == null  ){
						return -5;
					}
					vio = viapoints.get(3);
					if( vio == null  ){
						return -6;
					}
					errorno = checkViaPointsDistance( startlon, startlat, endlon, endlat, viapoints );
				}
				break;
				
			case 5/* 五点记点 */:
				{
					RPointInfo vio = viapoints.get(0);
					if( vio == null  ){
						return -3;
					}
					vio = viapoints.get(1);
					if( vio == null  ){
						return -4;
					}
					vio = viapoints.get(2);
					if( vio == null  ){
						return -5;
					}
					vio = viapoints.get(3);
					if( vio == null  ){
						return -6;
					}
					vio = viapoints.get(4);
					if( vio == null  ){
						return -7;
					}
					errorno = checkViaPointsDistance( startlon, startlat, endlon, endlat, viapoints );
				}
				break;
			}
			return errorno;
		}
		// An invalid start also returns −1, the same code as an invalid end.
		return -1;
	}
	
	private static int checkViaPointsDistance
	(int startlon, int startlat, int endlon, int endlat, ArrayList<RPointInfo> viapoints){
		int errorCode = 0;
		// Checks every valid entry and skips null or unset ones. It returns the first failure in the
		// order start, later via points, end.
		for (int i = 0; i < viapoints.size(); i++){
			if( viapoints.get(i) == null || !viapoints.get(i).IsValid() ) continue;
			int vlon = viapoints.get(i).GetRpLon();
			int vlat = viapoints.get(i).GetRpLat();
			if( vlon < 0 || vlat < 0 ){
				vlon = reg2Lon( (double)viapoints.get(i).GetRpRegX() * 1.2 );
				vlat = reg2Lat( (double)viapoints.get(i).GetRpRegY() );
			}
			// Every distance test in this method uses a 35 metre limit. Code 6 is start to via, 8
			// is via to via, and 9 is via to end.
			double distStartToVia = GetDist( startlon, startlat, vlon, vlat )*1000.0;
			if( distStartToVia < 35 ){
				errorCode = 6;
				return errorCode;
			}
			
			// Starting j at i + 1 checks each pair of via points only once.
			for (int j = i + 1; j < viapoints.size(); j++){
				if( viapoints.get(j) == null || !viapoints.get(j).IsValid() ) continue;
				int tarlon = viapoints.get(j).GetRpLon();
				int tarlat = viapoints.get(j).GetRpLat();
				if( tarlon < 0 || tarlat < 0 ){
					tarlon = reg2Lon( (double)viapoints.get(j).GetRpRegX() * 1.2 );
					tarlat = reg2Lat( (double)viapoints.get(j).GetRpRegY() );
				}
				double distEndToVia = GetDist( vlon, vlat, tarlon, tarlat )*1000.0;
				if( distEndToVia < 35 ){
					errorCode = 8;
					return errorCode;
				}
			}
			
			double distEndToVia = GetDist( vlon, vlat, endlon, endlat )*1000.0;
			if( distEndToVia < 35 ){
				errorCode = 9;
				return errorCode;
			}
		}
		return errorCode;
	}
}
