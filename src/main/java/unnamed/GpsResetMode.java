package unnamed;

/**
 * GPS reset modes of GPSModule.resetGps.
 */
public enum GpsResetMode {
    FACTORYRESET(0), COLDSTART(1), WARMSTART(2), HOTSTART(3);

    public final short code;

    GpsResetMode(int code) {
        this.code = (short) code;
    }
}
