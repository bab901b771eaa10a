package unnamed;

/**
 * Reset message types sent to MMCModule's handler (same codes as GpsResetMode).
 */
public enum MsgType {
    FACTORYRESET(0), COLDSTART(1), WARMSTART(2), HOTSTART(3);

    public final short code;

    MsgType(int code) {
        this.code = (short) code;
    }
}
