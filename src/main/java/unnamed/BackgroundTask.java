package unnamed;

import com.pritabex.melvotor.AirMainDefine.AIRMAIN_FILE_PATH;
import com.pritabex.melvotor.M_NaviDataController;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Map;

/**
 * Writes the last GPS data map to its file, off the caller's thread. Write errors are dropped,
 * like saveConfig's.
 */
public class BackgroundTask implements Runnable {

    @Override
    public void run() {
        Map gpsDatas = M_NaviDataController.getGpsDataMap();
        if (gpsDatas == null)
            return;
        synchronized (gpsDatas) {
            try (ObjectOutputStream os = new ObjectOutputStream(
                    new FileOutputStream(M_NaviDataController.getPath(AIRMAIN_FILE_PATH.LAST_GPS_DATA_PATH.value())))) {
                os.writeObject(gpsDatas);
                os.flush();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
