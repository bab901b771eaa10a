package unnamed;

/**
 * One recorded position of a black box recording: time, latitude, longitude and speed.
 */
public class LogItem {

    public String time;
    public double latitude;
    public double longitude;
    public int speed;
}
