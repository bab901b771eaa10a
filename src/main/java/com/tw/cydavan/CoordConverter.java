/*
 * Converts coordinates between two reference ellipsoids by way of Earth-centred Cartesian
 * coordinates. It also has helpers for little-endian byte packing, datum-shift corrections in
 * milliseconds of arc and degree-minute parsing. Results go into public static fields, not return
 * values: geodeticToEcef fills xpos, ypos and zpos, ecefToGeodetic fills latitude, longitude and
 * height, and convertCoordinates chains the two. Every call shares these fields, so a caller must
 * read them before the next conversion overwrites them.
 */
package com.tw.cydavan;


public class CoordConverter
{
	public static double xpos;
	public static double ypos;
	public static double zpos;
	public static double height;

	
    static public class ByteConverter 
    {
    	public ByteConverter() {}

    	/**
    	 * Reads only bytes 0 and 1, with bytes[1] as the high byte, so {0x34, 0x12} gives 0x1234.
    	 * The 0xFF mask stops negative bytes from sign-extending, and fewer than two bytes throws
    	 * ArrayIndexOutOfBoundsException.
    	 */
    	public short readShort(byte[] bytes) throws Exception
		{
			short []                dUnpacked = new short[2];
			dUnpacked[0] = (short) (bytes[1] & 0x00FF);
			dUnpacked[1] = (short) (bytes[0] & 0x00FF);

			short                  result = (short) ((dUnpacked[0] << 8) + dUnpacked[1]);
			return result;
		}

		public int readInt(byte[] bytes) throws Exception
		{
			int []                  dUnpacked = new int[4];
			for (int i = 0; i < 4; i++)
			{
				dUnpacked[i] = bytes[3 - i] & 0x000000FF;
			}

			// dUnpacked[0] holds bytes[3], so {0x04,0x03,0x02,0x01} gives 0x01020304, and a top
			// byte of 0x80 or more comes out as a negative int.
			int                    	result = (dUnpacked[0] << 24) + (dUnpacked[1] << 16) + (dUnpacked[2] << 8) + dUnpacked[3];
			return result;
		}

		/**
		 * Inverse of readInt: 0x01020304 becomes {0x04,0x03,0x02,0x01}, so readInt(toBytes(n))
		 * returns n.
		 */
		public byte[] toBytes(final int data)
		{
			byte[] bytes = new byte[4];
			bytes[3] = (byte)((data >> 24) & 0x00FF);
			bytes[2] = (byte)((data >> 16) & 0x00FF);
			bytes[1] = (byte)((data >> 8) & 0x00FF);
			bytes[0] = (byte)((data) & 0x00FF);
			return bytes;
		}
	}
	// Constants

	static public final int MILLIS_PER_SECOND = 1000;
	static public final int MILLIS_PER_MINUTE = MILLIS_PER_SECOND * 60;
	static public final int MILLIS_PER_HOUR = MILLIS_PER_MINUTE * 60;
	static public final int MSG_UPDATE = 100;
	static public final int MSG_LOCATION = 101;
	static public final int MSG_ERROR = 102;
	static public final int MSG_TIMEOUT = 103;
	static public final int STATE_IDLE = 0;
	static public final int STATE_RUNNING = 1;
	static public final int STATE_PAUSED = 2;
	static public final int STATE_DONE = 3;
	static public final int MODE_OFF = 0;
	static public final int MODE_ON = 1;
	static public final String MSG_GPS_FINISHED = "MSG_GPS_FINISHED";
	
	public static double longitude;
	public static double latitude;

	public static int latitudeScaled;
	public static int longitudeScaled;
	public static double lonCorrection;
	public static double latCorrection;
	public static int altCorrection;

	public static final double PI = 3.141592653589793;
	public static final double[] SEMI_MAJOR_AXES = new double[] { 6377397.155, 6378137 };
	public static final double[] SEMI_MINOR_AXES = new double[] { 6356078.96325, 6356752.3142 };

	// Converts on the first ellipsoid to ECEF, shifts the origin and converts back on the second ellipsoid
	public static void convertCoordinates(int x, int y)
	{
		// Inputs are hundredths of an arcsecond, so dividing by 360000 gives degrees; x = 13500000
		// becomes 37.5, and x is taken as latitude and y as longitude.
		double xx = (x/360000.0);
		double yy = (y/360000.0);
		longitude = yy;
		latitude = xx;
		geodeticToEcef(xx, yy, 0, SEMI_MAJOR_AXES[0], SEMI_MINOR_AXES[0]);
		// The ECEF point from the first ellipsoid at height 0 is moved by fixed offsets in metres
		// before it is read back on the second ellipsoid.
		xpos += -147.0;
		ypos += 506.0;
		zpos += 687.0;
		ecefToGeodetic(xpos, ypos, zpos, SEMI_MAJOR_AXES[1], SEMI_MINOR_AXES[1]);
		// ecefToGeodetic has already replaced latitude and longitude, so these scale the shifted
		// result back to hundredths of an arcsecond, truncating toward zero.
		longitudeScaled = (int) (longitude * 3600 * 100 );
		latitudeScaled = (int) (latitude * 3600 * 100 );
	}

	public static void ecefToGeodetic(double x, double y, double z, double semiMajor, double semiMinor)
	{
		// Non-iterative: p is the distance from the polar axis, theta an auxiliary angle, and
		// latitude comes from one correction step, with no loop or tolerance. Here e is the
		// flattening, and n is the second eccentricity squared.
		double p = Math.sqrt(x * x + y * y);
		double theta = Math.atan(semiMajor * z / (p * semiMinor));
		double b_squared = semiMinor * semiMinor;
		double e = (semiMajor - semiMinor) / semiMajor;
		double eccen_squared = 2 * e - (e * e);
		double n = (semiMajor * semiMajor - b_squared) / b_squared;
		double tmp = z + n * semiMinor * Math.sin(theta) * Math.sin(theta) * Math.sin(theta);
		double tmp1 = p - eccen_squared * semiMajor * Math.cos(theta) * Math.cos(theta) * Math.cos(theta);
		double latitudeRad = Math.atan(tmp / tmp1);
		double longitudeRad = Math.atan2(y, x);
		latitude = latitudeRad * 180 / PI;
		longitude = longitudeRad * 180 / PI;
		double v = semiMajor / Math.sqrt(1 - eccen_squared * Math.sin(latitudeRad) * Math.sin(latitudeRad));
		height = p / Math.cos(latitudeRad) - v;
	}

	/**
	 * These parameters shadow the static fields of the same names, so only xpos, ypos and zpos
	 * change. Angles are in degrees.
	 */
	public static void geodeticToEcef(double latitude, double longitude, double height, double semiMajor, double semiMinor)
	{
		double latitudeRad = (PI * latitude) / 180;
		double longitudeRad = (PI * longitude) / 180;
		double a = semiMajor;
		double e = (a - semiMinor) / a;
		double eccen_squared = 2 * e - (e * e);
		double v = a / Math.sqrt(1 - eccen_squared * Math.sin(latitudeRad) * Math.sin(latitudeRad));
		xpos = (v + height) * Math.cos(latitudeRad) * Math.cos(longitudeRad);
		ypos = (v + height) * Math.cos(latitudeRad) * Math.sin(longitudeRad);
		zpos = Math.sin(latitudeRad) * ((1.0 - eccen_squared) * v + height);
	}

	

	// Datum shift corrections for values given in milliseconds of arc
	public static void computeCorrections(double lat, double lon, int height) 
	{
		double firsteccen = Math.sqrt(0.0066743722309354405);
		// Milliseconds of arc to radians: 3600000 is one degree, so lon = 3600000 gives π/180.
		double L = (lon * PI / 180.0) / 3600000.0;
		double sinL = Math.sin(L);

		double P = (lat * PI / 180.0) / 3600000.0;
		double sinP = Math.sin(P);

		double cosL = Math.cos(L);
		double cosP = Math.cos(P);

		double U = 6377397.155 / Math.sqrt(1.0 - Math.pow((firsteccen * sinL), 2.0));

		double powTerm = Math.pow((1.0 - Math.pow((firsteccen * sinL), 2.0)), 1.5);
		double eccenSquare = firsteccen * firsteccen;
		double M = (1.0 - eccenSquare) * 6377397.155 / powTerm;

		double dfi = 1.0 / (M + height) * ((0.99665722681826 * U + 1.003353984792155 * M) * 1.0037483E-5 * sinL * cosL
				+ (739.845 * U * eccenSquare * sinL * cosL / 6377397.155
				+ (cosL * 664.0 + -(sinL * 481.0 * sinP) + -(sinL * -128.0 * cosP))));

		// The 180/PI and 3600000 factors already put dlam in milliseconds of arc, while dfi stays
		// in radians and is converted when lonCorrection is set.
		double dlam = 3600000.0 * (1.0 / ((U + height) * cosL) * ((cosP * 481.0) + (128.0 * sinP)) * 180.0 / PI);

		double dh = (664.0 * sinL) + (cosL * 481.0 * sinP) + (-128.0 * cosL * cosP)
				+ (6377397.155 / U) * (-739.845) + (1.0003929971015428E-5 * U * sinL * sinL);

		lonCorrection = lon - (long) (dfi * 180 / PI * 3600000.0);
		latCorrection = lat - (long) (dlam);
		altCorrection = height - (int) (dh);

	}

	// Converts a ddmm.mmmm value to milliseconds of arc
	public static double dmmToMillis(double value)
	{

		// (int) then /100 strips the minutes. For 3733.5, degree is 37 and minutes 33.5, which
		// times 60000 gives 2010000, so the result is 133200000 + 2010000 = 135210000.
		double degree = (int) (value) / 100;
		double minutes = ((value) - degree * 100);
		minutes = (double) ((int) (minutes * MILLIS_PER_MINUTE));
		return ((degree * 3600000) + minutes);
	}
}
