/*
 * Mutable month and day pair; both fields are 0 until set.
 */
package unnamed;

import com.melvotor.adapter.holiday.HolidayManager;

/**
 * One holiday: month and day.
 */
public class HolidayEntry {

    private final HolidayManager manager;
    public int month;
    public int day;

    public HolidayEntry(HolidayManager manager) {
        this.manager = manager;
    }
}
