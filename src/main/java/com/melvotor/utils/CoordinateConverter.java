package com.melvotor.utils;

import static java.lang.Math.abs;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

public class CoordinateConverter {

    /**
     * These fields are public and non-final, so any class can change them at runtime.
     */
    public static float SCALE_K = 3.75f; // 축척
    public static float SCALE_M = 3.0f;  // 축척
    /**
     * convertToLatLon uses literals equal to these two offsets, so changing the fields does not
     * change its results.
     */
    public static float EASTING_OFFSET = 45000000;
    public static float NORTHING_OFFSET = 11910000;

    public static final double PI_CONST = 3.141592653589793D;

    /**
     * Latitude and longitude are in radians. Results go into element 0 of each output array, which
     * must have length at least 1.
     */
    public static void geodeticToEcef(double[] outX, double[] outY, double[] outZ, double latitude, double longitude, double altitude) {
        // Bessel ellipsoid
        double a = 6377397.155;           // length of semi-major axis of the ellipsoid (radius at equator);
        double e2 = 0.006674372227347433; // squared eccentricity of ellipsoid, where e2 = (a^2-b^2)/a^2
        // intermediate calculation
        // (prime vertical radius of curvature)
        double e = sqrt(e2);
        double cph = cos(latitude);
        double sph = sin(latitude);
        double clm = cos(longitude);
        double slm = sin(longitude);

        double r_n = a / sqrt(1.0 - (e * sph) * (e * sph));
        // calculate ECEF coordinates
        outX[0] = (r_n + altitude) * cph * clm;
        outY[0] = (r_n + altitude) * cph * slm;
        // 0.993325628 = 1 - e2 (rounded)
        outZ[0] = (r_n * 0.993325628 + altitude) * sph;
    }

    /**
     * Outputs are ordered longitude, latitude, altitude, unlike geodeticToEcef's latitude-first
     * inputs. Angles come out in radians.
     */
    public static void ecefToGeodetic(double[] outLongitude, double[] outLatitude, double[] outAltitude, double x, double y, double z) {
        double rp, rn;

        // WGS84 ellipsoid
        double a = 6378137.00;                                 // length of semi-major axis of the ellipsoid (radius at equator);
        double e2 = 6.6943799901413165E-3; // squared eccentricity of ellipsoid, where e2 = (a^2-b^2)/a^2
        double b = 6356752.314245179;                          // length of semi-minor axis of the ellipsoid (radius at the poles)
        double e = sqrt(e2);

        // datum shift
        double xp = x + -128.0;
        double yp = y + 481.0;
        double zp = z + 664.0;

        // Radius from coordinate line to height axis
        rp = sqrt(yp * yp + xp * xp);

        // Special case, if P is on axis
        if (rp <= 1e-13) {
            // On the polar axis longitude is undefined, so it is set to 0 and latitude to plus or
            // minus pi/2 by the sign of zp.
            outLatitude[0] = 1.570796326794897;
            if (zp < 0) {
                outLatitude[0] = -1.570796326794897;
            }
            outLongitude[0] = 0.0;
            outAltitude[0] = abs(zp) - b;
            return;
        }

        // normal values : Lat, Lon, Height
        outLatitude[0] = atan2(zp, rp);
        outLongitude[0] = atan2(yp, xp);
        outAltitude[0] = rp / cos(outLatitude[0]);

        // Seeding the previous values 1.0 apart guarantees at least one pass of the loop.
        double prevLatitude = outLatitude[0] + 1.0;
        double prevAltitude = outAltitude[0] + 1.0;

        // Iteration.
        while (abs(outLatitude[0] - prevLatitude) >= 1e-13 || abs(outAltitude[0] - prevAltitude) >= 0.01) {
            // Stops once latitude moves less than 1e-13 rad and altitude less than 0.01 between
            // passes.
            prevLatitude = outLatitude[0];
            prevAltitude = outAltitude[0];

            double esin = sin(prevLatitude) * e;
            rn = a / sqrt(1.0 - esin * esin);

            // height
            outAltitude[0] = rp / cos(prevLatitude) - rn;
            // latitude
            outLatitude[0] = atan2(zp, (1.0 - rn / (rn + outAltitude[0]) * e2) * rp);
        }
    }

    public static void convertGeoToDmm(double[] dmm_lon_deg, double[] dmm_lat_deg, double[] height, double origin_lat, double origin_lon, double origin_height) {
        double[] x_ecef = new double[1];
        double[] y_ecef = new double[1];
        double[] z_ecef = new double[1];
        height[0] = 0.0;

        // RC to radian
        origin_lat = origin_lat / 360000 * (PI_CONST / 180);
        origin_lon = origin_lon / 360000 * (PI_CONST / 180);

        geodeticToEcef(x_ecef, y_ecef, z_ecef, origin_lat, origin_lon, 0.0);
        ecefToGeodetic(dmm_lon_deg, dmm_lat_deg, dmm_lat_deg, x_ecef[0], y_ecef[0], z_ecef[0]);

        // radian to degree
        dmm_lon_deg[0] = dmm_lon_deg[0] * 180 / PI_CONST;
        dmm_lat_deg[0] = dmm_lat_deg[0] * 180 / PI_CONST;

        // Convert deg to DMM
        dmm_lon_deg[0] = (int) dmm_lon_deg[0] * 100 + (dmm_lon_deg[0] - (int) dmm_lon_deg[0]) * 60;
        dmm_lat_deg[0] = (int) dmm_lat_deg[0] * 100 + (dmm_lat_deg[0] - (int) dmm_lat_deg[0]) * 60;
    }

    /**
     * dResult receives longitude and dResult1 latitude, both in decimal degrees; the return value
     * is always 0.
     */
    public static int convertToLatLon(long _lLon, long _lLat, double dResult[], double dResult1[]) {
        double[] lonDeg = new double[1];
        double[] latDeg = new double[1];
        double[] height = new double[1];

        // Each step of _lLat adds 3 units and each step of _lLon adds 4.5, in 1/360000 degree;
        // zero input gives 11910000 and 45000000.
        double lat = 100 * (119100.0 + _lLat * 0.03);
        double lon = 100 * (450000.0 + _lLon * 0.045);

        convertGeoToDmm(lonDeg, latDeg, height, lat, lon, 0.0);

        // DMM to decimal degree
        int lonDegrees = (int) (lonDeg[0] / 100);
        int latDegrees = (int) (latDeg[0] / 100);
        double lonDegreesBase = lonDegrees * 100;
        int lonMinutes = (int) (lonDeg[0] - lonDegreesBase);
        double latDegreesBase = latDegrees * 100;
        int latMinutes = (int) (latDeg[0] - latDegreesBase);

        // Reverses the DMM packing: 12730 splits into 127 degrees and 30 minutes, giving (30*60 +
        // 127*3600)/3600 = 127.5.
        dResult[0] = (lonMinutes * 60 + lonDegrees * 3600 + (lonDeg[0] - lonDegreesBase - lonMinutes) * 60.0) / 3600.0;
        dResult1[0] = (latMinutes * 60 + latDegrees * 3600 + (latDeg[0] - latDegreesBase - latMinutes) * 60.0) / 3600.0;

        return 0;
    }
}
