/*
 * Holds shared constants and geodetic math. Arldensky moves a point from the Bessel 1841 ellipsoid
 * to WGS84: Geod2ECEF writes Earth-centred coordinates into static fields, a fixed shift is added,
 * and ECEF2Geod writes latitude, longitude and height back into other static fields. These helpers
 * pass data only through static fields, and each call overwrites them, so a result must be read
 * before the next call. Moledensky is a separate one-step transform that writes the bessel_*
 * fields.
 */
package com.tw.cydavan;

public class HelperFunctions {

    public final static double thVAL_PI = 3.14159265358979323846;

    /**
     * Results of Moledensky: latitude and longitude in milliseconds of arc, altitude in meters.
     */
    public static int bessel_altitude;
    public static double bessel_lat;
    public static double bessel_lon;

    // Converts an NMEA ddmm.mmmm value into milliseconds of arc
    public static double TWSEC(double sValue) {
	// The cast binds to sValue before the division, so 3730.5 gives 37 degrees; the remaining 30.5
	// minutes times 60000 gives 1830000, for a total of 135030000.
	double degrees = (int) sValue / 100;
	double minutes = (int) ((sValue - 100.0 * degrees) * 60000.0);
	return degrees * 3600000.0 + minutes;
    }

    static double longitude = 0.0f;
    static double latitude = 0.0f;
    static double height = 0.0f;

    /**
     * Results of Arldensky, in 1/100 arc seconds, truncated toward zero.
     */
    public static int wgs84_lon;
    public static int wgs84_lat;

    public final static int TYPE_GMAP_PROVIDER = 100;
    public final static int TYPE_WPS_PROVIDER = 101;
    public final static int TYPE_GPS_PROVIDER = 102;
    public final static int TYPE_MMC_PROVIDER = 103;
    /**
     * Index 0 holds the Bessel 1841 semi-axis in meters and index 1 the WGS84 one; _TM_MINOR uses
     * the same order.
     */
    public final static double _TM_MAJOR[] = new double[] { 6377397.155,// Bessel1841
	    6378137.0 };// WGS84

    public final static double _TM_MINOR[] = new double[] { 6356078.96325,// Bessel1841
	    6356752.3142 };// WGS84

    static double ecefX = 0;
    static double ecefY = 0;
    static double ecefZ = 0;

    /**
     * Several codes share a value: NMEA_MODE and FAST_MODE are both 1, and SLOW_MODE and
     * VIRTUAL_MODE are both 0.
     */
    public static final int NMEA_MODE = 1;
    public static final int FAST_MODE = 1;
    public static final int SLOW_MODE = 0;
    public static final int LOCATION_MODE = 2;
    public static final int LOG_MODE = 3;
    public static final int VIRTUAL_MODE = 0;

    public static final int SECOND = 1000;
    public static final int MINUTE = 60000;
    public static final int HOUR = 3600000;

    public static final String MSG_GPS_FINISHED = "MSG_GPS_FINISHED";

    // Input in 1/100 arc seconds: Bessel geodetic -> ECEF, datum shift,
    // ECEF -> WGS84 geodetic
    public static void Arldensky(int latWgs84, int lonWgs84) {
	// Dividing by 360000 (3600 times 100) gives degrees, for example 13500000 becomes 37.5.
	longitude = (double) lonWgs84 / 360000.0;
	latitude = (double) latWgs84 / 360000.0;

	// Height is taken as zero, and the Bessel axes are used.
	Geod2ECEF(latitude, longitude, 0, _TM_MAJOR[0], _TM_MINOR[0]);

	// Adds the datum shift to the ECEF point that Geod2ECEF left in the static fields.
	ecefX += -147;
	ecefY += 506;
	ecefZ += 687;

	// Overwrites latitude and longitude, in degrees, measured on the WGS84 axes.
	ECEF2Geod(ecefX, ecefY, ecefZ, _TM_MAJOR[1], _TM_MINOR[1]);

	wgs84_lon = (int) (longitude * 3600.0 * 100.0);
	wgs84_lat = (int) (latitude * 3600.0 * 100.0);
    }

    // Molodensky transformation, coordinates in milliseconds of arc
    public static void Moledensky(double longitude, double latitude,
	    int altitude) {
	double a = 6377397.155; // semimajor axis of the ellipsoid (meters)
	// Inputs are milliseconds of arc: dividing by 3600000 gives degrees, and then the value is in
	// radians.
	double Fi = latitude * thVAL_PI / 180.0 / 3600000.0;
	double L = longitude * thVAL_PI / 180.0 / 3600000.0;
	double e = Math.sqrt(0.0066743722309354405);

	// N is the radius of curvature in the prime vertical and M the meridian radius, both at
	// latitude Fi.
	double N = a / Math.sqrt(1 - Math.pow(e * Math.sin(Fi), 2));
	double M = (1 - e * e) * a
		/ Math.pow(1 - Math.pow(e * Math.sin(Fi), 2), 1.5);

	// datum shift (meters)
	double x = -128.0;
	double y = 481.0;
	double z = 664.0;
	double da = 739.845; // difference of the semimajor axes
	double df = 1.0037483e-05; // difference of the flattenings

	// Shifts are converted back to milliseconds of arc, and the long cast truncates each one to a
	// whole unit.
	double Fi_ = (long) ((-(Math.sin(Fi) * x * Math.cos(L))
		+ (-(Math.sin(Fi) * y * Math.sin(L)) + Math.cos(Fi) * z)
		+ da * N * (e * e) * Math.sin(Fi) * Math.cos(Fi) / a
		+ (1.003353984792155 * M + 0.99665722681826 * N) * df
		* Math.sin(Fi) * Math.cos(Fi))
		* (1 / (M + altitude)) * 180 / thVAL_PI * 3600000.0);
	double L_ = (long) ((-x * Math.sin(L) + y * Math.cos(L))
		* (1 / ((N + altitude) * Math.cos(Fi))) * 180 / thVAL_PI
		* 3600000.0);

	// Subtracts the computed shift from the input, so the stored values keep the input's units.
	bessel_lat = latitude - Fi_;
	bessel_lon = longitude - L_;

	// 1.0003929971015428e-05 is df * b / a
	bessel_altitude = altitude - (int) (x * Math.cos(Fi) * Math.cos(L)
		+ (Math.cos(Fi) * y * Math.sin(L) + z * Math.sin(Fi))
		+ a / N * -da
		+ N * 1.0003929971015428e-05 * Math.sin(Fi) * Math.sin(Fi));
    }

    public static void Geod2ECEF(double lat, double lon, double hgt, double a,
	    double b) {
	// Inputs are in degrees; hgt is measured along the ellipsoid normal, in the same unit as a and
	// b.
	lat = thVAL_PI * lat / 180.0;
	lon = thVAL_PI * lon / 180.0;
	double f = (a - b) / a; // flattening
	double e2 = 2 * f - f * f; // eccentricity squared

	double N = a / Math.sqrt(1 - e2 * Math.sin(lat) * Math.sin(lat));

	ecefX = (N + hgt) * Math.cos(lat) * Math.cos(lon);
	ecefY = (N + hgt) * Math.cos(lat) * Math.sin(lon);
	ecefZ = (N * (1 - e2) + hgt) * Math.sin(lat);
    }

    public static void ECEF2Geod(double X, double Y, double Z, double a,
	    double b) {
	double r = Math.sqrt(X * X + Y * Y);
	// u is the parametric latitude; together with the next expression it forms Bowring's
	// single-step estimate.
	double u = Math.atan((a * Z) / (b * r));

	double f = (a - b) / a; // flattening
	double e2 = 2 * f - f * f; // eccentricity squared
	double e2_ = (a * a - b * b) / (b * b); // _eccentricity squared

	// computed latitude
	double lat = Math.atan((Z + e2_ * b * Math.sin(u) * Math.sin(u)
		* Math.sin(u))
		/ (r - e2 * a * Math.cos(u) * Math.cos(u) * Math.cos(u)));

	double lon = Math.atan2(Y, X); // computed longitude

	// Output goes to the static fields in degrees. Nothing is returned.
	latitude = (lat * 180) / thVAL_PI;
	longitude = (lon * 180) / thVAL_PI;

	height = (r / Math.cos(lat) - a
		/ Math.sqrt(1 - e2 * Math.sin(lat) * Math.sin(lat)));

    }
}
