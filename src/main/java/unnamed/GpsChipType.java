package unnamed;

/**
 * GPS chip types known to GPSModule.resetGps.
 */
public enum GpsChipType {
    ANDROID_DEFAULT(0);

    public final short code;

    GpsChipType(int code) {
        this.code = (short) code;
    }
}
