package tw.WelteNia.MMC;

// Location check task bound to the given receiver instance
public class GpsCheckTaskWrapper extends GpsNmeaReceiver.LocationCheckTask {
    public final GpsNmeaReceiver outerReceiver;

    public GpsCheckTaskWrapper(GpsNmeaReceiver outer) {
        // outer.super() binds the inner task to this receiver's state.
        outer.super();
        this.outerReceiver = outer;
    }
}
