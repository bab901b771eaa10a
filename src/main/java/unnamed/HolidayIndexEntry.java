package unnamed;

import com.melvotor.adapter.holiday.HolidayManager;

/**
 * One year's index entry of the holiday file: where its entries start and how many there are.
 */
public class HolidayIndexEntry {

    private final HolidayManager manager;
    public int dataOffset;
    public int entryCount;

    public HolidayIndexEntry(HolidayManager manager, byte unused) {
        this.manager = manager;
    }
}
