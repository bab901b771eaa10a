package unnamed;

/**
 * GPS type sent with a GPS reset message (same codes as GpsChipType).
 */
public enum GpsType {
    ANDROID_DEFAULT(0);

    public final short code;

    GpsType(int code) {
        this.code = (short) code;
    }
}
