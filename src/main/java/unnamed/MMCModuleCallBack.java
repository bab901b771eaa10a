package unnamed;

/**
 * What GPSModule hands its NMEA sentences to. from is 0 for live and generated sentences and 1
 * for log-file input; sendNmea returns 1 when the matcher had to be reset.
 */
public interface MMCModuleCallBack {

    int sendNmea(String nmea, int length, int from);

    void reset();

    void reinitialize();
}
