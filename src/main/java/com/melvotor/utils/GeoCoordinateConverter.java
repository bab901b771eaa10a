/*
 * Converts between the coordinate forms the app uses and measures distances between them. Pixel
 * conversions are linear maps through the mutable static originX/originY and scaleX/scaleY, so
 * changing those fields moves every pixel result. Degree input goes through correctCoords and then
 * offsetFromOrigin. Sheet conversions split coordinates into PhoneNumber digits and back.
 * checkRoutePoints resolves route points to positions and reports the first pair closer than 35
 * meters.
 */
package com.melvotor.utils;

import com.melvotor.adapter.routepoint.RPointInfo;

import java.util.ArrayList;

public class GeoCoordinateConverter {
	/**
	 * Shared by every pixel method: pixel = (int)(value * scale) + origin.
	 */
	public static float originX = 45000000,originY = 11910000;
	public static float extentX = 47160000,extentY= 13890000;
	public static float scaleX = 3.75f, scaleY = 3.f;
	public static final double degToSecScale = 21600.0d;
	public static final double degToSecScale2 = 19800.0d;
	public static final double maxLonSec = 480000.0d;
	public static final double maxLatSec = 660000.0d;
	public static double secGlobalXBase = 450000.0d;
	public static double secGlobalYBase = 119100.0d;
	public static float PI=3.1415927f;
	public static final double DoublePI = 3.141592653589793;
	public static double metersInSecond = 0.27654d;
	public static double metersInSecond2 = 0.30879d;
	public static double dMetersInSecond = 0.308789998292923d;
	public static double dMetersInSecond2 = 0.27654001116752625d;

	/**
	 * Modes for setSheetFromCoordMode and sheetToCoord; getCoordsByMode uses the separate values
	 * 3001–3003 instead.
	 */
	public static final int COORD_RAW = 0;
	public static final int COORD_SCALED = 1;
	public static final int COORD_CORRECTED = 2;

	public static void getCoordsByMode(int coordMode, float origX, float origY, int[] aOutLon, int[] aOutLat) {
		// Both outputs start at -1, and they stay -1 when either input is -1 or the mode is not
		// 3001–3003.
		aOutLon[0] = aOutLat[0] = -1;
		if ( (origX == -1.0f) || (origY == -1.0f)) {
			return;
		}
		if (coordMode == 3001) {
			// pixel -> longitude/latitude
			double[] lon = new double[1];
			double[] lat = new double[1];
			pixelToLonLat(origX,origY,lon,lat);
			// Dividing by 1.2 undoes the longitude factor applied by degreesToCoordsScaled and
			// sheetToCoord. For example, origX 45000300 gives 300/3.75 = 80, then 80/1.2 = 66.67,
			// stored as 66.
			aOutLon[0] = (int)(lon[0]/1.2);
			aOutLat[0] = (int)lat[0];
		} else if (coordMode == 3002) {
			// already in centimeters
			aOutLon[0] = (int)origX;
			aOutLat[0] = (int)origY;
		} else if (coordMode == 3003) {
			// grid degrees
			int tOrigX[] = new int[1];
			int tOrigY[] = new int[1];
			degreesToCoords(origX,origY,tOrigX,tOrigY);
			aOutLon[0] = tOrigX[0];
			aOutLat[0] = tOrigY[0];
		}
	}

	
	public static int toPixelY(double lat){
		// The scaled value is truncated toward zero before the origin is added; for example, lat
		// 100.9 gives (int)302.7 = 302, then 11910302.
		return (int)((double)(int)(lat * scaleY) + originY);
	}
	
	public static int toPixelX(double lon){
		return (int)((double)(int)(lon * scaleX) + originX);
	}
	
	public static void lonLatToPixel(double x, double y, int[] ptX, int[] ptY){
		double newX = (int)(x * scaleX);
		double newY = (int)(y * scaleY);
		ptX[0] = (int)(newX + originX);
		ptY[0] = (int)(newY + originY);
	}

	// datum shift: x=-147, y=506, z=687
	public static void convertDatum(int lon, int lat, int[] oLon, int[] oLat){
		double[] x = new double[1];
		double[] y = new double[1];
		double[] z = new double[1];
		double[] h = new double[1];
		
		double[] lonResult = new double[1];
		double[] latResult = new double[1];
		
		// Inputs are hundredths of an arc-second (360000 per degree). The point is lifted to
		// Cartesian coordinates on ellipsoid 0 at height 0 and shifted in meters. It is then
		// projected back on ellipsoid 1 and rescaled by 3600*100, and the computed height is
		// dropped.
		double _lon = (double)lon/360000;
		double _lat = (double)lat/360000;
		
		geodeticToCartesian(_lat, _lon, 0, x, y, z, semiMajorAxes[0], semiMinorAxes[0]);
		
		x[0] += -147;
		y[0] += 506;
		z[0] += 687;
		
		cartesianToGeodetic(x[0],y[0],z[0], latResult, lonResult, h, semiMajorAxes[1], semiMinorAxes[1]);
		
		oLon[0] = (int)(lonResult[0]*3600*100);
		oLat[0] = (int)(latResult[0]*3600*100);
	}
	
	
	/**
	 * COORD_RAW only divides longitude by 1.2, and COORD_CORRECTED first maps pixel values back to
	 * lon/lat. Any other mode, COORD_SCALED included, passes the inputs on unchanged.
	 */
	public static boolean setSheetFromCoordMode(int gLon, int gLat, PhoneNumber phNum, int coordMode){
		if(phNum == null) 
			return false;

		int tlon = gLon, tlat = gLat;
		if (coordMode == COORD_RAW) {
			tlon = (int) (tlon / 1.2);
		} else if (coordMode == COORD_CORRECTED) {
			double[] lon = new double[1];
			double[] lat = new double[1];
			pixelToLonLat(gLon,gLat,lon,lat);
			tlon = (int)(lon[0]/1.2);
			tlat = (int)lat[0];
		}
		return setSheetFromCoord(tlon,tlat,phNum);
	}
	
	
	/**
	 * convertDatum reads index 0 as the source and index 1 as the target, so both arrays must keep
	 * the same order.
	 */
	public static final double semiMajorAxes[]={
		6377397.155, // Bessel
		6378137.0	// WGS84 (GPS)
	};

	public static final double semiMinorAxes[]={
		6356078.96325, // Bessel
		6356752.3142 // WGS84
	};
	
	public static void cartesianToGeodetic(double x, double y, double z/* output */,
			double lat[], 
			double lon[], 
			double h[], 
			double pSemiMajorAxis, 
			double pSemiMinorAxis )
	{
		// EPSG or OGC geodesy:
		/*
		p = sqrt (x2 + y2)
		theta = arctan ((z a) / (p b))
		numerator = z + ((a2 - b2)/b) sin3 (theta)
		denominator = p - (e2^a)cos3(theta)
		phi = arctan (numerator / denominator)
		N = a / sqrt (1 - e2sin2(phi))
		H = (p / cos(phi)) - N
		*/
		
		double p = Math.sqrt(x*x + y*y);
		double theta = Math.atan((z*pSemiMajorAxis)/(p*pSemiMinorAxis));
		
		// e2 is the second eccentricity squared ((a²−b²)/b²), and ee2 below is the first (2f−f²,
		// with f the flattening); the formula above uses each once.
		double e2 = (pSemiMajorAxis*pSemiMajorAxis - pSemiMinorAxis*pSemiMinorAxis)/(pSemiMinorAxis*pSemiMinorAxis);
		double ee2=(pSemiMajorAxis-pSemiMinorAxis)/pSemiMajorAxis;
		ee2 = 2*ee2-ee2*ee2;
		double numerator = z + e2*pSemiMinorAxis*Math.sin(theta)*Math.sin(theta)*Math.sin(theta);
		double denominator = p - ee2*pSemiMajorAxis*Math.cos(theta)*Math.cos(theta)*Math.cos(theta);
		double phi = Math.atan(numerator / denominator);
		
		double lambda = Math.atan2(y,x);
		lat[0] = (phi * 180.0)/DoublePI;
		lon[0] = (lambda * 180.0)/DoublePI;
		
		double N = pSemiMajorAxis / Math.sqrt(1 - ee2*Math.sin(phi)*Math.sin(phi));
		h[0] = (p / Math.cos(phi)) - N;
	}

	/*
	 * @function: geodeticToCartesian
	 * @input:
	 *         lat - ellipsoidal latitude in degrees\n
	 *         lon - ellipsoidal longitude in degrees\n
	 *         h - ellipsoidal elevation in meters\n
	 *         ao - semi major axis of reference ellipsoid\n
	 *         bo - semi minor axis of reference ellipsoid
	 * @output:
	 *         x - Cartesian coordinate in meters\n
	 *         y - Cartesian coordinate in meters\n
	 *         z - Cartesian coordinate in meters
	 */
	public static void geodeticToCartesian(double lat, double lon, double h,
	                                       double x[], double y[], double z[],
	                                       double ao, double bo){
		double a=ao;
		double b=bo;
		double PI=Math.PI;
		double phi=lat*PI/180.0;
		double lambda=lon*PI/180.0;
		// The first eccentricity squared comes from the flattening as 2f − f². N is the
		// prime-vertical radius at the latitude, already converted to radians.
		double e2 = (a - b)/a;
		e2 = 2*e2 - e2*e2;
		double N = a / Math.sqrt(1 - e2*Math.sin(phi)*Math.sin(phi));
		
		x[0] = (N + h)*Math.cos(phi)*Math.cos(lambda);
		y[0] = (N + h)*Math.cos(phi)*Math.sin(lambda);
		z[0] = ( (1 - e2)*N + h )*Math.sin(phi);
	}

	public static int planarDistance(int lon1, int lat1, int lon2, int lat2){
		// Each difference is scaled by the same factors as metersInSecond and metersInSecond2, and
		// the result is truncated. For example, a longitude difference of 1000 with equal
		// latitudes gives 276.
		double dLon = (lon2-lon1)*0.27654;
		double dLat = (lat2-lat1)*0.30879;
		return (int)Math.sqrt(dLat*dLat+dLon*dLon);
	}

	/**
	 * Calculates the circle distance between two coordinates.
	 * @param	aWGSLonF		Longitude of the first point (WGS84).
	 * @param	aWGSLatF		Lattitude of the first point (WGS84).
	 * @param	aWGSLonT		Longitude of the second point (WGS84).
	 * @param	aWGSLatT		Lattitude of the second point (WGS84).
	 * @return	distance in kilometers
	 */
	public static double greatCircleDistanceKm(int aWGSLonF, int aWGSLatF, int aWGSLonT, int aWGSLatT) {
		final double EARTH_RADIUS_KM = 6371.0;
		// Dividing by 360000 turns hundredths of an arc-second into degrees, and 0.0174532... is
		// π/180. The half-differences feed the haversine formula.
		double latF = ( aWGSLatF / 360000.0 );
		double latT = ( aWGSLatT / 360000.0 );
		double dlat = (latT - latF)*0.017453292519943295/2.0;
		double lat1 = latF*0.017453292519943295;
		double lat2 = latT*0.017453292519943295;

		double dsinLat = Math.sin(dlat)*Math.sin(dlat);
		double dcosLat = Math.cos(lat1)*Math.cos(lat2);
		
		double lonF = aWGSLonF / 360000.0;
		double lonT = aWGSLonT / 360000.0;
		double dLon = (lonT - lonF)*0.017453292519943295/2.0;
		double ddLon = Math.sin(dLon)*dcosLat;
		double arcCircle = dsinLat + Math.sin(dLon)*ddLon;
		// Central angle. For example, equal longitudes with latitudes 360000 apart (one degree)
		// give about 0.017453 rad, which is about 111.19 km.
		double distance = 2*Math.atan2(Math.sqrt(arcCircle),Math.sqrt(1-arcCircle));
		return EARTH_RADIUS_KM*distance;
	}

	/**
	 * calculates distance between 2 regions
	 */
	public static double distanceBetweenRegs(int lonF, int latF, int lonT, int latT){
		// The pixel values from lonLatToPixel are passed straight to greatCircleDistanceKm, so the
		// origin and scale fields affect the distance.
		int[] fPt_x = new int[1], tPt_x = new int[1];
		int[] fPt_y = new int[1], tPt_y = new int[1];

		lonLatToPixel(lonF, latF, fPt_x, fPt_y);
		lonLatToPixel(lonT, latT, tPt_x, tPt_y);
		return greatCircleDistanceKm(fPt_x[0], fPt_y[0], tPt_x[0], tPt_y[0]);
	}

	public static boolean isFarEnough(int lon1, int lat1, int lon2, int lat2, int radius){
		// Any coordinate of zero or below returns true without measuring. Otherwise the distance
		// must strictly exceed radius.
		if((lon1>0) && (lat1>0) && (lon2>0) && (lat2>0))
			return planarDistance(lon1, lat1, lon2, lat2) > radius;
		return true;
	}

	public static boolean setSheetFromCoord(int gLon, int gLat, PhoneNumber phNum){
		if(phNum == null) return false;
		// Fails before phNum is touched unless 0 ≤ gLon < 576000 and 0 ≤ gLat < maxLatSec.
		if((gLon<0) || (gLon >= 576000.0) || (gLat<0)|| (gLat >= maxLatSec))
			return false;
		
		int regionSizeLon = 3600;
		int regionSizeLat = 2400;

		// Each value is split into a whole part (/10000) and a remainder (%10000), and the scaled
		// remainder is added to the whole part's base. For example, gLon 12345 gives whole 1 and
		// remainder 2345, so 105.525 + 450 + 450000 truncates to 450555.
		int lon = gLon/10000;
		int lat = gLat/10000;
		
		int lonSec = gLon % 10000;
		int latSec = gLat % 10000;
		lonSec = (int) (lonSec * 0.045 + (lon*450+450000));
		latSec = (int) (latSec * 0.03 + (lat*300+119100));
		// ensure scope
		if((lonSec < 446400) || (latSec < 118800))
			return false;
		// Continuing the example, 450555 becomes 4155, so lon = 4155/3600 = 1 with 555 left over,
		// and ones = 555/450 = 1. gLat 20000 gives latSec 900, lat 0 and middle 3.
		lonSec -= 446400;
		latSec -= 118800;
		
		lon = lonSec/regionSizeLon;
		lat = latSec/regionSizeLat;
		
		lonSec = lonSec - lon*regionSizeLon;
		latSec = latSec - lat*regionSizeLat;
		
		int ones = lonSec/450;
		int middle = latSec/300;
		phNum.setAll((gLon%10000)/10, (gLat%10000)/10, lon, lat, ones, middle);
		return true;
	}

	public static boolean sheetToCoord(PhoneNumber phNum, int[] oLon, int[] oLat, int destType){
		if(phNum == null)
			return false;
		if(oLon == null)
			return false;
		if(oLat == null)
			return false;
		
		// The −3600 and −300 undo the base differences 450000−446400 and 119100−118800 added in
		// setSheetFromCoord. For example, digits 1 and 1 give 450 + 3600 − 3600 = 450, which
		// becomes 1 after /450 and then 10000.
		oLon[0] = 450 * phNum.getTensDigit() + 3600 * phNum.getThousandsDigit() - 3600;
		oLon[0] /= 450;
		oLon[0] *= 10000;
		oLon[0] += phNum.getPrefixGroup()*10 + 5;

		oLat[0] = 300 * phNum.getOnesDigit() + 2400 * phNum.getHundredsDigit() - 300;
		oLat[0] /= 300;
		oLat[0] *= 10000;
		oLat[0] += phNum.getMiddle()*10 + 5;
	
		if((oLon[0] < 0) || (oLon[0] >= 576000.0) || (oLat[0] < 0) || (oLat[0] >= maxLatSec))
			return false;

		// COORD_RAW applies the 1.2 longitude factor, and COORD_CORRECTED applies it and then maps
		// to pixels. Any other value leaves the results as computed.
		if (destType == COORD_RAW) {
			oLon[0] = (int) (oLon[0] * 1.2);
		} else if (destType == COORD_CORRECTED) {
			oLon[0] = (int) (oLon[0] * 1.2);
			int[] lon = new int[1];
			int[] lat = new int[1];
			lonLatToPixel(oLon[0], oLat[0], lon, lat);
			oLon[0] = lon[0];
			oLat[0] = lat[0];
		}
		return true;
	}
	
	/*
	 * Applies the datum correction to coordinates given in milliseconds of arc.
	 */
	public static void correctCoords(long[] aX, long[] aY, int heights[])
	{
		// eccentricity and semi-major axis of the Bessel ellipsoid
		double e = Math.sqrt(0.0066743722309354405);
		double a = 6377397.155;

		// Angles are milliseconds of arc (3,600,000 per degree), and the float PI field is widened
		// to double. All three arrays are updated in place.
		double phi    = ( (double) aY[0] * PI / 180. ) / 3600000.0;
		double lambda = ( (double) aX[0] * PI / 180. ) / 3600000.0;
		
		double sinPhi = Math.sin(phi);
		double sinLamda = Math.sin(lambda);
		double cosPhi = Math.cos(phi);
		double cosLamda = Math.cos(lambda);
	
		double eSinPhi = e * sinPhi;
		double N = a / Math.sqrt(1 - Math.pow(eSinPhi, 2));
		double e2 = e * e;
		double M = (1 - e2) * a / Math.pow(1 - Math.pow(eSinPhi, 2), 1.5);
		// The input height is captured before heights[0] is overwritten at the end, so both angle
		// corrections use it.
		int h = heights[0];

		// correction vector for the latitude
		double dPhi = (0.99665722681826 * N + 1.003353984792155 * M) * 1.0037483e-05 * sinPhi * cosPhi
				+ (739.845 * N * e2 * sinPhi * cosPhi / a + (cosPhi * 664 + -(sinPhi * 481 * sinLamda) + -(sinPhi * -128 * cosLamda)));
		// dPhi is a length in meters. Dividing by M + h (meridian radius plus height) turns it
		// into radians, which are converted back to milliseconds of arc and subtracted.
		aY[0] -= (long) (dPhi * (1.0 / (M + h)) * 180. / PI * 3600000.);

		double dLambda = cosLamda * 481 + 128 * sinLamda;
		// The parallel-circle radius (N + h)·cos φ does the same meters-to-angle step for
		// longitude.
		aX[0] -= (long) (dLambda * (1.0 / ((N + h) * cosPhi)) * 180. / PI * 3600000.);

		heights[0] = h - (int) (sinPhi * 664 + cosPhi * 481 * sinLamda + cosPhi * -128 * cosLamda + a / N * -739.845
				+ 1.0003929971015428e-05 * N * sinPhi * sinPhi);
	}

	public static double computeGridScale(double aTL_X, double aTL_Y, double aBR_X, double aBR_Y,
		                                  int aNoRows, int aNoCols, int aScale) {
		// The cell span per axis is the extent divided by the count, and the larger span times
		// aScale is returned. For example, TL (10, 50) and BR (12, 48) with 4 rows, 8 cols and
		// scale 1000 give 0.25 and 0.5, so 500. Zero rows or columns give infinity or NaN, not an
		// exception.
		double diffDegX = aBR_X - aTL_X;
		double diffDegY = aTL_Y - aBR_Y;
		double degX = diffDegX / aNoCols;
	    double degY = diffDegY / aNoRows;
	    double degMax = degX > degY ? degX : degY;
		return ( degMax * (double) aScale );
	}
	
	public static void offsetFromOrigin(double aX, double aY, double oX[], double oY[]) {
		// seconds relative to the grid origin, scaled to map units
		oX[0] = (aX - secGlobalXBase) * maxLonSec / degToSecScale;
	    oY[0] = (aY - secGlobalYBase) * maxLatSec / degToSecScale2;
	}

	public static int degreesToGrid(float aGridX, float aGridY, int[] dX, int[] dY)
	{
		int heights[] = new int[1];
		long bX[] = new long[1];
		long bY[] = new long[1];
		// Degrees become milliseconds of arc for correctCoords at height 0. The corrected values
		// divided by 10 are hundredths of an arc-second, and the method always returns 0.
		bX[0] = (int) (aGridX * 3600 * 1000.0);
		bY[0] = (int) (aGridY * 3600 * 1000.0);

		correctCoords( bX, bY, heights );

		dX[0] = (int) (bX[0]/10);
		dY[0] = (int) (bY[0]/10);

		return 0;
	}

	public static int degreesToCoords(double aGridX, double aGridY, int[] dX, int[] dY)
	{
		double ptX[] = new double[1];
		double ptY[] = new double[1];

		int heights[] = new int[1];
		long bX[] = new long[1];
		long bY[] = new long[1];
		// Like degreesToGrid, but the corrected milliseconds become seconds (/1000) and are
		// re-based by offsetFromOrigin. The casts truncate toward zero, and the method always
		// returns 0.
		bX[0] = (int) (aGridX * 3600 * 1000);
		bY[0] = (int) (aGridY * 3600 * 1000);

		correctCoords( bX, bY, heights );

		// translation from degrees to seconds
		offsetFromOrigin(bX[0]/1000.0, bY[0]/1000.0, ptX, ptY);

		dX[0] = (int) (ptX[0]);
		dY[0] = (int) (ptY[0]);
		return 0;
	}

	/*
	 * returns the CM coordinates for the point, as integers...
	 */
	public static int[] degreesToCoordPair(double aGridX, double aGridY)
	{
		int place[] = new int[2];
		int lon[] = new int[1];
		int lat[] = new int[1];
		degreesToCoords(aGridX,aGridY,lon,lat);
		place[0] = lon[0];
		place[1] = lat[0];

		return place;
	}

	/**
	 * returns the scaled CM coordinates for the point, as integers...
	 * @param aGridX	longitude in grid degrees
	 * @param aGridY	latitude in grid degrees
     */
	public static int degreesToCoordsScaled(double aGridX, double aGridY, int[] dX, int[] dY)
	{
		int[] x = new int[1];
		int[] y = new int[1];

		degreesToCoords(aGridX, aGridY, x, y);

		// scale the longitude
		dX[0] = (int) (x[0] * 1.2);
		dY[0] = y[0];
		return 0;
	}

	public static int[] degreesToCoordPairScaled(double aGridX, double aGridY)
	{
		int[] place = new int[2];
		int lon[] = new int[1];
		int lat[] = new int[1];
		degreesToCoords(aGridX,aGridY,lon,lat);
		place[0] = (int)(lon[0] * 1.2);
		place[1] = lat[0];
		return place;
	}
	
	/**
	 * Checks the distances between the route's start, middle and destination points.
	 *
	 * @return	-1 for an invalid start or destination, -2 for a start point out of range,
	 * 			-3..-7 for a missing middle point, 5, 6, 8 or 9 when two points are closer
	 * 			than 35 meters, otherwise 0
	 */
	public static int checkRoutePoints(RPointInfo rFrom, RPointInfo rTo, ArrayList<RPointInfo> valPoints)
	{
		// The copies only serve the start, the destination and the validity count; the distance
		// checks below read the original valPoints entries.
		RPointInfo fromPoint=new RPointInfo();
		fromPoint.SetRPointInfo(rFrom);
		RPointInfo toPoint=new RPointInfo();
		toPoint.SetRPointInfo(rTo);
		ArrayList<RPointInfo>vPointBack=new ArrayList<>();
		int ret = 0;
		for(int i=0;i<valPoints.size();i++)
			vPointBack.add(new RPointInfo());
		
		int size = valPoints.size();
		if (size > 0)
		{
			for (int i=0; i<size; i++)
			{
				RPointInfo ptInfo=new RPointInfo();
				ptInfo.Init();
				ptInfo.SetRPointInfo(valPoints.get(i));
				vPointBack.set(i,ptInfo);
			}
		}

		int tx1 = toPoint.GetRpRegX();
		int ty1 = toPoint.GetRpRegY();

		com.melvotor.adapter.location.LocationManager2.getInstance();
		// The destination's region must pass isInRange and must not be (0, 0), otherwise -1 is
		// returned. When its lon/lat are negative, its region X × 1.2 and region Y are mapped to
		// pixels instead.
		if ( !com.melvotor.adapter.location.LocationManager2.isInRange(0, tx1, ty1) || ((tx1 == 0) && (ty1 == 0)))
			return -1;
		int hLon = toPoint.GetRpLon();
		int hLat = toPoint.GetRpLat();

		if ((hLon < 0) || (hLat < 0))
		{
			hLon = toPixelX(tx1*1.2);
			hLat = toPixelY(ty1);
		}

		// An invalid start returns -1. When the start needs the region fallback, a region failing
		// the same test returns -2.
		if (!fromPoint.IsValid())
			return -1;

		int eLon = fromPoint.GetRpLon();
		int eLat = fromPoint.GetRpLat();
		if ((eLon < 0) || (eLat < 0))
		{
			int x1 = fromPoint.GetRpRegX();
			int y1 = fromPoint.GetRpRegY();
			com.melvotor.adapter.location.LocationManager2.getInstance();
			if ( !com.melvotor.adapter.location.LocationManager2.isInRange(0, x1, y1) || ((x1 == 0) && (y1 == 0)))
				return -2;
			eLon = toPixelX(x1*1.2);
			eLat = toPixelY(y1);
		}

		int size1 = countValidPoints(vPointBack);
		
		// Switches on the number of valid middle points; a count above 5 skips all distance checks
		// and returns 0.
		switch(size1)
		{
			case 0:
				if (greatCircleDistanceKm(hLon, hLat, eLon, eLat) * 1000.0 < 35.0) // meter
					return 5;
				break;
			case 1:
				// This takes the first list entry that is counted as valid.
				// Closeness to the start (6) is tested before closeness to the destination (9).
				RPointInfo middlePoint = valPoints.get(0);
				for (RPointInfo p : valPoints)
					if ((p != null) && p.IsValid()) { middlePoint = p; break; }
				if (middlePoint == null)
					return -3;

				int x1 = middlePoint.GetRpLon();
				int y1 = middlePoint.GetRpLat();
				if ((x1 < 0) || (y1 < 0))
				{
					x1 = toPixelX(middlePoint.GetRpRegX()*1.2);
					y1 = toPixelY(middlePoint.GetRpRegY());
				}

				if (greatCircleDistanceKm(x1, y1, eLon, eLat) * 1000.0 < 35.0) // meter
					return 6;

				if (greatCircleDistanceKm(x1, y1, hLon, hLat) * 1000.0 < 35.0) // meter
					return 9;
				break;
			case 2:
				// Only the first count entries are checked for null, giving -3 for index 0 through
				// -7 for index 4; the whole list then goes on to checkPointDistances.
				if (valPoints.get(0) == null)
					return -3;
				if (valPoints.get(1) == null)
					return -4;
				ret = checkPointDistances(eLon, eLat, hLon, hLat, valPoints);
				break;
			case 3:
				if (valPoints.get(0) == null)
					return -3;
				if (valPoints.get(1) == null)
					return -4;
				if (valPoints.get(2) == null)
					return -5;
				ret = checkPointDistances(eLon, eLat, hLon, hLat, valPoints);
				break;
			case 4:
				if (valPoints.get(0) == null)
					return -3;
				if (valPoints.get(1) == null)
					return -4;
				if (valPoints.get(2) == null)
					return -5;
				if (valPoints.get(3) == null)
					return -6;
				ret = checkPointDistances(eLon, eLat, hLon, hLat, valPoints);
				break;
			case 5:
				if (valPoints.get(0) == null)
					return -3;
				if (valPoints.get(1) == null)
					return -4;
				if (valPoints.get(2) == null)
					return -5;
				if (valPoints.get(3) == null)
					return -6;
				if (valPoints.get(4) == null)
					return -7;
				ret = checkPointDistances(eLon, eLat, hLon, hLat, valPoints);
				break;
			default: break;
		}
		return ret;
	}

	/**
	 * Checks the middle points against the start point, each other and the destination.
	 *
	 * @return	6 when a point is close to the start, 8 when close to a later point,
	 * 			9 when close to the destination, otherwise 0
	 */
	public static int checkPointDistances(int fromLon, int fromLat, int toLon, int toLat, ArrayList<RPointInfo> points)
	{
		// The first close pair in list order decides the result. Each point is checked against the
		// start (6), then every later point (8), then the destination (9). For example, a point 0
		// within 35 m of both point 1 and the destination yields 8. Entries are not filtered by
		// IsValid, and a negative lon/lat falls back to region coordinates.
		for (int i = 0; i < points.size(); i++)
		{
			int lon = points.get(i).GetRpLon();
			int lat = points.get(i).GetRpLat();
			if ((lon < 0) || (lat < 0))
			{
				lon = toPixelX(points.get(i).GetRpRegX()*1.2);
				lat = toPixelY(points.get(i).GetRpRegY());
			}
			if (greatCircleDistanceKm(fromLon, fromLat, lon, lat) * 1000.0 < 35.0) // meter
				return 6;

			for (int j = i + 1; j < points.size(); j++)
			{
				int otherLon = points.get(j).GetRpLon();
				int otherLat = points.get(j).GetRpLat();
				if ((otherLon < 0) || (otherLat < 0))
				{
					otherLon = toPixelX(points.get(j).GetRpRegX()*1.2);
					otherLat = toPixelY(points.get(j).GetRpRegY());
				}
				if (greatCircleDistanceKm(lon, lat, otherLon, otherLat) * 1000.0 < 35.0) // meter
					return 8;
			}

			if (greatCircleDistanceKm(lon, lat, toLon, toLat) * 1000.0 < 35.0) // meter
				return 9;
		}
		return 0;
	}

	/**
	 * Check whan number of valid points in the vector
	 *
	 * @param	aPointsVec		Route points
	 *
	 * @return	number of valid points in the vector
	 */
	public static int countValidPoints(ArrayList<RPointInfo> aPointsVec)
	{
		// A null or empty list gives 0. Otherwise each non-null entry whose IsValid is true counts
		// once, duplicates included.
		int err = 0;
		if (aPointsVec == null)
			return err;
		int size = aPointsVec.size();
		if (size < 1)
			return err;

		int count = 0;
		for (int i=0; i<size; i++)
		{
			RPointInfo pt = aPointsVec.get(i);
			if ((pt != null) && (pt.IsValid()) )
			{
				count++;
			}
		}
		return count;
	}

	public static void pixelToLat(int y, double[] oY){
		// The offset is truncated, multiplied by the float reciprocal of the scale and truncated
		// again; for example, originY + 10 gives 10 × (1/3) ≈ 3.33, so 3.
		oY[0] = (int)(1.f/scaleY * (int)(y - originY));
	}
	
	public static void pixelToLon(int x, double[] oX){
		// The int is widened to float, and floats near 45,000,000 are spaced 4 apart. So x =
		// 45000375 yields an offset of 376, and 376/3.75 ≈ 100.27 truncates to 100.
		oX[0] = (int)(1.f/scaleX * (int)(x - originX));
	}
	
	public static void pixelToLonLat(double x, double y, double[] oX, double[] oY){
		// Works in double with no truncation, so 45000375 gives about 100.0. It inverts
		// lonLatToPixel up to that method's truncation.
		oX[0] = (x - originX) * (1/scaleX);
		oY[0] = (y - originY) * (1/scaleY);
	}
	
	public static void pixelToLonLatInt(int x, int y, double[] oX, double[] oY){
		x -= originX;
		y -= originY;
		oX[0] = (int)(1/scaleX * x);
		oY[0] = (int)(1/scaleY * y);
	}
	
	public static double toRegionX(double x){
		return (x - originX) * (1/scaleX); 
	}
	
	public static double toRegionY(double y){
		return (y - originY) * (1/scaleY); 
	}
}
