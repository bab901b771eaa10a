/*
 * Converts a pair of integer map coordinates into WGS84 longitude and latitude in decimal degrees.
 * The input is scaled into arcseconds and read as geodetic angles on one ellipsoid. Those angles
 * are turned into Earth-centred Cartesian coordinates, shifted by a fixed datum offset, and
 * converted back to angles on the WGS84 ellipsoid by iteration. The result passes through a
 * degree-minute form before it is written to the caller's one-element arrays.
 */
package com.melvotor.utils;

public class GeoTrans {

    // 좌표 변환 관련 상수
    public static float _REG_LONLAT_XRATIO = 3.75f;
    public static float _REG_LONLAT_YRATIO = 3.00f;
    public static float _START_SEC_X = 45000000.0f;
    public static float _START_SEC_Y = 11910000.0f;

    /// <brief> X/Y 좌표값을 WGS84 계열의 위경도(도 단위)로 변경하는 함수.
    /// <param type="in"> X 좌표값.
    /// <param type="in"> Y 좌표값.
    /// <param type="out"> 경도 값.
    /// <param type="out"> 위도 값.
    public static int WGS84_TWNor2LongLati(long X, long Y,
                                           double[] pdLongitude, double[] pdLatitude) {
        double[] longitude = new double[1];
        double[] latitude = new double[1];
        double[] xn = new double[1];
        double[] yn = new double[1];
        double[] zn = new double[1];

        double tx, ty;
        double kx, ky;
        double x, y, z;
        double nGRS80_A11 = 6377397.155;
        double nWGS84Cen_DZ = 0.0;
        double nTWNorCen_DX = -128.0, nTWNorCen_DY = 481.0, nTWNorCen_DZ = 664.0;

        // Each X unit is 0.045 arcsecond and each Y unit 0.03 arcsecond, offset from 450000 and
        // 119100 arcseconds. With X = Y = 0 this gives 125° east and about 33.083° north.
        ty = (Y * 0.03) + 119100.0;
        tx = (X * 0.045) + 450000.0;

        // Multiplying by 100/360000 divides by 3600 to give degrees, and the last factor is
        // pi/180. So kx is the longitude and ky the latitude, both in radians.
        ky = ty * 100.0 / 360000.0 * 0.017453292519943295;
        kx = tx * 100.0 / 360000.0 * 0.017453292519943295;

        double es = Math.sqrt(0.006674372227347433);
        double cosf = Math.cos(ky);
        double sinf = Math.sin(ky);
        double cosp = Math.cos(kx);
        double sinp = Math.sin(kx);

        double w = Math.sqrt(1. - (es * sinf) * (es * sinf));
        // n is the prime-vertical radius of curvature at latitude ky.
        double n = nGRS80_A11 / w;

        // 위경도를 직교 좌표로 변환한다.
        xn[0] = cosp * ((n + nWGS84Cen_DZ) * cosf);
        yn[0] = ((n + nWGS84Cen_DZ) * cosf) * sinp;
        zn[0] = (n * 0.993325628 + nWGS84Cen_DZ) * sinf;

        // 기준 타원체 간 원점 이동
        x = xn[0] + nTWNorCen_DX;
        y = yn[0] + nTWNorCen_DY;
        z = zn[0] + nTWNorCen_DZ;

        // 직교 좌표를 반복 계산으로 위경도(라디안)로 변환한다.
        double we = Math.sqrt(0.0066943799901413165);
        // p is the distance from the polar axis. When it is near zero the point lies on the axis
        // and longitude is undefined, so the else branch handles that case.
        double p = Math.sqrt(x * x + y * y);
        if (!(p <= 1e-13)) {
            latitude[0] = Math.atan2(z, p);
            longitude[0] = Math.atan2(y, x);
            latitude[0] = p / Math.cos(latitude[0]);
            double prevLat = latitude[0] + 1.0;
            double prevHeight = latitude[0] + 1.0;
            // Stops once an iteration changes the latitude by less than 1e-13 radians.
            while (Math.abs(latitude[0] - prevLat) >= 1e-13 || Math.abs(latitude[0] - prevHeight) >= 0.01) {
                prevLat = latitude[0];
                prevHeight = latitude[0];
                double esin = Math.sin(prevLat) * we;
                double nw = 6378137.0 / Math.sqrt(1.0 - esin * esin);
                latitude[0] = p / Math.cos(prevLat) - nw;
                latitude[0] = Math.atan2(z, p * (1.0 - nw / (nw + latitude[0]) * 0.0066943799901413165));
            }
        } else {
            latitude[0] = 1.570796326794897;
            if (z < 0.0) {
                latitude[0] = -latitude[0];
            }
            longitude[0] = 0.0;
            latitude[0] = Math.abs(z) - 6356752.314245179;
        }

        // 라디안을 도 단위로 바꾼다.
        longitude[0] = longitude[0] * 180.0 / 3.141592653589793;
        latitude[0] = latitude[0] * 180.0 / 3.141592653589793;

        // 도 단위를 도분(DDDMM.mmm) 형태로 바꾼다.
        double lonDeg = (int) longitude[0];
        // Example: 127.5° becomes 127 × 100 + 0.5 × 60 = 12730, which reads as 127° 30'.
        double latDeg = (int) latitude[0];
        longitude[0] = lonDeg * 100.0 + (longitude[0] - lonDeg) * 60.0;
        latitude[0] = latDeg * 100.0 + (latitude[0] - latDeg) * 60.0;

        //double to integer
        int nLongitude_Deg, nLatitude_Deg;
        int nLongitude_Min, nLatitude_Min;

        // Splitting 12730 gives 127 degrees and 30 minutes. The final step returns (127·3600 +
        // 30·60 + 0)/3600 = 127.5, so the round trip keeps the degree value apart from
        // floating-point error.
        nLongitude_Deg = (int) (longitude[0] / 100.0);
        nLatitude_Deg = (int) (latitude[0] / 100.0);
        nLongitude_Min = (int) (longitude[0] - (nLongitude_Deg * 100));
        nLatitude_Min = (int) (latitude[0] - (nLatitude_Deg * 100));

        //위경도를 모두 도분 값이 아닌 도 단위 값으로 변경한다.
        pdLongitude[0] = (((nLongitude_Deg * 3600) + (nLongitude_Min * 60)) + ((longitude[0] - (nLongitude_Deg * 100) - nLongitude_Min) * 60.0)) / 3600.0;
        pdLatitude[0] = (((nLatitude_Deg * 3600) + (nLatitude_Min * 60)) + ((latitude[0] - (nLatitude_Deg * 100) - nLatitude_Min) * 60.0)) / 3600.0;

        // Always returns 0. Results reach the caller only through pdLongitude[0] and
        // pdLatitude[0], so each array needs at least one element.
        return 0;
    } // WGS84_TWNor2LongLati
}
