package unnamed;

import android.util.SparseArray;

import com.melvotor.activities.setting.DefSetting;

/**
 * Car icon grid position to the value stored in keyMySetCarImage: one value a position, in
 * CAR_IMAGE_RESOURCE order.
 */
public class CarImageMap extends SparseArray<Integer> {

    public CarImageMap() {
        for (int i = 0; i < DefSetting.CAR_IMAGE_RESOURCE.length; i++) {
            put(i, i);
        }
    }
}
