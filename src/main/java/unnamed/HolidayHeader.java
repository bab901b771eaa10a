package unnamed;

import com.melvotor.adapter.holiday.HolidayManager;

/**
 * Holiday file header: the year of the first index entry and the number of index entries.
 */
public class HolidayHeader {

    private final HolidayManager manager;
    public int startIndex;
    public int indexCount;

    public HolidayHeader(HolidayManager manager) {
        this.manager = manager;
    }
}
